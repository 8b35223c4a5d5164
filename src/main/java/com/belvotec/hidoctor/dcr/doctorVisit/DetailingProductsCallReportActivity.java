package com.belvotec.hidoctor.dcr.doctorVisit;

public class DetailingProductsCallReportActivity extends com.belvotec.hidoctor.RootActivity {
}
