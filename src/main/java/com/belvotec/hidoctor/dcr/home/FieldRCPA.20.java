package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DivisionDetailRepository;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.DivisionDetail;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity screen for field RCPA. It checks the tour-plan pre-filled DCR data (accompanists, CP,
 * SFC routes) and lists every problem it finds in one dialog.
 */
public class FieldRCPA extends RootActivity {


    private DCRHeaderRepository dcrHeaderRepository;
    String dcrDate = "";
    List<Accompanist> accompanistList = new ArrayList<>();
    final Context context = this;
    private CampaignPlannerRepository campaignPlannerRepository;
    ArrayList<String> alertList = new ArrayList<>();
    AccompanistRepository accompanistRepository;
    boolean accompanistAdded = false;
    public List<DCRHeader> dcrHeaderList;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    TextView stepper_tv_workTime;
    CardView workTime_details_cv;
    LinearLayout workTime_action_buttons_Ll;
    LinearLayout workTime_header;

    /**
     * Picks the form mode from the divisions for the given date: 2 when the line of business is 2,
     * 99 when the first two divisions differ, otherwise 1. An empty list gives 1, and only the
     * first two entries are compared. A non-numeric line of business throws NumberFormatException.
     */
    private int getFormMode(String todayDate) {
        List<DivisionDetail> divisionDetailList = new ArrayList<DivisionDetail>();
        int mode = 1;
        DivisionDetailRepository divisionDetailRepository = new DivisionDetailRepository(FieldRCPA.this);
        divisionDetailList = divisionDetailRepository.getDivisionDetails(todayDate);
        if(divisionDetailList.size()==1){
            if(Integer.parseInt(divisionDetailList.get(0).getLine_Of_Buisiness())==2){
                mode = 2;
            }else{
                mode = 1;
            }
        }else if(divisionDetailList.size()>1){
            if(divisionDetailList.get(0).getLine_Of_Buisiness().equalsIgnoreCase(divisionDetailList.get(1).getLine_Of_Buisiness())){
                if(Integer.parseInt(divisionDetailList.get(0).getLine_Of_Buisiness())==2){
                    mode = 2;
                }
                else {
                    mode = 1;
                }
            }else {
                mode = 99;
            }
        }
        return  mode;
    }
    public void remarksDetailsSkip(View v) {
        // Assumes dcrHeaderList holds at least one header. The work-time step is reopened only
        // when its start or end time is still empty.
        if (TextUtils.isEmpty(dcrHeaderList.get(0).getStart_Time()) ||
                TextUtils.isEmpty(dcrHeaderList.get(0).getEnd_Time())
                ) {
            stepper_tv_workTime.setBackgroundResource(R.drawable.circle);
            workTime_details_cv.setVisibility(View.GONE);
            workTime_action_buttons_Ll.setVisibility(View.VISIBLE);
            workTime_header.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the AUTO_SYNC_ENABLED_FOR privilege lists "DCR" among its
     * comma-separated values. The match ignores case, but the parts are not trimmed, so " DCR"
     * does not match.
     */
    public boolean checkAutoSyncEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(FieldRCPA.this);
        String AutoSyncEnabledOption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.AUTO_SYNC_ENABLED_FOR.name());
        if (!TextUtils.isEmpty(AutoSyncEnabledOption)) {
            String[] autoSyncValueArray = AutoSyncEnabledOption.split(",");
            for (String value : autoSyncValueArray) {
                if(value.equalsIgnoreCase("DCR")){
                    return true;
                }
            }
        } else if (TextUtils.isEmpty(AutoSyncEnabledOption)) {
        }
        return false;
    }

