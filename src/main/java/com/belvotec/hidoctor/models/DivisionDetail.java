/*
 * Plain record for a division detail entry: division and entity codes, a reference type, a numeric
 * id and entity type, and a line of business, each reachable both as a public field and through
 * getter/setter pairs.
 */
package com.belvotec.hidoctor.models;

public class DivisionDetail {

    public String Division_Code;
    public String Ref_Type;
    public int Division_Detail_Id;
    public int Entity_Type;
    public String Entity_Code;
    public String Line_Of_Business;

    public String getDivision_Code() {
        return Division_Code;
    }

    public void setDivision_Code(String division_Code) {
        Division_Code = division_Code;
    }

    public String getRef_Type() {
        return Ref_Type;
    }

    public void setRef_Type(String ref_Type) {
        Ref_Type = ref_Type;
    }

    public int getDivision_Detail_Id() {
        return Division_Detail_Id;
    }

    public void setDivision_Detail_Id(int division_Detail_Id) {
        Division_Detail_Id = division_Detail_Id;
    }

    public int getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(int entity_Type) {
        Entity_Type = entity_Type;

    }

    public String getEntity_Code() {
        return Entity_Code;
    }
    public void setEntity_Code(String entity_Code) {
        Entity_Code = entity_Code;
    }

    /**
     * These accessors are spelled Buisiness while the field is Line_Of_Business, so code that
     * finds properties by accessor name sees a different name from the field.
     */
    public String getLine_Of_Buisiness() {
        return Line_Of_Business;
    }

    public void setLine_Of_Buisiness(String line_Of_Buisiness) {
        this.Line_Of_Business = line_Of_Buisiness;
    }

}
