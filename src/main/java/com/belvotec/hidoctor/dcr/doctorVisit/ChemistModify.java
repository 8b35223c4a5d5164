/*
 * Shows one of four lists for the current DCR day, picked in onResume from boolean intent extras:
 * field chemist visits, RCPA doctor entries for one chemist visit, field hospital visits, or the
 * chemists tied to the current doctor visit. Each mode loads rows from its repository and inflates
 * one card per row into the shared chemist_details_layout container, wiring Modify and Remove
 * buttons on each card. Modify passes the chosen record to an edit screen through preferences or
 * intent extras. Remove asks for confirmation, deletes through a repository, then hides the card
 * or reloads the list. The mode flags set in onResume are shared state that the row builders, the
 * menu, the add flow and back navigation all read to choose their behaviour and targets.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.belvotec.hidoctor.ChemistRCPADoctorListActivity;
import com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil.Previlage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChemistModify extends RootActivity {
    Context context = this;
    private List<DCRChemistVisit> dcrChemistVisitList;
    /**
     * Rows for hospital mode. They are loaded synchronously by getDCRHospitalDayDetails and
     * reloaded after every hospital delete.
     */
    private List<HospitalModel> dcrHospitalVisitList;
    /**
     * Mode flags set in onResume. They are never cleared there, so they keep whatever value the
     * last matching branch assigned.
     */
    boolean isFromHospitalDayModify;
    boolean isFromChemistDayVisit;
    /**
     * True only in RCPA mode. It also hides the Done menu item and makes Add open the doctor list
     * instead of the accompanist or chemist picker.
     */
    boolean isFromChemistDayModify;
    private DCRChemistsVisitRepository dCRChemistsVisitRepository;
    DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository;
    List<DCRChemsitDayRCPAOwn> chemsitDayRCPAOwnList;
    PrivilegeUtil privilegeUtil;
    /**
     * Read once in onCreate. showChemistDetailsLayout and the RCPA delete path read the DCR id
     * from preferences again instead of using this field.
     */
    int DCRId;
    /**
     * Doctor visit id, filled only in the default branch of onResume and used to query the
     * chemists linked to that visit.
     */
    int visitId;
    DigitalAssetRepository digitalAssetRepository;
    private HospitalVisitDetailsRepository hospitalVisitDetailsRepository;
    /**
     * Result code set after an RCPA entry is deleted, so the calling screen can tell that the list
     * changed.
     */
    int CHEMIST_RCPA_DETAILS=4;
    /**
     * Scratch value that is overwritten for every row in showChemistDetailsLayout. Each Remove
     * listener keeps its own copy because the value is passed as an argument when the listener is
     * built.
     */
    int chemistAndVisitId;
    /**
     * Comma-separated privilege value, loaded in addAccompanist just before
     * showAccChemistValidation reads it.
     */
    String showAccompanistChemist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout serves all four modes, and every mode renders into its
        // chemist_details_layout container.
        setMainContentView(R.layout.activity_dcr_chemist_list);
        privilegeUtil = new PrivilegeUtil(context);
        // Captured once at creation. A DCR id changed in preferences later is not seen by code
        // that uses this field.
        DCRId = PreferenceUtils.getDCRId(context);
        dCRChemistsVisitRepository = new DCRChemistsVisitRepository(this);
        this.dcrChemistDayRCPAOwnRepository =new DCRChemistDayRCPAOwnRepository(this);
        this.chemsitDayRCPAOwnList = new ArrayList<>();
        this.digitalAssetRepository = new DigitalAssetRepository(this);
    }

    /**
     * Data is reloaded on every resume, not in onCreate, so returning from an edit or add screen
     * redraws the list with current rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The extras are checked in a fixed order and the first true one wins. If several are set,
        // the chemist day visit mode takes precedence, then RCPA modify, then hospital.
        if (getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" Lists");
            String dcrDate = PreferenceUtils.getDCRDate(context);
            getSupportActionBar().setSubtitle("Field | "+dcrDate);
            isFromChemistDayVisit = true;
            getDCRChemistDetails();
        } else if(getIntent().getBooleanExtra("IS_FROM_CHEMIST_DAY_MODIFY",false)){
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" Lists");
            String dcrDate = PreferenceUtils.getDCRDate(context);
            getSupportActionBar().setSubtitle("Field | "+dcrDate);
            isFromChemistDayModify = true;
            // RCPA rows are keyed by the DCR id and the chemist-day visit id that
            // handleModifyClick stored in preferences before this screen was opened.
            getChemistRCPADoctors();
        }else if(getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit",false)){
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name())+" Lists");
            String dcrDate = PreferenceUtils.getDCRDate(context);
            getSupportActionBar().setSubtitle("Field | "+dcrDate);
            isFromHospitalDayModify = true;
            getDCRHospitalDayDetails();
        }else{
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" Lists");
            String dcrDate = PreferenceUtils.getDCRDate(context);
            getSupportActionBar().setSubtitle("Field | "+dcrDate);
            isFromChemistDayVisit = false;
            visitId = PreferenceUtils.getDoctorVisitId(context);
            // showChemistDetailsLayout iterates dcrChemistVisitList, so it renders whatever list
            // the success callback of getChemistDetails has stored by this point.
            getChemistDetails();
            showChemistDetailsLayout();
        }
    }

    /**
     * Loads hospital visits for the current DCR and either renders them or hides the container
     * when there are none. This method is also the refresh path after a hospital delete.
     */
    private void getDCRHospitalDayDetails() {
        // Local repository that shadows the field of the same name. The field is only assigned in
        // the hospital remove handler.
        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(this);
         dcrHospitalVisitList = hospitalVisitDetailsRepository.getHospitalDetailsWith(DCRId);
         // With a null or empty result the old cards are not cleared; the whole container is
         // hidden instead.
         if (dcrHospitalVisitList != null && dcrHospitalVisitList.size() > 0) {
             showHospitalDetailsLayout();
         }else{
             findViewById(R.id.chemist_details_layout).setVisibility(View.GONE);
         }
    }

    /**
     * Loads the RCPA doctor entries for the chemist-day visit. The result arrives through the
     * callback registered first, and the query runs after that.
     */
    private void getChemistRCPADoctors() {
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> dcrChemistRcpaOwns) {
                // Copied into a new list, so later edits made while rendering the rows (the NA
                // substitutions) do not change the repository's list.
                chemsitDayRCPAOwnList = new ArrayList<>(dcrChemistRcpaOwns);
                // When the result is empty nothing is redrawn, and any cards already in the
                // container stay visible.
                if (chemsitDayRCPAOwnList!=null && chemsitDayRCPAOwnList.size()>0){
                    showChemistRCPADoctorDetailsLayout();
                }

            }

            // A failure is ignored, so the screen keeps whatever it showed before.
            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String string) {

            }
        });

        this.dcrChemistDayRCPAOwnRepository.getRCPAOwnListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(this),PreferenceUtils.getDCRChemistDayChemistVisitId(this));

    }

    /**
     * Loads the field chemist visits for the DCR. The callback is registered before the query so
     * that the query's result has a receiver.
     */
    private void getDCRChemistDetails() {
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList) {
                if (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0) {
                    // Stored as a copy. addAccompanist later passes this list to the picker
                    // screens as already-selected chemists.
                    ChemistModify.this.dcrChemistVisitList =new ArrayList<>(dcrChemistVisitList);
                    showChemistDetailsLayout();
                }else{
                    findViewById(R.id.chemist_details_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String string) {
                Log.d("Chemist Error",string);
            }
        });
       // Queried by DCR id only, because day-mode chemist visits are not tied to a doctor visit.
       dcrChemistDayVisitRepository.getDCRChemistDayChemist(DCRId);
    }

    /**
     * Fetches the chemists attached to one doctor visit, using the DCR id and visit id fields. The
     * success callback only stores the list; onResume then renders it.
     */
    public void getChemistDetails() {
        dCRChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistsVisitList) {
                ChemistModify.this.dcrChemistVisitList = dcrChemistsVisitList;
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String string) {

            }
        });
        dCRChemistsVisitRepository.GetChemistVisitBasedOnDCRIdAndVisitId(DCRId,visitId);
    }

    /**
     * Rebuilds the hospital cards from scratch. removeAllViews keeps repeated calls (on resume or
     * after a delete) from stacking duplicate cards.
     */
    private void showHospitalDetailsLayout() {
        LinearLayout chemistDetailsLayout = findViewById(R.id.chemist_details_layout);
          chemistDetailsLayout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
        for (HospitalModel dcrHospitalVisit : dcrHospitalVisitList) {
            // Inflated with a null parent and added to the container at the end of each iteration.
            View view = layoutInflater.inflate(R.layout.activity_chemist_details_layout, null);
            CardView chemistDetailsCV = view.findViewById(R.id.chemist_details_cv);
            TextView chemistName = view.findViewById(R.id.chemist_name);
            TextView chemistVisitTime = view.findViewById(R.id.chemist_visit_time);
            TextView chemistDetails = view.findViewById(R.id.chemist_details);
            Button chemistDetailsRemove = view.findViewById(R.id.chemist_details_remove);
            Button chemistDetailsModify = view.findViewById(R.id.chemist_details_modify);
            chemistVisitTime.setVisibility(View.VISIBLE);
            String chemist_Name = dcrHospitalVisit.getHospital_Name();
            // The time label shows time and mode when a time exists, for example time 10:30 and
            // mode AM give "10:30 AM". With an empty time it shows the mode alone, and with both
            // empty it keeps the layout's default text.
            if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Time())) {
               chemistVisitTime.setText(dcrHospitalVisit.getVisit_Time() + " " + dcrHospitalVisit.getVisit_Mode());
            }

            else if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Mode())) {
               chemistVisitTime.setText(dcrHospitalVisit.getVisit_Mode());
            }
            // The region goes into the details line. Without a region that line is removed from
            // the card entirely rather than left blank.
            if (!TextUtils.isEmpty(dcrHospitalVisit.getRegion_Name())) {
                chemistDetails.setText(dcrHospitalVisit.getRegion_Name());
            } else {
                chemistDetails.setVisibility(View.GONE);
            }
            chemistName.setText(chemist_Name);
            chemistDetailsModify.setOnClickListener(hospitalModifyClick(dcrHospitalVisit));
            // The delete is keyed by this row's visit id and the DCR id held in the field.
            chemistDetailsRemove.setOnClickListener(handleHospitalRemoveClick(chemistDetailsCV,dcrHospitalVisit.getVisit_Id(),DCRId));
            chemistDetailsLayout.addView(view);
        }
    }

    /**
     * Rebuilds the chemist cards for both chemist modes. The details line and the id passed to
     * Remove depend on isFromChemistDayVisit.
     */
    private void showChemistDetailsLayout() {
        LinearLayout chemistDetailsLayout = findViewById(R.id.chemist_details_layout);
         chemistDetailsLayout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
        for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
            View view = layoutInflater.inflate(R.layout.activity_chemist_details_layout, null);
            CardView chemistDetailsCV = view.findViewById(R.id.chemist_details_cv);
            TextView chemistName = view.findViewById(R.id.chemist_name);
            TextView chemistVisitTime = view.findViewById(R.id.chemist_visit_time);
            TextView chemistDetails = view.findViewById(R.id.chemist_details);
            Button chemistDetailsRemove = view.findViewById(R.id.chemist_details_remove);
            Button chemistDetailsModify = view.findViewById(R.id.chemist_details_modify);
            chemistVisitTime.setVisibility(View.VISIBLE);
            int dcr_Chemists_Id = dcrChemistVisit.getDCR_Chemists_Id();
            // Read from preferences for every row rather than taken from the DCRId field.
            int dcrId = PreferenceUtils.getDCRId(this);
            String chemist_Name = dcrChemistVisit.getChemist_Name();
            if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                chemistVisitTime.setText(dcrChemistVisit.getVisit_Time() + " " + dcrChemistVisit.getVisit_Mode());
            }

            else if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                chemistVisitTime.setText(dcrChemistVisit.getVisit_Mode());
            }
            chemistName.setText(chemist_Name);
            // In day mode the row's own _Id identifies the visit to delete. In doctor-visit mode
            // the doctor visit id is used and the details line shows the POB amount.
            if (isFromChemistDayVisit) {
                chemistAndVisitId  = dcrChemistVisit.get_Id();
                chemistDetails.setVisibility(View.GONE);
            }else{
                chemistAndVisitId = PreferenceUtils.getDoctorVisitId(this);
                if (!TextUtils.isEmpty(dcrChemistVisit.getPOB_Amount())) {
                    chemistDetails.setText(String.valueOf(dcrChemistVisit.getPOB_Amount()));
                } else {
                    // A missing POB amount is shown as NA instead of leaving the details line
                    // empty.
                    chemistDetails.setText("NA");
                }
            }
            chemistDetailsModify.setOnClickListener(handleModifyClick(dcrChemistVisit));
            // Counts e-detailing records for this chemist, region and DCR date. The stored DCR
            // date is passed together with the pattern dd-MMM-yyyy for conversion to the DB
            // format.
            int edetailingDataCount = digitalAssetRepository.getEDetailingDataCount(dcrChemistVisit.getChemist_Code(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"), dcrChemistVisit.getRegionCode());
            if(edetailingDataCount>0){
                // Rows with e-detailing data cannot be removed from this screen. INVISIBLE keeps
                // the button's space so the card layout does not shift.
                chemistDetailsRemove.setVisibility(View.INVISIBLE);
            }else{
                chemistDetailsRemove.setVisibility(View.VISIBLE);
            }
            // chemistAndVisitId is passed by value here, so each listener keeps this row's id even
            // though the field changes on the next iteration.
            chemistDetailsRemove.setOnClickListener(handleRemoveClick(chemistDetailsCV, dcr_Chemists_Id, dcrId,chemistAndVisitId,dcrChemistVisit));
            chemistDetailsLayout.addView(view);
        }
    }

    /**
     * Builds the Remove handler for a chemist card. The deletion runs only after the user
     * confirms. chemistId is the visit id that showChemistDetailsLayout chose for the mode: the
     * row's _Id in day mode, or the doctor visit id otherwise.
     */
    View.OnClickListener handleRemoveClick(CardView chemistDetailsCV, int dcr_Chemists_Id, int dcrId, int chemistId,DCRChemistVisit dcrChemistVisit) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iOSDialog dialog = new iOSDialogBuilder(context)
                        .setTitle("Alert")
                        .setSubtitle(" Do you want to remove this " + (privilegeUtil.GetPrivilegeValue(Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()).toLowerCase(Locale.US)) + "?")
                        .setBoldPositiveLabel(false)
                        .setCancelable(false)
                        .setSingleButtonView(false)
                        .setPositiveListener(context.getResources().getString(R.string.yes), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                // Registered before any delete call. It hides the card and shows a
                                // toast only when the repository reports the outcome of
                                // DeleteChemistVisitBasedOnChemistVisitId.
                                dCRChemistsVisitRepository.setInsertUpdateDeleteCB(new DCRChemistsVisitRepository.InsertUpdateDeleteDCRChemistCB() {
                                    @Override
                                    public void getInsertUpdateDeleteDCRChemistSuccessCB(int i) {
                                        chemistDetailsCV.setVisibility(View.GONE);
                                        Toast.makeText(context, "Chemist Visit removed successfully.", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void getInsertUpdateDeleteDCRChemistFailureCB(String string) {
                                        Toast.makeText(context, "There is a Problem in chemist visit details remove.", Toast.LENGTH_SHORT).show();
                                        Log.d("Chemist Remove", string);
                                    }
                                });
                                // The day-mode path deletes directly and then updates the card and
                                // shows the toast right away, without waiting for a callback.
                                if (isFromChemistDayVisit) {
                                    DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(ChemistModify.this);
                                    dcrChemistDayVisitRepository.deleteChemistVisits(dcrId,chemistId);
                                    // The chemist's code, region and name are packed into a
                                    // DCRDoctorVisit, because insertEDDeleteDoctor takes that
                                    // type.
                                    DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                                    dcrDoctorVisit.setDoctor_Code(dcrChemistVisit.getChemist_Code());
                                    dcrDoctorVisit.setRegion_Code(dcrChemistVisit.getRegionCode());
                                    dcrDoctorVisit.setDoctor_Name(dcrChemistVisit.getChemist_Name());
                                    digitalAssetRepository.insertEDDeleteDoctor(dcrDoctorVisit);
                                    // Removes digital asset rows for this chemist, region and DCR
                                    // date. The date is converted with the same dd-MMM-yyyy
                                    // pattern used for the e-detailing count.
                                    digitalAssetRepository.deleteDigitalAssetWithDateAndCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(ChemistModify.this), "dd-MMM-yyyy"),
                                            dcrChemistVisit.getChemist_Code(),dcrChemistVisit.getRegionCode());
                                    chemistDetailsCV.setVisibility(View.GONE);
                                    Toast.makeText(context, "Chemist Visit removed successfully.", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Doctor-visit mode deletes by DCR id, doctor visit id and the
                                    // row's DCR_Chemists_Id. The card is hidden later by the
                                    // success callback registered above.
                                    dCRChemistsVisitRepository.DeleteChemistVisitBasedOnChemistVisitId(dcrId, chemistId, dcr_Chemists_Id);
                                }
                            }
                        })
                        .setNegativeListener(context.getResources().getString(R.string.no), new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .build();
                dialog.show();
            }
        };
    }

    /**
     * Builds the Remove handler for a hospital card. Here visitId is the parameter, which shadows
     * the field of the same name.
     */
    View.OnClickListener handleHospitalRemoveClick(CardView chemistDetailsCV, int visitId, int dcrId) {
         return new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 iOSDialog dialog = new iOSDialogBuilder(context)
                         .setTitle("Alert")
                         .setSubtitle(" Do you want to remove this " + (privilegeUtil.GetPrivilegeValue(Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()).toLowerCase(Locale.US)) + "?")
                         .setBoldPositiveLabel(false)
                         .setCancelable(false)
                         .setSingleButtonView(false)
                         .setPositiveListener(context.getResources().getString(R.string.yes), new iOSDialogClickListener() {
                             @Override
                             public void onClick(iOSDialog dialog) {
                                 dialog.dismiss();
                                 hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(ChemistModify.this);
                                 // Deletes the visit together with its reference data, then
                                 // reloads from the repository, so the list is redrawn or the
                                 // container is hidden when nothing is left.
                                 hospitalVisitDetailsRepository.deleteHospitalVisitsAndReferenceData(dcrId, visitId);
                                 getDCRHospitalDayDetails();
                             }
                         })
                         .setNegativeListener(context.getResources().getString(R.string.no), new iOSDialogClickListener() {
                             @Override
                             public void onClick(iOSDialog dialog) {
                                 dialog.dismiss();
                             }
                         })
                         .build();
                 dialog.show();
             }
         };
    }

    /**
     * Opens the hospital edit screen. The selection is handed over through preferences, not intent
     * extras.
     */
    View.OnClickListener hospitalModifyClick(HospitalModel dCRHospitalVisit) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChemistModify.this, AddHospitalVisitsActivity.class);
                // A fresh HospitalModel carries only the identity and classification fields, so
                // visit-specific values in the row are not copied into it.
                HospitalModel hospital  = new HospitalModel();
                hospital.setHospital_Id(dCRHospitalVisit.getHospital_Id());
                hospital.setHospital_Name(dCRHospitalVisit.getHospital_Name());
                hospital.setRegion_Name(dCRHospitalVisit.getRegion_Name());
                hospital.setRegion_Code(dCRHospitalVisit.getRegion_Code());
                hospital.setLocal_Area(dCRHospitalVisit.getLocal_Area());
                hospital.setHospital_Classification(dCRHospitalVisit.getHospital_Classification());
                hospital.setHospital_Account_Number(dCRHospitalVisit.getHospital_Account_Number());
                PreferenceUtils.setSelectedHospitalObj(ChemistModify.this,hospital);
                // The visit id is stored next to the hospital so the edit screen is tied to this
                // visit and not a new one.
                PreferenceUtils.setDCRHospitalDayVisitId(ChemistModify.this,dCRHospitalVisit.getVisit_Id());
                startActivity(intent);
            }
        };
    }


    /**
     * Opens the right edit screen for a chemist card. Day mode hands over a Customer built from
     * the visit plus the visit id through preferences. Doctor-visit mode passes the visit object
     * itself as an intent extra.
     */
    View.OnClickListener handleModifyClick(DCRChemistVisit dcrChemistVisit) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromChemistDayVisit) {
                    Intent intent = new Intent(ChemistModify.this, AddChemistVisitsActivity.class);
                    Customer chemist = new Customer();
                    chemist.setCustomer_Code(dcrChemistVisit.getChemist_Code());
                    chemist.setCustomer_Name(dcrChemistVisit.getChemist_Name());
                    chemist.setRegion_Name(dcrChemistVisit.getRegionName());
                    chemist.setRegion_Code(dcrChemistVisit.getRegionCode());
                    chemist.setLocalArea(dcrChemistVisit.getLocalArea());
                    chemist.setSur_Name(dcrChemistVisit.getSur_Name());
                    chemist.setMDL_Number((dcrChemistVisit.getChemists_MDL_Number()));
                    chemist.setSpeciality_Name((dcrChemistVisit.getCv_Customer_Speciality()));
                    chemist.setBusiness_Category_Id(dcrChemistVisit.getBusiness_Category_Id());
                    chemist.setBusiness_Category_Name(dcrChemistVisit.getBusiness_Category_Name());
                    PreferenceUtils.setSelectedChemistObj(ChemistModify.this,chemist);
                    // This id is also the key getChemistRCPADoctors later uses to load RCPA
                    // entries for this visit.
                    PreferenceUtils.setDCRChemistDayChemistVisitId(ChemistModify.this,dcrChemistVisit.get_Id());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChemistModify.this, AddChemistActivity.class);
                    intent.putExtra("KEY_CHEMIST_OBJECT", dcrChemistVisit);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Builds one card per RCPA doctor entry of the current chemist-day visit. The Modify and
     * Remove handlers here are built inline for each row.
     */
    private void showChemistRCPADoctorDetailsLayout() {
        LinearLayout rcpaDoctorDetailsLayout = findViewById(R.id.chemist_details_layout);
        rcpaDoctorDetailsLayout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);;
        for (DCRChemsitDayRCPAOwn dcrChemistVisit : chemsitDayRCPAOwnList) {
            View view = layoutInflater.inflate(R.layout.activity_chemist_details_layout, null);
            CardView chemistDetailsCV = view.findViewById(R.id.chemist_details_cv);
            TextView chemistName = view.findViewById(R.id.chemist_name);
            TextView chemistDetails = view.findViewById(R.id.chemist_details);
            Button chemistDetailsRemove = view.findViewById(R.id.chemist_details_remove);
            Button chemistDetailsModify = view.findViewById(R.id.chemist_details_modify);

            // Empty MDL numbers and speciality names are replaced on the model itself, so the
            // object passed to the modify screen also carries NA. For example, an empty speciality
            // and MDL 123 are shown as "NA | 123".
            if (TextUtils.isEmpty(dcrChemistVisit.getCustomer_MDLNumber())) {
                dcrChemistVisit.setCustomer_MDLNumber("NA");
            }
            if (TextUtils.isEmpty(dcrChemistVisit.getCustomer_Speciality_Name())){
                dcrChemistVisit.setCustomer_Speciality_Name("NA");
            }
            chemistName.setText(dcrChemistVisit.getCustomer_Name());
            chemistDetails.setText(dcrChemistVisit.getCustomer_Speciality_Name()+" | "+dcrChemistVisit.getCustomer_MDLNumber());

            chemistDetailsModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChemistModify.this, ChemistRCPAModify.class);
                    // The entry is mapped onto a DCRDoctorVisit and stored in preferences. The
                    // original RCPA object is also sent as the TP_DOCTOR_OBJECT extra.
                    DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                    doctorVisit.setDoctor_Name(dcrChemistVisit.getCustomer_Name());
                    doctorVisit.setMDL_Number(dcrChemistVisit.getCustomer_MDLNumber());
                    doctorVisit.setDoctor_Code(dcrChemistVisit.getCustomer_Code());
                    doctorVisit.setSpeciality_Name(dcrChemistVisit.getCustomer_Speciality_Name());
                    doctorVisit.setCategory_Name(dcrChemistVisit.getCustomer_Category_Name());
                    PreferenceUtils.setSelectedChemistRCPADoctorObj(ChemistModify.this,doctorVisit);
                    // This flag is true in RCPA mode, so the modify screen receives
                    // Is_From_Field_Chemist_Visit set to true.
                    intent.putExtra("Is_From_Field_Chemist_Visit",isFromChemistDayModify);
                    intent.putExtra("TP_DOCTOR_OBJECT",dcrChemistVisit);
                    startActivity(intent);
                }
            });
            chemistDetailsRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ChemistModify.this);
                    alertDialogBuilder.setMessage("Do you want to remove?");
                    alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Entries are deleted by customer code when one exists, otherwise by
                            // customer name. If both are empty, nothing is deleted, the card stays
                            // and no toast is shown.
                            if (!TextUtils.isEmpty(dcrChemistVisit.getCustomer_Code())) {
                                dcrChemistDayRCPAOwnRepository.deleteChemistRCPAOwnList(PreferenceUtils.getDCRId(ChemistModify.this),PreferenceUtils.getDCRChemistDayChemistVisitId(ChemistModify.this),
                                        dcrChemistVisit.getProduct_Code(),dcrChemistVisit.getCustomer_Code(),dcrChemistVisit.getChemist_RCPA_OWN_Product_Id());
                                // Sets the result before the card is hidden, so the caller sees a
                                // change whichever match was used.
                                setResult(CHEMIST_RCPA_DETAILS);
                                chemistDetailsCV.setVisibility(View.GONE);
                                Toast.makeText(context, "Removed successfully.", Toast.LENGTH_SHORT).show();
                            } else if(!TextUtils.isEmpty(dcrChemistVisit.getCustomer_Name())){
                                dcrChemistDayRCPAOwnRepository.deleteChemistRCPAOwnListWithDoctorName(PreferenceUtils.getDCRId(ChemistModify.this),PreferenceUtils.getDCRChemistDayChemistVisitId(ChemistModify.this),
                                        dcrChemistVisit.getProduct_Code(),dcrChemistVisit.getCustomer_Name(),dcrChemistVisit.getChemist_RCPA_OWN_Product_Id());
                                setResult(CHEMIST_RCPA_DETAILS);
                                chemistDetailsCV.setVisibility(View.GONE);
                                Toast.makeText(context, "Removed successfully.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Toast.makeText(getApplicationContext(), "You clicked on NO", Toast.LENGTH_SHORT).show();
                            hideAlertDialog();

                        }
                    });

                    // Cancel closes the whole screen with finish(), not only the dialog, unlike
                    // NO, which only dismisses it.
                    alertDialogBuilder.setNeutralButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Toast.makeText(getApplicationContext(), "You clicked on Cancel", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                    alertDialogBuilder.show();
                }
            });
            rcpaDoctorDetailsLayout.addView(view);
        }
    }

    /**
     * Add is always visible. Done is hidden in RCPA mode, which returns through back navigation
     * instead.
     */
    @Override
        public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_modify, menu);
           MenuItem add = menu.findItem(R.id.add);
           MenuItem done = menu.findItem(R.id.done);
           if(isFromChemistDayModify){
               add.setVisible(true);
               done.setVisible(false);
           }else {
               add.setVisible(true);
               done.setVisible(true);
           }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.done:
                // Day chemist and hospital modes return to FieldRCPA with CLEAR_TOP, which removes
                // the screens above it. Doctor-visit mode opens the doctor visit details list.
                if (isFromChemistDayVisit || isFromHospitalDayModify) {
                    Intent intent = new Intent(ChemistModify.this, FieldRCPA.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, AddDoctorVisitDetailsListActivity.class);
                    startActivity(intent);
                }
                return true;
                case R.id.add:
                    // RCPA mode adds a doctor through the doctor list with both RCPA extras. The
                    // hospital and chemist modes share the same addAccompanist flow.
                    if(isFromChemistDayModify){
                        Intent chemistRCPAIntent = new Intent(this,DoctorsListActivity.class);
                        chemistRCPAIntent.putExtra("Is_From_Field_Chemist_Visit",true);
                        chemistRCPAIntent.putExtra("base_rcpa",true);
                        startActivity(chemistRCPAIntent);
                    } else if(isFromHospitalDayModify){
                        addAccompanist();
                    }else {
                        addAccompanist();
                    }
                    return true;
                case android.R.id.home:
                    onBackPressed();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);

            }
        }

    /**
     * Chooses the picker for adding a chemist or hospital. The accompanist list opens only when
     * the DCR has accompanists and the SHOW_ACCOMPANISTS_DATA privilege includes CHEMIST;
     * otherwise the chemist list opens. Every path passes the rows already shown so the picker
     * knows what is selected.
     */
    private void addAccompanist() {
        if(new DCRHeaderRepository(this).getAccompanistCount(DCRId)>0) {
            showAccompanistChemist = new PrivilegeUtil(context).GetPrivilegeValue(Previlage.SHOW_ACCOMPANISTS_DATA.name());
            if (showAccChemistValidation()) {
                Intent intent = new Intent(this, AccompanistListActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                intent.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayModify);
                if (isFromHospitalDayModify) {
                    // Only one list is sent, picked by mode. The hospital list is used in hospital
                    // mode and the chemist list in every other mode.
                    intent.putExtra("selectedHospital", (Serializable) dcrHospitalVisitList);
                }  else {
                    intent.putExtra("selectedChemist", (Serializable) dcrChemistVisitList);
                }
                startActivity(intent);
            }else{
                Intent intent = new Intent(this, ChemistListActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
                intent.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayModify);
                if (isFromHospitalDayModify) {
                    intent.putExtra("selectedHospital", (Serializable) dcrHospitalVisitList);
                }  else {
                    intent.putExtra("selectedChemist", (Serializable) dcrChemistVisitList);
                }
                startActivity(intent);
            }

        }else{
            Intent intent = new Intent(this, ChemistListActivity.class);
            if (isFromHospitalDayModify) {
                intent.putExtra("selectedHospital", (Serializable) dcrHospitalVisitList);
            }  else {
                intent.putExtra("selectedChemist", (Serializable) dcrChemistVisitList);
            }
            intent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
            intent.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalDayModify);
            startActivity(intent);
        }
    }

    /**
     * Returns true when any comma-separated item of the privilege value equals CHEMIST, ignoring
     * case. For example, DOCTOR,chemist gives true. Items are not trimmed, so "DOCTOR, CHEMIST"
     * gives false. A null or empty value also gives false.
     */
    public boolean showAccChemistValidation() {
        if(!TextUtils.isEmpty(showAccompanistChemist)){
            String[] chemistAcComp = showAccompanistChemist.split(",");
            for (int i = 0; i < chemistAcComp.length; i++) {
                String accompanistType = chemistAcComp[i];
                if("CHEMIST".equalsIgnoreCase(accompanistType)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and closes this screen; then a destination chosen
        // by mode is started.
        super.onBackPressed();
        if(isFromChemistDayModify){
            // RCPA mode goes back to the chemist visit screen with CLEAR_TOP, so the RCPA screens
            // opened above it are removed.
            Intent intent = new Intent(this, AddChemistVisitsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }else if(isFromChemistDayVisit || isFromHospitalDayModify){
            Intent intent = new Intent(ChemistModify.this, FieldRCPA.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, AddDoctorVisitDetailsListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
