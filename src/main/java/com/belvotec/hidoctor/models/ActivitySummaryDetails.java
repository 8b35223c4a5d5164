/*
 * One category row of an activity summary: a category name with its whole-number totals for the
 * current and previous month. It is `Serializable`, so it can travel inside the list that
 * `ActivitySummaryModel` holds.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class ActivitySummaryDetails  implements Serializable{

    private String CategoryName;
    /**
     * Both totals are ints that default to 0. A category with no data set looks the same as one
     * with a true zero.
     */
    private int CurrentMonthTotal;
    private int PreviousMonthTotal;

    public int getCurrentMonthTotal() {
        return CurrentMonthTotal;
    }

    public void setCurrentMonthTotal(int currentMonthTotal) {
        CurrentMonthTotal = currentMonthTotal;
    }

    public int getPreviousMonthTotal() {
        return PreviousMonthTotal;
    }

    public void setPreviousMonthTotal(int previousMonthTotal) {
        PreviousMonthTotal = previousMonthTotal;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
}
