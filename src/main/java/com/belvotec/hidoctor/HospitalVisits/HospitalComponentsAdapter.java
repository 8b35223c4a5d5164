/*
 * Drives a step-by-step hospital visit form shown in a RecyclerView. Each entry of the
 * display-order list carries a component id, and that id is its view type, its holder class, its
 * layout and its bind routine. Binding reads the current DCR id and hospital day visit id from
 * PreferenceUtils. It then loads the saved rows for that step, either directly or through a
 * repository success callback, and swaps an empty-state header for a summary card. Card buttons
 * start editor activities for result on the host AddHospitalVisitsActivity, or ask the host to
 * move on from a step. Expand and collapse state lives in adapter-level flags and in one reusable
 * LinearLayout per section, so all bindings of a section share it.
 */
package com.belvotec.hidoctor.HospitalVisits;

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

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsModifyActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.POBActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.POBModifyActivity;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor creates every repository it reads from, each against the host activity. Each
 * bind routine refills a per-section list field before that section's click listeners read it, so
 * listeners always act on the latest load rather than on a copy taken when they were attached.
 */
class HospitalComponentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The value 1 serves as the view type of the visit details step and as the request code for
     * its add and modify editors, so onCreateViewHolder, onBindViewHolder and both launches all
     * depend on it.
     */
    int HOSPITAL_VISIT_DETAILS = 1;
    AddHospitalVisitsActivity mContext;
    /**
     * These expand flags belong to the adapter, not to a holder. Every binding of a section reads
     * and flips the same flag, and the add-more and modify handlers reset some of them to false
     * before leaving the screen.
     */
    boolean pobExpandFlag;
    private HospitalVisitDetailsRepository dcrChemistsVisitRepository;
    int dcrId, chemistDayVisitId;
    /**
     * This is the list that getItemCount and getItemViewType read. It is kept by reference, so the
     * host changes which steps appear, and in what order, by changing this same list.
     */
    List<HospitalModel> mHospitalDisplayOrderList;
    /**
     * This is the most recent visit details query result. The modify button reads element 0 of it
     * at click time, so a later bind changes what that button sends.
     */
    List<HospitalModel> hospitalDetailsList;
    boolean chemistVisitFlag;
    boolean chemistAttachmentFlag;
    boolean chemistFollowUpFlag;
    boolean contactExpandFlag;
    DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository;
    PrivilegeUtil privilegeUtil;
    DCRHospitalDayAccompanistRepository dcrChemistDayAccompanistRepository;
    /**
     * Both accompanist loaders replace this list with a fresh copy on a non-empty result.
     * bindChemistAccompanists then builds one row per element.
     */
    List<DCRDoctorAccompanist> chemistAccompanistList;
    HospitalAttachmentRepository dcrChemistDayAttachmentRepository;
    HospitalFollowupsRepository dcrChemistDayFollowUpRepository;
    List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList;
    List<DCRChemistDayAttachment> dcrChemistDayAttachmentList;
    /**
     * These numbers double as ids and request codes: 8 selects the contact holder, 4 is the
     * request code for the detailed-products editor, and 5 is the request code for the samples
     * editors.
     */
    int CHEMIST_DETAILED_PRODUCT = 3;
    int CHEMIST_RCPA_DETAILS = 4;
    int CHEMIST_SAMPLES_DETAILS = 5;
    int CHEMIST_ATTACHMENTS_DETAILS = 8;
    int CHEMIST_FOLLOWUPS_DETAILS = 7;
    int CHEMIST_POB_DETAILS = 6;
    private DCRChemistsVisitRepository ChemistsVisitRepository;
    DCRHeaderRepository dcrHeaderRepository;
    /**
     * There is one container per expandable section, each created once. On expand it is filled
     * with generated TextViews and added to the holder's layout. On collapse it is emptied and
     * removed, because a View can have only one parent and addView throws if it is still attached
     * elsewhere.
     */
    LinearLayout attachmentExpandLI, productsExpandLl, followUpExpandLI, samplesExpandLl, pobExpandLI, contactExpandLI, detailedExpandLI, rcpaExpandLI;
    /**
     * This is the attachment limit compared against the saved attachment count. It stays 0 until
     * setConfigAttachmentFileCount is called, and at 0 the card's add button is never VISIBLE,
     * since no count is below zero.
     */
    int mAttachmentFileCount = 0;
    boolean detailedProductExpandFlag;
    double mTotalPobAmount = 0;
    List<DCRChemistDayDetailedProduct> dayDetailedProductList;
    List<DCRSampleProducts> dcrSampleProductsList;
    List<DCRChemsitDayRCPAOwn> chemsitDayRCPAOwnList;
    GPSTracker gps;
    boolean rcpaExpandFlag;
    List<OrderHeader> orderHeadersList;
    boolean samplesExpandFlag;
    HospitalModel chemistObject;
    /**
     * This holds the contacts from the latest onBindContactDetails call. The expand listener
     * iterates it at click time.
     */
    List<HospitalModel> contactList;
    /**
     * The caption is read once from the HOSPITAL_CAPTION_DISPLAY_NAME privilege, so a change to
     * that privilege shows only in a newly built adapter.
     */
    String hospitalCaption;

    /**
     * Builds all repositories and expansion containers up front, with the host activity as
     * Context, so binding only has to query them. The chemistDayVisitId argument is not stored.
     * Binding takes the visit id from PreferenceUtils each time instead.
     */
    public HospitalComponentsAdapter(List<HospitalModel> hospitalDisplayOrderList, int dcrId, int chemistDayVisitId, AddHospitalVisitsActivity context) {
        mHospitalDisplayOrderList = hospitalDisplayOrderList;
        this.dcrId = dcrId;
        mContext = context;
        dcrChemistsVisitRepository = new HospitalVisitDetailsRepository(mContext);
        dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(mContext);
        chemistAccompanistList = new ArrayList<>();
        privilegeUtil = new PrivilegeUtil(mContext);
        dcrChemistDayAccompanistRepository = new DCRHospitalDayAccompanistRepository(mContext);
        dcrChemistDayAttachmentRepository = new HospitalAttachmentRepository(mContext);
        dcrChemistDayFollowUpRepository = new HospitalFollowupsRepository(mContext);
        attachmentExpandLI = new LinearLayout(mContext);
        productsExpandLl = new LinearLayout(mContext);
        followUpExpandLI = new LinearLayout(mContext);
        dcrSampleProductsList = new ArrayList<>();
        samplesExpandLl = new LinearLayout(mContext);
        pobExpandLI = new LinearLayout(mContext);
        contactExpandLI = new LinearLayout(mContext);
        rcpaExpandLI = new LinearLayout(mContext);
        detailedExpandLI = new LinearLayout(mContext);
        orderHeadersList = new ArrayList<>();
        ChemistsVisitRepository = new DCRChemistsVisitRepository(mContext);
        dcrHeaderRepository = new DCRHeaderRepository(mContext);
        hospitalCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name());
    }

    /**
     * Maps component ids to layouts and holders: 1 visit details, 2 accompanists, 3 POB, 4
     * detailed products, 5 samples, 6 follow-ups, 7 attachments, and 8
     * (CHEMIST_ATTACHMENTS_DETAILS) contacts. onBindViewHolder casts the holder using the same
     * ids, so the two mappings must change together.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == HOSPITAL_VISIT_DETAILS) {
            // Inflating with the parent and attachToRoot set to false gives the row the
            // RecyclerView's layout params, while leaving the RecyclerView to attach the view
            // itself.
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_visit_details_items, parent, false);
            viewHolder = new HospitalVisitDetails(view);
        } else if (viewType == CHEMIST_ATTACHMENTS_DETAILS) {
            // Id 8 inflates the contact layout, not an attachment layout, so the holder here is
            // ContactDetails.
            view = mContext.getLayoutInflater().inflate(R.layout.hospital_contact_item, parent, false);
            viewHolder = new ContactDetails(view);
        }else if (viewType == 2) {
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_accompanist_item, parent, false);
            viewHolder = new AccompanistDetails(view);
        } else if (viewType == 3) {
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_pob_item, parent, false);
            viewHolder = new POBDetails(view);
        } else if (viewType == 4) {
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_detailed_products_item, parent, false);
            viewHolder = new DetailedProductsChemist(view);
        } else if (viewType == 5) {
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_samples_item, parent, false);
            viewHolder = new SampleDetails(view);
        } else if (viewType == 6) {
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_followups_item, parent, false);
            viewHolder = new FollowUpsDetails(view);
        } else if (viewType == 7) {
            view = mContext.getLayoutInflater().inflate(R.layout.chemist_attachment_item, parent, false);
            viewHolder = new AttachmentsDetails(view);
        }
        return viewHolder;
    }

    /**
     * Every row shows its step number as position + 1, so position 0 shows "1". Six of the eight
     * steps (contact, POB, detailed products, samples, follow-ups and attachments) load saved data
     * only once the hospital day visit id in preferences is above 0. Before that they show just
     * their number. Visit details always loads, and accompanists switch their source on the same
     * id.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every branch below casts the holder using this model's component id. The casts hold
        // because getItemViewType returned that same id when the holder was created.
        final HospitalModel hospitalModelObject = mHospitalDisplayOrderList.get(position);
        if (hospitalModelObject.getComponent_Id() == 1) {
            // When DCR_HOSPITAL_VISIT_MODE equals visit_time_mandatory, ignoring case, the skip
            // button is hidden, so this step has no skip. Any other value shows it.
            String visitModePrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name());
            if (visitModePrivilegeValue.equalsIgnoreCase("visit_time_mandatory")) {
                ((HospitalVisitDetails) holder).btn_skipChemistVisitDetails.setVisibility(View.GONE);
            } else
                ((HospitalVisitDetails) holder).btn_skipChemistVisitDetails.setVisibility(View.VISIBLE);

            // The skip visibility is set before the details are bound. onBindHospitalDetails only
            // enables the button and, in the empty state, sets its click handler.
            onBindHospitalDetails(holder, position);
        } else if (hospitalModelObject.getComponent_Id() == CHEMIST_ATTACHMENTS_DETAILS) {

            ((ContactDetails) holder).contact_order_tv.setText(String.valueOf(position + 1));
            // The contact step gets its circle background, action buttons, header layout listener
            // and data only after a visit id exists. The step number and the last-component
            // handling apply in every case.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((ContactDetails) holder).contact_order_tv.setBackgroundResource(R.drawable.circle);
                ((ContactDetails) holder).contact_samples_action_buttons.setVisibility(View.VISIBLE);
                ((ContactDetails) holder).contact_samples_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // Runs after every layout pass of the view tree. While the empty-state header
                    // is VISIBLE, its current height goes to AppUtil.setHeightIfChanged together
                    // with the divider.
                    @Override
                    public void onGlobalLayout() {
                        int viewHeight = ((ContactDetails) holder).contact_samples_header.getHeight();
                        if (((ContactDetails) holder).contact_samples_header.getVisibility() == View.VISIBLE) {
                            AppUtil.setHeightIfChanged(((ContactDetails) holder).contactDivider, viewHeight);
                        }
                    }
                });
                onBindContactDetails(holder, position);
            }
            // The last step hides its divider and its skip button. Every other step shows both.
            if (!hospitalModelObject.isLastComponent()) {
                ((ContactDetails) holder).contactDivider.setVisibility(View.VISIBLE);
                ((ContactDetails) holder).contact_sample_details_skip.setVisibility(View.VISIBLE);
            } else {
                ((ContactDetails) holder).contactDivider.setVisibility(View.GONE);
                ((ContactDetails) holder).contact_sample_details_skip.setVisibility(View.GONE);
            }
        } else if (hospitalModelObject.getComponent_Id() == 2) {

            // With a saved visit id, the accompanists stored for this visit are loaded. Without
            // one, the accompanists of the whole DCR are loaded instead. Both paths end in
            // bindChemistAccompanists, with true for the DCR source and false for the visit
            // source.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((AccompanistDetails) holder).acccompanist_details_tv.setBackgroundResource(R.drawable.circle);
                ((AccompanistDetails) holder).acccompanist_details_tv.setText(String.valueOf(position + 1));
                onBindChemistDayAccompanist(holder, position);
            } else {
                ((AccompanistDetails) holder).acccompanist_details_tv.setBackgroundResource(R.drawable.circle);
                ((AccompanistDetails) holder).acccompanist_details_tv.setText(String.valueOf(position + 1));
                onBindDCRAccompanistDetails(holder, position);
            }

            if (!hospitalModelObject.isLastComponent()) {
                ((AccompanistDetails) holder).accompanistDivider.setVisibility(View.VISIBLE);
            } else {
                ((AccompanistDetails) holder).accompanistDivider.setVisibility(View.GONE);
            }
        } else if (hospitalModelObject.getComponent_Id() == 3) {
            ((POBDetails) holder).pob_order_tv.setText(String.valueOf(position + 1));
            // The POB step follows the same pattern as contacts: circle, action buttons, header
            // listener and data only once a visit id exists, and the number and divider handling
            // always.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((POBDetails) holder).pob_order_tv.setBackgroundResource(R.drawable.circle);
                ((POBDetails) holder).pob_samples_action_buttons.setVisibility(View.VISIBLE);
                ((POBDetails) holder).pob_samples_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int viewHeight = ((POBDetails) holder).pob_samples_header.getHeight();
                        if (((POBDetails) holder).pob_samples_header.getVisibility() == View.VISIBLE) {
                            AppUtil.setHeightIfChanged(((POBDetails) holder).pobDivider, viewHeight);
                        }
                    }
                });
                onBindPOBDetails(holder, position);
            }
            if (!hospitalModelObject.isLastComponent()) {
                ((POBDetails) holder).pobDivider.setVisibility(View.VISIBLE);
                ((POBDetails) holder).pob_sample_details_skip.setVisibility(View.VISIBLE);
            } else {
                ((POBDetails) holder).pobDivider.setVisibility(View.GONE);
                ((POBDetails) holder).pob_sample_details_skip.setVisibility(View.GONE);
            }
        } else if (hospitalModelObject.getComponent_Id() == 4) {

            ((DetailedProductsChemist) holder).product_tv.setText(String.valueOf(position + 1));
            // For detailed products, only the circle, the action buttons and the data wait for a
            // visit id. The header layout listener below is attached in every case.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((DetailedProductsChemist) holder).product_tv.setBackgroundResource(R.drawable.circle);
                ((DetailedProductsChemist) holder).productActionButtons.setVisibility(View.VISIBLE);
                onBindDetailedProducts(holder, position);
            }
            ((DetailedProductsChemist) holder).productHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((DetailedProductsChemist) holder).productHeader.getHeight();
                    if (((DetailedProductsChemist) holder).productHeader.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((DetailedProductsChemist) holder).product_line, viewHeight);
                    }
                }
            });

            if (!hospitalModelObject.isLastComponent()) {
                ((DetailedProductsChemist) holder).product_line.setVisibility(View.VISIBLE);
                // The privilege must parse as an int, because Integer.valueOf throws
                // NumberFormatException otherwise. A value of "2" hides skip, so products must be
                // detailed. A value of "0" or below shows skip. On the last step only the line is
                // hidden, and skip keeps whatever visibility it already had.
                String productCountPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_DETAILING_MANDATORY_NUMBER.name());
                int productCount = Integer.valueOf(productCountPrivilegeValue);
                if (productCount > 0) {
                    ((DetailedProductsChemist) holder).productSkip.setVisibility(View.GONE);
                } else {
                    ((DetailedProductsChemist) holder).productSkip.setVisibility(View.VISIBLE);
                }
            } else {
                ((DetailedProductsChemist) holder).product_line.setVisibility(View.GONE);
            }
        } else if (hospitalModelObject.getComponent_Id() == 5) {

            ((SampleDetails) holder).samples_tv.setText(String.valueOf(position + 1));
            // For samples, only the circle, the action buttons and the data wait for a visit id.
            // The header layout listener below is attached in every case.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((SampleDetails) holder).samples_tv.setBackgroundResource(R.drawable.circle);
                ((SampleDetails) holder).samples_action_buttons.setVisibility(View.VISIBLE);
                onBindSamplesDetails(holder, position);
            }
            ((SampleDetails) holder).samples_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((SampleDetails) holder).samples_header.getHeight();
                    if (((SampleDetails) holder).samples_header.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((SampleDetails) holder).samples_line, viewHeight);
                    }
                }
            });
            if (!hospitalModelObject.isLastComponent()) {
                ((SampleDetails) holder).samples_line.setVisibility(View.VISIBLE);
                // Works like the detailing rule: DCR_HOSPITAL_INPUT_MANDATORY_NUMBER must parse as
                // an int. Any value above 0 hides the skip button, and 0 or below shows it.
                String inputCountPrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_INPUT_MANDATORY_NUMBER.name());

                int inputCount = Integer.valueOf(inputCountPrivilegeValue);
                if (inputCount > 0) {

                    ((SampleDetails) holder).sample_details_skip.setVisibility(View.GONE);
                } else {
                    ((SampleDetails) holder).sample_details_skip.setVisibility(View.VISIBLE);
                }
            } else {
                ((SampleDetails) holder).samples_line.setVisibility(View.GONE);
                ((SampleDetails) holder).sample_details_skip.setVisibility(View.GONE);
            }
        } else if (hospitalModelObject.getComponent_Id() == 6) {
            ((FollowUpsDetails) holder).followUp_tv.setText(String.valueOf(position + 1));
            // For follow-ups, data and action buttons wait for a visit id. The header listener and
            // the last-step handling apply regardless.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((FollowUpsDetails) holder).followUp_tv.setBackgroundResource(R.drawable.circle);
                ((FollowUpsDetails) holder).followUp_action_buttons.setVisibility(View.VISIBLE);
                onBindFollowsDetails(holder, position);
            }
            ((FollowUpsDetails) holder).followUp_visit_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((FollowUpsDetails) holder).followUp_visit_header.getHeight();
                    if (((FollowUpsDetails) holder).followUp_visit_header.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((FollowUpsDetails) holder).followup_line, viewHeight);
                    }
                }
            });

            if (!hospitalModelObject.isLastComponent()) {
                ((FollowUpsDetails) holder).followup_line.setVisibility(View.VISIBLE);
                ((FollowUpsDetails) holder).followUp_visits_skip.setVisibility(View.VISIBLE);
            } else {
                ((FollowUpsDetails) holder).followup_line.setVisibility(View.GONE);
                ((FollowUpsDetails) holder).followUp_visits_skip.setVisibility(View.GONE);
            }
        } else if (hospitalModelObject.getComponent_Id() == 7) {
            ((AttachmentsDetails) holder).attachment_tv.setText(String.valueOf(position + 1));
            // For attachments, data and action buttons wait for a visit id. The header listener
            // and the last-step handling apply regardless.
            if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > 0) {
                ((AttachmentsDetails) holder).attachment_tv.setBackgroundResource(R.drawable.circle);
                ((AttachmentsDetails) holder).attachment_action_buttons.setVisibility(View.VISIBLE);
                onBindAttachmentDetails(holder, position);
            }

            ((AttachmentsDetails) holder).attachment_visit_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((AttachmentsDetails) holder).attachment_visit_header.getHeight();
                    if (((AttachmentsDetails) holder).attachment_visit_header.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((AttachmentsDetails) holder).attachment_line, viewHeight);
                    }
                }
            });

            if (!hospitalModelObject.isLastComponent()) {
                ((AttachmentsDetails) holder).attachment_line.setVisibility(View.VISIBLE);
                ((AttachmentsDetails) holder).attachment_visits_skip.setVisibility(View.VISIBLE);
            } else {
                ((AttachmentsDetails) holder).attachment_line.setVisibility(View.GONE);
                ((AttachmentsDetails) holder).attachment_visits_skip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads contacts synchronously, keyed by PreferenceUtils.getDCRId and the visit id. A
     * non-empty result swaps the header for the card, and the first contact fills the summary. An
     * empty or null result shows the header and hides the card.
     */
    private void onBindContactDetails(final RecyclerView.ViewHolder holder, final int position) {
        final HospitalContactDetailsRepository hospitalContactDetailsRepository = new HospitalContactDetailsRepository(mContext);
        List<HospitalModel> hospitalModelList = hospitalContactDetailsRepository.getHospitalContactDetailsWith(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext));
        contactList = hospitalModelList;
        if (hospitalModelList != null && hospitalModelList.size() > 0) {
            ((ContactDetails) holder).contact_samples_header.setVisibility(View.GONE);
            ((ContactDetails) holder).contactCardView.setVisibility(View.VISIBLE);
            // An empty or null name shows "NA". An empty mobile shows "Mobile : NA", and otherwise
            // the number is shown as "Mobile : " followed by the stored value.
            if (!TextUtils.isEmpty(contactList.get(0).getContact_Name())) {
                ((ContactDetails) holder).contact_samples_name.setText(contactList.get(0).getContact_Name());
            } else {
                ((ContactDetails) holder).contact_samples_name.setText("NA");
            }
            if (!TextUtils.isEmpty(contactList.get(0).getContact_Mobile())) {
                ((ContactDetails) holder).contact_samples_quantity.setText("Mobile : " + contactList.get(0).getContact_Mobile());
            } else {
                ((ContactDetails) holder).contact_samples_quantity.setText("Mobile : " + "NA");
            }
            // With exactly one contact, the "more" text and expand icon are hidden, and the expand
            // click returns early for the same case. With several contacts this code leaves their
            // visibility as it was.
            if (contactList.size() == 1) {
                ((ContactDetails) holder).contact_more_samples.setVisibility(View.GONE);
                ((ContactDetails) holder).contactExpand.setVisibility(View.GONE);
            }
            ((ContactDetails) holder).contactCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((ContactDetails) holder).contactCardView.getHeight();
                    if (((ContactDetails) holder).contactCardView.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((ContactDetails) holder).contactDivider, viewHeight);
                    }
                }
            });
        } else {
            ((ContactDetails) holder).contact_samples_header.setVisibility(View.VISIBLE);
            ((ContactDetails) holder).contactCardView.setVisibility(View.GONE);
        }
        ((ContactDetails) holder).contact_sample_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactIntent = new Intent(mContext, AddContactDetailsActivity.class);
                contactIntent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(contactIntent, 8);
            }
        });
        ((ContactDetails) holder).contact_samples_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent contactIntent = new Intent(mContext, AddContactDetailsActivity.class);
                contactIntent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(contactIntent, 8);
            }
        });
        ((ContactDetails) holder).contact_sample_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FollowUpsModifyActivity.class);
                intent.putExtra("IS_FROM_FIELD_CONTACT_DETAILS_MODIFY", true);
                mContext.startActivityForResult(intent, 8);
            }
        });
        ((ContactDetails) holder).morecontactdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contactList.size() == 1)
                    return;
                if (!contactExpandFlag) {
                    contactExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    contactExpandLI.setOrientation(LinearLayout.VERTICAL);
                    int contactPosition = 0;
                    TextView[] expandableContactLI = new TextView[contactList.size()];
                    for (HospitalModel model : contactList) {
                        TextView name = new TextView(mContext);
                        // The expanded list uses "NA" only when the name is null. An empty name
                        // stays blank here, while the summary row also treats empty as "NA".
                        if (model.getContact_Name() != null) {
                            name.setText(model.getContact_Name());
                        } else name.setText("NA");
                        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        name.setPadding(0, 12, 0, 0);
                        contactExpandLI.addView(name);
                        expandableContactLI[contactPosition] = name;
                        TextView number = new TextView(mContext);
                        if (!TextUtils.isEmpty(model.getContact_Mobile())) {
                            number.setText("Mobile : " + model.getContact_Mobile());
                        } else number.setText("Mobile : " + "NA");
                        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        number.setPadding(0, 10, 0, 0);
                        contactExpandLI.addView(number);
                        expandableContactLI[contactPosition] = number;
                        contactPosition++;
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
                    // The container is emptied and then detached. The next expand can then add it
                    // again without an existing-parent error and without repeating the old rows.
                    contactExpandLI.removeAllViews();
                    ((ContactDetails) holder).contactDetailsLI.removeView(contactExpandLI);
                    contactExpandFlag = false;
                }
            }
        });
        ((ContactDetails) holder).contact_sample_details_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Queries the database on each call, keyed by the preference DCR id and visit id. It therefore
     * reflects what is stored at that moment, not the cached attachment list.
     */
    private int previousAttachmentCount() {
        return dcrChemistDayAttachmentRepository.
                getDCRChemistVisitAttachmentsCountsBasedOnId(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext));
    }

    /**
     * Returns the limit that onBindAttachmentDetails compares with previousAttachmentCount.
     */
    public int getConfigAttachmentFileCount() {
        return mAttachmentFileCount;
    }

    /**
     * Sets the attachment limit. It takes effect at the next bind of the attachment step, because
     * visibility is decided only during binding.
     */
    public void setConfigAttachmentFileCount(int attachmentFileCount) {
        this.mAttachmentFileCount = attachmentFileCount;
    }

    /**
     * Loads attachments with the adapter's constructor dcrId but with the preference visit id. It
     * then shows the first file's name in a summary card and wires expand, add-more, modify and
     * skip. The empty state wires only the header's add button and skip.
     */
    private void onBindAttachmentDetails(final RecyclerView.ViewHolder holder, final int position) {
        dcrChemistDayAttachmentList = dcrChemistDayAttachmentRepository.getChemistAttachmentList(dcrId,
                PreferenceUtils.getDCRHospitalDayVisitId(mContext));
        if (dcrChemistDayAttachmentList != null && dcrChemistDayAttachmentList.size() > 0) {
            ((AttachmentsDetails) holder).attachment_visit_header.setVisibility(View.GONE);
            ((AttachmentsDetails) holder).attachment_details_cv.setVisibility(View.VISIBLE);
            ((AttachmentsDetails) holder).attachment_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((AttachmentsDetails) holder).attachment_details_cv.getHeight();
                    if (((AttachmentsDetails) holder).attachment_details_cv.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((AttachmentsDetails) holder).attachment_line, viewHeight);
                    }
                }
            });

            // With a limit of 3, two saved files leave the add button VISIBLE, and three hide it.
            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            if (previousAttachmentCount() < getConfigAttachmentFileCount())
                ((AttachmentsDetails) holder).attachment_visits_add.setVisibility(View.VISIBLE);
            else
                ((AttachmentsDetails) holder).attachment_visits_add.setVisibility(View.INVISIBLE);

            // Shows only the text after the last "/": "/files/x/scan.jpg" becomes "scan.jpg". With
            // no slash, lastIndexOf gives -1, so substring(0) keeps the whole name. A null name
            // leaves the previous text in place.
            if (dcrChemistDayAttachmentList.get(0).getUploaded_File_Name() != null) {
                ((AttachmentsDetails) holder).attachment_name.setText(dcrChemistDayAttachmentList.get(0).getUploaded_File_Name().
                        substring(dcrChemistDayAttachmentList.get(0).getUploaded_File_Name().lastIndexOf("/") + 1));
            }
            // One attachment hides the "more" text and expand icon. More than one shows them, so a
            // reused holder is set either way.
            if (dcrChemistDayAttachmentList.size() == 1) {
                ((AttachmentsDetails) holder).more_attachment.setVisibility(View.GONE);
                ((AttachmentsDetails) holder).attachment_expand.setVisibility(View.GONE);
            } else {
                ((AttachmentsDetails) holder).more_attachment.setVisibility(View.VISIBLE);
                ((AttachmentsDetails) holder).attachment_expand.setVisibility(View.VISIBLE);
            }

            ((AttachmentsDetails) holder).show_more_attachment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dcrChemistDayAttachmentList.size() == 1)
                        return;
                    if (!chemistAttachmentFlag) {
                        attachmentExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        attachmentExpandLI.setOrientation(LinearLayout.VERTICAL);
                        int attachmentPosition = 0;
                        TextView[] expandableAttachmentLI = new TextView[dcrChemistDayAttachmentList.size()];
                        for (DCRChemistDayAttachment attachmentList : dcrChemistDayAttachmentList) {
                            TextView attachmentName = new TextView(mContext);
                            // Like the summary row, the expanded list checks the file name for
                            // null before taking the substring.
                            if (attachmentList.getUploaded_File_Name() != null) {
                                attachmentName.setText(attachmentList.getUploaded_File_Name().substring(attachmentList.
                                        getUploaded_File_Name().lastIndexOf("/") + 1));
                            }
                            attachmentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            attachmentName.setPadding(0, 12, 0, 0);
                            attachmentExpandLI.addView(attachmentName);
                            expandableAttachmentLI[attachmentPosition] = attachmentName;
                            TextView attachmentSize = new TextView(mContext);
                            // The size is shown with String.valueOf, and a null size shows the
                            // not_available_text resource.
                            if (attachmentList.getAttachment_Size() != null) {
                                attachmentSize.setText(String.valueOf(attachmentList.getAttachment_Size()));
                            } else {
                                attachmentSize.setText(R.string.not_available_text);
                            }
                            attachmentSize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            attachmentSize.setPadding(0, 10, 0, 0);
                            attachmentExpandLI.addView(attachmentSize);
                            expandableAttachmentLI[attachmentPosition] = attachmentSize;
                            attachmentPosition++;
                        }
                        ((AttachmentsDetails) holder).attachment_details_ll.addView(attachmentExpandLI);
                        ((AttachmentsDetails) holder).attachment_first_ll.setVisibility(View.GONE);
                        ((AttachmentsDetails) holder).more_attachment.setVisibility(View.GONE);
                        ((AttachmentsDetails) holder).attachment_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        chemistAttachmentFlag = true;
                    } else {
                        attachmentExpandLI.removeAllViews();
                        ((AttachmentsDetails) holder).attachment_details_ll.removeView(attachmentExpandLI);
                        ((AttachmentsDetails) holder).attachment_first_ll.setVisibility(View.VISIBLE);
                        ((AttachmentsDetails) holder).more_attachment.setVisibility(View.VISIBLE);
                        ((AttachmentsDetails) holder).attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        chemistAttachmentFlag = false;
                    }
                }
            });

            ((AttachmentsDetails) holder).attachment_visit_add_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DCRAttachmentsActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    attachmentExpandLI.removeAllViews();
                    ((AttachmentsDetails) holder).attachment_details_ll.removeView(attachmentExpandLI);
                    ((AttachmentsDetails) holder).attachment_first_ll.setVisibility(View.VISIBLE);
                    ((AttachmentsDetails) holder).more_attachment.setVisibility(View.VISIBLE);
                    ((AttachmentsDetails) holder).attachment_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    chemistAttachmentFlag = false;
                    mContext.startActivityForResult(intent, 7);
                }
            });
            ((AttachmentsDetails) holder).attachment_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DCRAttachmentsActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    intent.putExtra("Is_From_Field_Hospital_Visit_Modify", true);
                    mContext.startActivityForResult(intent, 7);
                }
            });
        } else {
            ((AttachmentsDetails) holder).attachment_visit_header.setVisibility(View.VISIBLE);
            ((AttachmentsDetails) holder).attachment_details_cv.setVisibility(View.GONE);
            ((AttachmentsDetails) holder).attachment_visits_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, DCRAttachmentsActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    mContext.startActivityForResult(intent, 7);
                }
            });
        }
        ((AttachmentsDetails) holder).attachment_visits_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Loads follow-ups with the constructor dcrId and the preference visit id. The first
     * follow-up's task and due date fill the summary card. A null task or date leaves that text as
     * it was.
     */
    private void onBindFollowsDetails(final RecyclerView.ViewHolder holder, final int position) {
        dcrChemistDayFollowUpList = dcrChemistDayFollowUpRepository.getChemistDayFollowUpList(dcrId,
                PreferenceUtils.getDCRHospitalDayVisitId(mContext));
        if (dcrChemistDayFollowUpList != null && dcrChemistDayFollowUpList.size() > 0) {
            ((FollowUpsDetails) holder).followUp_visit_header.setVisibility(View.GONE);
            ((FollowUpsDetails) holder).followUp_details_cv.setVisibility(View.VISIBLE);
            ((FollowUpsDetails) holder).followUp_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((FollowUpsDetails) holder).followUp_details_cv.getHeight();
                    if (((FollowUpsDetails) holder).followUp_details_cv.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((FollowUpsDetails) holder).followup_line, viewHeight);
                    }
                }
            });
            if (dcrChemistDayFollowUpList.get(0).getTasks() != null) {
                ((FollowUpsDetails) holder).followUp_name.setText(dcrChemistDayFollowUpList.get(0).getTasks());
            }
            // Passes the stored due date and the pattern "yyyy-MM-dd" to
            // DateHelper.getDisplayFormat for display.
            if (dcrChemistDayFollowUpList.get(0).getDue_Date() != null) {
                ((FollowUpsDetails) holder).followUp_details.setText(DateHelper.getDisplayFormat(dcrChemistDayFollowUpList.get(0).getDue_Date(), "yyyy-MM-dd"));
            }
            // One follow-up hides the "more" text and expand icon, and more than one shows them.
            if (dcrChemistDayFollowUpList.size() == 1) {
                ((FollowUpsDetails) holder).more_followUp.setVisibility(View.GONE);
                ((FollowUpsDetails) holder).followUp_expand.setVisibility(View.GONE);
            } else {
                ((FollowUpsDetails) holder).more_followUp.setVisibility(View.VISIBLE);
                ((FollowUpsDetails) holder).followUp_expand.setVisibility(View.VISIBLE);
            }
            ((FollowUpsDetails) holder).show_more_followup_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dcrChemistDayFollowUpList.size() == 1)
                        return;
                    if (!chemistFollowUpFlag) {
                        // Empties the container before filling it, so it holds only the rows built
                        // in this pass.
                        followUpExpandLI.removeAllViews();
                        followUpExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        followUpExpandLI.setOrientation(LinearLayout.VERTICAL);
                        int followUpsPosition = 0;
                        TextView[] expandableFollowUpsLI = new TextView[dcrChemistDayFollowUpList.size()];
                        for (DCRChemistDayFollowUp followUps : dcrChemistDayFollowUpList) {
                            TextView followUpTask = new TextView(mContext);
                            followUpTask.setText(followUps.getTasks());
                            followUpTask.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            followUpTask.setPadding(0, 12, 0, 0);
                            followUpExpandLI.addView(followUpTask);
                            expandableFollowUpsLI[followUpsPosition] = followUpTask;
                            TextView followUpDate = new TextView(mContext);
                            if (followUps.getDue_Date() != null) {
                                followUpDate.setText(DateHelper.getDisplayFormat(followUps.getDue_Date(), "yyyy-MM-dd"));
                            } else {
                                followUpDate.setText(R.string.not_available_text);
                            }
                            followUpDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            followUpDate.setPadding(0, 10, 0, 0);
                            followUpExpandLI.addView(followUpDate);
                            expandableFollowUpsLI[followUpsPosition] = followUpDate;
                            followUpsPosition++;
                        }
                        ((FollowUpsDetails) holder).followUp_details_ll.addView(followUpExpandLI);
                        ((FollowUpsDetails) holder).followUp_first_ll.setVisibility(View.GONE);
                        ((FollowUpsDetails) holder).more_followUp.setVisibility(View.GONE);
                        ((FollowUpsDetails) holder).followUp_expand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        chemistFollowUpFlag = true;
                    } else {
                        followUpExpandLI.removeAllViews();
                        ((FollowUpsDetails) holder).followUp_details_ll.removeView(followUpExpandLI);
                        ((FollowUpsDetails) holder).followUp_first_ll.setVisibility(View.VISIBLE);
                        ((FollowUpsDetails) holder).more_followUp.setVisibility(View.VISIBLE);
                        ((FollowUpsDetails) holder).followUp_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        chemistFollowUpFlag = false;
                    }
                }
            });
            ((FollowUpsDetails) holder).followUp_more_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FollowUpsActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    followUpExpandLI.removeAllViews();
                    ((FollowUpsDetails) holder).followUp_details_ll.removeView(followUpExpandLI);
                    ((FollowUpsDetails) holder).followUp_first_ll.setVisibility(View.VISIBLE);
                    ((FollowUpsDetails) holder).more_followUp.setVisibility(View.VISIBLE);
                    ((FollowUpsDetails) holder).followUp_expand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    chemistFollowUpFlag = false;
                    mContext.startActivityForResult(intent, 6);
                }
            });
            ((FollowUpsDetails) holder).followUp_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FollowUpsModifyActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit_Modify", true);
                    mContext.startActivityForResult(intent, 6);
                }
            });
        } else {
            ((FollowUpsDetails) holder).followUp_visit_header.setVisibility(View.VISIBLE);
            ((FollowUpsDetails) holder).followUp_details_cv.setVisibility(View.GONE);
            ((FollowUpsDetails) holder).followUp_visits_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FollowUpsActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    mContext.startActivityForResult(intent, 6);
                }
            });
        }
        ((FollowUpsDetails) holder).followUp_visits_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Registers the result callback before calling getSamplePromotionListDCRIdANDVisitIdFromDB,
     * because results arrive only through that callback. The click listeners read
     * dcrSampleProductsList when clicked, so they see whatever the callback stored last.
     */
    private void onBindSamplesDetails(final RecyclerView.ViewHolder holder, final int position) {
        DCRHospitalSampleRepository visitWithSamplesRepository = new DCRHospitalSampleRepository(mContext);
        visitWithSamplesRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> result) {
                if (result != null && result.size() > 0) {
                    // Copies the result into a new ArrayList. Later changes to the repository's
                    // list object then do not reach this field.
                    dcrSampleProductsList = new ArrayList<>(result);
                    ((SampleDetails) holder).samples_header.setVisibility(View.GONE);
                    ((SampleDetails) holder).samples_details_cv.setVisibility(View.VISIBLE);
                    ((SampleDetails) holder).samples_tv.setBackgroundResource(R.drawable.circle);
                    ((SampleDetails) holder).samples_action_buttons.setVisibility(View.VISIBLE);
                    // With batches, each batch becomes one line. Batches "B1" with 5 and "B2" with
                    // 3 of type "Tablet" give "B1 | 5 units | Tablet" and "B2 | 3 units | Tablet",
                    // each followed by a newline. Without batches, the text is "5 units | Tablet".
                    if (dcrSampleProductsList.get(0).getProducbatchlist() != null && dcrSampleProductsList.get(0).getProducbatchlist().size() > 0) {
                        ((SampleDetails) holder).samples_name.setText(dcrSampleProductsList.get(0).getProduct_Name());
                        StringBuilder batchInfo = new StringBuilder();
                        for (DCRSampleProducts sampleBatch : dcrSampleProductsList.get(0).getProducbatchlist()) {
                            batchInfo.append(sampleBatch.getBatch_Number() + " | " + sampleBatch.getQuantity_Provided() + " units | " + dcrSampleProductsList.get(0).getProduct_Type_Name() + "\n");
                        }
                        ((SampleDetails) holder).samples_quantity.setText(batchInfo.toString());
                    } else {
                        ((SampleDetails) holder).samples_name.setText(dcrSampleProductsList.get(0).getProduct_Name());
                        ((SampleDetails) holder).samples_quantity.setText(String.valueOf(dcrSampleProductsList.get(0).getQuantity_Provided() + " units | " + dcrSampleProductsList.get(0).getProduct_Type_Name()));
                    }
                    // With exactly one sample, the "more" text and expand icon are hidden. The
                    // card's click handler returns early for the same case.
                    if (dcrSampleProductsList.size() == 1) {
                        ((SampleDetails) holder).more_samples.setVisibility(View.GONE);
                        ((SampleDetails) holder).expand_samples.setVisibility(View.GONE);
                    }
                    ((SampleDetails) holder).samples_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int viewHeight = ((SampleDetails) holder).samples_details_cv.getHeight();
                            if (((SampleDetails) holder).samples_details_cv.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((SampleDetails) holder).samples_line, viewHeight);
                            }
                        }
                    });
                } else {
                      // An empty or null result resets the list, so add-more and modify send an
                      // empty selection and the empty-state header returns.
                      dcrSampleProductsList = new ArrayList<>();
                      ((SampleDetails) holder).samples_header.setVisibility(View.VISIBLE);
                      ((SampleDetails) holder).samples_details_cv.setVisibility(View.GONE);
                }
            }

            // A failure is ignored, and the holder keeps whatever it last showed.
            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String result) {
            }
        });

        visitWithSamplesRepository.getSamplePromotionListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext));

        ((SampleDetails) holder).sample_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored selection with null, so AddSamplesActivity opens in ADD mode
                // with nothing preselected. Uses request code 5.
                PreferenceUtils.setSelectedSamplesList(mContext, null);
                Intent sampleintent = new Intent(mContext, AddSamplesActivity.class);
                sampleintent.putExtra("KEY_SCREEN_MODE", "ADD");
                sampleintent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(sampleintent, CHEMIST_SAMPLES_DETAILS);
            }
        });
        ((SampleDetails) holder).samples_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddSamplesActivity.class);
                intent.putExtra("IS_FROM_HOSPITAL_SAMPLE_ADD_MORE", true);
                List<SampleProducts> sampleslist = new ArrayList<>();
                for (DCRSampleProducts sampleProducts : dcrSampleProductsList) {
                    SampleProducts sampleProduct = new SampleProducts();
                    sampleProduct.setProduct_Name(sampleProducts.getProduct_Name());
                    sampleProduct.setProduct_Code(sampleProducts.getProduct_Code());
                    sampleProduct.setProduct_Id(sampleProducts.getProduct_Id());
                    sampleProduct.setQuantity_Provided(sampleProducts.getQuantity_Provided());
                    sampleProduct.setProduct_Type_Name(sampleProducts.getProduct_Type_Name());
                    sampleProduct.setFlag(true);
                    sampleProduct.setCurrent_Stock(sampleProducts.getCurrent_Stock());
                    sampleslist.add(sampleProduct);
                }
                PreferenceUtils.setSelectedSamplesList(mContext, sampleslist);
                samplesExpandLl.removeAllViews();
                ((SampleDetails) holder).samples_details_ll.removeView(samplesExpandLl);
                ((SampleDetails) holder).samples_first_ll.setVisibility(View.VISIBLE);
                ((SampleDetails) holder).more_samples.setVisibility(View.VISIBLE);
                ((SampleDetails) holder).expand_samples.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                samplesExpandFlag = false;
                intent.putExtra("KEY_SCREEN_MODE", "ADD");
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(intent, CHEMIST_SAMPLES_DETAILS);
            }
        });
        ((SampleDetails) holder).sample_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddSamplesQuantityActivity.class);
                intent.putExtra("IS_FROM_HOSPITAL_SAMPLE_MODIFY", true);
                List<SampleProducts> sampleslist = new ArrayList<>();
                for (DCRSampleProducts sampleProducts : dcrSampleProductsList) {
                    SampleProducts sampleProduct = new SampleProducts();
                    sampleProduct.setProduct_Name(sampleProducts.getProduct_Name());
                    sampleProduct.setProduct_Code(sampleProducts.getProduct_Code());
                    sampleProduct.setProduct_Id(sampleProducts.getProduct_Id());
                    sampleProduct.setQuantity_Provided(sampleProducts.getQuantity_Provided());
                    sampleProduct.setProduct_Type_Name(sampleProducts.getProduct_Type_Name());
                    sampleProduct.setMin_Count(sampleProducts.getMin_Count());
                    sampleProduct.setMax_Count(sampleProducts.getMax_Count());
                    sampleProduct.setFlag(true);
                    sampleProduct.setCurrent_Stock(sampleProducts.getCurrent_Stock());
                    sampleslist.add(sampleProduct);
                }
                Log.d("SampleListSize Intent", ""+sampleslist.size());
                PreferenceUtils.setSelectedSamplesList(mContext, sampleslist);
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(intent, CHEMIST_SAMPLES_DETAILS);
            }
        });
        ((SampleDetails) holder).samples_details_cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dcrSampleProductsList.size() == 1)
                    return;
                if (!samplesExpandFlag) {
                    samplesExpandLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    samplesExpandLl.setOrientation(LinearLayout.VERTICAL);
                    int samplePosition = 0;
                    TextView[] expandableWorkType = new TextView[dcrSampleProductsList.size()];
                    for (DCRSampleProducts sampleList : dcrSampleProductsList) {
                        TextView sampleProductName = new TextView(mContext);
                        TextView sampleProductQty = new TextView(mContext);
                        sampleProductName.setText(sampleList.getProduct_Name());
                        sampleProductName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        sampleProductName.setTypeface(sampleProductName.getTypeface(), Typeface.BOLD);
                        sampleProductName.setPadding(0, 12, 0, 0);
                        sampleProductQty.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        sampleProductQty.setPadding(0, 10, 0, 0);
                        if (sampleList.getProducbatchlist() != null && sampleList.getProducbatchlist().size() > 0) {
                            StringBuilder batchInfo = new StringBuilder();
                            for (DCRSampleProducts sampleBatch : sampleList.getProducbatchlist()) {
                                batchInfo.append(sampleBatch.getBatch_Number() + " | " + sampleBatch.getQuantity_Provided() + " units | " + sampleList.getProduct_Type_Name() + "\n");
                            }
                            sampleProductQty.setText(batchInfo);
                        } else
                            sampleProductQty.setText(sampleList.getQuantity_Provided() + " units | " + sampleList.getProduct_Type_Name());
                        samplesExpandLl.addView(sampleProductName);
                        expandableWorkType[samplePosition] = sampleProductName;
                        samplesExpandLl.addView(sampleProductQty);
                        expandableWorkType[samplePosition] = sampleProductQty;
                        samplePosition++;
                    }
                    ((SampleDetails) holder).samples_details_ll.addView(samplesExpandLl);
                    ((SampleDetails) holder).more_samples.setVisibility(View.GONE);
                    ((SampleDetails) holder).samples_first_ll.setVisibility(View.GONE);
                    ((SampleDetails) holder).expand_samples.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    samplesExpandFlag = true;
                } else {
                    ((SampleDetails) holder).more_samples.setVisibility(View.VISIBLE);
                    ((SampleDetails) holder).samples_first_ll.setVisibility(View.VISIBLE);
                    ((SampleDetails) holder).expand_samples.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    samplesExpandLl.removeAllViews();
                    ((SampleDetails) holder).samples_details_ll.removeView(samplesExpandLl);
                    samplesExpandFlag = false;
                }
            }
        });
        ((SampleDetails) holder).sample_details_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Sets the titles from the privilege caption. A caption of "Hospital" gives "Hospital Visit
     * Details" and "Update details of Hospital visits.". It then either fills the visit card from
     * stored data or shows the empty header with skip and add.
     */
    private void onBindHospitalDetails(final RecyclerView.ViewHolder holder, final int position) {
        ((HospitalVisitDetails) holder).btn_skipChemistVisitDetails.setEnabled(true);
        ((HospitalVisitDetails) holder).chemistVistDetailsTextView.setText(hospitalCaption + " Visit Details");
        ((HospitalVisitDetails) holder).chemistVisitTextCardView.setText(hospitalCaption + " Visit Details");
        ((HospitalVisitDetails) holder).chemistVisitDetailsSubHeader.setText("Update details of " + hospitalCaption + " visits.");
        // Loads synchronously with the constructor dcrId and the preference visit id. Only element
        // 0 of the result is displayed.
        hospitalDetailsList = dcrChemistsVisitRepository.getHospitalDetailsWith(dcrId, PreferenceUtils.getDCRHospitalDayVisitId(mContext));
        if (hospitalDetailsList != null && hospitalDetailsList.size() > 0) {
            final HospitalModel chemistVisitObject = hospitalDetailsList.get(0);
            ((HospitalVisitDetails) holder).chemistVisitCard.setVisibility(View.VISIBLE);
            ((HospitalVisitDetails) holder).chemistVisitHeader.setVisibility(View.GONE);
            ((HospitalVisitDetails) holder).chemistVisitCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int viewHeight = ((HospitalVisitDetails) holder).chemistVisitCard.getHeight();
                    if (((HospitalVisitDetails) holder).chemistVisitCard.getVisibility() == View.VISIBLE) {
                        AppUtil.setHeightIfChanged(((HospitalVisitDetails) holder).chemistDivider, viewHeight);
                    }
                }
            });
            // The display rule is chosen in order. If HOURLY_REPORT_ENABLED and
            // APP_GEO_LOCATION_MANDATORY are both "YES", ignoring case, the hourly rule wins.
            // Otherwise the visit mode privilege picks AM_PM, VISIT_TIME or visit_time_mandatory.
            // Any other value leaves visitTime untouched.
            String visitModePrivilegeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name());
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Time())) {
                    ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time());
                    if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Mode())) {
                        // A time that already contains AM, PM, am or pm is shown as is, so "10:30
                        // AM" stays "10:30 AM". "10:30" with mode "PM" becomes "10:30 PM". With no
                        // mode, "10:30" becomes "10:30 am".
                        if (chemistVisitObject.getVisit_Time().contains("AM") || chemistVisitObject.getVisit_Time().contains("PM") ||
                                chemistVisitObject.getVisit_Time().contains("am") || chemistVisitObject.getVisit_Time().contains("pm")) {
                            ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time());
                        } else {
                            ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time() + " " + chemistVisitObject.getVisit_Mode());
                        }
                    } else {
                        ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time() + " am");
                        // The default " am", with a leading space, is written into the model
                        // object. That object is the same element 0 that the modify button sends,
                        // so the editor receives the defaulted mode.
                        chemistVisitObject.setVisit_Mode(" am");
                    }

                } else {
                    // In the hourly rule, when there is no time, the mode alone is shown, or
                    // not_available_text when the mode is also empty.
                    if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Mode())) {
                        ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Mode());
                    } else {
                        ((HospitalVisitDetails) holder).visitTime.setText(R.string.not_available_text);
                    }
                }
            } else if ("AM_PM".equalsIgnoreCase(visitModePrivilegeValue)) {
                if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Mode())) {
                    ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Mode());
                } else {
                    ((HospitalVisitDetails) holder).visitTime.setText("NA");
                }


            } else if ("VISIT_TIME".equalsIgnoreCase(visitModePrivilegeValue)) {
                if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Time())) {
                    ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time());
                    if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Mode())) {
                        ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time() + " " + chemistVisitObject.getVisit_Mode());
                    } else {
                        ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time() + " AM");
                        chemistVisitObject.setVisit_Mode(" AM");
                    }
                } else {
                    ((HospitalVisitDetails) holder).visitTime.setText(R.string.not_available_text);
                }
            } else if ("visit_time_mandatory".equalsIgnoreCase(visitModePrivilegeValue)) {
                if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Time())) {
                    ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time());
                    if (!TextUtils.isEmpty(chemistVisitObject.getVisit_Mode())) {
                        ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time() + " " + chemistVisitObject.getVisit_Mode());
                    } else {
                        ((HospitalVisitDetails) holder).visitTime.setText(chemistVisitObject.getVisit_Time() + " AM");
                        chemistVisitObject.setVisit_Mode(" AM");
                    }
                } else {
                    ((HospitalVisitDetails) holder).visitTime.setText(R.string.not_available_text);
                }
            }
            // Null or empty remarks show not_available_text.
            if (chemistVisitObject.getRemarks() != null && !TextUtils.isEmpty(chemistVisitObject.getRemarks())) {
                ((HospitalVisitDetails) holder).remarks.setText(chemistVisitObject.getRemarks());
            } else {
                ((HospitalVisitDetails) holder).remarks.setText(R.string.not_available_text);
            }
            ((HospitalVisitDetails) holder).chemistVisitCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!chemistVisitFlag) {
                        ((HospitalVisitDetails) holder).chemist_visit_details.setVisibility(View.VISIBLE);
                        ((HospitalVisitDetails) holder).more_chemist_visits.setVisibility(View.GONE);
                        ((HospitalVisitDetails) holder).chemistvisitExpandImage.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                        chemistVisitFlag = true;
                    } else {
                        ((HospitalVisitDetails) holder).chemist_visit_details.setVisibility(View.GONE);
                        ((HospitalVisitDetails) holder).more_chemist_visits.setVisibility(View.VISIBLE);
                        ((HospitalVisitDetails) holder).chemistvisitExpandImage.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                        chemistVisitFlag = false;
                    }
                }
            });
            ((HospitalVisitDetails) holder).chemist_visit_modify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HospitalVisitDetailsActivity.class);
                    intent.putExtra("Chemist_Visit_Object", hospitalDetailsList.get(0));
                    intent.putExtra("Is_From_Field_Hospital_Visit_Modify", true);
                    mContext.startActivityForResult(intent, HOSPITAL_VISIT_DETAILS);
                }
            });
        } else {
            ((HospitalVisitDetails) holder).chemistVisitCard.setVisibility(View.GONE);
            ((HospitalVisitDetails) holder).chemistVisitHeader.setVisibility(View.VISIBLE);
            ((HospitalVisitDetails) holder).btn_skipChemistVisitDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HospitalVisitDetails) holder).btn_skipChemistVisitDetails.setEnabled(false);

                    mContext.skipHospitalVisitDetails(position);
                    ((HospitalVisitDetails) holder).btn_skipChemistVisitDetails.setEnabled(true);

                }
            });
            ((HospitalVisitDetails) holder).chemistday_visit_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HospitalVisitDetailsActivity.class);
                    intent.putExtra("Is_From_Field_Hospital_Visit", true);
                    mContext.startActivityForResult(intent, HOSPITAL_VISIT_DETAILS);
                }
            });
        }
    }

    /**
     * Registers the callback before fetchDCRAccompanistByDcrId, keyed only by the preference DCR
     * id. A non-empty result replaces chemistAccompanistList and rebuilds the rows. An empty or
     * null result changes nothing, and a failure only logs.
     */
    private void onBindDCRAccompanistDetails(final RecyclerView.ViewHolder accompanistFlag, final int position) {
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanist) {
                Log.d("testing=====", "show===" + (doctorAccompanist != null ? doctorAccompanist.size() : 0));
                if (doctorAccompanist != null && doctorAccompanist.size() > 0) {
                    chemistAccompanistList = new ArrayList<>(doctorAccompanist);
                    bindChemistAccompanists(accompanistFlag, position, true);
                }
            }

            @Override
            public void getDoctorAccompanistFailureCB(String Success) {
                Log.d("Failure...", "");

            }
        });

        dcrDoctorAccompanistRepository.fetchDCRAccompanistByDcrId(PreferenceUtils.getDCRId(mContext));

    }

    /**
     * Same flow as the DCR-level loader, but it queries accompanists stored for this visit, using
     * the constructor dcrId and the preference visit id. A failure is ignored.
     */
    private void onBindChemistDayAccompanist(final RecyclerView.ViewHolder holder, final int position) {
        dcrChemistDayAccompanistRepository.setDoctorAccompanistCB(new DCRHospitalDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanist) {
                if (doctorAccompanist != null && doctorAccompanist.size() > 0) {
                    chemistAccompanistList = new ArrayList<>(doctorAccompanist);
                    bindChemistAccompanists(holder, position, false);
                }
            }

            @Override
            public void getDoctorAccompanistFailureCB(String Success) {

            }
        });
        dcrChemistDayAccompanistRepository.getChemistDayAccompanistWithVisitId(dcrId, PreferenceUtils.getDCRHospitalDayVisitId(mContext));
    }

    /**
     * Clears the row container, then inflates one row per accompanist in list order. Each row gets
     * a yes/no radio pair for the accompanied-call value. Because the container is emptied first,
     * rebinding does not duplicate rows.
     */
    private void bindChemistAccompanists(final RecyclerView.ViewHolder holder, final int position, boolean accompanistFlag) {
        Log.d("testing", "remove while show");
        if (chemistAccompanistList != null && chemistAccompanistList.size() > 0) {
            ((AccompanistDetails) holder).accompanistDetailsLl.setVisibility(View.VISIBLE);
            ((AccompanistDetails) holder).accompanistCard.setVisibility(View.VISIBLE);
            ((AccompanistDetails) holder).accompanist_header.setVisibility(View.GONE);
            ((AccompanistDetails) holder).accompanistDetailsLl.removeAllViews();
            int count = 0;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (final DCRDoctorAccompanist dcrAccompanistObj : chemistAccompanistList) {
                count++;
                View dynamicLayout = inflater.inflate(R.layout.dcr_doctor_visit_accompanist_list_items, null);
                CustomFontTextView accompanistName = (CustomFontTextView) dynamicLayout.findViewById(R.id.accompanistName);
                CustomFontTextView accompanistDetail = (CustomFontTextView) dynamicLayout.findViewById(R.id.accompanistDetail);
                CustomFontTextView accompanistcallcaption = (CustomFontTextView) dynamicLayout.findViewById(R.id.independentcall);
                View accompanistcallparentview = dynamicLayout.findViewById(R.id.accompanistcallparentview);
                View view = dynamicLayout.findViewById(R.id.divider);
                final RadioButton yes = (RadioButton) dynamicLayout.findViewById(R.id.yes);
                final RadioButton no = (RadioButton) dynamicLayout.findViewById(R.id.no);
                // With a visit id above -1, the radios mirror the stored value: 1 checks yes, 0
                // checks no, and any other value leaves both unchecked.
                if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > -1) {
                    if (dcrAccompanistObj.getAccompainedCall() == 1) {
                        yes.setChecked(true);
                        no.setChecked(false);
                    } else if (dcrAccompanistObj.getAccompainedCall() == 0) {
                        yes.setChecked(false);
                        no.setChecked(true);
                    } else {
                        yes.setChecked(false);
                        no.setChecked(false);
                    }
                } else {
                    // Otherwise the privilege decides. "No", ignoring case, checks yes and stores
                    // 1. Any other value leaves both unchecked and stores 99 on the model.
                    String accompanistValueFromPrivillage = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_HOSPITAL_VISITS.name());
                    if (accompanistValueFromPrivillage.equalsIgnoreCase("No")) {
                        yes.setChecked(true);
                        no.setChecked(false);
                        dcrAccompanistObj.setAccompainedCall(1);
                    } else {
                        yes.setChecked(false);
                        no.setChecked(false);
                        dcrAccompanistObj.setAccompainedCall(99);
                    }
                }
                if (dcrAccompanistObj.getEmployeeName() != null) {
                    accompanistName.setText(dcrAccompanistObj.getEmployeeName().trim());
                }

                // The detail line appears only when the user name, type name and region name are
                // all non-null, for example "u1 | Manager | North".
                if (dcrAccompanistObj.getAcc_user_Type_Name() != null && dcrAccompanistObj.getAcc_User_Name() != null && dcrAccompanistObj.getAccompanistRegionName() != null) {
                    accompanistDetail.setText(dcrAccompanistObj.getAcc_User_Name() + " | " + dcrAccompanistObj.getAcc_user_Type_Name() + " | " + dcrAccompanistObj.getAccompanistRegionName());
                }

                // Runs after the radio setup above, so an accompanist flagged for chemists only
                // always shows "no", with both radios disabled, whatever was stored.
                if (dcrAccompanistObj.getIs_Only_For_Chemist() == 1) {
                    yes.setChecked(false);
                    no.setChecked(true);
                    yes.setEnabled(false);
                    no.setEnabled(false);
                } else {
                    accompanistcallparentview.setVisibility(View.VISIBLE);
                    // The time caption shows "start - end", for example "09:00 - 12:00", only when
                    // both times are non-empty. Otherwise it shows not_available_text.
                    if (!TextUtils.isEmpty(dcrAccompanistObj.getAcc_Start_Time()) && !TextUtils.isEmpty(dcrAccompanistObj.getAcc_End_Time())) {
                        accompanistcallcaption.setVisibility(View.VISIBLE);
                        accompanistcallcaption.setText(dcrAccompanistObj.getAcc_Start_Time() + " - " + dcrAccompanistObj.getAcc_End_Time());
                    } else
                        accompanistcallcaption.setText(R.string.not_available_text);
                }
                // Yes marks the DCR unapproved, stores 1 on the model and unchecks no. With a
                // visit id above -1, it also saves 1 for this accompanist's user code and clears
                // the work time recorded for the accompanist's region code.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(mContext));
                        dcrAccompanistObj.setAccompainedCall(1);
                        no.setChecked(false);
                        if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > -1) {
                            dcrChemistDayAccompanistRepository.updateDCRChemistAccompanistWithDCRIDVisitID(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext), dcrAccompanistObj.getAcc_User_Code(), 1);
                            dcrChemistDayAccompanistRepository.clearAccompanistWorkTime(PreferenceUtils.getDCRId(mContext), dcrAccompanistObj.getAcc_Region_Code());
                        }
                    }
                });
                // No stores 0 and unchecks yes. Marking the DCR unapproved, saving 0 and clearing
                // the region work time happen only when the visit id is above -1.
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dcrAccompanistObj.setAccompainedCall(0);
                        yes.setChecked(false);
                        if (PreferenceUtils.getDCRHospitalDayVisitId(mContext) > -1) {
                            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(mContext));
                            dcrChemistDayAccompanistRepository.updateDCRChemistAccompanistWithDCRIDVisitID(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext), dcrAccompanistObj.getAcc_User_Code(), 0);
                            dcrChemistDayAccompanistRepository.clearAccompanistWorkTime(PreferenceUtils.getDCRId(mContext), dcrAccompanistObj.getAcc_Region_Code());
                        }

                    }
                });

                // count is 1-based, so the last row hides its divider. With three accompanists,
                // rows 1 and 2 show it and row 3 does not.
                if (count == chemistAccompanistList.size()) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                ((AccompanistDetails) holder).accompanistCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int viewHeight = ((AccompanistDetails) holder).accompanistCard.getHeight();
                        if (((AccompanistDetails) holder).accompanistCard.getVisibility() == View.VISIBLE) {
                            AppUtil.setHeightIfChanged(((AccompanistDetails) holder).accompanistDivider, viewHeight);
                        }
                    }
                });
                ((AccompanistDetails) holder).accompanistDetailsLl.addView(dynamicLayout);
            }
        } else {
            ((AccompanistDetails) holder).accompanist_header.setVisibility(View.VISIBLE);
            ((AccompanistDetails) holder).accompanistButtonLl.setVisibility(View.GONE);
            ((AccompanistDetails) holder).accompanistCard.setVisibility(View.GONE);

        }
    }

    /**
     * Registers the order-header callback, then queries by preference DCR id, visit id and the
     * literal "H". The first order fills the summary card. The click listeners read
     * orderHeadersList, which the callback replaces, at click time.
     */
    private void onBindPOBDetails(final RecyclerView.ViewHolder holder, final int position) {
        OrderRepository visitWithOrderRepository = new OrderRepository(mContext);
        visitWithOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> result) {
                if (result != null && result.size() > 0) {
                    orderHeadersList = new ArrayList<>(result);
                    if (orderHeadersList != null && orderHeadersList.size() > 0) {
                        ((POBDetails) holder).pob_samples_header.setVisibility(View.GONE);

                        ((POBDetails) holder).pobCardView.setVisibility(View.VISIBLE);
                        if (orderHeadersList.get(0).getStockiest_Name() != null) {
                            ((POBDetails) holder).pob_samples_name.setText(orderHeadersList.get(0).getStockiest_Name());
                        } else
                            ((POBDetails) holder).pob_samples_name.setText("NA");
                        if (orderHeadersList.get(0).getOrderdetails() != null && orderHeadersList.get(0).getOrderdetails().size() > 0) {
                            double totalAmount = 0.0;
                            for (OrderDetails odd : orderHeadersList.get(0).getOrderdetails()) {
                                double productAmount = 0.0;
                                productAmount = (odd.getProduct_Unit_Rate() * odd.getProduct_Qty());
                                totalAmount = productAmount + totalAmount;
                            }
                            if (orderHeadersList.get(0).getOrderdetails() != null && orderHeadersList.get(0).getOrderdetails().size() > 0) {
                                ((POBDetails) holder).pob_samples_quantity.setText("Total Amount: " + String.valueOf(totalAmount) + "| No of products" + ": " + String.valueOf(orderHeadersList.get(0).getOrderdetails().size()));
                            } else
                                ((POBDetails) holder).pob_samples_quantity.setText("POB" + ": " + "NA" + "|" + "No of products" + ": " + "NA");
                        }
                        // With exactly one order, the "more" text and expand icon are hidden, and
                        // the expand click returns early for the same case.
                        if (orderHeadersList.size() == 1) {
                            ((POBDetails) holder).pob_more_samples.setVisibility(View.GONE);
                            ((POBDetails) holder).pobExpand.setVisibility(View.GONE);
                        }
                        ((POBDetails) holder).pobCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                int viewHeight = ((POBDetails) holder).pobCardView.getHeight();
                                if (((POBDetails) holder).pobCardView.getVisibility() == View.VISIBLE) {
                                    AppUtil.setHeightIfChanged(((POBDetails) holder).pobDivider, viewHeight);
                                }
                            }
                        });

                    } else {
                        ((POBDetails) holder).pob_samples_header.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An empty or null result resets the list and shows the empty header. A
                    // failure is ignored.
                    orderHeadersList = new ArrayList<>();
                    ((POBDetails) holder).pob_samples_header.setVisibility(View.VISIBLE);
                    ((POBDetails) holder).pobCardView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetOrderHeadersFailure(String result) {
            }
        });

        visitWithOrderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext), "H");

        ((POBDetails) holder).pob_sample_details_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header and card add buttons both open POBActivity on request code 3, the POB
                // step's component id. Modify opens POBModifyActivity on the same code.
                Intent pobIntent = new Intent(mContext, POBActivity.class);
                pobIntent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(pobIntent, 3);
            }
        });
        ((POBDetails) holder).pob_samples_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pobIntent = new Intent(mContext, POBActivity.class);
                pobIntent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(pobIntent, 3);
            }
        });
        ((POBDetails) holder).pob_sample_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Poadintent = new Intent(mContext, POBModifyActivity.class);
                Poadintent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(Poadintent, 3);
            }
        });
        ((POBDetails) holder).morepoddetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderHeadersList.size() == 1)
                    return;
                if (!pobExpandFlag) {
                    pobExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    pobExpandLI.setOrientation(LinearLayout.VERTICAL);
                    int accompanistPosition = 0;
                    TextView[] expandablePobNameLi = new TextView[orderHeadersList.size()];
                    for (OrderHeader customerList : orderHeadersList) {
                        TextView customerName = new TextView(mContext);
                        if (customerList.getStockiest_Name() != null) {
                            customerName.setText(customerList.getStockiest_Name());
                        } else
                            customerName.setText("NA");
                        customerName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        customerName.setPadding(0, 12, 0, 0);
                        pobExpandLI.addView(customerName);
                        expandablePobNameLi[accompanistPosition] = customerName;
                        TextView customerAmount = new TextView(mContext);
                        if (customerList.getOrderdetails() != null && customerList.getOrderdetails().size() > 0) {
                            double totalAmount = 0.0;
                            for (OrderDetails odd : customerList.getOrderdetails()) {
                                double productAmount = 0.0;
                                productAmount = (odd.getProduct_Unit_Rate() * odd.getProduct_Qty());
                                totalAmount = productAmount + totalAmount;
                            }
                            customerAmount.setText("Total Amount: " + String.valueOf(totalAmount) + " | No of products" + ": " + String.valueOf(customerList.getOrderdetails().size()));
                        } else
                            customerAmount.setText("POB" + ": " + "NA" + "|" + "No of products" + ": " + "NA");
                        customerAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        customerAmount.setPadding(0, 10, 0, 0);
                        pobExpandLI.addView(customerAmount);
                        expandablePobNameLi[accompanistPosition] = customerAmount;
                        accompanistPosition++;
                    }
                    ((POBDetails) holder).pobDetailsLI.addView(pobExpandLI);
                    ((POBDetails) holder).pob_more_samples.setVisibility(View.GONE);
                    ((POBDetails) holder).pob_samples_first_ll.setVisibility(View.GONE);
                    ((POBDetails) holder).pobExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    pobExpandFlag = true;
                } else {
                    ((POBDetails) holder).pob_more_samples.setVisibility(View.VISIBLE);
                    ((POBDetails) holder).pob_samples_first_ll.setVisibility(View.VISIBLE);
                    ((POBDetails) holder).pobExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    pobExpandLI.removeAllViews();
                    ((POBDetails) holder).pobDetailsLI.removeView(pobExpandLI);
                    pobExpandFlag = false;
                }
            }
        });
        ((POBDetails) holder).pob_sample_details_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBindNextItemOptions(position);
            }
        });
    }

    /**
     * Registers the detailed-product callback, then queries by preference DCR id and visit id. A
     * non-empty result replaces dayDetailedProductList, which the card's expand handler reads at
     * click time, and shows the first product name.
     */
    private void onBindDetailedProducts(final RecyclerView.ViewHolder holder, final int position) {
        DCRHospitalDetailedProductRepository visitWithDetailedProductRepository = new DCRHospitalDetailedProductRepository(mContext);
        visitWithDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> result) {
                if (result != null && result.size() > 0) {
                    dayDetailedProductList = new ArrayList<>(result);
                    ((DetailedProductsChemist) holder).productHeader.setVisibility(View.GONE);
                    ((DetailedProductsChemist) holder).productCardView.setVisibility(View.VISIBLE);
                    String productName = dayDetailedProductList.get(0).getSales_Product_Name();
                    ((DetailedProductsChemist) holder).detailedproduct_name.setText(productName);
                    // One product hides the "more" text and expand icon, and more than one shows
                    // them.
                    if (dayDetailedProductList.size() == 1) {
                        ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.GONE);
                        ((DetailedProductsChemist) holder).expand_detailedproduct.setVisibility(View.GONE);
                    } else {
                        ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.VISIBLE);
                        ((DetailedProductsChemist) holder).expand_detailedproduct.setVisibility(View.VISIBLE);
                    }
                    ((DetailedProductsChemist) holder).productCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int viewHeight = ((DetailedProductsChemist) holder).productCardView.getHeight();
                            if (((DetailedProductsChemist) holder).productCardView.getVisibility() == View.VISIBLE) {
                                AppUtil.setHeightIfChanged(((DetailedProductsChemist) holder).product_line, viewHeight);
                            }
                        }
                    });
                } else {
                    ((DetailedProductsChemist) holder).productHeader.setVisibility(View.VISIBLE);
                    ((DetailedProductsChemist) holder).productCardView.setVisibility(View.GONE);
                }
            }


            @Override
            public void GetDCRChemistDayDetailedProductFailure(String result) {
            }
        });

        visitWithDetailedProductRepository.getDetailedProductListDCRIdANDVisitIdFromDB(PreferenceUtils.getDCRId(mContext), PreferenceUtils.getDCRHospitalDayVisitId(mContext));

        ((DetailedProductsChemist) holder).productAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddProductsActivity.class);
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                mContext.startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
            }
        });

        ((DetailedProductsChemist) holder).detailed_cv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddProductsActivity.class);
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                intent.putExtra("isAddMore", true);
                ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.VISIBLE);
                detailedExpandLI.removeAllViews();
                ((DetailedProductsChemist) holder).detailed_details_ll.removeView(detailedExpandLI);
                detailedProductExpandFlag = false;
                mContext.startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
            }
        });
        ((DetailedProductsChemist) holder).detailed_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddProductsActivity.class);
                intent.putExtra("Is_From_Field_Hospital_Visit", true);
                intent.putExtra("isModify", true);
                ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.VISIBLE);
                detailedExpandLI.removeAllViews();
                ((DetailedProductsChemist) holder).detailed_details_ll.removeView(detailedExpandLI);
                detailedProductExpandFlag = false;
                mContext.startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
            }
        });
        ((DetailedProductsChemist) holder).productCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayDetailedProductList.size() == 1)
                    return;
                if (!detailedProductExpandFlag) {
                    detailedExpandLI.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    detailedExpandLI.setOrientation(LinearLayout.VERTICAL);
                    int productPosition = 0;
                    TextView[] expandableProduct = new TextView[dayDetailedProductList.size()];
                    for (DCRChemistDayDetailedProduct detailedProductList : dayDetailedProductList) {
                        TextView detailedProduct = new TextView(mContext);
                        detailedProduct.setText(detailedProductList.getSales_Product_Name());
                        detailedProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        detailedProduct.setPadding(0, 12, 0, 0);
                        detailedExpandLI.addView(detailedProduct);
                        expandableProduct[productPosition] = detailedProduct;
                        productPosition++;
                    }
                    ((DetailedProductsChemist) holder).detailed_details_ll.addView(detailedExpandLI);
                    ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.GONE);
                    ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.GONE);
                    ((DetailedProductsChemist) holder).expand_detailedproduct.setImageResource(R.mipmap.ic_expand_less_black_24dp);
                    detailedProductExpandFlag = true;

                } else {
                    ((DetailedProductsChemist) holder).more_detailed.setVisibility(View.VISIBLE);
                    ((DetailedProductsChemist) holder).detailed_first_ll.setVisibility(View.VISIBLE);
                    ((DetailedProductsChemist) holder).expand_detailedproduct.setImageResource(R.mipmap.ic_expand_more_black_24dp);
                    detailedExpandLI.removeAllViews();
                    ((DetailedProductsChemist) holder).detailed_details_ll.removeView(detailedExpandLI);
                    detailedProductExpandFlag = false;
                }

            }
        });
        ((DetailedProductsChemist) holder).productSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.onBindNextItemOptions(position);
            }
        });

    }

    /**
     * The component id is the view type, which makes onCreateViewHolder pick the holder that
     * onBindViewHolder later casts to.
     */
    @Override
    public int getItemViewType(int position) {
        return mHospitalDisplayOrderList.get(position).getComponent_Id();
    }

    /**
     * Each entry in the display-order list is one step row.
     */
    @Override
    public int getItemCount() {
        return mHospitalDisplayOrderList.size();
    }

    /**
     * Accompanist holder: accompanistDetailsLl receives the inflated accompanist rows, and
     * accompanistDivider is the line sized to the card's height.
     */
    private class AccompanistDetails extends RecyclerView.ViewHolder {
        CardView accompanistCard;
        View accompanistDivider;
        LinearLayout accompanistButtonLl;
        LinearLayout accompanistDetailsLl;
        TextView acccompanist_details_tv;
        LinearLayout accompanist_header;

        public AccompanistDetails(View itemView) {
            super(itemView);
            accompanistCard = (CardView) itemView.findViewById(R.id.accompanist_details_cv);
            accompanistDivider = itemView.findViewById(R.id.accompanist_details_line);
            accompanistButtonLl = (LinearLayout) itemView.findViewById(R.id.accompanist_button_ll);
            accompanistDetailsLl = (LinearLayout) itemView.findViewById(R.id.accompaist_details_ll);
            acccompanist_details_tv = (TextView) itemView.findViewById(R.id.acccompanist_details_tv);
            accompanist_header = (LinearLayout) itemView.findViewById(R.id.accompanist_header);

        }
    }

    /**
     * The contact holder looks up pob_-prefixed ids, so it relies on hospital_contact_item
     * defining the same ids as the POB layout.
     */
    private class ContactDetails extends RecyclerView.ViewHolder {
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
        TextView contact_samples_name;
        TextView contact_samples_quantity;
        TextView contact_more_samples;
        Button contact_samples_cv_add;
        Button contact_sample_modify;
        LinearLayout morecontactdetails;
        LinearLayout contact_samples_first_ll;

        public ContactDetails(View itemView) {
            super(itemView);
            contactCardView = (CardView) itemView.findViewById(R.id.pob_samples_details_cv);
            contactDetailsLI = (LinearLayout) itemView.findViewById(R.id.pob_samples_details_ll);
            contact_samples_header = (LinearLayout) itemView.findViewById(R.id.pob_samples_header);
            contactExpand = (ImageView) itemView.findViewById(R.id.pob_expand_samples);
            txtcontactAmount = (TextView) itemView.findViewById(R.id.tv_pob_amount);
            contactAmount = (TextView) itemView.findViewById(R.id.pob_amount);
            contactDivider = itemView.findViewById(R.id.pob_samples_line);
            contact_order_tv = (TextView) itemView.findViewById(R.id.pob_samples_tv);
            contact_samples_action_buttons = (LinearLayout) itemView.findViewById(R.id.pob_samples_action_buttons);
            contact_sample_details_skip = (Button) itemView.findViewById(R.id.pob_sample_details_skip);
            contact_sample_details_add = (Button) itemView.findViewById(R.id.pob_sample_details_add);
            contact_samples_name = (TextView) itemView.findViewById(R.id.pob_samples_name);
            contact_samples_quantity = (TextView) itemView.findViewById(R.id.pob_samples_quantity);
            contact_more_samples = (TextView) itemView.findViewById(R.id.pob_more_samples);
            contact_samples_cv_add = (Button) itemView.findViewById(R.id.pob_samples_cv_add);
            contact_sample_modify = (Button) itemView.findViewById(R.id.pob_sample_modify);
            // The id morepoddetails is the tappable area that toggles the full contact list.
            morecontactdetails = (LinearLayout) itemView.findViewById(R.id.morepoddetails);
            contact_samples_first_ll = (LinearLayout) itemView.findViewById(R.id.pob_samples_first_ll);

        }
    }

    /**
     * POB holder: pobCardView is the summary card, pobDetailsLI receives the expanded order list,
     * and morepoddetails is the tap target for expanding.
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
        TextView pob_samples_name;
        TextView pob_samples_quantity;
        TextView pob_more_samples;
        Button pob_samples_cv_add;
        Button pob_sample_modify;
        LinearLayout morepoddetails;
        LinearLayout pob_samples_first_ll;


        public POBDetails(View itemView) {
            super(itemView);

            pobCardView = (CardView) itemView.findViewById(R.id.pob_samples_details_cv);
            pobDetailsLI = (LinearLayout) itemView.findViewById(R.id.pob_samples_details_ll);
            pob_samples_header = (LinearLayout) itemView.findViewById(R.id.pob_samples_header);
            pobExpand = (ImageView) itemView.findViewById(R.id.pob_expand_samples);
            txtPOBAmount = (TextView) itemView.findViewById(R.id.tv_pob_amount);
            pobAmount = (TextView) itemView.findViewById(R.id.pob_amount);
            pobDivider = itemView.findViewById(R.id.pob_samples_line);
            pob_order_tv = (TextView) itemView.findViewById(R.id.pob_samples_tv);
            pob_samples_action_buttons = (LinearLayout) itemView.findViewById(R.id.pob_samples_action_buttons);
            pob_sample_details_skip = (Button) itemView.findViewById(R.id.pob_sample_details_skip);
            pob_sample_details_add = (Button) itemView.findViewById(R.id.pob_sample_details_add);
            pob_samples_name = (TextView) itemView.findViewById(R.id.pob_samples_name);
            pob_samples_quantity = (TextView) itemView.findViewById(R.id.pob_samples_quantity);
            pob_more_samples = (TextView) itemView.findViewById(R.id.pob_more_samples);
            pob_samples_cv_add = (Button) itemView.findViewById(R.id.pob_samples_cv_add);
            pob_sample_modify = (Button) itemView.findViewById(R.id.pob_sample_modify);
            morepoddetails = (LinearLayout) itemView.findViewById(R.id.morepoddetails);
            pob_samples_first_ll = (LinearLayout) itemView.findViewById(R.id.pob_samples_first_ll);

        }
    }

    /**
     * Samples holder: samples_details_cv is both the summary card and the tap target that toggles
     * the expanded list in samples_details_ll.
     */
    private class SampleDetails extends RecyclerView.ViewHolder {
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
        TextView samples_name;
        TextView samples_quantity;
        TextView more_samples;
        TextView samples_tv;
        View samples_line;

        public SampleDetails(View itemView) {
            super(itemView);

            samples_header = (LinearLayout) itemView.findViewById(R.id.samples_header);
            samples_action_buttons = (LinearLayout) itemView.findViewById(R.id.samples_action_buttons);
            samples_details_cv = (CardView) itemView.findViewById(R.id.samples_details_cv);
            expand_samples = (ImageView) itemView.findViewById(R.id.expand_samples);
            sample_details_add = (Button) itemView.findViewById(R.id.sample_details_add);
            sample_details_skip = (Button) itemView.findViewById(R.id.sample_details_skip);
            samples_cv_add = (Button) itemView.findViewById(R.id.samples_cv_add);
            sample_modify = (Button) itemView.findViewById(R.id.sample_modify);
            samples_details_ll = (LinearLayout) itemView.findViewById(R.id.samples_details_ll);
            samples_first_ll = (LinearLayout) itemView.findViewById(R.id.samples_first_ll);
            samples_name = (TextView) itemView.findViewById(R.id.samples_name);
            samples_quantity = (TextView) itemView.findViewById(R.id.samples_quantity);
            more_samples = (TextView) itemView.findViewById(R.id.more_samples);
            samples_tv = (TextView) itemView.findViewById(R.id.samples_tv);
            samples_line = itemView.findViewById(R.id.samples_line);
        }
    }

    /**
     * Detailed products holder: productCardView toggles the product list in detailed_details_ll,
     * and product_line is the divider sized to the header or card.
     */
    private class DetailedProductsChemist extends RecyclerView.ViewHolder {
        LinearLayout productHeader;
        LinearLayout productActionButtons;
        CardView productCardView;
        Button productAdd;
        Button productSkip, detailed_cv_add, detailed_modify;
        TextView product_tv;
        View product_line;
        ImageView expand_detailedproduct;
        LinearLayout detailed_details_ll;
        LinearLayout detailed_first_ll;
        TextView detailedproduct_name, more_detailed;

        public DetailedProductsChemist(View itemView) {
            super(itemView);

            productHeader = (LinearLayout) itemView.findViewById(R.id.productHeader);
            productActionButtons = (LinearLayout) itemView.findViewById(R.id.productActionButtons);
            productCardView = (CardView) itemView.findViewById(R.id.productCardView);
            productAdd = (Button) itemView.findViewById(R.id.productAdd);
            productSkip = (Button) itemView.findViewById(R.id.productSkip);
            detailed_cv_add = (Button) itemView.findViewById(R.id.detailed_cv_add);
            detailed_modify = (Button) itemView.findViewById(R.id.detailed_modify);
            product_tv = (TextView) itemView.findViewById(R.id.product_tv);
            product_line = itemView.findViewById(R.id.product_line);
            expand_detailedproduct = (ImageView) itemView.findViewById(R.id.expand_detailedproduct);
            detailed_details_ll = (LinearLayout) itemView.findViewById(R.id.detailed_details_ll);
            detailed_first_ll = (LinearLayout) itemView.findViewById(R.id.detailed_first_ll);

            detailedproduct_name = (TextView) itemView.findViewById(R.id.detailedproduct_name);
            more_detailed = (TextView) itemView.findViewById(R.id.more_detailed);
        }
    }

    /**
     * Attachments holder: show_more_attachment_layout (id showMoreAttachments) toggles the list in
     * attachment_details_ll, and attachment_visits_add is the button governed by the attachment
     * limit.
     */
    private class AttachmentsDetails extends RecyclerView.ViewHolder {
        LinearLayout attachment_visit_header, attachment_action_buttons;
        CardView attachment_details_cv;
        ImageView attachment_expand;
        Button attachment_visits_add, attachment_visit_add_more, attachment_modify, attachment_visits_skip;
        LinearLayout attachment_details_ll, attachment_first_ll, show_more_attachment_layout;
        TextView attachment_name, attachment_details, more_attachment, attachment_tv;
        View attachment_line;

        public AttachmentsDetails(View itemView) {
            super(itemView);
            attachment_visit_header = (LinearLayout) itemView.findViewById(R.id.attachment_visit_header);
            attachment_action_buttons = (LinearLayout) itemView.findViewById(R.id.attachment_action_buttons);
            attachment_details_cv = (CardView) itemView.findViewById(R.id.attachment_details_cv);
            attachment_expand = (ImageView) itemView.findViewById(R.id.attachment_expand);
            attachment_visits_add = (Button) itemView.findViewById(R.id.attachment_visits_add);
            attachment_visit_add_more = (Button) itemView.findViewById(R.id.attachment_visit_add_more);
            attachment_modify = (Button) itemView.findViewById(R.id.attachment_modify);
            attachment_visits_skip = (Button) itemView.findViewById(R.id.attachment_visits_skip);
            attachment_details_ll = (LinearLayout) itemView.findViewById(R.id.attachment_details_ll);
            attachment_first_ll = (LinearLayout) itemView.findViewById(R.id.attachment_first_ll);
            show_more_attachment_layout = (LinearLayout) itemView.findViewById(R.id.showMoreAttachments);
            attachment_name = (TextView) itemView.findViewById(R.id.attachment_name);
            attachment_details = (TextView) itemView.findViewById(R.id.attachment_details);
            more_attachment = (TextView) itemView.findViewById(R.id.more_attachment);
            attachment_tv = (TextView) itemView.findViewById(R.id.attachment_tv);
            attachment_line = itemView.findViewById(R.id.attachment_line);
        }
    }

    /**
     * Follow-ups holder: show_more_followup_details (id showMoreFollowUpDetails) toggles the list
     * in followUp_details_ll, and followup_line is the divider.
     */
    private class FollowUpsDetails extends RecyclerView.ViewHolder {
        LinearLayout followUp_visit_header, followUp_action_buttons;
        CardView followUp_details_cv;
        ImageView followUp_expand;
        Button followUp_visits_add, followUp_visits_skip, followUp_more_add, followUp_modify;
        LinearLayout followUp_details_ll, followUp_first_ll, show_more_followup_details;
        TextView followUp_name, followUp_details, more_followUp, followUp_tv;
        View followup_line;

        public FollowUpsDetails(View itemView) {
            super(itemView);
            followUp_visit_header = (LinearLayout) itemView.findViewById(R.id.followUp_visit_header);
            followUp_action_buttons = (LinearLayout) itemView.findViewById(R.id.followUp_action_buttons);
            followUp_details_cv = (CardView) itemView.findViewById(R.id.followUp_details_cv);
            followUp_expand = (ImageView) itemView.findViewById(R.id.followUp_expand);
            followUp_visits_add = (Button) itemView.findViewById(R.id.followUp_visits_add);
            followUp_visits_skip = (Button) itemView.findViewById(R.id.followUp_visits_skip);
            followUp_more_add = (Button) itemView.findViewById(R.id.followUp_more_add);
            followUp_modify = (Button) itemView.findViewById(R.id.followUp_modify);
            followUp_details_ll = (LinearLayout) itemView.findViewById(R.id.followUp_details_ll);
            followUp_first_ll = (LinearLayout) itemView.findViewById(R.id.followUp_first_ll);
            show_more_followup_details = (LinearLayout) itemView.findViewById(R.id.showMoreFollowUpDetails);
            followUp_name = (TextView) itemView.findViewById(R.id.followUp_name);
            followUp_details = (TextView) itemView.findViewById(R.id.followUp_details);
            more_followUp = (TextView) itemView.findViewById(R.id.more_followUp);
            followUp_tv = (TextView) itemView.findViewById(R.id.followUp_tv);
            followup_line = itemView.findViewById(R.id.followup_line);
        }
    }

    /**
     * Visit details holder: chemistVisitCard (id chemistDay_details_cv) is the filled card,
     * chemistVisitHeader is the empty-state header, and btn_skipChemistVisitDetails (id
     * chemist_visit_skip) is the skip button that the visit mode privilege hides.
     */
    private class HospitalVisitDetails extends RecyclerView.ViewHolder {
        TextView chemistVisitDetailsSubHeader;
        TextView chemistVisitTextCardView;
        TextView chemistVistDetailsTextView;
        TextView visitTime;
        TextView visitMode;
        TextView remarks;
        CardView chemistVisitCard;
        LinearLayout chemistVisitHeader;
        View chemistDivider;
        ImageView chemistvisitExpandImage;
        LinearLayout chemist_visit_details;
        TextView more_chemist_visits;
        Button chemist_visit_modify;
        Button btn_skipChemistVisitDetails;
        Button chemistday_visit_add;

        public HospitalVisitDetails(View itemView) {
            super(itemView);
            chemistVisitDetailsSubHeader = (TextView) itemView.findViewById(R.id.chemistVisitDetailsSubHeader);
            chemistVisitTextCardView = (TextView) itemView.findViewById(R.id.chemistVisitTextCardView);
            chemistVistDetailsTextView = (TextView) itemView.findViewById(R.id.chemistVistDetailsTextView);
            visitTime = (TextView) itemView.findViewById(R.id.visit_time);
            visitMode = (TextView) itemView.findViewById(R.id.visit_mode);
            remarks = (TextView) itemView.findViewById(R.id.remarks);
            chemistVisitCard = (CardView) itemView.findViewById(R.id.chemistDay_details_cv);
            chemistVisitHeader = (LinearLayout) itemView.findViewById(R.id.chemist_visit_header);
            chemistDivider = itemView.findViewById(R.id.chemist_visit_line);
            chemistvisitExpandImage = (ImageView) itemView.findViewById(R.id.chemist_visit_expand);
            chemist_visit_details = (LinearLayout) itemView.findViewById(R.id.chemist_visit_details);
            more_chemist_visits = (TextView) itemView.findViewById(R.id.more_chemist_visits);
            chemist_visit_modify = (Button) itemView.findViewById(R.id.chemist_visit_modify);
            btn_skipChemistVisitDetails = (Button) itemView.findViewById(R.id.chemist_visit_skip);
            chemistday_visit_add = (Button) itemView.findViewById(R.id.chemistday_visit_add);
        }
    }
}
