package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * RCPA entry of one own product: its quantity, Rx number and remarks, and the quantity of each
 * competitor product of that own product that is effective on the DCR date.
 * With "Is_From_Field_Chemist_Visit" the entry belongs to the chemist-day visit and to the doctor
 * kept by PreferenceUtils.getSelectedChemistRCPADoctorObj; "FROM_MODIFY" with "ROW_ID" edits that
 * stored own-product row. Otherwise it belongs to the chemist of the doctor visit
 * (PreferenceUtils DCR, doctor visit and chemist visit ids) and replaces that product's rows.
 */
public class RcpaEntry extends RootActivity {

    boolean isFromChemistDayVisit, isFromModify;
    String productName, productCode, productId, productRemarks;
    int productQuantity, rxNumber, rowId;
    int dcrId;

    TextView productNameText;
    EditText quantityEdit, rxNumberEdit, remarksEdit;
    LinearLayout competitorLayout;
    Button saveButton;

    DCRDoctorVisit selectedDoctor;
    List<CompetitorProducts> competitorProductsList = new ArrayList<>();
    List<EditText> competitorQuantityEdits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_rcpa_entry);

        isFromChemistDayVisit = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromModify = getIntent().getBooleanExtra("FROM_MODIFY", false);
        productName = getIntent().getStringExtra("KEY_PRODUCT_NAME");
        productCode = getIntent().getStringExtra("KEY_PRODUCT_CODE");
        productId = getIntent().getStringExtra("KEY_PRODUCT_ID");
        productRemarks = getIntent().getStringExtra("KEY_PRODUCT_REMARKS");
        productQuantity = getIntent().getIntExtra("KEY_PRODUCT_QUANTITY", 0);
        rxNumber = getIntent().getIntExtra("KEY_RX_NUMBER", 0);
        rowId = getIntent().getIntExtra("ROW_ID", 0);
        dcrId = PreferenceUtils.getDCRId(this);

        if (isFromChemistDayVisit) {
            String doctorJson = PreferenceUtils.getSelectedChemistRCPADoctorObj(this);
            if (doctorJson != null) {
                selectedDoctor = new Gson().fromJson(doctorJson, DCRDoctorVisit.class);
            }
        }

        getSupportActionBar().setTitle("RCPA Entry");
        if (selectedDoctor != null) {
            getSupportActionBar().setSubtitle(selectedDoctor.getDoctor_Name());
        } else {
            getSupportActionBar().setSubtitle(PreferenceUtils.getChemistName(this));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        productNameText = (TextView) findViewById(R.id.rcpa_product_name);
        quantityEdit = (EditText) findViewById(R.id.rcpa_product_quantity);
        rxNumberEdit = (EditText) findViewById(R.id.rcpa_rx_number);
        remarksEdit = (EditText) findViewById(R.id.rcpa_product_remarks);
        competitorLayout = (LinearLayout) findViewById(R.id.rcpa_competitor_layout);
        saveButton = (Button) findViewById(R.id.rcpa_save);

        productNameText.setText(productName);
        if (isFromModify) {
            quantityEdit.setText(String.valueOf(productQuantity));
            if (rxNumber > 0) {
                rxNumberEdit.setText(String.valueOf(rxNumber));
            }
            if (!TextUtils.isEmpty(productRemarks)) {
                remarksEdit.setText(productRemarks);
            }
        }
        // The Rx number and remarks are kept only for the chemist-day visit.
        if (!isFromChemistDayVisit) {
            rxNumberEdit.setVisibility(View.GONE);
            remarksEdit.setVisibility(View.GONE);
        }

        getCompetitorProducts();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(quantityEdit.getText().toString().trim())) {
                    Toast.makeText(RcpaEntry.this, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isFromChemistDayVisit) {
                    saveChemistDayRCPA();
                } else {
                    saveDoctorVisitRCPA();
                }
            }
        });
    }

    /**
     * The competitor products of the own product effective on the DCR date, each with a quantity
     * box; on modify the quantities already stored are filled in.
     */
    private void getCompetitorProducts() {
        CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(this);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> mCompetitorProducts) {
                competitorProductsList = mCompetitorProducts != null ? mCompetitorProducts : new ArrayList<CompetitorProducts>();
            }

            @Override
            public void GetCompetitorProductsFailureCB(String msg) {
                competitorProductsList = new ArrayList<>();
            }
        });
        competitorProductsRepository.getCompetitorProductsUsingProductCode(productCode,
                DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
        bindCompetitorRows();
        if (isFromModify) {
            if (isFromChemistDayVisit) {
                prefillChemistDayCompetitors();
            } else {
                prefillDoctorVisitCompetitors();
            }
        }
    }

    private void bindCompetitorRows() {
        competitorLayout.removeAllViews();
        competitorQuantityEdits.clear();
        for (CompetitorProducts competitor : competitorProductsList) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView name = new TextView(this);
            name.setText(competitor.getCompetitor_Product_Name());
            name.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            EditText quantity = new EditText(this);
            quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
            quantity.setHint("Qty");
            quantity.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f));
            row.addView(name);
            row.addView(quantity);
            competitorLayout.addView(row);
            competitorQuantityEdits.add(quantity);
        }
        findViewById(R.id.rcpa_competitor_title).setVisibility(competitorProductsList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setCompetitorQuantity(String competitorCode, int quantity) {
        for (int i = 0; i < competitorProductsList.size(); i++) {
            if (competitorCode != null && competitorCode.equalsIgnoreCase(competitorProductsList.get(i).getCompetitor_Product_Code())) {
                competitorQuantityEdits.get(i).setText(String.valueOf(quantity));
            }
        }
    }

    private void prefillChemistDayCompetitors() {
        DCRChemistDayRCPACompetitorRepository competitorRepository = new DCRChemistDayRCPACompetitorRepository(this);
        competitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> listDCRChemistDayRCPACompetitor) {
                for (DCRChemistDayRCPACompetitor competitor : listDCRChemistDayRCPACompetitor) {
                    setCompetitorQuantity(competitor.getCompetitor_Product_Code(), competitor.getQty());
                }
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String message) {
            }
        });
        competitorRepository.getRCPACompetitorListDCRIdANDVisitIdFromDB(dcrId, PreferenceUtils.getDCRChemistDayChemistVisitId(this), productCode, rowId);
    }

    private void prefillDoctorVisitCompetitors() {
        DCRRCPADetailsRepository rcpaDetailsRepository = new DCRRCPADetailsRepository(this);
        rcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> dcrrcpaDetailsList) {
                for (DCRRCPADetails saved : dcrrcpaDetailsList) {
                    if (productCode != null && productCode.equalsIgnoreCase(saved.getProduct_Code())
                            && !TextUtils.isEmpty(saved.getCompetitor_Product_Code())) {
                        setCompetitorQuantity(saved.getCompetitor_Product_Code(), saved.getQty_Given());
                    }
                }
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String dcrrcpaDetailsFailureCB) {
            }
        });
        rcpaDetailsRepository.getRCPADetailsBasedOnChemistVisitId(dcrId, PreferenceUtils.getDoctorVisitId(this),
                PreferenceUtils.getDCRChemistVisitId(this));
    }

    private int intOf(EditText editText) {
        String text = editText.getText().toString().trim();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    /**
     * Stores the own product with its competitors for the chemist-day visit and the selected
     * doctor; a modified row replaces the one it was opened with.
     */
    private void saveChemistDayRCPA() {
        DCRChemsitDayRCPAOwn own = new DCRChemsitDayRCPAOwn();
        own.setProduct_Name(productName);
        own.setProduct_Code(productCode);
        own.setQty(intOf(quantityEdit));
        own.setRxNumber(intOf(rxNumberEdit));
        own.setProduct_Remarks(remarksEdit.getText().toString().trim());
        if (!TextUtils.isEmpty(productId) && TextUtils.isDigitsOnly(productId)) {
            own.setChemist_RCPA_OWN_Product_Id(Integer.parseInt(productId));
        }
        if (selectedDoctor != null) {
            own.setCustomer_Code(selectedDoctor.getDoctor_Code());
            own.setCustomer_Name(selectedDoctor.getDoctor_Name());
            own.setCustomer_Speciality_Name(selectedDoctor.getSpeciality_Name());
            own.setCustomer_Category_Name(selectedDoctor.getCategory_Name());
            own.setCustomer_MDLNumber(selectedDoctor.getMDL_Number());
            own.setCustomer_RegionCode(selectedDoctor.getDoctor_Region_Code());
        }
        List<DCRChemistDayRCPACompetitor> competitors = new ArrayList<>();
        for (int i = 0; i < competitorProductsList.size(); i++) {
            int quantity = intOf(competitorQuantityEdits.get(i));
            if (quantity > 0) {
                DCRChemistDayRCPACompetitor competitor = new DCRChemistDayRCPACompetitor();
                competitor.setOwn_Product_Code(productCode);
                competitor.setCompetitor_Product_Code(competitorProductsList.get(i).getCompetitor_Product_Code());
                competitor.setCompetitor_Product_Name(competitorProductsList.get(i).getCompetitor_Product_Name());
                competitor.setQty(quantity);
                competitors.add(competitor);
            }
        }
        own.setDcrChemistDayRCPACompetitors(competitors);
        List<DCRChemsitDayRCPAOwn> ownList = new ArrayList<>();
        ownList.add(own);

        String chemistCode = "";
        String chemistJson = PreferenceUtils.getSelectedChemistObj(this);
        if (!TextUtils.isEmpty(chemistJson)) {
            Customer chemist = new Gson().fromJson(chemistJson, Customer.class);
            if (chemist != null && chemist.getCustomer_Code() != null) {
                chemistCode = chemist.getCustomer_Code();
            }
        }

        DCRChemistDayRCPAOwnRepository ownRepository = new DCRChemistDayRCPAOwnRepository(this);
        ownRepository.setInsertDCRChemistDayRcpaOwn(new DCRChemistDayRCPAOwnRepository.InsertDCRChemistDayRcpaOwn() {
            @Override
            public void InsertDCRChemistDayRcpaOwnSuccess(int result) {
                Toast.makeText(RcpaEntry.this, "RCPA saved successfully.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void InsertDCRChemistDayRcpaOwnFailure(String message) {
                Toast.makeText(RcpaEntry.this, "There is a problem in saving RCPA.", Toast.LENGTH_SHORT).show();
            }
        });
        ownRepository.insertChemistRCPAOwnListWithIds(ownList, dcrId, PreferenceUtils.getDCRChemistDayChemistVisitId(this),
                productCode, rowId, chemistCode);
    }

    /**
     * Replaces the product's rows of the chemist of the doctor visit: one own-product row (own code,
     * name and quantity) and one row a competitor with a quantity, all under the own product code.
     */
    private void saveDoctorVisitRCPA() {
        final int visitId = PreferenceUtils.getDoctorVisitId(this);
        final int chemistVisitId = PreferenceUtils.getDCRChemistVisitId(this);
        DCRRCPADetailsRepository rcpaDetailsRepository = new DCRRCPADetailsRepository(this);
        rcpaDetailsRepository.SetInsertUpdateDeleteRCPACB(new DCRRCPADetailsRepository.InsertUpdateDeleteRCPACB() {
            @Override
            public void getInsertUpateDeleteRCPASuccessCB(int insertUpateDeleteRCPASuccessCB) {
            }

            @Override
            public void getInsertUpdateDeleteRCPAFailureCB(String deleteRCPAFailureCB) {
            }
        });
        rcpaDetailsRepository.DeleteRCPADetailsBasedOnProductCodeANDChemistId(dcrId, visitId, chemistVisitId, productCode);

        SQLiteDatabase database = new DatabaseHandler(this).getWritableDatabase();
        try {
            ContentValues own = new ContentValues();
            own.put(DCRRCPADetailsRepository.DCR_ID, dcrId);
            own.put(DCRRCPADetailsRepository.VISIT_ID, visitId);
            own.put(DCRRCPADetailsRepository.DCR_CHEMISTS_ID, chemistVisitId);
            own.put(DCRRCPADetailsRepository.OWN_PRODUCT_CODE, productCode);
            own.put(DCRRCPADetailsRepository.OWN_PRODUCT_NAME, productName);
            own.put(DCRRCPADetailsRepository.QTY_GIVEN, intOf(quantityEdit));
            own.put(DCRRCPADetailsRepository.PRODUCT_CODE, productCode);
            database.insert(DCRRCPADetailsRepository.TABLE_DCR_RCPA_DETAILS, null, own);
            for (int i = 0; i < competitorProductsList.size(); i++) {
                int quantity = intOf(competitorQuantityEdits.get(i));
                if (quantity > 0) {
                    CompetitorProducts competitorProduct = competitorProductsList.get(i);
                    ContentValues competitor = new ContentValues();
                    competitor.put(DCRRCPADetailsRepository.DCR_ID, dcrId);
                    competitor.put(DCRRCPADetailsRepository.VISIT_ID, visitId);
                    competitor.put(DCRRCPADetailsRepository.DCR_CHEMISTS_ID, chemistVisitId);
                    competitor.put(DCRRCPADetailsRepository.COMPETITOR_PRODUCT_NAME, competitorProduct.getCompetitor_Product_Name());
                    competitor.put(DCRRCPADetailsRepository.COMPETITOR_PRODUCT_CODE, competitorProduct.getCompetitor_Product_Code());
                    competitor.put(DCRRCPADetailsRepository.QTY_GIVEN, quantity);
                    competitor.put(DCRRCPADetailsRepository.PRODUCT_CODE, productCode);
                    database.insert(DCRRCPADetailsRepository.TABLE_DCR_RCPA_DETAILS, null, competitor);
                }
            }
        } finally {
            database.close();
        }
        Toast.makeText(this, "RCPA saved successfully.", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
