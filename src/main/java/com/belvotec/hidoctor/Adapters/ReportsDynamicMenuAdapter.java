package com.belvotec.hidoctor.Adapters;

import com.belvotec.hidoctor.menus.UserTypeMenus;
import com.belvotec.hidoctor.reports.ReportActivity;

import java.util.List;

/**
 * The reports screen's web report menus (MenuType 3, category Reports). Each row, when tapped,
 * asks the server for an encrypted URL and opens it in DynamicMenuWebView under the report's name,
 * as the home screen's web menus do.
 */
public class ReportsDynamicMenuAdapter extends DynamicMenuAdapter {

    public ReportsDynamicMenuAdapter(ReportActivity reportActivity, List<UserTypeMenus> dynamicMenuList) {
        super(reportActivity, dynamicMenuList);
    }
}
