/*
 * Lists and edits the records saved for one visit in a daily call report: doctor follow-ups,
 * chemist-day follow-ups, hospital follow-ups, hospital contacts, chemist contacts or product call
 * reports. Boolean intent extras read in onCreate pick exactly one of these modes. For each mode,
 * a loader queries a repository with the DCR id and visit id held in PreferenceUtils, then a
 * binder clears mContainerView and inflates one row per record with Modify and Remove buttons.
 * Remove confirms, deletes, sets isModified and reruns the same loader. Modify opens an editing
 * screen, and result codes 6, 8 and 9 tie those editors, onActivityResult and onBackPressed
 * together.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.belvotec.hidoctor.HospitalVisits.AddContactDetailsActivity;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The NO button of every remove dialog calls hideAlertDialog, which this class inherits from
 * RootActivity.
 */
public class FollowUpsModifyActivity extends RootActivity {

    Toolbar toolbar;
    /**
     * Parent for one inflated row per record. Every binder calls removeAllViews first, so a reload
     * replaces rows instead of appending to them.
     */
    LinearLayout mContainerView;
    /**
     * Only the three callback-based follow-up loaders and the product call report loader toggle
     * this view. The two contact loaders never change it.
     */
    View emptyView;

    /**
     * Kept as a field because the doctor follow-up remove handler replaces it with a new
     * repository before deleting. The list is this activity's own copy of the callback result, and
     * onBindFollowUpsDetails iterates over it.
     */
    DCRFollowUpsRepository dcrFollowUpsRepository;
    List<DCRFollowUp> dcrFollowUpList;

    DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository;
    /**
     * Written by both the chemist-day loader and the hospital loader, since both deliver
     * DCRChemistDayFollowUp rows. Only one mode is active per screen, so they never share it at
     * the same time.
     */
    List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList;

    /**
     * Despite its type, this repository reports through a GetDCRChemistDayFollowUps callback and
     * yields DCRChemistDayFollowUp rows, like the chemist-day repository.
     */
    HospitalFollowupsRepository hospitalFollowupsRepository;
    boolean isFromProductCallReportModify;

