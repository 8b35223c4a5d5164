/*
 * Lists one month's TP headers and runs their upload. The upload button first checks the
 * session-based user authentication. It then deletes entries dated before the user's start date,
 * uploads the rest, and feeds each per-entry or bulk callback back into the rows, the bulk label
 * and the button. After a completed upload the month's TP data is refreshed from the server, and
 * any server response is shown as an MC-based or limit dialog. Finally the server is asked for
 * master data download info, which can open MasterDataDownload after a second authentication
 * check. The fields alertDialog and tp_entry_Id_List are shared by these steps, and back
 * navigation stays blocked from the start of an upload until an ending path re-enables it, usually
 * together with the bottom button.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.MasterDataDownloadInfoModel;
import com.belvotec.hidoctor.API.model.MasterDataDownloadModel;
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.Adapters.TPMCAdapter;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TPUploadRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPUploadModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TPUploadFragment extends RootFragment {
    /**
     * Host activity, cast in onCreate; it supplies the TP repository, the progress dialogs and the
     * back-press switch used throughout the upload flow.
     */
    TPUploadActivity mActivity;
    View mView;
    EmptyRecyclerView mEmptyRecyclerView;
    /**
     * Headers backing the adapter; an index in this list is the RecyclerView position that the
     * status update methods look up with the layout manager.
     */
    ArrayList<TPHeader> mTPHeadersList;
    /**
     * Shared by several dialogs; click listeners read this field when clicked, so they dismiss
     * whichever dialog was assigned to it most recently.
     */
    AlertDialog alertDialog;
    TPParameterV61 mTPParameterV61;
    LinearLayoutManager mLayoutManager;
    TPUploadAdapter mAdapter;
    Button mUpload;
    PrivilegeUtil privilegeUtil;
    RelativeLayout bottombuttom;
    Button mbuttomgotoTP;
    TPUploadRepository tpUploadRepository;
    TourPlannerRepository tourPlannerRepository;
    /**
     * Taken from the fragment arguments; both stay 0 when no arguments are given, and they build
     * the month keys for loading and refreshing.
     */
    int selectedMonth, selectedYear;
    /**
     * Ids sent in the latest upload; rebuilt on each attempt, and also read by the filtered
     * loadData path and by the MC remark resubmission.
     */
    List<Integer> tp_entry_Id_List = new ArrayList<>();
    LinearLayout bulkuploadLabel;
    TextView txt_tpdetails;
    TextView txt_tpdate;
    ConfigSettingsUtil configSettingsUtil;
    String[] mMonthArray;
    ArrayList<String> values = new ArrayList<>();
    TPRefreshRepository mTPRefreshRepository;
    /**
     * Kept as a field so the allow button's listener can dismiss this dialog after it has been
     * created.
     */
    AlertDialog masterDataDownloadAlert;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the host must be a TPUploadActivity, otherwise this cast throws
        // ClassCastException.
        mActivity = (TPUploadActivity) getActivity();
        if (getArguments() != null) {
            tp_entry_Id_List = new ArrayList<>();
            // Argument keys are string resources, so the caller must put the values under the same
            // resource texts.
            selectedMonth = getArguments().getInt(getString(R.string.month));
            selectedYear = getArguments().getInt(getString(R.string.year));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_tpupload, container, false);
        // Views and helpers must exist before loadData, which reads privilegeUtil, the month array
        // and the header text views.
        intializeViews();
        loadData(false);
        // The adapter is attached after loadData so its first layout already sees the loaded
        // header list.
        setUpRecyclerView();
        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showProgressDialog("Checking User Authentication.Please Wait.");
                // The button stays disabled until an authentication callback or the offline branch
                // re-enables it, so repeated taps can't start parallel checks.
                mUpload.setEnabled(false);
                configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                final UserRepository userRepository = new UserRepository(mActivity);
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> users) {

                        // A non-empty user list lets the upload proceed; an empty one means, per
                        // the toast below, that the account is now logged in on another device.
                        if (users != null && users.size() > 0) {
                            hideProgressDialog();
                            // The button turns into a non-clickable progress indicator and back is
                            // blocked until an error alert or a completion path restores them.
                            mUpload.setText("In Progress");
                            mUpload.setBackgroundResource(R.color.dark_orange);
                            mUpload.setClickable(false);
                            mActivity.allowBackPress(false);
                            // Cleared so a repeated attempt doesn't carry ids from an earlier one.
                            tp_entry_Id_List.clear();


                            if (mTPHeadersList != null && mTPHeadersList.size() > 0) {
                                for (TPHeader tpHeader : mTPHeadersList) {
                                    // A result of 1 is the same test the adapter uses to mark a
                                    // row as before the joining date; such entries are deleted
                                    // locally and left out of the upload.
                                    if (DateHelper.checkDateDifference(PreferenceUtils.getUserStartDate(mActivity), tpHeader.getTP_Date(), "yyyy-MM-dd") == 1) {
                                        tourPlannerRepository.deleteAllTPDataForSeletedDateByTP_Id(tpHeader.getTP_Entry_Id());


                                    } else {
                                        Integer AddTpentry_id = tpHeader.getTP_Entry_Id();
                                        tp_entry_Id_List.add(AddTpentry_id);
                                    }
                                }
                            }


                            // The listener is set before TPUpload is called, so every result of
                            // this upload is routed through these four callbacks.
                            tpUploadRepository.setUpdateUploadCB(new TPUploadRepository.UpdateUploadCB() {
                                @Override
                                public void updateUploadStatusSuccessCB(int tpEntryId, boolean isCompleted, String message, String detail) {
                                    // A per-entry result updates that entry's row and, when
                                    // isCompleted is true, finishes the upload.
                                    updateTPUploadStatus(tpEntryId, isCompleted, message, detail);
                                }

                                @Override
                                public void updateUploadStatusFailureCB(int tpEntryId, boolean isCompleted, APIResponse apiResponse, Throwable t, List<TPHeader> list) {
                                    // Any per-entry failure ends the upload with an error alert
                                    // whose OK button returns to the TP screen.
                                    showNotAllowedAlert("There is some error occurred.Please try again or contact support team.");

                                }

                                @Override
                                public void bulkUploadUploadStatusFailureCB(List<TPUploadModel> tpUploadModelList, boolean isCompleted, String bulkMessage, APIResponse apiResponse) {
                                    // Passes true instead of the callback's isCompleted, so the
                                    // completion block in updateBulkTPUploadStatus always runs on
                                    // a bulk failure.
                                    updateBulkTPUploadStatus(tpUploadModelList, true, bulkMessage, apiResponse);


                                }

                                @Override
                                public void bulkUploadUploadStatusSuccessCB(List<TPUploadModel> tpUploadModelList, boolean isCompleted, String bulkMessage) {
                                    updateTPBulkUploadSuccessStatus(tpUploadModelList, isCompleted, bulkMessage);
                                    // After the rows are updated, the repository runs its
                                    // unavailability lock check for the selected month and year.
                                    tpUploadRepository.CheckUnavailabilitylock(selectedMonth, selectedYear);

                                }
                            });
                            //Upload Method Calling

                            if (tp_entry_Id_List.size() > 0) {
                                // The remark is empty on this first attempt; checkForMCBasedAlert
                                // resends the rebuilt id list with a remark typed by the user.
                                tpUploadRepository.TPUpload(PreferenceUtils.getCompanyCode(mActivity)
                                        , PreferenceUtils.getUserCode(mActivity)
                                        , PreferenceUtils.getRegionCode(mActivity), tp_entry_Id_List
                                        , "");
                            } else {
                                // Reached when the header list was empty or every entry was before
                                // the start date and got deleted above.
                                showNotAllowedAlert("Your TP has been deleted from app.");

                            }

                        } else {
                            hideProgressDialog();
                            mUpload.setEnabled(true);
                            // Session not valid on this device: the button is re-enabled and
                            // nothing is uploaded.
                            Toast.makeText(mActivity, "You have logged in new device.Sorry, Can't upload from this device.", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                        hideProgressDialog();
                        mUpload.setEnabled(true);
                        // Each failure callback re-enables the button before showing its own
                        // dialog or toast, so the user can try again.
                        AppUtil.userAuthenticationDialog(mActivity, message);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                        hideProgressDialog();
                        mUpload.setEnabled(true);
                        AppUtil.userAuthenticationPasswordDialog(mActivity, message);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                        hideProgressDialog();
                        mUpload.setEnabled(true);
                        Toast.makeText(mActivity, "" + message, Toast.LENGTH_SHORT).show();
                    }
                });
                // Offline, no check is made and no message is shown; the progress dialog closes
                // and the button is simply re-enabled.
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    userRepository.checkUserExistsWithSessionID();
                } else {
                    mUpload.setEnabled(true);
                    hideProgressDialog();
                }
            }
        });
        mbuttomgotoTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoTPActivity();
            }
        });
        return mView;
    }

    private void showNotAllowedAlert(String errorMsg) {
        // Error state: the button becomes clickable again and back is allowed, so the user can
        // leave even if the alert is dismissed.
        mUpload.setText("Error");
        mUpload.setBackgroundResource(R.color.grey_black);
        mUpload.setClickable(true);
        mActivity.allowBackPress(true);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        View alertLayout = mActivity.getLayoutInflater().inflate(R.layout.alert_upload_dcr_retry, null);
        alertDialogBuilder.setView(alertLayout);
        TextView textDialog = alertLayout.findViewById(R.id.text_dialog);
        textDialog.setText(errorMsg);

        Button btnRetry = alertLayout.findViewById(R.id.retry_button);
        btnRetry.setText("OK");
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // OK always leads back to the TP screen after an upload error.
                gotoTPActivity();
            }
        });

        alertDialog = alertDialogBuilder.create();
        // Will disable outClick outside alert
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void gotoTPActivity() {
        Intent TP = new Intent(getActivity(), NewTPActivity.class);
        // setFlags replaces all flags, so NO_ANIMATION has to be added afterwards with addFlags;
        // CLEAR_TOP closes activities above an existing NewTPActivity instance.
        TP.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TP.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(TP);
    }

    private void intializeViews() {
        privilegeUtil = new PrivilegeUtil(getActivity());
        mEmptyRecyclerView = mView.findViewById(R.id.empty_recycler_view);
        mUpload = mView.findViewById(R.id.btn_upload);
        tpUploadRepository = new TPUploadRepository(getActivity());
        bottombuttom = mView.findViewById(R.id.bottom_buttom);
        mbuttomgotoTP = mView.findViewById(R.id.btn_goto_Dashboard);
        tourPlannerRepository = new TourPlannerRepository(mActivity);
        mTPRefreshRepository = new TPRefreshRepository(mActivity);
        // A fresh parameter object; getTPParameter fills it each time it is used.
        mTPParameterV61 = new TPParameterV61();
        configSettingsUtil = new ConfigSettingsUtil(mActivity);
        bulkuploadLabel = mView.findViewById(R.id.bulkuploadLabel);
        txt_tpdetails = mView.findViewById(R.id.txt_tpdetails);
        txt_tpdate = mView.findViewById(R.id.txt_tpdate);
        // Month names indexed from 0, used by loadData to label the bulk summary.
        mMonthArray = mActivity.getResources().getStringArray(R.array.month_array);

    }

    private void setUpRecyclerView() {


        // When the privilege equals YES ignoring case, the per-entry list is hidden and a single
        // bulk label summarizes the month; the adapter is attached in both cases.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_MINCOUNTVALID_IN_TP.name()).equalsIgnoreCase("YES")) {
            mEmptyRecyclerView.setVisibility(View.GONE);
            bulkuploadLabel.setVisibility(View.VISIBLE);

        } else {
            bulkuploadLabel.setVisibility(View.GONE);
            mEmptyRecyclerView.setVisibility(View.VISIBLE);

        }
        mAdapter = new TPUploadAdapter();
        mLayoutManager = new LinearLayoutManager(mActivity);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setAdapter(mAdapter);
    }


    private void loadData(boolean isfilterByMC) {
        if (!isfilterByMC) {
            // Key is the first day of the selected month with a zero-padded month: month 3 gives
            // "-03-01" after the year, month 11 gives "-11-01".
            mTPHeadersList = (ArrayList<TPHeader>) mActivity.mTourPlannerRepository.getTPHeadersByMonth(selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "-01", isfilterByMC);

        } else {
            // Filter path: mTPHeadersList must already be loaded, since it is cleared in place;
            // only headers whose ids were in the last upload are kept, in repository order.
            mTPHeadersList.clear();

            for (TPHeader tpHeader : (ArrayList<TPHeader>) mActivity.mTourPlannerRepository.getTPHeadersByMonth(selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) + "-01", isfilterByMC)) {
                if (tp_entry_Id_List.contains(tpHeader.getTP_Entry_Id())) {
                    mTPHeadersList.add(tpHeader);
                }
            }

        }
        // These texts belong to the bulk label and are filled only in its privilege mode and only
        // when headers exist.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_MINCOUNTVALID_IN_TP.name()).equalsIgnoreCase("YES")) {
            if (mTPHeadersList != null && mTPHeadersList.size() > 0) {

                for (TPHeader getvalue : (mTPHeadersList)) {

                    // The label is built from the first header's date, split on "-" as year,
                    // month, day; a month part "03" gives index 2 of month_array, followed by the
                    // year.
                    String tpdate = mTPHeadersList.get(0).getTP_Date();
                    String[] time = tpdate.split("-");
                    int year = Integer.parseInt(time[0]);
                    int month = Integer.parseInt(time[1]) - 1;
                    int day = Integer.parseInt(time[2]);
                    String date =mMonthArray[month] + " " + String.valueOf(year);

                    txt_tpdate.setText(date);
                    // The bulk status starts as Pending until an upload callback writes the
                    // server's message.
                    txt_tpdetails.setText("Pending");
                }
            }
        }
    }


    public void updateBulkTPUploadStatus(List<TPUploadModel> tpUploadModelList, boolean isComplete, String bulkMessage, APIResponse
            apiResponse) {
        // Each uploaded model is matched to a shown header through the TP_Entry_Id of its first
        // staging header, so every model must carry at least one staging header.
        for (TPUploadModel tpUploadModel : tpUploadModelList) {
            for (TPHeader tpHeader : mTPHeadersList) {
                if (tpHeader.getTP_Entry_Id() == tpUploadModel.lstTPHeaderStaging.get(0).getTP_Entry_Id()) {
                    // Every matched entry gets local status 3 through the repository before its
                    // row is updated.
                    tpUploadRepository.updateTPStatus(tpHeader.getTP_Entry_Id(), 3);
                    int index = mTPHeadersList.indexOf(tpHeader);
                    View view = mLayoutManager.findViewByPosition(index);
                    // The message is stored on the header so rows bound later show it through
                    // onBindViewHolder; the adapter isn't notified here, so visible rows are
                    // patched directly.
                    tpHeader.setUploadMessage(bulkMessage);
                    // Only positions between the first and last visible item have a live view;
                    // findViewByPosition returns null for the others.
                    if (mLayoutManager.findLastVisibleItemPosition() >= index && mLayoutManager.findFirstVisibleItemPosition() <= index) {
                        if (view != null) {
                            TextView txtTPDate = view.findViewById(R.id.txt_tpdate);
                            if (txtTPDate != null) {
                                txtTPDate.setText(bulkMessage);
                                // Success and skipped messages share the success colour; any other
                                // message is shown in the failure colour.
                                if (getString(R.string.success).equalsIgnoreCase(bulkMessage)) {
                                    txtTPDate.setTextColor(Color.rgb(17, 119, 45));// Success
                                } else if (getString(R.string.Skipped).equalsIgnoreCase(bulkMessage)) {
                                    txtTPDate.setTextColor(Color.rgb(17, 119, 45));// Success

                                } else {
                                    txtTPDate.setTextColor(Color.rgb(229, 66, 66));// Failed
                                }

                            }
                        }
                    }
                }
            }
        }
        //Bulk MC Count Click Listner
        bulkuploadLabel.setOnClickListener(new View.OnClickListener() {
            // Tapping the bulk label reopens the MC-based alert for this response; each call
            // replaces the previous listener.
            @Override
            public void onClick(View v) {
                checkForMCBasedAlert(apiResponse);
            }
        });
        if (isComplete) {

            mUpload.setText(bulkMessage);
            txt_tpdetails.setText(bulkMessage);
            mUpload.setBackgroundResource(R.color.company_bg_color);
            // This exact server message, compared ignoring case, first refreshes the month's TP
            // data and shows the response dialog after the refresh; any other response is shown at
            // once.
            if (apiResponse != null && apiResponse.getMessage().equalsIgnoreCase("You have already entered an activity and approved/applied the same.")) {
                refreshThisMonthTp(apiResponse);

            } else {
                //APIResponse Shows MC Count Alert
                checkForMCBasedAlert(apiResponse);
            }
            // Completion always reveals the bottom button and allows back, whichever dialog
            // follows.
            bottombuttom.setVisibility(View.VISIBLE);
            mActivity.allowBackPress(true);
        }


    }

    public void checkForMCBasedAlert(APIResponse apiResponse) {
        // A null response shows nothing, which is the case for the bulk label before any failure
        // response exists.
        if (apiResponse == null) {
            return;
        }
        String message = apiResponse.getMessage();
        // The item list runs from after the first colon in the whole message up to the last ")";
        // "...Doctor: A, B)" yields " A" and " B" with spaces kept. Without a ")" after that
        // colon, substring throws.
        if (message.contains("Doctor:")) {
            int start = message.indexOf(":") + 1;
            int end = message.lastIndexOf(")");
            String str = message.substring(start, end);
            final String[] strings = str.split(",");
            final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View mView = inflater.inflate(R.layout.alert_mc_tp, null);
            RecyclerView mRecyclerView = mView.findViewById(R.id.recycler);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            final ArrayList<String> tpMCAdapters = new ArrayList<>(Arrays.asList(strings));
            TPMCAdapter tpMCadapter = new TPMCAdapter(getActivity(), tpMCAdapters);
            mRecyclerView.setAdapter(tpMCadapter);
            // The remark typed here is sent with the resubmitted upload and must not be empty.
            final EditText remark = (EditText) mView.findViewById(R.id.editTextTextPersonName);
            Button submit = (Button) mView.findViewById(R.id.btn_submit);
            Button cancel = (Button) mView.findViewById(R.id.button3);

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resubmission needs ids from the earlier attempt and a remark; it rebuilds
                    // the id list with the same start-date test, so entries are deleted or kept
                    // exactly as on the first upload.
                    if (tp_entry_Id_List.size() > 0 && !TextUtils.isEmpty(remark.getText().toString())) {
                        // Here the field holds this MC dialog, which is assigned just before it is
                        // shown below.
                        alertDialog.dismiss();
                        showProgressDialog("Please wait......");
                        mUpload.setText("In Progress");
                        mUpload.setBackgroundResource(R.color.dark_orange);
                        mUpload.setClickable(false);
                        mActivity.allowBackPress(false);

                        tp_entry_Id_List.clear();
                        if (mTPHeadersList != null && mTPHeadersList.size() > 0) {
                            for (TPHeader tpHeader : mTPHeadersList) {
                                if (DateHelper.checkDateDifference(PreferenceUtils.getUserStartDate(mActivity), tpHeader.getTP_Date(), "yyyy-MM-dd") == 1) {
                                    tourPlannerRepository.deleteAllTPDataForSeletedDateByTP_Id(tpHeader.getTP_Entry_Id());


                                } else {
                                    Integer AddTpentry_id = tpHeader.getTP_Entry_Id();
                                    tp_entry_Id_List.add(AddTpentry_id);
                                }
                            }
                        }
                        tpUploadRepository.TPUpload(PreferenceUtils.getCompanyCode(mActivity)
                                , PreferenceUtils.getUserCode(mActivity)
                                , PreferenceUtils.getRegionCode(mActivity), tp_entry_Id_List
                                , remark.getText().toString());

                    } else {
                        Toast.makeText(getActivity(), "Enter the remark", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            builder.setView(mView);
            alertDialog = builder.create();
            alertDialog.show();
            // Cancelable, so back closes the MC dialog without resubmitting; the upload button
            // keeps the state set by the completion path.
            alertDialog.setCancelable(true);
        } else {
            // Responses without the "Doctor:" marker go to the generic response dialog.
            showAlertDialog(apiResponse);

        }
    }


    /**
     * Generic response dialog: shows the server message and, for limit results, one text row per
     * returned header with its places, entered count and limit.
     */
    void showAlertDialog(APIResponse apiResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View convertView = inflater.inflate(R.layout.alert_upload_tp_error, null);
        final LinearLayout tpFailedView = convertView.findViewById(R.id.containerView);
        // The container is emptied before any rows are added, so it holds only rows built for this
        // response.
        tpFailedView.removeAllViews();
        builder.setView(convertView);
        TextView title = convertView.findViewById(R.id.title);
        TextView text_dialog = convertView.findViewById(R.id.text_dialog);
        String errorMsg = apiResponse.getMessage();
        text_dialog.setText(apiResponse.getMessage());
        if (apiResponse != null && apiResponse.getResult() != null) {
            List<TPHeader> resultList = new ArrayList<>(apiResponse.getResult());
            // Rows are built only when the first result has both a category place and a from
            // place; otherwise the container stays visible but empty.
            if (resultList.size() > 0 && !TextUtils.isEmpty(resultList.get(0).getCategory_Place()) && !TextUtils.isEmpty(resultList.get(0).getFrom_Place())) {
                title.setText("Failed");
                for (TPHeader tpHeader : resultList) {
                    View lst_item = inflater.inflate(R.layout.single_text_list_items, null);
                    TextView textView = lst_item.findViewById(R.id.error_msg);
                    textView.setText("Category Place : " + tpHeader.getCategory_Place() + " | From Place : " + tpHeader.getFrom_Place() + " | To Place : " + tpHeader.getTo_Place() + " | Entered Count : " + tpHeader.getEntered_Count() + " | Limit : " + tpHeader.getMax_Limit());

                    tpFailedView.addView(lst_item);
                }
            }
        } else {
            // No result list: the row container is hidden and only the message shows.
            tpFailedView.setVisibility(View.GONE);

        }
        Button btnRetry = convertView.findViewById(R.id.retry_button);
        // Status 4 labels the button View Details; with a non-empty result the tap opens the
        // frequency coverage list, any other status moves on to the master data check.
        if (apiResponse.getStatus() == 4) {
            btnRetry.setText("View Details");
        } else {
            btnRetry.setText("OK");
        }
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                hideProgressDialog();
                //For TP Limit
                if (apiResponse.getStatus() == 4 && apiResponse.getResult() != null && apiResponse.getResult().size() > 0) {
                    ArrayList<TPHeader> list = new ArrayList<>(apiResponse.getResult());
                    // The result list is passed to the next screen through preferences, not
                    // through the intent.
                    PreferenceUtils.setTpFequencyDetailTempList(mActivity, list);
                    Intent intent = new Intent(mActivity, TPFrequencyCoverageDetailsList.class);
                    startActivity(intent);

                } else {
                    checkMasterdownloadInfo();
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
        // Will disable outClick outside alert
        alertDialog.setCancelable(false);
    }

    /**
     * Per-entry counterpart of the bulk methods; the message text is shown as given and the row's
     * colour isn't changed here.
     */
    public void updateTPUploadStatus(int tpEntryId, boolean isComplete, String message, String bulkMessage) {
        for (TPHeader tpHeader : mTPHeadersList) {
            if (tpHeader.getTP_Entry_Id() == tpEntryId) {
                int index = mTPHeadersList.indexOf(tpHeader);
                View view = mLayoutManager.findViewByPosition(index);
                tpHeader.setUploadMessage(message);
                if (mLayoutManager.findLastVisibleItemPosition() >= index && mLayoutManager.findFirstVisibleItemPosition() <= index) {
                    if (view != null) {
                        TextView txtTPDate = view.findViewById(R.id.txt_tpdate);
                        if (txtTPDate != null) {
                            txtTPDate.setText(message);

                            if (getString(R.string.success).equalsIgnoreCase(message)) {
                            } else if (getString(R.string.Skipped).equalsIgnoreCase(message)) {

                            } else {
                            }
                        }
                    }
                }
            }
        }

        // On completion the button shows Completed and the month is refreshed with no response, so
        // the master data check follows a successful refresh.
        if (isComplete) {
            mUpload.setText("Completed");
            txt_tpdetails.setText(message);
            mUpload.setBackgroundResource(R.color.company_bg_color);
            refreshThisMonthTp(null);
        }
    }

    /**
     * Decides locally whether a master data reminder is due by comparing days since the last sync
     * with a privilege threshold in days.
     */
    public void masterDataInfoCheck() {

        PrepareMyDeviceRepository prepareMyDeviceRepository = new PrepareMyDeviceRepository(mActivity);

        String download_date = prepareMyDeviceRepository.getLastSyncDate(60);
        String syncingdate = "";
        // The first ten characters of the stored sync date are read as a dd-MM-yyyy date and
        // converted to the DB format.
        syncingdate = !TextUtils.isEmpty(download_date) ? download_date.substring(0, 10) : null;
        syncingdate = DateHelper.getDBFormat(syncingdate, "dd-MM-yyyy");
        String currentDate = "";

        currentDate = DateHelper.getCurrentDate();
        // With no sync date the difference stays 0, so only a negative threshold or a count above
        // it changes the outcome.
        int count = 0;

        if (!TextUtils.isEmpty(syncingdate)) {
            count = DateHelper.getDaysDifferenceBetweenDates(syncingdate, currentDate);
        }
        // The privilege value must be an integer string or parseInt throws; a negative value turns
        // the check off.
        int servercount = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_CHECK_MASTER_DATA_DOWNLOAD_IN_DAYS.name()));

        if (servercount < 0) {
            hideProgressDialog();

            bottombuttom.setVisibility(View.VISIBLE);
            mActivity.allowBackPress(true);
        } else {
            // Example: threshold 7 and 8 days since sync makes it due; stored info is shown if
            // present, otherwise it is fetched when online.
            if (count > servercount) {
//                Share Reference  Data Check

                if (PreferenceUtils.getArrayListMasterDataDownload(mActivity, "key") != null && PreferenceUtils.getArrayListMasterDataDownload(mActivity, "key").size() > 0) {
                    hideProgressDialog();
                    bottombuttom.setVisibility(View.VISIBLE);
                    mActivity.allowBackPress(true);
                    showMasterdatadownloadInfoAlert();
                } else {
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {
                        hideProgressDialog();
                        //API Calling Master Dta Download
                        checkMasterdownloadInfo();
                    } else {
                        hideProgressDialog();
                        bottombuttom.setVisibility(View.VISIBLE);
                        mActivity.allowBackPress(true);
                    }

                }
            } else {
                hideProgressDialog();
                bottombuttom.setVisibility(View.VISIBLE);
                mActivity.allowBackPress(true);
            }
        }
    }

    /**
     * Asks the server for master data download info; only a body with status 1 and a positive
     * count leads to the info alert.
     */
    public void checkMasterdownloadInfo() {
        showProgressDialog("Checking master data download...");
        CustomerService customerService = RetrofitAPIBuilder.getInstance().create(CustomerService.class);
        Call<MasterDataDownloadInfoModel> getAlertCountCallBack = customerService.getMasterDataDownloadInfo(PreferenceUtils.getCompanyCode(mActivity),
                PreferenceUtils.getUserCode(mActivity), PreferenceUtils.getRegionCode(mActivity));
        getAlertCountCallBack.enqueue(new Callback<MasterDataDownloadInfoModel>() {
            @Override
            public void onResponse(Call<MasterDataDownloadInfoModel> call, Response<MasterDataDownloadInfoModel> response) {
                final MasterDataDownloadInfoModel masterDataDownloadInfoModel = response.body();
                int count = 0;
                ArrayList<String> strings = new ArrayList<>();
                if (masterDataDownloadInfoModel != null && masterDataDownloadInfoModel.getStatus() == 1 && masterDataDownloadInfoModel.getCount() > 0) {
                    strings.clear();

                    // A list already stored under "key" is written back unchanged and the server's
                    // list is not used; only when none is stored are the server's info texts
                    // saved.
                    if (PreferenceUtils.getArrayListMasterDataDownload(mActivity, "key") != null && PreferenceUtils.getArrayListMasterDataDownload(mActivity, "key").size() > 0) {
                        ArrayList<String> list = PreferenceUtils.getArrayListMasterDataDownload(mActivity, "key");
                        PreferenceUtils.saveArrayListMasterDataDownload(mActivity, list, "key");


                    } else {
                        // Copies each info text in server order into the list saved for the alert.
                        while (count < masterDataDownloadInfoModel.getList().size()) {
                            strings.add(masterDataDownloadInfoModel.getList().get(count).getInfo());

                            count++;
                        }
                        PreferenceUtils.saveArrayListMasterDataDownload(mActivity, strings, "key");

                    }

                    hideProgressDialog();
                    showMasterdatadownloadInfoAlert();

                } else {
                    // Any other reply, including the null body Retrofit gives for a non-2xx
                    // response, ends the flow by showing the bottom button and allowing back.
                    hideProgressDialog();
                    bottombuttom.setVisibility(View.VISIBLE);
                    mActivity.allowBackPress(true);

                }
            }

            @Override
            public void onFailure(Call<MasterDataDownloadInfoModel> call, Throwable t) {
                // A network failure ends the flow the same way, without any message.
                hideProgressDialog();
                bottombuttom.setVisibility(View.VISIBLE);
                mActivity.allowBackPress(true);
            }
        });
    }

    /**
     * Non-cancelable dialog listing the stored info texts; its button starts the authentication
     * that leads to the download screen.
     */
    public void showMasterdatadownloadInfoAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.master_data_download_alert, null);
        alertDialog.setView(dialogView);


        alertDialog.setCancelable(false);
        CustomFontTextView BtnAllow = (CustomFontTextView) dialogView.findViewById(R.id.button_two);
        ListView listView = dialogView.findViewById(R.id.master_data_download);
        // Reads the list saved under "key" by checkMasterdownloadInfo.
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(mActivity, PreferenceUtils.getArrayListMasterDataDownload(mActivity, "key"));
        listView.setAdapter(adapter);
        masterDataDownloadAlert = alertDialog.create();

        // A transparent window background lets the layout's own background show; getWindow can be
        // null, hence the check.
        if (masterDataDownloadAlert.getWindow() != null) {
            masterDataDownloadAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Not shown while the activity is finishing, since a dialog needs a live activity window;
        // the button listener is still attached.
        if (!mActivity.isFinishing()) {
            masterDataDownloadAlert.show();
        }
        BtnAllow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Offline, the tap does nothing and the dialog stays open for another try.
                if (NetworkUtils.isNetworkAvailable(mActivity)) {
                    // Disabled before dismissing so a quick second tap can't start another
                    // authentication.
                    BtnAllow.setEnabled(false);
                    masterDataDownloadAlert.dismiss();
                    showProgressDialog("Checking user Authentication");
                    checkUserExitsApi(null);
                } else {
                    BtnAllow.setEnabled(true);
                }
            }
        });
    }

    /**
     * Adapter for the info strings; the resource id -1 is never inflated because getView builds
     * its own row.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter(Context context, ArrayList<String> values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row for every call without reusing convertView, and shows the string
            // at that position.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.firstLine);
            textView.setText(values.get(position));
            return rowView;
        }
    }

    /**
     * dataDownloadModel is forwarded as the "user_obj" extra; the caller in this class passes
     * null.
     */
    private void checkUserExitsApi(final MasterDataDownloadModel dataDownloadModel) {
        UserRepository userRepository = new UserRepository(mActivity);
        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> users) {
                // A non-empty user list opens MasterDataDownload with a slide transition; an empty
                // one shows an authentication failure dialog.
                if (users != null && users.size() > 0) {
                    hideProgressDialog();
                    Intent download = new Intent(mActivity, MasterDataDownload.class);
                    download.putExtra("Current DCR data will be deleted. Please confirm ?", true);
                    download.putExtra("user_obj", dataDownloadModel);
                    startActivity(download);
                    mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    hideProgressDialog();
                    AppUtil.userAuthenticationDialog(mActivity, "Authentication Failed. Please check and retry.");
                }
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                hideProgressDialog();
                hideProgressDialog();
                // Failure paths restore the bottom button and back navigation so the user isn't
                // stuck on this screen.
                bottombuttom.setVisibility(View.VISIBLE);
                mActivity.allowBackPress(true);

            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                hideProgressDialog();
                bottombuttom.setVisibility(View.VISIBLE);
                mActivity.allowBackPress(true);
                AppUtil.userAuthenticationPasswordDialog(mActivity, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                hideProgressDialog();
                bottombuttom.setVisibility(View.VISIBLE);
                mActivity.allowBackPress(true);
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });

        // Offline, no request is made and the flow ends the same way as a failure.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            userRepository.checkUserExistsWithSessionID();
        } else {
            hideProgressDialog();
            bottombuttom.setVisibility(View.VISIBLE);
            mActivity.allowBackPress(true);
        }
    }

    /**
     * Bulk success counterpart of updateBulkTPUploadStatus; it doesn't change local status or the
     * bulk label's listener.
     */
    public void updateTPBulkUploadSuccessStatus(List<TPUploadModel> tpUploadModelList,
                                                boolean isComplete, String bulkMessage) {
        for (TPUploadModel tpUploadModel : tpUploadModelList) {
            for (TPHeader tpHeader : mTPHeadersList) {
                if (tpHeader.getTP_Entry_Id() == tpUploadModel.lstTPHeaderStaging.get(0).getTP_Entry_Id()) {
                    int index = mTPHeadersList.indexOf(tpHeader);
                    View view = mLayoutManager.findViewByPosition(index);
                    tpHeader.setUploadMessage(bulkMessage);
                    if (mLayoutManager.findLastVisibleItemPosition() >= index && mLayoutManager.findFirstVisibleItemPosition() <= index) {
                        if (view != null) {
                            TextView txtTPDate = view.findViewById(R.id.txt_tpdate);
                            if (txtTPDate != null) {
                                txtTPDate.setText(bulkMessage);
                                if (getString(R.string.success).equalsIgnoreCase(bulkMessage)) {
                                    txtTPDate.setTextColor(Color.rgb(17, 119, 45));// Success
                                } else if (getString(R.string.Skipped).equalsIgnoreCase(bulkMessage)) {
                                    txtTPDate.setTextColor(Color.rgb(17, 119, 45));// Success

                                } else {
                                    txtTPDate.setTextColor(Color.rgb(229, 66, 66));// Failed
                                }

                            }
                        }
                    }
                }
            }
        }
        if (isComplete) {
            mUpload.setText("Completed");
            txt_tpdetails.setText(bulkMessage);
            mUpload.setBackgroundResource(R.color.company_bg_color);
            // The refresh starts without a response, leading to the master data check, while the
            // bottom button and back are restored at once.
            refreshThisMonthTp(null);


            bottombuttom.setVisibility(View.VISIBLE);
            mActivity.allowBackPress(true);
        }


    }

    public void getMessage(int position) {

        // position comes from the row's binding and indexes the current header list.
        int id = mTPHeadersList.get(position).getTP_Entry_Id();
        List<TPHeader> msg = tpUploadRepository.getTPFailedReason(id);
        if (msg != null && msg.size() > 0) {
            String mssg = msg.get(0).getUploadMessage();
            // Any stored reason other than Success, compared ignoring case, is shown; a null
            // message or an empty result shows nothing.
            if (mssg != null && !mssg.equalsIgnoreCase("Success")) {
                showAlert(mssg);
            }
        }
    }


    /**
     * Plain info alert; unlike showNotAllowedAlert it leaves the button state alone and stays on
     * this screen.
     */
    public void showAlert(String errorMsg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        View alertLayout = mActivity.getLayoutInflater().inflate(R.layout.alert_upload_dcr_retry, null);
        alertDialogBuilder.setView(alertLayout);
        TextView textDialog = alertLayout.findViewById(R.id.text_dialog);
        textDialog.setText(errorMsg);

        Button btnRetry = alertLayout.findViewById(R.id.retry_button);
        btnRetry.setText("OK");
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });

        alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Reads mTPHeadersList directly, so adapter positions match the list indices the status update
     * methods use.
     */
    private class TPUploadAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.tp_upload_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            int activity = mTPHeadersList.get(position).getActivity();
            // Rows dated before the start date are grayed, labelled as not allowed and made
            // unclickable; these are the entries the upload deletes.
            if (DateHelper.checkDateDifference(PreferenceUtils.getUserStartDate(mActivity), mTPHeadersList.get(position).getTP_Date(), "yyyy-MM-dd") == 1) {
                holder.contentBG.setBackgroundResource(R.color.light_gray);
                holder.txtTpDetails.setText(DateHelper.getDisplayFormat(mTPHeadersList.get(position).getTP_Date(), getString(R.string.yyyy_mm_dd)) + " - " + getString(R.string.radio_field));
                holder.txtTPDate.setText("Not allowed to enter TP before your joining Date." );
                holder.itemView.setOnClickListener(null);
            } else {
                // Restores the background saved in the holder, since a recycled holder may have
                // been grayed by an earlier binding.
                holder.contentBG.setBackground(holder.defaultBG);
                // Activity values 1, 2 and 3 choose the field, attendance and leave labels after
                // the formatted date.
                if (activity == 1) {
                    holder.txtTpDetails.setText(DateHelper.getDisplayFormat(mTPHeadersList.get(position).getTP_Date(), getString(R.string.yyyy_mm_dd)) + " - " + getString(R.string.radio_field));
                } else if (activity == 2) {
                    holder.txtTpDetails.setText(DateHelper.getDisplayFormat(mTPHeadersList.get(position).getTP_Date(), getString(R.string.yyyy_mm_dd)) + " - " + getString(R.string.radio_attendance));
                } else if (activity == 3) {
                    holder.txtTpDetails.setText(DateHelper.getDisplayFormat(mTPHeadersList.get(position).getTP_Date(), getString(R.string.yyyy_mm_dd)) + " - " + getString(R.string.radio_leave));
                }

                // No upload message yet means the entry is still pending.
                if (mTPHeadersList.get(position).getUploadMessage() == null) {
                    holder.txtTPDate.setText(getString(R.string.pending));
                } else if (getString(R.string.success).equalsIgnoreCase(mTPHeadersList.get(position).getUploadMessage())) {
                    holder.txtTPDate.setText(getString(R.string.success));
                    holder.txtTPDate.setTextColor(Color.rgb(17, 119, 45));// Success

                } else if (getString(R.string.Skipped).equalsIgnoreCase(mTPHeadersList.get(position).getUploadMessage()) || getString(R.string.skipped).equalsIgnoreCase(mTPHeadersList.get(position).getUploadMessage())) {
                    holder.txtTPDate.setText(getString(R.string.skipped));
                    holder.txtTPDate.setTextColor(Color.rgb(17, 119, 45));// Success

                } else {
                    holder.txtTPDate.setText(getString(R.string.failed));// Failed
                    holder.txtTPDate.setTextColor(Color.rgb(229, 66, 66));// Failed

                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the stored failure reason for this row, if any.
                        getMessage(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives 0 rows instead of throwing.
            return mTPHeadersList != null ? mTPHeadersList.size() : 0;
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        final TextView txtTPDate;
        final TextView txtTpDetails;
        final CardView upload_tp;
        final View contentBG;
        final Drawable defaultBG;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTPDate = itemView.findViewById(R.id.txt_tpdate);
            txtTpDetails = itemView.findViewById(R.id.txt_tpdetails);
            upload_tp = itemView.findViewById(R.id.upload_tp);
            contentBG = itemView.findViewById(R.id.contentBG);
            // Saved when the holder is created, before any grayed binding, so onBindViewHolder can
            // restore the original background.
            defaultBG = contentBG.getBackground();

        }
    }

    /**
     * Offline, no refresh happens. Then, as after a refresh failure, the bottom button shows and
     * back is allowed again.
     */
    private void refreshThisMonthTp(final APIResponse apiResponse) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            mActivity.showProgressDialog("Refreshing TP Details.");
            // The listener is set before refreshTPHeaders is called so the refresh result reaches
            // this callback.
            mTPRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
                @Override
                public void GetTPRefreshSuccess() {
                    mActivity.hideProgressDialog();
                    // APIresponse Data Check for TP Limit
                    if (apiResponse != null) {
                        showAlertDialog(apiResponse);

                    } else {
                        hideProgressDialog();
                        checkMasterdownloadInfo();
                    }

                }

                @Override
                public void GetTPRefreshFailure(String message) {
                    // A refresh failure ends the flow silently, restoring the bottom button and
                    // back navigation.
                    mActivity.hideProgressDialog();
                    bottombuttom.setVisibility(View.VISIBLE);
                    mActivity.allowBackPress(true);

                }
            });
            mTPRefreshRepository.refreshTPHeaders(getTPParameter());
        } else {
            bottombuttom.setVisibility(View.VISIBLE);
            mActivity.allowBackPress(true);
        }
    }

    /**
     * Reuses one parameter object, recreated only if null, and fills it with the stored codes and
     * the selected month's range.
     */
    private TPParameterV61 getTPParameter() {
        if (mTPParameterV61 == null) {
            mTPParameterV61 = new TPParameterV61();
        }
        mTPParameterV61.setRegionCode(PreferenceUtils.getRegionCode(mActivity));
        mTPParameterV61.setUserCode(PreferenceUtils.getUserCode(mActivity));
        mTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(mActivity));
        // The month is passed unpadded, so month 3 gives "-3-01" after the year; the boolean asks
        // DateHelper for the start (false) or the last (true) date.
        mTPParameterV61.setStartDate(DateHelper.getStartOrLastDate(selectedYear + "-" + selectedMonth + "-01", false));
        mTPParameterV61.setEndDate(DateHelper.getStartOrLastDate(selectedYear + "-" + selectedMonth + "-01", true));
        // Requests headers of every status for the range.
        mTPParameterV61.setTPStatus(getString(R.string.all));
        return mTPParameterV61;
    }
}
