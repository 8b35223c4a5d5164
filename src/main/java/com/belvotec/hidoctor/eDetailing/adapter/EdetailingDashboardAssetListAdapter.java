package com.belvotec.hidoctor.eDetailing.adapter;

import android.content.Context;

/**
 * The dashboard's horizontal top-ten asset list. Like the charts beside it, the dashboard shows
 * sample data: ten ranked sample rows, drawn as GraphAssetAdapter draws its rows.
 */
public class EdetailingDashboardAssetListAdapter extends GraphAssetAdapter {

    public EdetailingDashboardAssetListAdapter(Context context) {
        super(context, 10, "Asset");
    }
}
