package com.belvotec.hidoctor.preparemydevice;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.List;

/**
 * Check list of accompanists offered for download. Each tap toggles the row's isSelected flag; at
 * most four rows can be selected, and the activity's download action is enabled while at least
 * one is.
 */
public class PrepareMyDeviceAccompanistListAdapter extends RecyclerView.Adapter<PrepareMyDeviceAccompanistListAdapter.ViewHolder> {

    static final int MAX_SELECTED = 4;
    private final PrepareMyDeviceAccompanistListActivity mActivity;
    private final List<Accompanist> accompanistList;

    public PrepareMyDeviceAccompanistListAdapter(PrepareMyDeviceAccompanistListActivity activity, List<Accompanist> accompanistList) {
        this.mActivity = activity;
        this.accompanistList = accompanistList;
        updateDownloadState();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.prepare_my_device_accompanist_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Accompanist accompanist = accompanistList.get(position);
        holder.name.setText(accompanist.getEmployee_Name());
        holder.details.setText(accompanist.getUser_Name() + " | " + accompanist.getUser_Type_Name() + " | " + accompanist.getRegion_Name());
        holder.checkBox.setChecked(accompanist.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(accompanist);
                holder.checkBox.setChecked(accompanist.isSelected());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(accompanist);
                holder.checkBox.setChecked(accompanist.isSelected());
            }
        });
    }

    /**
     * The stored selected count follows every change, so the activity and the download screen
     * read the same number.
     */
    private void toggle(Accompanist accompanist) {
        int selectedCount = DownloadAccompanistRepository.getTotalSelectedAccompanistForDownload(mActivity);
        if (accompanist.isSelected()) {
            accompanist.setIsSelected(false);
            DownloadAccompanistRepository.setTotalSelectedAccompanistForDownload(mActivity, Math.max(0, selectedCount - 1));
        } else if (selectedCount >= MAX_SELECTED) {
            mActivity.showToastForMaxAccompanistSelected();
        } else {
            accompanist.setIsSelected(true);
            mActivity.addSelectedCount();
        }
        updateDownloadState();
    }

    private void updateDownloadState() {
        boolean anySelected = false;
        for (Accompanist accompanist : accompanistList) {
            if (accompanist.isSelected()) {
                anySelected = true;
                break;
            }
        }
        mActivity.setIsDownLoadEnable(anySelected);
        if (mActivity.downLoad != null) {
            mActivity.downLoad.setTextColor(anySelected ? ContextCompat.getColor(mActivity, R.color.colorPrimary) : Color.parseColor("#A9A9A9"));
        }
    }

    @Override
    public int getItemCount() {
        return accompanistList == null ? 0 : accompanistList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, details;
        final CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.accompanist_name);
            details = (TextView) view.findViewById(R.id.accompanist_details);
            checkBox = (CheckBox) view.findViewById(R.id.accompanist_checkbox);
        }
    }
}
