package com.belvotec.hidoctor.dcr.doctorVisit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the personal details of one customer ("CUSTOMER_CODE" of "REGION_CODE"): birth and
 * anniversary dates, phone numbers, e-mail, registration number, hospital and notes. Customers
 * opened from the customer master ("IS_FROM_CUSTOMER_MASETR") are read from and kept in the
 * customer master edit table; the details are sent to the server under the accompanist's user
 * ("accompanist_obj") when one is given, else under the signed-in user, and once saved there they
 * are kept in the doctor's personal-info row too, whichever screen opened this one.
 */
public class EditDoctorDetailsActivity extends RootActivity {

    String customerName, customerCode, regionCode;
    boolean isFromCustomerMaster;
    Accompanist accompanist;
    Customer customer;

    TextView nameText;
    EditText dobEdit, anniversaryEdit, mobileEdit, alternateEdit, assistantEdit, emailEdit, registrationEdit,
            hospitalNameEdit, hospitalAddressEdit, notesEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_edit_doctor_details);

        customerName = getIntent().getStringExtra("CUSTOMER_NAME");
        customerCode = getIntent().getStringExtra("CUSTOMER_CODE");
        regionCode = getIntent().getStringExtra("REGION_CODE");
        accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);

        getSupportActionBar().setTitle("Edit Details");
        getSupportActionBar().setSubtitle(customerName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameText = (TextView) findViewById(R.id.edit_doctor_name);
        dobEdit = (EditText) findViewById(R.id.edit_doctor_dob);
        anniversaryEdit = (EditText) findViewById(R.id.edit_doctor_anniversary);
        mobileEdit = (EditText) findViewById(R.id.edit_doctor_mobile);
        alternateEdit = (EditText) findViewById(R.id.edit_doctor_alternate_no);
        assistantEdit = (EditText) findViewById(R.id.edit_doctor_assistant_no);
        emailEdit = (EditText) findViewById(R.id.edit_doctor_email);
        registrationEdit = (EditText) findViewById(R.id.edit_doctor_registration_no);
        hospitalNameEdit = (EditText) findViewById(R.id.edit_doctor_hospital_name);
        hospitalAddressEdit = (EditText) findViewById(R.id.edit_doctor_hospital_address);
        notesEdit = (EditText) findViewById(R.id.edit_doctor_notes);
        Button saveButton = (Button) findViewById(R.id.edit_doctor_save);
        nameText.setText(customerName);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        loadDetails();
    }

    private void loadDetails() {
        if (isFromCustomerMaster) {
            CustomerEditRepository customerEditRepository = new CustomerEditRepository(this);
            customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> doctorsModel) {
                    bind(doctorsModel);
                }

                @Override
                public void GetDoctorListFailureCB(String ErrorMsg) {
                    bind(null);
                }
            });
            customerEditRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);
        } else {
            CustomerRepository customerRepository = new CustomerRepository(this);
            customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListFailureCB(String errorMesg) {
                    bind(null);
                }

                @Override
                public void GetDoctorListSuccessCB(List<Customer> customers) {
                    bind(customers);
                }
            });
            customerRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);
        }
    }

    private void bind(List<Customer> customers) {
        if (customers != null && customers.size() > 0) {
            customer = customers.get(0);
        } else {
            customer = new Customer();
            customer.setCustomer_Code(customerCode);
            customer.setCustomer_Name(customerName);
            customer.setRegion_Code(regionCode);
        }
        dobEdit.setText(customer.getDOB());
        anniversaryEdit.setText(customer.getAnniversary_Date());
        mobileEdit.setText(customer.getMobile());
        alternateEdit.setText(customer.getAlternate_No());
        assistantEdit.setText(customer.getAssistant_No());
        emailEdit.setText(customer.getEmail_Id());
        registrationEdit.setText(customer.getRegistration_No());
        hospitalNameEdit.setText(customer.getHospital_Name());
        hospitalAddressEdit.setText(customer.getHospital_Address());
        notesEdit.setText(customer.getNotes());
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        if (customer == null) {
            return;
        }
        String email = text(emailEdit);
        if (!TextUtils.isEmpty(email) && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Toast.makeText(this, "Please enter a valid email id", Toast.LENGTH_SHORT).show();
            return;
        }
        customer.setDOB(text(dobEdit));
        customer.setAnniversary_Date(text(anniversaryEdit));
        customer.setMobile(text(mobileEdit));
        customer.setAlternate_No(text(alternateEdit));
        customer.setAssistant_No(text(assistantEdit));
        customer.setEmail_Id(email);
        customer.setRegistration_No(text(registrationEdit));
        customer.setHospital_Name(text(hospitalNameEdit));
        customer.setHospital_Address(text(hospitalAddressEdit));
        customer.setNotes(text(notesEdit));

        final List<Customer> customers = new ArrayList<>();
        customers.add(customer);
        String userCode = accompanist != null ? accompanist.getUser_Code() : PreferenceUtils.getUserCode(this);
        showProgressDialog("Saving...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListFailureCB(String errorMesg) {
                hideProgressDialog();
                Toast.makeText(EditDoctorDetailsActivity.this, "Unable to save the details. Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void GetDoctorListSuccessCB(List<Customer> result) {
                hideProgressDialog();
                if (isFromCustomerMaster) {
                    new CustomerEditRepository(EditDoctorDetailsActivity.this).updateCustomerData(customer, true);
                }
                // The doctor's personal-info row, which the doctor lists and pre-call planning read.
                String[][] personalInfo = {{"DOB", customer.getDOB()}, {"ANNIVERSARY_DATE", customer.getAnniversary_Date()},
                        {"ALTERNATE_NO", customer.getAlternate_No()}, {"ASSISTANT_NO", customer.getAssistant_No()},
                        {"EMAIL_ID", customer.getEmail_Id()}, {"REGISTRATION_NO", customer.getRegistration_No()},
                        {"HOSPITAL_NAME", customer.getHospital_Name()}, {"HOSPITAL_ADDRESS", customer.getHospital_Address()},
                        {"NOTES", customer.getNotes()}};
                for (String[] column : personalInfo) {
                    customerRepository.updateCustomerPersonalInfoPanNumberFromEdit(customer, column[0], column[1]);
                }
                Toast.makeText(EditDoctorDetailsActivity.this, "Details saved successfully.", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        customerRepository.UploadCustomerPersonalInfo(PreferenceUtils.getCompanyCode(this), userCode, regionCode, customers);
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
