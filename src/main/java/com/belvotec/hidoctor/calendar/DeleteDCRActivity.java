/*
 * Lists the user's DCR entries filtered by status code and deletes a chosen one after
 * confirmation, a session check and a server check. onCreate starts with all four status codes 0
 * to 3, turns them into strings and asks DCRHeaderRepository for matching headers; its callback
 * rebuilds one card per header in mLayout. Tapping a card opens a confirmation dialog; on Delete
 * the session is verified, and once isBatchDownloaded is true the server's count decides whether
 * the DCR and its geo-location, calendar and travel-tracking data for that date are removed
 * locally. The filter dialog is built once and reused, and applying it rewrites filterListValue
 * before the list is reloaded.
 */
package com.belvotec.hidoctor.calendar;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DeleteDCR;
import com.belvotec.hidoctor.db.GeoLocationRepository;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeleteDCRActivity extends RootActivity
{
    CustomFontTextView closeDialog, filterDialog;
    TextView emptyTextview;
    /**
     * Own copy of the last non-empty result; cleared when a reload returns nothing, and read by
     * showFilterOptionPopup to pre-tick the status checkboxes.
     */
    List<DCRHeader> dcrHeaderList;
    DCRDoctorVisitRepository dcrDoctorVisitRepository;
    /**
     * Gate for deletion: set true in updateDcrDates when batch validation is not required, or in
     * onActivityResult after the product data download returns. While false, a confirmed delete
     * shows the download prompt instead of deleting.
     */
    boolean isBatchDownloaded = false;
    UserRepository userRepository;
    View emptyDeleteDCRView;
    /**
     * Replaced on every showProgressDialog call and null until the first delete attempt, which is
     * why callers check for null before dismissing.
     */
    ProgressDialog mProgressDialog;


    /**
     * The activity itself, so the casts to Activity in the listeners always succeed.
     */
    final Context context = this;
    LinearLayout mLayout;

    /**
     * Rebuilt on each convertFilterValueIntToString call; the returned list is this same object.
     */
    List<String> convertedFilteredList;
    Dialog filterOptionDialog;
    /**
     * The four status codes; the checkbox mapping in showFilterOptionPopup is 0 unapproved, 1
     * applied, 2 approved, 3 draft.
     */
    Integer[] filterArrayValue = {0, 1, 2, 3};
    /**
     * Status codes currently selected; after the filter is applied they are always in ascending
     * order.
     */
    List<Integer> filterListValue;
    View appliedView;
    View approvedView;
    View draftView;
    View unapprovedView;
    CheckBox appliedChkbox;
    CheckBox approvedChkbox;
    CheckBox draftChkbox;
    CheckBox unapprovedChkbox;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.delete_dcr_activity);
        mLayout = (LinearLayout) findViewById(R.id.deleteDCRStatus);
        emptyDeleteDCRView = findViewById(R.id.delete_dcr_empty_view);
        emptyTextview = (CustomFontTextView) findViewById(R.id.emptytextview);
        // Starting with all four codes makes the first load list DCRs of every status, so parm
        // becomes ["0","1","2","3"].
        filterListValue = new ArrayList<Integer>(Arrays.asList(filterArrayValue));
        dcrDoctorVisitRepository = new DCRDoctorVisitRepository(DeleteDCRActivity.this);
        // Must run before any filter popup or delete confirmation, since both use the dialog views
        // and userRepository created there.
        intilizeFilterView();
        List<String> parm = convertFilterValueIntToString();
        Log.d("parm >>>>>> oncreate", new Gson().toJson(parm));
        showDeleteDCRDates(parm);
    }

    /**
     * Intilize views for filter pop up
     */
    private void intilizeFilterView()
    {
        userRepository = new UserRepository(DeleteDCRActivity.this);
        // Built once and reused, so checkbox ticks persist between openings except where
        // showFilterOptionPopup overwrites them.
        filterOptionDialog = new Dialog(context);
        filterOptionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterOptionDialog.setContentView(R.layout.filter_item_menu);
        appliedView = filterOptionDialog.findViewById(R.id.appliedlayout);
        approvedView = filterOptionDialog.findViewById(R.id.approvedlayout);
        draftView = filterOptionDialog.findViewById(R.id.draftlayout);
        unapprovedView = filterOptionDialog.findViewById(R.id.unapprovedlayout);

        appliedChkbox = (CheckBox) filterOptionDialog.findViewById(R.id.appliedChkbox);
        approvedChkbox = (CheckBox) filterOptionDialog.findViewById(R.id.approvedChkbox);
        draftChkbox = (CheckBox) filterOptionDialog.findViewById(R.id.draftChkbox);
        unapprovedChkbox = (CheckBox) filterOptionDialog.findViewById(R.id.unapprovedChkbox);
        closeDialog = (CustomFontTextView) filterOptionDialog.findViewById(R.id.close);
        filterDialog = (CustomFontTextView) filterOptionDialog.findViewById(R.id.filter);
    }


    /**
     * This method is used for set the delete DCR dates.
     *
     * @param convertedString
     */
    private void showDeleteDCRDates(List<String> convertedString)
    {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(DeleteDCRActivity.this);
        // The callback is registered before getDeleteDCRs is called, and results arrive only
        // through it; each call uses a new repository.
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB()
        {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrlist)
            {
                if(dcrlist != null && dcrlist.size() > 0)
                {
                    Log.d("Delete DCR List Size:", dcrlist.size() + "");
                    // The ArrayList constructor copies the repository's list, so the later clear()
                    // affects only this activity's copy.
                    DeleteDCRActivity.this.dcrHeaderList = new ArrayList<>(dcrlist);
                    mLayout.setVisibility(View.VISIBLE);
                    emptyDeleteDCRView.setVisibility(View.GONE);
                    updateDcrDates(dcrHeaderList);
                }
                else
                {
                    // INVISIBLE hides the old cards without removing them from mLayout. Clearing
                    // dcrHeaderList makes the next filter popup untick all four checkboxes.
                    mLayout.setVisibility(View.INVISIBLE);
                    emptyDeleteDCRView.setVisibility(View.VISIBLE);
                    if (dcrHeaderList != null)
                    {
                        dcrHeaderList.clear();
                    }
                }
            }

            // On failure the screen keeps whatever it was showing.
            @Override
            public void getDCRHeaderFailureCB(String msg)
            {
            }
        });

        dcrHeaderRepository.getDeleteDCRs(convertedString);
    }

    /**
     * This method is used for creating delete DCR dates dynamically.
     *
     * @param dcrHeaderList
     */
    private void updateDcrDates(List<DCRHeader> dcrHeaderList)
    {
        Log.d("parm dcrHeaderList", new Gson().toJson(dcrHeaderList));
        if(mLayout != null)
        {
            // Old cards are removed so each reload replaces the list instead of appending to it.
            mLayout.removeAllViews();
        }
        for (DCRHeader dcrHeaderObj : dcrHeaderList)
        {
            Log.d("DCRFlag", "Delete DCR Flag : " + dcrHeaderObj.getFlag());
            Log.d("DCRStatus", "Delete DCR Status : " + dcrHeaderObj.getDCR_Status());
            // Flag and status are passed as display names; createView picks the icon by comparing
            // the flag name text.
            createView(dcrHeaderObj.getDCR_Actual_Date(), AppUtil.getFlagName(dcrHeaderObj.getFlag()), AppUtil.getdcrStatusName(dcrHeaderObj.getDCR_Status()),dcrHeaderObj.getDCR_Id());
        }

        // Runs after every non-empty load, so while the privilege is "YES" the download prompt
        // appears on each reload, even after a download has set isBatchDownloaded.
        if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.BATCH_VALIDATION_REQUIRED.name()).equalsIgnoreCase("YES"))
        {
            checkBatcHValidationRequried();
        }
        else
        {
            isBatchDownloaded = true;
        }
    }

    private void createView(String dcrActualDate, String dcrFlag, String dcrStatus,int dcrID)
    {
        // attachToRoot is false so the card gets mLayout's layout params but is added explicitly
        // at the end of createView.
        View itemView = getLayoutInflater().inflate(R.layout.delete_dcr_info, mLayout, false);
        CardView deleteDCRCv = (CardView) itemView.findViewById(R.id.delete_dcr_cv);
        TextView dcrActualDateTv = (TextView) itemView.findViewById(R.id.txt_dcrDate);
        TextView dcrFlagTv = (TextView) itemView.findViewById(R.id.txt_flag);
        TextView dcrStatusTv = (TextView) itemView.findViewById(R.id.txt_status);
        ImageView deleteIv = (ImageView) itemView.findViewById(R.id.iv_delete_dcr);
        ImageView iv_delete_dcr_flag = (ImageView) itemView.findViewById(R.id.iv_delete_dcr_flag);

        // The delete path reads this displayed text back and parses it as "dd-MMM-yyyy", so the
        // display format and that pattern must agree.
        dcrActualDateTv.setText(DateHelper.getDisplayFormat(dcrActualDate, "yyyy-MM-dd"));
        dcrFlagTv.setText(dcrFlag);
        dcrStatusTv.setText(dcrStatus);
        // The whole card is the click target; the listener captures this card's own views and id,
        // so the dialog and delete act on this row only.
        deleteDCRCv.setOnClickListener((handleDeleteIvClick(deleteIv, deleteDCRCv, dcrActualDateTv, dcrFlagTv,dcrID)));


        // Any flag name other than "Field" or "Attendance" gets the leave icon.
        if (dcrFlag.equals("Field"))
        {
            iv_delete_dcr_flag.setImageResource(R.mipmap.ic_floating_field);
        }
        else if (dcrFlag.equals("Attendance"))
        {
            iv_delete_dcr_flag.setImageResource(R.mipmap.ic_floating_attendance);
        }
        else
        {
            iv_delete_dcr_flag.setImageResource(R.mipmap.ic_floating_leave);
        }

        mLayout.addView(itemView);
    }

    /**
     * Builds the click listener that asks for confirmation and then deletes the DCR.
     *
     * @param deleteIv
     * @param deleteDCRCv
     * @param dcrActualDateTv
     * @param dcrFlagTv
     * @return
     */
    View.OnClickListener handleDeleteIvClick(final ImageView deleteIv, final CardView deleteDCRCv, final TextView dcrActualDateTv, final TextView dcrFlagTv,final int dcrID)
    {
        // Nothing is deleted on tap: the listener only opens a dialog, and deletion starts from
        // its positive button.
        return new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Activity activity = (Activity) context;
                // Not cancellable, so the user must press Delete or Cancel; the message is built
                // from the card's displayed date and flag text.
                new FancyAlertDialog.
                        Builder(activity).setTitle("Delete DCR").setBackgroundColor(Color.parseColor("#f44336")).setMessage("Are you sure you want to delete DCR of " + dcrActualDateTv.getText().toString() + "  -  " + dcrFlagTv.getText().toString() + " ?").setNegativeBtnText("Cancel").setPositiveBtnBackground(Color.parseColor("#f44336")).setPositiveBtnText("Delete").setNegativeBtnBackground(Color.parseColor("#FFA9A7A8")).setAnimation(Animation.SLIDE).isCancellable(false).setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible).OnPositiveClicked(new FancyAlertDialogListener()
                {
                    @Override
                    public void OnClick(String value)
                    {
                        // The listener on the shared userRepository is replaced on each
                        // confirmation, so only the most recently confirmed card is acted on.
                        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener()
                        {
                            @Override
                            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList)
                            {
                                // A non-empty user list is taken as a valid session; an empty or
                                // null list shows the authentication failure message.
                                if (userList != null && userList.size() > 0)
                                {
                                    // Guards against showing a dialog from an activity that is
                                    // already finishing.
                                    if (!((Activity) context).isFinishing())
                                    {
                                        showProgressDialog();
                                    }
                                    // Without the batch data the spinner is closed and the
                                    // download prompt shown; the user must confirm the delete
                                    // again after returning.
                                    if (isBatchDownloaded)
                                    {
                                        // The flag name is turned back into its number, and the
                                        // date goes on as displayed text.
                                        deleteDCRBasedOnCountFromAPI(deleteDCRCv, dcrActualDateTv.getText().toString(), AppUtil.getFlagNumber(dcrFlagTv.getText().toString()),dcrID);
                                    }
                                    else
                                    {
                                        if (mProgressDialog != null)
                                        {
                                            dismissProgressDialog();
                                        }
                                        checkBatcHValidationRequried();
                                    }
                                }
                                else
                                {
                                    showMessagebox(DeleteDCRActivity.this, "Authentication Failed. Please check and retry.", null, true);
                                }
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message)
                            {
                                AppUtil.userAuthenticationDialog(DeleteDCRActivity.this, message);
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message)
                            {
                                AppUtil.userAuthenticationPasswordDialog(DeleteDCRActivity.this, message);
                            }

                            @Override
                            public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMsg)
                            {
                                Toast.makeText(DeleteDCRActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        });

                        // The session check is only sent with a network connection; offline, the
                        // confirmed tap ends silently with no spinner or message.
                        if (NetworkUtils.isNetworkAvailable(DeleteDCRActivity.this))
                        {
                            userRepository.checkUserExistsWithSessionID();
                        }
                    }
                }).OnNegativeClicked(new FancyAlertDialogListener()
                {
                    @Override
                    public void OnClick(String value)
                    {

                    }
                }).build();
            }
        };
    }

    /**
     * Asks the user to download the product data when batch validation is required.
     */
    private void checkBatcHValidationRequried()
    {
        // Single-button prompt; the extra marks the launch as coming from this screen, and request
        // code 101 must match the check in onActivityResult.
        new iOSDialogBuilder(context).setTitle("Alert").setSubtitle("Batch validation is required for you." + "So Kindly download the User Product Data.").setBoldPositiveLabel(false).setCancelable(true).setSingleButtonView(true).setSinglePositiveListener("Download Product Data", new iOSDialogClickListener()
        {
            @Override
            public void onClick(iOSDialog dialog)
            {
                dialog.dismiss();

                Intent intent = new Intent(DeleteDCRActivity.this, MasterDataDownload.class);
                intent.putExtra(getResources().getString(R.string.is_From_DeleteDCR), true);
                startActivityForResult(intent, 101);
            }
        }).build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        //retrieve result
        if (requestCode == 101)
        {
            // resultCode is not examined, so returning from the download screen by any means
            // enables deletion.
            isBatchDownloaded = true;
        }
    }

    /**
     * Asks the server whether the DCR of the given date can be deleted and, if so, deletes it locally.
     *
     * @param deleteDCRCv
     * @param dcrActualDate
     * @param flag
     */
    private void deleteDCRBasedOnCountFromAPI(final CardView deleteDCRCv, final String dcrActualDate, final int flag,final int dcrID)
    {
        // Fresh repositories per attempt; the callback must be registered before
        // getDeleteDCRFromAPI is called.
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        final GeoLocationRepository geoLocationRepository = new GeoLocationRepository(context);
        dcrHeaderRepository.SetDeleteDCRCB(new DCRHeaderRepository.GetDeleteDCRCB()
        {
            @Override
            public void getDeleteDCRSuccessCB(int deleteDCRCount)
            {
                if (mProgressDialog != null)
                {
                    dismissProgressDialog();
                }
                Log.d("DeleteDCRCount", "Delete DCR Count is: " + deleteDCRCount);
                // A count of 0 means the server allows the delete; any other count only shows
                // delete_dcr_msg and changes nothing locally.
                if (deleteDCRCount == 0)
                {
                    DeleteDCR deleteDCR = new DeleteDCR(context);
                    // Removes the DCR locally by its id, while the other repositories below are
                    // keyed by date.
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(dcrID);

                    // The displayed date is converted once to DB format, and that value keys the
                    // geo-location, calendar and travel-tracking cleanup and the stored tracker
                    // date comparison.
                    String dbFormat = DateHelper.getDBFormat(dcrActualDate, "dd-MMM-yyyy");
                    geoLocationRepository.deleteDeviceDetailsWithDate(dbFormat);
                    updateCalendarDates(dbFormat);
                    TravelTrackingRepository trackingRepository = new TravelTrackingRepository(context);
                    // Travel-tracking status is removed only for this date and flag number, so
                    // another activity type on the same day keeps its tracking.
                    trackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(dcrActualDate, "dd-MMM-yyyy"), flag);
                    stopTravelTracking(dbFormat, flag);
                    // The card is hidden instead of reloading the list, so dcrHeaderList still
                    // holds the deleted header and can still tick its status in the filter popup.
                    deleteDCRCv.setVisibility(View.GONE);

                    if (!((Activity) context).isFinishing())
                    {
                        showMessagebox(DeleteDCRActivity.this, "Selected DCR has been deleted successfully.", null, true);
                    }

                }
                else
                {
                    if (!((Activity) context).isFinishing())
                    {
                        showMessagebox(DeleteDCRActivity.this, getResources().getString(R.string.delete_dcr_msg), null, false);
                    }
                }

            }

            @Override
            public void getDeleteDCRFailureCB(String msg)
            {
                // On failure the spinner is closed if one exists and no local data is touched.
                if (mProgressDialog != null)
                {
                    dismissProgressDialog();
                }
                if (!((Activity) context).isFinishing())
                {
                    showMessagebox(DeleteDCRActivity.this, "Selected DCR could not be deleted. Please try again.", null, false);
                }
            }
        });

        // The server is asked by company code, user code, displayed date text and flag number.
        dcrHeaderRepository.getDeleteDCRFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), dcrActualDate, flag);
    }

    /**
     * This method is used to stop travel tracking.
     *
     * @param dcrActualDate
     * @param flag
     */
    private void stopTravelTracking(String dcrActualDate, int flag)
    {
        // Stored tracking state is cleared only when the privilege is "YES", the stored tracker
        // date equals the deleted DCR's date (ignoring case), and the flag matches the activity: 2
        // with "A" or 1 with "F". Deleting a flag 1 DCR while the stored flag is "A" leaves both
        // preferences untouched.
        if (new PrivilegeUtil(DeleteDCRActivity.this).GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES"))
        {
            if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackerDate(this)) && PreferenceUtils.getTravelTrackerDate(this).equalsIgnoreCase(dcrActualDate))
            {
                if (flag == 2 && !TextUtils.isEmpty(PreferenceUtils.getTravelTrackingActivityFlag(this)) && PreferenceUtils.getTravelTrackingActivityFlag(this).equalsIgnoreCase("A"))
                {
                    PreferenceUtils.setTravelTrackerDate(this, "");
                    PreferenceUtils.setTravelTrackingActivityFlag(this, "");
                }
                else if (flag == 1 && !TextUtils.isEmpty(PreferenceUtils.getTravelTrackingActivityFlag(this)) && PreferenceUtils.getTravelTrackingActivityFlag(this).equalsIgnoreCase("F"))
                {
                    PreferenceUtils.setTravelTrackerDate(this, "");
                    PreferenceUtils.setTravelTrackingActivityFlag(this, "");
                }
            }
        }
    }

    /**
     * This method is used for update calendar dates.
     *
     * @param dcrActualDate
     */
    private void updateCalendarDates(String dcrActualDate)
    {
        // Takes the DB-format date produced in deleteDCRBasedOnCountFromAPI.
        DCRCalendarRepository calendarRepository = new DCRCalendarRepository(this);
        calendarRepository.updateCalendarData(dcrActualDate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter_icon, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        switch (id)
        {
            // Opens the filter dialog, which can only work once onCreate has run
            // intilizeFilterView.
            case R.id.filter_Icon:
                showFilterOptionPopup();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // After the default back handling, CalendarActivity is started explicitly, so leaving this
        // screen always lands on the calendar.
        super.onBackPressed();
        Intent intent = new Intent(DeleteDCRActivity.this, CalendarActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Show the filter options
     */
    private void showFilterOptionPopup()
    {
        // Ticks the boxes for statuses present in the current list but never unticks any, so a box
        // ticked earlier stays ticked; with statuses 1 and 3 loaded, applied and draft get ticked
        // and earlier ticks remain.
        if (dcrHeaderList != null && dcrHeaderList.size() > 0)
        {
            for (DCRHeader dcrhead : dcrHeaderList)
            {
                if (appliedChkbox != null && approvedChkbox != null && draftChkbox != null && unapprovedChkbox != null)
                {
                    if (dcrhead.getDCR_Status() == 1)
                    {
                        appliedChkbox.setChecked(true);
                    }
                    else if (dcrhead.getDCR_Status() == 2)
                    {
                        approvedChkbox.setChecked(true);
                    }
                    else if (dcrhead.getDCR_Status() == 3)
                    {
                        draftChkbox.setChecked(true);
                    }
                    else if (dcrhead.getDCR_Status() == 0)
                    {
                        unapprovedChkbox.setChecked(true);
                    }
                }
            }
        }
        else
        {
            // An empty or never-loaded list unticks all four; this branch has no null check and
            // depends on intilizeFilterView having run.
            appliedChkbox.setChecked(false);
            approvedChkbox.setChecked(false);
            draftChkbox.setChecked(false);
            unapprovedChkbox.setChecked(false);
        }
        filterOptionDialog.show();

        // Row listeners are reassigned on every opening, replacing earlier ones; tapping any of
        // the four rows flips its checkbox.
        appliedView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (appliedChkbox.isChecked())
                {
                    appliedChkbox.setChecked(false);
                }
                else
                {
                    appliedChkbox.setChecked(true);
                }
            }
        });

        approvedView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (approvedChkbox.isChecked())
                {
                    approvedChkbox.setChecked(false);
                }
                else
                {
                    approvedChkbox.setChecked(true);
                }
            }
        });

        draftView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (draftChkbox.isChecked())
                {
                    draftChkbox.setChecked(false);
                }
                else
                {
                    draftChkbox.setChecked(true);
                }
            }
        });
        unapprovedView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (unapprovedChkbox.isChecked())
                {
                    unapprovedChkbox.setChecked(false);
                }
                else
                {
                    unapprovedChkbox.setChecked(true);
                }
            }
        });

        filterDialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh list is built in ascending code order whatever the tick order: ticking
                // draft then applied gives [1, 3], sent as ["1","3"].
                filterListValue = new ArrayList<Integer>();
                if (unapprovedChkbox.isChecked())
                {
                    filterListValue.add(0);
                }
                if (appliedChkbox.isChecked())
                {
                    filterListValue.add(1);
                }
                if (approvedChkbox.isChecked())
                {
                    filterListValue.add(2);
                }
                if (draftChkbox.isChecked())
                {
                    filterListValue.add(3);
                }
                // With nothing ticked, a toast is shown and the dialog stays open; the empty
                // filterListValue is rebuilt on the next apply.
                if (!unapprovedChkbox.isChecked() && !appliedChkbox.isChecked() && !draftChkbox.isChecked() && !approvedChkbox.isChecked())
                {
                    Toast.makeText(getApplicationContext(), "Please select any option", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    List<String> parm = convertFilterValueIntToString();
                    Log.d("parm >>>>>>", new Gson().toJson(parm));
                    showDeleteDCRDates(parm);
                    filterOptionDialog.dismiss();
                }
            }
        });

        // Closing neither reloads nor restores ticks, so changed checkboxes stay changed for the
        // next opening.
        closeDialog.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                filterOptionDialog.dismiss();
            }
        });


    }

    /**
     * This method is used for convert the filter values from int to string.
     *
     * @return
     */
    private List<String> convertFilterValueIntToString()
    {
        // Sized to the input, e.g. [0, 1, 2, 3] becomes ["0","1","2","3"]; an empty selection
        // gives an empty list.
        convertedFilteredList = new ArrayList<>(filterListValue.size());
        for (Integer intVal : filterListValue)
        {
            convertedFilteredList.add(String.valueOf(intVal));
        }
        return convertedFilteredList;
    }

    public void showProgressDialog()
    {
        // A new dialog is created each call and the old reference is overwritten; it cannot be
        // cancelled by the user and closes only through dismissProgressDialog.
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Deleting DCR...Please wait...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public void dismissProgressDialog()
    {
        // No null check here; every caller checks mProgressDialog before calling.
        mProgressDialog.dismiss();
    }
}
