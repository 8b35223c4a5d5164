/*
 * Binds asset records into list rows. Each row shows a thumbnail loaded from a local file path,
 * the asset name as its heading, and a size, type and status line beneath. DigitalAssetListing
 * creates it with the list to display; a null list is treated as empty.
 */
package com.belvotec.hidoctor.digitalAsset;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

import java.util.List;

public class DigitalAssetListAdapter extends RecyclerView.Adapter<DigitalAssetListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<AssetMaster> assertList;
    public Context mcontext;

    public DigitalAssetListAdapter(DigitalAssetListing context, List<AssetMaster> assertList) {
        this.assertList = assertList;
        this.mcontext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //In this class we are mentioning what layout we want to use to display each item
        View view = mInflater.inflate(R.layout.digital_asset_list_item, parent, false);
        //Now we need a ViewHolder to hold this view for recycling
        return new ViewHolder(view);
    }

    /**
     * Binding is skipped while the list is null or empty. Drawable.createFromPath returns null for
     * a path it cannot decode, which leaves the thumbnail with no background. setBackground needs
     * API 16, hence the version check.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (assertList != null && assertList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Drawable drawable = Drawable.createFromPath(assertList.get(position).getThumbnailUrl());
                holder.assetthumbnail.setBackground(drawable);
            }
            // String.valueOf turns a null name into the text "null" rather than throwing.
            holder.assetheading.setText(String.valueOf(assertList.get(position).getImage_Name()));
            // Joins three fields with " | ". For example, size "2 MB", type "PDF" and status
            // "Active" give "2 MB | PDF | Active".
            String subheadingtext = assertList.get(position).getFile_Size() + " | " + assertList.get(position).getAsset_Type() + " | " +assertList.get(position).getStatus();
            holder.assetsubheading.setText(subheadingtext);
        }
    }

    @Override
    public int getItemCount() {
        return assertList != null ? assertList.size() : 0;
    }

    /**
     * Looks up each row's views once, so recycled rows are rebound without repeated findViewById
     * calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final ImageView assetthumbnail;
        final ImageView more;
        final CustomFontTextView assetheading;
        final CustomFontTextView assetsubheading;

        public ViewHolder(View itemView) {
            super(itemView);
            assetthumbnail = itemView.findViewById(R.id.asset_thumbnail);
            more = itemView.findViewById(R.id.more);
            assetheading = itemView.findViewById(R.id.asset_heading);
            assetsubheading = itemView.findViewById(R.id.asset_sub_heading);
            mView = itemView.findViewById(R.id.asset_parent);
        }
    }
}
