package com.belvotec.hidoctor.secondarysales;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.SecondarySalesRemarksActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one stockist's secondary sales for one month. Three ways in:
 * <ul>
 * <li>entry (SecondarySaleFragment): "S" stockist code, "ACC_REGION_CODE", "PRICE_GROUP", "NA"
 * month and "Attendance" year; the region's product list is loaded and the entry is editable;</li>
 * <li>history ("SELECTED_RECIPIENTS_CODES", with the entry in "dcr_stockist_obj"): the entered
 * products are loaded, editable only while the entry is a draft or unapproved;</li>
 * <li>approval ("SALES" true, with the entry in "sale_product_obj"): the entered products are
 * shown read-only with Approve and Unapprove.</li>
 * </ul>
 * A product tap opens SSProductEntryActivity on the list kept in preferences
 * (setSSActualProductList); the edited list comes back in "BACKUP_COMPETITOR_PRODUCT_LIST". Submit
 * sends the selected products to InsertSecondarySales.
 */
public class SecondarySaleProductListActivity extends RootActivity {

    private static final int REQUEST_PRODUCT_ENTRY = 1201;

    Toolbar toolbar;
    TextView txtHeader, emptyTextView;
    RecyclerView productRecyclerView;
    EditText edtRemarks;
    Button btnSubmit, btnApprove, btnUnapprove;
    LinearLayout approvalLayout;

