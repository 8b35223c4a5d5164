package com.belvotec.hidoctor.dcr.doctorVisit;

public class ViewLastVisitsForPCP extends com.belvotec.hidoctor.RootActivity {
}
