package com.belvotec.hidoctor.eDetailing.adapter;

import android.content.Context;

/**
 * The dashboard's horizontal top-ten doctor list. Like the charts beside it, the dashboard shows
 * sample data: ten ranked sample rows, drawn as GraphAssetAdapter draws its rows.
 */
public class EdetailingDashboardDoctorListAdapter extends GraphAssetAdapter {

    public EdetailingDashboardDoctorListAdapter(Context context) {
        super(context, 10, "Doctor");
    }
}