    /**
     * purpose : common function which executes multiple TP pre fill based sfc validations in common place
     */
    private void checkTPPreFillDatas() {
        // Starts a fresh list on every call, so alerts from an earlier run are not shown again.
        alertList = new ArrayList<>();

        // To get accompanist old and new details
        if (accompanistList != null && accompanistList.size() > 0) {
            // Compares the name at TP time with the current one. "VACANT" and "NOT_ASSIGNED" count
            // as empty, and the match ignores case. When both old and new are empty, no alert is
            // added.
            for (Accompanist accompanist : accompanistList) {
                if ((accompanist.getOld_User_Name().equalsIgnoreCase("VACANT") || accompanist.getOld_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))
                        && !accompanist.getNew_User_Name().equalsIgnoreCase("VACANT") && !accompanist.getNew_User_Name().equalsIgnoreCase("NOT_ASSIGNED")) {
                    alertList.add("During the TP creation," + accompanist.getRegion_Name() +
                            " was VACANT and " + accompanist.getNew_User_Name() + " has been assigned to this region recently." +
                            " However, this call is marked as an independent call. You may modify it.");
                } else if ((!accompanist.getOld_User_Name().equalsIgnoreCase("VACANT") && !accompanist.getOld_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))
                        && (accompanist.getNew_User_Name().equalsIgnoreCase("VACANT") || accompanist.getNew_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))
                ) {
                    alertList.add("During the TP creation," + " " + accompanist.getOld_User_Name() +
                            " was assigned to " + accompanist.getRegion_Name() + " region." +
                            " As of now, it is VACANT. Hence, it is assumed that you are using this" +
                            " region only for doctor visits (i.e. Independent Call).");
                } else if ((!accompanist.getOld_User_Name().equalsIgnoreCase("VACANT") && !accompanist.getOld_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))
                        && (!accompanist.getNew_User_Name().equalsIgnoreCase("VACANT") && !accompanist.getNew_User_Name().equalsIgnoreCase("NOT_ASSIGNED"))
                ) {
                    alertList.add("During the TP creation," + " " + accompanist.getOld_User_Name() +
                            " was assigned to " + accompanist.getRegion_Name() + " region." +
                            " However, " + accompanist.getNew_User_Name() + " has been assigned to this" +
                            " region recently." +
                            " Hence, it is assumed that you are accompanying " + accompanist.getNew_User_Name() + " for this doctor visits."
                    );
                }
            }
        }

        // To check whether one of the accompanists is disabled
        String currentDate = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
        List<String> accompanists = new ArrayList<>();
        accompanists = accompanistRepository.getRegionCodeFromAccompanistCheck(currentDate);
        // Raises the alert only when the check query finds region codes but the second query
        // returns none for the same date.
        if( accompanists.size() > 0){
            List<String> accompanistsStr = new ArrayList<>();
            accompanistsStr = accompanistRepository.getRegionCodeFromAccompanist(currentDate);
            if(accompanistsStr.size() <= 0){
                alertList.add("One of the accompanist is disabled.");
            }
        }
        // To check CP Validation of all CP's
        List<DCRHeader> dcrHeadersList = dcrHeaderList;
        String regionCodeStr = "";
        // Headers without a CP code are skipped. A CP whose region code or name is missing gets
        // the same invalid-CP alert as one that fails isValidCP.
        for (DCRHeader dcrHeader : dcrHeadersList) {
            if (!TextUtils.isEmpty(dcrHeader.getCP_Code())) {
                regionCodeStr = campaignPlannerRepository.getRegionCodeBasedOnCPCode(dcrHeader.getCP_Code());
                if (!TextUtils.isEmpty(regionCodeStr) && !TextUtils.isEmpty(dcrHeader.getCP_Name())) {
                    int isValidCP = campaignPlannerRepository.isValidCP(dcrHeader.getCP_Name(), regionCodeStr);
                    if (isValidCP < 1) {
                        // When accompanists were added, each message also suggests downloading
                        // their data, since the check may fail only because that data is absent.
                        if (accompanistAdded) {
                            alertList.add(getResources().getString(R.string.your_selected_cp_is_invalid) + " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
                        } else {
                            alertList.add(getResources().getString(R.string.your_selected_cp_is_invalid));
                        }
                    }
                } else {
                    if (accompanistAdded) {
                        alertList.add(getResources().getString(R.string.your_selected_cp_is_invalid) + " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
                    } else {
                        alertList.add(getResources().getString(R.string.your_selected_cp_is_invalid));
                    }
                }
            }
        }

        // The callback has to be registered before the fetch below so the result lands in
        // dcrTravelledPlacesList. A null result or a failure keeps whatever list was stored
        // before.
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {

            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaceses) {
                if (dcrTravelledPlaceses != null) {
                    dcrTravelledPlacesList = dcrTravelledPlaceses;

                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String Error) {
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(
                PreferenceUtils.getDCRId(this)
        );

        // To check SFC Validations
        SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesList, context, PreferenceUtils.getDCRId(context));

        if (! sfcValidtion.SFCDuplicateValidation()) {
            if (accompanistAdded) {
                alertList.add("Your selected work category is HQ. Hence you entered only one travelled places." +
                        " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
            } else {
                alertList.add("Your selected work category is HQ. Hence you entered only one travelled places.");
            }
        }
        if (! sfcValidtion.CheckHQCategory()) {
            if (accompanistAdded) {
                alertList.add("Your entered route is not available in your SFC master. " +
                        " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
            } else {
                alertList.add("Your entered route is not available in your SFC master. ");
            }
        }
        if (! sfcValidtion.ValidateSFCValid()) {
            if (accompanistAdded) {
                alertList.add("Your entered From Place and pre to place not matched. Please correct and proceed. " +
                        " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
            } else {
                alertList.add("Your entered From Place and pre to place not matched. Please correct and proceed. ");
            }
        }

        if (! sfcValidtion.IntermediateValidation()) {
            if (accompanistAdded) {
                alertList.add("Please complete your travelled places." +
                        " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
            } else {
                alertList.add("Please complete your travelled places.");
            }
        }
        if (!sfcValidtion.IntermediateAndCircleRoute()) {
            if (accompanistAdded) {
                alertList.add("You have entered more than one same travelled Places. Please remove one. " +
                        " \n or \n You need to download the accompanist data which you are entered in Tour Planner.");
            }
        }

        if (! sfcValidtion.checkSelectedSFCExpiredOrNot()) {
            if (accompanistAdded) {
                alertList.add("Your selected SFC has been expired." +
                        " \n or \n  You need to download the accompanist data which you are entered in Tour Planner.");
            } else {
                alertList.add("Your selected SFC has been expired.");
            }
        }


        // All alerts are gathered first and shown together in one dialog. Nothing is shown when
        // every check passes.
        if (alertList.size() > 0) {
            displayAlertDialog(alertList);
        }
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the Settings button, which opens the
     * system date settings.
     */
    public void showAutomaticTimeEnableAlert(){
        iOSDialogBuilder iosDialog = new iOSDialogBuilder(context);
        String title = "Alert";
        String subtitle = "Kindly enable the Automatic Date and Time Option under Date and Time settings to proceed.";
        iosDialog.setTitle(title)
                .setSubtitle(subtitle)
                .setBoldPositiveLabel(false)
                .setCancelable( false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        dialog.dismiss();
                        context.startActivity(intent);
                    }
                }).build().show();

    }

    /**
     * Shows each message as one row of a list inside the custom alert layout. The dialog closes
     * through the OK button or by cancelling.
     */
    private void displayAlertDialog(ArrayList<String> alertList)
    {
        final AlertDialog mAlertDialog;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FieldRCPA.this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.alert_dialog,null);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true);
        Context context = view.getContext();
        ListView alertListView = (ListView) view.findViewById(R.id.alert_list_view);
        final TextView okButton = (TextView) view.findViewById(R.id.ok);
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(context, alertList);
        alertListView.setAdapter(adapter);
        mAlertDialog = alertDialogBuilder.create();
        if(mAlertDialog != null && !mAlertDialog.isShowing()) {
            if(mAlertDialog.getWindow() != null) {
                // A transparent window background lets the custom layout's own background show in
                // place of the default dialog frame.
                mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            mAlertDialog.show();
        }

        // The listener is set after show(). It dismisses the dialog captured above, which is
        // created once per call.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(mAlertDialog!=null)
                    mAlertDialog.dismiss();
            }
        });
    }

    /**
     * Only passes the result on to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Shows each string as one row using list_item_master_data. The values list is the same
     * reference the caller passed in.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter(Context context, ArrayList<String> values) {

            // Passing -1 as the resource works because getView inflates its own row and never uses
            // the default layout.
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Every row is inflated fresh and convertView is not reused.
            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView txt_firstLine = (TextView) rowView.findViewById(R.id.firstLine);
            txt_firstLine.setText(values.get(position));
            return rowView;
        }
    }
    /**
     * Same row rendering as MySimpleArrayAdapter.
     */
    public class MySimpleArrayAdapter1 extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter1(Context context, ArrayList<String> values) {

            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView txt_firstLine = (TextView) rowView.findViewById(R.id.firstLine);

            txt_firstLine.setText(values.get(position));

            return rowView;
        }
    }
}
