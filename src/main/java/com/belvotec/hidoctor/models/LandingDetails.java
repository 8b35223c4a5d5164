/*
 * Holds landing-page figures as one mutable bean. Counts are boxed Integer; coverage, compliance,
 * target, sales and similar values are plain String. Six list fields hold further LandingDetails
 * objects, so the same type serves both as the outer container and as each row in those lists.
 * Every field is public and also has a getter and setter that read or assign it directly, with no
 * checks, conversion or copying. Nothing here fills or computes any value, so every field that is
 * never set stays null.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class LandingDetails {
    /**
     * Counts such as this one are boxed Integer and stay null until set. Unboxing a null into an
     * int, as in totalDoctors + 1, throws NullPointerException, so readers must check for null
     * first.
     */
    public Integer totalDoctors;
    /**
     * Nothing keeps totalDoctorsMet plus totalDoctorsNotMet equal to totalDoctors; each is stored
     * exactly as given.
     */
    public Integer totalDoctorsMet;
    public Integer totalDoctorsNotMet;
    public Integer totalPendingDCR;
    public Integer tpDue;
    public Integer noOfWorkingDays;
    public Integer noOfNoDcrEntry;
    public Integer noOfField;
    public Integer noOfAttendance;
    public Integer noOfLeave;
    public Integer callAverage;
    /**
     * coverage and compliance are held as String, not numbers, so any arithmetic or comparison
     * needs the caller to parse them, and any text is accepted.
     */
    public String coverage;
    public String compliance;
    public Integer totalNoOfExpectedDCR;
    /**
     * This field and PendingApprovalTP, Month, Year, TP_Date and PendingApprovalCRM start with a
     * capital letter, while their accessors follow lower-case bean naming. A mapping by field name
     * and a mapping by accessor name would therefore see different key names, and renaming either
     * side changes what such a mapping produces.
     */
    public Integer PendingApprovalDCR;
    public Integer PendingApprovalTP;
    public String target;
    public String primarySales;
    public String secondarySales;
    /**
     * Month and Year are Strings with no range check, so a value of 13 is stored as readily as 1.
     */
    public String Month;
    public String Year;
    public String units;
    public String mcCode;
    public String mcName;

    /**
     * The class keeps no marker of which kind of row it holds. Nothing prevents this planning and
     * accompanist group, the doctor group and the summary counts from all being set on one object,
     * so only checking which fields are non-null tells them apart.
     */
    public Integer noOfDoctorsPlanned;
    public Integer noOfDoctorsTagged;
    public Integer noOfDoctorsMet;
    public String accompanistName;
    public String accompanistCode;
    public String accompanistRegionCode;

    /**
     * Doctor, speciality and category each pair a name with a code, all as Strings; nothing here
     * ties a code to its name.
     */
    public String doctorName;
    public String doctorCode;
    public String doctorRegionCode;
    public String specialityName;
    public String specialityCode;
    public String categoryName;
    public String categoryCode;
    /**
     * lastVisit and TP_Date are held as String, so no format is parsed or enforced. Sorting them
     * as text follows time order only if the stored format sorts that way.
     */
    public String lastVisit;
    public String TP_Date;
    public Integer PendingApprovalCRM;

    /**
     * getTp_Date and setTp_Date read and write TP_Date, though their name differs in case from the
     * field; both routes reach the same value.
     */
    public String getTp_Date() {
        return TP_Date;
    }

    public void setTp_Date(String tp_Date) {
        TP_Date = tp_Date;
    }

    public Integer getPendingApprovalCRM() {
        return PendingApprovalCRM;
    }

    public void setPendingApprovalCRM(Integer pendingApprovalCRM) {
        PendingApprovalCRM = pendingApprovalCRM;
    }

    public Integer getTotalDoctors() {
        return totalDoctors;
    }

    public void setTotalDoctors(Integer totalDoctors) {
        this.totalDoctors = totalDoctors;
    }

    public Integer getTotalDoctorsMet() {
        return totalDoctorsMet;
    }

    public void setTotalDoctorsMet(Integer totalDoctorsMet) {
        this.totalDoctorsMet = totalDoctorsMet;
    }

    public Integer getTotalDoctorsNotMet() {
        return totalDoctorsNotMet;
    }

    public void setTotalDoctorsNotMet(Integer totalDoctorsNotMet) {
        this.totalDoctorsNotMet = totalDoctorsNotMet;
    }

    public Integer getTotalPendingDCR() {
        return totalPendingDCR;
    }

    public void setTotalPendingDCR(Integer totalPendingDCR) {
        this.totalPendingDCR = totalPendingDCR;
    }

    public Integer getTpDue() {
        return tpDue;
    }

    public void setTpDue(Integer tpDue) {
        this.tpDue = tpDue;
    }

    public Integer getNoOfWorkingDays() {
        return noOfWorkingDays;
    }

    public void setNoOfWorkingDays(Integer noOfWorkingDays) {
        this.noOfWorkingDays = noOfWorkingDays;
    }

    public Integer getNoOfNoDcrEntry() {
        return noOfNoDcrEntry;
    }

    public void setNoOfNoDcrEntry(Integer noOfNoDcrEntry) {
        this.noOfNoDcrEntry = noOfNoDcrEntry;
    }

    public Integer getNoOfField() {
        return noOfField;
    }

    public void setNoOfField(Integer noOfField) {
        this.noOfField = noOfField;
    }

    public Integer getNoOfAttendance() {
        return noOfAttendance;
    }

    public void setNoOfAttendance(Integer noOfAttendance) {
        this.noOfAttendance = noOfAttendance;
    }

    public Integer getNoOfLeave() {
        return noOfLeave;
    }

    public void setNoOfLeave(Integer noOfLeave) {
        this.noOfLeave = noOfLeave;
    }

    public Integer getCallAverage() {
        return callAverage;
    }

    public void setCallAverage(Integer callAverage) {
        this.callAverage = callAverage;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getCompliance() {
        return compliance;
    }

    public void setCompliance(String compliance) {
        this.compliance = compliance;
    }

    public Integer getTotalNoOfExpectedDCR() {
        return totalNoOfExpectedDCR;
    }

    public void setTotalNoOfExpectedDCR(Integer totalNoOfExpectedDCR) {
        this.totalNoOfExpectedDCR = totalNoOfExpectedDCR;
    }

    public Integer getPendingApprovalDCR() {
        return PendingApprovalDCR;
    }

    public void setPendingApprovalDCR(Integer pendingApprovalDCR) {
        PendingApprovalDCR = pendingApprovalDCR;
    }

    public Integer getPendingApprovalTP() {
        return PendingApprovalTP;
    }

    public void setPendingApprovalTP(Integer pendingApprovalTP) {
        PendingApprovalTP = pendingApprovalTP;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPrimarySales() {
        return primarySales;
    }

    public void setPrimarySales(String primarySales) {
        this.primarySales = primarySales;
    }

    public String getSecondarySales() {
        return secondarySales;
    }

    public void setSecondarySales(String secondarySales) {
        this.secondarySales = secondarySales;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName;
    }

    public Integer getNoOfDoctorsPlanned() {
        return noOfDoctorsPlanned;
    }

    public void setNoOfDoctorsPlanned(Integer noOfDoctorsPlanned) {
        this.noOfDoctorsPlanned = noOfDoctorsPlanned;
    }

    public Integer getNoOfDoctorsTagged() {
        return noOfDoctorsTagged;
    }

    public void setNoOfDoctorsTagged(Integer noOfDoctorsTagged) {
        this.noOfDoctorsTagged = noOfDoctorsTagged;
    }

    public Integer getNoOfDoctorsMet() {
        return noOfDoctorsMet;
    }

    public void setNoOfDoctorsMet(Integer noOfDoctorsMet) {
        this.noOfDoctorsMet = noOfDoctorsMet;
    }

    public String getMcCode() {
        return mcCode;
    }

    public void setMcCode(String mcCode) {
        this.mcCode = mcCode;
    }

    public String getAccompanistName() {
        return accompanistName;
    }

    public void setAccompanistName(String accompanistName) {
        this.accompanistName = accompanistName;
    }

    public String getAccompanistCode() {
        return accompanistCode;
    }

    public void setAccompanistCode(String accompanistCode) {
        this.accompanistCode = accompanistCode;
    }

    public String getAccompanistRegionCode() {
        return accompanistRegionCode;
    }

    public void setAccompanistRegionCode(String accompanistRegionCode) {
        this.accompanistRegionCode = accompanistRegionCode;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public String getDoctorRegionCode() {
        return doctorRegionCode;
    }

    public void setDoctorRegionCode(String doctorRegionCode) {
        this.doctorRegionCode = doctorRegionCode;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public String getSpecialityCode() {
        return specialityCode;
    }

    public void setSpecialityCode(String specialityCode) {
        this.specialityCode = specialityCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getLastVisit() {
        return lastVisit;
    }

    public void setLastVisit(String lastVisit) {
        this.lastVisit = lastVisit;
    }

    /**
     * List getters return the stored reference itself, so changes made through it alter this
     * object. They return null rather than an empty list when nothing was set, so check for null
     * before iterating.
     */
    public List<LandingDetails> getLstMetrics() {
        return lstMetrics;
    }

    /**
     * The setter keeps the caller's list reference without copying, so later edits to that list by
     * the caller show up here too. Passing null puts the field back to its initial state.
     */
    public void setLstMetrics(List<LandingDetails> lstMetrics) {
        this.lstMetrics = lstMetrics;
    }

    public List<LandingDetails> getLstSales() {
        return lstSales;
    }

    public void setLstSales(List<LandingDetails> lstSales) {
        this.lstSales = lstSales;
    }

    public List<LandingDetails> getLstMarketingCampaign() {
        return lstMarketingCampaign;
    }

    public void setLstMarketingCampaign(List<LandingDetails> lstMarketingCampaign) {
        this.lstMarketingCampaign = lstMarketingCampaign;
    }

    public List<LandingDetails> getLstTpDetails() {
        return lstTpDetails;
    }

    public void setLstTpDetails(List<LandingDetails> lstTpDetails) {
        this.lstTpDetails = lstTpDetails;
    }

    public List<LandingDetails> getLstAccompanist() {
        return lstAccompanist;
    }

    public void setLstAccompanist(List<LandingDetails> lstAccompanist) {
        this.lstAccompanist = lstAccompanist;
    }

    public List<LandingDetails> getLstDoctorDetails() {
        return lstDoctorDetails;
    }

    public void setLstDoctorDetails(List<LandingDetails> lstDoctorDetails) {
        this.lstDoctorDetails = lstDoctorDetails;
    }

    /**
     * These lists are declared after their accessors, which Java permits. Each starts as null, and
     * each element is again a LandingDetails, so entries can carry their own lists with no depth
     * limit set by this class.
     */
    public List<LandingDetails> lstMetrics = null;
    public List<LandingDetails> lstSales = null;
    public List<LandingDetails> lstMarketingCampaign = null;
    public List<LandingDetails> lstTpDetails = null;
    public List<LandingDetails> lstAccompanist = null;
    public List<LandingDetails> lstDoctorDetails = null;



    /**
     * Like every other field, totalStockiest is public, so code may assign it directly and skip
     * the setter; any check later added to a setter would not cover those direct writes.
     */
    public Integer getTotalStockiest() {
        return totalStockiest;
    }

    public void setTotalStockiest(Integer totalStockiest) {
        this.totalStockiest = totalStockiest;
    }

    public Integer totalStockiest;

    public Integer getSsEnteredStockiest() {
        return ssEnteredStockiest;
    }

    public void setSsEnteredStockiest(Integer ssEnteredStockiest) {
        this.ssEnteredStockiest = ssEnteredStockiest;
    }

    /**
     * The entered and not-entered counts are stored separately and nothing derives one from the
     * other. A total of 10 with 4 entered leaves the not-entered count at whatever was set, not 6.
     */
    public Integer ssEnteredStockiest;





    public Integer getSsNotEnteredStockiest() {
        return ssNotEnteredStockiest;
    }

    public void setSsNotEnteredStockiest(Integer ssNotEnteredStockiest) {
        this.ssNotEnteredStockiest = ssNotEnteredStockiest;
    }

    public Integer ssNotEnteredStockiest;

}
