/*
 * Shows one reminder doctor visit for the current DCR and lets the user add or change its visit
 * details, samples, attachments and call activities by opening other screens. onCreate binds views
 * and reads the punch and geo-fencing extras, then resolves the doctor. With a doctor visit id of
 * -1 it comes from a selected Customer, TP or CP doctor stored as JSON in PreferenceUtils;
 * otherwise it comes from the stored visit row. bindBasicDetails then fills the header and calls
 * bindVisitValue. Samples, attachments and activities load through repository callbacks, each
 * registered before its fetch. Every lookup is keyed by the DCR id and doctor visit id held in
 * PreferenceUtils.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each section's expand state in a boolean flag and reuses one code-built LinearLayout per
 * section for the expanded list, so every expand that attaches that layout is paired with a
 * collapse that empties and detaches it.
 */
public class AddRemainderDetailActivity extends RootActivity {

    /**
     * Its title is set to the doctor's name by bindBasicDetails.
     */
    private CollapsingToolbarLayout collapsingToolbar;
    TextView doctorCollapsingTextCore, doctorCollapsingTextArea, doctorCollapsingTextDate, doctorCollapsingTextOrganisation;
    /**
     * Doctor shown in the header: built from a selected Customer, TP or CP doctor, or read from
     * the stored visit row. It is also the object handed to DoctorVisitDetailsActivity when a
     * visit is added through goToVisitDetailPage.
     */
    DCRDoctorVisit selectedDoctorVisitObject;
    TextView visit_time, visit_mode, remarks, doctorVisitDetailsSubHeader, doctorVistDetailsTextView;
    TextView doctorVisitTextCardView;
    CardView doctor_details_cv;
    LinearLayout doctor_visit_header, doctor_visit_details;
    ImageView doctor_visit_expand;
    View doctorDivider;
    /**
     * True while the visit card shows its full details; each tap on doctor_details_cv flips it.
     */
    boolean doctorVisitFlag;
    /**
     * Set once the height listener on doctor_details_cv is registered, so later bindVisitValue
     * calls, such as those from onActivityResult, do not stack more listeners on the same card.
     */
    boolean doctorDividerListenerAdded;
    Button doctor_visit_modify, doctor_visit_skip, doctor_visit_add;
    TextView more_doctor_visits;
    /**
     * Stored visit row for the current doctor visit id. bindVisitValue loads it only when that id
     * is above zero, and the visit card and the other sections' action rows are revealed only
     * while it is non-null.
     */
    DCRDoctorVisit dcrDoctorVisit;
    LinearLayout doctor_visit_Type_details;
    TextView visit_type, visit_type_value;
    /**
     * Made visible by bindVisitValue and onActivityResult once a stored visit exists.
     */
    RelativeLayout save_remainder;
    LinearLayout samples_action_buttons, attachment_action_buttons, callactivity_action_buttons;
    /*samples object starts */
    LinearLayout samples_header;
    CardView samples_details_cv;
    TextView samples_tv, samples_name, samples_quantity, more_samples;
    ImageView expand_samples;
    View samples_line;
    /**
     * samplesExpandLl is not in the layout; it is created in onCreate and filled or emptied by
     * showSampleExpand.
     */
    LinearLayout samples_details_ll, samples_first_ll, samplesExpandLl;
    /**
     * Filled by the sample products callback and read by AddSample, sampleModify and
     * showSampleExpand; stays null until that callback runs.
     */
    List<DCRSampleProducts> dcrSampleProductsList;
    /**
     * Filled by the call-activity callback in bindActivity and read by its expand handler.
     */
    List<DCRActivityModel> callActivityList;
    /**
     * True while the full sample list replaces the first entry in the samples card.
     */
    boolean samplesExpandFlag;
    /* sample object ends */
    /*attachment object starts */
    LinearLayout attachment_visit_header;
    CardView attachment_details_cv;
    ImageView attachment_expand;
    View attachment_line;
    Button attachment_visits_add, attachment_visits_skip, attachment_visit_add_more;
    Button attachment_modify;
    LinearLayout attachment_details_ll, attachment_first_ll;
    LinearLayout show_more_attachment_layout;
    TextView attachment_name;
    TextView attachment_details;
    TextView more_attachment;
    TextView attachment_tv;
    /**
     * True while the full attachment list replaces the first entry; the add-more handler resets
     * it.
     */
    boolean doctorAttachmentFlag = false;
    LinearLayout attachmentExpandLI;
    /**
     * Limit compared with previousAttachmentCount to decide whether the attachment add button
     * shows. It starts at 0 and is returned unchanged by getConfigAttachmentFileCount.
     */
    int mAttachmentFileCount = 0;
    /**
     * Copy of the list delivered to the attachment callback, read again by the expand handler.
     */
    List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments;
    /*attachment object ends */
    /*call activity object starts */
    LinearLayout callActivity_visit_header, callActivity_action_buttons;
    CardView callActivity_details_cv;
    ImageView callActivity_expand;
    View callActivity_line;
    Button callActivity_visits_add, callActivity_visits_skip, callActivity_more_add;
    Button callActivity_modify;
    LinearLayout callActivity_details_ll, callActivity_first_ll;
    LinearLayout show_more_callActivity_details;
    TextView callActivity_name, callActivity_details, more_callActivity;
    TextView callActivity_tv;
    TextView callactivity_MC_name;
    /**
     * True while the full call-activity list replaces the first entry; the add-more handler resets
     * it.
     */
    boolean activityExpandFlag;
    LinearLayout activityExpandLI;

    /* call activity object ends */
    Button saveremainderButton;
    RemainderRepository remainderRepository;
    PrivilegeUtil privilegeUtil;
    /**
     * Punch values copied from the intent by getIntentData. They are set only when punch-in/out is
     * enabled and the DCR is dated today. bindBasicDetails writes them onto
     * selectedDoctorVisitObject when punchStartTime is non-empty.
     */
    String punchStartTime, punchOffSet,punchTimeZone, punchUTCDateTime;
    int punchStatus;

    /**
     * Geo-fencing remarks and distance from the intent. They keep these defaults of empty text and
     * 0 when the doctor_details_remarks extra is absent.
     */
    String customerGeoFencingRemarks = "";
    double distances=0d;

