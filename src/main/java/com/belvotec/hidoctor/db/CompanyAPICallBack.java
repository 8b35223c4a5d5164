/*
 * Declares a two-method listener reporting whether loading company details failed or succeeded.
 */
package com.belvotec.hidoctor.db;

public class CompanyAPICallBack {
    public interface GetCompanyAPICallBack1 {
        void getCompanyDetailsFailureCallback();

        void getCompanyDetailsSuccessCallback();
    }
}
