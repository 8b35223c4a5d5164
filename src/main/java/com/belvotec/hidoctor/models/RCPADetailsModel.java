/*
 * Holds one record linking a chemist entry to an own product and a competitor product, with a
 * quantity given and DCR and visit ids. Every method is a getter or setter for one package-private
 * field. Fields are declared in between the methods, which Java allows because member order does
 * not affect access.
 */
package com.belvotec.hidoctor.models;

public  class RCPADetailsModel {

    /**
     * DCRChemistId, dcrChemistsId and chemistId are three separate fields, each with its own
     * accessors. Setting one leaves the others unchanged, so code reading a chemist id must use
     * the same accessor pair that the writer used.
     */
    int DCRChemistId;
    int dcrChemistsId;
    int dcrRcpaId;
    int ownProductId;

    public int getDcrRcpaId() {
        return dcrRcpaId;
    }

    public void setDcrRcpaId(int dcrRcpaId) {
        this.dcrRcpaId = dcrRcpaId;
    }

    public int getDcrChemistsId() {
        return dcrChemistsId;
    }

    public void setDcrChemistsId(int dcrChemistsId) {
        this.dcrChemistsId = dcrChemistsId;
    }

    public int getVisitId() {
        return visitId;
    }

    public void setVisitId(int visitId) {
        this.visitId = visitId;
    }

    public int getDcrID() {
        return dcrID;
    }

    public void setDcrID(int dcrID) {
        this.dcrID = dcrID;
    }

    int visitId;
    int dcrID;
    /**
     * Own and competitor products each have their own id, name and code here, and productCode is a
     * further separate field; none of them is derived from another.
     */
    int competitorProductId;
    String ownProductName;
    String productCode;
    public int getOwnProductId() {
        return ownProductId;
    }

    public void setOwnProductId(int ownProductId) {
        this.ownProductId = ownProductId;
    }

    public String getOwnProductCode() {
        return ownProductCode;
    }

    public void setOwnProductCode(String ownProductCode) {
        this.ownProductCode = ownProductCode;
    }

    String ownProductCode;
    public int getQtyGiven() {
        return qtyGiven;
    }

    public void setQtyGiven(int qtyGiven) {
        this.qtyGiven = qtyGiven;
    }




    public String getCompetitorProductName() {
        return competitorProductName;
    }

    public void setCompetitorProductName(String competitorProductName) {
        this.competitorProductName = competitorProductName;
    }

    public String getCompetitorProductCode() {
        return competitorProductCode;
    }

    public void setCompetitorProductCode(String competitorProductCode) {
        this.competitorProductCode = competitorProductCode;
    }

    public int getCompetitorProductId() {
        return competitorProductId;
    }

    public void setCompetitorProductId(int competitorProductId) {
        this.competitorProductId = competitorProductId;
    }

    public int getChemistId() {
        return chemistId;
    }

    public void setChemistId(int chemistId) {
        this.chemistId = chemistId;
    }

    /**
     * qtyGiven is an int that starts at 0 and is stored with no range check, so a negative value
     * is kept as given.
     */
    int qtyGiven;
    String competitorProductName;
    String competitorProductCode;
    int chemistId;

    public String getOwnProductName() {
        return ownProductName;
    }

    public void setOwnProductName(String ownProductName) {
        this.ownProductName = ownProductName;
    }

    public int getDCRChemistId() {
        return DCRChemistId;
    }

    public void setDCRChemistId(int DCRChemistId) {
        this.DCRChemistId = DCRChemistId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }}