    /**
     * Binds every view, then runs setupToolBar, getIntentData and getSelectedDoctorDetails in that
     * order. Sample, attachment and activity loading comes last, after the visit card is bound,
     * because their empty-list branches check whether doctor_visit_header is still visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remainder_detail);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        // privilegeUtil and remainderRepository must exist before getIntentData and
        // getSelectedDoctorDetails run, since both read privileges or stored visits through them.
        privilegeUtil = new PrivilegeUtil(this);
        remainderRepository = new RemainderRepository(this);
        /*doctor profile header*/
        doctorCollapsingTextCore = findViewById(R.id.doctorCore);
        doctorCollapsingTextArea = findViewById(R.id.doctorStreet);
        doctorCollapsingTextDate = findViewById(R.id.doctorVisitDate);
        doctorCollapsingTextOrganisation = findViewById(R.id.doctorOrganisation);
        /* doctor visit header ends*/
        /* doctor visit starts*/
        doctorVisitDetailsSubHeader = findViewById(R.id.doctorVisitDetailsSubHeader);
        doctorVisitTextCardView = findViewById(R.id.doctorVisitTextCardView);
        doctorVistDetailsTextView = findViewById(R.id.doctorVistDetailsTextView);
        visit_time = findViewById(R.id.visit_time);
        visit_mode = findViewById(R.id.visit_mode);
        remarks = findViewById(R.id.remarks);
        doctor_details_cv = findViewById(R.id.doctor_details_cv);
        doctor_visit_header = findViewById(R.id.doctor_visit_header);
        doctorDivider = findViewById(R.id.doctor_visit_line);
        doctor_visit_expand = findViewById(R.id.doctor_visit_expand);
        doctor_visit_details = findViewById(R.id.doctor_visit_details);
        more_doctor_visits = findViewById(R.id.more_doctor_visits);
        doctor_visit_modify = findViewById(R.id.doctor_visit_modify);
        doctor_visit_skip = findViewById(R.id.doctor_visit_skip);
        doctor_visit_add = findViewById(R.id.doctor_visit_add);
        doctor_visit_Type_details = findViewById(R.id.visitTypeLayout);
        visit_type = (TextView) findViewById(R.id.visit_type);
        visit_type_value = (TextView) findViewById(R.id.visit_type_value);
        save_remainder = findViewById(R.id.save_remainder);
        samples_action_buttons =  findViewById(R.id.samples_action_buttons);
        attachment_action_buttons =  findViewById(R.id.attachment_action_buttons);
        callactivity_action_buttons =  findViewById(R.id.callactivity_action_buttons);
        /* doctor visit ends*/
        /*samples object start*/
        samples_header = findViewById(R.id.samples_header);
        samples_details_cv = findViewById(R.id.samples_details_cv);
        samples_tv = findViewById(R.id.samples_tv);
        samples_name = findViewById(R.id.samples_name);
        samples_quantity = findViewById(R.id.samples_quantity);
        more_samples = findViewById(R.id.more_samples);
        expand_samples = findViewById(R.id.expand_samples);
        samples_line = findViewById(R.id.samples_line);
        samples_details_ll = findViewById(R.id.samples_details_ll);
        samples_first_ll = findViewById(R.id.samples_first_ll);
        // Each section's expand container is built here once and reused for every expand and
        // collapse of that section.
        samplesExpandLl = new LinearLayout(this);
        /* samples object end */
        /*attachment object start*/
        attachment_visit_header = findViewById(R.id.attachment_visit_header);
        attachment_action_buttons = findViewById(R.id.attachment_action_buttons);
        attachment_details_cv = findViewById(R.id.attachment_details_cv);
        attachment_expand = findViewById(R.id.attachment_expand);
        attachment_visits_add = findViewById(R.id.attachment_visits_add);
        attachment_visit_add_more = findViewById(R.id.attachment_visit_add_more);
        attachment_modify = findViewById(R.id.attachment_modify);
        attachment_visits_skip = findViewById(R.id.attachment_visits_skip);
        attachment_details_ll = findViewById(R.id.attachment_details_ll);
        attachment_first_ll = findViewById(R.id.attachment_first_ll);
        show_more_attachment_layout = findViewById(R.id.showMoreAttachments);
        attachment_name = findViewById(R.id.attachment_name);
        attachment_details = findViewById(R.id.attachment_details);
        more_attachment = findViewById(R.id.more_attachment);
        attachment_tv = findViewById(R.id.attachment_tv);
        attachment_line = findViewById(R.id.attachment_line);
        attachmentExpandLI = new LinearLayout(this);
        /* attachment object end */
        /*call activity object start*/
        callActivity_visit_header = findViewById(R.id.callactivity_visit_header);
        callActivity_action_buttons = findViewById(R.id.callactivity_action_buttons);
        callActivity_details_cv = findViewById(R.id.callactivity_details_cv);
        callActivity_expand = findViewById(R.id.callactivity_expand);
        callActivity_visits_add = findViewById(R.id.callactivity_visits_add);
        callActivity_visits_skip = findViewById(R.id.callactivity_visits_skip);
        callActivity_more_add = findViewById(R.id.callactivity_more_add);
        callActivity_modify = findViewById(R.id.callactivity_modify);
        callActivity_details_ll = findViewById(R.id.callactivity_details_ll);
        callActivity_first_ll = findViewById(R.id.callactivity_first_ll);
        show_more_callActivity_details = findViewById(R.id.showMorecallactivityDetails);
        callActivity_name = findViewById(R.id.callactivity_name);
        callActivity_details = findViewById(R.id.callactivity_details);
        more_callActivity = findViewById(R.id.more_callactivity);
        callActivity_tv = findViewById(R.id.callactivity_tv);
        callActivity_line = findViewById(R.id.callactivity_line);
        callactivity_MC_name = findViewById(R.id.callactivity_MC_name);
        activityExpandLI =  new LinearLayout(this);
        /* call activity object end */
        saveremainderButton = findViewById(R.id.saveremainderButton);
        setupToolBar();
        // Must run before getSelectedDoctorDetails: the punch fields set here are copied into the
        // doctor object inside bindBasicDetails.
        getIntentData();
        getSelectedDoctorDetails();
        // The save button takes the same path as Back: onBackPressed clears the reminder-call flag
        // and reopens FieldRCPA.
        saveremainderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();

            }
        });
        /* to bind sample products starts*/
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(this);
        // The callback is registered first so that a result is delivered to it; the fetch that
        // triggers it is issued after this block.
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> sampleProducts) {
                dcrSampleProductsList=new ArrayList<>(sampleProducts);
                // With at least one sample, the empty add header is swapped for the details card,
                // and only the first product is shown until the list is expanded.
                if(dcrSampleProductsList!=null && dcrSampleProductsList.size()>0) {
                    samples_header.setVisibility(View.GONE);
                    samples_details_cv.setVisibility(View.VISIBLE);
                    samples_tv.setBackgroundResource(R.drawable.circle);
                    samples_action_buttons.setVisibility(View.VISIBLE);
                    // A product with batches lists one line per batch. For example, batch B1
                    // holding 5 units of type Tablet gives 'B1 | 5 units | Tablet' followed by a
                    // newline. The type text comes from the product, not the batch.
                    if (dcrSampleProductsList.get(0).getProducbatchlist() != null && dcrSampleProductsList.get(0).getProducbatchlist().size() > 0) {
                        samples_name.setText(dcrSampleProductsList.get(0).getProduct_Name());
                        StringBuilder stringBuilder = new StringBuilder();
                        for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList.get(0).getProducbatchlist()) {
                            stringBuilder.append(dcrSampleProducts.getBatch_Number() + " | " + dcrSampleProducts.getQuantity_Provided() + " units | " + dcrSampleProductsList.get(0).getProduct_Type_Name() + "\n");
                        }
                        samples_quantity.setText(stringBuilder.toString());

                    } else {
                        // Without batches only the bare quantity is shown, for example '5', with
                        // no units or type.
                        samples_name.setText(dcrSampleProductsList.get(0).getProduct_Name());
                        samples_quantity.setText(String.valueOf(dcrSampleProductsList.get(0).getQuantity_Provided()));
                    }
                    // A single product leaves nothing to expand, so both the 'more' link and the
                    // arrow are hidden.
                    if (dcrSampleProductsList.size() == 1) {
                        more_samples.setVisibility(View.GONE);
                        expand_samples.setVisibility(View.GONE);
                    }
                    // Runs after each layout pass and passes the card's current height to
                    // AppUtil.setHeightIfChanged for samples_line, so the line follows the card as
                    // its content changes.
                    samples_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int height = samples_details_cv.getHeight();
                            AppUtil.setHeightIfChanged(samples_line, height);
                        }
                    });
                }
                else if(doctor_visit_header.getVisibility()!=View.VISIBLE)
                {
                    // Reached only with no samples, and only once doctor_visit_header is hidden,
                    // which bindVisitValue does when a stored visit exists. Before a visit is
                    // saved, the sample section keeps its layout state.
                    samples_action_buttons.setVisibility(View.VISIBLE);
                    samples_header.setVisibility(View.VISIBLE);
                    samples_tv.setBackgroundResource(R.drawable.circle);

                }
            }

            // A failure leaves the sample section as laid out.
            @Override
            public void getSampleProductsFailureCB(String getProductsFailureMsg) {

            }
        });
        // Uses the same DCR id and doctor visit id preferences as the visit, attachment and
        // activity lookups.
        dcrSampleProductsRepository.GetDCRRemainderSampleProductsBasedOnDCRIdAndVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
       /* to bind sample products end*/
        bindAttachment();
        bindActivity();
    }

    /**
     * Installs the layout toolbar as the action bar and shows the Up arrow, which
     * onOptionsItemSelected routes to onBackPressed.
     */
    private void setupToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Reads the geo-fencing remarks and distance, and the punch details, from the launching
     * intent. The distance is read only when remarks are present, so a distance sent without
     * remarks is ignored.
     */
    private void getIntentData()
    {
        if(getIntent().getStringExtra("doctor_details_remarks")!=null)
        {
            customerGeoFencingRemarks = getIntent().getStringExtra("doctor_details_remarks");
             distances = getIntent().getDoubleExtra("doctor_details_km",0d);
        }
        // Punch extras are taken only when the privilege is YES and the DCR date, read as
        // dd-MMM-yyyy and converted by DateHelper.getDBFormat, equals DateHelper.getCurrentDate
        // ignoring case. For any other date the punch strings stay null and punchStatus stays 0.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES"))
        {
            if(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())){
                punchStartTime = getIntent().getStringExtra("PunchStartTime");
                punchOffSet= getIntent().getStringExtra("PunchOffSet");
                punchTimeZone= getIntent().getStringExtra("PunchTimeZone");
                punchUTCDateTime= getIntent().getStringExtra("PunchUTCZone");
                // A missing PunchStatus extra reads as 0.
                punchStatus=  getIntent().getIntExtra("PunchStatus",0);
            }
        }
    }

    /**
     * A visit id of -1 means no stored visit. In that case the doctor comes from the first
     * non-empty JSON among the selected Customer, TP and CP doctor preferences, checked in that
     * order. Any other id loads the stored visit and rebuilds a Customer from it.
     */
    private void getSelectedDoctorDetails()
    {
        if(PreferenceUtils.getDoctorVisitId(this)==-1)
        {
            // If all three JSON preferences are empty, selectedDoctorVisitObject stays null;
            // bindBasicDetails then skips the header and only tries the visit card.
            if(PreferenceUtils.getSelectedDoctorObj(this)!=null&&PreferenceUtils.getSelectedDoctorObj(this).length()>0)
                setSelectedDoctorData(new Gson().fromJson(PreferenceUtils.getSelectedDoctorObj(this),Customer.class));
            else if(PreferenceUtils.getSelectedTPDoctorObj(this)!=null&&PreferenceUtils.getSelectedTPDoctorObj(this).length()>0)
                convTPDoctorObj(new Gson().fromJson(PreferenceUtils.getSelectedTPDoctorObj(this),TPDoctors.class));
            else if(PreferenceUtils.getSelectedCPDoctorObj(this)!=null&&PreferenceUtils.getSelectedCPDoctorObj(this).length()>0)
                convCPDoctorObj(new Gson().fromJson(PreferenceUtils.getSelectedCPDoctorObj(this),CPDoctors.class));
            bindBasicDetails();

        }else{
            // If no row is found, convertDoctorVisitToCustomer does nothing, so neither the header
            // nor the visit card is bound on this path.
            selectedDoctorVisitObject = remainderRepository.getDoctorVisitBasedOnVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
            convertDoctorVisitToCustomer();
        }


    }

    /**
     * Copies a Customer into a fresh DCRDoctorVisit; a null customer leaves
     * selectedDoctorVisitObject as it was. Unlike the TP and CP copies, this one also carries the
     * speciality code and the virtual-call flag.
     */
    private void setSelectedDoctorData(Customer doctor){
        if(doctor!=null){
            selectedDoctorVisitObject = new DCRDoctorVisit();

            selectedDoctorVisitObject.setDoctor_Name(doctor.getCustomer_Name());
            selectedDoctorVisitObject.setDoctor_Code(doctor.getCustomer_Code());
            selectedDoctorVisitObject.setMDL_Number(doctor.getMDL_Number());
            selectedDoctorVisitObject.setDoctor_Id(doctor.getCustomer_Id());
            selectedDoctorVisitObject.setSpeciality_Name(doctor.getSpeciality_Name());
            selectedDoctorVisitObject.setCategory_Code(doctor.getCategory_Code());
            selectedDoctorVisitObject.setCategory_Name(doctor.getCategory_Name());
            selectedDoctorVisitObject.setDoctor_Region_Code(doctor.getRegion_Code());
            selectedDoctorVisitObject.setRegion_Name(doctor.getRegion_Name());
            selectedDoctorVisitObject.setLocal_Area(doctor.getLocal_Area());
            selectedDoctorVisitObject.setSpeciality_Code(doctor.getSpeciality_Code());
            selectedDoctorVisitObject.setHospital_Name(doctor.getHospital_Name());
            selectedDoctorVisitObject.setHospital_Account_Number(doctor.getHospital_Account_Number());
            selectedDoctorVisitObject.setVirtualCallEnabled(doctor.isVirtualCallDoctors());
        }

    }

    /**
     * TP doctors supply TP_Doctor_Id as the doctor id. No speciality code or virtual-call flag is
     * copied.
     */
    private void convTPDoctorObj(TPDoctors tpDoctors)
    {
        selectedDoctorVisitObject = new DCRDoctorVisit();
        selectedDoctorVisitObject.setDoctor_Name(tpDoctors.getCustomer_Name());
        selectedDoctorVisitObject.setDoctor_Code(tpDoctors.getCustomer_Code());
        selectedDoctorVisitObject.setMDL_Number(tpDoctors.getMDL_Number());
        selectedDoctorVisitObject.setDoctor_Id(tpDoctors.getTP_Doctor_Id());
        selectedDoctorVisitObject.setSpeciality_Name(tpDoctors.getSpeciality_Name());
        selectedDoctorVisitObject.setCategory_Code(tpDoctors.getCategory_Code());
        selectedDoctorVisitObject.setCategory_Name(tpDoctors.getCategory_Name());
        selectedDoctorVisitObject.setDoctor_Region_Code(tpDoctors.getDoctor_Region_Code());
        selectedDoctorVisitObject.setRegion_Name(tpDoctors.getRegion_Name());
        selectedDoctorVisitObject.setLocal_Area(tpDoctors.getLocal_Area());
        selectedDoctorVisitObject.setHospital_Name(tpDoctors.getHospital_Name());
        selectedDoctorVisitObject.setHospital_Account_Number(tpDoctors.getHospital_Account_Number());
    }

    /**
     * CP doctors have no id copied, so Doctor_Id is left unset on the new visit object, and no
     * speciality code is copied either.
     */
    private void convCPDoctorObj(CPDoctors cpDoctors)
    {
        selectedDoctorVisitObject = new DCRDoctorVisit();
        selectedDoctorVisitObject.setDoctor_Name(cpDoctors.getCustomer_Name());
        selectedDoctorVisitObject.setDoctor_Code(cpDoctors.getCustomer_Code());
        selectedDoctorVisitObject.setMDL_Number(cpDoctors.getMDL_Number());
        selectedDoctorVisitObject.setSpeciality_Name(cpDoctors.getSpeciality_Name());
        selectedDoctorVisitObject.setCategory_Code(cpDoctors.getCategory_Code());
        selectedDoctorVisitObject.setCategory_Name(cpDoctors.getCategory_Name());
        selectedDoctorVisitObject.setDoctor_Region_Code(cpDoctors.getRegion_Code());
        selectedDoctorVisitObject.setRegion_Name(cpDoctors.getRegion_Name());
        selectedDoctorVisitObject.setLocal_Area(cpDoctors.getLocal_Area());
        selectedDoctorVisitObject.setHospital_Name(cpDoctors.getHospital_Name());
        selectedDoctorVisitObject.setHospital_Account_Number(cpDoctors.getHospital_Account_Number());
    }

    /**
     * Saves the stored visit's doctor to PreferenceUtils as the selected doctor object, then binds
     * the header. A null visit skips both steps, and the Customer built above is discarded.
     */
    private void convertDoctorVisitToCustomer() {
        Customer customer = new Customer();
        if (selectedDoctorVisitObject != null) {

            customer.setCustomer_Name(selectedDoctorVisitObject.getDoctor_Name());
            customer.setSpeciality_Name(selectedDoctorVisitObject.getSpeciality_Name());
            customer.setMDL_Number(selectedDoctorVisitObject.getMDL_Number());
            customer.setCategory_Name(selectedDoctorVisitObject.getCategory_Name());
            customer.setCategory_Code(selectedDoctorVisitObject.getCategory_Code());
            customer.setRegion_Name(selectedDoctorVisitObject.getRegion_Name());
            customer.setCustomer_Code(selectedDoctorVisitObject.getDoctor_Code());
            customer.setCustomer_Id(selectedDoctorVisitObject.getDoctor_Id());
            customer.setRegion_Code(selectedDoctorVisitObject.getDoctor_Region_Code());
            customer.setSpeciality_Code(selectedDoctorVisitObject.getSpeciality_Code());
            customer.setHospital_Name(selectedDoctorVisitObject.getHospital_Name());
            customer.setHospital_Account_Number(selectedDoctorVisitObject.getHospital_Account_Number());
            PreferenceUtils.setSelectedDoctorObj(this, customer);
            bindBasicDetails();
        }
    }

    /**
     * Fills the collapsing header from selectedDoctorVisitObject and then always calls
     * bindVisitValue, even when no doctor was resolved.
     */
    private void bindBasicDetails() {

        if (selectedDoctorVisitObject != null) {
            // Empty fields are replaced with 'NA' on the object itself. That text also reaches
            // DoctorVisitDetailsActivity when goToVisitDetailPage passes this object on.
            if (TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Name()))
                selectedDoctorVisitObject.setDoctor_Name("NA");
            if (TextUtils.isEmpty(selectedDoctorVisitObject.getMDL_Number()))
                selectedDoctorVisitObject.setMDL_Number("NA");
            if (TextUtils.isEmpty(selectedDoctorVisitObject.getSpeciality_Name()))
                selectedDoctorVisitObject.setSpeciality_Name("NA");
            if (TextUtils.isEmpty(selectedDoctorVisitObject.getLocal_Area()))
                selectedDoctorVisitObject.setLocal_Area("NA");
            if (TextUtils.isEmpty(selectedDoctorVisitObject.getRegion_Name()))
                selectedDoctorVisitObject.setRegion_Name("NA");
            if (TextUtils.isEmpty(selectedDoctorVisitObject.getCategory_Name()))
                selectedDoctorVisitObject.setCategory_Name("NA");

            collapsingToolbar.setTitle(selectedDoctorVisitObject.getDoctor_Name());

            // With the organisation privilege, the line reads 'Organisation : NA' for an empty
            // hospital and 'Organisation : Others' for a hospital named others in any case. It
            // reads 'Organisation : City Care | H102' when an account number exists, and just the
            // name when none does. Without the privilege the line is hidden.
            if(new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")){
                if(TextUtils.isEmpty(selectedDoctorVisitObject.getHospital_Name()))
                    doctorCollapsingTextOrganisation.setText("Organisation : " + "NA");
                else {
                    if(selectedDoctorVisitObject.getHospital_Name().equalsIgnoreCase("Others"))
                        doctorCollapsingTextOrganisation.setText("Organisation : "+"Others");
                    else if(!TextUtils.isEmpty(selectedDoctorVisitObject.getHospital_Account_Number()))
                        doctorCollapsingTextOrganisation.setText("Organisation : "+selectedDoctorVisitObject.getHospital_Name() + " | "+selectedDoctorVisitObject.getHospital_Account_Number());
                    else
                        doctorCollapsingTextOrganisation.setText("Organisation : "+selectedDoctorVisitObject.getHospital_Name());
                }
            }
            else{
                doctorCollapsingTextOrganisation.setVisibility(View.GONE);
            }


            // For example, MDL 45, speciality Cardiology and category A give '45 | Cardiology |
            // A'; any empty part already reads 'NA'.
            doctorCollapsingTextCore.setText(selectedDoctorVisitObject.getMDL_Number() + " | " + selectedDoctorVisitObject.getSpeciality_Name() + " | " + selectedDoctorVisitObject.getCategory_Name());
            doctorCollapsingTextArea.setText(selectedDoctorVisitObject.getLocal_Area() + " | " + selectedDoctorVisitObject.getRegion_Name());
            doctorCollapsingTextDate.setText( "Reminder Visit Date: " + PreferenceUtils.getDCRDate(this));
            // Region and doctor code are saved to PreferenceUtils. An empty code is saved as empty
            // text, which overwrites any code saved earlier.
            PreferenceUtils.setDoctorRegionCode(this, selectedDoctorVisitObject.getDoctor_Region_Code());
            if (!TextUtils.isEmpty(selectedDoctorVisitObject.getDoctor_Code()))
                PreferenceUtils.setDoctorCode(this, selectedDoctorVisitObject.getDoctor_Code());
            else
                PreferenceUtils.setDoctorCode(this, "");
            // Punch data from getIntentData is applied only when a start time was received, so a
            // visit for another date keeps its own punch fields.
            if (!TextUtils.isEmpty(punchStartTime))
            {
                selectedDoctorVisitObject.setCustomer_Met_StartTime(punchStartTime);
                selectedDoctorVisitObject.setPunch_Status(punchStatus);
                selectedDoctorVisitObject.setPunch_OffSet(punchOffSet);
                selectedDoctorVisitObject.setPunch_TimeZone(punchTimeZone);
                selectedDoctorVisitObject.setUTC_DateTime(punchUTCDateTime);


            }
        }

        // Runs whether or not a doctor was resolved, because the visit card depends only on the
        // stored visit id.
        bindVisitValue();
    }


    /**
     * Fills the visit card from the stored visit row. It is called from bindBasicDetails and again
     * from onActivityResult, so each call reloads dcrDoctorVisit and resets every text. The height
     * listener is guarded by doctorDividerListenerAdded, while the click listeners are simply
     * replaced.
     */
    public void bindVisitValue() {
        /* bind dynamic heading by call captions */
        String caption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        // The caption comes from a privilege; for example, 'Doctor' gives 'Doctor Visit Details'
        // and 'Update details of Doctor visits.'
        doctorVistDetailsTextView.setText(caption + " Visit Details");
        doctorVisitTextCardView.setText(caption + " Visit Details");
        doctorVisitDetailsSubHeader.setText("Update details of " + caption + " visits.");

       /* mark the visit as virtual call if the doctor was met through a virtual call */
        VirtualCallRepository vCallRepo = new VirtualCallRepository(AddRemainderDetailActivity.this);
        // Only ids above zero load a row. With -1 or 0, dcrDoctorVisit keeps its earlier value,
        // which is null on the first bind, so the card stays hidden.
        if(PreferenceUtils.getDoctorVisitId(this)>0)
        {
            dcrDoctorVisit = remainderRepository.getDoctorVisitBasedOnVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
            // The virtual-call flag is true only when checkDoctorFromVirtualCallOrNot returns a
            // count above zero for this DCR date and doctor code.
            if(vCallRepo.checkDoctorFromVirtualCallOrNot(PreferenceUtils.getDCRDate(this), dcrDoctorVisit.getDoctor_Code())>0)
                dcrDoctorVisit.setVirtualCallEnabled(true);
            else
                dcrDoctorVisit.setVirtualCallEnabled(false);
        }

        // A loaded visit replaces the empty visit header with the details card and reveals the
        // other sections' action rows and the save bar. The sample and attachment callbacks test
        // doctor_visit_header for exactly this state.
        if (dcrDoctorVisit != null) {
            samples_action_buttons.setVisibility(View.VISIBLE);
            callactivity_action_buttons.setVisibility(View.VISIBLE);
            attachment_action_buttons.setVisibility(View.VISIBLE);
            doctor_details_cv.setVisibility(View.VISIBLE);
            save_remainder.setVisibility(View.VISIBLE);
            doctor_visit_header.setVisibility(View.GONE);
            // Only one listener is added; it keeps doctorDivider's height in step with the card
            // after each layout pass.
            if (!doctorDividerListenerAdded) {
                doctor_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = doctor_details_cv.getHeight();
                        AppUtil.setHeightIfChanged(doctorDivider, height);
                    }
                });
                doctorDividerListenerAdded = true;
            }


            // This default text remains when no branch below replaces it, for example when the
            // visit mode privilege holds a value other than the three handled.
            visit_time.setText(getResources().getString(R.string.text));
            // With hourly report and mandatory geo-location both YES, the time is formatted as in
            // VISIT_TIME mode. The one difference is that a missing time falls back to the visit
            // mode before showing 'not available'.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                    visit_time.setText(dcrDoctorVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                        // A time that already holds AM or PM in either case is shown as it is;
                        // otherwise the mode is appended, so '10:30' with mode 'PM' gives '10:30
                        // PM'.
                        if (dcrDoctorVisit.getVisit_Time().contains("AM") || dcrDoctorVisit.getVisit_Time().contains("PM")
                                || dcrDoctorVisit.getVisit_Time().contains("am") || dcrDoctorVisit.getVisit_Time().contains("pm")) {
                            visit_time.setText(dcrDoctorVisit.getVisit_Time());
                        } else {
                            visit_time.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());

                        }
                    } else {
                        // A missing mode gives '10:30 am' and stores ' am', with a leading space,
                        // as the visit mode on the loaded row.
                        visit_time.setText(dcrDoctorVisit.getVisit_Time() + " am");
                        dcrDoctorVisit.setVisit_Mode(" am");
                    }
                } else {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode()))
                        visit_time.setText(dcrDoctorVisit.getVisit_Mode());
                    else
                        visit_time.setText(R.string.not_available_text);
                }

            } else {
                // Otherwise DCR_DOCTOR_VISIT_MODE picks the display, with comparisons ignoring
                // case. AM_PM shows only the mode, or 'NA'. VISIT_TIME and visit_time_mandatory
                // show the time with the same AM/PM rules as above.
                String mode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
                // A null privilege value is treated as AM_PM.
                if (mode == null)
                    mode = "AM_PM";
                if ("AM_PM".equalsIgnoreCase(mode)) {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                        visit_time.setText(dcrDoctorVisit.getVisit_Mode());
                    } else {
                        visit_time.setText("NA");
                    }
                } else if ("VISIT_TIME".equalsIgnoreCase(mode)) {

                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                        visit_time.setText(dcrDoctorVisit.getVisit_Time());
                        if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                            if (dcrDoctorVisit.getVisit_Time().contains("AM") || dcrDoctorVisit.getVisit_Time().contains("PM")
                                    || dcrDoctorVisit.getVisit_Time().contains("am") || dcrDoctorVisit.getVisit_Time().contains("pm")) {
                                visit_time.setText(dcrDoctorVisit.getVisit_Time());
                            } else {
                                visit_time.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());

                            }
                        } else {
                            visit_time.setText(dcrDoctorVisit.getVisit_Time() + " am");
                            dcrDoctorVisit.setVisit_Mode(" am");
                        }
                    } else {
                        visit_time.setText(R.string.not_available_text);
                    }

                } else if ("visit_time_mandatory".equalsIgnoreCase(mode)) {

                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                        visit_time.setText(dcrDoctorVisit.getVisit_Time());
                        if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                            if (dcrDoctorVisit.getVisit_Time().contains("AM") || dcrDoctorVisit.getVisit_Time().contains("PM")
                                    || dcrDoctorVisit.getVisit_Time().contains("am") || dcrDoctorVisit.getVisit_Time().contains("pm")) {
                                visit_time.setText(dcrDoctorVisit.getVisit_Time());
                            } else {
                                visit_time.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());

                            }
                        } else {
                            visit_time.setText(dcrDoctorVisit.getVisit_Time() + " am");
                            dcrDoctorVisit.setVisit_Mode(" am");
                        }
                    } else {
                        visit_time.setText(R.string.not_available_text);
                    }
                }
            }

            // Empty remarks show the 'not available' string resource.
            if (!TextUtils.isEmpty(dcrDoctorVisit.getRemarks())) {
                remarks.setText(dcrDoctorVisit.getRemarks());
            } else {
                remarks.setText(R.string.not_available_text);
            }


            // Any non-empty SHOW_CALL_TYPE value shows the visit type row. The type name is set
            // only when non-empty, so otherwise the layout text stays.
            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                doctor_visit_Type_details.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Type_Name())) {
                    visit_type.setText(dcrDoctorVisit.getVisit_Type_Name());
                }
                // Visit_Type 2 adds the mode label, ' - ' and the Mode_Value, for example the
                // mobile label followed by the number. A Mode_Type outside the three constants
                // leaves the value text unchanged but visible. Visit_Type 3 shows 'Reason : '
                // followed by the not-met reason.
                if (dcrDoctorVisit.getVisit_Type() == 2) {
                    visit_type_value.setVisibility(View.VISIBLE);
                    if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE)
                        visit_type_value.setText(getResources().getString(R.string.mobile) + " - " + dcrDoctorVisit.getMode_Value());
                    else if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl)
                        visit_type_value.setText(getResources().getString(R.string.email) + " - " + dcrDoctorVisit.getMode_Value());
                    else if (dcrDoctorVisit.getMode_Type() == Constants.CONFERENCE)
                        visit_type_value.setText(getResources().getString(R.string.conference) + " - " + dcrDoctorVisit.getMode_Value());
                } else if (dcrDoctorVisit.getVisit_Type() == 3) {
                    visit_type_value.setVisibility(View.VISIBLE);
                    visit_type_value.setText("Reason : " + dcrDoctorVisit.getReason_Not_Met());
                }
            }

            // Each tap flips between the full details and the collapsed 'more' link and arrow,
            // with doctorVisitFlag recording the current state.
            doctor_details_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!doctorVisitFlag) {
                        doctor_visit_details.setVisibility(View.VISIBLE);
                        more_doctor_visits.setVisibility(View.GONE);
                        doctor_visit_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        doctorVisitFlag = true;
                    } else {
                        doctor_visit_details.setVisibility(View.GONE);
                        more_doctor_visits.setVisibility(View.VISIBLE);
                        doctor_visit_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        doctorVisitFlag = false;
                    }
                }
            });
            // Opens the visit editor with the stored row under request code 12. On return,
            // onActivityResult rebinds the card without checking which request returned.
            doctor_visit_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent doctorVisitIntent = new Intent(AddRemainderDetailActivity.this, DoctorVisitDetailsActivity.class);
                    doctorVisitIntent.putExtra("DCRDoctorVisitObj", dcrDoctorVisit);
                    doctorVisitIntent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
                    startActivityForResult(doctorVisitIntent, 12);
                }
            });
        }
    }

    /**
     * Opens DCRActivityDetailsActivity with IS_FROM_REMAINDER set. No result is requested, so this
     * screen is not rebound on return.
     */
    public void GotoActivity(View view) {
        Intent activityIntent = new Intent(this, DCRActivityDetailsActivity.class);
        activityIntent.putExtra("IS_FROM_REMAINDER", true);
        startActivity(activityIntent);
    }

    /**
     * super.onBackPressed runs first. The method then clears the reminder-call flag and opens
     * FieldRCPA with FLAG_ACTIVITY_CLEAR_TOP, which closes any activities above an existing
     * FieldRCPA in the task. It is reached from the Back key, the Up arrow and the save button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferenceUtils.setRemainderCall(this, false);
        Intent dcrIntent = new Intent(AddRemainderDetailActivity.this, FieldRCPA.class);
        dcrIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dcrIntent);
        finish();
    }

    /**
     * The Up arrow, android.R.id.home, takes the same path as Back; other items get the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts adding a visit. The resolved doctor object, carrying any 'NA' fill-ins and punch
     * data, goes to DoctorVisitDetailsActivity under request code 17 with is_From_ADD_Doctor set.
     */
    public void goToVisitDetailPage(View view) {
        Intent doctorVisitIntent = new Intent(AddRemainderDetailActivity.this, DoctorVisitDetailsActivity.class);
        doctorVisitIntent.putExtra("DCRDoctorVisitObj", selectedDoctorVisitObject);
        doctorVisitIntent.putExtra("is_From_ADD_Doctor", true);
        doctorVisitIntent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
        startActivityForResult(doctorVisitIntent, 17);
    }


    public void gettingSampleProduct(View view) {
        /* to get the sample list before added */
        PreferenceUtils.setSelectedSamplesList(this, null);
        // The selected-samples preference was cleared just above, so the add screen opens with no
        // prior selection.
        Intent sampleListIntent = new Intent(this, AddSamplesActivity.class);
        sampleListIntent.putExtra("KEY_SCREEN_MODE", "ADD");
        sampleListIntent.putExtra("IS_FROM_REMAINDER", true);
        startActivity(sampleListIntent);

    }

    /* product add in edit mode*/
    public void AddSample(View view) {
        // Rebuilds the loaded samples as SampleProducts marked selected (flag true) and stores
        // them, so the add screen opens with them. Batch lists and min/max counts are not carried
        // over.
        Intent sampleListIntent = new Intent(this, AddSamplesActivity.class);
        sampleListIntent.putExtra("IS_FROM_REMAINDER_SAMPLE_ADD_MORE",true);
        sampleListIntent.putExtra("IS_FROM_REMAINDER", true);

        // With no samples loaded, the stored selection is left as it was.
        if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
            List<SampleProducts> sampleList = new ArrayList<>();
            for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                SampleProducts sampleProducts = new SampleProducts();
                sampleProducts.setProduct_Name(dcrSampleProducts.getProduct_Name());
                sampleProducts.setProduct_Code(dcrSampleProducts.getProduct_Code());
                sampleProducts.setProduct_Id(dcrSampleProducts.getProduct_Id());
                sampleProducts.setQuantity_Provided(dcrSampleProducts.getQuantity_Provided());
                sampleProducts.setProduct_Type_Name(dcrSampleProducts.getProduct_Type_Name());
                sampleProducts.setFlag(true);
                sampleProducts.setCurrent_Stock(dcrSampleProducts.getCurrent_Stock());
                sampleList.add(sampleProducts);

            }
            Log.d("SampleListSize Intent", sampleList.size() + "");
            // The old list is cleared before the new one is saved.
            PreferenceUtils.setSelectedSamplesList(this, null);
            PreferenceUtils.setSelectedSamplesList(this, sampleList);
        }
        sampleListIntent.putExtra("KEY_SCREEN_MODE", "ADD");
        startActivity(sampleListIntent);
    }

    /**
     * Adds nothing to the default. The sample, attachment and activity cards are loaded only in
     * onCreate and are not refetched here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Only result codes of 1 or more, the range starting at RESULT_FIRST_USER, trigger a rebind.
     * RESULT_OK (-1) and RESULT_CANCELED (0) do not. The request code is not checked, so returns
     * for codes 12 and 17 are handled alike.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode > 0) {
            bindVisitValue();
            samples_action_buttons.setVisibility(View.VISIBLE);
            callactivity_action_buttons.setVisibility(View.VISIBLE);
            attachment_action_buttons.setVisibility(View.VISIBLE);
            save_remainder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies every loaded sample, including its min and max counts, into the selected-samples
     * preference, then opens the quantity screen in modify mode. It depends on
     * dcrSampleProductsList having been filled by the sample callback.
     */
    public void sampleModify(View view) {
        Intent sampleListIntent = new Intent(this, AddSamplesQuantityActivity.class);
        sampleListIntent.putExtra("IS_FROM_REMAINDER_SAMPLE_MODIFY",true);
        sampleListIntent.putExtra("IS_FROM_REMAINDER", true);
        List<SampleProducts> sampleList = new ArrayList<>();
        for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
            SampleProducts mSampleProducts = new SampleProducts();
            mSampleProducts.setProduct_Name(dcrSampleProducts.getProduct_Name());
            mSampleProducts.setProduct_Code(dcrSampleProducts.getProduct_Code());
            mSampleProducts.setProduct_Id(dcrSampleProducts.getProduct_Id());
            mSampleProducts.setQuantity_Provided(dcrSampleProducts.getQuantity_Provided());
            mSampleProducts.setProduct_Type_Name(dcrSampleProducts.getProduct_Type_Name());
            mSampleProducts.setMin_Count(dcrSampleProducts.getMin_Count());
            mSampleProducts.setMax_Count(dcrSampleProducts.getMax_Count());
            mSampleProducts.setFlag(true);
            mSampleProducts.setCurrent_Stock(dcrSampleProducts.getCurrent_Stock());

            sampleList.add(mSampleProducts);

        }
        PreferenceUtils.setSelectedSamplesList(this, sampleList);
        startActivity(sampleListIntent);

    }

    /**
     * Toggles the full sample list. Expanding fills samplesExpandLl with a bold name and a
     * quantity text for each product, attaches it under samples_details_ll and hides the first
     * entry. Collapsing empties and detaches it, so the next expand starts clean.
     */
    public void showSampleExpand(View view) {
        // A single product has nothing more to show, so the tap is ignored.
        if (dcrSampleProductsList.size() == 1)
            return;
        if (!samplesExpandFlag) {


            samplesExpandLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            samplesExpandLl.setOrientation(LinearLayout.VERTICAL);

            TextView[] myTextViews = new TextView[dcrSampleProductsList.size()];

            int i = 0;
            for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                TextView samplesName = new TextView(this);
                TextView samplesQty = new TextView(this);
                // Batched products list their batches as the collapsed card does. Others show, for
                // example, '5 units | Tablet', which is more than the bare quantity in the
                // collapsed card.
                if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                    samplesName.setText(dcrSampleProducts.getProduct_Name());
                    samplesName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    samplesName.setTypeface(samplesName.getTypeface(), Typeface.BOLD);
                    // setPadding takes pixels, so these 12 and 10 px gaps look different on
                    // screens of different density.
                    samplesName.setPadding(0, 12, 0, 0);
                    StringBuilder stringBuilder = new StringBuilder();
                    for (DCRSampleProducts dcrSampleProducts1 : dcrSampleProducts.getProducbatchlist()) {
                        stringBuilder.append(dcrSampleProducts1.getBatch_Number() + " | " + dcrSampleProducts1.getQuantity_Provided() + " units | " + dcrSampleProducts.getProduct_Type_Name() + "\n");
                    }
                    samplesQty.setText(stringBuilder);
                    samplesQty.setPadding(0, 10, 0, 0);
                } else {
                    samplesName.setText(dcrSampleProducts.getProduct_Name());
                    samplesName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    samplesName.setTypeface(samplesName.getTypeface(), Typeface.BOLD);
                    samplesName.setPadding(0, 12, 0, 0);
                    samplesQty.setText(dcrSampleProducts.getQuantity_Provided() + " units | " + dcrSampleProducts.getProduct_Type_Name() );
                    samplesQty.setPadding(0, 10, 0, 0);
                }
                samplesExpandLl.addView(samplesName);
                myTextViews[i] = samplesName;
                samplesExpandLl.addView(samplesQty);
                myTextViews[i] = samplesQty;
                i++;

            }
            // Attached once per expand; the collapse branch removes it again, so at most one copy
            // is ever attached.
            samples_details_ll.addView(samplesExpandLl);
            more_samples.setVisibility(View.GONE);
            samples_first_ll.setVisibility(View.GONE);
            expand_samples.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            samplesExpandFlag = true;
        } else {
            more_samples.setVisibility(View.VISIBLE);
            samples_first_ll.setVisibility(View.VISIBLE);
            expand_samples.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            samplesExpandLl.removeAllViews();
            samples_details_ll.removeView(samplesExpandLl);
            samplesExpandFlag = false;
        }

    }
    /*  samples Visit related functions end    */

     /* attachment Visit related functions start */

    public void GoToAttachment(View view) {
        // Opens DCRAttachmentsActivity with IS_FROM_REMAINDER set and no result requested.
        Intent attachmentIntent = new Intent(this, DCRAttachmentsActivity.class);
        attachmentIntent.putExtra("IS_FROM_REMAINDER",true);
        startActivity(attachmentIntent);
    }

    /**
     * Registers the attachment callback, then requests attachments for the current DCR and visit
     * id. With attachments, it shows the first file name and wires the expand, add-more and modify
     * handlers. With none, it shows the add header once the visit card has replaced
     * doctor_visit_header.
     */
    public void bindAttachment() {
        remainderRepository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                dcrDoctorVisitAttachments = new ArrayList<>(dcrDoctorVisitAttachmentList);

                if(dcrDoctorVisitAttachments!=null &&dcrDoctorVisitAttachments.size()>0)
                {
                    attachment_tv.setBackgroundResource(R.drawable.circle);
                    attachment_visit_header.setVisibility(View.GONE);
                    attachment_details_cv.setVisibility(View.VISIBLE);

                    attachment_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int height = attachment_details_cv.getHeight();
                            AppUtil.setHeightIfChanged(attachment_line, height);
                        }
                    });
                    // The add button stays visible only while the stored count for this visit is
                    // below getConfigAttachmentFileCount. INVISIBLE keeps the button's space in
                    // the row.
                    if (previousAttachmentCount() < getConfigAttachmentFileCount())
                        attachment_visits_add.setVisibility(View.VISIBLE);
                    else
                        attachment_visits_add.setVisibility(View.INVISIBLE);
                    // Only the text after the last '/' is shown, so 'files/visit/scan.jpg' gives
                    // 'scan.jpg'. A name without '/' is shown whole, because lastIndexOf returns
                    // -1 and the substring starts at 0. A null name keeps the layout text.
                    if(dcrDoctorVisitAttachments.get(0).getUploaded_File_Name()!=null) {
                        attachment_name.setText(dcrDoctorVisitAttachments.get(0).getUploaded_File_Name().substring(dcrDoctorVisitAttachments.get(0).getUploaded_File_Name().lastIndexOf("/") + 1));
                    }
                    // One attachment hides the 'more' link and the arrow. With more than one, both
                    // are shown again, since a reload may follow an earlier single-item state.
                    if (dcrDoctorVisitAttachments.size() == 1) {
                        more_attachment.setVisibility(View.GONE);
                        attachment_expand.setVisibility(View.GONE);
                    } else {
                        more_attachment.setVisibility(View.VISIBLE);
                        attachment_expand.setVisibility(View.VISIBLE);
                    }
                    // Same toggle as showSampleExpand. Each expand fills attachmentExpandLI with
                    // the file names and their sizes and attaches it; collapse empties and
                    // detaches it.
                    show_more_attachment_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dcrDoctorVisitAttachments.size() == 1)
                                return;
                            if (!doctorAttachmentFlag) {

                                attachmentExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                attachmentExpandLI.setOrientation(LinearLayout.VERTICAL);

                                TextView[] myTextViews = new TextView[dcrDoctorVisitAttachments.size()];

                                int i = 0;
                                for (DCRDoctorVisitAttachment dcrDoctorVisitAttachments : dcrDoctorVisitAttachments) {
                                    TextView attachmentName = new TextView(AddRemainderDetailActivity.this);
                                    if (dcrDoctorVisitAttachments.getUploaded_File_Name() != null)
                                        attachmentName.setText(dcrDoctorVisitAttachments.getUploaded_File_Name().substring(dcrDoctorVisitAttachments.getUploaded_File_Name().lastIndexOf("/") + 1));
                                    attachmentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    attachmentName.setTypeface(attachmentName.getTypeface(), Typeface.BOLD);
                                    attachmentName.setPadding(0, 12, 0, 0);
                                    attachmentExpandLI.addView(attachmentName);
                                    myTextViews[i] = attachmentName;

                                    TextView Qty = new TextView(AddRemainderDetailActivity.this);
                                    // Sizes are printed through String.valueOf; a null size shows
                                    // the 'not available' string.
                                    if (dcrDoctorVisitAttachments.getAttachment_Size() != null) {
                                        Qty.setText(String.valueOf(dcrDoctorVisitAttachments.getAttachment_Size()));
                                    } else {
                                        Qty.setText(R.string.not_available_text);
                                    }
                                    Qty.setPadding(0, 10, 0, 0);
                                    attachmentExpandLI.addView(Qty);
                                    myTextViews[i] = Qty;
                                    i++;


                                }

                                attachment_details_ll.addView(attachmentExpandLI);

                                attachment_first_ll.setVisibility(View.GONE);
                                more_attachment.setVisibility(View.GONE);
                                attachment_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                                doctorAttachmentFlag = true;
                            } else {
                                attachmentExpandLI.removeAllViews();
                                attachment_details_ll.removeView(attachmentExpandLI);
                                attachment_first_ll.setVisibility(View.VISIBLE);
                                more_attachment.setVisibility(View.VISIBLE);
                                attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                                doctorAttachmentFlag = false;
                            }

                        }
                    });

                    // Before the attachment screen opens, the expanded list is collapsed so the
                    // first entry shows. The 'more' link is made visible again only if expanding
                    // had hidden it.
                    attachment_visit_add_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent attachmentIntent = new Intent(AddRemainderDetailActivity.this, DCRAttachmentsActivity.class);
                            attachmentIntent.putExtra("IS_FROM_REMAINDER",true);
                            attachmentExpandLI.removeAllViews();
                            attachment_details_ll.removeView(attachmentExpandLI);
                            attachment_first_ll.setVisibility(View.VISIBLE);
                            attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                            if (doctorAttachmentFlag)
                                more_attachment.setVisibility(View.VISIBLE);
                            doctorAttachmentFlag = false;

                            startActivity(attachmentIntent);
                        }
                    });
                    // Opens the same attachment screen, flagged with IsFromAttachmentModify as
                    // well as IS_FROM_REMAINDER.
                    attachment_modify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent attachmentListIntent = new Intent(AddRemainderDetailActivity.this, DCRAttachmentsActivity.class);
                            attachmentListIntent.putExtra("IsFromAttachmentModify", true);
                            attachmentListIntent.putExtra("IS_FROM_REMAINDER", true);
                            startActivity(attachmentListIntent);
                        }
                    });


                }else if(doctor_visit_header.getVisibility()!=View.VISIBLE)
                {
                    attachment_action_buttons.setVisibility(View.VISIBLE);
                    attachment_visit_header.setVisibility(View.VISIBLE);
                    attachment_tv.setBackgroundResource(R.drawable.circle);

                }
            }

            @Override
            public void GetRemainderAttachmentsFailure(String mRemainderAttachments) {

            }
        });
        remainderRepository.getDCRDoctorVisitAttachmentsBasedOnId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));

    }

    /**
     * Queries the stored attachment count for the current DCR and visit id each time it is called.
     */
    private int previousAttachmentCount() {

        return remainderRepository.getDCRDoctorVisitAttachmentsCountsBasedOnId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
    }

    /**
     * Returns the limit held in mAttachmentFileCount, which starts at 0.
     */
    public int getConfigAttachmentFileCount() {
        return mAttachmentFileCount;
    }


     /* attachment Visit related functions end   */

      /* call activity Visit related functions start */

    public void bindActivity() {
        // Registers the call-activity callback before requesting activities for the current DCR
        // and visit id. Unlike samples and attachments, an empty list has no branch, so the
        // section stays as laid out.
        remainderRepository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> dcrActivityModelList) {
                callActivityList = new ArrayList<>(dcrActivityModelList);
                if(callActivityList!=null && callActivityList.size()>0)
                {
                    callActivity_tv.setBackgroundResource(R.drawable.circle);
                    callActivity_visit_header.setVisibility(View.GONE);
                    callActivity_details_cv.setVisibility(View.VISIBLE);

                    callActivity_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int height = callActivity_details_cv.getHeight();
                            AppUtil.setHeightIfChanged(callActivity_line, height);
                        }
                    });

                    // The first activity's name is set only when non-empty. Its remarks fall back
                    // to the 'not available' string.
                    if (!TextUtils.isEmpty(callActivityList.get(0).getActivity_Name()))
                        callActivity_name.setText(callActivityList.get(0).getActivity_Name());

                    if (!TextUtils.isEmpty(callActivityList.get(0).getActivity_Remarks()))
                        callActivity_details.setText(callActivityList.get(0).getActivity_Remarks());
                    else
                        callActivity_details.setText(getResources().getString(R.string.not_available_text));

                    // One activity hides the 'more' link and the arrow; more than one shows them
                    // again.
                    if (callActivityList.size() == 1) {
                        more_callActivity.setVisibility(View.GONE);
                        callActivity_expand.setVisibility(View.GONE);
                    } else {
                        more_callActivity.setVisibility(View.VISIBLE);
                        callActivity_expand.setVisibility(View.VISIBLE);
                    }
                    // Same toggle as for attachments. Each expand lists every activity name in
                    // bold with its remarks, or 'not available', and collapse empties and detaches
                    // activityExpandLI.
                    show_more_callActivity_details.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callActivityList.size() == 1)
                                return;
                            if (!activityExpandFlag) {

                                activityExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                activityExpandLI.setOrientation(LinearLayout.VERTICAL);

                                TextView[] myTextViews = new TextView[callActivityList.size()];

                                int i = 0;
                                for (DCRActivityModel dcractivity : callActivityList) {
                                    TextView ActivityName = new TextView(AddRemainderDetailActivity.this);
                                    ActivityName.setText(dcractivity.getActivity_Name());
                                    ActivityName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                    ActivityName.setTypeface(ActivityName.getTypeface(), Typeface.BOLD);
                                    ActivityName.setPadding(0, 12, 0, 0);
                                    activityExpandLI.addView(ActivityName);
                                    myTextViews[i] = ActivityName;

                                    TextView Qty = new TextView(AddRemainderDetailActivity.this);
                                    if (!TextUtils.isEmpty(dcractivity.getActivity_Remarks())) {
                                        Qty.setText(dcractivity.getActivity_Remarks());
                                    } else {
                                        Qty.setText(R.string.not_available_text);
                                    }
                                    Qty.setPadding(0, 10, 0, 0);
                                    activityExpandLI.addView(Qty);
                                    myTextViews[i] = Qty;
                                    i++;

                                }
                                callActivity_details_ll.addView(activityExpandLI);
                                callActivity_first_ll.setVisibility(View.GONE);
                                more_callActivity.setVisibility(View.GONE);
                                callActivity_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                                activityExpandFlag = true;
                            } else {
                                activityExpandLI.removeAllViews();
                                callActivity_details_ll.removeView(activityExpandLI);
                                callActivity_first_ll.setVisibility(View.VISIBLE);
                                more_callActivity.setVisibility(View.VISIBLE);
                                callActivity_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                                activityExpandFlag = false;
                            }

                        }
                    });
                    // Collapses any expanded list before opening the activity screen in reminder
                    // mode. The 'more' link is restored only if expanding had hidden it.
                    callActivity_more_add.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent dcr_activity = new Intent(AddRemainderDetailActivity.this, DCRActivityDetailsActivity.class);
                            activityExpandLI.removeAllViews();
                            callActivity_details_ll.removeView(activityExpandLI);
                            callActivity_first_ll.setVisibility(View.VISIBLE);
                            callActivity_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                            if (activityExpandFlag)
                                more_callActivity.setVisibility(View.VISIBLE);
                            activityExpandFlag = false;
                            dcr_activity.putExtra("IS_FROM_REMAINDER",true);
                            startActivity(dcr_activity);
                        }
                    });
                    callActivity_modify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent dcrActivityIntent = new Intent(AddRemainderDetailActivity.this, DCRActivityDetailsActivity.class);
                            // The extra's key is the is_from_mc_activity_modify string resource
                            // rather than a literal.
                            dcrActivityIntent.putExtra(AddRemainderDetailActivity.this.getResources().getString(R.string.is_from_mc_activity_modify), true);
                            dcrActivityIntent.putExtra("IS_FROM_REMAINDER",true);
                            startActivity(dcrActivityIntent);
                        }
                    });

                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
        // Uses the same DCR id and doctor visit id preferences as the sample and attachment
        // fetches.
        remainderRepository.getDCRCallActivityBasedOnVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));

    }
     /* call activity Visit related functions end  */
}
