package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * Enters a POB (order booked) for the current doctor, chemist or hospital visit: the stockist
 * through whom it is supplied (picked on AddStockistActivity), totals, due date and remarks. The
 * order is stored as an order header of the visit (entity "D", "C" or "H" with that visit's id),
 * which POBModifyActivity lists, and its products and quantities are then picked on
 * saleProductsActivity. The order names its customer: the doctor of DCRDoctorVisitObj, or the
 * chemist or hospital the visit screen stored (as POBModifyActivity reads them). With the modify
 * flag, the entry named by the order entry id extra is updated and keeps its products, due date,
 * amount, remarks, Order_Id and Order_Number.
 */
public class POBActivity extends RootActivity {

    static final int PICK_STOCKIST = 1;

    EditText stockistName, totalQuantity, totalAmount, dueDate, remarks;
    DCRDoctorVisit dcrDoctorVisit;
    boolean isFromChemistDayVisit, isFromHospitalDayVisit, isFromModify;
    int orderEntryId;
    Customer stockist;
    OrderHeader existingOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pob);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("POB");
        }
        TextView customerName = findViewById(R.id.customer_name);
        stockistName = findViewById(R.id.stockist_name);
        totalQuantity = findViewById(R.id.total_quantity);
        totalAmount = findViewById(R.id.total_amount);
        dueDate = findViewById(R.id.due_date);
        remarks = findViewById(R.id.pob_remarks);
        isFromChemistDayVisit = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromHospitalDayVisit = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);
        isFromModify = getIntent().getBooleanExtra(getString(R.string.is_from_modify), false);
        orderEntryId = getIntent().getIntExtra(getString(R.string.order_entry_id), 0);
        dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DCRDoctorVisitObj");
        if (dcrDoctorVisit != null) {
            customerName.setText(dcrDoctorVisit.getDoctor_Name());
        }
        if (isFromModify) {
            // A changed order keeps its stockist (listed as taken on the stockist screen) and products.
            OrderRepository orderRepository = new OrderRepository(this);
            orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                @Override
                public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                    if (orderHeaders != null && orderHeaders.size() > 0) {
                        existingOrder = orderHeaders.get(0);
                        stockist = new Customer();
                        stockist.setCustomer_Code(existingOrder.getStockiest_Code());
                        stockist.setRegion_Code(existingOrder.getStockiest_Region_Code());
                        stockistName.setText(existingOrder.getStockiest_Name());
                        dueDate.setText(existingOrder.getOrder_Due_Date());
                        if (existingOrder.getTotal_Amount() != null) {
                            totalAmount.setText(String.valueOf(existingOrder.getTotal_Amount()));
                        }
                        remarks.setText(existingOrder.getRemarks());
                    }
                }

                @Override
                public void GetOrderHeadersFailure(String message) {
                }
            });
            orderRepository.getOrderHeaderBasedOnOrderId(orderEntryId);
        }
        stockistName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(POBActivity.this, AddStockistActivity.class);
                pick.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                pick.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayVisit);
                startActivityForResult(pick, PICK_STOCKIST);
            }
        });
        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_STOCKIST && resultCode == RESULT_OK && data != null) {
            stockist = (Customer) data.getSerializableExtra("dcr_stockist_obj");
            stockistName.setText(stockist.getCustomer_Name());
            stockistName.setError(null);
        }
    }

    void saveOrder() {
        if (stockist == null) {
            stockistName.setError("Enter the stockist");
            return;
        }
        OrderHeader orderHeader = new OrderHeader();
        if (isFromModify) {
            orderHeader.setOrder_Entry_Id(orderEntryId);
        }
        if (existingOrder != null) {
            orderHeader.setOrder_Id(existingOrder.getOrder_Id());
            orderHeader.setOrder_Number(existingOrder.getOrder_Number());
        }
        orderHeader.setDCR_Id(PreferenceUtils.getDCRId(this));
        orderHeader.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
        orderHeader.setOrder_Date(DateHelper.getCurrentDate());
        orderHeader.setOrder_Due_Date(dueDate.getText().toString().trim());
        orderHeader.setStockiest_Name(stockistName.getText().toString().trim());
        orderHeader.setRemarks(remarks.getText().toString().trim());
        orderHeader.setTotal_Quantity(totalQuantity.getText().toString().trim());
        orderHeader.setTotal_Value(totalAmount.getText().toString().trim());
        // The order lists (POBModifyActivity, the visit's POB card) join the header to its
        // stockist by code, that of the stockist picked; the amount is kept in Total_Amount, the
        // column the repository writes.
        if (!TextUtils.isEmpty(orderHeader.getTotal_Value())) {
            try {
                orderHeader.setTotal_Amount(Double.parseDouble(orderHeader.getTotal_Value()));
            } catch (NumberFormatException ignored) {
            }
        }
        orderHeader.setStockiest_Code(stockist.getCustomer_Code());
        orderHeader.setStockiest_Region_Code(stockist.getRegion_Code());
        // An order kept from this screen is open (status 1): the order lists leave out status 0,
        // and status 2 is a closed order that can no longer be changed.
        orderHeader.setOrder_Status(1);
        orderHeader.setCreated_By(PreferenceUtils.getUserCode(this));
        orderHeader.setCreated_Date(DateHelper.getCurrentDateAndTime24Hrs());
        if (isFromChemistDayVisit) {
            orderHeader.setEntity_Type("C");
            orderHeader.setVisit_Id(PreferenceUtils.getDCRChemistDayChemistVisitId(this));
            String chemistJson = PreferenceUtils.getSelectedChemistObj(this);
            Customer chemist = TextUtils.isEmpty(chemistJson) ? null : new Gson().fromJson(chemistJson, Customer.class);
            if (chemist != null) {
                orderHeader.setCustomer_Code(chemist.getCustomer_Code());
                orderHeader.setCustomer_Name(chemist.getCustomer_Name());
                orderHeader.setCustomer_Region_Code(chemist.getRegion_Code());
            }
        } else if (isFromHospitalDayVisit) {
            orderHeader.setEntity_Type("H");
            orderHeader.setVisit_Id(PreferenceUtils.getDCRHospitalDayVisitId(this));
            String hospitalJson = PreferenceUtils.getSelectedHospitalObj(this);
            HospitalModel hospital = TextUtils.isEmpty(hospitalJson) ? null : new Gson().fromJson(hospitalJson, HospitalModel.class);
            if (hospital != null) {
                // The hospital's id is its code, as its visit stores it (HospitalVisitDetailsActivity).
                orderHeader.setCustomer_Code(String.valueOf(hospital.getHospital_Id()));
                orderHeader.setCustomer_Name(hospital.getHospital_Name());
                orderHeader.setCustomer_Region_Code(hospital.getRegion_Code());
            }
        } else {
            orderHeader.setEntity_Type("D");
            orderHeader.setVisit_Id(PreferenceUtils.getDoctorVisitId(this));
        }
        if (dcrDoctorVisit != null) {
            orderHeader.setCustomer_Code(dcrDoctorVisit.getDoctor_Code());
            orderHeader.setCustomer_Name(dcrDoctorVisit.getDoctor_Name());
            orderHeader.setCustomer_Region_Code(dcrDoctorVisit.getDoctor_Region_Code());
        }
        if (existingOrder != null) {
            // Saving the header rewrites its products, so a changed order keeps the ones it has.
            orderHeader.setOrderdetails(existingOrder.getOrderdetails());
        }
        new OrderRepository(this).insertOrUpdateOrderHeader(orderHeader);
        Toast.makeText(this, "POB saved", Toast.LENGTH_SHORT).show();
        Intent products = new Intent(this, saleProductsActivity.class);
        products.putExtra("IS_FROM_POB", true);
        products.putExtra(getString(R.string.order_entry_id), orderHeader.getOrder_Entry_Id());
        products.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
        products.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayVisit);
        products.putExtra("isAddMore", isFromModify);
        products.putExtra("KEY_PRODUCTS_MODIFY", isFromModify);
        startActivity(products);
        setResult(RESULT_OK);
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
