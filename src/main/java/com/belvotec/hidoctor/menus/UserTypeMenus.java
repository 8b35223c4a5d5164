/*
 * Plain data holder used in two roles: as a menu entry and as an expense-claim status. The
 * repository fills it from fetched results and from database rows, and only the fields that match
 * the table being read are set.
 */
package com.belvotec.hidoctor.menus;

public class UserTypeMenus {
    /**
     * Defaults to 0 when an object is built from a lookup that found no row.
     */
    private int Menu_Id;
    private String Menu_Name;
    private String MDM_Menu_Url;
    private String Type;
    private String Category;
    private String Query_String_Parameters;
    /**
     * Read back from the menu table, but not set by the id-only results of getMenuAccess.
     */
    private String TypeOfModule;
    /**
     * Used only when the object holds an expense-claim status; menu rows leave both status fields
     * null.
     */
    private String Status_Code;
    private String Status_Name;

    public String getStatus_Code() {
        return Status_Code;
    }

    public void setStatus_Code(String status_Code) {
        Status_Code = status_Code;
    }

    public String getStatus_Name() {
        return Status_Name;
    }

    public void setStatus_Name(String status_Name) {
        Status_Name = status_Name;
    }

    public String getQuery_String_Parameters() {
        return Query_String_Parameters;
    }

    public void setQuery_String_Parameters(String query_String_Parameters) {
        Query_String_Parameters = query_String_Parameters;
    }

    public String getTypeOfModule() {
        return TypeOfModule;
    }

    public void setTypeOfModule(String typeOfModule) {
        TypeOfModule = typeOfModule;
    }

    public String getMenu_Name() {
        return Menu_Name;
    }

    public void setMenu_Name(String menu_Name) {
        Menu_Name = menu_Name;
    }

    public int getMenu_Id() {
        return Menu_Id;
    }

    public void setMenu_Id(int menu_Id) {
        this.Menu_Id = menu_Id;
    }

    public String getMDM_Menu_Url() {
        return MDM_Menu_Url;
    }

    public void setMDM_Menu_Url(String MDM_Menu_Url) {
        this.MDM_Menu_Url = MDM_Menu_Url;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        this.Type = type;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        this.Category = category;
    }
}
