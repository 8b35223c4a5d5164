package com.belvotec.hidoctor.complaint;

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
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

/**
 * Raises a complaint for one customer. The customer is picked on DoctorComplaintListActivity,
 * which comes back here (CLEAR_TOP) with the tapped customer in "CUSTOMER_OBJECT"; the short
 * problem and its description are typed here, and Submit uploads the complaint.
 */
public class RaiseComplaintActivity extends RootActivity {

    Toolbar complaintToolbar;
    TextView customerNameTextView;
    EditText shortDescriptionEditText;
    EditText descriptionEditText;
    Button selectCustomerButton;
    Button submitButton;

    Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_complaint);
        complaintToolbar = (Toolbar) findViewById(R.id.complaint_toolbar);
        customerNameTextView = (TextView) findViewById(R.id.complaint_customer_name);
        shortDescriptionEditText = (EditText) findViewById(R.id.complaint_short_description);
        descriptionEditText = (EditText) findViewById(R.id.complaint_description);
        selectCustomerButton = (Button) findViewById(R.id.complaint_select_customer);
        submitButton = (Button) findViewById(R.id.complaint_submit);
        setUpToolBar();
        getIntentData(getIntent());

        selectCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RaiseComplaintActivity.this, DoctorComplaintListActivity.class));
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComplaint();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData(intent);
    }

    private void getIntentData(Intent intent) {
        Customer selected = (Customer) intent.getSerializableExtra("CUSTOMER_OBJECT");
        if (selected != null) {
            customer = selected;
        }
        if (customer != null) {
            customerNameTextView.setText(customer.getCustomer_Name() + " (" + customer.getCustomer_Entity_Type() + ")");
        } else {
            customerNameTextView.setText("No customer selected");
        }
    }

    private void submitComplaint() {
        hideSoftKeyBoard();
        String shortDescription = shortDescriptionEditText.getText().toString().trim();
        String description = descriptionEditText.getText().toString().trim();
        if (customer == null) {
            Toast.makeText(this, "Please select a customer", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(shortDescription)) {
            Toast.makeText(this, "Please enter the problem", Toast.LENGTH_SHORT).show();
            return;
        }
        customer.setProblem_Short_Description(shortDescription);
        customer.setProblem_Description(description);
        if (TextUtils.isEmpty(customer.getComplaint_Company_Code())) {
            customer.setComplaint_Company_Code(PreferenceUtils.getCompanyCode(this));
        }
        if (TextUtils.isEmpty(customer.getComplaint_User_Code())) {
            customer.setComplaint_User_Code(PreferenceUtils.getUserCode(this));
        }
        if (TextUtils.isEmpty(customer.getComplaint_Customer_Region_Code())) {
            customer.setComplaint_Customer_Region_Code(TextUtils.isEmpty(customer.getRegion_Code())
                    ? PreferenceUtils.getRegionCode(this) : customer.getRegion_Code());
        }

        showProgressDialog("Submitting...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerComplaintDataCBListner(new CustomerRepository.GetUploadComplaintCBListener() {
            @Override
            public void GetCustomerComplaintDataFailureCB(String errorMesg) {
                hideProgressDialog();
                Toast.makeText(RaiseComplaintActivity.this, errorMesg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void GetCustomerComplaintDataSuccessCB(List<Customer> customers, String complaintcount) {
                hideProgressDialog();
                Toast.makeText(RaiseComplaintActivity.this, complaintcount, Toast.LENGTH_LONG).show();
                customer = null;
                shortDescriptionEditText.setText("");
                descriptionEditText.setText("");
                customerNameTextView.setText("No customer selected");
                finish();
            }
        });
        customerRepository.uploadCustomerComplaint(customer);
    }

    private void setUpToolBar() {
        setSupportActionBar(complaintToolbar);
        getSupportActionBar().setTitle("Raise Complaint");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyBoard();
            onBackPressed();
        }
        return true;
    }
}
