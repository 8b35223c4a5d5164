package com.belvotec.hidoctor.dcr.doctorVisit;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one doctor's details, loads the photo and status, offers editing from the customer master,
 * and checks DCR and TP preconditions before moving on.
 */
public class ViewDoctorActivityForPCP extends RootActivity implements AdapterView.OnItemSelectedListener , LifecycleObserver {
    Intent intent;
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivityForPCP.class);
    Toolbar toolbar;
    TextView tv_status_value, textdoctorstatus;
    final Context context = this;
    RelativeLayout eDetailingParentView;
    LinearLayout edetailing_view_layout;
    boolean isFromCustomerMaster;
    boolean isFromAddCustomerMaster;
    String regionCode;
    /**
     * Starts empty rather than null, so the fallback lookup still runs when only regionCode is
     * set.
     */
    String customerCode = "";
    private ImageView doctorImage;
    Accompanist accompanist;
    private Customer customer;
    private List<Customer> customerList;
    CardView card_add_dr;
    String convertedDateString;
    UserRepository userRepository;
    AlertDialog alertDialog;
    /**
     * Chooses between a single-day and a whole-month TP refresh, along with the matching toast
     * text.
     */
    boolean isfullMontRequired;


    /**
     * Shows a progress dialog, refreshes TP headers for tpDate, then calls gotoActivity with the
     * DCR flag, closed id and auto-closed flag on either outcome.
     */
    public void checkedTPDownload(String dcrDate, String tpDate, int dcr_flag, boolean autoClosedYN, int closedDCrId) {

        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(this);
        showProgressDialog(R.string.loading);
        // The callback is registered before the refresh call so a quick response is not missed.
        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                hideProgressDialog();
                if(!isfullMontRequired) {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for " + convertedDateString, Toast.LENGTH_LONG).show();
                }else{
                    // substring(3) drops the first three characters of convertedDateString for the
                    // month message. It needs a string at least three characters long.
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for the month of " + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                }
                if(alertDialog != null){
                    alertDialog.dismiss();
                }
                // Navigation continues whether the refresh succeeds or fails. A failed download
                // only shows a toast.
                gotoActivity(dcr_flag, closedDCrId, autoClosedYN);

            }

            @Override
            public void GetTPRefreshFailure(String errorMessage) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), errorMessage + convertedDateString, Toast.LENGTH_LONG).show();
                gotoActivity(dcr_flag, closedDCrId, autoClosedYN);

            }
        });
        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(tpDate));
    }

    public TPParameterV61 getTpParameterObject(String tpDate) {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        tpParameterV61.setUserCode(PreferenceUtils.getUserCode(this));
        tpParameterV61.setRegionCode(PreferenceUtils.getRegionCode(this));
        // Status filter sent to the TP refresh as-is, including the trailing comma.
        tpParameterV61.setTPStatus("1,");
        // Full-month mode sends the month's bounds from DateHelper. Otherwise start and end are
        // both tpDate, so a single day is refreshed.
        if(isfullMontRequired) {
            tpParameterV61.setStartDate(DateHelper.getStartOrLastDate(tpDate, false));
            tpParameterV61.setEndDate(DateHelper.getStartOrLastDate(tpDate, true));
        }else{
            tpParameterV61.setStartDate(tpDate);
            tpParameterV61.setEndDate(tpDate);
        }
        return tpParameterV61;
    }

    /**
     * Returns false after showing a toast when the user may not enter a DCR. Returns true
     * otherwise, including after a date parse error, which is only logged.
     */
    private boolean calendarValidation() {

        String currentDate = DateHelper.getCurrentDate();
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        String parmSEQU_DCR_ENTRY = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        // A missing privilege is treated as "YES", meaning sequential entry from the first day of
        // the current month.
        if (parmSEQU_DCR_ENTRY == null) {
            parmSEQU_DCR_ENTRY = "YES";
        } else if (parmSEQU_DCR_ENTRY.equals("DRAFTED_DCR")) {
            parmSEQU_DCR_ENTRY = parmSEQU_DCR_ENTRY + "," + "YES";
        }
        Log.d("parmSEQU_DCR_ENTRY", parmSEQU_DCR_ENTRY);

        Log.d("Seq Priv Value", parmSEQU_DCR_ENTRY);
        String userJoiningDate = PreferenceUtils.getUserStartDate(this);
        if (userJoiningDate == null)
            userJoiningDate = "1900-01-01";

        SimpleDateFormat dateFormatterLocale = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);

        String startDate = currentDate;
        String endDate = "";

        //  0 = Year, 1 = Month , 2 = Day
        String[] splitDate = currentDate.split("-");

        if (parmSEQU_DCR_ENTRY.contains("YES")) {
            // From the first day of the current month

            startDate = splitDate[0] + "-" + splitDate[1] + "-" + "01";

            endDate = "";

        } else if (parmSEQU_DCR_ENTRY.contains("MONTH_CHECK")) {
            // From the first day of the previous month

            if (Integer.parseInt(splitDate[1]) == 1) {
                int preYear = Integer.parseInt(splitDate[0]) - 1;
                startDate = String.valueOf(preYear) + "-" + "12" + "-" + "01";
                endDate = "";
            } else {

                int preMonth = Integer.parseInt(splitDate[1]) - 1;
                if (String.valueOf(preMonth).length() == 1) {
                    startDate = splitDate[0] + "-" + "0" + String.valueOf(preMonth) + "-" + "01";
                } else {
                    startDate = splitDate[0] + "-" + String.valueOf(preMonth) + "-" + "01";
                }
                endDate = "";
            }

        } else
            endDate = (currentDate);


        // User joining date validation: start from the joining date when it is after the sequential entry start
        String mEndDate = "";
        try {
            mEndDate = DateHelper.getDBFormat(userJoiningDate, "yyyy-MM-dd");
            // If the user joined after the computed start, checking begins at the joining date
            // instead.
            if (dateFormatterLocale.parse(mEndDate).after(dateFormatterLocale.parse(startDate))) {
                startDate = userJoiningDate;
            }
            if (dateFormatterLocale.parse(endDate).before(dateFormatterLocale.parse(mEndDate))) {
                Toast.makeText(this, "Not allowed to enter DCR before your joining Date", Toast.LENGTH_SHORT).show();
                return false;
            }

        } catch (ParseException e) {
            Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
        }


        if (startDate != "" && endDate != "") {
            Log.d("StratDate", startDate + "");
            Log.d("EndDte", endDate + "");

            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(this);
            String expectedOutput = "";
            String strSeqEntryDate = dcrCalendarRepository.GetSeqDCREntryDate(startDate, endDate);
            expectedOutput = DateHelper.getDisplayFormat(strSeqEntryDate, "yyyy-MM-dd");
            // A non-empty result is the earliest date with no DCR entered in the range, and entry
            // is refused until it is filled.
            if (strSeqEntryDate.length() > 0) {
                Toast.makeText(this, "You have missed dcr entry for the date " + expectedOutput + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (parmSEQU_DCR_ENTRY.contains("DRAFT") || parmSEQU_DCR_ENTRY.contains("MONTH_CHECK") || parmSEQU_DCR_ENTRY.contains("YES")) {
                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
                String parmValAllowUnapprovedDCR = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                // A missing config counts as "NO", so unapproved DCRs are not included in the
                // draft check.
                if (parmValAllowUnapprovedDCR == null)
                    parmValAllowUnapprovedDCR = "NO";
                String strSeqDraftEntyDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, endDate, parmValAllowUnapprovedDCR.equalsIgnoreCase("Yes"));
                expectedOutput = DateHelper.getDisplayFormat(strSeqDraftEntyDate, "yyyy-MM-dd");
                if (strSeqDraftEntyDate.length() > 0) {
                    Toast.makeText(this, "You have drafted/unapproved dcr entry for the date " + expectedOutput + ". Please submit and proceed.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;

    }

    private void getCustomerPersonalInfoDetails() {

        customerList = new ArrayList<>();
        // Customers opened from the customer master are read through CustomerEditRepository.
        // Others are read through CustomerRepository.
        if (isFromCustomerMaster) {
            CustomerEditRepository customerEditRepository = new CustomerEditRepository(this);
            customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> listCustomer) {
                    // An empty or null list leaves customer and customerList as they were.
                    if (listCustomer != null && listCustomer.size() > 0) {
                       customerList=listCustomer;

                            customer = listCustomer.get(0);
                            customer.getBlob_Photo_URL();

                    }
                }

                @Override
                public void GetDoctorListFailureCB(String msg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
            // Codes from an already loaded customer take precedence over the codes stored on the
            // activity.
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerEditRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());
            } else if (customerCode != null && regionCode != null) {

                customerEditRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);
            }

        }  else {

            CustomerRepository customerRepository = new CustomerRepository(this);
            customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> listCustomer) {
                    if (listCustomer != null && listCustomer.size() > 0) {
                        customerList=listCustomer;

                            customer = listCustomer.get(0);
                            customer.getBlob_Photo_URL();

                    }
                }

                @Override
                public void GetDoctorListFailureCB(String msg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());
            } else if (customerCode != null && regionCode != null)

                customerRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks e-detailing as minimized while this screen is shown. onBackPressed sets it back to
        // false.
        Constants.IS_EDETAILING_MINIMIZED = true;
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR",false);
        // When opened from adding a customer, the add card and both e-detailing views stay hidden.
        if(isFromAddCustomerMaster){
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        updateValues();
    }

    private void updateValues() {

        getCustomerPersonalInfoDetails();
        // With no customer loaded yet, nothing on screen is updated.
        if (customer != null) {
            if (isFromCustomerMaster) {
                textdoctorstatus.setVisibility(View.VISIBLE);
                tv_status_value.setVisibility(View.VISIBLE);
                // Status 1, 2 and 0 map to Approved, Applied and Unapproved. Any other value
                // leaves the previous text in place.
                if (customer.getCustomer_Status() == 1)
                {
                    tv_status_value.setText("Approved");
                } else if (customer.getCustomer_Status() == 2)
                {
                    tv_status_value.setText("Applied");
                }
                else if (customer.getCustomer_Status() == 0)
                {
                    tv_status_value.setText("Unapproved");
                }
            } else {
                textdoctorstatus.setVisibility(View.GONE);
                tv_status_value.setVisibility(View.GONE);
            }


            toolbar.setTitle(customer.getCustomer_Name());
            // The photo URL is preferred, then the blob URL, then the default profile image.
            if(customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())){
                Ion.with(this)
                        .load(customer.getPhoto_URL())
                        .intoImageView(doctorImage);
            }else if(customer.getBlob_Photo_URL() != null && !TextUtils.isEmpty(customer.getBlob_Photo_URL())) {
                Ion.with(this)
                        .load(customer.getBlob_Photo_URL())
                        .intoImageView(doctorImage);
            }else{
                doctorImage.setImageResource(R.mipmap.ic_doctor_profile);
            }
            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the photo path is opened on tap, not the blob URL. It is treated as a
                    // local file path.
                    if(customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            File img = new File(customer.getPhoto_URL());
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+".provider", img);
                            intent.setDataAndType(contentUri, "image");
                            // The viewer gets read access only through this grant. Without it,
                            // opening the content URI fails with a permission error.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                        }else {
                            try {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                i.setDataAndType(Uri.parse("file://"+customer.getPhoto_URL()), "image");
                                startActivity(i);
                            }catch (ActivityNotFoundException e){}
                        }

                    }
                }
            });
            BindData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_doctor, menu);
        MenuItem menuItem = menu.findItem(R.id.action_edit);
        // Editing is offered only from the customer master, and the e-detailing view is hidden
        // there. Otherwise it is the reverse.
        if(isFromCustomerMaster){
            menuItem.setVisible(true);
            eDetailingParentView.setVisibility(View.GONE);

        }else {
            eDetailingParentView.setVisibility(View.VISIBLE);
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // After onBackPressed the case still falls through to the superclass call below.
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_edit:

                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
                configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                // Editing opens only after the session check succeeds with at least one user. The
                // listener is set before the check is started.
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                        if(userList != null && userList.size() > 0){
                            // The edit screen is opened only when name, code and region are all
                            // present. Otherwise the tap does nothing.
                            if(customer.getCustomer_Name() != null && customer.getCustomer_Code() != null && customer.getRegion_Code() != null) {
                                Intent intent = new Intent(ViewDoctorActivityForPCP.this, EditDoctorDetailsActivity.class);
                                intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                intent.putExtra("accompanist_obj", accompanist);
                                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                startActivity(intent);
                                LOG_TRACER.d("parm selected user details >>>>>>>>>> CUSTOMER_NAME >>>>>>>" + customer.getCustomer_Name() + "CUSTOMER CODE >>>>> " + customer.getCustomer_Code() + "REGION CODE >>>>> " + customer.getRegion_Code());
                            }
                        }else{
                            showMessagebox(ViewDoctorActivityForPCP.this, "Authentication Failed. Please check and retry.", null, true);
                        }

                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String msg) {
                            showMessagebox(ViewDoctorActivityForPCP.this, msg, null, true);
                    }
                });
                userRepository.checkUserExistsWithSessionID();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Constants.IS_EDETAILING_MINIMIZED = false;
        // Clears the selected doctor, visit id, CRM flag and DCR date so the next screen does not
        // pick up this doctor.
        PreferenceUtils.setDoctorVisitId(context,-1);
        PreferenceUtils.setDoctorCode(context,null);
        PreferenceUtils.setDoctorRegionCode(context,null);
        PreferenceUtils.setSelectedDoctorObj(this,null);
        PreferenceUtils.setIsFromCRM(this,false);
        PreferenceUtils.setDCRDate(this,null);
        finish();

    }
}
