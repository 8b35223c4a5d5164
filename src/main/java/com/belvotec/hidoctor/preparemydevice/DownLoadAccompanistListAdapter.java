package com.belvotec.hidoctor.preparemydevice;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRHeader;

import java.util.List;

/**
 * Accompanists whose data is on the device, each with a delete action. An accompanist whose
 * doctors are used in unsent or unapproved DCRs of the last two months can't be removed; the
 * others are removed with their region's data after a confirmation, and the list is reloaded.
 */
public class DownLoadAccompanistListAdapter extends RecyclerView.Adapter<DownLoadAccompanistListAdapter.ViewHolder> {

    private final DownloadedAccompanistListActivity mActivity;
    private final List<Accompanist> accompanistList;
    private boolean isDeleted;

    public DownLoadAccompanistListAdapter(DownloadedAccompanistListActivity activity, List<Accompanist> accompanistList) {
        this.mActivity = activity;
        this.accompanistList = accompanistList;
    }

    /**
     * True once any accompanist was removed through this adapter.
     */
    public boolean getIsDeleted() {
        return isDeleted;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.downloaded_accompanist_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Accompanist accompanist = accompanistList.get(position);
        holder.name.setText(accompanist.getEmployee_Name());
        holder.details.setText(accompanist.getUser_Name() + " | " + accompanist.getUser_Type_Name() + " | " + accompanist.getRegion_Name());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccompanist(accompanist);
            }
        });
    }

    private void deleteAccompanist(final Accompanist accompanist) {
        final AccompanistRepository accompanistRepository = new AccompanistRepository(mActivity);
        List<DCRHeader> usedDates = accompanistRepository.getUsedDCRDates(accompanist.getRegion_Code());
        if (usedDates != null && usedDates.size() > 0) {
            StringBuilder dates = new StringBuilder();
            for (DCRHeader header : usedDates) {
                if (dates.length() > 0) {
                    dates.append(", ");
                }
                dates.append(header.getDCR_Actual_Date());
            }
            new AlertDialog.Builder(mActivity)
                    .setMessage(accompanist.getEmployee_Name() + "'s data is used in your DCR for " + dates
                            + ". Upload those DCRs before removing this accompanist.")
                    .setPositiveButton("OK", null)
                    .show();
            return;
        }
        new AlertDialog.Builder(mActivity)
                .setMessage("Remove the downloaded data of " + accompanist.getEmployee_Name() + "?")
                .setPositiveButton("Remove", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        accompanistRepository.deleteAccompanistFromAccompanistTR(accompanist.getRegion_Code(), accompanist.getUser_Code());
                        isDeleted = true;
                        mActivity.getDownloadAccompanistListFromDB(true);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public int getItemCount() {
        return accompanistList == null ? 0 : accompanistList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name, details, delete;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.downloaded_accompanist_name);
            details = (TextView) view.findViewById(R.id.downloaded_accompanist_details);
            delete = (TextView) view.findViewById(R.id.downloaded_accompanist_delete);
        }
    }
}