    boolean isFromChemistDayVisit,isFromHospital;
    int CHEMIST_FOLLOWUPS_DETAILS=7;
    /**
     * isModified is set by every confirmed remove and by opening either contact editor.
     * onBackPressed reads it to decide where to go and which result code to return.
     */
    boolean isModified,isFromContactDetails,isFromChemistContactModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_ups_modify_main);
        // Each extra defaults to false. An intent carrying none of them therefore opens the doctor
        // follow-up list.
        isFromChemistDayVisit = getIntent().getBooleanExtra("Is_From_ChemistDay_Visit",false);
        isFromHospital = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit_Modify",false);
        isFromContactDetails = getIntent().getBooleanExtra("IS_FROM_FIELD_CONTACT_DETAILS_MODIFY",false);
        isFromChemistContactModify = getIntent().getBooleanExtra("IS_FROM_FIELD_CHEMIST_CONTACT_VISIT_MODIFY",false);
        isFromProductCallReportModify = getIntent().getBooleanExtra("IS_FROM_PRODUCT_CALL_REPORT",false);

        // The views must be looked up before any loader runs, because the loaders and their
        // callbacks write straight into mContainerView and emptyView.
        try {
            emptyView = findViewById(R.id.empty_view);
            mContainerView = (LinearLayout) findViewById(R.id.followups_details_layout);
            // setupToolBar reads the mode flags to choose the title, so it has to run after the
            // extras above are read.
            setupToolBar();
            // The first true flag wins, checked in this order: chemist day, hospital, contact,
            // chemist contact, product call report. For example, if both the hospital and contact
            // extras are true, the screen shows hospital follow-ups and the toolbar still says
            // Contact Details.
            if (isFromChemistDayVisit)
            getDCRChemistDayFollowUpDetails();
            else if (isFromHospital)
                getDCRHospitalDayFollowUpDetails();
            else if (isFromContactDetails)
                getContactDetails();
            else if (isFromChemistContactModify)
                getChemistContactDetails();
            else if(isFromProductCallReportModify)
            getProductCallReportDetails();
            else
            getDCRFollowUpDetails();


        } catch (Exception e) {
            // Any exception from setup or from a loader is only logged. The screen keeps whatever
            // had been built before the failure.
            Log.d("parm error", e.getMessage());

        }
    }

    /**
     * Loads product call report rows for the current DCR and doctor visit. Rows are rebound only
     * when the result is non-empty. A null or empty result clears the rows and shows the empty
     * view.
     */
    private void getProductCallReportDetails() {
            DCRDetailedProductsRepository dcrDetailingProductRepository = new DCRDetailedProductsRepository(this);
            // The callback must be registered before the query at the end of this method, because
            // the result arrives only through it.
            dcrDetailingProductRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
                @Override
                public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProductsList) {
                    if (dcrDetailedProductsList != null && dcrDetailedProductsList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        onBindProductCallReport(dcrDetailedProductsList);
                    } else {
                        mContainerView.removeAllViews();
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }

                // A failure changes nothing, so the rows from the previous load stay on screen.
                @Override
                public void getDCRDetailedProductsFailureCB(String message) {
                }
            });
            // Uses the same DCR id and doctor visit id pair that the remove handler passes to
            // DeleteDCRProductCallReport, so the reload after a removal reads the updated set.
            dcrDetailingProductRepository.GetDCRProductCallReportBasedOnDCRIdAndVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this), false);

    }

    /**
     * Reuses the follow-up row layout, but hides its follow-up section and shows the
     * detailed-product section in its place.
     */
    private void onBindProductCallReport(List<DCRDetailedProducts> dcrDetailedProductsList) {

        mContainerView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (DCRDetailedProducts products : dcrDetailedProductsList) {

            View detailingproductsView = inflater.inflate(
                    R.layout.followup_modify_list_items_layout, null);
            LinearLayout followups_parent_layout = (LinearLayout) detailingproductsView.findViewById(R.id.follow_ups_parent_layout);
            LinearLayout detailedproduct_parent_ll = (LinearLayout) detailingproductsView.findViewById(R.id.detailed_Product_parent_Ll);
            TextView detailedproduct_DiseaseName = (TextView) detailingproductsView.findViewById(R.id.detailedproduct_DiseaseName);
            TextView detailedproduct_RelatedProduct = (TextView) detailingproductsView.findViewById(R.id.detailedproduct_RelatedProduct);
            TextView detailedproduct_Report = (TextView) detailingproductsView.findViewById(R.id.detailedproduct_report);
            Button mRemove = (Button) detailingproductsView.findViewById((R.id.followups_details_remove));
            Button mModify = (Button) detailingproductsView.findViewById((R.id.followups_details_modify));

            followups_parent_layout.setVisibility(View.GONE);
            detailedproduct_parent_ll.setVisibility(View.VISIBLE);

            // Each of the three fields falls back to not_available_text when it is null or empty.
            // For example, a product whose disease is "" shows the placeholder rather than a
            // blank.
            if (!TextUtils.isEmpty(products.getDetailing_Disease()))
                detailedproduct_DiseaseName.setText(products.getDetailing_Disease());
            else
                detailedproduct_DiseaseName.setText(R.string.not_available_text);

            if (!TextUtils.isEmpty(products.getRelated_Product_Name()))
                detailedproduct_RelatedProduct.setText(products.getRelated_Product_Name());
            else
                detailedproduct_RelatedProduct.setText(R.string.not_available_text);

            if (!TextUtils.isEmpty(products.getReport_Comments()))
                detailedproduct_Report.setText(products.getReport_Comments());
            else
                detailedproduct_Report.setText(R.string.not_available_text);

            mModify.setOnClickListener(handleProductCallModifyClick(products));
            // The remove handler captures only the related product code. The DCR id and doctor
            // visit id are read from PreferenceUtils when the delete actually runs.
            mRemove.setOnClickListener(handleProductCallReportRemoveClick(products.getRelated_Product_Code()));

            mContainerView.addView(detailingproductsView);
        }
    }

    /**
     * Reads hospital contacts synchronously for the current DCR and hospital-day visit and binds
     * them at once. An empty list leaves the container empty and does not touch emptyView.
     */
    private void getContactDetails() {
        HospitalContactDetailsRepository hospitalContactDetailsRepository = new HospitalContactDetailsRepository(this);
        List<HospitalModel> dcrHospitalList = hospitalContactDetailsRepository.getHospitalContactDetailsWith(PreferenceUtils.getDCRId(this),PreferenceUtils.getDCRHospitalDayVisitId(this));
        onBindContactDetails(dcrHospitalList);
    }




    /**
     * Same synchronous pattern for chemist contacts, keyed by the chemist-day chemist visit id
     * instead of the hospital-day visit id.
     */
    private void getChemistContactDetails() {
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        List<DCRChemistVisit.lstChemistContacts> chemistContactsList = dcrChemistDayVisitRepository.getDCRChemistContactDetailsWith(PreferenceUtils.getDCRId(this),PreferenceUtils.getDCRChemistDayChemistVisitId(this));
        onBindChemistContactDetails(chemistContactsList);
    }

    private void setupToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar that setSupportActionBar has just installed, so
        // it must follow that call.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Both contact modes share one title. Product call report mode is checked next, and every
        // other mode falls through to the follow-ups title.
        if (isFromContactDetails || isFromChemistContactModify)
        actionBar.setTitle("Contact Details");
        else if (isFromProductCallReportModify)
            actionBar.setTitle("Product Call Report");
        else
        actionBar.setTitle("Follow-Ups Details");
        // Replaces the default up indicator with the white back-arrow drawable. Pressing it
        // reaches onOptionsItemSelected as android.R.id.home.
        Drawable yourdrawable = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        actionBar.setHomeAsUpIndicator(yourdrawable);
    }

    /**
     * Doctor follow-up loader, keyed by the DCR id and doctor visit id. It is called on create and
     * again after each confirmed remove.
     */
    private void getDCRFollowUpDetails() {
        dcrFollowUpsRepository = new DCRFollowUpsRepository(this);
        dcrFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> dcrFollowUps) {
                if (dcrFollowUps != null && dcrFollowUps.size() > 0) {
                    // The result is copied into a new ArrayList, which is the list that
                    // onBindFollowUpsDetails later iterates.
                    dcrFollowUpList = new ArrayList<DCRFollowUp>(dcrFollowUps);
                    emptyView.setVisibility(View.GONE);
                    onBindFollowUpsDetails();
                } else {
                    // Clearing the container here matters after a remove: when the last row is
                    // deleted, the reload takes this branch and must remove the stale row.
                    mContainerView.removeAllViews();
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRFollowUpsFailure(String error) {
            }
        });
        dcrFollowUpsRepository.getDCRFollowUpsBasedOnId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
    }




    /**
     * Chemist-day follow-up loader. The callback is set before the query, and the result fills
     * dcrChemistDayFollowUpList.
     */
    private void getDCRChemistDayFollowUpDetails() {
        dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        dcrChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> dcrFollowUps) {
                if (dcrFollowUps != null && dcrFollowUps.size() > 0) {
                    dcrChemistDayFollowUpList = new ArrayList<DCRChemistDayFollowUp>(dcrFollowUps);
                    emptyView.setVisibility(View.GONE);
                    onBindChemistDayFollowUpsDetails();
                } else {
                    mContainerView.removeAllViews();
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String error) {
            }
        });
        // Keyed by the chemist-day chemist visit id stored in PreferenceUtils.
        dcrChemistDayFollowUpRepository.getChemistFollowUpListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(this), PreferenceUtils.getDCRChemistDayChemistVisitId(this));
    }

    /**
     * Hospital follow-up loader. It is also called from onActivityResult on result code 6 while in
     * hospital mode.
     */
    private void getDCRHospitalDayFollowUpDetails() {
        hospitalFollowupsRepository = new HospitalFollowupsRepository(this);
        hospitalFollowupsRepository.setGetDCRChemistDayFollowUps(new HospitalFollowupsRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> dcrFollowUps ) {
                if (dcrFollowUps != null && dcrFollowUps.size() > 0) {
                    // Fills the same list field as the chemist-day loader, then binds it with the
                    // hospital-specific binder.
                    dcrChemistDayFollowUpList = new ArrayList<DCRChemistDayFollowUp>(dcrFollowUps);
                    emptyView.setVisibility(View.GONE);
                    onBindHospitalDayFollowUpsDetails();
                } else {
                    mContainerView.removeAllViews();
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String error) {
            }
        });
        // Keyed by the hospital-day visit id, not the chemist visit id.
        hospitalFollowupsRepository.getChemistFollowUpListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(this), PreferenceUtils.getDCRHospitalDayVisitId(this));
    }

    /**
     * Builds one row per hospital follow-up. Modify opens the hospital editor, and Remove deletes
     * through HospitalFollowupsRepository.
     */
    private void onBindHospitalDayFollowUpsDetails() {
        mContainerView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (DCRChemistDayFollowUp dcrFollowUp : dcrChemistDayFollowUpList) {
            View followupDetailsView = inflater.inflate(
                    R.layout.followup_modify_list_items_layout, null);
            CardView cardView = (CardView) followupDetailsView.findViewById(R.id.followups_details_cv);
            TextView mFollowUpName = (TextView) followupDetailsView.findViewById(R.id.followup_name);
            TextView mFollowupDetails = (TextView) followupDetailsView.findViewById(R.id.followup_details);
            Button mRemove = (Button) followupDetailsView.findViewById((R.id.followups_details_remove));
            Button mModify = (Button) followupDetailsView.findViewById((R.id.followups_details_modify));

            // Only null falls back to the placeholder. An empty tasks string shows a blank name.
            if (dcrFollowUp.getTasks() != null)
                mFollowUpName.setText(dcrFollowUp.getTasks());
            else
                mFollowUpName.setText(R.string.not_available_text);
            // The due date is formatted through DateHelper.getDisplayFormat with the pattern
            // yyyy-MM-dd. A null date shows not_available_text.
            if (dcrFollowUp.getDue_Date() != null)
                mFollowupDetails.setText(DateHelper.getDisplayFormat(dcrFollowUp.getDue_Date(), "yyyy-MM-dd"));
            else
                mFollowupDetails.setText(R.string.not_available_text);

            mModify.setOnClickListener(handleHospitalDayModifyClick(dcrFollowUp));
            // The delete is keyed by the follow-up id. The card view, DCR id and visit id are
            // passed to the handler along with it.
            mRemove.setOnClickListener(handleHospitalDayRemoveClick(cardView, dcrFollowUp.getDCR_ChemistDayFollowUp_Id(), PreferenceUtils.getDCRId(this), PreferenceUtils.getDCRChemistDayChemistVisitId(this)));
            mContainerView.addView(followupDetailsView);
        }

    }

    /**
     * Returns a listener that asks for confirmation before deleting one hospital follow-up by its
     * id.
     */
    private View.OnClickListener handleHospitalDayRemoveClick(CardView cardView, int dcr_chemistDayFollowUp_id, int dcrid, int visitId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        FollowUpsModifyActivity.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new repository is stored in the field. The reload that follows
                        // replaces it again and registers its own callback.
                        hospitalFollowupsRepository = new HospitalFollowupsRepository(FollowUpsModifyActivity.this);
                        // The delete runs before the reload so that the reload reads the table
                        // without this row.
                        hospitalFollowupsRepository.deleteDCRChemistVisitFollowUpBasedOnFollowUpId(dcr_chemistDayFollowUp_id);
                        // Marks the screen as changed, so that onBackPressed in hospital mode
                        // returns result code 6.
                        isModified = true;
                        getDCRHospitalDayFollowUpDetails();
                        Toast.makeText(getApplicationContext(), "Follow-Ups removed successfully.", Toast.LENGTH_SHORT).show();
                    }

                });
                builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel calls finish directly, closing this whole screen. It skips
                        // onBackPressed and the navigation and result choice made there.
                        finish();
                    }
                });
                builder.show();
            }
        };
    }


    /**
     * Opens FollowUpsActivity with both hospital extras and the row object, so the editor works on
     * this existing follow-up.
     */
    private View.OnClickListener handleHospitalDayModifyClick(final DCRChemistDayFollowUp dcrFollowUp) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowUpsModifyActivity.this, FollowUpsActivity.class);
                intent.putExtra("Is_From_Field_Hospital_Visit",true);
                intent.putExtra("Is_From_Field_Hospital_Visit_Modify",true);
                intent.putExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT", dcrFollowUp);
                // onActivityResult looks only at the result code. This request code of 6 is never
                // examined, and a reload happens only if the editor returns result 6.
                startActivityForResult(intent,6);
            }
        };
    }

    // The child screens report back through the result code, not the request code.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 6 reloads only while in hospital mode. Results 8 and 9 reload hospital or chemist
        // contacts in any mode. Every other code, including the platform's RESULT_OK and
        // RESULT_CANCELED, does nothing.
        if(resultCode==6){
            if (isFromHospital)
                getDCRHospitalDayFollowUpDetails();
        }
        else if (resultCode==8){
            getContactDetails();
        }
        else if(resultCode==9){
            getChemistContactDetails();
        }
    }



    /**
     * Builds one row per chemist contact, showing the name plus a second line with mobile and
     * email.
     */
    private void onBindChemistContactDetails(List<DCRChemistVisit.lstChemistContacts> chemistContactsList) {
        mContainerView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (DCRChemistVisit.lstChemistContacts dcrFollowUp : chemistContactsList) {
            View followupDetailsView = inflater.inflate(
                    R.layout.followup_modify_list_items_layout, null);
            CardView cardView = (CardView) followupDetailsView.findViewById(R.id.followups_details_cv);
            TextView mFollowUpName = (TextView) followupDetailsView.findViewById(R.id.followup_name);
            TextView mFollowupDetails = (TextView) followupDetailsView.findViewById(R.id.followup_details);
            Button mRemove = (Button) followupDetailsView.findViewById((R.id.followups_details_remove));
            Button mModify = (Button) followupDetailsView.findViewById((R.id.followups_details_modify));

            if (dcrFollowUp.getContact_Name() != null)
                mFollowUpName.setText(dcrFollowUp.getContact_Name());
            else
                mFollowUpName.setText(R.string.not_available_text);
            // Mobile falls back to "NA" only when null, while email also falls back when empty.
            // For example, mobile null and email "" gives "NA\nNA", but mobile "" and email "a@b"
            // gives an empty first line then "a@b".
            String mobileNo =((dcrFollowUp.getContact_Mobile()!=null)?dcrFollowUp.getContact_Mobile(): "NA");
            String emailId = ((!TextUtils.isEmpty(dcrFollowUp.getContact_Email_Id()))?dcrFollowUp.getContact_Email_Id():"NA");
            mFollowupDetails.setText( mobileNo + "\n" + emailId);

            // A positive Contact_Id disables Modify and greys its text. The listener is still
            // attached, but a disabled button does not deliver clicks. Every row is freshly
            // inflated, so the grey colour never carries over to another row.
            if (dcrFollowUp.getContact_Id()>0){
                mModify.setEnabled(false);
                mModify.setTextColor(getResources().getColor(R.color.gray_non_pressed));
            }else
                mModify.setEnabled(true);
            mModify.setOnClickListener(handleChemistcontactModifyClick(dcrFollowUp));
            // Remove is keyed by the row's own id, not by Contact_Id.
            mRemove.setOnClickListener(handleChemistContactRemoveClick(dcrFollowUp.getId()));
            mContainerView.addView(followupDetailsView);
        }

    }

    /**
     * Returns a confirm-then-delete listener for one chemist contact, which then reloads the
     * chemist contact list.
     */
    private View.OnClickListener handleChemistContactRemoveClick(final int id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        FollowUpsModifyActivity.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(FollowUpsModifyActivity.this);
                        // Delete first, then reload, so that the rebuilt list no longer contains
                        // this contact.
                        dcrChemistDayVisitRepository.deleteContactDetailsWith(id);
                        isModified = true;
                        getChemistContactDetails();
                        Toast.makeText(getApplicationContext(), "Contact removed successfully.", Toast.LENGTH_SHORT).show();
                    }

                });
                builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        };
    }


    /**
     * Opens the contact editor in chemist-contact mode, passing the contact object.
     */
    private View.OnClickListener handleChemistcontactModifyClick(final DCRChemistVisit.lstChemistContacts dcrFollowUp) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowUpsModifyActivity.this, AddContactDetailsActivity.class);
                intent.putExtra("DCR_FOLLOWUPS_OBJECT", dcrFollowUp);
                intent.putExtra("IS_FROM_FIELD_CHEMIST_CONTACT_VISIT",true);
                // isModified is set before the editor opens, so leaving this screen later returns
                // result 9 even if the editor saved nothing.
                isModified = true;
                // A return with result 9 makes onActivityResult reload the chemist contacts.
                startActivityForResult(intent,9);
            }
        };
    }

    /**
     * Builds hospital contact rows with the same layout and the same NA and Contact_Id rules as
     * the chemist contact binder, but using HospitalModel records.
     */
    private void onBindContactDetails(List<HospitalModel> hospitalModel) {
        mContainerView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (HospitalModel dcrFollowUp : hospitalModel) {
            View followupDetailsView = inflater.inflate(
                    R.layout.followup_modify_list_items_layout, null);
            CardView cardView = (CardView) followupDetailsView.findViewById(R.id.followups_details_cv);
            TextView mFollowUpName = (TextView) followupDetailsView.findViewById(R.id.followup_name);
            TextView mFollowupDetails = (TextView) followupDetailsView.findViewById(R.id.followup_details);
            Button mRemove = (Button) followupDetailsView.findViewById((R.id.followups_details_remove));
            Button mModify = (Button) followupDetailsView.findViewById((R.id.followups_details_modify));

            if (dcrFollowUp.getContact_Name() != null)
                mFollowUpName.setText(dcrFollowUp.getContact_Name());
            else
                mFollowUpName.setText(R.string.not_available_text);
            String mobileNo =((dcrFollowUp.getContact_Mobile()!=null)?dcrFollowUp.getContact_Mobile(): "NA");
            String emailId = ((!TextUtils.isEmpty(dcrFollowUp.getContact_Email_Id()))?dcrFollowUp.getContact_Email_Id():"NA");
            mFollowupDetails.setText( mobileNo + "\n" + emailId);

            if (dcrFollowUp.getContact_Id()>0){
                mModify.setEnabled(false);
                mModify.setTextColor(getResources().getColor(R.color.gray_non_pressed));
            }else
                mModify.setEnabled(true);
            mModify.setOnClickListener(handlecontactModifyClick(dcrFollowUp));
            // Remove is keyed by getID on the hospital record, and the delete goes through
            // HospitalContactDetailsRepository.
            mRemove.setOnClickListener(handleContactRemoveClick(dcrFollowUp.getID()));
            mContainerView.addView(followupDetailsView);
        }

    }

    /**
     * Builds doctor follow-up rows from dcrFollowUpList, which the doctor follow-up loader fills
     * just before calling this method.
     */
    private void onBindFollowUpsDetails() {
        mContainerView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (DCRFollowUp dcrFollowUp : dcrFollowUpList) {
            View followupDetailsView = inflater.inflate(
                    R.layout.followup_modify_list_items_layout, null);
            CardView cardView = (CardView) followupDetailsView.findViewById(R.id.followups_details_cv);
            TextView mFollowUpName = (TextView) followupDetailsView.findViewById(R.id.followup_name);
            TextView mFollowupDetails = (TextView) followupDetailsView.findViewById(R.id.followup_details);
            Button mRemove = (Button) followupDetailsView.findViewById((R.id.followups_details_remove));
            Button mModify = (Button) followupDetailsView.findViewById((R.id.followups_details_modify));

            if (dcrFollowUp.getTasks() != null)
                mFollowUpName.setText(dcrFollowUp.getTasks());
            else
                mFollowUpName.setText(R.string.not_available_text);
            if (dcrFollowUp.getDue_Date() != null)
                mFollowupDetails.setText(DateHelper.getDisplayFormat(dcrFollowUp.getDue_Date(), "yyyy-MM-dd"));
            else
                mFollowupDetails.setText(R.string.not_available_text);

            mModify.setOnClickListener(handleModifyClick(dcrFollowUp));
            // The delete is keyed by DCR_FollowUp_Id. The DCR id and doctor visit id are read once
            // here, when the row is built.
            mRemove.setOnClickListener(handleRemoveClick(cardView, dcrFollowUp.getDCR_FollowUp_Id(), PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this)));

            mContainerView.addView(followupDetailsView);
        }

    }

    /**
     * Builds chemist-day follow-up rows. Modify opens the chemist follow-up editor, and Remove
     * deletes through DCRChemistDayFollowUpRepository.
     */
    private void onBindChemistDayFollowUpsDetails() {
        mContainerView.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (DCRChemistDayFollowUp dcrFollowUp : dcrChemistDayFollowUpList) {
            View followupDetailsView = inflater.inflate(
                    R.layout.followup_modify_list_items_layout, null);
            CardView cardView = (CardView) followupDetailsView.findViewById(R.id.followups_details_cv);
            TextView mFollowUpName = (TextView) followupDetailsView.findViewById(R.id.followup_name);
            TextView mFollowupDetails = (TextView) followupDetailsView.findViewById(R.id.followup_details);
            Button mRemove = (Button) followupDetailsView.findViewById((R.id.followups_details_remove));
            Button mModify = (Button) followupDetailsView.findViewById((R.id.followups_details_modify));

            if (dcrFollowUp.getTasks() != null)
                mFollowUpName.setText(dcrFollowUp.getTasks());
            else
                mFollowUpName.setText(R.string.not_available_text);
            if (dcrFollowUp.getDue_Date() != null)
                mFollowupDetails.setText(DateHelper.getDisplayFormat(dcrFollowUp.getDue_Date(), "yyyy-MM-dd"));
            else
                mFollowupDetails.setText(R.string.not_available_text);

            mModify.setOnClickListener(handleChemistDayModifyClick(dcrFollowUp));
            // The delete is keyed by DCR_ChemistDayFollowUp_Id.
            mRemove.setOnClickListener(handleChemistDayRemoveClick(cardView, dcrFollowUp.getDCR_ChemistDayFollowUp_Id(), PreferenceUtils.getDCRId(this), PreferenceUtils.getDCRChemistDayChemistVisitId(this)));
            mContainerView.addView(followupDetailsView);
        }

    }

    /**
     * Returns a confirm-then-delete listener for one product call report row, identified by its
     * related product code.
     */
    private View.OnClickListener handleProductCallReportRemoveClick(String productCode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        FollowUpsModifyActivity.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(FollowUpsModifyActivity.this);
                        // The delete is scoped by the DCR id, doctor visit id and product code.
                        // The ids are read at click time, so they reflect the current preferences
                        // at that moment.
                        dcrDetailedProductsRepository.DeleteDCRProductCallReport(PreferenceUtils.getDCRId(FollowUpsModifyActivity.this), PreferenceUtils.getDoctorVisitId(FollowUpsModifyActivity.this), productCode);
                        isModified = true;
                        // The reload shows emptyView once the last product has been removed.
                        getProductCallReportDetails();
                        Toast.makeText(getApplicationContext(), "Product removed successfully.", Toast.LENGTH_SHORT).show();
                    }

                });
                builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Confirm-then-delete for one hospital contact, identified by the id taken from getID when the
     * row was built.
     */
    private View.OnClickListener handleContactRemoveClick(final int dcr_followUp_id) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        FollowUpsModifyActivity.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HospitalContactDetailsRepository hospitalContactDetailsRepository = new HospitalContactDetailsRepository(FollowUpsModifyActivity.this);
                        hospitalContactDetailsRepository.deleteContactDetailsWith(dcr_followUp_id);
                        isModified = true;
                        // The reload rebinds the hospital contacts but, unlike the follow-up
                        // loaders, leaves emptyView unchanged.
                        getContactDetails();
                        Toast.makeText(getApplicationContext(), "Contact removed successfully.", Toast.LENGTH_SHORT).show();
                    }

                });
                builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Confirm-then-delete for one doctor follow-up, identified by its follow-up id.
     */
    private View.OnClickListener handleRemoveClick(CardView cardView, int dcr_followUp_id, int dcrid, int visitId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        FollowUpsModifyActivity.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dcrFollowUpsRepository = new DCRFollowUpsRepository(FollowUpsModifyActivity.this);
                        dcrFollowUpsRepository.deleteDCRDoctorVisitFollowUpBasedOnFollowUpId(dcr_followUp_id);
                        isModified = true;
                        // Reloading through the callback rebuilds every row. A card is never
                        // removed individually.
                        getDCRFollowUpDetails();
                        Toast.makeText(getApplicationContext(), "Follow-Ups removed successfully.", Toast.LENGTH_SHORT).show();
                    }

                });
                builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Confirm-then-delete for one chemist-day follow-up, identified by its follow-up id.
     */
    private View.OnClickListener handleChemistDayRemoveClick(CardView cardView, int dcr_followUp_id, int dcrid, int visitId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        FollowUpsModifyActivity.this);
                builder.setMessage("Do you want to remove?");
                builder.setPositiveButton("YES", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(FollowUpsModifyActivity.this);
                        dcrChemistDayFollowUpRepository.deleteDCRChemistVisitFollowUpBasedOnFollowUpId(dcr_followUp_id);
                        isModified = true;
                        // The reload reads the list again by the DCR id and chemist visit id and
                        // rebinds every row.
                        getDCRChemistDayFollowUpDetails();
                        Toast.makeText(getApplicationContext(), "Follow-Ups removed successfully.", Toast.LENGTH_SHORT).show();
                    }

                });
                builder.setNegativeButton("NO", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideAlertDialog();
                    }
                });
                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                builder.show();
            }
        };
    }

    /**
     * Opens the product call report editor in modify mode with the product code under the extra
     * key Producut_Code.
     */
    private View.OnClickListener handleProductCallModifyClick(final DCRDetailedProducts dcrDetailedProducts) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowUpsModifyActivity.this, DetailingProductsCallReportActivity.class);
                intent.putExtra("IS_FROM_PRODUCT_CALL_REPORT", true);
                intent.putExtra("IS_FROM_MODIFY", true);
                intent.putExtra("Producut_Code", dcrDetailedProducts.getRelated_Product_Code());
                // Started without a request for a result, so closing the editor does not trigger
                // onActivityResult or reload this list.
                startActivity(intent);
            }
        };
    }

    /**
     * Opens the contact editor in hospital-contact modify mode with the HospitalModel record.
     */
    private View.OnClickListener handlecontactModifyClick(final HospitalModel dcrFollowUp) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowUpsModifyActivity.this, AddContactDetailsActivity.class);
                intent.putExtra("DCR_FOLLOWUPS_OBJECT", dcrFollowUp);
                intent.putExtra("IS_FROM_FIELD_CONTACT_DETAILS_MODIFY",true);
                // Set before launch, so leaving this screen later in contact mode returns result 8
                // whatever the editor did.
                isModified = true;
                startActivityForResult(intent,8);
            }
        };
    }

    /**
     * Opens the doctor follow-up editor with the row object. No result is requested, so the list
     * is not reloaded when the editor closes.
     */
    private View.OnClickListener handleModifyClick(final DCRFollowUp dcrFollowUp) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowUpsModifyActivity.this, FollowUpsActivity.class);
                intent.putExtra("DCR_FOLLOWUPS_OBJECT", dcrFollowUp);
                startActivity(intent);
            }
        };
    }

    /**
     * Opens the chemist follow-up editor. As with the doctor editor, no result is requested and no
     * reload follows.
     */
    private View.OnClickListener handleChemistDayModifyClick(final DCRChemistDayFollowUp dcrChemistDayFollowUp) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FollowUpsModifyActivity.this, FollowUpsActivity.class);
                intent.putExtra("Is_From_Chemist_FollowUp",true);
                intent.putExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT", dcrChemistDayFollowUp);
                startActivity(intent);
            }
        };
    }

    /**
     * Routing the toolbar's up arrow through onBackPressed makes it return the same result codes
     * as the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The navigation target depends on the mode and on isModified. Hospital and contact modes
     * return 6 and 8 either way, while chemist contact mode returns 9 only when modified.
     */
    @Override
    public void onBackPressed() {
        if (isModified) {
            // Relaunches AddChemistVisitsActivity with CLEAR_TOP and no animation instead of
            // calling finish. If that activity is already in the task, the activities above it,
            // including this one, are closed.
            if (isFromChemistDayVisit) {
                Intent in = new Intent(FollowUpsModifyActivity.this, AddChemistVisitsActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(in);
            }
            else if(isFromHospital){
                // Result 6 is what a hospital caller looks for to reload.
                setResult(6);
                finish();
            }
            else if (isFromContactDetails){
                // Result 8 signals that hospital contacts may have changed.
                setResult(8);
                finish();
            }
            else if (isFromChemistContactModify){
                // Result 9 is returned only on this modified path.
                setResult(9);
                finish();
            }
            else
            {
                // Doctor follow-up and product call report modes both end up here when modified.
                // They open AddDoctorVisitDetailsListActivity and then finish.
                Intent intent = new Intent(FollowUpsModifyActivity.this, AddDoctorVisitDetailsListActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            // Same relaunch as in the modified branch, so chemist-day mode navigates identically
            // whether or not anything changed.
            if (isFromChemistDayVisit) {
                Intent in = new Intent(FollowUpsModifyActivity.this, AddChemistVisitsActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(in);
            }
            else if(isFromHospital){
                setResult(6);
                finish();
            }
            else if (isFromContactDetails){
                setResult(8);
                finish();
            }
            else
                finish();
        }
    }
}
