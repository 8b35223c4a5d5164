/*
 * Describes one selectable report column: a display name, a second matching name, a width and a
 * checked flag. Newreport_multiselectheader_Adapter shows the name, reads the flag and flips it as
 * its checkbox changes.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public class Header {
    String headername,headermatchingname;
    /**
     * Boxed Float, so the width can be null, and unboxing a null width into a float would throw.
     */
    Float headerwidth;
    boolean checked;

    public Header(String headername, String headermatchingname, Float headerwidth, boolean checked) {
        this.headername = headername;
        this.headermatchingname = headermatchingname;
        this.headerwidth = headerwidth;
        this.checked = checked;
    }

    public String getHeadername() {
        return headername;
    }

    public void setHeadername(String headername) {
        this.headername = headername;
    }

    public Float getHeaderwidth() {
        return headerwidth;
    }

    public void setHeaderwidth(Float headerwidth) {
        this.headerwidth = headerwidth;
    }

    public String getHeadermatchingname() {
        return headermatchingname;
    }

    public void setHeadermatchingname(String headermatchingname) {
        this.headermatchingname = headermatchingname;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
