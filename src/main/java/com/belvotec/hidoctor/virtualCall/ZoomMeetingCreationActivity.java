/*
 * Drives a screen that creates, views, updates or cancels a virtual meeting held with doctors,
 * accompanists and products. Intent extras choose the mode: IS_FROM_VIEW leaves only sharing,
 * MEETING_STATUS loads the meeting's attendees from cached details in preferences,
 * _IS_FROM_CALENDAR fetches them from the API, and a plain start shows the create button. The
 * chosen doctors, accompanists and products are stored in PreferenceUtils. Picker activities
 * return their selections to onActivityResult, which merges them into preferences, and the onBind
 * methods redraw each list from there. Create and update send a header plus the three lists
 * through VirtualCallRepository.insertMeetingDetails as mode 1 or 2; cancel sends status 3 with a
 * remark, and share sends a plain-text invitation.
 */
package com.belvotec.hidoctor.virtualCall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity;
import com.belvotec.hidoctor.dcr.header.AccompanistUserList;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The progress, error, message and confirmation dialogs called here are not defined in this class,
 * so they come from RootActivity or its ancestors.
 */
public class ZoomMeetingCreationActivity extends RootActivity {
    String meetingId = "MEETING_ID_PLACEHOLDER";
    String meetingPwd = "MEETING_PASSWORD_PLACEHOLDER";
    final String ZOOM_JOIN_URL_HEADER = "https://us02web.zoom.us/j/";
    final String MEETING_ID_URL = "confno=";
    final String MEETING_PWD_URL = "pwd=";
    Toolbar toolbar;
    Button update, zoomCallSubmitButton, share, cancel;
    TextView userdetails, username, AddProduct, AddAccompanist, Adddoctors;
    EditText meetingtopic, meetingidurl, scheduledDate, starttime;
    LinearLayout addproductcontainer, updateheader, addaccompanistcontainer, adddoctorcontainer;
    RelativeLayout zoombutton;
    /**
     * Request codes for the three pickers; onActivityResult uses them to choose which list the
     * returned data updates.
     */
    int ACTIVITY_RESULT_PRODUCT = 1001;
    int ACTIVITY_RESULT_ACCOMPANIST = 1002;
    int ACTIVITY_RESULT_DOCTOR = 1003;
    /**
     * Meeting passed in under ZOOM_OBJECT. Later steps read its date, start time, end time and
     * meeting id, the spinner writes the end time into it, and the mode is set on it just before a
     * send. The screen therefore expects this extra to be supplied.
     */
    VirtualMeetingModels zoomMeetingObject;
    /**
     * Mode flags read from the intent extras MEETING_STATUS, _IS_FROM_CALENDAR and IS_FROM_VIEW.
     * Together they decide which buttons show and how the meeting date is parsed.
     */
    boolean isFromUpdation;
    boolean _IS_FROM_CALENDAR;
    boolean IS_FROM_VIEW;
    /**
     * End-time choices shown in the spinner. The list from the intent extra replaces this initial
     * empty list.
     */
    List<String> meetingendtimelist = new ArrayList<>();
    Spinner endtimeAweSpinner;
    ArrayAdapter<String> aweSpinnerAdapter;
    /**
     * Current selections, kept alongside the copies in preferences. Create and update both refuse
     * to send while doctorList is null or empty, while the accompanist and product lists may be
     * null.
     */
    List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorList;
    List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> accompanistList;
    List<VirtualMeetingModels.lstZoomMeetingProductDetails> productList;
    List<VirtualMeetingModels> virtualMeetingDetailsList;
    /**
     * Source for getOtherDetails. It comes from cached preferences in update mode, or from the
     * meeting-slot API in calendar mode.
     */
    List<VirtualMeetingModels> otherMeetingDetailsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_call_main);
        // initializeView must run first, because it assigns the toolbar field that setUpToolBar
        // hands to setSupportActionBar.
        initializeView();
        setUpToolBar();
    }

    private void initializeView() {
        toolbar = findViewById(R.id.toolbar);
        update = findViewById(R.id.update);
        share = findViewById(R.id.share);
        cancel = findViewById(R.id.cancel);
        userdetails = findViewById(R.id.userdetails);
        username = findViewById(R.id.username);
        AddProduct = findViewById(R.id.AddProduct);
        AddAccompanist = findViewById(R.id.AddAccompanist);
        Adddoctors = findViewById(R.id.Adddoctors);
        zoomCallSubmitButton = findViewById(R.id.zoomCallSubmitButton);
        addproductcontainer = findViewById(R.id.addproductcontainer);
        updateheader = findViewById(R.id.updateheader);
        addaccompanistcontainer = findViewById(R.id.addaccompanistcontainer);
        adddoctorcontainer = findViewById(R.id.adddoctorcontainer);
        zoombutton = findViewById(R.id.zoombutton);
        // Profile values from preferences fill the header; the details line joins them with "|",
        // for example user, employee number, user type and division as "u|123|type|div".
        String userName = PreferenceUtils.getUserName(this);
        String employeeName = PreferenceUtils.getEmployeeName(this);
        String employeeNumber = PreferenceUtils.getEmployeeNumber(this);
        String userType = PreferenceUtils.getUserTypeName(this);
        String divisionName = PreferenceUtils.getDivisionName(this);
        endtimeAweSpinner = findViewById(R.id.endtimeAweSpinner);
        username.setText(employeeName);
        userdetails.setText(userName + "|" + employeeNumber + "|" + userType + "|" + divisionName);
        meetingtopic = findViewById(R.id.meetingtopic);
        scheduledDate = findViewById(R.id.scheduledDate);
        starttime = findViewById(R.id.starttime);
        meetingidurl = findViewById(R.id.meetingidurl);
        virtualMeetingDetailsList = new ArrayList<>();
        // Prefills the meeting id with the last one saved after a successful create or update, so
        // a repeat meeting needs no retyping.
        if (!TextUtils.isEmpty(PreferenceUtils.getMeetingConnectID(this))) {
            meetingidurl.setText(PreferenceUtils.getMeetingConnectID(this));
        }
        // True when an existing meeting is being edited; this selects the cached-details path and
        // the update header further down.
        isFromUpdation = getIntent().getBooleanExtra("MEETING_STATUS", false);
        _IS_FROM_CALENDAR = getIntent().getBooleanExtra("_IS_FROM_CALENDAR", false);
        IS_FROM_VIEW = getIntent().getBooleanExtra("IS_FROM_VIEW", false);
        // Clears all three stored selection lists so picks from an earlier visit to this screen
        // are not merged into this meeting. The merge code and the onBind methods read only these
        // stored lists.
        PreferenceUtils.setMeetingSelectedDoctorsList(this, null);
        PreferenceUtils.setMeetingSelectedProductList(this, null);
        PreferenceUtils.setMeetingSelectedAccompanistList(this, null);
        // View-only mode hides create, update and cancel and leaves only the share button.
        if (IS_FROM_VIEW) {
            zoomCallSubmitButton.setVisibility(View.GONE);
            updateheader.setVisibility(LinearLayout.VISIBLE);
            update.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            share.setVisibility(View.VISIBLE);
        }
        if (getIntent() != null && getIntent().getSerializableExtra("ZOOM_OBJECT") != null) {
            zoomMeetingObject = (VirtualMeetingModels) getIntent().getSerializableExtra("ZOOM_OBJECT");
            if (!TextUtils.isEmpty(zoomMeetingObject.getMeeting_Topic())) {
                meetingtopic.setText(zoomMeetingObject.getMeeting_Topic());
            }
            // A calendar caller supplies the date already in display form and it is shown as is.
            // Other callers supply a dd/MM/yyyy string, which is reformatted for display.
            if (_IS_FROM_CALENDAR) scheduledDate.setText(zoomMeetingObject.getMeetingDate());
            else
                scheduledDate.setText(DateHelper.getDisplayFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy"));
            starttime.setText(zoomMeetingObject.getMeetingTime());
            // The start time comes from the chosen slot and cannot be edited; only the end time is
            // picked here.
            starttime.setEnabled(false);
        }
        if (getIntent() != null) {
            // The end-time list is taken from the intent extra even in view mode. The adapter
            // shows these strings directly.
            meetingendtimelist = (List<String>) getIntent().getSerializableExtra("MEETING_END_TIME_SLOTS");
            aweSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, meetingendtimelist);
            endtimeAweSpinner.setAdapter(aweSpinnerAdapter);
            endtimeAweSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A selection copies the slot string into the meeting object. Create and
                    // update read the end time from there, not from the spinner. Android spinners
                    // also report their initial selection once laid out, so the first slot is
                    // normally stored unless a match is selected below.
                    zoomMeetingObject.setMeetingEndTime(meetingendtimelist.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // When editing, the spinner moves to the meeting's saved end time, matched
            // case-insensitively, stopping at the first match. With no match it keeps its default
            // position.
            if (isFromUpdation || _IS_FROM_CALENDAR) {
                for (int i = 0; i < meetingendtimelist.size(); i++) {
                    if (meetingendtimelist.get(i).equalsIgnoreCase(zoomMeetingObject.getMeetingEndTime())) {
                        endtimeAweSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
        // Edit mode fills attendees from cached details. Calendar mode fetches them from the API.
        // Otherwise this is a new meeting, so only the create button shows.
        if (isFromUpdation) {
            // Copies the cached list; the ArrayList constructor throws if preferences return null,
            // so edit mode relies on details having been cached beforehand.
            otherMeetingDetailsList = new ArrayList<>(PreferenceUtils.getVirtualMeetingDetails(this));
            getOtherDetails();
        } else if (_IS_FROM_CALENDAR) {
            getTimeSlotsFromApi();
        } else {
            zoomCallSubmitButton.setVisibility(View.VISIBLE);
            updateheader.setVisibility(LinearLayout.GONE);
        }
        //region Click Events
        AddProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZoomMeetingCreationActivity.this, AddProductsActivity.class);

                // The meeting date, parsed with the pattern of its source, is stored as the DCR
                // date before the product picker opens.
                String _dcrDate = DateHelper.getDisplayFormat(zoomMeetingObject.getMeetingDate(), _IS_FROM_CALENDAR ? "dd-MMM-yyyy" : "dd/MM/yyyy");
                PreferenceUtils.setDCRDate(ZoomMeetingCreationActivity.this, _dcrDate);
                // Each picker gets IS_FROM_MEETING and returns its selection under the extra
                // VIRTUAL_MEETING_OBJ, which onActivityResult reads.
                intent.putExtra("IS_FROM_MEETING", true);
                startActivityForResult(intent, ACTIVITY_RESULT_PRODUCT);
            }
        });
        AddAccompanist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZoomMeetingCreationActivity.this, AccompanistUserList.class);
                intent.putExtra("IS_FROM_MEETING", true);
                startActivityForResult(intent, ACTIVITY_RESULT_ACCOMPANIST);
            }
        });
        Adddoctors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This placeholder intent is replaced in both branches below.
                Intent intent = new Intent();
                // Role 1 picks a region first through the region list. Other roles go straight to
                // the doctor list for their own region and user name.
                if (PreferenceUtils.getRole(ZoomMeetingCreationActivity.this) == 1) {
                    intent = new Intent(ZoomMeetingCreationActivity.this, AccompanistRegionListActivity.class);

                } else {
                    intent = new Intent(getApplicationContext(), TPAndAllDoctorCustomerTabListActivity.class);
                    intent.putExtra("ACC_REGION_CODE", PreferenceUtils.getRegionCode(ZoomMeetingCreationActivity.this));
                    intent.putExtra("Acc_User_Name", PreferenceUtils.getUserName(ZoomMeetingCreationActivity.this));
                    intent.putExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
                }
                intent.putExtra("IS_FROM_MEETING", true);
                startActivityForResult(intent, ACTIVITY_RESULT_DOCTOR);
            }
        });
        //endregion
    }

    /**
     * Marks the screen as an update and fills the three lists from the first entry of
     * otherMeetingDetailsList, keeping only rows whose meeting id equals this meeting's. Each
     * filtered list is stored in preferences and then drawn. Only element 0 is read, so the list
     * must hold at least one entry.
     */
    private void getOtherDetails() {
        updateheader.setVisibility(LinearLayout.VISIBLE);
        zoomCallSubmitButton.setVisibility(View.GONE);
        if (otherMeetingDetailsList != null && otherMeetingDetailsList.get(0).getLstZoomMeetingDoctorDetails() != null) {
            doctorList = new ArrayList<>();
            for (VirtualMeetingModels.lstZoomMeetingDoctorDetails doctor : otherMeetingDetailsList.get(0).getLstZoomMeetingDoctorDetails()) {
                // Example: cached doctors for meetings 10, 12 and 12, with the current meeting 12,
                // leave the two doctors of meeting 12.
                if (doctor.getVP_Meeting_Id() == zoomMeetingObject.getVP_Meeting_Id()) {
                    doctorList.add(doctor);
                }
            }
            PreferenceUtils.setMeetingSelectedDoctorsList(this, doctorList);
            onBindDoctorList();
        }
        if (otherMeetingDetailsList != null && otherMeetingDetailsList.get(0).getLstZoomMeetingAccompanistDetails() != null) {
            accompanistList = new ArrayList<>();
            for (VirtualMeetingModels.lstZoomMeetingAccompanistDetails accompanist : otherMeetingDetailsList.get(0).getLstZoomMeetingAccompanistDetails()) {
                if (accompanist.getVP_Meeting_Id() == zoomMeetingObject.getVP_Meeting_Id()) {
                    accompanistList.add(accompanist);
                }
            }
            PreferenceUtils.setMeetingSelectedAccompanistList(this, accompanistList);
            onBindAccompanistList();
        }

        if (otherMeetingDetailsList != null && otherMeetingDetailsList.get(0).getLstZoomMeetingProductDetails() != null) {
            productList = new ArrayList<>();
            for (VirtualMeetingModels.lstZoomMeetingProductDetails product : otherMeetingDetailsList.get(0).getLstZoomMeetingProductDetails()) {
                if (product.getVP_Meeting_Id() == zoomMeetingObject.getVP_Meeting_Id()) {
                    productList.add(product);
                }
            }
            PreferenceUtils.setMeetingSelectedProductList(this, productList);
            onBindProductsList();
        }

    }

    /**
     * Returns true when the SHOW_ACCOMPANISTS_DATA privilege value, split on commas, contains
     * VIRTUAL_MEETING in any letter case. For example "DCR,virtual_meeting" gives true, while an
     * empty or missing value gives false. Entries are compared untrimmed, so " VIRTUAL_MEETING"
     * with a leading space does not match.
     */
    private boolean showAccSecondarySalesValidation() {
        String previlageValue = new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
        if (!TextUtils.isEmpty(previlageValue)) {
            String[] userDetailedArray = previlageValue.split(",");
            for (String userDetails : userDetailedArray) {
                if (userDetails.equalsIgnoreCase("VIRTUAL_MEETING")) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is never checked; a null data intent is the only case that leaves the
        // selections untouched.
        if (requestCode == ACTIVITY_RESULT_PRODUCT) {
            if (data != null) {
                productList = new ArrayList<>();
                // The product picker's list replaces the stored products outright, with no merge,
                // unlike accompanists and doctors below.
                productList = (List<VirtualMeetingModels.lstZoomMeetingProductDetails>) data.getSerializableExtra("VIRTUAL_MEETING_OBJ");
                PreferenceUtils.setMeetingSelectedProductList(this, productList);
                onBindProductsList();
            }
        } else if (requestCode == ACTIVITY_RESULT_ACCOMPANIST) {
            if (data != null) {
                accompanistList = new ArrayList<>();
                accompanistList = (List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails>) data.getSerializableExtra("VIRTUAL_MEETING_OBJ");
                // The first returned accompanist's user id identifies which user's earlier picks
                // get replaced.
                if (accompanistList != null && accompanistList.size() > 0) {
                    // Drop earlier selections of the same user before merging the new ones
                    int user_id = accompanistList.get(0).getUser_Id();
                    List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> accompanistListTemp;
                    List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> preferenceAccompanistListTemp = PreferenceUtils.getMeetingSelectedAccompanistList(this);
                    // Example: stored A (user 5) and B (user 7); the picker returns C and D for
                    // user 5. Storage is cut to B, and the merge below yields C, D, B.
                    if (preferenceAccompanistListTemp != null && preferenceAccompanistListTemp.size() > 0) {
                        accompanistListTemp = new ArrayList<>();
                        for (VirtualMeetingModels.lstZoomMeetingAccompanistDetails accompanist : preferenceAccompanistListTemp) {
                            if (user_id != accompanist.getUser_Id()) {
                                accompanistListTemp.add(accompanist);
                            }
                        }
                        PreferenceUtils.setMeetingSelectedAccompanistList(this, accompanistListTemp);
                    }
                }


                // Re-reads storage after the filter above so the merge sees the reduced list.
                List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> temp = PreferenceUtils.getMeetingSelectedAccompanistList(this);
                // An empty or null result keeps whatever is stored, so backing out of the picker
                // with data does not wipe earlier accompanists.
                if (accompanistList != null && accompanistList.size() > 0) {
                    if (temp != null && temp.size() > 0) {
                        accompanistList.addAll(temp);
                    }
                } else {
                    if (temp != null && temp.size() > 0) {
                        accompanistList = new ArrayList<>(temp);
                    }
                }
                // Stores the merged list and redraws. If both sides were empty this stores the
                // null or empty result.
                PreferenceUtils.setMeetingSelectedAccompanistList(this, accompanistList);
                onBindAccompanistList();
            }
        } else if (requestCode == ACTIVITY_RESULT_DOCTOR) {
            if (data != null) {
                doctorList = new ArrayList<>();
                doctorList = (List<VirtualMeetingModels.lstZoomMeetingDoctorDetails>) data.getSerializableExtra("VIRTUAL_MEETING_OBJ");
                if (doctorList != null && doctorList.size() > 0) {
                    // Drop earlier selections from the same region before merging the new ones
                    String regionCode = doctorList.get(0).getDoctor_Region_Code();
                    List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorListTemp;
                    List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> preferenceDoctorListTemp = PreferenceUtils.getMeetingSelectedDoctorsList(this);
                    if (preferenceDoctorListTemp != null && preferenceDoctorListTemp.size() > 0) {
                        doctorListTemp = new ArrayList<>();
                        for (VirtualMeetingModels.lstZoomMeetingDoctorDetails doctorModel : preferenceDoctorListTemp) {
                            // Example: stored X (region R1) and Y (region R2); the picker returns
                            // Z for R1. Storage becomes Y, and the merge gives Z, Y. The
                            // comparison ignores case, and the first returned doctor's region code
                            // must be non-null.
                            if (!regionCode.equalsIgnoreCase(doctorModel.getDoctor_Region_Code())) {
                                doctorListTemp.add(doctorModel);
                            }
                        }
                        PreferenceUtils.setMeetingSelectedDoctorsList(this, doctorListTemp);
                    }
                }

                List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> temp = PreferenceUtils.getMeetingSelectedDoctorsList(this);
                if (doctorList != null && doctorList.size() > 0) {
                    if (temp != null && temp.size() > 0) {
                        doctorList.addAll(temp);
                    }
                } else {
                    if (temp != null && temp.size() > 0) {
                        doctorList = new ArrayList<>(temp);
                    }
                }
                PreferenceUtils.setMeetingSelectedDoctorsList(this, doctorList);
                onBindDoctorList();
            }
        }
    }

    /**
     * Rebuilds the doctor rows from the stored list, not from the doctorList field. A delete
     * removes the doctor from storage by code, rebuilds doctorList from what remains and redraws,
     * so storage and the field agree after each removal.
     */
    private void onBindDoctorList() {
        adddoctorcontainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> tempList = PreferenceUtils.getMeetingSelectedDoctorsList(this);
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                final View rowView = (inflater).inflate(R.layout.single_textview_with_delete, null);
                // A row's view id is its index in tempList. The delete handler uses it both to
                // drop the row view and to find the doctor; ids are reassigned on each redraw.
                rowView.setId(i);
                final TextView productName = rowView.findViewById(R.id.product_name);
                final TextView deleteAction = rowView.findViewById(R.id.product_action);
                deleteAction.setVisibility(View.VISIBLE);
                productName.setText(tempList.get(i).getDoctor_Name());
                deleteAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same dialog listener handles the button press; how the Yes and
                        // Cancel labels map to it is decided by showConfirmationDialog.
                        showConfirmationDialog("Remove this doctor", new String[]{"Yes", "Cancel"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                adddoctorcontainer.removeViewAt(rowView.getId());
                                VirtualMeetingModels.lstZoomMeetingDoctorDetails currentlySelectedDoctorObject = tempList.get(rowView.getId());
                                doctorList = new ArrayList<>();
                                List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> allDoctorList = PreferenceUtils.getMeetingSelectedDoctorsList(ZoomMeetingCreationActivity.this);
                                for (VirtualMeetingModels.lstZoomMeetingDoctorDetails doctorModel : allDoctorList) {
                                    // Every stored entry with the same doctor code is removed,
                                    // ignoring case, so duplicates picked up through merges go
                                    // together.
                                    if (!currentlySelectedDoctorObject.getDoctor_Code().equalsIgnoreCase(doctorModel.getDoctor_Code())) {
                                        doctorList.add(doctorModel);
                                    }
                                }
                                PreferenceUtils.setMeetingSelectedDoctorsList(ZoomMeetingCreationActivity.this, doctorList);
                                // The full redraw after removal renumbers the remaining rows so
                                // their ids match tempList indices again.
                                onBindDoctorList();
                            }
                        }, ZoomMeetingCreationActivity.this);
                    }
                });
                adddoctorcontainer.addView(rowView);
            }
        }

    }

    /**
     * Same scheme as the doctor list, with rows named by employee and removal keyed on user code,
     * ignoring case.
     */
    private void onBindAccompanistList() {
        addaccompanistcontainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> tempList = PreferenceUtils.getMeetingSelectedAccompanistList(this);
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                final View rowView = (inflater).inflate(R.layout.single_textview_with_delete, null);
                rowView.setId(i);
                final TextView productName = rowView.findViewById(R.id.product_name);
                final TextView deleteAction = rowView.findViewById(R.id.product_action);
                deleteAction.setVisibility(View.VISIBLE);
                productName.setText(tempList.get(i).getEmployee_Name());
                deleteAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmationDialog("Remove this Accompanist", new String[]{"Yes", "Cancel"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addaccompanistcontainer.removeViewAt(rowView.getId());
                                VirtualMeetingModels.lstZoomMeetingAccompanistDetails currentlySelectedAccompanistObject = tempList.get(rowView.getId());
                                accompanistList = new ArrayList<>();
                                List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> allAccompanistList = PreferenceUtils.getMeetingSelectedAccompanistList(ZoomMeetingCreationActivity.this);
                                for (VirtualMeetingModels.lstZoomMeetingAccompanistDetails accompanistModel : allAccompanistList) {
                                    // All stored accompanists sharing the tapped row's user code
                                    // are dropped.
                                    if (!currentlySelectedAccompanistObject.getUser_Code().equalsIgnoreCase(accompanistModel.getUser_Code())) {
                                        accompanistList.add(accompanistModel);
                                    }
                                }
                                PreferenceUtils.setMeetingSelectedAccompanistList(ZoomMeetingCreationActivity.this, accompanistList);
                                onBindAccompanistList();
                            }
                        }, ZoomMeetingCreationActivity.this);
                    }
                });
                addaccompanistcontainer.addView(rowView);
            }
        }

    }

    /**
     * Same scheme for products, with rows named by product and removal keyed on product code,
     * ignoring case. This is the one list the picker result replaces instead of merging.
     */
    private void onBindProductsList() {
        addproductcontainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final List<VirtualMeetingModels.lstZoomMeetingProductDetails> tempList = PreferenceUtils.getMeetingSelectedProductList(this);
        if (tempList != null && tempList.size() > 0) {
            for (int i = 0; i < tempList.size(); i++) {
                final View rowView = (inflater).inflate(R.layout.single_textview_with_delete, null);
                rowView.setId(i);
                final TextView productName = rowView.findViewById(R.id.product_name);
                final TextView deleteAction = rowView.findViewById(R.id.product_action);
                deleteAction.setVisibility(View.VISIBLE);
                productName.setText(tempList.get(i).getProduct_Name());
                deleteAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmationDialog("Remove this product", new String[]{"Yes", "Cancel"}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addproductcontainer.removeViewAt(rowView.getId());
                                VirtualMeetingModels.lstZoomMeetingProductDetails currentlySelectedProductObject = tempList.get(rowView.getId());
                                productList = new ArrayList<>();
                                List<VirtualMeetingModels.lstZoomMeetingProductDetails> allProductList = PreferenceUtils.getMeetingSelectedProductList(ZoomMeetingCreationActivity.this);
                                for (VirtualMeetingModels.lstZoomMeetingProductDetails productModel : allProductList) {
                                    // All stored products sharing the tapped row's product code
                                    // are dropped.
                                    if (!currentlySelectedProductObject.getProduct_Code().equalsIgnoreCase(productModel.getProduct_Code())) {
                                        productList.add(productModel);
                                    }
                                }
                                PreferenceUtils.setMeetingSelectedProductList(ZoomMeetingCreationActivity.this, productList);
                                onBindProductsList();
                            }
                        }, ZoomMeetingCreationActivity.this);
                    }
                });
                addproductcontainer.addView(rowView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setUpToolBar() {
        // Shows a back arrow whose press arrives as android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Meeting Creation");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * Asks before creating; only the Create button calls createMeeting, after dismissing the
     * dialog. Dismiss just closes it.
     */
    void meetingConfiramation() {
        new iOSDialogBuilder(this)
                .setTitle("Confirmation")
                .setSubtitle("Are you sure,want to create the meeting?")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("Create", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        createMeeting();
                    }
                })
                .setNegativeListener("Dismiss", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }

    /**
     * Takes a View so it can serve as a click handler. Checks run in order: topic, meeting id, end
     * time, then at least one doctor. Only the first failure is shown, and the confirmation dialog
     * opens only when all pass.
     */
    public void openZoomCall(View view) {
        if (TextUtils.isEmpty(meetingtopic.getText())) {
            showErrorDialog("Enter your Meeting Topics Id");
        } else if (TextUtils.isEmpty(meetingidurl.getText().toString())) {
            showErrorDialog("Enter your Meeting Id ");
        } else if (TextUtils.isEmpty(zoomMeetingObject.getMeetingEndTime())) {
            showErrorDialog("Select your meeting end time");
        } else if ((doctorList == null) || (doctorList.size() == 0)) {
            showErrorDialog("Select any doctor for meeting");
        } else {
            meetingConfiramation();
        }
    }

    void createMeeting() {
        // Without a network nothing is sent and no message appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Creating your virtual meeting...");
            List<VirtualMeetingModels> list = new ArrayList<>();
            VirtualMeetingModels object = new VirtualMeetingModels();
            List<VirtualMeetingModels.lstZoomMeetingHeaderInfo> zoomMeetingInfoList = new ArrayList<>();
            VirtualMeetingModels.lstZoomMeetingHeaderInfo headerInfo = new VirtualMeetingModels.lstZoomMeetingHeaderInfo();
            headerInfo.setMeeting_Topic(meetingtopic.getText().toString());
            // The date is parsed as dd/MM/yyyy. Start and end times each take the same converted
            // date, a space, then the converted clock time from the meeting object.
            headerInfo.setMeeting_Date(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy"));
            headerInfo.setScheduled_Meeting_Start_Time(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy") + " " + DateHelper.convert12HrTo24HrFormatStr(zoomMeetingObject.getMeetingTime()));
            headerInfo.setScheduled_Meeting_End_Time(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy") + " " + DateHelper.convert12HrTo24HrFormatStr(zoomMeetingObject.getMeetingEndTime()));
            // Header status 1 is sent on both create and update.
            headerInfo.setStatus(1);
            zoomMeetingInfoList.add(headerInfo);
            object.setLstZoomMeetingHeaderInfo(zoomMeetingInfoList);
            // Lists are passed as they stand; the accompanist and product lists are null if
            // nothing was ever picked or loaded.
            object.setLstZoomMeetingDoctorDetails(doctorList);
            object.setLstZoomMeetingAccompanistDetails(accompanistList);
            object.setLstZoomMeetingProductDetails(productList);
            list.add(object);
            VirtualCallRepository virtualRepo = new VirtualCallRepository(this);
            // Callbacks are registered before insertMeetingDetails starts the request. Success for
            // this call arrives through GetVirtualCallApiResponse, while the list callback only
            // hides the progress dialog.
            virtualRepo.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
                @Override
                public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {
                    hideProgressDialog();
                }

                @Override
                public void GetVirtualCallApiResponse(APIResponse apiResponse) {
                    hideProgressDialog();
                    // Saves the typed meeting id; the next screen opening pre-fills it, and
                    // sharing shows the id from the field.
                    PreferenceUtils.setMeetingConnectID(ZoomMeetingCreationActivity.this, meetingidurl.getText().toString());
                    new iOSDialogBuilder(ZoomMeetingCreationActivity.this)
                            .setTitle("Success")
                            .setSubtitle("Virtual meeting has been created successfully.")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(true)
                            .setPositiveListener("", null)
                            .setNegativeListener("", null)
                            .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    // After creation the calendar screen opens and this one
                                    // finishes, so back does not return to the filled form.
                                    startActivity(new Intent(ZoomMeetingCreationActivity.this, ZoomCalendarActivity.class));
                                    finish();
                                }
                            }).build().
                            show();
                }

                @Override
                public void GerVirtualCallFailure(String failureMessage) {
                    hideProgressDialog();
                    showErrorDialog(failureMessage);
                }
            });
            // Mode 1 means create and mode 2 means update. It is written to the meeting object
            // first because the call reads it back through getMode().
            zoomMeetingObject.setMode(1);
            virtualRepo.insertMeetingDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), zoomMeetingObject.getVP_Meeting_Id(), PreferenceUtils.getUserId(ZoomMeetingCreationActivity.this), zoomMeetingObject.getMode(), list);

        }
    }

    /**
     * Runs the same checks as openZoomCall except the meeting id, then sends directly without a
     * confirmation dialog.
     */
    public void updateMeetingDetails(View view) {
        if (TextUtils.isEmpty(meetingtopic.getText())) {
            showErrorDialog("Enter your Meeting Topics Id");
        } else if (TextUtils.isEmpty(zoomMeetingObject.getMeetingEndTime())) {
            showErrorDialog("Select your meeting end time");
        } else if ((doctorList == null) || (doctorList.size() == 0)) {
            showErrorDialog("Select any doctor for meeting");
        } else {
            if (NetworkUtils.isNetworkAvailable(ZoomMeetingCreationActivity.this)) {
                showProgressDialog("Updating your meeting details...");
                List<VirtualMeetingModels> list = new ArrayList<>();
                VirtualMeetingModels object = new VirtualMeetingModels();
                List<VirtualMeetingModels.lstZoomMeetingHeaderInfo> zoomMeetingInfoList = new ArrayList<>();
                VirtualMeetingModels.lstZoomMeetingHeaderInfo headerInfo = new VirtualMeetingModels.lstZoomMeetingHeaderInfo();
                headerInfo.setMeeting_Topic(meetingtopic.getText().toString());
                // A calendar caller's date is parsed as dd-MMM-yyyy and other callers' as
                // dd/MM/yyyy, the same split used for display in initializeView.
                if (_IS_FROM_CALENDAR) {
                    // Resets the shown date to the raw meeting date.
                    scheduledDate.setText(zoomMeetingObject.getMeetingDate());
                    headerInfo.setMeeting_Date(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd-MMM-yyyy"));
                    headerInfo.setScheduled_Meeting_Start_Time(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd-MMM-yyyy") + " " + DateHelper.convert12HrTo24HrFormatStr(zoomMeetingObject.getMeetingTime()));
                    headerInfo.setScheduled_Meeting_End_Time(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd-MMM-yyyy") + " " + DateHelper.convert12HrTo24HrFormatStr(zoomMeetingObject.getMeetingEndTime()));
                } else {
                    headerInfo.setMeeting_Date(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy"));
                    headerInfo.setScheduled_Meeting_Start_Time(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy") + " " + DateHelper.convert12HrTo24HrFormatStr(zoomMeetingObject.getMeetingTime()));
                    headerInfo.setScheduled_Meeting_End_Time(DateHelper.getDBFormat(zoomMeetingObject.getMeetingDate(), "dd/MM/yyyy") + " " + DateHelper.convert12HrTo24HrFormatStr(zoomMeetingObject.getMeetingEndTime()));
                }
                headerInfo.setStatus(1);
                zoomMeetingInfoList.add(headerInfo);
                object.setLstZoomMeetingHeaderInfo(zoomMeetingInfoList);
                object.setLstZoomMeetingDoctorDetails(doctorList);
                object.setLstZoomMeetingAccompanistDetails(accompanistList);
                object.setLstZoomMeetingProductDetails(productList);
                list.add(object);
                VirtualCallRepository virtualRepo = new VirtualCallRepository(this);
                virtualRepo.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
                    @Override
                    public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {
                        // In update mode the meeting id is saved in the list callback, not in the
                        // API-response callback as in createMeeting.
                        PreferenceUtils.setMeetingConnectID(ZoomMeetingCreationActivity.this, meetingidurl.getText().toString());
                        hideProgressDialog();
                    }

                    @Override
                    public void GetVirtualCallApiResponse(APIResponse apiResponse) {
                        hideProgressDialog();
                        new iOSDialogBuilder(ZoomMeetingCreationActivity.this)
                                .setTitle("Success")
                                .setSubtitle("Virtual meeting has been updated successfully.")
                                .setBoldPositiveLabel(false)
                                .setCancelable(false)
                                .setSingleButtonView(true)
                                .setPositiveListener("", null)
                                .setNegativeListener("", null)
                                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        if (_IS_FROM_CALENDAR) {
                                            // A calendar caller gets RESULT_OK so it can refresh.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                        finish();
                                    }
                                }).build().
                                show();
                    }

                    @Override
                    public void GerVirtualCallFailure(String failureMessage) {
                        hideProgressDialog();
                        showErrorDialog(failureMessage);
                    }
                });
                zoomMeetingObject.setMode(2);
                virtualRepo.insertMeetingDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), zoomMeetingObject.getVP_Meeting_Id(), PreferenceUtils.getUserId(ZoomMeetingCreationActivity.this), zoomMeetingObject.getMode(), list);
            }
        }
    }

    /**
     * The invitation text is the body (inviter, topic, date and time range), then the join URL
     * from preferences, then the meeting id and, when a password is stored, the passcode.
     */
    public void shareMeetingDetails(View view) {
        getPackageManager();
        meetingidurl.getText().toString();
        String password = "";
        // The passcode line is added only when a password is stored; otherwise just the meeting id
        // follows the link.
        if (!TextUtils.isEmpty(PreferenceUtils.getMeetingConnectIDPassword(this))) {
            password = PreferenceUtils.getMeetingConnectIDPassword(this);
        }
        // The time range comes from the displayed date and start fields and from the end time held
        // in the meeting object.
        String msgBody = PreferenceUtils.getMeetingUserName(this) + " is inviting you to a scheduled Zoom meeting. \n\r \n" + "\nTopic: " + meetingtopic.getText().toString() + " \nTime: " + scheduledDate.getText().toString() + " " + starttime.getText().toString() + " - " + zoomMeetingObject.getMeetingEndTime() + " \n \n \nJoin Zoom Meeting \n";
        String passMessage = !TextUtils.isEmpty(password) ? "\n \n \n Meeting Id: " + meetingidurl.getText().toString() + " \n Passcode: " + password : "\n \n \n Meeting Id: " + meetingidurl.getText().toString();


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, PreferenceUtils.getEmployeeName(this) + " is inviting you to a scheduled Zoom meeting.");
        shareIntent.putExtra(Intent.EXTRA_TEXT, msgBody + PreferenceUtils.getJoinMeetingConnectURL(this) + passMessage);
        shareIntent.setType("text/plain");
        // A chooser with no title lets the user pick any app that accepts plain text.
        startActivity(Intent.createChooser(shareIntent, null));
    }

    /**
     * Cancelling needs a remark; an empty remark shows a message and sends nothing, while a filled
     * one calls updateDCRStatus.
     */
    public void cancelMeetingDetails(View view) {
        new FancyAlertWithEditext.Builder(this)
                .setTitle("Cancel Confirmation")
                .setBackgroundColor(Color.parseColor("#DC334A"))
                .setMessage("Enter your remarks, To cancel your meeting.")
                .setNegativeBtnText("No")
                .setPositiveBtnBackground(Color.parseColor("#DC334A"))
                .setPositiveBtnText("Yes")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setFromApproval(true)
                .setIsChecked(1)
                .isCancelRemarkRequired(true)
                .setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String edt_remarks) {
                        if (!TextUtils.isEmpty(edt_remarks)) {
                            // Status 3 is the cancel request.
                            updateDCRStatus(3, edt_remarks);
                        } else {
                            showMessagebox(ZoomMeetingCreationActivity.this, "Enter your Remarks", null, true);
                        }
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String edt_remarks) {

                    }
                })
                .OnCheckedClicked(null).build();
    }

    /**
     * Registers the callbacks, then, only when online, shows progress and sends status 3 with the
     * remark for this meeting id. Offline, nothing is sent and no message appears.
     */
    private void updateDCRStatus(final int iStatus, String sReason) {
        VirtualCallRepository virtualRepo = new VirtualCallRepository(this);
        virtualRepo.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {

            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {
                if (apiResponse != null) {
                    hideProgressDialog();
                    // Status 1 shows the cancelled dialog and finishes on OK; any other status
                    // closes the screen directly.
                    if (apiResponse.getStatus() == 1) {
                        new iOSDialogBuilder(ZoomMeetingCreationActivity.this)
                                .setTitle("Cancelled")
                                .setSubtitle("Virtual meeting has been cancelled successfully.")
                                .setBoldPositiveLabel(false)
                                .setCancelable(false)
                                .setSingleButtonView(true)
                                .setPositiveListener("", null)
                                .setNegativeListener("", null)
                                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                }).build().
                                show();

                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void GerVirtualCallFailure(String failureMessage) {
                hideProgressDialog();
                showErrorDialog("",failureMessage);
            }
        });
        if (NetworkUtils.isNetworkAvailable(ZoomMeetingCreationActivity.this)) {
            showProgressDialog("Cancelling your virtual meeting...");
            VirtualMeetingModels.UpdateMeetingStatus object = new VirtualMeetingModels.UpdateMeetingStatus();
            object.setRemarks(sReason);
            virtualRepo.updateMeetingStatus(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), zoomMeetingObject.getVP_Meeting_Id(), 3, object);
        }
    }

    /**
     * Fetches this user's meetings for the meeting's date. A non-empty result becomes
     * otherMeetingDetailsList and fills the attendee lists through getOtherDetails, while an empty
     * one changes nothing. Offline, no request is made.
     */
    private void getTimeSlotsFromApi() {
        VirtualCallRepository virtualReop = new VirtualCallRepository(this);
        virtualReop.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {
                // Copying before the size check keeps getOtherDetails working on its own list.
                List<VirtualMeetingModels> virtualMeetingResultList = new ArrayList<>(virtualMeetingModelsList);
                if (virtualMeetingResultList.size() > 0) {
                    otherMeetingDetailsList = new ArrayList<>(virtualMeetingResultList);
                    getOtherDetails();

                }
            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {

            }

            @Override
            public void GerVirtualCallFailure(String failureMessage) {
                showErrorDialog(failureMessage);
            }
        });
        if (NetworkUtils.isNetworkAvailable(ZoomMeetingCreationActivity.this)) {
            virtualReop.getMeetingSlots(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), PreferenceUtils.getUserId(ZoomMeetingCreationActivity.this), zoomMeetingObject.getMeeting_Date());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow behaves like the system back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
