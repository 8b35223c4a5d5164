/*
 * Callbacks for a header being added to or removed from the selection.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

public interface OnclickselectListener {
    void ClassItem_add(Header classItem);
    void ClassItem_remove(Header classItem);
}
