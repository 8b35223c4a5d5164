/*
 * Shows the products of one point-of-business order, lets the user enter quantities and, when the
 * price-edit privilege allows, unit rates, then validates and saves the order. onCreate reads the
 * intent extras and privileges, titles the screen with the chosen stockist, and loads order
 * headers. Without isModify the headers come from the intent's OrderList; with it they come from
 * OrderRepository through a callback, looked up by order entry id or by doctor, region and DCR
 * date. The last header's details become orderDetailsList and the header list feeds the adapter.
 * Submit copies the typed values of visible rows into both, recomputes amounts and the total,
 * checks every rate and quantity is above zero, then stores header and details and finishes.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SaleProductsQunatityActivity extends RootActivity {

    RecyclerView mRecyclerView;
    SaleProdcutsQuantityAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    OrderRepository mOrderRepository;
    /**
     * orderHeaderListForStatus is a new list holding the loaded headers and is what the adapter
     * displays; orderHeaderList keeps the source list itself.
     */
    List<OrderHeader> orderHeaderList, orderHeaderListForStatus;
    OrderHeader mOrderHeader;
    List<OrderDetails> orderDetailsList;
    private DCRDoctorVisit dcrDoctorVisit;
    /**
     * A nonzero order_Entry_Id makes the modify path look the order up by id instead of by doctor
     * details.
     */
    int dcrId,doctorVisitId, order_Id,order_Entry_Id;
    CardView productsCardView;
    TextView saleProductsCount ,pobAmount;
    boolean isFromChemistDay,isFromHospitalDay;boolean isModify;
    /**
     * Recomputed from zero on every bindSaleProductsDetails call, so it always reflects the
     * current rates and quantities.
     */
    double mTotalPOBAmount = 0;
    List<OrderHeader> mLstOrderHeaderObj = new ArrayList<>();
    Intent intent;
    Button mSubmitButton;
    View.OnClickListener mOnclickListener;
    String selectedStockist;
    /**
     * Set from the comma-separated ALLOW_POB_PRICE_EDIT privilege; any one of them makes the unit
     * rate field be read on submit.
     */
    boolean pobPriceEditForDoctor, pobPriceEditForChemist, pobPriceEditForHospital;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_sale_products_quantity);
        // Order matters: views and the repository must exist before loading, intent data must be
        // read before the title uses selectedStockist, and loading needs both the views and the
        // intent data.
        initializeViews();
        getIntentData();
        getPrivilageValue();
        setActionBar();
        getPOBOrderDetails();
        addListeners();
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(AppUtil.context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is only created if the first header already has details when onCreate
        // reaches this point; otherwise the list stays without an adapter and submit skips the row
        // loop.
        if (orderHeaderListForStatus != null && orderHeaderListForStatus.size() > 0) {

            if (orderHeaderListForStatus.get(0).getOrderdetails() != null && orderHeaderListForStatus.get(0).getOrderdetails().size() > 0) {
                mAdapter = new SaleProdcutsQuantityAdapter(orderHeaderListForStatus, this);
                mRecyclerView.setAdapter(mAdapter);
            }
        }

    }

    private void initializeViews() {
        mRecyclerView = findViewById(R.id.sale_product_quantity_recycler);
        productsCardView = findViewById(R.id.products_card_view);
        saleProductsCount = findViewById(R.id.no_of_products);
        pobAmount = findViewById(R.id.pob_amount);
        mSubmitButton = findViewById(R.id.submit_button);
        mOrderRepository = new OrderRepository(this);
        dcrDoctorVisit = new DCRDoctorVisit();
        dcrId = PreferenceUtils.getDCRId(this);
        doctorVisitId = PreferenceUtils.getDoctorVisitId(this);
        orderHeaderListForStatus = new ArrayList<>();
    }

    private void setActionBar()
    {
        getSupportActionBar().setTitle("Sale Products");
        getSupportActionBar().setSubtitle(selectedStockist);
    }

    private void addListeners()
    {
        mOnclickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(v.getId() == R.id.submit_button)
                {
                    insertSaleProductsDetails();
                }
            }
        };
        mSubmitButton.setOnClickListener(mOnclickListener);
    }

    /**
     * Fills orderDetailsList from the last header in the list, shows the products card and submit
     * button when that header has details, and hides them when it has none.
     */
    private void getPOBOrderDetails() {
        // Outside modify mode the headers passed in the intent are used directly; a null or empty
        // list leaves the views as they are.
        if (!isModify) {
            if (mLstOrderHeaderObj != null && mLstOrderHeaderObj.size() > 0) {
                orderHeaderList = mLstOrderHeaderObj;
                mOrderHeader = mLstOrderHeaderObj.get(mLstOrderHeaderObj.size() - 1);
                if (mOrderHeader.getOrderdetails() != null && mOrderHeader.getOrderdetails().size() > 0)
                {
                    // The adapter gets a new list containing the same header objects, so edits
                    // made through the adapter reach the shared header and detail objects.
                    orderHeaderListForStatus = new ArrayList<>(mLstOrderHeaderObj);
                    orderDetailsList = mOrderHeader.getOrderdetails();
                    productsCardView.setVisibility(View.VISIBLE);
                    mSubmitButton.setVisibility(View.VISIBLE);
                    bindSaleProductsDetails();
                } else {
                    productsCardView.setVisibility(View.GONE);
                    mSubmitButton.setVisibility(View.GONE);
                }
            }
        } else
            {
            // The listener is registered before either query is started so the result has
            // somewhere to go; a failure is only logged and leaves the screen unchanged.
            mOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                @Override
                public void GetOrderHeadersSuccess(List<OrderHeader> OrderHeaderList) {
                    if (OrderHeaderList != null && OrderHeaderList.size() > 0) {
                        orderHeaderList = OrderHeaderList;

                        mOrderHeader = OrderHeaderList.get(OrderHeaderList.size() - 1);
                        if (mOrderHeader.getOrderdetails() != null && mOrderHeader.getOrderdetails().size() > 0) {
                            orderHeaderListForStatus = new ArrayList<>(OrderHeaderList);
                            orderDetailsList = mOrderHeader.getOrderdetails();
                            productsCardView.setVisibility(View.VISIBLE);
                            mSubmitButton.setVisibility(View.VISIBLE);
                            bindSaleProductsDetails();
                        } else {
                            productsCardView.setVisibility(View.GONE);
                            mSubmitButton.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void GetOrderHeadersFailure(String error) {
                    Log.d("Error",""+error);
                }
            });

            if (order_Entry_Id != 0) {
                mOrderRepository.getOrderHeaderBasedOnOrderId(order_Entry_Id);

            } else {
                // With no order entry id, headers are matched by the visit's doctor code, region
                // code, name and speciality plus the stored DCR date passed through DateHelper
                // with the dd-MMM-yyyy pattern.
                mOrderRepository.getOrderHeadersFromDB(dcrDoctorVisit.getDoctor_Code(), dcrDoctorVisit.getDoctor_Region_Code(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AppUtil.context), "dd-MMM-yyyy"), dcrDoctorVisit.getDoctor_Name(), dcrDoctorVisit.getSpeciality_Name());
            }

        }
    }
    /**
     * Sets the product count and sums rate times quantity over orderDetailsList, showing the total
     * rounded to two decimals. Example: 12.5 × 3 plus 4.333 × 2 gives 46.166, Math.round(4616.6)
     * is 4617, shown as Amount:46.17.
     */
    public void bindSaleProductsDetails() {
        mTotalPOBAmount = 0.0;
        saleProductsCount.setText("No. of Products: " + String.valueOf(orderDetailsList.size()));
        for (OrderDetails orderDetails1 : orderDetailsList) {
            mTotalPOBAmount = mTotalPOBAmount + (orderDetails1.getProduct_Unit_Rate() * orderDetails1.getProduct_Qty());
            String.valueOf(mTotalPOBAmount);
        }
        pobAmount.setText("Amount:" + Math.round(mTotalPOBAmount * 100.00) / 100.00);
    }

    /**
     * Copies typed values from each laid-out row into the model, then validates and saves. Row
     * position i indexes both the first header's details held by the adapter and orderDetailsList.
     */
    private void insertSaleProductsDetails() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            for (int i = 0; i <= mAdapter.getItemCount() - 1; i++) {
                View view = mLayoutManager.findViewByPosition(i);
                // Rows without an attached view have nothing typed to read; their stored values stay.
                if (view == null) {
                    continue;
                }
                final EditText editProductQuantity = view.findViewById(R.id.quantity_count);
                String strQTY = editProductQuantity.getText().toString();

                // The privilege flags are checked together, so price editing for any one visit
                // type enables reading rates here.
                if (pobPriceEditForDoctor || pobPriceEditForChemist || pobPriceEditForHospital) {
                    EditText editProductUnitRate = view.findViewById(R.id.edit_product_unit_rate);
                    String productUnitRate = editProductUnitRate.getText().toString();

                    // An empty field or a lone "." is stored as 0; any other text goes straight to
                    // Double.valueOf.
                    mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).
                            setProduct_Unit_Rate(Double.valueOf(TextUtils.isEmpty(productUnitRate) ? String.valueOf(0) : productUnitRate.equalsIgnoreCase(".") ? String.valueOf(0) : productUnitRate));
                    orderDetailsList.get(i).setProduct_Unit_Rate(Double.valueOf(TextUtils.isEmpty(productUnitRate) ? String.valueOf(0) : productUnitRate.equalsIgnoreCase(".") ? String.valueOf(0) : productUnitRate));
                    // Writing the parsed value back normalises the field, showing a zero rate as
                    // an empty field instead of 0.0.
                    editProductUnitRate.setText(((orderDetailsList.get(i).getProduct_Unit_Rate() == 0.0) ? "" : String.valueOf(orderDetailsList.get(i).getProduct_Unit_Rate())));
                }

                mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).
                        setProduct_Qty(Double.valueOf(TextUtils.isEmpty(strQTY) ? String.valueOf(0) : strQTY.equalsIgnoreCase(".") ? String.valueOf(0) : strQTY));
                orderDetailsList.get(i).setProduct_Qty(Double.valueOf(TextUtils.isEmpty(strQTY) ? String.valueOf(0) : strQTY.equalsIgnoreCase(".") ? String.valueOf(0) : strQTY));
                editProductQuantity.setText(((orderDetailsList.get(i).getProduct_Qty() == 0.0) ? "" : String.valueOf(orderDetailsList.get(i).getProduct_Qty())));

                // Row amount is rate times quantity rounded to two decimals, e.g. 2.75 × 3 = 8.25,
                // and 1.333 × 3 = 3.999 becomes 4.0.
                String strAmount = String.valueOf(Math.round((mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).getProduct_Unit_Rate() * mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).getProduct_Qty()) * 100.00) / 100.00);
                mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).setProduct_Amount(Double.valueOf((Math.round((mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).getProduct_Unit_Rate() * mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).getProduct_Qty()) * 100.00) / 100.00)));
                TextView productAmount = view.findViewById(R.id.product_amount);
                productAmount.setText("Amount: " + strAmount);

                mAdapter.orderDetailsList.get(0).getOrderdetails().get(i).setProduct_Amount(Double.parseDouble(strAmount));
                orderDetailsList.get(i).setProduct_Amount(Double.parseDouble(strAmount));
                // The running total is rebuilt after each row, so the final pass shows the total
                // over all rows.
                bindSaleProductsDetails();
            }


        }
        // Rates are checked before quantities; a zero rate is reported first even if quantities
        // are also missing. Nothing is stored unless both checks pass.
        if (validateUnitRateForOrderDetails() == true) {
            if (validateOrderDetails() == true) {
                // The header is written before its details, then the screen closes.
                mOrderRepository.insertOrUpdateOrderHeader(mOrderHeader);
                mOrderRepository.insertOrderDetails(orderDetailsList);
                finish();
            } else {
                showErrorDialog("Please select quantity of product");
            }
        } else {
            showErrorDialog("Please select unit rate for a product");
        }
    }

    //validate all qty entered or not
    private boolean validateOrderDetails() {
        // Returns true for a null or empty list; otherwise false as soon as any product quantity
        // is zero or negative.
        boolean validationResult = true;
        if (orderDetailsList != null && orderDetailsList.size() > 0) {
            for (OrderDetails orderDetails : orderDetailsList) {
                if (orderDetails.getProduct_Qty() <= 0) {
                    validationResult = false;
                    break;
                }
            }
        }
        return validationResult;
    }

    private boolean validateUnitRateForOrderDetails() {
        // Same rule as validateOrderDetails applied to unit rates: an empty or null list passes,
        // any rate at or below zero fails.
        boolean validationResult = true;
        if (orderDetailsList != null && orderDetailsList.size() > 0) {
            for (OrderDetails orderDetails : orderDetailsList) {
                if (orderDetails.getProduct_Unit_Rate() <= 0) {
                    validationResult = false;
                    break;
                }
            }
        }
        return validationResult;
    }

    /**
     * Replaces the DCRDoctorVisit made in initializeViews with the one from the intent; a missing
     * extra leaves it null, while a missing order entry id defaults to 0.
     */
    private void getIntentData()
    {
        intent = getIntent();
        isFromChemistDay = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromHospitalDay = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);
        dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DCRDoctorVisitObj");
        order_Entry_Id = intent.getIntExtra(getString(R.string.order_entry_id), 0);
        selectedStockist = intent.getStringExtra("selected_stockist");
        isModify = getIntent().getBooleanExtra("isModify", false);
        // The OrderList extra is cast to a list of OrderHeader; it is only used when isModify is
        // false.
        mLstOrderHeaderObj = (List<OrderHeader>) intent.getSerializableExtra("OrderList");
    }

    /**
     * Parses the privilege as comma-separated tokens compared without case, e.g. "DOCTOR,HOSPITAL"
     * enables doctor and hospital price edit. Tokens are compared as split, without trimming
     * spaces.
     */
    private void getPrivilageValue()
    {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        String POB_PRICE_EDIT = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_POB_PRICE_EDIT.name());
        if (!TextUtils.isEmpty(POB_PRICE_EDIT))
        {
            String[] pobPriceEdit = POB_PRICE_EDIT.split(",");
            for (String s : pobPriceEdit)
            {
                if (s.equalsIgnoreCase("DOCTOR"))
                {
                    pobPriceEditForDoctor = true;
                    Log.d("pobPriceEdit for doc-", s);
                }
                if (s.equalsIgnoreCase("CHEMIST"))
                {
                    pobPriceEditForChemist = true;
                    Log.d("pobPriceEdit for chem-", s);
                }
                if (s.equalsIgnoreCase("HOSPITAL"))
                {
                    pobPriceEditForHospital = true;
                    Log.d("pobPriceEdit for chem-", s);
                }
            }
        } else
            {
            Log.d("pobPriceEdit ", "no value");
            pobPriceEditForDoctor = false;
            pobPriceEditForChemist = false;
            pobPriceEditForHospital = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The action bar up arrow is routed through the same back handling as the device back
        // button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Shows the mandatory GPS alert only when APP_GEO_LOCATION_MANDATORY is YES (any case) and no
     * location is available; an empty privilege counts as NO.
     */
    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker gps = new GPSTracker(this);
        String appGPSEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (TextUtils.isEmpty(appGPSEnabled))
            appGPSEnabled = "NO";
        if (appGPSEnabled.equalsIgnoreCase("YES")) {
            if (!gps.canGetLocation()) {
                gps.showMandateGPSAlert();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume means returning from the location settings repeats the check.
        CheckifGPSEnabled();
    }
}
