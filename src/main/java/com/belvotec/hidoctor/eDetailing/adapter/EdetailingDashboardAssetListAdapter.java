package com.belvotec.hidoctor.eDetailing.adapter;

import android.content.Context;

import com.belvotec.hidoctor.models.DigitalAssets;

import java.util.List;

/**
 * The dashboard's horizontal top-ten asset list: the server's most detailed assets, ranked, drawn
 * as GraphAssetAdapter draws its rows.
 */
public class EdetailingDashboardAssetListAdapter extends GraphAssetAdapter {

    private final List<DigitalAssets> mAssets;

    public EdetailingDashboardAssetListAdapter(Context context, List<DigitalAssets> assets) {
        super(context, assets.size());
        mAssets = assets;
    }

    @Override
    protected String title(int position) {
        return mAssets.get(position).getDA_Name();
    }
}