    SecondarySalesRepository secondarySalesRepository;
    List<SecondarySalesModel.lstSecondaryDetails> productList = new ArrayList<>();
    SecondarySalesModel.Stockist stockistObj;
    String stockistCode, selectedRegionCode, priceGroupValue;
    int month, year;
    boolean isFromHistory, isFromApproval, isEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_sale_product_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtHeader = (TextView) findViewById(R.id.ss_product_header);
        emptyTextView = (TextView) findViewById(R.id.ss_product_empty);
        productRecyclerView = (RecyclerView) findViewById(R.id.ss_product_recycler_view);
        edtRemarks = (EditText) findViewById(R.id.ss_product_remarks);
        btnSubmit = (Button) findViewById(R.id.ss_product_submit);
        btnApprove = (Button) findViewById(R.id.ss_product_approve);
        btnUnapprove = (Button) findViewById(R.id.ss_product_unapprove);
        approvalLayout = (LinearLayout) findViewById(R.id.ss_product_approval_layout);
        secondarySalesRepository = new SecondarySalesRepository(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Secondary Sales");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        productRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        getIntentData();
        txtHeader.setText((stockistObj != null && stockistObj.getStockist_Name() != null ? stockistObj.getStockist_Name() + " - " : "")
                + DateHelper.getMonth(month) + " " + year);
        btnSubmit.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        edtRemarks.setEnabled(isEditable || isFromApproval);
        approvalLayout.setVisibility(isFromApproval ? View.VISIBLE : View.GONE);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSecondarySales();
            }
        });
        btnApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateApprovalStatus(1);
            }
        });
        btnUnapprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateApprovalStatus(0);
            }
        });
        loadProducts();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        isFromApproval = intent.getBooleanExtra("SALES", false);
        isFromHistory = intent.getBooleanExtra("SELECTED_RECIPIENTS_CODES", false);
        priceGroupValue = intent.getStringExtra("PRICE_GROUP");
        if (isFromApproval) {
            stockistObj = (SecondarySalesModel.Stockist) intent.getSerializableExtra("sale_product_obj");
        } else if (isFromHistory) {
            stockistObj = (SecondarySalesModel.Stockist) intent.getSerializableExtra("dcr_stockist_obj");
        }
        stockistCode = intent.getStringExtra("S");
        selectedRegionCode = intent.getStringExtra("ACC_REGION_CODE");
        month = intent.getIntExtra("NA", 0);
        year = intent.getIntExtra("Attendance", 0);
        if (stockistObj != null) {
            if (TextUtils.isEmpty(stockistCode)) {
                stockistCode = stockistObj.getBase_Code();
            }
            if (TextUtils.isEmpty(selectedRegionCode)) {
                selectedRegionCode = stockistObj.getRegion_Code();
            }
            if (month == 0 && !TextUtils.isEmpty(stockistObj.getMonth())) {
                month = Integer.parseInt(stockistObj.getMonth());
            }
            if (year == 0) {
                year = stockistObj.getYear();
            }
            if (!TextUtils.isEmpty(stockistObj.getRemarks())) {
                edtRemarks.setText(stockistObj.getRemarks());
            }
        }
        if (TextUtils.isEmpty(selectedRegionCode)) {
            selectedRegionCode = PreferenceUtils.getRegionCode(this);
        }
        if (isFromApproval) {
            isEditable = false;
        } else if (isFromHistory) {
            isEditable = stockistObj != null && stockistObj.getSS_Status() != null
                    && (stockistObj.getSS_Status().equalsIgnoreCase("Draft") || stockistObj.getSS_Status().equalsIgnoreCase("UnApproved"));
        } else {
            isEditable = true;
        }
    }

    private void loadProducts() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showEmpty("Please check your internet connection.");
            return;
        }
        showProgressDialog("Loading products...");
        secondarySalesRepository.setGetSecondaryResponseArray(new SecondarySalesRepository.GetStockiestResponseArray() {
            @Override
            public void APISuccessCallBack(APIResponseArray stockistResponse) {
                hideProgressDialog();
                productList = new ArrayList<>();
                List response = stockistResponse.getResponse();
                if (response != null) {
                    for (Object item : response) {
                        if (item instanceof SecondarySalesModel.lstSecondaryDetails) {
                            SecondarySalesModel.lstSecondaryDetails details = (SecondarySalesModel.lstSecondaryDetails) item;
                            details.setSelected(true);
                            productList.add(details);
                        } else if (item instanceof SecondarySalesModel) {
                            productList.add(toProductDetails((SecondarySalesModel) item));
                        }
                    }
                }
                bindProducts();
            }

            @Override
            public void APIFailureCallBack(String message) {
                hideProgressDialog();
                showEmpty(message);
            }
        });
        if (stockistObj != null && (isFromApproval || isFromHistory)) {
            secondarySalesRepository.GetSSStockistDetails(stockistObj.getSS_Code());
        } else {
            secondarySalesRepository.GetProductList(selectedRegionCode, PreferenceUtils.getRegionCode(this), stockistCode,
                    TextUtils.isEmpty(priceGroupValue) ? "null" : priceGroupValue, year, month);
        }
    }

    private SecondarySalesModel.lstSecondaryDetails toProductDetails(SecondarySalesModel product) {
        SecondarySalesModel.lstSecondaryDetails details = new SecondarySalesModel.lstSecondaryDetails();
        details.setProduct_Code(product.getProduct_Code());
        details.setProduct_Name(product.getProduct_Name());
        details.setDivision_Code(product.getDivision_Code());
        details.setProduct_Price(product.getProduct_Price());
        details.setActualProductPrice(product.getProduct_Price());
        details.setUnit_Rate(product.getProduct_Price());
        details.setOpening_Balance(product.getOpening_Balance());
        details.setActual_Opening_Balance(product.getOpening_Balance());
        details.setIs_Mandatory(product.getIs_Mandatory());
        details.setSelected(product.getIs_Mandatory() == 1);
        return details;
    }

    private void showEmpty(String message) {
        emptyTextView.setText(TextUtils.isEmpty(message) ? "No products found." : message);
        emptyTextView.setVisibility(View.VISIBLE);
    }

    private void bindProducts() {
        if (productList.isEmpty()) {
            showEmpty("No products found.");
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
        SSProductListAdapter adapter = new SSProductListAdapter(this, productList);
        adapter.setOnItemClickListener(new SSProductListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                openProductEntry(position);
            }

            @Override
            public void ClearClick(int position, View v) {
                if (isEditable && productList.get(position).getIs_Mandatory() != 1) {
                    productList.get(position).setSelected(false);
                    bindProducts();
                }
            }
        });
        productRecyclerView.setAdapter(adapter);
    }

    private void openProductEntry(int position) {
        PreferenceUtils.setSSActualProductList(this, productList);
        Intent intent = new Intent(this, SSProductEntryActivity.class);
        intent.putExtra("S", stockistCode);
        intent.putExtra("ACC_REGION_CODE", selectedRegionCode);
        intent.putExtra("SALES", isFromApproval);
        intent.putExtra("PRICE_GROUP", priceGroupValue);
        intent.putExtra("SELECTED_POSITION_ITEM", position);
        intent.putExtra("Attendance", year);
        intent.putExtra("NA", month);
        // SSProductEntryActivity reads this flag as "the screen is editable".
        intent.putExtra("IS_ACCOUNT_LOCKED", isEditable);
        intent.putExtra("SELECTED_RECIPIENTS_CODES", isFromHistory);
        startActivityForResult(intent, REQUEST_PRODUCT_ENTRY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRODUCT_ENTRY && resultCode == RESULT_OK && data != null) {
            List<SecondarySalesModel.lstSecondaryDetails> edited =
                    (List<SecondarySalesModel.lstSecondaryDetails>) data.getSerializableExtra("BACKUP_COMPETITOR_PRODUCT_LIST");
            if (edited != null) {
                productList = edited;
                bindProducts();
            }
        }
    }

    private void submitSecondarySales() {
        hideSoftKeyBoard();
        List<SecondarySalesModel.lstSecondaryDetails> selectedProducts = new ArrayList<>();
        for (SecondarySalesModel.lstSecondaryDetails details : productList) {
            if (details.isSelected()) {
                selectedProducts.add(details);
            }
        }
        if (selectedProducts.isEmpty()) {
            Toast.makeText(this, "Please enter at least one product", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        SecondarySalesModel secondarySalesModel = new SecondarySalesModel();
        if (stockistObj != null) {
            secondarySalesModel.setSS_Code(stockistObj.getSS_Code());
        }
        secondarySalesModel.setBase_Code(stockistCode);
        secondarySalesModel.setRegion_Code(selectedRegionCode);
        secondarySalesModel.setUser_Code(PreferenceUtils.getUserCode(this));
        secondarySalesModel.setEntered_By(PreferenceUtils.getUserCode(this));
        secondarySalesModel.setEntered_Date(DateHelper.getCurrentDate());
        secondarySalesModel.setSS_Statement_Date(DateHelper.getCurrentDate());
        secondarySalesModel.setMonth(month);
        secondarySalesModel.setYear(year);
        secondarySalesModel.setRemarks(edtRemarks.getText().toString().trim());
        secondarySalesModel.setLstSecondaryDetails(selectedProducts);

        showProgressDialog("Saving secondary sales...");
        secondarySalesRepository.setGetSecondaryResponse(new SecondarySalesRepository.GetStockiestResponse() {
            @Override
            public void APISuccessCallBack(APIResponseSecondarySales.APIResponseString stockistResponse) {
                hideProgressDialog();
                if (stockistResponse.getStatus() == 1) {
                    Toast.makeText(SecondarySaleProductListActivity.this, "Secondary sales saved successfully", Toast.LENGTH_SHORT).show();
                    PreferenceUtils.setSSActualProductList(SecondarySaleProductListActivity.this, null);
                    finish();
                } else {
                    showErrorDialog(TextUtils.isEmpty(stockistResponse.getMessage()) ? "Please try again later." : stockistResponse.getMessage());
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                hideProgressDialog();
                showErrorDialog(message);
            }
        });
        secondarySalesRepository.insertSecondarySale(secondarySalesModel);
    }

    /**
     * 1 approves and 0 unapproves this entry, with the typed remarks as the reason.
     */
    private void updateApprovalStatus(final int status) {
        if (stockistObj == null) {
            return;
        }
        showProgressDialog("Updating secondary sales details");
        secondarySalesRepository.setGetStokist(new SecondarySalesRepository.GetStockistDetails() {
            @Override
            public void APISuccessCallBack(APIResponse secondaryResponse) {
                hideProgressDialog();
                if (secondaryResponse.getStatus() == 1) {
                    Toast.makeText(SecondarySaleProductListActivity.this, status == 0
                            ? "Secondary sales details has been 'Unapproved' Successfully"
                            : "Secondary sales details has been 'Approved' Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    showErrorDialog("Network error, try again.");
                }
            }

            @Override
            public void APIFailureCallBack(String message) {
                hideProgressDialog();
                showErrorDialog(message);
            }
        });
        stockistObj.setRemarks(edtRemarks.getText().toString().trim());
        List<SecondarySalesModel.Stockist> listObj = new ArrayList<>();
        listObj.add(stockistObj);
        secondarySalesRepository.UpdateSecondarySalesApprovalStatus(listObj, status);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (stockistObj != null) {
            menu.add(Menu.NONE, R.id.ss_product_remarks_history, Menu.NONE, "Remarks History");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.ss_product_remarks_history) {
            Intent intent = new Intent(this, SecondarySalesRemarksActivity.class);
            intent.putExtra("sale_product_obj", stockistObj);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
