/*
 * Screen for entering or editing one contact (name, mobile, email) attached to the current
 * hospital visit or the current chemist visit, chosen by the boolean intent extra
 * IS_FROM_FIELD_CHEMIST_CONTACT_VISIT. onCreate binds the views and then reads the intent; if a
 * DCR_FOLLOWUPS_OBJECT extra is present, it fills the fields and relabels the button UPDATE. It
 * then loads the selected chemist or hospital JSON from preferences to set the action bar title.
 * Saving needs a non-empty name. An edit first deletes the stored row by its ID and then inserts
 * the entered values, and the repository's success callback returns to the matching visit screen.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class AddContactDetailsActivity extends RootActivity{

    EditText contactName,mobile,email;
    TextView save;
    Customer customer;
    /**
     * hospitalModel is the object that gets saved; modifyContactDetails is set only when editing a
     * hospital contact and drives the delete step and the Updated toast.
     */
    HospitalModel hospitalModel, modifyContactDetails;
    /**
     * Read once from the intent; it picks the chemist or hospital branch for loading, saving and
     * the screen returned to after success.
     */
    boolean isFromChemistContact;
    /**
     * Chemist counterparts: chemistContacts is the row to insert, and modifyChemistContactDetails
     * is set only when editing a chemist contact.
     */
    DCRChemistVisit.lstChemistContacts chemistContacts, modifyChemistContactDetails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_contact_details_entry);
        // initializeView must run first because getIntentDatas writes into the EditTexts and the
        // save button; getHospitalDetails runs last and may replace the hospitalModel that
        // getIntentDatas created.
        initializeView();
        getIntentDatas();
        getHospitalDetails();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required: mobile and email may be blank and are saved as empty
                // strings. The check uses the untrimmed text, so a name of only spaces passes here
                // and is stored empty after trimming.
                if (TextUtils.isEmpty(contactName.getText().toString())){
                    showErrorDialog("Enter Contact Name");
                }else {
                    if (isFromChemistContact){
                        insertChemistContactDetails();
                    }else {
                        insertHospitalContactDetails();
                    }
                }
            }
        });
    }

    private void getIntentDatas() {
        // Defaults to false, so a missing extra selects the hospital branch.
        isFromChemistContact = getIntent().getBooleanExtra("IS_FROM_FIELD_CHEMIST_CONTACT_VISIT", false);
        chemistContacts = new DCRChemistVisit.lstChemistContacts();
        hospitalModel = new HospitalModel();
        // The same extra key carries a HospitalModel or a lstChemistContacts depending on the
        // flag, so the casts below only succeed when the caller sent the type that matches the
        // flag.
        if (getIntent() != null && getIntent().getSerializableExtra("DCR_FOLLOWUPS_OBJECT") != null) {
            if (!isFromChemistContact) {
                modifyContactDetails = (HospitalModel) getIntent().getSerializableExtra("DCR_FOLLOWUPS_OBJECT");
                if (!TextUtils.isEmpty(modifyContactDetails.getContact_Name())) {
                    contactName.setText(modifyContactDetails.getContact_Name());
                }

                if (!TextUtils.isEmpty(modifyContactDetails.getContact_Mobile())) {
                    mobile.setText(modifyContactDetails.getContact_Mobile());
                }
                if (!TextUtils.isEmpty(modifyContactDetails.getContact_Email_Id())) {
                    email.setText(modifyContactDetails.getContact_Email_Id());
                }
                // Copies the edited row's ID onto the new model; getHospitalDetails runs next and
                // replaces hospitalModel whenever a selected hospital is stored in preferences.
                hospitalModel.setID(modifyContactDetails.getID());
            }else{
                modifyChemistContactDetails = (DCRChemistVisit.lstChemistContacts) getIntent().getSerializableExtra("DCR_FOLLOWUPS_OBJECT");
                if (!TextUtils.isEmpty(modifyChemistContactDetails.getContact_Name())) {
                    contactName.setText(modifyChemistContactDetails.getContact_Name());
                }

                if (!TextUtils.isEmpty(modifyChemistContactDetails.getContact_Mobile())) {
                    mobile.setText(modifyChemistContactDetails.getContact_Mobile());
                }
                if (!TextUtils.isEmpty(modifyChemistContactDetails.getContact_Email_Id())) {
                    email.setText(modifyChemistContactDetails.getContact_Email_Id());
                }
                // Carries the edited contact's ID into the row that insertChemistContactDetails
                // inserts later.
                chemistContacts.setId(modifyChemistContactDetails.getId());
            }
            // Only the label changes here; the toasts choose between Saved and Updated by checking
            // the modify fields.
            save.setText("UPDATE");
        }
    }

    private void insertHospitalContactDetails() {
        HospitalContactDetailsRepository hospitalContactDetailsRepository=
                new HospitalContactDetailsRepository(this);
        // An edit is a delete followed by an insert: the old row is removed by its ID before the
        // new values are written.
        if (modifyContactDetails != null)
            hospitalContactDetailsRepository.deleteContactDetailsWith(modifyContactDetails.getID());

        List<HospitalModel> hospitalModelList = new ArrayList<>();
        hospitalModel.setContact_Name(contactName.getText().toString().trim());
        hospitalModel.setContact_Email_Id(email.getText().toString().trim());
        hospitalModel.setContact_Mobile(mobile.getText().toString().trim());
        // DCR and visit IDs come from preferences, not from the intent, so the contact attaches to
        // whichever DCR and hospital visit are currently stored.
        hospitalModel.setDCR_Id(PreferenceUtils.getDCRId(this));
        hospitalModel.setVisit_Id(PreferenceUtils.getDCRHospitalDayVisitId(this));
        // On success it toasts Saved or Updated by edit mode, opens AddHospitalVisitsActivity and
        // finishes this screen; the failure callback is empty, so on failure nothing is shown and
        // the screen stays open.
        hospitalContactDetailsRepository.setInsertUpdateDeleteCB(new HospitalContactDetailsRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int value) {
                if (modifyContactDetails == null)
                    Toast.makeText(getApplicationContext(), "Contact Details Saved", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(), "Contact Details Updated", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(AddContactDetailsActivity.this, AddHospitalVisitsActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String errorMessege) {

            }
        });
        // The repository takes a list, so the single contact is wrapped in a one-element list.
        hospitalModelList.add(hospitalModel);
        hospitalContactDetailsRepository.insertSingleHospitalContactDetails(hospitalModelList);
    }

    private void insertChemistContactDetails() {
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        if (modifyChemistContactDetails != null)
            dcrChemistDayVisitRepository.deleteContactDetailsWith(modifyChemistContactDetails.getId());

        List<DCRChemistVisit.lstChemistContacts> chemistContactsList = new ArrayList<>();
        chemistContacts.setContact_Name(contactName.getText().toString().trim());
        chemistContacts.setContact_Email_Id(email.getText().toString().trim());
        chemistContacts.setContact_Mobile(mobile.getText().toString().trim());
        chemistContacts.setDCR_Id(PreferenceUtils.getDCRId(this));
        // Uses the stored chemist visit ID, the chemist counterpart of the hospital visit ID used
        // above.
        chemistContacts.setVisit_Id(PreferenceUtils.getDCRChemistDayChemistVisitId(this));

        // Chemist_Code is set only when a selected chemist JSON is stored; otherwise the contact
        // keeps whatever code it already had.
        String selectedChemistObj = PreferenceUtils.getSelectedChemistObj(this);
        if (selectedChemistObj != null) {
            Gson gson = new Gson();
            Customer customer = gson.fromJson(selectedChemistObj, Customer.class);
            chemistContacts.setChemist_Code(customer.getCustomer_Code());
        }
        // Same success flow as the hospital branch, except that it returns to
        // AddChemistVisitsActivity; failures are silently ignored here too.
        dcrChemistDayVisitRepository.setInsertUpdateDeleteCB(new DCRChemistDayVisitRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int value) {
                if (modifyChemistContactDetails == null)
                    Toast.makeText(getApplicationContext(), "Contact Details Saved", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(), "Contact Details Updated", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(AddContactDetailsActivity.this, AddChemistVisitsActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String errorMessege) {

            }
        });
        chemistContactsList.add(chemistContacts);
        dcrChemistDayVisitRepository.insertSingleHospitalContactDetails(chemistContactsList);
    }

    private void getHospitalDetails() {
        if (isFromChemistContact) {
            // A blank Customer is the fallback when no chemist JSON is stored, so the title then
            // comes from a Customer with no parsed fields.
            customer = new Customer();
            String selectedChemistObj = PreferenceUtils.getSelectedChemistObj(this);
            if (selectedChemistObj != null) {
                Gson gson = new Gson();
                customer = gson.fromJson(selectedChemistObj, Customer.class);
            }
            getSupportActionBar().setTitle(customer.getCustomer_Name());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else {
            String selectedHospitalObj = PreferenceUtils.getSelectedHospitalObj(this);
            if (selectedHospitalObj != null) {
                Gson gson = new Gson();
                // Replaces the model built in getIntentDatas, including any ID copied there, so
                // the later save writes the contact fields onto this parsed hospital object.
                hospitalModel = gson.fromJson(selectedHospitalObj, HospitalModel.class);
            }
            getSupportActionBar().setTitle(hospitalModel.getHospital_Name());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initializeView() {
        contactName = (EditText) findViewById(R.id.contactName);
        mobile = (EditText) findViewById(R.id.mobileNumber);
        email = (EditText) findViewById(R.id.emailId);
        save = (TextView) findViewById(R.id.saveContact);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow is handled as a back press.
        if (id == android.R.id.home) {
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
}
