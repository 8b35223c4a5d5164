/*
 * Shows one user's digital assets that have or have not been detailed, with the mode chosen by a
 * boolean intent extra. onCreate reads the intent extras, sets the empty-view text for that mode
 * and requests the assets from DashboardDetailsRepository behind a progress dialog. The list,
 * adapter and action bar titles are built only when a callback arrives. Success stores the
 * returned list in mDAList; failure leaves it unset and puts the error text in the empty view. The
 * adapter reads mDAList directly, picking a thumbnail placeholder and a type label from each
 * asset's type code and formatting its upload date.
 */
package com.belvotec.hidoctor.dashboard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DashboardDetailsRepository;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class DashboardAssetListActivity extends RootActivity {

    DashboardAssetListAdapter mDashboardAssetListAdapter;
    EmptyRecyclerView mEmptyRecyclerView;
    CustomFontTextView mEmptyView;
    boolean isDetailed = false;
    int isFromTeam = 0;
    String mEmployeeName;
    String mUserCode;
    /**
     * Shared by the success callback and the adapter; it stays null until a successful response,
     * and the adapter treats null as zero rows.
     */
    ArrayList<DigitalAssets> mDAList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_asset_list);
        // getData must run before intializeViews, because the empty-view text depends on
        // isDetailed read from the intent.
        getData();
        intializeViews();
        getAssetsFromAPI();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void getData() {

        // Every extra is keyed by a string resource, so the starting screen must use the same
        // resources as keys; missing extras leave isDetailed false, isFromTeam 0 and both strings
        // null.
        isDetailed = getIntent().getBooleanExtra(getString(R.string.is_detailed), false);
        isFromTeam = getIntent().getIntExtra(getString(R.string.team), 0);
        mUserCode = getIntent().getStringExtra(getString(R.string.userName));
        mEmployeeName = getIntent().getStringExtra(getString(R.string.employees));
    }

    private void intializeViews() {
        mEmptyRecyclerView = findViewById(R.id.empty_recycler_view);
        mEmptyView = findViewById(R.id.empty_view);

        // The empty list shows this default text after a successful response with no assets; a
        // failure with a non-empty message replaces it.
        if (isDetailed) {
            mEmptyView.setText(getResources().getString(R.string.no_detailed_assets_to_show));
        } else {
            mEmptyView.setText(getResources().getString(R.string.all_assets_have_been_detailed));
        }
    }


    /**
     * The adapter, empty view and action bar title are set once the response arrives, whether it
     * succeeds or fails.
     */
    private void setUpRecyclerview() {
        mDashboardAssetListAdapter = new DashboardAssetListAdapter();
        mEmptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEmptyRecyclerView.setAdapter(mDashboardAssetListAdapter);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
        // TextUtils.isEmpty covers both null and an empty string, and either one falls back to the
        // employee name stored in preferences.
        getSupportActionBar().setTitle(TextUtils.isEmpty(mEmployeeName) ? PreferenceUtils.getEmployeeName(this) : mEmployeeName);
        getSupportActionBar().setSubtitle(getString(isDetailed ? R.string.detailed_assets : R.string.non_detailed_assets));
    }

    private void getAssetsFromAPI() {

        DashboardDetailsRepository repository = new DashboardDetailsRepository(DashboardAssetListActivity.this);
        // The dialog is shown before the listener is set and the request is sent, and each
        // callback hides it before building the list.
        showProgressDialog(getString(R.string.loading));
        repository.SetDashboardAssets(new DashboardDetailsRepository.GetDashboardAssets() {
            @Override
            public void GetDashboardAssetsSuccessCB(List<DigitalAssets> digitalAssetsList) {

                hideProgressDialog();
                // The cast requires the repository to return an ArrayList.
                mDAList = (ArrayList<DigitalAssets>) digitalAssetsList;
                setUpRecyclerview();

            }

            @Override
            public void GetDashboardAssetsFailureCB(String error) {

                // On failure the empty list shows the error message, and nothing retries.
                hideProgressDialog();
                if (!TextUtils.isEmpty(error)) {
                    mEmptyView.setText(error);
                }
                // With mDAList still null the list has zero rows, so the user sees the empty view
                // holding the error text, or the default text when the error is empty.
                setUpRecyclerview();
            }
        });

        // 3 = detailed assets, 4 = non-detailed assets
        repository.getReadUnReadAssetDetails(0, 0,
                isDetailed ? 3 : 4, mUserCode);
    }

    /**
     * Static, so it holds no reference to the activity and only caches the five views of one row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final CustomFontTextView assetName;
        final CustomFontTextView assetSize;
        final CustomFontTextView assetDate;
        final CustomFontTextView assetType;
        final ImageView imgThumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            assetName = (CustomFontTextView) itemView.findViewById(R.id.asset_name);
            assetSize = (CustomFontTextView) itemView.findViewById(R.id.asset_size);
            assetDate = (CustomFontTextView) itemView.findViewById(R.id.asset_date);
            assetType = (CustomFontTextView) itemView.findViewById(R.id.asset_Type);
            imgThumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

        }
    }

    /**
     * An inner class, so it can read mDAList and call getLayoutInflater, getString and
     * getResources on the activity; it keeps no list of its own.
     */
    class DashboardAssetListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.dashboard_asset_list_item,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.assetName.setText(mDAList.get(position).getDA_Name());
            // The size value is followed directly by the mb string resource, with no separator
            // added here.
            holder.assetSize.setText(String.valueOf(mDAList.get(position).getDA_Size_In_MB()) + getString(R.string.mb));

            // Type codes map to labels as 1 Image, 2 Video, 3 Audio, 4 Document and 5 Html. Each
            // one loads the thumbnail URL with Ion and uses that type's icon both while loading
            // and when loading fails; any other code sets neither the thumbnail nor the label.
            if (mDAList.get(position).getDA_Type() == 1) {

                Ion.with(holder.imgThumbnail)
                        .placeholder(R.mipmap.ic_image_yellow)
                        .error(getResources().getDrawable(R.mipmap.ic_image_yellow))
                        .load(mDAList.get(position).getDA_Thumbnail_URL());
                holder.assetType.setText("Image");

            } else if (mDAList.get(position).getDA_Type() == 2) {

                Ion.with(holder.imgThumbnail)
                        .placeholder(R.mipmap.ic_video_blue)
                        .error(getResources().getDrawable(R.mipmap.ic_video_blue))
                        .load(mDAList.get(position).getDA_Thumbnail_URL());
                holder.assetType.setText("Video");

            } else if (mDAList.get(position).getDA_Type() == 4) {

                Ion.with(holder.imgThumbnail)
                        .placeholder(R.mipmap.ic_pdf_red)
                        .error(getResources().getDrawable(R.mipmap.ic_pdf_red))
                        .load(mDAList.get(position).getDA_Thumbnail_URL());
                holder.assetType.setText("Document");

            } else if (mDAList.get(position).getDA_Type() == 3) {

                Ion.with(holder.imgThumbnail)
                        .placeholder(R.mipmap.ic_audio_li_red)
                        .error(getResources().getDrawable(R.mipmap.ic_audio_li_red))
                        .load(mDAList.get(position).getDA_Thumbnail_URL());
                holder.assetType.setText("Audio");

            } else if (mDAList.get(position).getDA_Type() == 5) {
                Ion.with(holder.imgThumbnail)
                        .placeholder(R.mipmap.ic_html_lightgreen)
                        .error(getResources().getDrawable(R.mipmap.ic_html_lightgreen))
                        .load(mDAList.get(position).getDA_Thumbnail_URL());
                holder.assetType.setText("Html");
            }
            // Only the text before the first space is kept and parsed as yyyy-MM-dd, so a value
            // holding a date and then a time shows just the date in display format.
            if (mDAList.get(position).getUploaded_Date() != null) {
                holder.assetDate.setVisibility(View.VISIBLE);
                holder.assetDate.setText(DateHelper.getDisplayFormat(mDAList.get(position).getUploaded_Date().split(" ")[0], "yyyy-MM-dd"));
            } else {
                // INVISIBLE rather than GONE keeps the date's space in the row.
                holder.assetDate.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero rows while mDAList is null, which is the case after a failed request.
            return mDAList != null ? mDAList.size() : 0;
        }
    }
}
