package com.belvotec.hidoctor;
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
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.EditDoctorDetailsActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ViewDoctorActivityForDCRPCP extends RootActivity implements AdapterView.OnItemSelectedListener {

    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDoctorActivityForDCRPCP.class);
    Toolbar toolbar;
    private Customer customer;
    private List<Customer> customerList;
    private ImageView doctorImage;
    RelativeLayout eDetailingParentView;
    CardView card_add_dr;
    UserRepository userRepository;
    Accompanist accompanist;
    LinearLayout edetailing_view_layout;
    TextView textdoctorstatus, tv_status_value;
    boolean isFromCustomerMaster;
    final Context context = this;
    String customerCode="";
    String regionCode;
    boolean isFromAddCustomerMaster;
    boolean isfullMontRequired;
    Intent intent;
    AlertDialog alertDialog;
    String convertedDateString;


    /**
     * Shows a progress dialog and refreshes TP headers for selectedDate, covering a single day or
     * the whole month depending on isfullMontRequired. Afterwards it always moves on with the
     * given DCR flag, actual id and draft state.
     */
    public void checkedTPDownload(String TP_Status, final String selectedDate, final int DCR_FLAG, final boolean isDraft, final int DCR_ActualID) {
        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(ViewDoctorActivityForDCRPCP.this);
        showProgressDialog(R.string.loading);
        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                hideProgressDialog();

                if (!isfullMontRequired) {
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for " + convertedDateString, Toast.LENGTH_LONG).show();
                } else {
                    // substring(3) drops the first three characters of the day string to leave the
                    // month part, so convertedDateString must be at least three characters long or
                    // this throws.
                    Toast.makeText(getApplicationContext(), "TP data successfully downloaded for the month of " + convertedDateString.substring(3), Toast.LENGTH_LONG).show();

                }
                /**Dismiss the Dialog box of TP Download Dialog*/
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                gotoActivity(DCR_FLAG, DCR_ActualID, isDraft);
            }

            @Override
            public void GetTPRefreshFailure(String errorMsg) {
                hideProgressDialog();
                // The error text is joined to the date with no separator added here.
                Toast.makeText(getApplicationContext(), errorMsg + convertedDateString, Toast.LENGTH_LONG).show();
                // Failure still continues to gotoActivity, so a failed TP refresh never blocks the
                // next screen. Only the success path dismisses alertDialog.
                gotoActivity(DCR_FLAG, DCR_ActualID, isDraft);

            }
        });
        // The listener is registered above before the refresh starts, so both outcomes reach it.
        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(selectedDate));

    }

    /**
     * Builds the TP request from the stored company, user and region codes. With
     * isfullMontRequired the range is the first to the last day of selectedDate's month; otherwise
     * start and end are both selectedDate.
     */
    public TPParameterV61 getTpParameterObject(String selectedDate) {
        String startDate;
        String endDate;
        TPParameterV61 objTPParameterV61 = new TPParameterV61();
        objTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(ViewDoctorActivityForDCRPCP.this));
        objTPParameterV61.setUserCode(PreferenceUtils.getUserCode(ViewDoctorActivityForDCRPCP.this));
        objTPParameterV61.setRegionCode(PreferenceUtils.getRegionCode(ViewDoctorActivityForDCRPCP.this));
        objTPParameterV61.setTPStatus("1,");
        if (isfullMontRequired) {
            startDate = DateHelper.getStartOrLastDate(selectedDate, false);
            endDate = DateHelper.getStartOrLastDate(selectedDate, true);
        } else {
            startDate = selectedDate;
            endDate = selectedDate;

        }
        objTPParameterV61.setStartDate(startDate);
        objTPParameterV61.setEndDate(endDate);
        return objTPParameterV61;
    }


    /**
     * Returns false after showing a toast when DCR entry must be blocked: a date before joining, a
     * missed date, or a drafted/unapproved entry in the sequence. Otherwise it returns true.
     */
    private boolean calendarValidation() {
        String currentDate = DateHelper.getCurrentDate();
        String parmSEQU_DCR_ENTRY = new PrivilegeUtil(ViewDoctorActivityForDCRPCP.this).GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        // A missing SEQUENTIAL_DCR_ENTRY privilege is treated as "YES". "DRAFTED_DCR" gets ",YES"
        // appended, so it takes the YES branch below and also matches contains("DRAFT") further
        // down.
        if (parmSEQU_DCR_ENTRY == null) {
            parmSEQU_DCR_ENTRY = "YES";
        } else if (parmSEQU_DCR_ENTRY.equals("DRAFTED_DCR")) {
            parmSEQU_DCR_ENTRY = parmSEQU_DCR_ENTRY + ",YES";
        }
        Log.d("parmSEQU_DCR_ENTRY", parmSEQU_DCR_ENTRY);

        String startDate = "";
        String endDate = currentDate;
        Log.d("Seq Priv Value", parmSEQU_DCR_ENTRY);
        String strDate = PreferenceUtils.getUserStartDate(ViewDoctorActivityForDCRPCP.this);
        // Without a stored user start date, the lower bound falls back to 1900-01-01.
        startDate = (strDate == null) ? "1900-01-01" : strDate;

        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");

        if (parmSEQU_DCR_ENTRY.contains("YES")) {
            String[] arrCurrentDate = currentDate.split("-");
            // YES moves endDate to day 01 of the current month, e.g. a current date on day 15 of
            // month 03 gives day 01 of month 03.
            endDate = arrCurrentDate[0] + "-" + arrCurrentDate[1] + "-" + "01";
            currentDate = "";
        } else if (parmSEQU_DCR_ENTRY.contains("MONTH_CHECK")) {
            String[] arrCurrentDate = currentDate.split("-");
            String month = "";
            String year = "";
            if (arrCurrentDate[1] == "1") {
                month = "12";
                // January wraps to December of the previous year.
                year = String.valueOf(Integer.parseInt(arrCurrentDate[0]) - 1);
            } else {
                month = String.valueOf(Integer.parseInt(arrCurrentDate[1]) - 1);
                // Pads to two digits, e.g. "2" becomes "02", so endDate stays in yyyy-MM-dd form
                // for sdformat.
                month = month.length() == 1 ? "0" + month : month;
                year = arrCurrentDate[0];
            }

            // MONTH_CHECK moves endDate to day 01 of the previous month.
            endDate = year + "-" + month + "-" + "01";
            currentDate = "";
        }
        try {
            // The stored start date is converted to yyyy-MM-dd first, because sdformat only parses
            // that pattern.
            String dbStartDate = DateHelper.getDBFormat(startDate, "yyyy-MM-dd");
            Date sd = sdformat.parse(dbStartDate);
            Date ed = sdformat.parse(endDate);
            // start from the range start unless the joining date is later
            if (!sd.after(ed)) {
                startDate = endDate;
            }
            //check Date with joining date
            try {
                Date ljd = sdformat.parse(dbStartDate);
                Date cd = sdformat.parse(currentDate);

                if (cd.before(ljd)) {
                    Toast.makeText(this, "Not allowed to enter DCR before your joining Date", Toast.LENGTH_SHORT).show();

                    return false;

                }
            } catch (ParseException e) {
                Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
            }

        } catch (ParseException e) {
            Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
            // If either date cannot be parsed, the sequence check starts from endDate.
            startDate = endDate;
        }

        // check sequential DCR
        if (startDate != "" && currentDate != "") {
            Log.d("StratDate", "" + startDate);
            Log.d("EndDte", "" + currentDate);
            String entryDate = "";

            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(ViewDoctorActivityForDCRPCP.this);
            // An empty result means no missed date in the range. Any non-empty value is shown to
            // the user as the missed date.
            entryDate = dcrCalendarRepository.GetSeqDCREntryDate(startDate, currentDate);
            String displayDate = (DateHelper.getDisplayFormat(entryDate, "yyyy-MM-dd"));
            if (entryDate.length() > 0) {
                Toast toast = Toast.makeText(ViewDoctorActivityForDCRPCP.this, "You have missed dcr entry for the date " + displayDate + ". Please fill and proceed.", Toast.LENGTH_SHORT);
                toast.show();
                return false;
            } else {
                if ((parmSEQU_DCR_ENTRY.contains("DRAFT")) || (parmSEQU_DCR_ENTRY.contains("MONTH_CHECK")) || (parmSEQU_DCR_ENTRY.contains("YES"))) {
                    // A missing DCR_UNAPPROVED_INCLUDE_IN_SEQ config counts as "NO". Only a
                    // case-insensitive "Yes" includes unapproved entries in the drafted/unapproved
                    // check.
                    String parmDCR_UNAPPROVED_INCLUDE_IN_SEQ = new ConfigSettingsUtil(ViewDoctorActivityForDCRPCP.this).GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    parmDCR_UNAPPROVED_INCLUDE_IN_SEQ = (parmDCR_UNAPPROVED_INCLUDE_IN_SEQ == null) ? "NO" : parmDCR_UNAPPROVED_INCLUDE_IN_SEQ;
                    entryDate = (parmDCR_UNAPPROVED_INCLUDE_IN_SEQ.equalsIgnoreCase("Yes")) ? dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, currentDate, true) : dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, currentDate, false);
                    displayDate = (DateHelper.getDisplayFormat(entryDate, "yyyy-MM-dd"));
                    if (entryDate.length() > 0) {
                        Toast toast = Toast.makeText(ViewDoctorActivityForDCRPCP.this, "You have drafted/unapproved dcr entry for the date " + displayDate + ". Please submit and proceed.", Toast.LENGTH_SHORT);
                        toast.show();
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Chooses the customer-master or plain customer repository from isFromCustomerMaster. It
     * prefers the codes of the already loaded customer over the regionCode/customerCode fields. A
     * null or empty result keeps the previous customer, and a failure only shows a generic "Error"
     * toast.
     */
    private void getCustomerPersonalInfoDetails() {
        customerList = new ArrayList<>();
        if (isFromCustomerMaster) {
            CustomerEditRepository customerEditRepository = new CustomerEditRepository(ViewDoctorActivityForDCRPCP.this);
            customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> customers) {
                    if (customers != null && customers.size() > 0) {
                        customerList = customers;
                        customer = customers.get(0);
                        customer.getBlob_Photo_URL();

                    }
                }

                @Override
                public void GetDoctorListFailureCB(String msg) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            });
            if (customer != null && !TextUtils.isEmpty(customer.getCustomer_Code()) && !TextUtils.isEmpty(customer.getRegion_Code())) {
                customerEditRepository.getCustomerPersonalInfoDetails(customer.getRegion_Code(), customer.getCustomer_Code());


            } else {
                // customerCode starts as "" so it is never null here. The request is skipped only
                // when regionCode is null.
                if (regionCode != null && customerCode != null)
                    customerEditRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);

            }
        } else {
            CustomerRepository customerRepository = new CustomerRepository(ViewDoctorActivityForDCRPCP.this);
            customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> customers) {
                    if (customers != null && customers.size() > 0) {
                        customerList = customers;
                        customer = customers.get(0);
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


            } else {
                if (regionCode != null && customerCode != null)
                    customerRepository.getCustomerPersonalInfoDetails(regionCode, customerCode);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume. When opened from add-customer-master, the add-doctor card
        // and both e-detailing views are hidden.
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
        if (isFromAddCustomerMaster) {
            card_add_dr.setVisibility(View.GONE);
            eDetailingParentView.setVisibility(View.GONE);
            edetailing_view_layout.setVisibility(View.GONE);
        }
        // Customer details are fetched again on each resume, not only on create.
        updateValues();
    }

    private void updateValues() {

        getCustomerPersonalInfoDetails();

        // Uses whatever customer the fetch callbacks have set by this point. If it is still null,
        // nothing on screen is bound.
        if (customer != null) {
            if (isFromCustomerMaster) {
                textdoctorstatus.setVisibility(View.VISIBLE);
                tv_status_value.setVisibility(View.VISIBLE);
                // Only the status values 1, 2 and 0 set a label. Any other value leaves the text
                // as it was.
                if (customer.getCustomer_Status() == 1) {
                    tv_status_value.setText("Approved");
                } else if (customer.getCustomer_Status() == 2) {
                    tv_status_value.setText("Applied");
                } else if (customer.getCustomer_Status() == 0) {
                    tv_status_value.setText("Unapproved");
                }
            } else {
                textdoctorstatus.setVisibility(View.GONE);
                tv_status_value.setVisibility(View.GONE);
            }

            toolbar.setTitle(customer.getCustomer_Name());
            // Photo_URL takes precedence over Blob_Photo_URL. With neither set, the default doctor
            // mipmap is shown.
            if (customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                Ion.with(ViewDoctorActivityForDCRPCP.this)
                        .load(customer.getPhoto_URL())
                        .intoImageView(doctorImage);

            } else {
                if (customer.getBlob_Photo_URL() != null && !TextUtils.isEmpty(customer.getBlob_Photo_URL())) {
                    Ion.with(ViewDoctorActivityForDCRPCP.this)
                            .load(customer.getBlob_Photo_URL())
                            .intoImageView(doctorImage);

                } else {
                    doctorImage.setImageResource(R.mipmap.ic_doctor_profile);

                }
            }

            doctorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only Photo_URL opens a viewer, and it is treated as a local file path. A
                    // customer with only a blob photo gets no viewer on tap.
                    if (customer.getPhoto_URL() != null && !TextUtils.isEmpty(customer.getPhoto_URL())) {
                        if (Build.VERSION.SDK_INT >= 24) {
                            File newFile = new File(customer.getPhoto_URL());

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", newFile), "image"); // use FileProvider
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);

                        } else {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.parse("file://" + customer.getPhoto_URL()), "image");
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // no app available to show the image
                            }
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
        // The edit action exists only in customer-master mode, and e-detailing is hidden there.
        // Outside that mode this makes e-detailing visible again each time the menu is created.
        if (isFromCustomerMaster) {
            menuItem.setVisible(true);
            eDetailingParentView.setVisibility(View.GONE);
        } else {
            eDetailingParentView.setVisibility(View.VISIBLE);
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_edit:
                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
                configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_SINGLE_DEVICE_LOGIN_ENABLED.name());
                // The listener must be set before checkUserExistsWithSessionID runs. The edit
                // screen opens only when session authentication returns at least one user.
                userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> users) {

                        if (users != null && users.size() > 0) {
                            // If name, code or region is null, nothing happens and no message is
                            // shown.
                            if (customer.getCustomer_Name() != null && customer.getCustomer_Code() != null && customer.getRegion_Code() != null) {
                                Intent intent = new Intent(ViewDoctorActivityForDCRPCP.this, EditDoctorDetailsActivity.class);
                                intent.putExtra("CUSTOMER_NAME", customer.getCustomer_Name());
                                intent.putExtra("CUSTOMER_CODE", customer.getCustomer_Code());
                                intent.putExtra("REGION_CODE", customer.getRegion_Code());
                                // accompanist is passed as-is and may be null.
                                intent.putExtra("accompanist_obj", accompanist);
                                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                                startActivity(intent);
                                LOG_TRACER.d("parm selected user details >>>>>>>>>> CUSTOMER_NAME >>>>>>>" + customer.getCustomer_Name() + "CUSTOMER CODE >>>>> " + customer.getCustomer_Code() + "REGION CODE >>>>> " + customer.getRegion_Code());
                            }

                        } else {
                            showMessagebox(ViewDoctorActivityForDCRPCP.this, "Authentication Failed. Please check and retry.", null, true);

                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForDCRPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String msg) {
                        AppUtil.userAuthenticationDialog(ViewDoctorActivityForDCRPCP.this, msg);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String msg) {
                        showMessagebox(ViewDoctorActivityForDCRPCP.this, msg, null, true);
                    }
                });
                userRepository.checkUserExistsWithSessionID();
                break;
        }

        // Every item, handled or not, is also passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
