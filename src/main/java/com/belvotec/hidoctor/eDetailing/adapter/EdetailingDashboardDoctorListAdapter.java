package com.belvotec.hidoctor.eDetailing.adapter;

import android.content.Context;

import com.belvotec.hidoctor.models.DigitalAssets;

import java.util.List;

/**
 * The dashboard's horizontal top-ten doctor list: the server's most detailed doctors, ranked,
 * drawn as GraphAssetAdapter draws its rows.
 */
public class EdetailingDashboardDoctorListAdapter extends GraphAssetAdapter {

    private final List<DigitalAssets> mDoctors;

    public EdetailingDashboardDoctorListAdapter(Context context, List<DigitalAssets> doctors) {
        super(context, doctors.size());
        mDoctors = doctors;
    }

    @Override
    protected String title(int position) {
        return mDoctors.get(position).getCustomer_Name();
    }
}
