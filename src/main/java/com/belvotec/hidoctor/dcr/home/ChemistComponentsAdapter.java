/*
 * Drives a RecyclerView that lays out a chemist visit as a vertical sequence of numbered step
 * cards, one card per entry in a display-order list, where each entry's component id picks both
 * the layout and the routine that fills it. onBindViewHolder numbers each card by position and
 * checks whether a chemist-day visit id is stored in PreferenceUtils; for most steps, saved
 * records are loaded from the repositories only when that id is above zero, and otherwise the card
 * keeps its empty header. Each fill routine shows the first saved record in a card and toggles an
 * expanded list of all records, using an expansion container and flag owned by the adapter. Add
 * and modify buttons start activities through startActivityForResult on the hosting
 * AddChemistVisitsActivity with one request code per step, and skip buttons pass the position back
 * to that activity. Global layout listeners keep each step's vertical connector line as tall as
 * whichever header or card is showing.
 */
package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.ChemistVisitDetailsActivity;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.AddContactDetailsActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.Constant;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistModify;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsModifyActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.POBActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.POBModifyActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;


/**
 * Holds one hosting activity, the step list it was given and adapter-wide state: the records last
 * loaded for each step, one expansion container and one expanded flag per step. Click handlers set
 * up during binding read that shared state when they run, so they see whatever the latest load
 * stored rather than a copy made at bind time.
 */
class ChemistComponentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Request codes passed to startActivityForResult by the add and modify buttons. They are
     * numbered separately from the view-type constants further down, so equal numbers do not mean
     * the same step: CHEMIST_DETAILED_PRODUCT is 3, which is also the CHEMIST_POB view type, while
     * the POB buttons send CHEMIST_POB_DETAILS, which is 6.
     */
    int CHEMIST_VISIT_DETAILS =1;
    int CHEMIST_DETAILED_PRODUCT=3;
    int CHEMIST_RCPA_DETAILS =4;
    int CHEMIST_SAMPLES_DETAILS = 5;
    int CHEMIST_ATTACHMENTS_DETAILS=8;
    int CHEMIST_FOLLOWUPS_DETAILS=7;
    int CHEMIST_POB_DETAILS=6;
    /**
     * Attachments for the current visit, reloaded by every call to onBindAttachmentDetails and
     * read later by the expand handler of that step.
     */
    List<DCRChemistDayAttachment> dcrChemistDayAttachmentList;
    List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList;
    List<DCRSampleProducts> dcrSampleProductsList;



    /**
     * RCPA rows from the last non-empty load. It stays null until a load returns at least one row,
     * and the RCPA expand handler reads it.
     */
    List<DCRChemsitDayRCPAOwn> chemsitDayRCPAOwnList;
    /**
     * Detailed products from the last non-empty load. The card click handler uses this list to
     * decide whether to expand and to build the expanded rows.
     */
    List<DCRChemistDayDetailedProduct> dayDetailedProductList;

    /**
     * Ordered list of steps that the adapter displays. Its size is the item count, and each
     * entry's component id is both the view type and the branch chosen in onBindViewHolder, so the
     * order of this list is the on-screen order of the steps.
     */
    List<DCRChemistVisit> mChemistDisplayOrderList;
    /**
     * Visit rows loaded for the current DCR and visit. Only element 0 is displayed, and the modify
     * button passes that same element to the details activity.
     */
    List<DCRChemistVisit> chemistDetailsList;
    /**
     * Typed as the concrete activity instead of a plain Context, because the adapter calls that
     * activity's skipChemistVisitDetails, onBindNextItemOptions and
     * digitalAssetsListForBindingData, and starts activities for result through it.
     */
    AddChemistVisitsActivity mContext;
    DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository;

    /**
     * Accompanists shown in the accompanist card. Each successful accompanist callback replaces
     * it, and bindChemistAccompanists builds one row per entry.
     */
    List<DCRDoctorAccompanist> chemistAccompanistList;

    /**
     * Both come from the constructor. The follow-up and attachment loads use this dcrId together
     * with the visit id read from preferences, while the other steps read the DCR id from
     * PreferenceUtils.
     */
    int chemistDayVisitId, dcrId;
    /**
     * Contacts for the current visit, reloaded by onBindContactDetails. The expand handler of that
     * step reads this list when it is clicked.
     */
    List<DCRChemistVisit.lstChemistContacts> contactList;
    private DCRChemistDayVisitRepository dcrChemistsVisitRepository;
    /**
     * Only created in the constructor in the code shown. Visit rows are read through
     * dcrChemistsVisitRepository.
     */
    private DCRChemistsVisitRepository ChemistsVisitRepository;
    PrivilegeUtil privilegeUtil;
    DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository;
    DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository;
    DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository;
    /**
     * One expanded-or-collapsed flag per step. The flags belong to the adapter rather than to any
     * holder, so a rebind does not reset them. Some add-more and modify handlers set their step's
     * flag back to false before they start another activity.
     */
    boolean  chemistVisitFlag,detailedProductExpandFlag,samplesExpandFlag,pobExpandFlag,rcpaExpandFlag,chemistFollowUpFlag,chemistAttachmentFlag,digitalAssetExpandFlag,contactExpandFlag;
    /**
     * One reusable expansion container per step, created once in the constructor. On expand it is
     * filled with rows and added to the holder's details layout. On collapse it is emptied and
     * removed, because an Android view can have only one parent and adding it a second time would
     * throw.
     */
    LinearLayout attachmentExpandLI,productsExpandLl,followUpExpandLI,samplesExpandLl,pobExpandLI,rcpaExpandLI,detailedExpandLI,contactExpandLI,digitalAssetExpandLI;
    /**
     * Orders loaded for the POB step. It starts as an empty list, is replaced on each non-empty
     * load, and the POB expand handler reads it.
     */
    List<OrderHeader> orderHeadersList;
    DCRHeaderRepository dcrHeaderRepository;

    // View types, taken from the component id of each list entry
    private static final int CHEMIST_DETAILS = 1;
    /**
     * An entry whose component id is not one of these ten values gets no holder from
     * onCreateViewHolder and matches no branch in onBindViewHolder.
     */
    private static final int CHEMIST_ACCOMPANIST_DETAILS =2;
    private static final int CHEMIST_POB = 3;
    private static final int CHEMIST_RCPADETAILS = 4;
    private static final int CHEMIST_DETAILED_PRODUCTS =5;
    private static final int CHEMIST_SAMPLES = 6;
    private static final int CHEMIST_FOLLOWUPS = 7;
    private static final int CHEMIST_ATTACHMENTS = 8;
    private static final int COMPONENT_CONTACT =9;
    private static final int CHEMIST_DIGITAL_ASSETS = 10;

    /**
     * Privilege text used as the display name in the visit-details card. It is read once in the
     * constructor, so a later privilege change appears only in a new adapter.
     */
    String chemistCaption;
    /**
     * Privilege value that decides whether the POB amount row is shown in the visit-details card.
     * Only a non-empty value equal to YES, ignoring case, shows it.
     */
    String choosePOBPrivilege;
    LabelRepository labelRepository;
    /**
     * Upper limit on attachments, set through setConfigAttachmentFileCount. While it stays 0, the
     * add button of a non-empty attachment card is always hidden, because no saved count can be
     * below 0.
     */
    int mAttachmentFileCount = 0;
    double mTotalPobAmount = 0.0;


    /**
     * Read by onBindAttachmentDetails and compared with the number of attachments already saved
     * for the visit.
     */
    public int getConfigAttachmentFileCount() {
        return mAttachmentFileCount;
    }

    /**
     * Must be called before the attachment step binds; otherwise the limit is still 0 and the add
     * button of a non-empty attachment card is hidden.
     */
    public void setConfigAttachmentFileCount(int mAttachmentFileCount) {
        this.mAttachmentFileCount = mAttachmentFileCount;
    }

    /**
     * The display-order list is stored as the same object the caller passed, so changes the
     * activity makes to it show after a notify call. Each repository is built with the activity as
     * its context. Both privilege values are read here once and not read again by the shown code.
     */
    public ChemistComponentsAdapter(List<DCRChemistVisit> chemistDisplayOrderList, int dcrId, int chemistDayVisitId, AddChemistVisitsActivity addChemistVisitsActivity) {

        mChemistDisplayOrderList = chemistDisplayOrderList;
        this.dcrId = dcrId;
        this.chemistDayVisitId = chemistDayVisitId;
        mContext =  addChemistVisitsActivity;
        contactList = new ArrayList<>();

        // Repository for this visit's rows. onBindChemistDetails reads the visit details through
        // it.
        dcrChemistsVisitRepository = new DCRChemistDayVisitRepository(mContext);
        dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(mContext);
        chemistAccompanistList = new ArrayList<DCRDoctorAccompanist>();
        privilegeUtil = new PrivilegeUtil(mContext);
        dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(mContext);
        dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(mContext);
        dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(mContext);
        // These containers hold no views at first; the expand handlers set their layout params and
        // orientation each time before filling them.
        attachmentExpandLI = new LinearLayout(mContext);
        productsExpandLl = new LinearLayout(mContext);
        followUpExpandLI = new LinearLayout(mContext);
        dcrSampleProductsList = new ArrayList<DCRSampleProducts>();
        samplesExpandLl =new LinearLayout(mContext);
        pobExpandLI = new LinearLayout(mContext);
        rcpaExpandLI = new LinearLayout(mContext);
        detailedExpandLI = new LinearLayout(mContext);
        contactExpandLI = new LinearLayout(mContext);
        digitalAssetExpandLI = new LinearLayout(mContext);
        orderHeadersList = new ArrayList<OrderHeader>();
        ChemistsVisitRepository = new DCRChemistsVisitRepository(mContext);
        dcrHeaderRepository = new DCRHeaderRepository(mContext);

        // Combined with fixed text into the titles of the visit-details card, for example a
        // caption of Chemist gives Chemist Visit Details.
        chemistCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        choosePOBPrivilege =privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_POB_AMOUNT.name());
        labelRepository=new LabelRepository(mContext);
    }
    /**
     * Picks a layout and a holder class from the view type, which getItemViewType takes from the
     * component id. The class chosen here is the one each bind branch casts to, so this mapping
     * and the branches in onBindViewHolder must stay in step.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == CHEMIST_DETAILS){

            // Inflating against the parent with attachToRoot false keeps the layout params from
            // the layout's root while leaving it to RecyclerView to attach the view.
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_visit_details_items, parent, false);
            viewHolder = new ChemistVisitDetails(view);
        }
        else if (viewType == COMPONENT_CONTACT) {
            {

                // The contact step reuses the hospital contact layout; ContactDetails looks up its
                // views by the pob_* ids found in that layout.
                View view = mContext.getLayoutInflater().inflate(R.layout.hospital_contact_item, parent, false);
                viewHolder = new ContactDetails(view);
            }
        }
        else if ( viewType == CHEMIST_ACCOMPANIST_DETAILS){
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_accompanist_item,parent, false);
            viewHolder = new AccompanistDetails(view);
        }else if (viewType ==  CHEMIST_POB){
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_pob_item, parent, false);
            viewHolder = new POBDetails(view);
        }else if (viewType == CHEMIST_RCPADETAILS){
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_rcpa_item, parent, false);
            viewHolder = new RCPADetails(view);
        }else if (viewType == CHEMIST_DETAILED_PRODUCTS){
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_detailed_products_item, parent, false);
            viewHolder = new DetailedProductsChemist(view);
        }
        else if (viewType == CHEMIST_DIGITAL_ASSETS ){
            View view = mContext.getLayoutInflater().inflate(R.layout.doctor_digital_assets_item, parent, false);
            viewHolder = new DigitalAssetsDetails(view);
        }
        else if (viewType == CHEMIST_SAMPLES){
            View view  = mContext.getLayoutInflater().inflate(R.layout.chemist_samples_item,parent, false);
            viewHolder = new SampleDetails(view);
        }else if (viewType == CHEMIST_FOLLOWUPS){
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_followups_item,parent, false);
            viewHolder = new FollowUpsDetails(view);
        }else if (viewType == CHEMIST_ATTACHMENTS){
            View view = mContext.getLayoutInflater().inflate(R.layout.chemist_attachment_item, parent, false);
            viewHolder = new AttachmentsDetails(view);
        }
        // Only the ten view types handled above produce a holder; for any other value this stays
        // null.
        return viewHolder;

    }

    /**
     * Picks the branch from the component id of the entry at this position, which is also the view
     * type, so each cast matches the holder built in onCreateViewHolder. The step number on every
     * card is the position plus one, so the first entry shows 1.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        final DCRChemistVisit chemistVisit = mChemistDisplayOrderList.get(position);

        if (chemistVisit.getComponent_Id() == CHEMIST_DETAILS) {

            // When the visit-mode privilege is visit_time_mandatory, the visit-details step cannot
            // be skipped, so its skip button is hidden before the card is filled.
            if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory"))
                ((ChemistVisitDetails) holder).btn_skipChemistVisitDetails.setVisibility(View.GONE);
            else
                ((ChemistVisitDetails) holder).btn_skipChemistVisitDetails.setVisibility(View.VISIBLE);
            // Unlike most other steps, the visit-details card is filled whether or not a visit id
            // is stored; onBindChemistDetails itself decides between the card and the empty
            // header.
            onBindChemistDetails(holder, position);

        }else if (chemistVisit.getComponent_Id() == COMPONENT_CONTACT){

            ((ContactDetails) holder).contact_order_tv.setText(String.valueOf(position+1));

            // A stored visit id above zero means a visit record exists, so the step number gets
            // its circle, the action buttons appear and saved contacts are loaded. With an id of
            // zero or less, the card keeps its header and number only.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0) {

                ((ContactDetails) holder).contact_order_tv.setBackgroundResource(R.drawable.circle);
                ((ContactDetails) holder).contact_samples_action_buttons.setVisibility(View.VISIBLE);

               ((ContactDetails) holder).contact_samples_header.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // Reads the header height each time layout passes, so the
                                // connector line follows the header as its text wraps or the
                                // screen rotates.
                                int x  = ((ContactDetails) holder).contact_samples_header.getHeight();

                                if (((ContactDetails) holder).contact_samples_header.getVisibility() == View.VISIBLE) {
                                    // Only while the header is visible; once a contact card
                                    // replaces it, the card's own listener in onBindContactDetails
                                    // sets the line to the card's height.
                                    AppUtil.setHeightIfChanged(((ContactDetails) holder).contactDivider, x);
                                }
                            }
                        });

                onBindContactDetails(holder, position);
            }
            // The last step has nothing below it, so it hides both the connector line and the skip
            // button; every other step shows both.
            if (!chemistVisit.isLastComponent()) {

                ((ContactDetails) holder).contactDivider.setVisibility(View.VISIBLE);
                ((ContactDetails) holder).contact_sample_details_skip.setVisibility(View.VISIBLE);
            }else{
                ((ContactDetails) holder).contactDivider.setVisibility(View.GONE);
                ((ContactDetails) holder).contact_sample_details_skip.setVisibility(View.GONE);
            }

        } else if (chemistVisit.getComponent_Id() == CHEMIST_ACCOMPANIST_DETAILS) {

            // With a saved visit, accompanists come from the chemist-day tables for that visit.
            // Without one, the DCR-level accompanists are loaded instead and stamped with the
            // selected chemist. Both paths end in bindChemistAccompanists.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0){
                ((AccompanistDetails)holder).acccompanist_details_tv.setBackgroundResource(R.drawable.circle);
                ((AccompanistDetails)holder).acccompanist_details_tv.setText(String.valueOf(position+1));
                onBindChemistDayAccompanist(holder,position);
            }else{
                ((AccompanistDetails)holder).acccompanist_details_tv.setBackgroundResource(R.drawable.circle);
                ((AccompanistDetails)holder).acccompanist_details_tv.setText(String.valueOf(position+1));
                onBindDCRAccompanistDetails(holder,position);
            }
            // Only the connector line depends on the position here; the accompanist step has no
            // skip button.
            if (!chemistVisit.isLastComponent()) {

                ((AccompanistDetails)holder).accompanistDivider.setVisibility(View.VISIBLE);
            }else{
                ((AccompanistDetails)holder).accompanistDivider.setVisibility(View.GONE);
            }

        }else if (chemistVisit.getComponent_Id() == CHEMIST_POB){
            ((POBDetails)holder).pob_order_tv.setText(String.valueOf(position+1));
            // With a saved visit the step number gets its circle, the POB action buttons appear
            // and saved orders are loaded; without one, only the header and number show.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0) {

                ((POBDetails) holder).pob_order_tv.setBackgroundResource(R.drawable.circle);
                ((POBDetails) holder).pob_samples_action_buttons.setVisibility(View.VISIBLE);

                ((POBDetails) holder).pob_samples_header.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                int x  = ((POBDetails) holder).pob_samples_header.getHeight();

                                // The line follows the header only while the header is showing;
                                // when orders exist, the card listener added in onBindPOBDetails
                                // sets the line to the card's height.
                                if (((POBDetails) holder).pob_samples_header.getVisibility() == View.VISIBLE) {
                                    AppUtil.setHeightIfChanged(((POBDetails) holder).pobDivider, x);
                                }
                            }
                        });
                onBindPOBDetails(holder,position);
            }
            // The last step hides its connector and skip button, because there is no next step to
            // move to.
            if (!chemistVisit.isLastComponent()) {

                ((POBDetails) holder).pobDivider.setVisibility(View.VISIBLE);
                ((POBDetails) holder).pob_sample_details_skip.setVisibility(View.VISIBLE);
            }else {
                ((POBDetails) holder).pobDivider.setVisibility(View.GONE);
                ((POBDetails) holder).pob_sample_details_skip.setVisibility(View.GONE);
            }

        }else if (chemistVisit.getComponent_Id() == CHEMIST_RCPADETAILS) {
            ((RCPADetails)holder).rcpa_tv.setText(String.valueOf(position+1));
            // With a saved visit the RCPA buttons appear and saved RCPA rows are loaded; without
            // one, only the header and number show.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0){
                ((RCPADetails)holder).rcpa_tv.setBackgroundResource(R.drawable.circle);
                ((RCPADetails)holder).rcpaButtons.setVisibility(View.VISIBLE);
                ((RCPADetails)holder).rcpaHeader.getViewTreeObserver().
                        addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                int x  = ((RCPADetails)holder).rcpaHeader.getHeight();
                                if (((RCPADetails) holder).rcpaHeader.getVisibility() == View.VISIBLE) {
                                    AppUtil.setHeightIfChanged(((RCPADetails)holder).rcpa_divider, x);
                                }

                            }
                        });
                onBindRCPADetails(holder,position);
            }


            ((RCPADetails)holder).rcpaHeader.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // This listener is attached whether or not a visit exists, so the
                            // divider follows the header even before any RCPA data can be loaded.
                            int x  = ((RCPADetails)holder).rcpaHeader.getHeight();
                            if (((RCPADetails) holder).rcpaHeader.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((RCPADetails)holder).rcpa_divider, x);
                            }

                        }
                    });

            // Hides the divider and skip button on the last step; other positions show both.
            if (!chemistVisit.isLastComponent()) {

                ((RCPADetails)holder).rcpa_divider.setVisibility(View.VISIBLE);
                ((RCPADetails)holder).skipRcpa.setVisibility(View.VISIBLE);
            }else {
                ((RCPADetails)holder).rcpa_divider.setVisibility(View.GONE);
                ((RCPADetails)holder).skipRcpa.setVisibility(View.GONE);
            }

        } else if (chemistVisit.getComponent_Id() == CHEMIST_DIGITAL_ASSETS) {
            ((DigitalAssetsDetails)holder).digital_tv.setText(String.valueOf(position+1));
            // Digital assets are filled whatever the visit id, because their data comes from the
            // activity's digitalAssetsListForBindingData and not from a repository query for this
            // visit.
            onBindDigitalAssets(holder,position);
            // Only the connector line depends on whether this is the last step.
            if (!chemistVisit.isLastComponent()) {
                ((DigitalAssetsDetails)holder).digital_line.setVisibility(View.VISIBLE);
            }else{
                ((DigitalAssetsDetails)holder).digital_line.setVisibility(View.GONE);
            }

        }else if (chemistVisit.getComponent_Id() == CHEMIST_DETAILED_PRODUCTS){


            ((DetailedProductsChemist)holder).product_tv.setText(String.valueOf(position+1));

            // Looks up a configurable caption for detailed products. When it comes back empty, the
            // layout's default texts stay, so an empty label never blanks the headings.
            String aLabelString=new LabelRepository(mContext).getLabelBasedOnKey("DCR","C_Detailed_Products","Detailed_Products");

            // The same label is put into the header, a sentence built around it, and the data
            // title; for example a label of Products gives Update the Products information here.
            if(!TextUtils.isEmpty(aLabelString))
            {
                ((DetailedProductsChemist)holder).lblproductHeader.setText(aLabelString);
                ((DetailedProductsChemist)holder).lblproductSubHeader.setText("Update the "+aLabelString+" information here");
                ((DetailedProductsChemist)holder).lbl_detailed_product_data.setText(aLabelString);
            }

            // Only with a saved visit are the action buttons shown and detailed products loaded;
            // the header listener below is attached in both cases.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0){
                ((DetailedProductsChemist)holder).product_tv.setBackgroundResource(R.drawable.circle);
                ((DetailedProductsChemist)holder).productActionButtons.setVisibility(View.VISIBLE);
                onBindDetailedProducts(holder,position);
            }

            ((DetailedProductsChemist)holder).productHeader.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            int x  = ((DetailedProductsChemist)holder).productHeader.getHeight();

                            if (((DetailedProductsChemist) holder).productHeader.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((DetailedProductsChemist)holder).product_line, x);
                            }
                        }
                    });

            if (!chemistVisit.isLastComponent()) {

                ((DetailedProductsChemist)holder).product_line.setVisibility(View.VISIBLE);
                // The privilege value is parsed with Integer.valueOf, so it must be a whole-number
                // string. A value of 2 means detailing is mandatory and hides the skip button; a
                // value of 0 shows it.
                int mandatoryNum = Integer.valueOf((privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_DETAILING_MANDATORY_NUMBER.name())));

                if(mandatoryNum>0)
                {
                    ((DetailedProductsChemist)holder).productSkip.setVisibility(View.GONE);
                }
                else
                {
                    ((DetailedProductsChemist)holder).productSkip.setVisibility(View.VISIBLE);
                }
            }else {
                ((DetailedProductsChemist)holder).product_line.setVisibility(View.GONE);
                ((DetailedProductsChemist)holder).productSkip.setVisibility(View.GONE);
            }

        }else if (chemistVisit.getComponent_Id() == CHEMIST_SAMPLES){
            ((SampleDetails)holder).samples_tv.setText(String.valueOf(position+1));
            // With a saved visit the samples buttons appear and saved samples are loaded;
            // otherwise only the header and number show.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0){
                ((SampleDetails)holder).samples_tv.setBackgroundResource(R.drawable.circle);
                ((SampleDetails)holder).samples_action_buttons.setVisibility(View.VISIBLE);
                onBindSamplesDetails(holder,position);
            }

            ((SampleDetails)holder).samples_header.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // The line tracks the header height; once samples exist, the card
                            // listener in onBindSamplesDetails sets it to the card's height
                            // instead.
                            int x  = ((SampleDetails)holder).samples_header.getHeight();

                            if (((SampleDetails) holder).samples_header.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((SampleDetails)holder).samples_line, x);
                            }

                        }
                    });

            // The last step hides its connector and skip button; every other position shows both.
            if (!chemistVisit.isLastComponent()) {

                ((SampleDetails)holder).samples_line.setVisibility(View.VISIBLE);
                ((SampleDetails)holder).sample_details_skip.setVisibility(View.VISIBLE);
            }else {
                ((SampleDetails)holder).samples_line.setVisibility(View.GONE);
                ((SampleDetails)holder).sample_details_skip.setVisibility(View.GONE);
            }
        }else if (chemistVisit.getComponent_Id() == CHEMIST_FOLLOWUPS){
            ((FollowUpsDetails)holder).followUp_tv.setText(String.valueOf(position+1));

            // With a saved visit the follow-up buttons appear and follow-ups are loaded; otherwise
            // only the header and number show.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0){
                ((FollowUpsDetails)holder).followUp_tv.setBackgroundResource(R.drawable.circle);
                ((FollowUpsDetails)holder).followUp_action_buttons.setVisibility(View.VISIBLE);
                onBindFollowsDetails(holder,position);
            }

            ((FollowUpsDetails)holder).followUp_visit_header.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // The follow-up line follows the header while it is visible; the card
                            // listener in onBindFollowsDetails takes over when follow-ups exist.
                            int x  = ((FollowUpsDetails)holder).followUp_visit_header.getHeight();

                            if (((FollowUpsDetails) holder).followUp_visit_header.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((FollowUpsDetails)holder).followup_line, x);
                            }

                        }
                    });

            // The last step hides both the line and the skip button.
            if (!chemistVisit.isLastComponent()) {

                ((FollowUpsDetails)holder).followup_line.setVisibility(View.VISIBLE);
                ((FollowUpsDetails)holder).followUp_visits_skip.setVisibility(View.VISIBLE);
            }else {
                ((FollowUpsDetails)holder).followup_line.setVisibility(View.GONE);
                ((FollowUpsDetails)holder).followUp_visits_skip.setVisibility(View.GONE);
            }

        }else if (chemistVisit.getComponent_Id() == CHEMIST_ATTACHMENTS){
            ((AttachmentsDetails)holder).attachment_tv.setText(String.valueOf(position+1));

            // With a saved visit the attachment buttons appear and attachments are loaded;
            // otherwise only the header and number show.
            if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext)>0){
                ((AttachmentsDetails)holder).attachment_tv.setBackgroundResource(R.drawable.circle);
                ((AttachmentsDetails)holder).attachment_action_buttons.setVisibility(View.VISIBLE);
                onBindAttachmentDetails(holder,position);
            }

            ((AttachmentsDetails)holder).attachment_visit_header.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // Keeps the attachment line as tall as the header while it shows; when
                            // attachments exist, the card's listener in onBindAttachmentDetails
                            // sets it instead.
                            int x  = ((AttachmentsDetails)holder).attachment_visit_header.getHeight();

                            if (((AttachmentsDetails) holder).attachment_visit_header.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((AttachmentsDetails)holder).attachment_line, x);
                            }

                        }
                    });

            // The last step hides the line and skip button; every other position shows both.
            if (!chemistVisit.isLastComponent()) {

                ((AttachmentsDetails)holder).attachment_line.setVisibility(View.VISIBLE);
                ((AttachmentsDetails)holder).attachment_visits_skip.setVisibility(View.VISIBLE);
            }else {
                ((AttachmentsDetails)holder).attachment_line.setVisibility(View.GONE);
                ((AttachmentsDetails)holder).attachment_visits_skip.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public int getItemCount() {
        // One card per entry in the display-order list, including entries whose component id has
        // no matching layout.
        return mChemistDisplayOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The component id serves directly as the view type, so RecyclerView only recycles a
        // holder between entries of the same step kind, and each bind cast stays valid.
        return mChemistDisplayOrderList.get(position).getComponent_Id();
    }

    /**
     * Fills the visit-details card. It reloads the visit rows each time, shows the first one in a
     * card with business category, visit time, POB amount and remarks, and sets up the expand and
     * modify clicks. When no row exists it shows the header with add and skip instead.
     */
    private void onBindChemistDetails(RecyclerView.ViewHolder holder, int position){
        final ChemistVisitDetails chemistVisitDetails = (ChemistVisitDetails) holder;
        // Re-enables skip because a recycled holder may still have it disabled from an earlier
        // skip click.
        chemistVisitDetails.btn_skipChemistVisitDetails.setEnabled(true);
        // The caption is joined with fixed words into the card title, card text and sub header.
        chemistVisitDetails.chemistVistDetailsTextView.setText(chemistCaption + " Visit Details");
        chemistVisitDetails.chemistVisitTextCardView.setText(chemistCaption + " Visit Details");
        chemistVisitDetails.chemistVisitDetailsSubHeader.setText("Update details of " + chemistCaption + " visits.");
        // Uses the dcrId field together with the visit id from preferences; with no stored visit,
        // the query is expected to return nothing and the header branch below runs.
        chemistDetailsList = dcrChemistsVisitRepository.getChemistDayVisitsBasedOnDCRId(dcrId, PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        // Both null and empty results fall through to the header branch with the add and skip
        // buttons.
        if (chemistDetailsList != null && chemistDetailsList.size() > 0) {
            // Only the first returned visit row is displayed.
            final DCRChemistVisit chemistVisit = chemistDetailsList.get(0);
            chemistVisitDetails.chemistVisitCard.setVisibility(View.VISIBLE);
            chemistVisitDetails.chemistVisitHeader.setVisibility(View.GONE);

            chemistVisitDetails.businessName.setVisibility(View.VISIBLE);
            chemistVisitDetails.business_text.setVisibility(View.VISIBLE);

            // An empty business category shows the not-available string instead of a blank label.
            if(!TextUtils.isEmpty(chemistVisit.getBusiness_Category_Name()))
                chemistVisitDetails.businessName.setText(chemistVisit.getBusiness_Category_Name());
            else
                chemistVisitDetails.businessName.setText(R.string.not_available_text);

            // Sets the connector line to the card's height on every layout pass, so it follows the
            // card as it expands and collapses.
            chemistVisitDetails.chemistVisitCard.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {

                            int x = ((ChemistVisitDetails) holder).chemistVisitCard.getHeight();

                            AppUtil.setHeightIfChanged(((ChemistVisitDetails) holder).chemistDivider, x);

                        }
                    });

            // Read on every bind, unlike the caption read in the constructor, so a changed visit
            // mode shows on the next bind.
            String chemistVisitModePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name());

            // When hourly reports and app geo location are both YES, this branch wins, and the
            // visit-mode privilege checks below are not reached.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {

                // With a visit time the label starts as that time; the mode check below may then
                // add a suffix.
                if (!TextUtils.isEmpty(chemistVisit.getVisit_Time())) {

                    chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time());

                    // A time already carrying am or pm is left as it is, otherwise the stored mode
                    // is appended.
                    if (!TextUtils.isEmpty(chemistVisit.getVisit_Mode())) {
                        // Checks only the four exact spellings AM, PM, am and pm. For example
                        // 10:30 AM stays unchanged, while 10:30 with mode PM becomes 10:30 PM.
                        if (chemistVisit.getVisit_Time().contains("AM") || chemistVisit.getVisit_Time().contains("PM") || chemistVisit.getVisit_Time().contains("am") || chemistVisit.getVisit_Time().contains("pm"))

                            chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time());
                        else
                            chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time() + " " + chemistVisit.getVisit_Mode());

                    } else {
                        // Without a mode, am is assumed: 09:00 shows as 09:00 am.
                        chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time() + " am");
                        // The mode is set on the in-memory row only; that row is the same object
                        // the modify button sends, so the assumed mode goes with it to the details
                        // activity.
                        chemistVisit.setVisit_Mode(" am");
                    }
                } else {

                    // No visit time: the mode alone is shown, or the not-available string when the
                    // mode is empty too.
                    if (!TextUtils.isEmpty(chemistVisit.getVisit_Mode()))
                        chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Mode());
                    else
                        chemistVisitDetails.visitTime.setText(R.string.not_available_text);
                }
            }else if ("AM_PM".equalsIgnoreCase(chemistVisitModePrivilege)) {

                // The AM_PM mode reads getVisitMode, not getVisit_Mode, and falls back to the
                // literal text NA rather than the not-available resource.
                if (!TextUtils.isEmpty(chemistVisit.getVisitMode()))
                    chemistVisitDetails.visitTime.setText(chemistVisit.getVisitMode());
                else
                    chemistVisitDetails.visitTime.setText("NA");

            } else if ("VISIT_TIME".equalsIgnoreCase(chemistVisitModePrivilege)) {

                // VISIT_TIME shows the time with its mode, for example 14:05 with mode PM gives
                // 14:05 PM.
                if (!TextUtils.isEmpty(chemistVisit.getVisit_Time())) {
                    chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(chemistVisit.getVisit_Mode()))
                        chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time() + " " + chemistVisit.getVisit_Mode());
                    else {
                        // A missing mode defaults to AM in upper case here, unlike the lower-case
                        // am default of the hourly-report branch.
                        chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time() + " AM");
                        // Stored with a leading space on the in-memory row, so the modify intent
                        // carries the default mode as well.
                        chemistVisit.setVisit_Mode(" AM");
                    }

                } else
                    chemistVisitDetails.visitTime.setText(R.string.not_available_text);

            } else if ("visit_time_mandatory".equalsIgnoreCase(chemistVisitModePrivilege)) {
                // Same handling as VISIT_TIME: time plus mode, AM when the mode is empty, and the
                // not-available string when the time is empty.
                if (!TextUtils.isEmpty(chemistVisit.getVisit_Time())) {
                    chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(chemistVisit.getVisit_Mode()))
                        chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time() + " " + chemistVisit.getVisit_Mode());
                    else {
                        chemistVisitDetails.visitTime.setText(chemistVisit.getVisit_Time() + " AM");
                        chemistVisit.setVisit_Mode(" AM");
                    }
                } else
                    chemistVisitDetails.visitTime.setText(R.string.not_available_text);
            }

            // The POB row is shown only when the privilege read in the constructor is YES,
            // ignoring case; any other value hides the whole row.
            if (!TextUtils.isEmpty(choosePOBPrivilege) && choosePOBPrivilege.equalsIgnoreCase("YES")) {

                chemistVisitDetails.pob_layout.setVisibility(View.VISIBLE);
                // An empty POB amount shows the not-available string instead of a blank value.
                if (!TextUtils.isEmpty(chemistVisit.getPOB_Amount())) {
                    chemistVisitDetails.pobAmount.setText(String.valueOf(chemistVisit.getPOB_Amount()));
                } else
                    chemistVisitDetails.pobAmount.setText(R.string.not_available_text);


            } else {

                chemistVisitDetails.pob_layout.setVisibility(View.GONE);
            }

            // Null and empty remarks both fall back to the not-available string.
            if (chemistVisit.getCv_Remarks() != null && !TextUtils.isEmpty(chemistVisit.getCv_Remarks()))
                chemistVisitDetails.remarks.setText(chemistVisit.getCv_Remarks());
            else

                ((ChemistVisitDetails) holder).remarks.setText(R.string.not_available_text);


            // Toggles between the full visit details and the collapsed summary. The arrow icon
            // flips to match, and the adapter-wide flag records which state is showing.
            chemistVisitDetails.chemistVisitCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // chemistVisitFlag belongs to the adapter, so the expanded state outlives a
                    // rebind of this holder.
                    if (!chemistVisitFlag) {


                        ((ChemistVisitDetails) holder).chemist_visit_details.setVisibility(View.VISIBLE);
                        ((ChemistVisitDetails) holder).more_chemist_visits.setVisibility(View.GONE);
                        ((ChemistVisitDetails) holder).chemistvisitExpandImage.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        chemistVisitFlag = true;
                    } else {
                        ((ChemistVisitDetails) holder).chemist_visit_details.setVisibility(View.GONE);
                        ((ChemistVisitDetails) holder).more_chemist_visits.setVisibility(View.VISIBLE);
                        ((ChemistVisitDetails) holder).chemistvisitExpandImage.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        chemistVisitFlag = false;
                    }

                }

            });

            // Modify opens the details activity with the first visit row and a modify flag, using
            // CHEMIST_VISIT_DETAILS as the request code.
            chemistVisitDetails.chemist_visit_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ChemistVisitDetailsActivity.class);
                    // chemistDetailsList is read when the button is clicked, so it sends whatever
                    // row the latest bind loaded.
                    intent.putExtra("Chemist_Visit_Object", chemistDetailsList.get(0));
                    intent.putExtra("Is_From_Field_Chemist_Visit_Modify", true);
                    mContext.startActivityForResult(intent, CHEMIST_VISIT_DETAILS);

                }
            });


        }

        else {

            // No saved visit: the card is hidden and the header with the add and skip buttons is
            // shown.
            chemistVisitDetails.chemistVisitCard.setVisibility(View.GONE);
            chemistVisitDetails.chemistVisitHeader.setVisibility(View.VISIBLE);

            ((ChemistVisitDetails)holder).btn_skipChemistVisitDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((ChemistVisitDetails)holder).btn_skipChemistVisitDetails.setEnabled(false);
                    // The button is disabled before the activity is told to skip, so a quick
                    // second tap cannot skip twice; the next bind of this holder enables it again.
                    mContext.skipChemistVisitDetails(position);
                }
            });

            ((ChemistVisitDetails)holder).chemistday_visit_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add starts the details activity in new-visit mode, with only the field-visit
                    // flag and no visit row.
                    Intent intent = new Intent(mContext, ChemistVisitDetailsActivity.class);
                    intent.putExtra("Is_From_Field_Chemist_Visit", true);
                    mContext.startActivityForResult(intent, CHEMIST_VISIT_DETAILS);

                }
            });
        }
    }


    /**
     * Loads the accompanists already saved for this chemist-day visit. The callback is registered
     * before the request is made, so the result reaches this holder whenever the repository
     * delivers it.
     */
    private void onBindChemistDayAccompanist(final RecyclerView.ViewHolder holder, final int position) {

        dcrChemistDayAccompanistRepository.setDoctorAccompanistCB(new DCRChemistDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> objDoctorAccompanistsList) {

                // Only a non-empty result rebuilds the rows; an empty list or a failure leaves the
                // holder as it was.
                if (objDoctorAccompanistsList != null && objDoctorAccompanistsList.size() > 0) {

                    // The new list holds the same accompanist objects, so the yes and no handlers
                    // change those objects directly.
                    chemistAccompanistList = new ArrayList<DCRDoctorAccompanist>(objDoctorAccompanistsList);
                    bindChemistAccompanists(holder,position,false);
                }

            }


            @Override
            public void getDoctorAccompanistFailureCB(String message) {
            }
        });

        // The visit id comes from preferences, the same source that chose this branch in
        // onBindViewHolder.
        dcrChemistDayAccompanistRepository.getChemistDayAccompanistWithVisitId(dcrId, PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

    }

    /**
     * Used when no chemist-day visit is saved yet. It loads the accompanists entered for the whole
     * DCR, so the chemist visit can start from them.
     */
    private void onBindDCRAccompanistDetails(final RecyclerView.ViewHolder holder, final int position) {

        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> objDoctorAccompanistsList) {
                Log.d("testing=====","show==="+objDoctorAccompanistsList.size());
                // Only a non-empty list is copied and shown; an empty result leaves the holder
                // unchanged.
                if (objDoctorAccompanistsList != null && objDoctorAccompanistsList.size() > 0) {

                    // Starts from an empty Customer, so when no selected chemist is stored the
                    // codes set below come from a customer with no data.
                    Customer aSelectedCustomerObj = new Customer();
                    // The selected chemist is kept in preferences as JSON and turned back into a
                    // Customer with Gson.
                    String selectedCustomerJsonStr = PreferenceUtils.getSelectedChemistObj(mContext);
                    if(selectedCustomerJsonStr != null)
                        aSelectedCustomerObj = new Gson().fromJson(selectedCustomerJsonStr, Customer.class);


                    chemistAccompanistList = new ArrayList<DCRDoctorAccompanist>(objDoctorAccompanistsList);

                    // Every copied accompanist gets the selected chemist's customer code and
                    // region code before it is displayed.
                    for(DCRDoctorAccompanist docAcc : chemistAccompanistList)
                    {
                        docAcc.setCV_User_Code(aSelectedCustomerObj.getCustomer_Code());
                        docAcc.setCV_Region_Code(aSelectedCustomerObj.getRegion_Code());
                    }
                    bindChemistAccompanists(holder,position,true);


                }

            }

            @Override
            public void getDoctorAccompanistFailureCB(String message) {
                Log.d("Failure...","");
            }
        });

        // The DCR id here comes from preferences rather than the dcrId field.
        dcrDoctorAccompanistRepository.fetchDCRAccompanistByDcrId(PreferenceUtils.getDCRId(mContext));
    }

    /**
     * Rebuilds the accompanist rows inside the card from chemistAccompanistList. Each row carries
     * yes/no radio buttons whose clicks write the choice to the row's object and, once a visit id
     * is stored, to the database.
     */
    private void bindChemistAccompanists(final RecyclerView.ViewHolder holder, int position, boolean IsFromDoctor) {



        Log.d("testing","remove while show");
        // A null or empty list shows the header and hides both the card and its buttons.
        if(chemistAccompanistList != null && chemistAccompanistList.size() > 0){

            ((AccompanistDetails)holder).accompanistDetailsLl.setVisibility(View.VISIBLE);
            ((AccompanistDetails)holder).accompanistCard.setVisibility(View.VISIBLE);
            ((AccompanistDetails)holder).accompanist_header.setVisibility(View.GONE);
            ((AccompanistDetails)holder).accompanistDetailsLl.removeAllViews();

            // Rows are inflated one by one into the card's list layout, which is cleared above
            // first so that a rebind does not duplicate them.
            LayoutInflater aInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



            // Counts rows so the divider under the last row can be hidden: with three
            // accompanists, rows one and two show a divider and row three does not.
            int count = 0;
            for (final DCRDoctorAccompanist dcrAccompanistObj : chemistAccompanistList) {
                count++;

                // Inflated with no parent, so the row gets default layout params when it is added
                // to the list layout.
                View  aView = aInflater.inflate(R.layout.dcr_doctor_visit_accompanist_list_items, null);

                CustomFontTextView accompanistName = (CustomFontTextView) aView.findViewById(R.id.accompanistName);
                CustomFontTextView accompanistDetail = (CustomFontTextView) aView.findViewById(R.id.accompanistDetail);
                CustomFontTextView independentCall = (CustomFontTextView) aView.findViewById(R.id.independentcall);
                View accompanistCallParent = aView.findViewById(R.id.accompanistcallparentview);
                final View divider = aView.findViewById(R.id.divider);
                final RadioButton yes = (RadioButton) aView.findViewById(R.id.yes);
                final RadioButton no = (RadioButton) aView.findViewById(R.id.no);

                // A stored visit id of zero or more restores the saved answer; only a negative id
                // takes the add branch below.
                if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext) > -1){

                    // 1 checks yes, 0 checks no, and any other value, such as 99, leaves both
                    // unchecked.
                    if(dcrAccompanistObj.getAccompainedCall() == 1){
                        yes.setChecked(true);
                        no.setChecked(false);
                    }
                    else if(dcrAccompanistObj.getAccompainedCall() == 0){
                        yes.setChecked(false);
                        no.setChecked(true);
                    }
                    else
                    {
                        yes.setChecked(false);
                        no.setChecked(false);
                    }
                }
                else
                { // ADD Case

                    // When the privilege says No, accompanists count as accompanied by default:
                    // yes is checked and the object gets 1. Otherwise both stay unchecked and the
                    // object gets 99, the value the restore branch shows as no answer.
                    if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_CHEMIST_VISITS.name()).equalsIgnoreCase("No"))
                    {
                        yes.setChecked(true);
                        no.setChecked(false);
                        dcrAccompanistObj.setAccompainedCall(1);
                    }
                    else
                    {
                        yes.setChecked(false);
                        no.setChecked(false);
                        dcrAccompanistObj.setAccompainedCall(99);
                    }
                }

                // The name is trimmed; with a null name the row keeps the layout's text.
                if(dcrAccompanistObj.getEmployeeName()!= null)
                {
                    accompanistName.setText(dcrAccompanistObj.getEmployeeName().trim());
                }
                // The detail line appears only when user name, type and region are all present,
                // joined by bars, for example name | type | region.
                if(dcrAccompanistObj.getAcc_user_Type_Name()!= null && dcrAccompanistObj.getAcc_User_Name() != null && dcrAccompanistObj.getAccompanistRegionName() != null)
                    accompanistDetail.setText(dcrAccompanistObj.getAcc_User_Name() + " | " +dcrAccompanistObj.getAcc_user_Type_Name() + " | " + dcrAccompanistObj.getAccompanistRegionName());

                // An accompanist marked as only for the chemist is shown as no and both buttons
                // are disabled; this overrides the state set above, but the object's accompanied
                // value is not changed here.
                if(dcrAccompanistObj.getIs_Only_For_Chemist() == 1)
                {
                    yes.setChecked(false);
                    no.setChecked(true);
                    yes.setEnabled(false);
                    no.setEnabled(false);
                }
                else
                {
                    // Other accompanists show their call row, with the start and end times joined
                    // by a dash, or the not-available string when either time is empty.
                    accompanistCallParent.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(dcrAccompanistObj.getAcc_Start_Time()) && !TextUtils.isEmpty(dcrAccompanistObj.getAcc_End_Time())){
                        independentCall.setVisibility(View.VISIBLE);
                        independentCall.setText(dcrAccompanistObj.getAcc_Start_Time() + " - " + dcrAccompanistObj.getAcc_End_Time());
                    }
                    else
                        independentCall.setText(R.string.not_available_text);


                }

                // Yes marks the DCR as unapproved, records 1 on the object and unchecks no. When a
                // visit id is stored, it also writes 1 to the chemist-day accompanist row and
                // clears the work time saved for this accompanist's region.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Runs on every yes click, with or without a stored visit id; the no
                        // handler below calls it only when a visit id is stored.
                        dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(mContext));
                        dcrAccompanistObj.setAccompainedCall(1);
                        no.setChecked(false);


                        // Without a stored visit id, the choice lives only on the object until it
                        // is saved elsewhere.
                        if(PreferenceUtils.getDCRChemistDayChemistVisitId(mContext) > -1)
                        {
                            dcrChemistDayAccompanistRepository.updateDCRChemistAccompanistWithDCRIDVisitID(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRChemistDayChemistVisitId(mContext), dcrAccompanistObj.getAcc_User_Code(), 1);
                            // Clears the work time for this region after the update, so yes and no
                            // both reset it.
                            dcrChemistDayAccompanistRepository.clearAccompanistWorkTime(PreferenceUtils.getDCRId(mContext), dcrAccompanistObj.getAcc_Region_Code());

                        }

                    }
                });
                // No records 0 and unchecks yes. When a visit id is stored, it marks the DCR
                // unapproved, writes 0 for this accompanist and clears the work time for the
                // region.
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dcrAccompanistObj.setAccompainedCall(0);
                        yes.setChecked(false);
                        if (PreferenceUtils.getDCRChemistDayChemistVisitId(mContext) > -1) {

                            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(mContext));
                            dcrChemistDayAccompanistRepository.updateDCRChemistAccompanistWithDCRIDVisitID(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRChemistDayChemistVisitId(mContext), dcrAccompanistObj.getAcc_User_Code(), 0);
                            dcrChemistDayAccompanistRepository.clearAccompanistWorkTime(PreferenceUtils.getDCRId(mContext), dcrAccompanistObj.getAcc_Region_Code());
                        }



                    }
                });


                // count equals the list size only on the last row.
                if (count == chemistAccompanistList.size()) {
                    divider.setVisibility(View.GONE);

                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                // The listener is kept on the holder and attached only once, even though this loop
                // runs for every row and binds repeat.
                if (((AccompanistDetails)holder).accompanistLayoutListener == null)
                ((AccompanistDetails)holder).accompanistCard.getViewTreeObserver().

                        addOnGlobalLayoutListener(((AccompanistDetails)holder).accompanistLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                // Sets the connector line to the card's height on each layout
                                // pass.
                                int x = ((AccompanistDetails) holder).accompanistCard.getHeight();

                                AppUtil.setHeightIfChanged(((AccompanistDetails) holder).accompanistDivider, x);

                            }

                        });
                ((AccompanistDetails)holder).accompanistDetailsLl.addView(aView);
            }

        }else{
            ((AccompanistDetails)holder).accompanist_header.setVisibility(View.VISIBLE);
            ((AccompanistDetails)holder).accompanistButtonLl.setVisibility(View.GONE);
            ((AccompanistDetails)holder).accompanistCard.setVisibility(View.GONE);


        }
    }

    /**
     * Loads the orders saved for this visit and shows the first order's stockist, gross amount,
     * product count and any discount. It wires the add, modify, expand and skip buttons, all of
     * which read orderHeadersList when they are clicked.
     */
    private void onBindPOBDetails(final RecyclerView.ViewHolder holder, final int position) {

        // A new repository is created on each bind, and its callback is bound to this holder.
        OrderRepository orderRepository = new OrderRepository(mContext);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderlist) {
                // An empty or null result leaves the holder unchanged; only a non-empty list
                // replaces orderHeadersList.
                if (orderlist != null && orderlist.size() > 0) {
                    orderHeadersList = new ArrayList<OrderHeader>(orderlist);
                    if (orderHeadersList != null && orderHeadersList.size() > 0) {
                        ((POBDetails) holder).pob_samples_header.setVisibility(View.GONE);
                        ((POBDetails) holder).pobCardView.setVisibility(View.VISIBLE);

                        // A null stockist name shows NA.
                        if (orderHeadersList.get(0).getStockiest_Name() != null)
                            ((POBDetails) holder).pob_samples_name.setText(orderHeadersList.get(0).getStockiest_Name());
                        else
                            ((POBDetails) holder).pob_samples_name.setText("NA");


                        // The amount line is built only when the first order has detail lines;
                        // without them, the quantity text keeps the layout's text.
                        if (orderHeadersList.get(0).getOrderdetails() != null && orderHeadersList.get(0).getOrderdetails().size() > 0) {
                            // Gross amount is the sum of unit rate times quantity: rates 10.5 and
                            // 20 with quantities 4 and 2 give 42 + 40 = 82.0.
                            double grossAmount = 0;

                            for (OrderDetails orderDetails : orderHeadersList.get(0).getOrderdetails()) {
                                grossAmount += (orderDetails.getProduct_Unit_Rate() * orderDetails.getProduct_Qty());
                            }
                            // Printed as, for example, Gross Amount: 82.0| No of products: 2.
                            if (orderHeadersList.get(0).getOrderdetails() != null && orderHeadersList.get(0).getOrderdetails().size() > 0)
                                ((POBDetails) holder).pob_samples_quantity.setText("Gross Amount: " + String.valueOf(grossAmount) + "| No of products: " + String.valueOf(orderHeadersList.get(0).getOrderdetails().size()));
                            else
                                ((POBDetails) holder).pob_samples_quantity.setText("POB: NA" + "|" + "No of products: NA");

                            // The discount line appears only when a discount is present and not
                            // zero and a net amount is present, for example Discount: 5.0 | Net
                            // Amount: 77.0.
                            if (orderHeadersList.get(0).getDiscount() != null && orderHeadersList.get(0).getDiscount() != 0 && orderHeadersList.get(0).getNet_Amount() != null) {
                                ((POBDetails) holder).pob_sample_discount.setVisibility(View.VISIBLE);
                                ((POBDetails) holder).pob_sample_discount.setText("Discount: " + orderHeadersList.get(0).getDiscount() + " | Net Amount: " + orderHeadersList.get(0).getNet_Amount());

                            } else {
                                ((POBDetails) holder).pob_sample_discount.setVisibility(View.GONE);
                            }
                        }
                        // A single order leaves nothing more to show, so the more text and the
                        // expand arrow are hidden.
                        if (orderHeadersList.size() == 1) {
                            ((POBDetails) holder).pob_more_samples.setVisibility(View.GONE);
                            ((POBDetails) holder).pobExpand.setVisibility(View.GONE);
                        }

                        ((POBDetails) holder).pobCardView.getViewTreeObserver().
                                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {

                                        // Once orders exist, the line follows the card's height
                                        // rather than the header's.
                                        int x = ((POBDetails) holder).pobCardView.getHeight();

                                        AppUtil.setHeightIfChanged(((POBDetails) holder).pobDivider, x);

                                    }
                                });


                    } else {
                        ((POBDetails) holder).pob_samples_header.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void GetOrderHeadersFailure(String message) {
            }
        });
        // The selected chemist is read from preferences and parsed here; the order query below is
        // keyed by DCR id and visit id.
        Customer mSelectedStockiest = new Customer();
        String selectedStcokiestJsonStr = PreferenceUtils.getSelectedChemistObj(mContext);
        if (selectedStcokiestJsonStr != null) {
            mSelectedStockiest = new Gson().fromJson(selectedStcokiestJsonStr, Customer.class);
        }

        // Queries orders for the DCR id and visit id from preferences, with the fixed argument
        // "C".
        orderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRChemistDayChemistVisitId(mContext), "C");

        ((POBDetails) holder).pob_sample_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both add buttons, on the empty header and on the card, open POBActivity the same
                // way, with CHEMIST_POB_DETAILS as the request code.
                Intent pobintent = new Intent(mContext, POBActivity.class);

                pobintent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(pobintent, CHEMIST_POB_DETAILS);


            }
        });

        ((POBDetails) holder).pob_samples_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pobintent = new Intent(mContext, POBActivity.class);

                pobintent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(pobintent, CHEMIST_POB_DETAILS);


            }
        });

        ((POBDetails) holder).pob_sample_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Modify opens POBModifyActivity with the field-visit flag and the same request
                // code as add.
                Intent pobModifyintent = new Intent(mContext, POBModifyActivity.class);

                pobModifyintent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(pobModifyintent, CHEMIST_POB_DETAILS);
            }
        });


        ((POBDetails) holder).morepoddetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A single order has nothing to expand. Before any orders load, the list is the
                // empty one from the constructor, so the check passes and an expand adds an empty
                // container.
                if (orderHeadersList.size() == 1) {

                    return;
                }
                // Expands by building text rows for each order into pobExpandLI, then hides the
                // first-order summary and the more text and flips the arrow.
                if (!pobExpandFlag) {
                    pobExpandLI.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    pobExpandLI.setOrientation(LinearLayout.VERTICAL);

                    final TextView[] pobtext = new TextView[orderHeadersList.size()];
                    int i = 0;
                    // Each order adds a name row, an amount row and, when there is a discount, a
                    // discount row.
                    for (OrderHeader orderHeader : orderHeadersList) {
                        TextView productText = new TextView(mContext);
                        if (orderHeader.getStockiest_Name() != null)
                            productText.setText(orderHeader.getStockiest_Name());
                        else
                            productText.setText("NA");
                        // Name rows are 14sp with a 12-pixel top padding; the detail rows below
                        // are 12sp with 10 pixels.
                        productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        productText.setPadding(0, 12, 0, 0);
                        pobExpandLI.addView(productText);
                        pobtext[i] = productText;

                        TextView squantityText = new TextView(mContext);
                        // Orders without detail lines show POB: NA|No of products: NA instead of
                        // an amount.
                        if (orderHeader.getOrderdetails() != null && orderHeader.getOrderdetails().size() > 0) {
                            double grossamount = 0;

                            for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                grossamount += orderDetails.getProduct_Unit_Rate() * orderDetails.getProduct_Qty();
                            }
                            squantityText.setText("Gross Amount: " + String.valueOf(grossamount) + " | No of products: " + String.valueOf(orderHeader.getOrderdetails().size()));
                        } else
                            squantityText.setText("POB: NA" + "|" + "No of products: NA");
                        squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        squantityText.setPadding(0, 10, 0, 0);
                        pobExpandLI.addView(squantityText);
                        pobtext[i] = squantityText;

                        // The same discount rule as the summary: present, not zero, and a net
                        // amount present.
                        if (orderHeader.getDiscount() != null && orderHeader.getDiscount() != 0 && orderHeader.getNet_Amount() != null) {
                            TextView discountText = new TextView(mContext);
                            discountText.setText("Discount: " + orderHeader.getDiscount() + " | Net Amount: " + orderHeader.getNet_Amount());
                            discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            discountText.setPadding(0, 10, 0, 0);
                            pobExpandLI.addView(discountText);
                            pobtext[i] = discountText;

                        }
                        i++;
                    }

                    ((POBDetails) holder).pobDetailsLI.addView(pobExpandLI);
                    ((POBDetails) holder).pob_more_samples.setVisibility(View.GONE);
                    ((POBDetails) holder).pob_samples_first_ll.setVisibility(View.GONE);
                    ((POBDetails) holder).pobExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    // Set only after the container is added, so the next click takes the collapse
                    // branch.
                    pobExpandFlag = true;
                } else {

                    ((POBDetails) holder).pob_more_samples.setVisibility(View.VISIBLE);
                    ((POBDetails) holder).pob_samples_first_ll.setVisibility(View.VISIBLE);
                    ((POBDetails) holder).pobExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    // Empties and detaches the shared container so the next expand can add it
                    // again without the single-parent error.
                    pobExpandLI.removeAllViews();
                    ((POBDetails) holder).pobDetailsLI.removeView(pobExpandLI);
                    pobExpandFlag = false;
                }

            }

        });

        ((POBDetails) holder).pob_sample_details_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Hands the position to the activity, which decides which step comes next.
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Loads RCPA rows for this visit and shows the first row that has a product name. It wires
     * expand, add, add-more, modify and skip; add-more and modify collapse the expanded list
     * before they start their activity.
     */
    private void onBindRCPADetails(final RecyclerView.ViewHolder holder, final int position) {

        // A new repository is created per bind, with a callback bound to this holder.
        DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(mContext);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> rcpalist) {

                // Only a non-empty result replaces the list and shows the card; otherwise the
                // header is shown.
                if (rcpalist != null && rcpalist.size() > 0) {
                    chemsitDayRCPAOwnList = new ArrayList<DCRChemsitDayRCPAOwn>(rcpalist);
                    ((RCPADetails) holder).rcpaHeader.setVisibility(View.GONE);
                    ((RCPADetails) holder).rcpaCardView.setVisibility(View.VISIBLE);
                    // One row leaves nothing more to show, so the more text and expand arrow are
                    // hidden.
                    if (chemsitDayRCPAOwnList.size() == 1) {
                        ((RCPADetails) holder).moreRcpa.setVisibility(View.GONE);
                        ((RCPADetails) holder).rcpaExpandImageView.setVisibility(View.GONE);
                    }
                    // Goes through the rows in order and stops at the first one with a non-empty
                    // product name. If none has one, the card texts keep their earlier content.
                    for (DCRChemsitDayRCPAOwn dcrChemsitDayRCPAOwn : chemsitDayRCPAOwnList) {
                        // The test is on the product name, but the card shows that row's customer
                        // name and MDL number.
                        if (dcrChemsitDayRCPAOwn.getProduct_Name() != null && dcrChemsitDayRCPAOwn.getProduct_Name().length() > 0) {
                            ((RCPADetails) holder).productsName.setText(dcrChemsitDayRCPAOwn.getCustomer_Name());
                            ((RCPADetails) holder).productUnit.setText(dcrChemsitDayRCPAOwn.getCustomer_MDLNumber());
                            if(!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getRemarksName()))
                            {
                                ((RCPADetails) holder).remarks.setVisibility(View.VISIBLE);
                                ((RCPADetails) holder).remarks.setText("Remarks : "+dcrChemsitDayRCPAOwn.getRemarksName());
                            }
                            // Stops after the first match, so only one row fills the summary.
                            break;
                        }
                    }

                    ((RCPADetails) holder).rcpaCardView.getViewTreeObserver().
                            addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    // With RCPA rows present, the divider follows the card's
                                    // height.
                                    int x = ((RCPADetails) holder).rcpaCardView.getHeight();
                                    AppUtil.setHeightIfChanged(((RCPADetails) holder).rcpa_divider, x);

                                }

                            });
                } else {
                    ((RCPADetails) holder).rcpaHeader.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String message) {
            }
        });
        // Rows are fetched by DCR id and visit id from preferences.
        dcrChemistDayRCPAOwnRepository.getRCPAOwnListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        ((RCPADetails) holder).morercpadetials.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Expanding builds rows for every RCPA entry; collapsing removes them and shows
                // the one-row summary again.
                if (!rcpaExpandFlag) {
                    // The single-row check is made only when expanding, so a collapse always runs.
                    if (chemsitDayRCPAOwnList.size() == 1) {

                        return;
                    }
                    rcpaExpandLI.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    rcpaExpandLI.setOrientation(LinearLayout.VERTICAL);
                    final TextView[] rcpatext = new TextView[chemsitDayRCPAOwnList.size()];
                    int i = 0;
                    // Each entry gives a customer name row and an MDL number row, plus a remarks
                    // row when remarks exist.
                    for (DCRChemsitDayRCPAOwn dcrChemsitDayRCPAOwn : chemsitDayRCPAOwnList) {
                        TextView productText = new TextView(mContext);
                        if (!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getCustomer_Name()))
                            productText.setText(dcrChemsitDayRCPAOwn.getCustomer_Name());
                        productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        productText.setPadding(0, 12, 0, 0);
                        rcpaExpandLI.addView(productText);
                        rcpatext[i] = productText;

                        TextView squantityText = new TextView(mContext);
                        // The MDL number is set without an empty check, unlike the name row above.
                        squantityText.setText(dcrChemsitDayRCPAOwn.getCustomer_MDLNumber());
                        squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        squantityText.setPadding(0, 10, 0, 0);
                        rcpaExpandLI.addView(squantityText);
                        rcpatext[i] = squantityText;

                        // Remarks rows use the prefix Remarks : , the same as the summary card.
                        if(!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getRemarksName()))
                        {
                            TextView remarksText = new TextView(mContext);
                            remarksText.setText("Remarks : "+dcrChemsitDayRCPAOwn.getRemarksName());
                            remarksText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            remarksText.setPadding(0, 10, 0, 0);
                            rcpaExpandLI.addView(remarksText);
                            rcpatext[i] = remarksText;
                        }
                        i++;
                    }

                    ((RCPADetails) holder).rcpaDetailsll.addView(rcpaExpandLI);
                    ((RCPADetails) holder).rcpaFirstll.setVisibility(View.GONE);
                    ((RCPADetails) holder).moreRcpa.setVisibility(View.GONE);
                    ((RCPADetails) holder).rcpaExpandImageView.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    // Set once the container is attached, so the next click collapses.
                    rcpaExpandFlag = true;
                } else {

                    ((RCPADetails) holder).rcpaFirstll.setVisibility(View.VISIBLE);
                    ((RCPADetails) holder).moreRcpa.setVisibility(View.VISIBLE);
                    ((RCPADetails) holder).rcpaExpandImageView.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    // rcpaDetailsll and rcpa_details_ll are looked up from the same id, so this
                    // removes the container from the layout it was added to.
                    rcpaExpandLI.removeAllViews();
                    ((RCPADetails) holder).rcpa_details_ll.removeView(rcpaExpandLI);
                    rcpaExpandFlag = false;
                }
            }
        });


        ((RCPADetails) holder).addRcpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add opens the doctor list in chemist-visit mode, with CHEMIST_RCPA_DETAILS as
                // the request code.
                Intent intent = new Intent(mContext, DoctorsListActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
            }
        });
        ((RCPADetails) holder).addMoreRCPA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-more resets the card to its collapsed look and clears the expanded flag
                // before launching, so the card is collapsed when this screen is shown again.
                Intent intent = new Intent(mContext, DoctorsListActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                ((RCPADetails) holder).rcpaFirstll.setVisibility(View.VISIBLE);
                ((RCPADetails) holder).moreRcpa.setVisibility(View.VISIBLE);
                ((RCPADetails) holder).rcpaExpandImageView.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                rcpaExpandLI.removeAllViews();
                ((RCPADetails) holder).rcpa_details_ll.removeView(rcpaExpandLI);
                rcpaExpandFlag = false;
                // Launched last, after the collapse, with the same request code as add.
                mContext.startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
            }
        });

        ((RCPADetails) holder).modifyRCPA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Modify opens ChemistModify with the chemist-day modify flag and, like add-more,
                // collapses the card first.
                Intent intent = new Intent(mContext, ChemistModify.class);
                intent.putExtra("IS_FROM_CHEMIST_DAY_MODIFY", true);
                ((RCPADetails) holder).rcpaFirstll.setVisibility(View.VISIBLE);
                ((RCPADetails) holder).moreRcpa.setVisibility(View.VISIBLE);
                ((RCPADetails) holder).rcpaExpandImageView.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                rcpaExpandLI.removeAllViews();
                ((RCPADetails) holder).rcpa_details_ll.removeView(rcpaExpandLI);
                rcpaExpandFlag = false;
                mContext.startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
            }
        });

        ((RCPADetails) holder).skipRcpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip hands the position to the activity to move on.
                mContext.onBindNextItemOptions(position);
            }
        });

    }

    /**
     * Holds the views of the detailed-products step: the empty header with add and skip, the card
     * with the first product, the expand arrow and the more text, and the layouts that the
     * expanded list is added to.
     */
    private class DetailedProductsChemist extends RecyclerView.ViewHolder {
        LinearLayout productHeader;
        TextView lblproductHeader;
        TextView lblproductSubHeader;
        TextView lbl_detailed_product_data;
        LinearLayout productActionButtons;
        CardView productCardView;
        Button productAdd;
        Button productSkip;
        Button detailed_cv_add;
        Button detailed_modify;
        TextView product_tv;
        View product_line;
        ImageView expand_detailedproduct;
        LinearLayout detailed_details_ll;
        LinearLayout detailed_first_ll;
        TextView detailedproduct_name;
        TextView more_detailed;



        /**
         * Looks every view up by id once, when the holder is created.
         */
        public DetailedProductsChemist(View itemView) {
            super(itemView);
            productHeader = itemView.findViewById(R.id.productHeader);
            lblproductHeader = itemView.findViewById(R.id.lblproductHeader);
            lblproductSubHeader = itemView.findViewById(R.id.lblproductSubHeader);
            lbl_detailed_product_data = itemView.findViewById(R.id.lbl_detailed_product_data);
            productActionButtons = itemView.findViewById(R.id.productActionButtons);
            productCardView = itemView.findViewById(R.id.productCardView);
            productAdd = itemView.findViewById(R.id.productAdd);
            productSkip = itemView.findViewById(R.id.productSkip);
            detailed_cv_add = itemView.findViewById(R.id.detailed_cv_add);
            detailed_modify = itemView.findViewById(R.id.detailed_modify);
            product_tv = itemView.findViewById(R.id.product_tv);
            product_line = itemView.findViewById(R.id.product_line);
            expand_detailedproduct = itemView.findViewById(R.id.expand_detailedproduct);
            detailed_details_ll = itemView.findViewById(R.id.detailed_details_ll);
            detailed_first_ll = itemView.findViewById(R.id.detailed_first_ll);
            detailedproduct_name = itemView.findViewById(R.id.detailedproduct_name);
            more_detailed = itemView.findViewById(R.id.more_detailed);
        }
    }

    /**
     * Loads the detailed products saved for this visit, shows the first product's name in the
     * card, and wires add, add-more, modify, expand and skip. The label lookup is repeated here so
     * the texts match the configured caption.
     */
    private void onBindDetailedProducts(final RecyclerView.ViewHolder holder, final int position) {
        // An empty label leaves the layout's default heading texts in place.
        String aLableString=new LabelRepository(mContext).getLabelBasedOnKey("DCR","C_Detailed_Products","Detailed_Products");
        if(!TextUtils.isEmpty(aLableString))
        {
            ((DetailedProductsChemist)holder).lblproductHeader.setText(aLableString);
            ((DetailedProductsChemist)holder).lblproductSubHeader.setText("Update the "+aLableString+" information here");
            ((DetailedProductsChemist)holder).lbl_detailed_product_data.setText(aLableString);
        }
        // A new repository per bind, with its callback closing over this holder.
        DCRChemistDayDetailedProductRepository dcrChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(mContext);
        dcrChemistDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> detailedproductlist) {

                // A non-empty result replaces dayDetailedProductList and shows the card; null or
                // empty shows the header and hides the card.
                if (detailedproductlist != null && detailedproductlist.size() > 0) {
                    dayDetailedProductList = new ArrayList<DCRChemistDayDetailedProduct>(detailedproductlist);
                    ((DetailedProductsChemist) holder).productHeader.setVisibility(View.GONE);
                    ((DetailedProductsChemist) holder).productCardView.setVisibility(View.VISIBLE);
                    // The card shows only the first product's sales name.
                    String name = dayDetailedProductList.get(0).getSales_Product_Name();
                    ((DetailedProductsChemist) holder).detailedproduct_name.setText(name);
                    // More text and expand arrow appear only when there are two or more products.
                    if (dayDetailedProductList.size() == 1) {
                        ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.GONE);
                        ((DetailedProductsChemist) holder).expand_detailedproduct.setVisibility(View.GONE);

                    } else {
                        ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.VISIBLE);
                        ((DetailedProductsChemist) holder).expand_detailedproduct.setVisibility(View.VISIBLE);
                    }

                    // Repeats the mandatory-number check from onBindViewHolder; the value must
                    // parse as an integer.
                    int mandatoryNum = Integer.valueOf((privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_DETAILING_MANDATORY_NUMBER.name())));

                    // This callback only hides the skip button and never shows it, so visibility
                    // when the value is 0 comes from onBindViewHolder.
                    if(mandatoryNum>0)
                    {
                        ((DetailedProductsChemist) holder).productSkip.setVisibility(View.GONE);
                    }
                    ((DetailedProductsChemist)holder).productCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // With products present, the line follows the card's height.
                            int x  = ((DetailedProductsChemist)holder).productCardView.getHeight();
                            AppUtil.setHeightIfChanged(((DetailedProductsChemist)holder).product_line, x);
                        }
                    });

                } else {
                    ((DetailedProductsChemist) holder).productHeader.setVisibility(View.VISIBLE);
                    ((DetailedProductsChemist) holder).productCardView.setVisibility(View.GONE);

                    // The empty result also hides skip when detailing is mandatory, so an empty
                    // mandatory step cannot be skipped.
                    int mandatoryNum = Integer.valueOf((privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_DETAILING_MANDATORY_NUMBER.name())));

                    if(mandatoryNum>0)
                    {
                        ((DetailedProductsChemist) holder).productSkip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String message) {
            }
        });
        // Products are fetched by DCR id and visit id from preferences.
        dcrChemistDayDetailedProductRepository.getDetailedProductListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        ((DetailedProductsChemist) holder).productAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add from the empty header starts AddProductsActivity in field-visit mode, with
                // CHEMIST_DETAILED_PRODUCT as the request code.
                Intent intent = new Intent(mContext, AddProductsActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(intent, CHEMIST_DETAILED_PRODUCT);
            }
        });


        ((DetailedProductsChemist) holder).detailed_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-more sets isAddMore and collapses the expanded list first, so the card is
                // collapsed when the screen returns.
                Intent intent = new Intent(mContext, AddProductsActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                intent.putExtra("isAddMore", true);
                ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.VISIBLE);
                // Empties and detaches the shared container, then resets the flag so the next card
                // click expands again.
                detailedExpandLI.removeAllViews();
                ((DetailedProductsChemist) holder).detailed_details_ll.removeView(detailedExpandLI);
                detailedProductExpandFlag = false;
                mContext.startActivityForResult(intent, CHEMIST_DETAILED_PRODUCT);
            }
        });


        ((DetailedProductsChemist) holder).detailed_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modify uses the same activity with isModify instead of isAddMore, and collapses
                // the list the same way.
                Intent intent = new Intent(mContext, AddProductsActivity.class);
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                intent.putExtra("isModify", true);
                ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.VISIBLE);
                detailedExpandLI.removeAllViews();
                ((DetailedProductsChemist) holder).detailed_details_ll.removeView(detailedExpandLI);
                detailedProductExpandFlag = false;
                mContext.startActivityForResult(intent, CHEMIST_DETAILED_PRODUCT);
            }
        });
        ((DetailedProductsChemist) holder).productCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One product has nothing to expand.
                if (dayDetailedProductList.size() == 1) {

                    return;
                }
                // Expanding adds one 14sp name row per product; collapsing removes them and shows
                // the first product again.
                if (!detailedProductExpandFlag) {
                    detailedExpandLI.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    detailedExpandLI.setOrientation(LinearLayout.VERTICAL);
                    // The expanded rows hold only product names, one per saved product.
                    final TextView[] dettext = new TextView[dayDetailedProductList.size()];
                    int i = 0;
                    for (DCRChemistDayDetailedProduct dcrChemistDayDetailedProduct : dayDetailedProductList) {
                        TextView productText = new TextView(mContext);

                        productText.setText(dcrChemistDayDetailedProduct.getSales_Product_Name());
                        productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        productText.setPadding(0, 12, 0, 0);
                        detailedExpandLI.addView(productText);
                        dettext[i] = productText;


                        i++;
                    }
                    ((DetailedProductsChemist) holder).detailed_details_ll.addView(detailedExpandLI);
                    ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.GONE);
                    ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.GONE);
                    ((DetailedProductsChemist) holder).expand_detailedproduct.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    // Set after the container is attached, so the next click collapses.
                    detailedProductExpandFlag = true;
                } else {

                    ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.VISIBLE);
                    ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.VISIBLE);
                    ((DetailedProductsChemist) holder).expand_detailedproduct.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    // Detaches the container so the single-parent rule does not block the next
                    // expand.
                    detailedExpandLI.removeAllViews();
                    ((DetailedProductsChemist) holder).detailed_details_ll.removeView(detailedExpandLI);
                    detailedProductExpandFlag = false;
                }
            }
        });
        ((DetailedProductsChemist) holder).productSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Skip hands the position to the activity.
                mContext.onBindNextItemOptions(position);
            }
        });

    }

    /**
     * Holds the views of the digital-asset step: the card, the summary of the first asset (name,
     * duration and page counts), the more text, the expand arrow and the layout that the expanded
     * list joins.
     */
    private class DigitalAssetsDetails extends RecyclerView.ViewHolder{
        View digital_line;
        TextView digital_tv;
        ImageView digitalAsset_expand_imageview;
        LinearLayout digitalAsset_ll;
        LinearLayout da_first_ll;
        TextView more_digitalassets;
        TextView assetduration;
        TextView assetviewedpage;
        TextView assetuniquepage;
        TextView assetnamevalue;
        CardView digitalAsset_cv;

        /**
         * Looks every view up by id once, when the holder is created.
         */
        public DigitalAssetsDetails(View itemView) {
            super(itemView);
            digital_line = itemView.findViewById(R.id.digital_line);
            digital_tv = itemView.findViewById(R.id.digital_tv);
            digitalAsset_expand_imageview = itemView.findViewById(R.id.digitalAsset_expand_imageview);
            digitalAsset_ll = itemView.findViewById(R.id.digitalAsset_ll);
            da_first_ll = itemView.findViewById(R.id.da_first_ll);
            more_digitalassets = itemView.findViewById(R.id.more_digitalassets);
            assetduration = itemView.findViewById(R.id.assetduration);
            assetviewedpage = itemView.findViewById(R.id.assetviewedpage);
            assetuniquepage = itemView.findViewById(R.id.assetuniquepage);
            assetnamevalue = itemView.findViewById(R.id.assetnamevalue);
            digitalAsset_cv = itemView.findViewById(R.id.digitalAsset_cv);
        }
    }

    /**
     * Fills the digital-asset card from the activity's digitalAssetsListForBindingData rather than
     * a repository. The first asset is shown with a type suffix, its duration and, for document
     * and HTML types, page counts; the card click builds or removes the full list.
     */
    private void onBindDigitalAssets(final RecyclerView.ViewHolder holder, final int position) {

        // Without any assets the summary texts are left as they are, but the click handler below
        // is still attached.
        if (mContext.digitalAssetsListForBindingData!= null && mContext.digitalAssetsListForBindingData.size() > 0) {


            // The first asset's doc type is compared with the Constant asset types to choose the
            // suffix: Image, Video, Audio, Document or HTML.
            if (mContext.digitalAssetsListForBindingData.get(0).getDoc_Type() == Constant.IMAGEASSET) {
                if (mContext.digitalAssetsListForBindingData.get(0).getDA_Name() != null)
                    ((DigitalAssetsDetails) holder).assetnamevalue.setText(mContext.digitalAssetsListForBindingData.get(0).getDA_Name() + " (Image) ");

                ((DigitalAssetsDetails) holder).assetviewedpage.setVisibility(View.GONE);
                ((DigitalAssetsDetails) holder).assetuniquepage.setVisibility(View.GONE);

            } else if (mContext.digitalAssetsListForBindingData.get(0).getDoc_Type() == Constant.VIDEOASSET) {
                if (mContext.digitalAssetsListForBindingData.get(0).getDA_Name() != null)
                    ((DigitalAssetsDetails) holder).assetnamevalue.setText(mContext.digitalAssetsListForBindingData.get(0).getDA_Name() + " (Video) ");

                ((DigitalAssetsDetails) holder).assetviewedpage.setVisibility(View.GONE);
                ((DigitalAssetsDetails) holder).assetuniquepage.setVisibility(View.GONE);
            } else if (mContext.digitalAssetsListForBindingData.get(0).getDoc_Type() == Constant.AUDIOASSET) {
                if (mContext.digitalAssetsListForBindingData.get(0).getDA_Name() != null)
                    ((DigitalAssetsDetails) holder).assetnamevalue.setText(mContext.digitalAssetsListForBindingData.get(0).getDA_Name() + " (Audio) ");

                ((DigitalAssetsDetails) holder).assetviewedpage.setVisibility(View.GONE);
                ((DigitalAssetsDetails) holder).assetuniquepage.setVisibility(View.GONE);
            } else if (mContext.digitalAssetsListForBindingData.get(0).getDoc_Type() == Constant.PDFASSET) {
                // Document and HTML assets also show viewed and unique page counts; the other
                // types hide both rows.
                if (mContext.digitalAssetsListForBindingData.get(0).getDA_Name() != null)
                    ((DigitalAssetsDetails) holder).assetnamevalue.setText(mContext.digitalAssetsListForBindingData.get(0).getDA_Name() + " (Document) ");

                ((DigitalAssetsDetails) holder).assetviewedpage.setText("Viewed Pages: " + String.valueOf(mContext.digitalAssetsListForBindingData.get(0).getTotalViewedPage()));
                ((DigitalAssetsDetails) holder).assetuniquepage.setText("Unique pages: " + String.valueOf(mContext.digitalAssetsListForBindingData.get(0).getUniqueViewedPage()));
                ((DigitalAssetsDetails) holder).assetviewedpage.setVisibility(View.VISIBLE);
                ((DigitalAssetsDetails) holder).assetuniquepage.setVisibility(View.VISIBLE);
            } else if (mContext.digitalAssetsListForBindingData.get(0).getDoc_Type() == Constant.HTMLASSET) {
                if (mContext.digitalAssetsListForBindingData.get(0).getDA_Name() != null)
                    ((DigitalAssetsDetails) holder).assetnamevalue.setText(mContext.digitalAssetsListForBindingData.get(0).getDA_Name() + " (HTML) ");

                ((DigitalAssetsDetails) holder).assetviewedpage.setText("Viewed Pages: " + String.valueOf(mContext.digitalAssetsListForBindingData.get(0).getTotalViewedPage()));
                ((DigitalAssetsDetails) holder).assetuniquepage.setText("Unique pages: " + String.valueOf(mContext.digitalAssetsListForBindingData.get(0).getUniqueViewedPage()));
                ((DigitalAssetsDetails) holder).assetviewedpage.setVisibility(View.VISIBLE);
                ((DigitalAssetsDetails) holder).assetuniquepage.setVisibility(View.VISIBLE);
            }
            // Duration seconds are formatted by the activity's timeConversion and shown after
            // Duration: .
            String time = AddChemistVisitsActivity.timeConversion(mContext.digitalAssetsListForBindingData.get(0).getTotal_Duration_in_Seconds());
            ((DigitalAssetsDetails) holder).assetduration.setText("Duration: " + time);

            // With a single asset, the more text is hidden.
            if (mContext.digitalAssetsListForBindingData.size()==1)
            {
                ((DigitalAssetsDetails) holder).more_digitalassets.setVisibility(View.GONE);

            }
            ((DigitalAssetsDetails) holder).digitalAsset_cv.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // The line follows the asset card's height on each layout pass.
                            int x  = ((DigitalAssetsDetails) holder).digitalAsset_cv.getHeight();

                            AppUtil.setHeightIfChanged(((DigitalAssetsDetails) holder).digital_line, x);

                        }
                    });


        }

        ((DigitalAssetsDetails) holder).digitalAsset_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exactly one asset has nothing to expand.
                if(mContext.digitalAssetsListForBindingData != null && mContext.digitalAssetsListForBindingData.size()==1){
                    return;
                }
                // Expanding builds rows for every asset and flips the arrow; collapsing removes
                // them and shows the first-asset summary.
                if (!digitalAssetExpandFlag) {
                    digitalAssetExpandLI.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    digitalAssetExpandLI.setOrientation(LinearLayout.VERTICAL);

                    // The collapse branch empties this shared container before removing it, so
                    // repeated expands do not duplicate rows.
                    final TextView[] digitalassetstext = new TextView[mContext.digitalAssetsListForBindingData.size()];
                    int i = 0;
                    // Each asset gets a bold 14sp name row with its type suffix (skipped when the
                    // name is null) and a duration row; types 4 and 5 also get viewed-pages and
                    // unique-pages rows.
                    for (DigitalAssets digitalAssets  : mContext.digitalAssetsListForBindingData ) {

                        TextView productText = new TextView(mContext);
                        TextView squantityText = new TextView(mContext);
                        TextView pageText = new TextView(mContext);
                        TextView uniquePageText = new TextView(mContext);

                        // Here the type is tested with the literals 1 to 5, labelled Image, Video,
                        // Audio, Document and HTML; an asset of any other type adds no rows.
                        if (digitalAssets.getDoc_Type() ==  1) {
                            if (digitalAssets.getDA_Name() != null) {
                                productText.setText(digitalAssets.getDA_Name() + " (Image) ");
                                productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                productText.setPadding(0, 12, 0, 0);
                                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
                                digitalAssetExpandLI.addView(productText);
                                digitalassetstext[i] = productText;

                            }
                            // Each duration is formatted with the same timeConversion used for the
                            // summary.
                            String time = AddChemistVisitsActivity.timeConversion(digitalAssets.getTotal_Duration_in_Seconds());
                            Log.d("parm time",time);


                            squantityText.setText("Duration: "+time);
                            squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            squantityText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(squantityText);
                            digitalassetstext[i] = squantityText;



                        } else if (digitalAssets.getDoc_Type() ==  2) {
                            if (digitalAssets.getDA_Name() != null) {
                                productText.setText(digitalAssets.getDA_Name() + " (Video) ");
                                productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                productText.setPadding(0, 12, 0, 0);
                                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
                                digitalAssetExpandLI.addView(productText);
                                digitalassetstext[i] = productText;

                            }
                            String time = AddChemistVisitsActivity.timeConversion(digitalAssets.getTotal_Duration_in_Seconds());
                            Log.d("parm time",time);


                            squantityText.setText("Duration: "+time);
                            squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            squantityText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(squantityText);
                            digitalassetstext[i] = squantityText;

                        } else if (digitalAssets.getDoc_Type() ==  3) {
                            if (digitalAssets.getDA_Name() != null) {
                                productText.setText(digitalAssets.getDA_Name() + " (Audio) ");
                                productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                productText.setPadding(0, 12, 0, 0);
                                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
                                digitalAssetExpandLI.addView(productText);
                                digitalassetstext[i] = productText;

                            }
                            String time = AddChemistVisitsActivity.timeConversion(digitalAssets.getTotal_Duration_in_Seconds());
                            Log.d("parm time",time);


                            squantityText.setText("Duration: "+time);
                            squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            squantityText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(squantityText);
                            digitalassetstext[i] = squantityText;

                        } else if (digitalAssets.getDoc_Type() ==  4) {

                            // Type 4, labelled Document, adds page counts after its duration row.
                            if (digitalAssets.getDA_Name() != null) {
                                productText.setText(digitalAssets.getDA_Name() + " (Document) ");
                                productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                productText.setPadding(0, 12, 0, 0);
                                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
                                digitalAssetExpandLI.addView(productText);
                                digitalassetstext[i] = productText;

                            }
                            String time = AddChemistVisitsActivity.timeConversion(digitalAssets.getTotal_Duration_in_Seconds());
                            Log.d("parm time",time);


                            squantityText.setText("Duration: "+time);
                            squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            squantityText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(squantityText);
                            digitalassetstext[i] = squantityText;

                            // Viewed and unique page counts come from the asset's own totals.
                            pageText.setText("Viewed Pages: "+String.valueOf(digitalAssets.getTotalViewedPage()));

                            pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pageText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(pageText);
                            digitalassetstext[i] = pageText;

                            uniquePageText.setText("Unique Pages: "+String.valueOf(digitalAssets.getUniqueViewedPage()));

                            uniquePageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            uniquePageText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(uniquePageText);
                            digitalassetstext[i] = uniquePageText;






                        } else if (digitalAssets.getDoc_Type() ==  5) {

                            if (digitalAssets.getDA_Name() != null) {
                                productText.setText(digitalAssets.getDA_Name() + " (HTML) ");
                                productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                productText.setPadding(0, 12, 0, 0);
                                productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
                                digitalAssetExpandLI.addView(productText);
                                digitalassetstext[i] = productText;

                            }
                            String time = AddChemistVisitsActivity.timeConversion(digitalAssets.getTotal_Duration_in_Seconds());
                            Log.d("parm time",time);


                            squantityText.setText("Duration: "+time);
                            squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            squantityText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(squantityText);
                            digitalassetstext[i] = squantityText;

                            pageText.setText("Viewed Pages: "+String.valueOf(digitalAssets.getTotalViewedPage()));

                            pageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            pageText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(pageText);
                            digitalassetstext[i] = pageText;

                            uniquePageText.setText("Unique Pages: "+String.valueOf(digitalAssets.getUniqueViewedPage()));

                            uniquePageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            uniquePageText.setPadding(0, 10, 0, 0);
                            digitalAssetExpandLI.addView(uniquePageText);
                            digitalassetstext[i] = uniquePageText;

                        }

                        // i counts assets, not rows, so it stays below the array length.
                        i++;
                    }



                    ((DigitalAssetsDetails)holder).digitalAsset_ll.addView(digitalAssetExpandLI);
                    ((DigitalAssetsDetails)holder).more_digitalassets.setVisibility(View.GONE);
                    ((DigitalAssetsDetails)holder).da_first_ll.setVisibility(View.GONE);
                    ((DigitalAssetsDetails)holder).digitalAsset_expand_imageview.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    // Set once the container is attached, so the next click collapses.
                    digitalAssetExpandFlag = true;

                    ((DigitalAssetsDetails)holder).digitalAsset_cv.getViewTreeObserver().
                            addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    // Resizes the line whenever the expanded card is laid out, so
                                    // it stays as tall as the grown card.
                                    AppUtil.setHeightIfChanged(((DigitalAssetsDetails)holder).digital_line, ((DigitalAssetsDetails)holder).digitalAsset_cv.getHeight());
                                }
                            });

                } else {

                    ((DigitalAssetsDetails)holder).more_digitalassets.setVisibility(View.VISIBLE);
                    ((DigitalAssetsDetails)holder).da_first_ll.setVisibility(View.VISIBLE);
                    ((DigitalAssetsDetails)holder).digitalAsset_expand_imageview.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    // Empties and detaches the shared container before the flag is cleared.
                    digitalAssetExpandLI.removeAllViews();
                    ((DigitalAssetsDetails)holder).digitalAsset_ll.removeView(digitalAssetExpandLI);
                    digitalAssetExpandFlag = false;
                }

            }
        });
    }
    /**
     * Holds the views of the samples step: the empty header with add and skip, the card with the
     * first sample, its quantity lines, the more text and the layout that the expanded list is
     * added to.
     */
    private class SampleDetails  extends RecyclerView.ViewHolder{
        LinearLayout samples_header;
        LinearLayout samples_action_buttons;
        CardView samples_details_cv;
        ImageView expand_samples;
        Button sample_details_add;
        Button sample_details_skip;
        Button samples_cv_add;
        Button sample_modify;
        LinearLayout samples_details_ll;
        LinearLayout samples_first_ll;
        TextView samples_name ;
        TextView samples_quantity;
        TextView more_samples;
        TextView samples_tv;
        View samples_line;

        /**
         * Looks every view up by id once, when the holder is created.
         */
        public SampleDetails(View itemView) {
            super(itemView);
            samples_header = itemView.findViewById(R.id.samples_header);
            samples_action_buttons = itemView.findViewById(R.id.samples_action_buttons);
            samples_details_cv = itemView.findViewById(R.id.samples_details_cv);
            expand_samples = itemView.findViewById(R.id.expand_samples);
            sample_details_add = itemView.findViewById(R.id.sample_details_add);
            sample_details_skip = itemView.findViewById(R.id.sample_details_skip);
            samples_cv_add = itemView.findViewById(R.id.samples_cv_add);
            sample_modify = itemView.findViewById(R.id.sample_modify);
            samples_details_ll = itemView.findViewById(R.id.samples_details_ll);
            samples_first_ll = itemView.findViewById(R.id.samples_first_ll);
            samples_name =  itemView.findViewById(R.id.samples_name);
            samples_quantity = itemView.findViewById(R.id.samples_quantity);
            more_samples = itemView.findViewById(R.id.more_samples);
            samples_tv = itemView.findViewById(R.id.samples_tv);
            samples_line = itemView.findViewById(R.id.samples_line);
        }
    }
    /**
     * Loads the samples given on this visit, shows the first one with its batch or quantity lines,
     * and wires add, add-more, modify, expand and skip. Add-more and modify copy the saved samples
     * into SampleProducts and pass them through preferences.
     */
    private void onBindSamplesDetails(final RecyclerView.ViewHolder holder, final int position) {
        DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(mContext);
        dcrChemistDaySamplePromotionRepository.setGetDCRChemistSampleDetails(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> dcrSampleProducts) {
                // Only a non-empty result replaces dcrSampleProductsList and shows the card;
                // otherwise the header is shown.
                if (dcrSampleProducts != null && dcrSampleProducts.size() > 0) {
                    dcrSampleProductsList = new ArrayList<DCRSampleProducts>(dcrSampleProducts);
                    ((SampleDetails)holder).samples_header.setVisibility(View.GONE);
                    ((SampleDetails)holder).samples_details_cv.setVisibility(View.VISIBLE);
                    ((SampleDetails)holder).samples_tv.setBackgroundResource(R.drawable.circle);
                    ((SampleDetails)holder).samples_action_buttons.setVisibility(View.VISIBLE);

                    // A product with batches shows one line per batch; one without batches shows a
                    // single quantity line.
                    if(dcrSampleProductsList.get(0).getProducbatchlist() != null && dcrSampleProductsList.get(0).getProducbatchlist().size() > 0 ) {
                        ((SampleDetails)holder).samples_name.setText(dcrSampleProductsList.get(0).getProduct_Name());
                        // Each batch adds a line with batch number, quantity and product type,
                        // each ending in a newline, so two batches give two lines.
                        StringBuilder dcrSampleProductsBatches = new StringBuilder();
                        for(DCRSampleProducts dcrSampleProductsbatch :  dcrSampleProductsList.get(0).getProducbatchlist()) {
                            // The type comes from the parent product, not from the batch entry.
                            dcrSampleProductsBatches.append(dcrSampleProductsbatch.getBatch_Number() + " | " + dcrSampleProductsbatch.getQuantity_Provided() + " units " + "|" + dcrSampleProductsList.get(0).getProduct_Type_Name() + "\n");

                        }
                        ((SampleDetails)holder).samples_quantity.setText(dcrSampleProductsBatches.toString());
                    }else {

                        ((SampleDetails)holder).samples_name.setText(dcrSampleProductsList.get(0).getProduct_Name());
                        ((SampleDetails)holder).samples_quantity.setText(String.valueOf(dcrSampleProductsList.get(0).getQuantity_Provided() + " units " + "|" + dcrSampleProductsList.get(0).getProduct_Type_Name()));
                    }
                    // One sample leaves nothing to expand, so the more text and arrow are hidden.
                    if(dcrSampleProductsList.size()==1){

                        ((SampleDetails)holder).more_samples.setVisibility(View.GONE);
                        ((SampleDetails)holder).expand_samples.setVisibility(View.GONE);
                    }

                    ((SampleDetails)holder).samples_details_cv.getViewTreeObserver().
                            addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {

                                    int x  = ((SampleDetails)holder).samples_details_cv.getHeight();

                                    AppUtil.setHeightIfChanged(((SampleDetails)holder).samples_line, x);

                                }
                            });


                } else {
                    ((SampleDetails)holder).samples_header.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String message) {

            }
        });

        // Samples are fetched by DCR id and visit id from preferences.
        dcrChemistDaySamplePromotionRepository.getSamplePromotionListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        ((SampleDetails)holder).sample_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh add clears the selected list in preferences first, so no earlier
                // selection is carried into the samples screen.
                PreferenceUtils.setSelectedSamplesList(mContext, null);

                Intent intent = new Intent(mContext, AddSamplesActivity.class);
                intent.putExtra("KEY_SCREEN_MODE", "ADD");
                intent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(intent, CHEMIST_SAMPLES_DETAILS);

            }
        });
        ((SampleDetails)holder).samples_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add-more copies every saved sample into a SampleProducts with its flag set,
                // stores the list in preferences, and opens the samples screen in ADD mode.
                Intent addsampleintent = new Intent(mContext, AddSamplesActivity.class);
                addsampleintent.putExtra("IS_FROM_CHEMIST_SAMPLE_ADD_MORE", true);
                List<SampleProducts> sampleProductsList = new ArrayList<>();

                // The copy takes name, code, id, quantity, type and current stock; min and max
                // counts are copied only by modify.
                for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                    SampleProducts sampleProducts = new SampleProducts();
                    sampleProducts.setProduct_Name(dcrSampleProducts.getProduct_Name());
                    sampleProducts.setProduct_Code(dcrSampleProducts.getProduct_Code());
                    sampleProducts.setProduct_Id(dcrSampleProducts.getProduct_Id());
                    sampleProducts.setQuantity_Provided(dcrSampleProducts.getQuantity_Provided());
                    sampleProducts.setProduct_Type_Name(dcrSampleProducts.getProduct_Type_Name());
                    // Every copied sample has its flag set to true.
                    sampleProducts.setFlag(true);

                    sampleProducts.setCurrent_Stock(dcrSampleProducts.getCurrent_Stock());
                    sampleProductsList.add(sampleProducts);
                }

                // The list goes through preferences, not the intent; the intent carries only the
                // mode and the flags.
                PreferenceUtils.setSelectedSamplesList(mContext, sampleProductsList);
                addsampleintent.putExtra("KEY_SCREEN_MODE", "ADD");
                addsampleintent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(addsampleintent, CHEMIST_SAMPLES_DETAILS);

            }
        });
        ((SampleDetails)holder).sample_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Modify opens the quantity screen with the saved samples, including min and max
                // counts, again passed through preferences.
                Intent modifyintent = new Intent(mContext, AddSamplesQuantityActivity.class);

                modifyintent.putExtra("IS_FROM_CHEMIST_SAMPLE_MODIFY", true);
                List<SampleProducts> sampleProductsList = new ArrayList<>();

                for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                    SampleProducts sampleProducts = new SampleProducts();
                    sampleProducts.setProduct_Name(dcrSampleProducts.getProduct_Name());
                    sampleProducts.setProduct_Code(dcrSampleProducts.getProduct_Code());
                    sampleProducts.setProduct_Id(dcrSampleProducts.getProduct_Id());
                    sampleProducts.setQuantity_Provided(dcrSampleProducts.getQuantity_Provided());
                    sampleProducts.setProduct_Type_Name(dcrSampleProducts.getProduct_Type_Name());
                    // Min and max counts travel with each sample for the quantity screen.
                    sampleProducts.setMin_Count(dcrSampleProducts.getMin_Count());
                    sampleProducts.setMax_Count(dcrSampleProducts.getMax_Count());
                    sampleProducts.setFlag(true);
                    sampleProducts.setCurrent_Stock(dcrSampleProducts.getCurrent_Stock());
                    sampleProductsList.add(sampleProducts);
                }
                Log.d("SampleListSize Intent", "" + sampleProductsList.size());

                // Stored just before the launch, so the quantity screen reads this visit's
                // samples.
                PreferenceUtils.setSelectedSamplesList(mContext, sampleProductsList);

                modifyintent.putExtra("Is_From_Field_Chemist_Visit", true);
                mContext.startActivityForResult(modifyintent, CHEMIST_SAMPLES_DETAILS);

            }
        });
        ((SampleDetails)holder).samples_details_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One sample has nothing to expand.
                if (dcrSampleProductsList.size() == 1) {

                    return;
                }
                // Expanding adds a bold name row and a quantity row for each sample; collapsing
                // removes them.
                if (!samplesExpandFlag) {
                    samplesExpandLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    samplesExpandLl.setOrientation(LinearLayout.VERTICAL);
                    final TextView[] samplestext = new TextView[dcrSampleProductsList.size()];
                    int i = 0;
                    // Each sample contributes exactly two rows: its name, then its batch or
                    // quantity text.
                    for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                        TextView productText = new TextView(mContext);
                        TextView squantityText = new TextView(mContext);
                        productText.setText(dcrSampleProducts.getProduct_Name());
                        productText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        productText.setTypeface(productText.getTypeface(), Typeface.BOLD);
                        productText.setPadding(0, 12, 0, 0);

                        squantityText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        squantityText.setPadding(0, 10, 0, 0);
                        // With batches the quantity row lists one line per batch; without batches
                        // it shows units and type, for example 5 units | type.
                        if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                            StringBuilder dcrSampleProductsBatches_squantityText = new StringBuilder();
                            for (DCRSampleProducts dcrSampleProductsbatch : dcrSampleProducts.getProducbatchlist()) {
                                dcrSampleProductsBatches_squantityText.append(dcrSampleProductsbatch.getBatch_Number() + " | " + dcrSampleProductsbatch.getQuantity_Provided() + " units " + "| " + dcrSampleProducts.getProduct_Type_Name() + "\n");
                            }
                            squantityText.setText(dcrSampleProductsBatches_squantityText);
                        } else {
                            squantityText.setText(dcrSampleProducts.getQuantity_Provided() + " units " + "| " + dcrSampleProducts.getProduct_Type_Name());
                        }
                        // The name row is added before the quantity row, so each pair reads top to
                        // bottom.
                        samplesExpandLl.addView(productText);
                        samplestext[i] = productText;
                        samplesExpandLl.addView(squantityText);
                        samplestext[i] = squantityText;
                        i++;
                    }
                    ((SampleDetails)holder).samples_details_ll.addView(samplesExpandLl);
                    ((SampleDetails)holder).more_samples.setVisibility(View.GONE);
                    ((SampleDetails)holder).samples_first_ll.setVisibility(View.GONE);
                    ((SampleDetails)holder).expand_samples.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    samplesExpandFlag = true;
                } else {

                    ((SampleDetails)holder).more_samples.setVisibility(View.VISIBLE);
                    ((SampleDetails)holder).samples_first_ll.setVisibility(View.VISIBLE);
                    ((SampleDetails)holder).expand_samples.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    samplesExpandLl.removeAllViews();
                    ((SampleDetails)holder).samples_details_ll.removeView(samplesExpandLl);
                    samplesExpandFlag = false;
                }
            }
        });
        ((SampleDetails)holder).sample_details_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skip hands the position to the activity.
                mContext.onBindNextItemOptions(position);
            }
        });

    }

    /**
     * Holds the views of the follow-up step: the empty header with add and skip, the card with the
     * first task and due date, the more text, the expand arrow and the layouts for the expanded
     * list.
     */
    private class FollowUpsDetails extends RecyclerView.ViewHolder {
        LinearLayout followUp_visit_header;
        LinearLayout followUp_action_buttons;
        CardView followUp_details_cv;
        ImageView followUp_expand;
        Button followUp_visits_add;
        Button followUp_visits_skip;
        Button followUp_more_add;
        Button followUp_modify;
        LinearLayout followUp_details_ll ;
        LinearLayout followUp_first_ll;
        LinearLayout show_more_followup_details;
        TextView followUp_name ;
        TextView followUp_details;
        TextView more_followUp;
        TextView followUp_tv;
        View followup_line;



        /**
         * Looks every view up by id once, when the holder is created.
         */
        public FollowUpsDetails(View itemView) {
            super(itemView);
            followUp_visit_header = itemView.findViewById(R.id.followUp_visit_header);
            followUp_action_buttons = itemView.findViewById(R.id.followUp_action_buttons);
            followUp_details_cv = itemView.findViewById(R.id.followUp_details_cv);
            followUp_expand = itemView.findViewById(R.id.followUp_expand);
            followUp_visits_add = itemView.findViewById(R.id.followUp_visits_add);
            followUp_visits_skip = itemView.findViewById(R.id.followUp_visits_skip);
            followUp_more_add = itemView.findViewById(R.id.followUp_more_add);
            followUp_modify = itemView.findViewById(R.id.followUp_modify);
            followUp_details_ll = itemView.findViewById(R.id.followUp_details_ll);
            followUp_first_ll = itemView.findViewById(R.id.followUp_first_ll);
            show_more_followup_details = itemView.findViewById(R.id.showMoreFollowUpDetails);
            followUp_name = itemView.findViewById(R.id.followUp_name);
            followUp_details = itemView.findViewById(R.id.followUp_details);
            more_followUp = itemView.findViewById(R.id.more_followUp);
            followUp_tv = itemView.findViewById(R.id.followUp_tv);
            followup_line = itemView.findViewById(R.id.followup_line);
        }
    }

    /**
     * Reads follow-ups straight from the repository's return value rather than a callback. A
     * non-empty list shows the card with expand, add-more and modify; an empty one shows the
     * header with add and skip.
     */
    private void onBindFollowsDetails(final RecyclerView.ViewHolder holder, final int position){
        // Uses the dcrId field with the visit id from preferences.
        dcrChemistDayFollowUpList = dcrChemistDayFollowUpRepository.getChemistDayFollowUpList(dcrId,PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        // A null or empty list takes the header branch below.
        if(dcrChemistDayFollowUpList != null && dcrChemistDayFollowUpList.size() > 0){
            ((FollowUpsDetails)holder).followUp_visit_header.setVisibility(View.GONE);
            ((FollowUpsDetails)holder).followUp_details_cv.setVisibility(View.VISIBLE);
            ((FollowUpsDetails)holder).followUp_details_cv.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            int x  = ((FollowUpsDetails)holder).followUp_details_cv.getHeight();

                            AppUtil.setHeightIfChanged(((FollowUpsDetails)holder).followup_line, x);
                        }
                    });
            // A null task or due date leaves that text as the layout or an earlier bind set it.
            if(dcrChemistDayFollowUpList.get(0).getTasks()!=null)
                ((FollowUpsDetails)holder).followUp_name.setText(dcrChemistDayFollowUpList.get(0).getTasks());
            // The due date is formatted by DateHelper.getDisplayFormat together with the pattern
            // yyyy-MM-dd.
            if(dcrChemistDayFollowUpList.get(0).getDue_Date()!= null)
                ((FollowUpsDetails)holder).followUp_details.setText(DateHelper.getDisplayFormat(dcrChemistDayFollowUpList.get(0).getDue_Date(),"yyyy-MM-dd"));


            // More text and arrow appear only for two or more follow-ups.
            if(dcrChemistDayFollowUpList.size()==1){

                ((FollowUpsDetails)holder).more_followUp.setVisibility(View.GONE);
                ((FollowUpsDetails)holder).followUp_expand.setVisibility(View.GONE);
            }
            else {
                ((FollowUpsDetails)holder).more_followUp.setVisibility(View.VISIBLE);
                ((FollowUpsDetails)holder).followUp_expand.setVisibility(View.VISIBLE);
            }

            ((FollowUpsDetails)holder).show_more_followup_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // One follow-up has nothing to expand.
                    if(dcrChemistDayFollowUpList.size()==1){

                        return;
                    }
                    // Expanding adds a task row and a date row for each follow-up; collapsing
                    // removes them.
                    if (!chemistFollowUpFlag) {
                        followUpExpandLI.setLayoutParams(
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        followUpExpandLI.setOrientation(LinearLayout.VERTICAL);
                        final TextView[] followUptest = new TextView[dcrChemistDayFollowUpList.size()];
                        int i = 0;
                        // A missing due date shows the not-available string in the expanded list.
                        for (DCRChemistDayFollowUp dcrChemistDayFollowUp :  dcrChemistDayFollowUpList ) {
                            TextView followUpName = new TextView(mContext);
                            followUpName.setText(dcrChemistDayFollowUp.getTasks());
                            followUpName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            followUpName.setPadding(0, 12, 0, 0);
                            followUpExpandLI.addView(followUpName);
                            followUptest[i] = followUpName;

                            TextView followUpDate = new TextView(mContext);
                            if(dcrChemistDayFollowUp.getDue_Date() != null )
                                followUpDate.setText(DateHelper.getDisplayFormat(dcrChemistDayFollowUp.getDue_Date(),"yyyy-MM-dd"));
                            else
                                followUpDate.setText(R.string.not_available_text);

                            followUpDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            followUpDate.setPadding(0, 10, 0, 0);
                            followUpExpandLI.addView(followUpDate);
                            followUptest[i] = followUpDate;
                            i++;
                        }

                        ((FollowUpsDetails)holder).followUp_details_ll.addView(followUpExpandLI);
                        ((FollowUpsDetails)holder).followUp_first_ll.setVisibility(View.GONE);
                        ((FollowUpsDetails)holder).more_followUp.setVisibility(View.GONE);
                        ((FollowUpsDetails)holder).followUp_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        chemistFollowUpFlag = true;
                    } else {

                        // Collapse empties and detaches the shared container, shows the first
                        // follow-up again and clears the flag.
                        followUpExpandLI.removeAllViews();
                        ((FollowUpsDetails)holder).followUp_details_ll.removeView(followUpExpandLI);
                        ((FollowUpsDetails)holder).followUp_first_ll.setVisibility(View.VISIBLE);
                        ((FollowUpsDetails)holder).more_followUp.setVisibility(View.VISIBLE);
                        ((FollowUpsDetails)holder).followUp_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        chemistFollowUpFlag = false;

                    }

                }
            });
            ((FollowUpsDetails)holder).followUp_more_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Add-more opens FollowUpsActivity with the chemist flag, after collapsing the
                    // list.
                    Intent followupsintent = new Intent(mContext, FollowUpsActivity.class);

                    followupsintent.putExtra("Is_From_Chemist_FollowUp",true);
                    // The list is collapsed before launching, so the card is collapsed when the
                    // screen returns.
                    followUpExpandLI.removeAllViews();
                    ((FollowUpsDetails)holder).followUp_details_ll.removeView(followUpExpandLI);
                    ((FollowUpsDetails)holder).followUp_first_ll.setVisibility(View.VISIBLE);
                    ((FollowUpsDetails)holder).more_followUp.setVisibility(View.VISIBLE);
                    ((FollowUpsDetails)holder).followUp_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    // Cleared before the launch, so the next card click expands again.
                    chemistFollowUpFlag = false;
                    mContext.startActivityForResult(followupsintent, CHEMIST_FOLLOWUPS_DETAILS);
                }
            });
            ((FollowUpsDetails)holder).followUp_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Modify opens FollowUpsModifyActivity with the chemist-day flag, a different
                    // extra key from the one add uses.
                    Intent followupsintent = new Intent(mContext, FollowUpsModifyActivity.class);

                    followupsintent.putExtra("Is_From_ChemistDay_Visit",true);
                    mContext.startActivityForResult(followupsintent, CHEMIST_FOLLOWUPS_DETAILS);
                }
            });
        }
        else {
            ((FollowUpsDetails)holder).followUp_visit_header.setVisibility(View.VISIBLE);
            ((FollowUpsDetails)holder).followUp_details_cv.setVisibility(View.GONE);

            ((FollowUpsDetails)holder).followUp_visits_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Add from the empty header opens FollowUpsActivity with the chemist flag and
                    // CHEMIST_FOLLOWUPS_DETAILS as the request code.
                    Intent followupsintent = new Intent(mContext, FollowUpsActivity.class);

                    followupsintent.putExtra("Is_From_Chemist_FollowUp",true);

                    mContext.startActivityForResult(followupsintent, CHEMIST_FOLLOWUPS_DETAILS);
                }
            });

            ((FollowUpsDetails)holder).followUp_visits_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // This skip handler is set only when there are no follow-ups; the skip
                    // button's visibility is set in onBindViewHolder.
                    mContext.onBindNextItemOptions(position);
                }
            });
        }
    }

    /**
     * Holds the views of the attachment step: the empty header with add and skip, the card with
     * the first file name, add-more and modify, the more text and the layouts for the expanded
     * list.
     */
    private class AttachmentsDetails extends RecyclerView.ViewHolder {
        LinearLayout attachment_visit_header;
        LinearLayout attachment_action_buttons;
        CardView attachment_details_cv;
        ImageView attachment_expand;
        Button attachment_visits_add;
        Button attachment_visit_add_more;
        Button attachment_modify;
        Button attachment_visits_skip;
        LinearLayout attachment_details_ll ;
        LinearLayout attachment_first_ll ;
        LinearLayout show_more_attachment_layout;
        TextView attachment_name ;
        TextView attachment_details;
        TextView more_attachment ;
        TextView attachment_tv;
        View attachment_line;


        /**
         * Looks every view up by id once, when the holder is created.
         */
        public AttachmentsDetails(View itemView) {
            super(itemView);
            attachment_visit_header = itemView.findViewById(R.id.attachment_visit_header);
            attachment_action_buttons = itemView.findViewById(R.id.attachment_action_buttons);
            attachment_details_cv = itemView.findViewById(R.id.attachment_details_cv);
            attachment_expand = itemView.findViewById(R.id.attachment_expand);
            attachment_visits_add = itemView.findViewById(R.id.attachment_visits_add);
            attachment_visit_add_more = itemView.findViewById(R.id.attachment_visit_add_more);
            attachment_modify = itemView.findViewById(R.id.attachment_modify);
            attachment_visits_skip = itemView.findViewById(R.id.attachment_visits_skip);
            attachment_details_ll = itemView.findViewById(R.id.attachment_details_ll);
            attachment_first_ll = itemView.findViewById(R.id.attachment_first_ll);
            show_more_attachment_layout = itemView.findViewById(R.id.showMoreAttachments);
            attachment_name = itemView.findViewById(R.id.attachment_name);
            attachment_details = itemView.findViewById(R.id.attachment_details);
            more_attachment = itemView.findViewById(R.id.more_attachment);
            attachment_tv = itemView.findViewById(R.id.attachment_tv);
            attachment_line = itemView.findViewById(R.id.attachment_line);
        }
    }
    /**
     * Reads attachments straight from the repository and shows the first file name. It compares
     * the saved count with the configured limit to show or hide the add button, and wires expand,
     * add-more, modify, add and skip.
     */
    private void onBindAttachmentDetails(final RecyclerView.ViewHolder holder,final int position){
        // Uses the dcrId field with the visit id from preferences.
        dcrChemistDayAttachmentList = dcrChemistDayAttachmentRepository.getChemistAttachmentList(dcrId,PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        if(dcrChemistDayAttachmentList != null && dcrChemistDayAttachmentList.size() > 0){
            ((AttachmentsDetails)holder).attachment_visit_header.setVisibility(View.GONE);
            ((AttachmentsDetails)holder).attachment_details_cv.setVisibility(View.VISIBLE);
            ((AttachmentsDetails)holder).attachment_details_cv.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            int x  = ((AttachmentsDetails)holder).attachment_details_cv.getHeight();

                            AppUtil.setHeightIfChanged(((AttachmentsDetails)holder).attachment_line, x);

                        }
                    });

            // With a limit of 3, two saved files keep add visible, while three hide it; INVISIBLE
            // keeps the button's space in the layout, unlike GONE.
            if(previousAttachmentCount()< getConfigAttachmentFileCount()) {

                ((AttachmentsDetails)holder).attachment_visits_add.setVisibility(View.VISIBLE);
            }
            else
            {
                ((AttachmentsDetails)holder).attachment_visits_add.setVisibility(View.INVISIBLE);

            }

            // Shows only the part after the last slash: a path ending in /docs/report.pdf shows
            // report.pdf, and a name with no slash is shown whole because lastIndexOf returns -1.
            if(dcrChemistDayAttachmentList.get(0).getUploaded_File_Name()!= null)
                ((AttachmentsDetails)holder).attachment_name.setText(dcrChemistDayAttachmentList.get(0).getUploaded_File_Name().substring(dcrChemistDayAttachmentList.get(0).getUploaded_File_Name().lastIndexOf("/")+1));

            // More text and arrow appear only for two or more attachments.
            if(dcrChemistDayAttachmentList.size()==1){

                ((AttachmentsDetails)holder).more_attachment.setVisibility(View.GONE);
                ((AttachmentsDetails)holder).attachment_expand.setVisibility(View.GONE);
            }
            else {
                ((AttachmentsDetails)holder).more_attachment.setVisibility(View.VISIBLE);
                ((AttachmentsDetails)holder).attachment_expand.setVisibility(View.VISIBLE);
            }

            ((AttachmentsDetails)holder).show_more_attachment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // One attachment has nothing to expand.
                    if(dcrChemistDayAttachmentList.size()==1){

                        return;
                    }
                    // Expanding adds a file-name row and a size row for each attachment;
                    // collapsing removes them.
                    if (!chemistAttachmentFlag) {
                        attachmentExpandLI.setLayoutParams(
                                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        attachmentExpandLI.setOrientation(LinearLayout.VERTICAL);
                        final TextView[] attachmenttest = new TextView[dcrChemistDayAttachmentList.size()];
                        int i = 0;
                        for (DCRChemistDayAttachment dcrChemistDayAttachment : dcrChemistDayAttachmentList) {
                            TextView attachmentName = new TextView(mContext);
                            // Uses the same after-last-slash rule as the summary.
                            attachmentName.setText(dcrChemistDayAttachment.getUploaded_File_Name().substring(dcrChemistDayAttachment.getUploaded_File_Name().lastIndexOf("/")+1));
                            attachmentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            attachmentName.setPadding(0, 12, 0, 0);
                            attachmentExpandLI.addView(attachmentName);
                            attachmenttest[i] = attachmentName;

                            TextView attachmentSize = new TextView(mContext);
                            // A null size shows the not-available string; otherwise the size value
                            // is printed as it is.
                            if(dcrChemistDayAttachment.getAttachment_Size() != null )
                                attachmentSize.setText(String.valueOf(dcrChemistDayAttachment.getAttachment_Size()));
                            else
                                attachmentSize.setText(R.string.not_available_text);

                            attachmentSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            attachmentSize.setPadding(0, 10, 0, 0);
                            attachmentExpandLI.addView(attachmentSize);
                            attachmenttest[i] = attachmentSize;
                            i++;
                        }

                        ((AttachmentsDetails)holder).attachment_details_ll.addView(attachmentExpandLI);
                        ((AttachmentsDetails)holder).attachment_first_ll.setVisibility(View.GONE);
                        ((AttachmentsDetails)holder).more_attachment.setVisibility(View.GONE);
                        ((AttachmentsDetails)holder).attachment_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        chemistAttachmentFlag = true;
                    } else {

                        // Collapse empties and detaches the shared container, shows the summary
                        // again and clears the flag.
                        attachmentExpandLI.removeAllViews();
                        ((AttachmentsDetails)holder).attachment_details_ll.removeView(attachmentExpandLI);
                        ((AttachmentsDetails)holder).attachment_first_ll.setVisibility(View.VISIBLE);
                        ((AttachmentsDetails)holder).more_attachment.setVisibility(View.VISIBLE);
                        ((AttachmentsDetails)holder).attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        chemistAttachmentFlag = false;

                    }

                }
            });
            ((AttachmentsDetails)holder).attachment_visit_add_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Add-more opens DCRAttachmentsActivity with the chemist-day flag after
                    // collapsing the expanded list.
                    Intent attachmentsintent = new Intent(mContext, DCRAttachmentsActivity.class);

                    attachmentsintent.putExtra("IS_FROM_CHEMIST_DAY_ATTACHMENT",true);

                    // Collapsing first means the card is collapsed when this screen returns.
                    attachmentExpandLI.removeAllViews();
                    ((AttachmentsDetails)holder).attachment_details_ll.removeView(attachmentExpandLI);
                    ((AttachmentsDetails)holder).attachment_first_ll.setVisibility(View.VISIBLE);
                    ((AttachmentsDetails)holder).more_attachment.setVisibility(View.VISIBLE);
                    ((AttachmentsDetails)holder).attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    chemistAttachmentFlag = false;


                    mContext.startActivityForResult(attachmentsintent, CHEMIST_ATTACHMENTS_DETAILS);
                }
            });

            ((AttachmentsDetails)holder).attachment_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Modify opens the same attachments activity with an extra modify flag.
                    Intent followupsintent = new Intent(mContext, DCRAttachmentsActivity.class);

                    followupsintent.putExtra("IS_FROM_CHEMIST_DAY_ATTACHMENT",true);
                    followupsintent.putExtra("IsFromChemistDayAttachmentModify",true);
                    mContext.startActivityForResult(followupsintent, CHEMIST_ATTACHMENTS_DETAILS);
                }
            });
        }
        else {
            ((AttachmentsDetails)holder).attachment_visit_header.setVisibility(View.VISIBLE);
            ((AttachmentsDetails)holder).attachment_details_cv.setVisibility(View.GONE);

            ((AttachmentsDetails)holder).attachment_visits_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Add from the empty header opens the attachments activity with the
                    // chemist-day flag and CHEMIST_ATTACHMENTS_DETAILS as the request code.
                    Intent attachmentsintent = new Intent(mContext, DCRAttachmentsActivity.class);

                    attachmentsintent.putExtra("IS_FROM_CHEMIST_DAY_ATTACHMENT", true);

                    mContext.startActivityForResult(attachmentsintent, CHEMIST_ATTACHMENTS_DETAILS);

                }
            });
        }

        ((AttachmentsDetails)holder).attachment_visits_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set in both branches, so skip works whether or not attachments exist.
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Returns how many attachments are already stored for the visit, as counted by the repository.
     */
    private int previousAttachmentCount() {
        // Unlike the list load, this count uses the DCR id from preferences rather than the dcrId
        // field.
        int attachmentCount = dcrChemistDayAttachmentRepository.getDCRChemistVisitAttachmentsCountsBasedOnId(PreferenceUtils.getDCRId(mContext),PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));

        return  attachmentCount;
    }

    /**
     * Holds the views of the POB step: the card with the first order, the header with add and
     * skip, the summary texts, the expand arrow and the layouts for the expanded list.
     */
    private class POBDetails extends RecyclerView.ViewHolder {
        CardView pobCardView;
        LinearLayout pobDetailsLI;
        LinearLayout pob_samples_header;
        ImageView pobExpand;

        TextView txtPOBAmount;
        TextView pobAmount;
        View pobDivider;
        TextView pob_order_tv;
        LinearLayout pob_samples_action_buttons;
        Button pob_sample_details_skip;
        Button pob_sample_details_add;
        TextView pob_samples_name ;
        TextView pob_samples_quantity;
        TextView pob_sample_discount;
        TextView pob_more_samples;
        Button pob_samples_cv_add;
        Button pob_sample_modify;
        LinearLayout morepoddetails;
        LinearLayout pob_samples_first_ll ;

        /**
         * Looks every view up by the pob_* ids once, when the holder is created.
         */
        public POBDetails(View itemView) {
            super(itemView);
            // The field names differ from their ids here: pobCardView is pob_samples_details_cv
            // and pobDetailsLI is pob_samples_details_ll.
            pobCardView = itemView.findViewById(R.id.pob_samples_details_cv);
            pobDetailsLI = itemView.findViewById(R.id.pob_samples_details_ll);
            pob_samples_header = itemView.findViewById(R.id.pob_samples_header);
            pobExpand = itemView.findViewById(R.id.pob_expand_samples);
            txtPOBAmount = itemView.findViewById(R.id.tv_pob_amount);
            pobAmount = itemView.findViewById(R.id.pob_amount);
            pobDivider = itemView.findViewById(R.id.pob_samples_line);
            pob_order_tv = itemView.findViewById(R.id.pob_samples_tv);
            pob_samples_action_buttons = itemView.findViewById(R.id.pob_samples_action_buttons);
            pob_sample_details_skip = itemView.findViewById(R.id.pob_sample_details_skip);
            pob_sample_details_add = itemView.findViewById(R.id.pob_sample_details_add);
            pob_samples_name =  itemView.findViewById(R.id.pob_samples_name);
            pob_samples_quantity = itemView.findViewById(R.id.pob_samples_quantity);
            pob_sample_discount = itemView.findViewById(R.id.pob_sample_discount);
            pob_more_samples = itemView.findViewById(R.id.pob_more_samples);
            pob_samples_cv_add = itemView.findViewById(R.id.pob_samples_cv_add);
            pob_sample_modify = itemView.findViewById(R.id.pob_sample_modify);
            morepoddetails = itemView.findViewById(R.id.morepoddetails);
            pob_samples_first_ll = itemView.findViewById(R.id.pob_samples_first_ll);
        }
    }

    /**
     * Holds the views of the RCPA step: the header with add and skip, the card with the first RCPA
     * row, its expand controls, add-more and modify.
     */
    private class RCPADetails extends RecyclerView.ViewHolder {
        View rcpaHeader;
        LinearLayout rcpaButtons;
        Button addRcpa;
        Button skipRcpa;
        CardView rcpaCardView;
        ImageView rcpaExpandImageView;
        LinearLayout rcpaDetailsll;
        LinearLayout rcpaFirstll;
        TextView productsName;
        TextView productUnit;
        TextView remarks;
        TextView moreRcpa;
        Button addMoreRCPA;
        Button modifyRCPA;
        TextView rcpa_tv;
        View rcpa_divider;
        LinearLayout morercpadetials;
        LinearLayout rcpa_details_ll ;

        /**
         * Looks every view up by id once, when the holder is created.
         */
        public RCPADetails(View itemView) {
            super(itemView);
            // rcpaDetailsll and rcpa_details_ll below both look up the rcpa_details_ll id.
            rcpaHeader = itemView.findViewById(R.id.rcpa_visit_header);
            rcpaButtons =  itemView.findViewById(R.id.RCPA_action_buttons);
            addRcpa = itemView.findViewById(R.id.RCPAchemist_visits_add);
            skipRcpa=itemView.findViewById(R.id.RCPAChemist_visits_skip);
            rcpaCardView=itemView.findViewById(R.id.rcpa_details_cv);
            rcpaExpandImageView=itemView.findViewById(R.id.chemists_rcpa_expand);
            rcpaDetailsll=itemView.findViewById(R.id.rcpa_details_ll);
            rcpaFirstll=itemView.findViewById(R.id.rcpa_first_ll);
            productsName=itemView.findViewById(R.id.products_name);
            productUnit=itemView.findViewById(R.id.products_units);
            remarks=itemView.findViewById(R.id.remarks);
            moreRcpa=itemView.findViewById(R.id.more_rcpa);
            addMoreRCPA=itemView.findViewById(R.id.rcpa_details_add);
            modifyRCPA=itemView.findViewById(R.id.rcpa_modify);
            rcpa_tv =itemView.findViewById(R.id.rcpa_tv);
            rcpa_divider = itemView.findViewById(R.id.rcpa_divider);
            morercpadetials = itemView.findViewById(R.id.morercpadetials);
            rcpa_details_ll = itemView.findViewById(R.id.rcpa_details_ll);
        }
    }

    /**
     * Holds the views of the accompanist step and the one layout listener bindChemistAccompanists
     * attaches to the card.
     */
    private class AccompanistDetails extends RecyclerView.ViewHolder {
        CardView accompanistCard;
        View accompanistDivider;
        LinearLayout accompanistButtonLl;
        LinearLayout accompanistDetailsLl;
        TextView acccompanist_details_tv;
        LinearLayout accompanist_header;
        /**
         * Stays null until the first bind of this holder; bindChemistAccompanists checks it so the
         * card gets only one listener.
         */
        ViewTreeObserver.OnGlobalLayoutListener accompanistLayoutListener;
        /**
         * Looks every view up by id once, when the holder is created.
         */
        public AccompanistDetails(View itemView) {
            super(itemView);
            accompanistCard=itemView.findViewById(R.id.accompanist_details_cv);
            accompanistDivider=itemView.findViewById(R.id.accompanist_details_line);
            accompanistButtonLl = itemView.findViewById(R.id.accompanist_button_ll);
            accompanistDetailsLl=itemView.findViewById(R.id.accompaist_details_ll);
            acccompanist_details_tv = itemView.findViewById(R.id.acccompanist_details_tv);
            accompanist_header = itemView.findViewById(R.id.accompanist_header);
        }
    }

    /**
     * Holds the views of the contact step, which reuses the pob_* ids of the hospital contact
     * layout, so the fields are named for contacts but point to those ids.
     */
    private class ContactDetails extends RecyclerView.ViewHolder
    {
        CardView contactCardView;
        LinearLayout contactDetailsLI;
        LinearLayout contact_samples_header;
        ImageView contactExpand;

        TextView txtcontactAmount;
        TextView contactAmount;
        View contactDivider;
        TextView contact_order_tv;
        LinearLayout contact_samples_action_buttons;
        Button contact_sample_details_skip;
        Button contact_sample_details_add;
        TextView contact_samples_name ;
        TextView contact_samples_quantity;
        TextView contact_more_samples;
        Button contact_samples_cv_add;
        Button contact_sample_modify;
        LinearLayout morecontactdetails;
        LinearLayout contact_samples_first_ll ;

        /**
         * Looks every view up once from the hospital contact layout.
         */
        public ContactDetails(View itemView) {
            super(itemView);
            // The card, details layout and header are the pob_samples_* views of that layout.
            contactCardView = itemView.findViewById(R.id.pob_samples_details_cv);
            contactDetailsLI = itemView.findViewById(R.id.pob_samples_details_ll);
            contact_samples_header = itemView.findViewById(R.id.pob_samples_header);
            contactExpand = itemView.findViewById(R.id.pob_expand_samples);
            txtcontactAmount = itemView.findViewById(R.id.tv_pob_amount);
            contactAmount = itemView.findViewById(R.id.pob_amount);
            contactDivider = itemView.findViewById(R.id.pob_samples_line);
            contact_order_tv = itemView.findViewById(R.id.pob_samples_tv);
            contact_samples_action_buttons = itemView.findViewById(R.id.pob_samples_action_buttons);
            contact_sample_details_skip = itemView.findViewById(R.id.pob_sample_details_skip);
            contact_sample_details_add = itemView.findViewById(R.id.pob_sample_details_add);
            contact_samples_name =  itemView.findViewById(R.id.pob_samples_name);
            contact_samples_quantity = itemView.findViewById(R.id.pob_samples_quantity);
            contact_more_samples = itemView.findViewById(R.id.pob_more_samples);
            contact_samples_cv_add = itemView.findViewById(R.id.pob_samples_cv_add);
            contact_sample_modify = itemView.findViewById(R.id.pob_sample_modify);
            morecontactdetails = itemView.findViewById(R.id.morepoddetails);
            contact_samples_first_ll = itemView.findViewById(R.id.pob_samples_first_ll);
        }

    }

    /**
     * Reads the contacts saved for this visit straight from the repository and shows the first
     * name and mobile number. It wires add, add-more, modify, expand and skip; the expand handler
     * reads contactList when clicked.
     */
    private void onBindContactDetails(final RecyclerView.ViewHolder holder, final int position)
    {
        // A new repository is created for this read rather than using the one built in the
        // constructor.
        DCRChemistDayVisitRepository dcrChemistDayVisitRepository=new DCRChemistDayVisitRepository(mContext);
        // Keyed by DCR id and visit id from preferences, and it replaces contactList on every
        // bind.
        contactList=dcrChemistDayVisitRepository.getDCRChemistContactDetailsWith(PreferenceUtils.getDCRId(mContext),PreferenceUtils.getDCRChemistDayChemistVisitId(mContext));
        // A null or empty list shows the header and hides the card.
        if(contactList!=null && contactList.size()>0)
        {
            ((ContactDetails)holder).contact_samples_header.setVisibility(View.GONE);
            ((ContactDetails)holder).contactCardView.setVisibility(View.VISIBLE);

            // An empty contact name shows NA.
            if(!TextUtils.isEmpty(contactList.get(0).getContact_Name()))
                ((ContactDetails)holder).contact_samples_name.setText(contactList.get(0).getContact_Name());
            else
                ((ContactDetails)holder).contact_samples_name.setText("NA");

            // An empty mobile number shows Mobile : NA.
            if(!TextUtils.isEmpty(contactList.get(0).getContact_Mobile()))
                ((ContactDetails)holder).contact_samples_quantity.setText("Mobile : "+contactList.get(0).getContact_Mobile());
            else
                ((ContactDetails)holder).contact_samples_quantity.setText("Mobile : NA");

            // One contact leaves nothing to expand, so the more text and arrow are hidden.
            if(contactList.size()==1){

                ((ContactDetails)holder).contact_more_samples.setVisibility(View.GONE);
                ((ContactDetails)holder).contactExpand.setVisibility(View.GONE);
            }
            ((ContactDetails)holder).contactCardView.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {

                            // With contacts present, the line follows the card's height.
                            int x  = ((ContactDetails)holder).contactCardView.getHeight();

                            AppUtil.setHeightIfChanged(((ContactDetails)holder).contactDivider, x);

                        }
                    });

        }
        else
        {
            ((ContactDetails)holder).contact_samples_header.setVisibility(View.VISIBLE);
            ((ContactDetails)holder).contactCardView.setVisibility(View.GONE);
        }
        ((ContactDetails)holder).contact_sample_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Both add buttons open AddContactDetailsActivity with the contact flag, using
                    // the COMPONENT_CONTACT view-type value, 9, as the request code.
                    Intent visitintent=new Intent(mContext, AddContactDetailsActivity.class);
                    visitintent.putExtra("IS_FROM_FIELD_CHEMIST_CONTACT_VISIT",true);
                    mContext.startActivityForResult(visitintent, COMPONENT_CONTACT);
            }
        });

        ((ContactDetails)holder).contact_samples_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent visitintent=new Intent(mContext, AddContactDetailsActivity.class);
                visitintent.putExtra("IS_FROM_FIELD_CHEMIST_CONTACT_VISIT",true);
                mContext.startActivityForResult(visitintent, COMPONENT_CONTACT);
            }
        });

        ((ContactDetails)holder).contact_sample_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Modify opens FollowUpsModifyActivity with the contact-modify flag and the same
                // request code 9.
                Intent followupsintent = new Intent(mContext, FollowUpsModifyActivity.class);

                followupsintent.putExtra("IS_FROM_FIELD_CHEMIST_CONTACT_VISIT_MODIFY",true);
                mContext.startActivityForResult(followupsintent, COMPONENT_CONTACT);
            }
        });



        ((ContactDetails)holder).morecontactdetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // One contact has nothing to expand.
                if (contactList.size() == 1) {

                    return;
                }
                if (!contactExpandFlag) {
                    contactExpandLI.setLayoutParams(
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contactExpandLI.setOrientation(LinearLayout.VERTICAL);

                    // Expanding adds a name row and a mobile row for each contact; collapsing
                    // removes them.
                    final TextView[] pobtext = new TextView[contactList.size()];
                    int i = 0;
                    // A null name shows NA, and an empty mobile shows Mobile : NA, the same as the
                    // summary.
                    for (DCRChemistVisit.lstChemistContacts contactObj : contactList) {
                        TextView nameText = new TextView(mContext);
                        if (contactObj.getContact_Name() != null)
                            nameText.setText(contactObj.getContact_Name());
                        else
                            nameText.setText("NA");
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        nameText.setPadding(0, 12, 0, 0);
                        contactExpandLI.addView(nameText);
                        pobtext[i] = nameText;

                        TextView mobileText = new TextView(mContext);
                        if (!TextUtils.isEmpty(contactObj.getContact_Mobile()))
                            mobileText.setText("Mobile : "+contactObj.getContact_Mobile());
                        else
                            mobileText.setText("Mobile : NA");
                        mobileText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        mobileText.setPadding(0, 10, 0, 0);
                        contactExpandLI.addView(mobileText);
                        pobtext[i] = mobileText;

                        i++;
                    }

                    ((ContactDetails) holder).contactDetailsLI.addView(contactExpandLI);
                    ((ContactDetails) holder).contact_more_samples.setVisibility(View.GONE);
                    ((ContactDetails) holder).contact_samples_first_ll.setVisibility(View.GONE);
                    ((ContactDetails) holder).contactExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    contactExpandFlag = true;
                } else {

                    ((ContactDetails) holder).contact_more_samples.setVisibility(View.VISIBLE);
                    ((ContactDetails) holder).contact_samples_first_ll.setVisibility(View.VISIBLE);
                    ((ContactDetails) holder).contactExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    contactExpandLI.removeAllViews();
                    ((ContactDetails) holder).contactDetailsLI.removeView(contactExpandLI);
                    contactExpandFlag = false;
                }

            }
        });
        ((ContactDetails)holder).contact_sample_details_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Skip hands the position to the activity.
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Holds the views of the visit-details step: header texts, the summary card with time,
     * business category, POB amount and remarks, the expand parts, and the modify, skip and add
     * buttons.
     */
    private class ChemistVisitDetails extends RecyclerView.ViewHolder {

        TextView chemistVisitDetailsSubHeader;
        TextView chemistVisitTextCardView;
        TextView chemistVistDetailsTextView;
        TextView visitTime;
        TextView visitMode;
        TextView businessName;
        TextView pobAmount;
        TextView business_text;
        TextView remarks;
        CardView chemistVisitCard;
        LinearLayout chemistVisitHeader;
        LinearLayout pob_layout;
        View chemistDivider;
        ImageView chemistvisitExpandImage;
        LinearLayout chemist_visit_details;
        TextView more_chemist_visits;
        Button chemist_visit_modify;
        Button btn_skipChemistVisitDetails;
        Button chemistday_visit_add;


        /**
         * Looks every view up by id once, when the holder is created.
         */
        public ChemistVisitDetails(View itemView) {
            super(itemView);
            chemistVisitDetailsSubHeader = (TextView)itemView.findViewById(R.id.chemistVisitDetailsSubHeader);
            chemistVisitTextCardView = (TextView)itemView.findViewById(R.id.chemistVisitTextCardView);
            chemistVistDetailsTextView = (TextView)itemView.findViewById(R.id.chemistVistDetailsTextView);
            visitTime = (TextView)itemView.findViewById(R.id.visit_time);
            visitMode = (TextView)itemView.findViewById(R.id.visit_mode);
            businessName = (TextView)itemView.findViewById(R.id.business_cat_name);
            pobAmount = (TextView)itemView.findViewById(R.id.pobAmount);
            business_text = (TextView)itemView.findViewById(R.id.tv_pob_business_cat);
            remarks = (TextView)itemView.findViewById(R.id.remarks);
            chemistVisitCard = (CardView) itemView.findViewById(R.id.chemistDay_details_cv);
            chemistVisitHeader = (LinearLayout) itemView.findViewById(R.id.chemist_visit_header);
            pob_layout = (LinearLayout) itemView.findViewById(R.id.pob_layout);
            chemistDivider = itemView.findViewById(R.id.chemist_visit_line);
            chemistvisitExpandImage = itemView.findViewById(R.id.chemist_visit_expand);
            chemist_visit_details = itemView.findViewById(R.id.chemist_visit_details);
            more_chemist_visits = (TextView) itemView.findViewById(R.id.more_chemist_visits);
            chemist_visit_modify = (Button) itemView.findViewById(R.id.chemist_visit_modify);
            btn_skipChemistVisitDetails = (Button) itemView.findViewById(R.id.chemist_visit_skip);
            chemistday_visit_add = (Button) itemView.findViewById(R.id.chemistday_visit_add);

        }
    }

}
