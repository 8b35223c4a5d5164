/*
 * Lists a chemist's RCPA own-product entries as cards, each with buttons to modify or remove the
 * entry. The mode comes from the launching intent. When "Is_From_Field_Chemist_Visit" is true, the
 * screen works on one customer of a chemist-day visit, and entries come from
 * DCRChemistDayRCPAOwnRepository, keyed by customer code or name. Otherwise it works on the
 * chemist visit inside a doctor visit, and it loads DCRRCPADetails rows by the DCR, doctor-visit
 * and chemist-visit ids stored through PreferenceUtils. onCreate fixes the mode and the ids, and
 * onResume reloads and redraws the cards each time the screen comes back to the front.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ChemistRCPAModify extends RootActivity {

    /**
     * Held so the anonymous listeners and callbacks can reach the activity for Toasts.
     */
    final Context context = this;

    /**
     * Shared between getCompetitorProducts, whose success callback replaces it, and showRCPAEntry,
     * which reads its size for each card's competitor count. It starts empty, so the count reads 0
     * until a lookup succeeds.
     */
    List<CompetitorProducts> competitorProductsList = new ArrayList<>();
    private List<DCRRCPADetails> dcrrcpaDetailsList;

    /**
     * Passed to setResult after a chemist-day entry is removed, as the result code the calling
     * screen receives.
     */
    int CHEMIST_RCPA_DETAILS = 4;
    private String ownProductCode;

    /**
     * Chemist-day entries for the current customer, replaced by a copy on every successful load.
     */
    List<DCRChemsitDayRCPAOwn> dayRCPAOwnList;
    private Cursor rcpaCompetitorCursor;
    /**
     * Which of these hold values depends on the mode. dcrDoctorVisitId and chemistId are set only
     * outside chemist-day mode and otherwise stay 0. dcrChemistVisitId is read from a different
     * preference key in each mode.
     */
    private int dcrId, dcrDoctorVisitId, dcrChemistVisitId, chemistId;
    TextView fromPlace, distance, toPlace;
    DatabaseHandler databaseHandler;
    private Cursor rcpaEntryCursor;
    private SQLiteDatabase db;
    List<String> tempList;
    DCRRCPADetailsRepository dcrrcpaDetailsRepository;
    DCRChemsitDayRCPAOwn chemsitDayRCPAOwn;
    /**
     * True in chemist-day mode. It decides the data source in onResume, which menu items are shown
     * and what the home button does.
     */
    boolean isFormChemistVisit;
    DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository;
    LabelRepository labelRepository;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_travel_list);
        // Read once here and reused by the RCPA and competitor-product queries of the doctor-visit
        // mode.
        dcrId = PreferenceUtils.getDCRId(this);
        labelRepository = new LabelRepository(this);

        Intent intent = getIntent();
        // A missing intent or an absent flag falls through to the doctor-visit mode. In
        // chemist-day mode the customer object comes from the "TP_DOCTOR_OBJECT" extra and must be
        // present, because its fields are read right away.
        if (intent != null && intent.getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            chemsitDayRCPAOwn = (DCRChemsitDayRCPAOwn) intent.getSerializableExtra("TP_DOCTOR_OBJECT");
            isFormChemistVisit = true;
            dcrChemistVisitId = PreferenceUtils.getDCRChemistDayChemistVisitId(this);
            dayRCPAOwnList = new ArrayList<>();
            dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
            // A blank MDL number and a blank speciality are replaced with "NA" on the shared
            // object. With both blank, the subtitle reads "NA | NA" instead of " | ". The same
            // "NA" values later go to the name-based query and into the doctor object built for
            // the Add item.
            if (TextUtils.isEmpty(chemsitDayRCPAOwn.getCustomer_MDLNumber()))
                chemsitDayRCPAOwn.setCustomer_MDLNumber("NA");
            if (TextUtils.isEmpty(chemsitDayRCPAOwn.getCustomer_Speciality_Name()))
                chemsitDayRCPAOwn.setCustomer_Speciality_Name("NA");
            getSupportActionBar().setTitle(chemsitDayRCPAOwn.getCustomer_Name());
            getSupportActionBar().setSubtitle(chemsitDayRCPAOwn.getCustomer_Speciality_Name() + " | " + chemsitDayRCPAOwn.getCustomer_MDLNumber());
        } else {
            dcrDoctorVisitId = PreferenceUtils.getDoctorVisitId(this);
            dcrChemistVisitId = PreferenceUtils.getDCRChemistVisitId(this);
            isFormChemistVisit = false;
            dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(context);
            chemistId = PreferenceUtils.getChemistId(this);
            // Doctor-visit mode titles the bar with a fixed heading and shows the chemist name
            // saved in preferences.
            getSupportActionBar().setTitle("RCPA Entry");
            getSupportActionBar().setSubtitle(PreferenceUtils.getChemistName(this));
        }
    }

    /**
     * Registers the load callback before starting the query, so the callback is in place whenever
     * the repository delivers. Only a non-empty result redraws the cards; an empty result or a
     * failure leaves the layout as it was.
     */
    private void getChemistDayRCPADetails() {

        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> chemistRcpaOwns) {
                dayRCPAOwnList = new ArrayList<>(chemistRcpaOwns);
                if (dayRCPAOwnList != null && dayRCPAOwnList.size() > 0) {
                    showChemistDAYRCPAEntry();
                }
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String failureMessage) {

            }
        });
        // Entries are matched by customer code when the customer has one. Otherwise they are
        // matched by customer name and speciality.
        if (!TextUtils.isEmpty(chemsitDayRCPAOwn.getCustomer_Code())) {
            dcrChemistDayRCPAOwnRepository.getRCPAOwnListWithDoctorCodeFromDBWithDoctorCode(PreferenceUtils.getDCRId(this), PreferenceUtils.getDCRChemistDayChemistVisitId(this), chemsitDayRCPAOwn.getCustomer_Code());
        } else {
            dcrChemistDayRCPAOwnRepository.getRCPAOwnListWithDoctorCodeFromDBWithDoctorName(PreferenceUtils.getDCRId(this), PreferenceUtils.getDCRChemistDayChemistVisitId(this), chemsitDayRCPAOwn.getCustomer_Name(), chemsitDayRCPAOwn.getCustomer_Speciality_Name());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so coming back from
        // RcpaEntry or RcpaSalesProducts triggers a reload. In doctor-visit mode the cards are
        // drawn from whatever dcrrcpaDetailsList holds once getChemistRCPADetails returns.
        if (isFormChemistVisit) {
            getChemistDayRCPADetails();
        } else {
            getChemistRCPADetails();
            showRCPAEntry();
        }
    }

    /**
     * Rebuilds the cards from dayRCPAOwnList, clearing the old ones first so a reload does not add
     * duplicates.
     */
    private void showChemistDAYRCPAEntry() {
        LinearLayout entry = (LinearLayout) findViewById(R.id.travelledPlaces_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        entry.removeAllViews();

        if (dayRCPAOwnList != null && dayRCPAOwnList.size() > 0) {
            for (final DCRChemsitDayRCPAOwn dcrrcpaDetails : dayRCPAOwnList) {
                // Entries with no product code get no card.
                if (dcrrcpaDetails.getProduct_Code() != null && dcrrcpaDetails.getProduct_Code().length() > 0) {
                    View view = inflater.inflate(R.layout.activity_rcpa_entry_modify, null);
                    List<String> competitor = new ArrayList<>();
                    CardView cardView = view.findViewById(R.id.card_view);
                    TextView productName = view.findViewById(R.id.product_name);
                    TextView productQuantity = view.findViewById(R.id.product_quantity);
                    TextView competitorCount = view.findViewById(R.id.competitor_product_count);
                    Button removeBtn = view.findViewById(R.id.rcpa_entry_remove);
                    Button modifyBtn = view.findViewById(R.id.rcpa_entry_modify);
                    TextView rxNumber = view.findViewById(R.id.rx_number);

                    productName.setText(dcrrcpaDetails.getProduct_Name());
                    productQuantity.setText(dcrrcpaDetails.getQty() + " Units");
                    // The competitor-count line is reused here to show the product remarks, and it
                    // is hidden when there are none.
                    if (!TextUtils.isEmpty(dcrrcpaDetails.getProduct_Remarks()))
                        competitorCount.setText("Product Remarks: " + dcrrcpaDetails.getProduct_Remarks());
                    else
                        competitorCount.setVisibility(View.GONE);

                    // An Rx number of 0 or less counts as not entered and hides the line. A
                    // positive number first shows as, for example, "Rx Number: 12". If a
                    // DCR/C_RCPA label for RxNumber is configured and the screen was opened from a
                    // field chemist visit, that label replaces the prefix, so a label L gives "L
                    // 12".
                    if (dcrrcpaDetails.getRxNumber()>0) {
                        rxNumber.setText("Rx Number: " + dcrrcpaDetails.getRxNumber());
                        String transactionRxShortName = labelRepository.getLabelBasedOnKey("DCR", "C_RCPA", "RxNumber");
                        if (!TextUtils.isEmpty(transactionRxShortName) && getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false))
                            rxNumber.setText(transactionRxShortName + " " + dcrrcpaDetails.getRxNumber());
                    } else {
                        rxNumber.setVisibility(View.GONE);
                    }


                    removeBtn.setText("REMOVE");
                    modifyBtn.setText("MODIFY");
                    modifyBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ChemistRCPAModify.this, RcpaEntry.class);
                            // The modify screen receives this entry's product, quantity, remarks
                            // and Rx number, plus its ROW_ID and the FROM_MODIFY flag, which
                            // identify the row being edited.
                            intent.putExtra("Is_From_Field_Chemist_Visit", isFormChemistVisit);
                            intent.putExtra("KEY_PRODUCT_NAME", dcrrcpaDetails.getProduct_Name()); //Product Name
                            intent.putExtra("KEY_PRODUCT_CODE", dcrrcpaDetails.getProduct_Code());
                            intent.putExtra("KEY_PRODUCT_QUANTITY", dcrrcpaDetails.getQty());
                            intent.putExtra("KEY_PRODUCT_REMARKS", dcrrcpaDetails.getProduct_Remarks());
                            intent.putExtra("KEY_RX_NUMBER", dcrrcpaDetails.getRxNumber());
                            intent.putExtra("ROW_ID", dcrrcpaDetails.getRCPA_Own_id());
                            intent.putExtra("FROM_MODIFY", true);
                            startActivity(intent);
                        }
                    });
                    removeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChemistRCPAModify.this);
                            alertDialog.setMessage("Do you want to remove?");
                            alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Deletion is keyed the same way as the load: by customer code
                                    // when there is one, else by customer name. Each variant also
                                    // passes the DCR id, the chemist-day visit id, the product
                                    // code and the own-product id. When both code and name are
                                    // empty, no delete call runs.
                                    if (!TextUtils.isEmpty(dcrrcpaDetails.getCustomer_Code()))
                                        dcrChemistDayRCPAOwnRepository.deleteChemistRCPAOwnList(PreferenceUtils.getDCRId(ChemistRCPAModify.this), PreferenceUtils.getDCRChemistDayChemistVisitId(ChemistRCPAModify.this), dcrrcpaDetails.getProduct_Code(), dcrrcpaDetails.getCustomer_Code(), dcrrcpaDetails.getChemist_RCPA_OWN_Product_Id());
                                    else
                                    if(!TextUtils.isEmpty(dcrrcpaDetails.getCustomer_Name()))
                                        dcrChemistDayRCPAOwnRepository.deleteChemistRCPAOwnListWithDoctorName(PreferenceUtils.getDCRId(ChemistRCPAModify.this), PreferenceUtils.getDCRChemistDayChemistVisitId(ChemistRCPAModify.this), dcrrcpaDetails.getProduct_Code(), dcrrcpaDetails.getCustomer_Name(), dcrrcpaDetails.getChemist_RCPA_OWN_Product_Id());

                                    // The result code is set and the card hidden at once, without
                                    // waiting for the repository; the list itself is reloaded on
                                    // the next resume.
                                    setResult(CHEMIST_RCPA_DETAILS);
                                    cardView.setVisibility(View.GONE);
                                }
                            });
                            alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    hideAlertDialog();
                                }
                            });
                            // The neutral Cancel button closes this whole screen, not only the
                            // dialog.
                            alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            });
                            alertDialog.show();
                        }
                    });
                    entry.addView(view);
                }
            }
        }
    }

    /**
     * Builds one card per row that has an own-product code. The layout is cleared before the
     * cards are added.
     */
    private void showRCPAEntry() {
        LinearLayout entry = (LinearLayout) findViewById(R.id.travelledPlaces_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        entry.removeAllViews();
        // Reassigned for each qualifying row; the modify listener built for a row receives the
        // object that was current for that row.
        DCRRCPADetails storeRcpaDetails = null;
        if (dcrrcpaDetailsList != null && dcrrcpaDetailsList.size() > 0) {
            for (DCRRCPADetails rcpaDetails : dcrrcpaDetailsList) {
                if (rcpaDetails.getOwn_Product_Code() != null && rcpaDetails.getOwn_Product_Code().length() > 0) {
                    View view = inflater.inflate(R.layout.activity_rcpa_entry_modify, null);
                    List<String> competitor = new ArrayList<>();
                    CardView cardView = view.findViewById(R.id.card_view);
                    TextView productName = view.findViewById(R.id.product_name);
                    TextView productQuantity = view.findViewById(R.id.product_quantity);
                    TextView competitorCount = view.findViewById(R.id.competitor_product_count);
                    Button removeBtn = view.findViewById(R.id.rcpa_entry_remove);
                    Button modifyBtn = view.findViewById(R.id.rcpa_entry_modify);
                    productName.setText(rcpaDetails.getOwn_Product_Name());
                    productQuantity.setText(rcpaDetails.getQty_Given() + " Units");
                    for (DCRRCPADetails each : dcrrcpaDetailsList) {
                        if (each.getProduct_Code() == rcpaDetails.getProduct_Code()) {
                            if (rcpaDetails.getOwn_Product_Code().length() > 0) {
                            }

                        }
                    }
                    // Always true here because of the check above, so every card gets a fresh
                    // object. It copies only the name, code, id and quantity, and it is what the
                    // modify button sends.
                    if (rcpaDetails.getOwn_Product_Code().length() > 0) {
                        storeRcpaDetails = new DCRRCPADetails();
                        storeRcpaDetails.setOwn_Product_Name(rcpaDetails.getOwn_Product_Name());
                        storeRcpaDetails.setOwn_Product_Code(rcpaDetails.getOwn_Product_Code());

                        storeRcpaDetails.setOwn_Product_Id(rcpaDetails.getOwn_Product_Id());
                        storeRcpaDetails.setQty_Given(rcpaDetails.getQty_Given());

                        // Loads this own product's competitor products into
                        // competitorProductsList. The next line turns its size into the card text,
                        // so 3 products give "3 more competitor products".
                        getCompetitorProducts(rcpaDetails.getOwn_Product_Code());
                    }
                    competitorCount.setText(competitorProductsList.size() + " more competitor products");

                    // These four row keys are handed to this card's remove listener and identify
                    // the rows it deletes.
                    final int VisitDcrId = rcpaDetails.getDCR_ID();
                    final int visitId = rcpaDetails.getVisit_Id();
                    final int dcr_Chemists_Id = rcpaDetails.getDCR_Chemists_Id();
                    final String product_Code = rcpaDetails.getProduct_Code();

                    removeBtn.setText("REMOVE");
                    modifyBtn.setText("MODIFY");
                    modifyBtn.setOnClickListener(handleModifyClick(modifyBtn, storeRcpaDetails));
                    removeBtn.setOnClickListener(handleRemoveClick(removeBtn, cardView, (VisitDcrId), visitId, dcr_Chemists_Id, product_Code));
                    entry.addView(view);
                }
            }
        }
    }

    /**
     * Creates a new repository on each call. On success, a null or empty result becomes a fresh
     * empty list. A failure is only logged and leaves the previous product's list in place.
     */
    private void getCompetitorProducts(String productCode) {
        CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(this);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProducts) {
                if (competitorProducts != null && competitorProducts.size() > 0) {
                    competitorProductsList = competitorProducts;
                } else
                    competitorProductsList = new ArrayList<CompetitorProducts>();
            }

            @Override
            public void GetCompetitorProductsFailureCB(String competitorProductsFailureCB) {
                Log.d("Error Message", competitorProductsFailureCB);
            }
        });
        competitorProductsRepository.getCompetitorProductsBasedOnProductCode(productCode, dcrId, dcrDoctorVisitId, dcrChemistVisitId);
    }

    /**
     * Asks for confirmation before removing. On YES, the delete callback is registered before the
     * delete call. The card is hidden and a toast shown only when the repository reports success;
     * on failure a toast is shown, the message is logged and the card stays visible.
     */
    private View.OnClickListener handleRemoveClick(final Button removeBtn, final CardView cardView, final int VisitDcrId, final int visitId, final int dcr_Chemists_Id, final String product_Code) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChemistRCPAModify.this);
                alertDialog.setMessage("Do you want to remove?");
                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dcrrcpaDetailsRepository.SetInsertUpdateDeleteRCPACB(new DCRRCPADetailsRepository.InsertUpdateDeleteRCPACB() {
                            @Override
                            public void getInsertUpateDeleteRCPASuccessCB(int insertUpateDeleteRCPASuccessCB) {
                                cardView.setVisibility(View.GONE);
                                Toast.makeText(context, "Chemist RCPA removed successfully.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void getInsertUpdateDeleteRCPAFailureCB(String deleteRCPAFailureCB) {
                                Toast.makeText(context, "There is a Problem in chemist remove.", Toast.LENGTH_SHORT).show();
                                Log.d("chemist Remove", deleteRCPAFailureCB);
                            }
                        });
                        // Deletes by the row's DCR id, visit id, DCR chemist id and product code.
                        dcrrcpaDetailsRepository.DeleteRCPADetailsBasedOnProductCodeANDChemistId(VisitDcrId, visitId, dcr_Chemists_Id, product_Code);
                    }
                });
                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                alertDialog.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChemistRCPAModify.this.finish();
                    }
                });
                alertDialog.show();
            }
        };
    }

    /**
     * Opens RcpaEntry in modify mode with the product fields of the per-row object. Unlike the
     * chemist-day modify, it sends no ROW_ID and no field-visit flag.
     */
    private View.OnClickListener handleModifyClick(final Button modifyBtn, final DCRRCPADetails dcrrcpaDetails) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChemistRCPAModify.this, RcpaEntry.class);
                intent.putExtra("KEY_PRODUCT_NAME", dcrrcpaDetails.getOwn_Product_Name());
                intent.putExtra("KEY_PRODUCT_CODE", dcrrcpaDetails.getOwn_Product_Code());
                intent.putExtra("KEY_PRODUCT_REMARKS", dcrrcpaDetails.getProduct_Remarks());
                intent.putExtra("KEY_RX_NUMBER", dcrrcpaDetails.getRxNumber());
                intent.putExtra("KEY_PRODUCT_QUANTITY", dcrrcpaDetails.getQty_Given());
                intent.putExtra("FROM_MODIFY", true);
                startActivity(intent);
            }
        };
    }

    private void openDatabase() {
        db = openOrCreateDatabase("DATABASE_NAME", Context.MODE_PRIVATE, null);
    }

    private void deleteRCPAEntry() {
        db = databaseHandler.getWritableDatabase();
        for (String DCR_ID : tempList) {
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_travel_modify, menu);

        // Add is shown in both modes. Done, which opens AddChemistActivity, is shown only in
        // doctor-visit mode.
        MenuItem item = menu.findItem(R.id.add);
        MenuItem item1 = menu.findItem(R.id.done);
        if (isFormChemistVisit) {
            item.setVisible(true);
            item1.setVisible(false);
        } else {
            item.setVisible(true);
            item1.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Handle item selection
        switch (item.getItemId()) {
            case R.id.done:
                Intent intent = new Intent(this, AddChemistActivity.class);
                startActivity(intent);
                break;
            case R.id.add:
                Intent intentAddDoctor = new Intent(this, RcpaSalesProducts.class);
                // In chemist-day mode the customer is repackaged as a DCRDoctorVisit and stored in
                // preferences for RcpaSalesProducts, and the extras mark a field chemist visit and
                // a base RCPA entry.
                if (isFormChemistVisit) {
                    DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                    doctorVisit.setDoctor_Name(chemsitDayRCPAOwn.getCustomer_Name());
                    doctorVisit.setMDL_Number(chemsitDayRCPAOwn.getCustomer_MDLNumber());
                    doctorVisit.setDoctor_Code(chemsitDayRCPAOwn.getCustomer_Code());
                    doctorVisit.setSpeciality_Name(chemsitDayRCPAOwn.getCustomer_Speciality_Name());
                    doctorVisit.setCategory_Name(chemsitDayRCPAOwn.getCustomer_Category_Name());
                    doctorVisit.setDoctor_Region_Code(chemsitDayRCPAOwn.getCustomer_RegionCode());
                    PreferenceUtils.setSelectedChemistRCPADoctorObj(this, doctorVisit);
                    intentAddDoctor.putExtra("Is_From_Field_Chemist_Visit", true);
                    intentAddDoctor.putExtra("base_rcpa", true);
                }
                startActivity(intentAddDoctor);
                break;
            // The home arrow goes back in chemist-day mode; in doctor-visit mode it opens
            // AddChemistActivity instead.
            case android.R.id.home:
                if (isFormChemistVisit)
                    onBackPressed();
                else {
                    Intent intentRcpa = new Intent(this, AddChemistActivity.class);
                    startActivity(intentRcpa);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Ends the activity in either mode.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFormChemistVisit)
            finish();
        else
            finish();
    }

    /**
     * Uses a local repository. The callback's list parameter hides the field of the same name, so
     * the qualified ChemistRCPAModify.this is needed to store the copy. A failure is only logged
     * and keeps the previous list.
     */
    private void getChemistRCPADetails() {
        DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(this);
        dcrrcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> dcrrcpaDetailsList) {
                ChemistRCPAModify.this.dcrrcpaDetailsList = new ArrayList<>(dcrrcpaDetailsList);
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String dcrrcpaDetailsFailureCB) {
                Log.d("Error", dcrrcpaDetailsFailureCB);
            }
        });
        // Queries by the DCR id, doctor-visit id and chemist-visit id read in onCreate.
        dcrrcpaDetailsRepository.getRCPADetailsBasedOnChemistVisitId(dcrId, dcrDoctorVisitId, dcrChemistVisitId);
    }


}
