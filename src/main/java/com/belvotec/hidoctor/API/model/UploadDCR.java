/*
 * Bundles many lists of records plus an int checksum into one mutable object, with a getter and
 * setter per field. Every list field except lstDoctorSignatureStaging starts as an empty
 * ArrayList, so a fresh instance yields empty collections rather than null. Each getter returns
 * the field's own list, so adding to the result changes this object, and each setter stores the
 * caller's reference without copying it. Several lists are public fields and the hospital lists
 * have package access, so code can also bypass the accessors. Two accessor pairs act on one field
 * each, so a write through either name is seen through both.
 */
package com.belvotec.hidoctor.API.model;

import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveMaster;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRRemainderVisit;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so the default constructor leaves each list as its field initializer
 * made it. Content arrives only through setters, through adding to lists returned by getters, or
 * through direct assignment of the non-private fields.
 */
public class UploadDCR
{
    /**
     * These eight fields are private and are reached only through the accessor pairs further down.
     * The pairs for lstDCRMasterStaging, lstDCRAccompanistModel and lstTravelledPlaces start at
     * getLstDCRMasterStaging.
     */
    private java.util.List<DCRHeader> lstDCRMasterStaging = new ArrayList<>();
    private java.util.List<DCRAccompanist> lstDCRAccompanistModel = new ArrayList<>();
    private java.util.List<DCRTravelledPlaces> lstTravelledPlaces = new ArrayList<>();
    private java.util.List<DCRDoctorVisit> lstDCRVisitStaging = new ArrayList<>();
    private java.util.List<DCRRCPADetails> lstRCPAStaging = new ArrayList<>();
    private java.util.List<DCRSampleProducts> lstSampleProductsStaging = new ArrayList<>();
    /**
     * lstDetailedStaging, lstDcrDetailingReport and lstDcrProductCallReport all hold
     * DCRDetailedProducts, but each is its own ArrayList. A record added to one does not appear in
     * the other two unless a setter makes two fields share one list.
     */
    private java.util.List<DCRDetailedProducts> lstDetailedStaging=new ArrayList<>();
    /**
     * The explicit type argument builds the same ArrayList that the diamond form on the
     * neighbouring fields builds.
     */
    private java.util.List<CompetitorProducts> lstCompetitorDetails = new ArrayList<CompetitorProducts>();
    /**
     * These public fields can be assigned directly as well as through their setters. Nothing here
     * replaces a null stored this way, so the matching getter would then return null.
     */
    public List<DCRDetailedProducts> lstDcrDetailingReport=new ArrayList<>();
    public List<DCRDetailedProducts> lstDcrProductCallReport=new ArrayList<>();
    /**
     * The reminder-call lists hold headers, samples, activities and attachments of different
     * types. Nothing in this class links a sample, activity or attachment to its header; any such
     * link lives in the record objects.
     */
    public List<DCRRemainderVisit> lstReminderCallHeader=new ArrayList<DCRRemainderVisit>();
    public List<DCRSampleProducts> lstReminderCallSamples=new ArrayList<DCRSampleProducts>();
    public List<DCRActivityModel> lstReminderCallActivity=new ArrayList<DCRActivityModel>();
    /**
     * Returns the field declared below this method; Java allows a method to use a field declared
     * later in the class.
     */
    public List<DCRDoctorVisitAttachment> getLstReminderCallAttachment() {
        return lstReminderCallAttachment;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setLstReminderCallAttachment(List<DCRDoctorVisitAttachment> lstReminderCallAttachment) {
        this.lstReminderCallAttachment = lstReminderCallAttachment;
    }

    public List<DCRDoctorVisitAttachment> lstReminderCallAttachment=new ArrayList<DCRDoctorVisitAttachment>();

    public List<DCRActivityModel> getLstReminderCallActivity() {
        return lstReminderCallActivity;
    }

    public void setLstReminderCallActivity(List<DCRActivityModel> lstReminderCallActivity) {
        this.lstReminderCallActivity = lstReminderCallActivity;
    }

    public List<DCRSampleProducts> getLstReminderCallSamples() {
        return lstReminderCallSamples;
    }

    public void setLstReminderCallSamples(List<DCRSampleProducts> lstReminderCallSamples) {
        this.lstReminderCallSamples = lstReminderCallSamples;
    }

    public List<DCRRemainderVisit> getLstReminderCallHeader() {
        return lstReminderCallHeader;
    }

    public void setLstReminderCallHeader(List<DCRRemainderVisit> lstReminderCallHeader) {
        this.lstReminderCallHeader = lstReminderCallHeader;
    }

    public List<DCRDetailedProducts> getLstDcrDetailingReport() {
        return lstDcrDetailingReport;
    }

    public void setLstDcrDetailingReport(List<DCRDetailedProducts> lstDcrDetailingReport) {
        this.lstDcrDetailingReport = lstDcrDetailingReport;
    }

    public List<DCRDetailedProducts> getLstDcrProductCallReport() {
        return lstDcrProductCallReport;
    }

    public void setLstDcrProductCallReport(List<DCRDetailedProducts> lstDcrProductCallReport) {
        this.lstDcrProductCallReport = lstDcrProductCallReport;
    }

    /**
     * Unlike the other list getters, this one returns null on a fresh instance, because its field
     * has no initializer.
     */
    public List<DCRDoctorVisitAttachment> getLstDoctorSignatureStaging() {
        return lstDoctorSignatureStaging;
    }

    public void setLstDoctorSignatureStaging(List<DCRDoctorVisitAttachment> lstDoctorSignatureStaging) {
        this.lstDoctorSignatureStaging = lstDoctorSignatureStaging;
    }

    /**
     * Stays null until setLstDoctorSignatureStaging or a direct assignment supplies a list.
     * Calling add on the getter's result before that throws a NullPointerException. Callers that
     * might append should set a list first.
     */
    public List<DCRDoctorVisitAttachment> lstDoctorSignatureStaging;


    public List<CompetitorProducts> getLstCompetitorDetails() {
        return lstCompetitorDetails;
    }

    public void setLstCompetitorDetails(List<CompetitorProducts> lstCompetitorDetails) {
        this.lstCompetitorDetails = lstCompetitorDetails;
    }
    /**
     * Holds DCRAccompanist records, the same element type as lstDCRAccompanistModel, but in a
     * separate list. Filling one leaves the other unchanged.
     */
    public List<DCRAccompanist> getLstDCRInheritanceAccompanist() {
        return lstDCRInheritanceAccompanist;
    }

    public void setLstDCRInheritanceAccompanist(List<DCRAccompanist> lstDCRInheritanceAccompanist) {
        this.lstDCRInheritanceAccompanist = lstDCRInheritanceAccompanist;
    }

    private List<DCRAccompanist> lstDCRInheritanceAccompanist = new ArrayList<DCRAccompanist>();

    /**
     * GeoLocationModel is used without an import, so it resolves to a type in this package,
     * com.belvotec.hidoctor.API.model.
     */
    public List<GeoLocationModel> getLstLocationDeviceInfo() {
        return lstLocationDeviceInfo;
    }

    public void setLstLocationDeviceInfo(List<GeoLocationModel> lstLocationDeviceInfo) {
        this.lstLocationDeviceInfo = lstLocationDeviceInfo;
    }

    private List<GeoLocationModel> lstLocationDeviceInfo = new ArrayList<GeoLocationModel>();

    /**
     * DCRDoctorAdditionInfo is imported from the db package, not the models package that supplies
     * most other element types. Only the type differs; the accessors behave like the rest.
     */
    public List<DCRDoctorAdditionInfo> getLstAdditionalInfo() {
        return lstAdditionalInfo;
    }

    public void setLstAdditionalInfo(List<DCRDoctorAdditionInfo> lstAdditionalInfo) {
        this.lstAdditionalInfo = lstAdditionalInfo;
    }

    private List<DCRDoctorAdditionInfo> lstAdditionalInfo = new ArrayList<DCRDoctorAdditionInfo>();

    /**
     * lstChemistAccompStaging, lstAccompStaging and lstHospitalAccompStaging all hold
     * DCRDoctorAccompanist records in three independent lists. Which list a record belongs in is
     * decided by the caller, not by this class.
     */
    public List<DCRDoctorAccompanist> getLstChemistAccompStaging() {
        return lstChemistAccompStaging;
    }

    public void setLstChemistAccompStaging(List<DCRDoctorAccompanist> lstChemistAccompStaging) {
        this.lstChemistAccompStaging = lstChemistAccompStaging;
    }

    private java.util.List<DCRDoctorAccompanist> lstChemistAccompStaging = new ArrayList<>();
    public List<DCRChemistDayFollowUp> getLstchemistFollowupstaging() {
        return lstchemistFollowupstaging;
    }

    public void setLstchemistFollowupstaging(List<DCRChemistDayFollowUp> lstchemistFollowupstaging) {
        this.lstchemistFollowupstaging = lstchemistFollowupstaging;
    }

    private java.util.List<DCRChemistDayFollowUp> lstchemistFollowupstaging = new ArrayList<>();

    /**
     * lstSamplePromotionsStaging is one of several DCRSampleProducts lists, alongside
     * lstSampleProductsStaging, lstReminderCallSamples, lstAttendaceSamplesDetails and the two
     * hospital sample lists. Each is a separate instance.
     */
    public List<DCRSampleProducts> getLstSamplePromotionsStaging() {
        return lstSamplePromotionsStaging;
    }

    public void setLstSamplePromotionsStaging(List<DCRSampleProducts> lstSamplePromotionsStaging) {
        this.lstSamplePromotionsStaging = lstSamplePromotionsStaging;
    }

    private java.util.List<DCRSampleProducts> lstSamplePromotionsStaging = new ArrayList<>();
    /**
     * The element type is spelled DCRChemsitDayRCPAOwn, matching the imported class name. Renaming
     * it here alone would not compile.
     */
    public List<DCRChemsitDayRCPAOwn> getLstChemistRCPAOwnProductsStaging() {
        return lstChemistRCPAOwnProductsStaging;
    }

    public void setLstChemistRCPAOwnProductsStaging(List<DCRChemsitDayRCPAOwn> lstChemistRCPAOwnProductsStaging) {
        this.lstChemistRCPAOwnProductsStaging = lstChemistRCPAOwnProductsStaging;
    }

    private java.util.List<DCRChemsitDayRCPAOwn> lstChemistRCPAOwnProductsStaging = new ArrayList<>();

    public List<DCRChemistDayRCPACompetitor> getLstChemistRCPACompetitorProductStaging() {
        return lstChemistRCPACompetitorProductStaging;
    }

    public void setLstChemistRCPACompetitorProductStaging(List<DCRChemistDayRCPACompetitor> lstChemistRCPACompetitorProductStaging) {
        this.lstChemistRCPACompetitorProductStaging = lstChemistRCPACompetitorProductStaging;
    }

    private java.util.List<DCRChemistDayRCPACompetitor> lstChemistRCPACompetitorProductStaging = new ArrayList<>();

    /**
     * lstDCRChemistDetailedStagging and lstHospitalDetailedProductStaging share the element type
     * DCRChemistDayDetailedProduct but not the list.
     */
    public List<DCRChemistDayDetailedProduct> getLstDCRChemistDetailedStagging() {
        return lstDCRChemistDetailedStagging;
    }

    public void setLstDCRChemistDetailedStagging(List<DCRChemistDayDetailedProduct> lstDCRChemistDetailedStagging) {
        this.lstDCRChemistDetailedStagging = lstDCRChemistDetailedStagging;
    }

    private java.util.List<DCRChemistDayDetailedProduct> lstDCRChemistDetailedStagging = new ArrayList<>();
    /**
     * Both attendance getters below are declared before their private fields. Their pairs act on
     * lstAttendanceDoctorDetails and lstAttendaceSamplesDetails, whose names differ in spelling
     * and must be used as written.
     */
    public List<DCRDoctorVisit> getLstAttendanceDoctorDetails() {
        return lstAttendanceDoctorDetails;
    }

    public void setLstAttendanceDoctorDetails(List<DCRDoctorVisit> lstAttendanceDoctorDetails) {
        this.lstAttendanceDoctorDetails = lstAttendanceDoctorDetails;
    }

    public List<DCRSampleProducts> getLstAttendaceSamplesDetails() {
        return lstAttendaceSamplesDetails;
    }

    public void setLstAttendaceSamplesDetails(List<DCRSampleProducts> lstAttendaceSamplesDetails) {
        this.lstAttendaceSamplesDetails = lstAttendaceSamplesDetails;
    }

    private java.util.List<DCRDoctorVisit> lstAttendanceDoctorDetails = new ArrayList<>();
    private java.util.List<DCRSampleProducts> lstAttendaceSamplesDetails = new ArrayList<>();
    /**
     * Private and initialized empty. Its only access is the accessor pair directly after it.
     */
    private java.util.List<DCRChemistDayAttachment> lstChemistAttachmentStaging = new ArrayList<>();
    public List<DCRChemistDayAttachment> getLstChemistAttachmentStaging() {
        return lstChemistAttachmentStaging;
    }

    public void setLstChemistAttachmentStaging(List<DCRChemistDayAttachment> lstChemistAttachmentStaging) {
        this.lstChemistAttachmentStaging = lstChemistAttachmentStaging;
    }

    /**
     * Returns lstAttachmentStaging, the same field that getLstAttachmentStaging returns. A list
     * set through setDcrDoctorVisitAttachment is the one getLstAttachmentStaging returns
     * afterwards, and the reverse holds as well.
     */
    public List<DCRDoctorVisitAttachment> getDcrDoctorVisitAttachment()
    {
        return lstAttachmentStaging;
    }

    public void setDcrDoctorVisitAttachment(List<DCRDoctorVisitAttachment> lstAttachmentStaging) {
        this.lstAttachmentStaging = lstAttachmentStaging;
    }

    /**
     * Returns lstFollowupsStaging, the field that getLstFollowupsStaging also returns. Replacing
     * the list through either setter changes what both getters see.
     */
    public List<DCRFollowUp> getDcrFollowUp()
    {
        return lstFollowupsStaging;
    }

    public void setDcrFollowUp(List<DCRFollowUp> lstFollowupsStaging)
    {
        this.lstFollowupsStaging = lstFollowupsStaging;
    }

    /**
     * The order headers and order detail lines sit in two independent lists. Nothing here pairs a
     * detail with its header, so any correspondence is carried by the records themselves.
     */
    public List<OrderHeader> getLstOrderHeader() {
        return lstOrderHeader;
    }

    public void setLstOrderHeader(List<OrderHeader> lstOrderHeader) {
        this.lstOrderHeader = lstOrderHeader;
    }

    private java.util.List<OrderHeader> lstOrderHeader = new ArrayList<>();

    public List<OrderDetails> getLstOrderDetails() {
        return lstOrderDetails;
    }

    public void setLstOrderDetails(List<OrderDetails> lstOrderDetails) {
        this.lstOrderDetails = lstOrderDetails;
    }

    private java.util.List<OrderDetails> lstOrderDetails = new ArrayList<>();

    /**
     * DCRTimeSheet has no import, so like GeoLocationModel it is a type in this package.
     */
    private java.util.List<DCRTimeSheet> lstTimeSheetActivityStaging = new ArrayList<>();

    public List<DCRTimeSheet> getLstTimeSheetActivityStaging() {
        return lstTimeSheetActivityStaging;
    }

    public void setLstTimeSheetActivityStaging(List<DCRTimeSheet> lstTimeSheetActivityStaging) {
        this.lstTimeSheetActivityStaging = lstTimeSheetActivityStaging;
    }



    /**
     * The lists from here to lstFollowupsStaging are private, except lstChemistContactStaging.
     * Each is served by an accessor pair, and the attachment and follow-up lists have two pairs
     * each, as noted on getDcrDoctorVisitAttachment and getDcrFollowUp.
     */
    private java.util.List<DCRChemistVisit> lstChemistStaging = new ArrayList<>();
    /**
     * Its element type is lstChemistContacts, a type nested in DCRChemistVisit. The field is
     * public and can be replaced without setLstChemistContactStaging.
     */
    public java.util.List<DCRChemistVisit.lstChemistContacts> lstChemistContactStaging = new ArrayList<>();

    private java.util.List<DCRStockiest> lstStockiestStaging = new ArrayList<>();
    private java.util.List<DCRExpense> lstExpenseStaging = new ArrayList<>();
    private java.util.List<DCRDoctorAccompanist> lstAccompStaging = new ArrayList<>();
    private java.util.List<DCRDoctorVisitAttachment> lstAttachmentStaging = new ArrayList<>();
    private java.util.List<DCRFollowUp> lstFollowupsStaging = new ArrayList<>();
    /**
     * Starts at 0. No method here derives it from the lists, so it holds only the last value
     * passed to setChecksum, or 0 if none was.
     */
    private int checksum;

    public List<DCRDoctorAccompanist> getLstAccompStaging() {
        return lstAccompStaging;
    }

    public void setLstAccompStaging(List<DCRDoctorAccompanist> lstAccompStaging) {
        this.lstAccompStaging = lstAccompStaging;
    }

    /**
     * Returns the stored value as is. No recalculation happens, so changing the lists after
     * setChecksum leaves this value unchanged.
     */
    public int getChecksum() {
        return checksum;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public List<DCRHeader> getLstDCRMasterStaging() {
        return lstDCRMasterStaging;
    }

    public void setLstDCRMasterStaging(List<DCRHeader> lstDCRMasterStaging) {
        this.lstDCRMasterStaging = lstDCRMasterStaging;
    }

    public List<DCRAccompanist> getLstDCRAccompanistModel() {
        return lstDCRAccompanistModel;
    }

    public void setLstDCRAccompanistModel(List<DCRAccompanist> lstDCRAccompanistModel) {
        this.lstDCRAccompanistModel = lstDCRAccompanistModel;
    }

    public List<DCRTravelledPlaces> getLstTravelledPlaces() {
        return lstTravelledPlaces;
    }

    public void setLstTravelledPlaces(List<DCRTravelledPlaces> lstTravelledPlaces) {
        this.lstTravelledPlaces = lstTravelledPlaces;
    }

    public List<DCRDoctorVisit> getLstDCRVisitStaging() {
        return lstDCRVisitStaging;
    }

    public void setLstDCRVisitStaging(List<DCRDoctorVisit> lstDCRVisitStaging)
    {
        this.lstDCRVisitStaging = lstDCRVisitStaging;
    }

    public List<DCRRCPADetails> getLstRCPAStaging() {
        return lstRCPAStaging;
    }

    public void setLstRCPAStaging(List<DCRRCPADetails> lstRCPAStaging) {
        this.lstRCPAStaging = lstRCPAStaging;
    }

    public List<DCRSampleProducts> getLstSampleProductsStaging() {
        return lstSampleProductsStaging;
    }

    public void setLstSampleProductsStaging(List<DCRSampleProducts> lstSampleProductsStaging) {
        this.lstSampleProductsStaging = lstSampleProductsStaging;
    }

    public List<DCRDetailedProducts> getLstDetailedStaging()
    {
        return lstDetailedStaging;
    }

    public void setLstDetailedStaging(List<DCRDetailedProducts> lstDetailedStaging) {
        this.lstDetailedStaging = lstDetailedStaging;
    }

    public List<DCRChemistVisit> getLstChemistStaging()
    {
        return lstChemistStaging;
    }

    public void setLstChemistStaging(List<DCRChemistVisit> lstChemistStaging) {
        this.lstChemistStaging = lstChemistStaging;
    }

    public List<DCRChemistVisit.lstChemistContacts> getLstChemistContactStaging() {
        return lstChemistContactStaging;
    }

    public void setLstChemistContactStaging(List<DCRChemistVisit.lstChemistContacts> lstChemistContactStaging) {
        this.lstChemistContactStaging = lstChemistContactStaging;
    }

    public List<DCRStockiest> getLstStockiestStaging() {
        return lstStockiestStaging;
    }

    public void setLstStockiestStaging(List<DCRStockiest> lstStockiestStaging) {
        this.lstStockiestStaging = lstStockiestStaging;
    }

    public List<DCRExpense> getLstExpenseStaging() {
        return lstExpenseStaging;
    }

    public void setLstExpenseStaging(List<DCRExpense> lstExpenseStaging) {
        this.lstExpenseStaging = lstExpenseStaging;
    }

    /**
     * The expense attachments are kept apart from lstExpenseStaging. Setting one list never
     * touches the other.
     */
    public List<DCRExpenseAttachment> getLstExpenseAttachmentStaging() {
        return lstExpenseAttachmentStaging;
    }

    public void setLstExpenseAttachmentStaging(List<DCRExpenseAttachment> lstExpenseAttachmentStaging) {
        this.lstExpenseAttachmentStaging = lstExpenseAttachmentStaging;
    }

    public List<DCRExpenseAttachment> lstExpenseAttachmentStaging = new ArrayList<>();

    /**
     * lstAttendanceCMEproducts holds DCRActivityModel records, the same type as the call, MC and
     * reminder activity lists. Each of these fields is a separate public list.
     */
    public java.util.List<DCRActivityModel> getLstAttendanceCMEproducts() {
        return lstAttendanceCMEproducts;
    }

    public void setLstAttendanceCMEproducts(List<DCRActivityModel> lstAttendanceCMEproducts) {
        this.lstAttendanceCMEproducts = lstAttendanceCMEproducts;
    }

    public java.util.List<DCRActivityModel> lstAttendanceCMEproducts = new ArrayList<>();

    /**
     * Holds DCRLeaveMaster records. The field is public and initialized empty, like the other
     * attachment lists here.
     */
    public List<DCRLeaveMaster> getLstLeaveAttachments() {
        return lstLeaveAttachments;
    }

    public void setLstLeaveAttachments(List<DCRLeaveMaster> lstLeaveAttachments) {
        this.lstLeaveAttachments = lstLeaveAttachments;
    }

    public List<DCRLeaveMaster> lstLeaveAttachments = new ArrayList<>();

    /**
     * The accessors for lstDCRMCActivity and lstDCRCallActivity come before their fields. Both
     * fields are public, so direct assignment skips these setters.
     */
    public java.util.List<DCRActivityModel> getLstDCRMCActivity() {
        return lstDCRMCActivity;
    }

    public void setLstDCRMCActivity(List<DCRActivityModel> lstDCRMCActivity) {
        this.lstDCRMCActivity = lstDCRMCActivity;
    }

    public java.util.List<DCRActivityModel> getLstDCRCallActivity() {
        return lstDCRCallActivity;
    }

    public void setLstDCRCallActivity(List<DCRActivityModel> lstDCRCallActivity) {
        this.lstDCRCallActivity = lstDCRCallActivity;
    }

    public java.util.List<DCRActivityModel> lstDCRCallActivity =new ArrayList<>();
    public java.util.List<DCRActivityModel> lstDCRMCActivity =new ArrayList<>();

    /**
     * The one-line accessors behave like the multi-line ones. They return and replace the live
     * list without copying.
     */
    public List<DCRActivityModel> getLstAttendancecallactivity() {return lstAttendancecallactivity;}

    public void setLstAttendancecallactivity(List<DCRActivityModel> lstAttendancecallactivity) {this.lstAttendancecallactivity = lstAttendancecallactivity;}

    public java.util.List<DCRActivityModel> lstAttendancecallactivity =new ArrayList<>();

    public List<DCRActivityModel> getLstAttendanceMCactivity() {return lstAttendanceMCactivity;}

    public void setLstAttendanceMCactivity(List<DCRActivityModel> lstAttendanceMCactivity) {this.lstAttendanceMCactivity = lstAttendanceMCactivity;}

    public java.util.List<DCRActivityModel> lstAttendanceMCactivity =new ArrayList<>();

    /**
     * The second accessor pair for lstAttachmentStaging, sharing the field with
     * getDcrDoctorVisitAttachment and setDcrDoctorVisitAttachment.
     */
    public List<DCRDoctorVisitAttachment> getLstAttachmentStaging() {
        return lstAttachmentStaging;
    }

    public void setLstAttachmentStaging(List<DCRDoctorVisitAttachment> lstAttachmentStaging) {
        this.lstAttachmentStaging = lstAttachmentStaging;
    }

    /**
     * The second accessor pair for lstFollowupsStaging, sharing the field with getDcrFollowUp and
     * setDcrFollowUp.
     */
    public List<DCRFollowUp> getLstFollowupsStaging()
    {
        return lstFollowupsStaging;
    }

    public void setLstFollowupsStaging(List<DCRFollowUp> lstFollowupsStaging)
    {
        this.lstFollowupsStaging = lstFollowupsStaging;
    }


    /**
     * Returns the package-access field itself, so code in any package can reach and modify the
     * hospital list through this getter.
     */
    public List<HospitalModel> getLstHospitalStaging() {
        return lstHospitalStaging;
    }
    public void setLstHospitalStaging(List<HospitalModel> lstHospitalStaging) {
        this.lstHospitalStaging = lstHospitalStaging;
    }
    /**
     * The hospital lists have package access. Code in com.belvotec.hidoctor.API.model can read or
     * replace them without the accessors.
     */
    java.util.List<HospitalModel> lstHospitalStaging = new ArrayList<>();
    public List<DCRDoctorAccompanist> getLstHospitalAccompStaging() {
        return lstHospitalAccompStaging;
    }
    public void setLstHospitalAccompStaging(List<DCRDoctorAccompanist> lstHospitalAccompStaging) {
        this.lstHospitalAccompStaging = lstHospitalAccompStaging;
    }
    java.util.List<DCRDoctorAccompanist> lstHospitalAccompStaging =new ArrayList<>();
    public List<DCRChemistDayDetailedProduct> getLstHospitalDetailedProductStaging() {
        return lstHospitalDetailedProductStaging;
    }
    public void setLstHospitalDetailedProductStaging(List<DCRChemistDayDetailedProduct> lstHospitalDetailedProductStaging) {
        this.lstHospitalDetailedProductStaging = lstHospitalDetailedProductStaging;
    }
    java.util.List<DCRChemistDayDetailedProduct> lstHospitalDetailedProductStaging = new ArrayList<>();
    public List<DCRChemistDayFollowUp> getLstHospitalFollowupStaging() {
        return lstHospitalFollowupStaging;
    }
    public void setLstHospitalFollowupStaging(List<DCRChemistDayFollowUp> lstHospitalFollowupStaging) {
        this.lstHospitalFollowupStaging = lstHospitalFollowupStaging;
    }
    java.util.List<DCRChemistDayFollowUp> lstHospitalFollowupStaging =new ArrayList<>();
    public List<DCRChemistDayAttachment> getLstHospitalAttachmentStaging() {
        return lstHospitalAttachmentStaging;
    }
    public void setLstHospitalAttachmentStaging(List<DCRChemistDayAttachment> lstHospitalAttachmentStaging) {
        this.lstHospitalAttachmentStaging = lstHospitalAttachmentStaging;
    }
    java.util.List<DCRChemistDayAttachment> lstHospitalAttachmentStaging =new ArrayList<>();
    /**
     * Holds HospitalModel records, as lstHospitalStaging does, but in a separate list. Contacts
     * added here do not appear in lstHospitalStaging.
     */
    public List<HospitalModel> getLstHospitalContactStaging() {
        return lstHospitalContactStaging;
    }
    public void setLstHospitalContactStaging(List<HospitalModel> lstHospitalContactStaging) {
        this.lstHospitalContactStaging = lstHospitalContactStaging;
    }
    java.util.List<HospitalModel> lstHospitalContactStaging =new ArrayList<>();
    /**
     * The hospital sample getter returns its own list, separate from lstHospitalSampleProductBatch
     * even though both hold DCRSampleProducts.
     */
    public List<DCRSampleProducts> getLstHospitalSampleStaging() {
        return lstHospitalSampleStaging;
    }
    public void setLstHospitalSampleStaging(List<DCRSampleProducts> lstHospitalSampleStaging) {
        this.lstHospitalSampleStaging = lstHospitalSampleStaging;
    }
    java.util.List<DCRSampleProducts> lstHospitalSampleStaging = new ArrayList<>();

    /**
     * Returns lstHospitalSampleProductBatch, which starts empty like the other hospital lists.
     */
    public List<DCRSampleProducts> getLstHospitalSampleProductBatch() {
        return lstHospitalSampleProductBatch;
    }

    public void setLstHospitalSampleProductBatch(List<DCRSampleProducts> lstHospitalSampleProductBatch) {
        this.lstHospitalSampleProductBatch = lstHospitalSampleProductBatch;
    }

    /**
     * Declared with the imported List name rather than java.util.List. The type is the same, and
     * with no modifier the field also has package access.
     */
    List<DCRSampleProducts> lstHospitalSampleProductBatch = new ArrayList<>();

}
