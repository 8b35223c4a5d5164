/*
 * Lists the accompanists recorded for the current DCR, whose date and id come from preferences, as
 * cards that can be modified or removed, and lets new ones be added up to a limit of four.
 * onCreate loads the list through a DCRHeaderRepository callback and then builds one card per
 * accompanist in showAccompanistLayout. Removing an accompanist first asks for confirmation, then
 * deletes the data tied to its region and user (CP names, travelled places, signatures, doctor and
 * chemist visits and accompanist links) and the accompanist row itself, then reloads and redraws.
 * Modify and Add open AddAccompanistActivity, while back and Done return to FieldRCPA.
 */
package com.belvotec.hidoctor.dcr.header;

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

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DeleteDCR;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class AccompanistModify extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(AccompanistModify.class);

    /**
     * Alias for this activity, used wherever repositories and preference reads need a Context.
     */
    final Context context = this;

    TextView accompanistName, accompanistTime, accompanistCall;

    private static final String TABLE_DCR_ACCOMPANIST = "tran_DCR_Accompanist";

    // Select All Query
    public static final String SELECT_SQL = "SELECT  * FROM " + TABLE_DCR_ACCOMPANIST;

    /**
     * Stays null until onCreateOptionsMenu runs, which is why every Add-visibility toggle checks
     * it first.
     */
    private Menu mMenu;

    /**
     * Never set to true here; it is passed unchanged as the "accompanist_edit" extra when Add is
     * chosen.
     */
    boolean accompanistEditValue = false;
    String DCR_Date;
    /**
     * Read once in onCreate and used for the load; the remove confirmation reads the DCR id from
     * preferences again.
     */
    int DCRId;

    DCRHeaderRepository dcrHeaderRepository;
    List<DCRAccompanist> dcrAccompanistList;
    PrivilegeUtil mPrivilegeUtil;
    List<String> tempNameList;
    DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.accompanist_modify);
        // Any exception during setup is logged, and the screen stays with whatever had been drawn
        // before the failure.
        try {
            getSupportActionBar().setTitle("Accompanist List");
            DCR_Date = PreferenceUtils.getDCRDate(this);
            getSupportActionBar().setSubtitle("Field" + " | " + DCR_Date);
            DCRId = PreferenceUtils.getDCRId(context);
            dcrHeaderRepository = new DCRHeaderRepository(context);
            mPrivilegeUtil = new PrivilegeUtil(context);
            dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
            // The list is only assigned in the success callback, and the layout below iterates it.
            // So the load must come first. If it fails, the failure is logged and the list is set
            // to empty.
            GetDCRAccompanistDetails();
            showAccompanistLayout();
        } catch (Exception e) {
            LOG_TRACER.e("AccompanistModify", "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }


    /**
     * Registers the success and failure callbacks before issuing the request, so the repository
     * has somewhere to report when it answers.
     */
    private void GetDCRAccompanistDetails() {
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> accompanistList) {
                dcrAccompanistList = accompanistList;
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
                dcrAccompanistList = new ArrayList<>();
                LOG_TRACER.e("AccompanistModify", "GET_DCR_ACCOMPANIST", "", "", "Error : " + message, AccompanistModify.this);
            }
        });
        dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(DCRId);
    }

    /**
     * Rebuilds every card from the current list and re-applies the four-accompanist limit to the
     * Add menu item; it is called again after each removal.
     */
    public void showAccompanistLayout() {
        LinearLayout baseLayout = (LinearLayout) findViewById(R.id.accompanist_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With four or more accompanists Add is hidden, and with three or fewer it is shown; the
        // same limit is applied in onCreateOptionsMenu and in the Add handler.
        if(dcrAccompanistList != null && dcrAccompanistList.size() >= 4){
            if(mMenu != null && mMenu.findItem(R.id.add) != null){
                mMenu.findItem(R.id.add).setVisible(false);
            }
        }else {
            if (mMenu != null && mMenu.findItem(R.id.add) != null) {
                mMenu.findItem(R.id.add).setVisible(true);
            }
        }
        // Clears the previous cards first, so a redraw after a removal does not stack new cards
        // under the old ones.
        baseLayout.removeAllViews();

        for(DCRAccompanist accompanist : dcrAccompanistList) {
            // Inflating with a null parent drops the row root's layout attributes; addView then
            // gives it default LinearLayout params.
            View oneRowView = inflater.inflate(R.layout.accompanist_modify_details_layout,
                    null);
            List textViews = new ArrayList();

            CardView card = (CardView) oneRowView.findViewById(R.id.accompanist_list_cv1);
            TextView cardViewTV1 = (TextView) oneRowView.findViewById(R.id.cardView_tv_1);
            TextView cardViewTV2 = (TextView) oneRowView.findViewById(R.id.accompanist_Name);
            TextView cardViewTV3 = (TextView) oneRowView.findViewById(R.id.accompanist_detail);
            TextView cardViewTV4 = (TextView) oneRowView.findViewById(R.id.accompanist_Time);
            TextView cardViewTV5 = (TextView) oneRowView.findViewById(R.id.accompanist_Call);
            Button cvRemoveBtn = (Button) oneRowView.findViewById(R.id.accompanist_cv_remove);
            Button cvModifyBtn = (Button) oneRowView.findViewById(R.id.accompanist_edit);

            String accompanistName = accompanist.getAcc_Employee_Name();
            String accompanistStartTime = accompanist.getAcc_Start_Time();
            String accompanistEndTime = accompanist.getAcc_End_Time();
            int accompanistIsDoctor = accompanist.getIs_Only_For_Doctor();
            int accompanistDCRId = accompanist.getDCR_Accompanist_Id();
            String accompanistRegionCode = accompanist.getAcc_Region_Code();
            String accompangistUserCode = accompanist.getAcc_User_Code();
            String accompanistUserName = accompanist.getAcc_User_Name();

            // An empty employee name is replaced from the user type: "VACANT" gives "VACANT", and
            // either "NOT ASSIGNED" or "NOT_ASSIGNED" gives "NOT ASSIGNED"; any other type leaves
            // the name empty. The model is updated too, so the Modify extras later carry the
            // substituted name.
            if (TextUtils.isEmpty(accompanist.getAcc_Employee_Name())) {
                if (accompanist.getAcc_User_Type_Name().equalsIgnoreCase("VACANT")) {
                    accompanist.setAcc_Employee_Name("VACANT");
                    accompanistName = "VACANT";
                } else if (accompanist.getAcc_User_Type_Name().equalsIgnoreCase("NOT ASSIGNED")) {
                    accompanist.setAcc_Employee_Name("NOT ASSIGNED");
                    accompanistName = "NOT ASSIGNED";
                } else if (accompanist.getAcc_User_Type_Name().equalsIgnoreCase("NOT_ASSIGNED")) {
                    accompanist.setAcc_Employee_Name("NOT ASSIGNED");
                    accompanistName = "NOT ASSIGNED";
                }
            }

            // The icon shows the first character of the trimmed name in upper case, for example
            // "VACANT" gives "V"; a name that is still empty shows "N".
            if (!TextUtils.isEmpty(accompanistName)) {
                cardViewTV1.setText(String.valueOf(accompanistName.trim().charAt(0)).toUpperCase());
            } else {
                cardViewTV1.setText("N");
            }

            cardViewTV2.setText(accompanistName);

            cardViewTV3.setText(accompanist.getAcc_User_Name() + " | " + accompanist.getAcc_User_Type_Name() + " | " + accompanist.getAcc_RegionName());



            // "N.A - N.A" appears only when both times are empty; if just one is missing it is
            // printed as it stands, so a null start with end "11:00" shows "null - 11:00".
            if (TextUtils.isEmpty(accompanistStartTime) && TextUtils.isEmpty(accompanistEndTime)) {
                cardViewTV4.setText("N.A - N.A");
            } else {
                cardViewTV4.setText(accompanistStartTime + " - " + accompanistEndTime );
            }

            // A flag of 1 marks an independent call; any other value leaves the label blank.
            if (accompanistIsDoctor == 1) {
                cardViewTV5.setText("Independent Call");
            } else {
                cardViewTV5.setText("");
            }

            cvRemoveBtn.setText("REMOVE ACCOMPANIST");
            cvModifyBtn.setText("MODIFY");

            // Each listener captures this card's accompanist and its ids, so a click always acts
            // on the record the card was built from.
            cvModifyBtn.setOnClickListener(handleModifyClick(cvModifyBtn, accompanist));
            cvRemoveBtn.setOnClickListener(handleRemoveClick(cvRemoveBtn, card, accompanistDCRId, accompanistRegionCode, accompangistUserCode, accompanistUserName));

            // When the approved-TP-deviation preference is 1, the Remove button is hidden for an
            // accompanist that the tour planner prefilled for this DCR date, region and user (a
            // count above 0). The date goes through DateHelper.getDBFormat with the dd-MMM-yyyy
            // pattern before the lookup, and each card creates its own TourPlannerRepository.
            if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
                String selectedDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");

                int tpEntry = new TourPlannerRepository(this).isFromTPPreFillDate(selectedDate, accompanist.getAcc_Region_Code(), accompanist.getAcc_User_Code());
                if (tpEntry > 0) {
                    cvRemoveBtn.setVisibility(View.GONE);
                } else {
                    cvRemoveBtn.setVisibility(View.VISIBLE);
                }
            } else {
                cvRemoveBtn.setVisibility(View.VISIBLE);
            }
            baseLayout.addView(oneRowView);
        }
    }

    /**
     * Builds a confirmation dialog that explains what removal deletes, using the doctor and
     * chemist captions from privileges. YES runs the deletion, NO only hides the dialog, and
     * Cancel finishes the whole activity.
     */
    View.OnClickListener handleRemoveClick(Button btnEdit, CardView card, int dcrAccId, String accRegionCode, String dcrAccUserCode, String dcrAccUserName) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(AccompanistModify.this);
                builder.setMessage("You have trying to remove this accompanist from accompanist list. \n 1.If any visit of "
                        + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +" & "+
                                mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) +" that belongs to this accompanist or this region is available in this DCR,"
                                + "system will remove that " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +" & " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) +" visit from this DCR. "
                                + "\n 2. If you have marked this accompanist/region against any " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +" & " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) +" visit,the accompanist /region name will be removed."
                                + "\n3. The CP,SFC records and visit of " + mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) +" who belongs to this accompanist/region will also be removed.");

                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                            // Reads the DCR id from preferences at confirm time rather than from
                            // the DCRId field.
                            deleteAccompanistData(PreferenceUtils.getDCRId(context),accRegionCode,dcrAccId, dcrAccUserCode, dcrAccUserName);
                    }
                });

                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hideAlertDialog();
                    }
                });

                builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel closes the screen itself, not just the dialog.
                        finish();
                    }
                });

                builder.show();
            }
        };
    }

    /**
     * Deletes in a fixed order: CP names, travelled places, digital-sign records and
     * doctor-accompanist links for the region come first. Both visit lists are then read before
     * any visit is deleted, so the loops work from those two snapshots. Doctor visits go next,
     * then doctor-side accompanist rows, chemist visits and chemist-side accompanist rows, and
     * last the accompanist record itself by its own id.
     */
    private void deleteAccompanistData(int DCRId, String accompanistRegionCode, int accompanistDCRId, String accompanistUserCode, String accompanistUserName) {

        DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(this);
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        dcrHeaderRepository.deleteAccompanistCPName(DCRId,accompanistRegionCode);
        dcrHeaderRepository.deleteAccompanistTravelledPlaces(DCRId,accompanistRegionCode);
        // The signature records are matched by user code as well as region, under the DCR id read
        // from preferences.
        dcrDoctorVisitAttachmentsRepository.deleteCheckDigitalSignWith(PreferenceUtils.getDCRId(this),accompanistUserCode,accompanistRegionCode);
        dcrDoctorAccompanistRepository.deleteDoctorAccompanistWithRegionCode(DCRId,accompanistRegionCode);
        List<DCRDoctorVisit> doctorVisitAccompanists = dcrDoctorVisitRepository.getAccompanistDoctorsForDelete(DCRId, accompanistRegionCode);
        List<DCRChemistVisit> chemistVisitAccompanists = dcrChemistDayVisitRepository.getChemistDetailBasedOnRegionCode(DCRId, accompanistRegionCode);
        DeleteDCR deleteDCR = new DeleteDCR(context);

        for(DCRDoctorVisit accompanist : doctorVisitAccompanists) {
            deleteDCR.DeleteDoctorVisitDetailsBasedOnDCRIdAndVisitId(accompanist.getDCR_Id(),accompanist.getVisit_Id());
        }

        dcrChemistDayVisitRepository.DeleteDCRDoctorAccompanistBasedOnDCRIdAndRegionCode(DCRId, accompanistUserCode, accompanistUserName, accompanistRegionCode);

        // The chemist list is checked for null and empty before looping; the doctor list above is
        // iterated without a check.
        if(chemistVisitAccompanists != null && chemistVisitAccompanists.size() > 0) {
            for (DCRChemistVisit chemistAccompanist : chemistVisitAccompanists) {
                dcrChemistDayVisitRepository.deleteChemistVisits(chemistAccompanist.getDCR_Id(), chemistAccompanist.getCV_Visit_Id());
            }
        }

        dcrChemistDayVisitRepository.DeleteDCRChemistAccompanistBasedOnDCRIdAndRegionCode(DCRId, accompanistUserCode, accompanistUserName, accompanistRegionCode);

        dcrHeaderRepository.deleteDCRAccompanist(accompanistDCRId);

        Toast.makeText(context, "Accompanist removed successfully.", Toast.LENGTH_SHORT).show();
        // Reloading and then redrawing removes the card and recomputes whether Add is shown, since
        // the count may have dropped below four.
        GetDCRAccompanistDetails();
        showAccompanistLayout();


    }

    /**
     * The extras carry the record's id, names, user and region codes, type name, call flag and
     * times, read at click time. IS_FROM_MODIFY is set to true for this path; the Add menu path
     * does not set it.
     */
    View.OnClickListener handleModifyClick(Button btnEdit, final DCRAccompanist dcrAccompanists) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(AccompanistModify.this, AddAccompanistActivity.class);
                intent.putExtra("KEY_ACCOMPANIST_ID", dcrAccompanists.getDCR_Accompanist_Id());
                intent.putExtra("KEY_ACCOMPANIST_NAME", dcrAccompanists.getAcc_Employee_Name());
                intent.putExtra("KEY_ACCOMPANIST_USER_NAME", dcrAccompanists.getAcc_User_Name());
                intent.putExtra("KEY_ACCOMPANIST_USER_CODE", dcrAccompanists.getAcc_User_Code());
                intent.putExtra("KEY_ACCOMPANIST_REGION_CODE", dcrAccompanists.getAcc_Region_Code());
                intent.putExtra("KEY_ACCOMPANIST_USER_TYPE_NAME", dcrAccompanists.getAcc_User_Type_Name());
                intent.putExtra("KEY_ACCOMPANIST_CALL", dcrAccompanists.getIs_Only_For_Doctor());
                intent.putExtra("KEY_FROM_TIME", dcrAccompanists.getAcc_Start_Time());
                intent.putExtra("KEY_TO_TIME", dcrAccompanists.getAcc_End_Time());
                intent.putExtra("IS_FROM_MODIFY", true);
                startActivity(intent);
            }
        };
    }

    private void showAccompanist() {
        String employeeName = dcrAccompanistList.get(0).getAcc_Employee_Name();
        String accompanistCallValue = String.valueOf(dcrAccompanistList.get(0).getIs_Only_For_Doctor());
        String accompanistStartTime = dcrAccompanistList.get(0).getAcc_Start_Time();
        String accompanistEndTime  = dcrAccompanistList.get(0).getAcc_End_Time();

        accompanistName.setText(employeeName);

        accompanistTime.setText(accompanistStartTime+" - "+accompanistEndTime);

        accompanistCall.setText(accompanistCallValue);
    }

    /**
     * Stores the menu so later redraws can toggle Add, and applies the same four-accompanist rule
     * here in case the list loaded before the menu existed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_modify, menu);

        mMenu = menu;

        if (dcrAccompanistList != null && dcrAccompanistList.size() >= 4) {
            if (mMenu != null && mMenu.findItem(R.id.add) != null) {
                mMenu.findItem(R.id.add).setVisible(false);
            }

        } else {
            if (mMenu != null && mMenu.findItem(R.id.add) != null) {
                mMenu.findItem(R.id.add).setVisible(true);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Done leaves through onBackPressed just like the home button, so it also returns to
            // FieldRCPA.
            case R.id.done:
                onBackPressed();
                deleteAccompanist();

                return true;

            case R.id.add:

                // A null list still allows Add; at four or more, a message is shown instead of
                // opening the add screen.
                if (dcrAccompanistList == null || dcrAccompanistList.size() < 4) {
                    Intent i = new Intent(this, AddAccompanistActivity.class);
                    i.putExtra("accompanist_edit", accompanistEditValue);
                    startActivity(i);
                } else {
                    showMessagebox(this, "You can add only 4 accompanist.", null, true);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * super finishes this activity, then FieldRCPA is started with CLEAR_TOP, so an existing
     * FieldRCPA in the task is brought forward and the activities above it are cleared.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, FieldRCPA.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    private void deleteAccompanist() {

    }
}
