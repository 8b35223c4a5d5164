/*
 * Shows one row per feedback question, giving the question text, the rating description and the
 * remarks, each after a bold HTML label. onCreateViewHolder inflates a row and its holder looks up
 * the three text views once. onBindViewHolder then fills them from the list item at that position.
 * The list comes from the caller and is read in place.
 */
package com.belvotec.hidoctor;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.InChamberEffectiveModel;

import java.util.List;

class FeedbackHistoryDetailsListAdapter extends RecyclerView.Adapter<FeedbackHistoryDetailsListAdapter.ViewHolder> {


    IceFeedbackHistoryListDetailsActivity mContext;
    List<InChamberEffectiveModel.lstfeedbackQuestions> modelList;

    public FeedbackHistoryDetailsListAdapter(IceFeedbackHistoryListDetailsActivity context, List<InChamberEffectiveModel.lstfeedbackQuestions> modelList) {
        this.mContext = context;
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public FeedbackHistoryDetailsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_history_details_items, parent, false);
        return new FeedbackHistoryDetailsListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHistoryDetailsListAdapter.ViewHolder holder, int position) {

        // getItemCount calls size() with no null check, so the list must be non-null whenever the
        // adapter is attached; with an empty list this guard is never reached because no rows are
        // bound.
        if (modelList != null && modelList.size() > 0) {
            InChamberEffectiveModel.lstfeedbackQuestions modelObject = modelList.get(position);

            // API 24 (N) and later take the two-argument fromHtml with compact mode; older devices
            // use the single-argument form, so both branches give the same labels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.question.setText(Html.fromHtml("<b> Questions : </b>" + modelObject.getQuestions(), Html.FROM_HTML_MODE_COMPACT));
                holder.rating_des.setText(Html.fromHtml("<b> Rating : </b>" + modelObject.getRating_Description(), Html.FROM_HTML_MODE_COMPACT));

                // TextUtils.isEmpty is true for null as well as "", so a missing remark shows
                // "Remarks : NA" rather than a blank or "null".
                if (!TextUtils.isEmpty(modelObject.getRemarks()))
                    holder.remarks.setText(Html.fromHtml("<b> Remarks : </b>" + modelObject.getRemarks(), Html.FROM_HTML_MODE_COMPACT));
                else
                    holder.remarks.setText(Html.fromHtml("<b> Remarks : </b> NA", Html.FROM_HTML_MODE_COMPACT));

            } else {
                holder.question.setText(Html.fromHtml("<b> Questions : </b>" + modelObject.getQuestions()));
                holder.rating_des.setText(Html.fromHtml("<b> Rating : </b>" + modelObject.getRating_Description()));

                if (!TextUtils.isEmpty(modelObject.getRemarks()))
                    holder.remarks.setText(Html.fromHtml("<b> Remarks : </b>" + modelObject.getRemarks()));
                else
                    holder.remarks.setText(Html.fromHtml("<b> Remarks : </b> NA"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * The holder keeps direct references to the three label views, so binding a recycled row needs
     * no further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextView question, rating_des, remarks;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.question);
            rating_des = itemView.findViewById(R.id.rating_des);
            remarks = itemView.findViewById(R.id.remarks);
        }
    }
}
