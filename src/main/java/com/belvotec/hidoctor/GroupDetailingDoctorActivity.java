package com.belvotec.hidoctor;

public class GroupDetailingDoctorActivity extends com.belvotec.hidoctor.RootActivity {
}
