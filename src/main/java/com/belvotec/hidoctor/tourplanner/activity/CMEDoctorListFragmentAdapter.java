package com.belvotec.hidoctor.tourplanner.activity;

import android.app.Activity;

import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.tourplanner.adapter.TPAllDoctorListFragmentAdapter;

import java.util.List;

/**
 * Adapter for the CME doctor list of the tour planner doctor tab: the rows of the all-doctors
 * list (letter badge, doctor details, organisation header, select icon, planned rows greyed).
 */
public class CMEDoctorListFragmentAdapter extends TPAllDoctorListFragmentAdapter {

    public CMEDoctorListFragmentAdapter(List<Customer> doctorsList, Activity mContext) {
        super(doctorsList, mContext);
    }
}
