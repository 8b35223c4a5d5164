package com.belvotec.hidoctor.dcr.doctorVisit;

public class EditDoctorDetailsActivity extends com.belvotec.hidoctor.RootActivity {
}
