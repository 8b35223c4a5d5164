/*
 * Request parameter holder for a company code, an entity type, a single entity code and a list of
 * entity codes; all fields are public and the accessors only read and write them.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class DivisionParameter {

    public String CompanyCode;
    public int Entity_Type;
    public String Entity_Code;
    public List<String> lstEntity_Code;

    public List<String> getLstEntity_Code() {
        return lstEntity_Code;
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * up here.
     */
    public void setLstEntity_Code(List<String> splittedString) {
        this.lstEntity_Code = splittedString;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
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
}
