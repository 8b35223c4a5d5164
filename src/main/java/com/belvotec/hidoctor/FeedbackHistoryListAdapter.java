/*
 * Lists past evaluations, one row each, showing the evaluation date, the creation date, the person
 * evaluated and the evaluator, each with an employee name in brackets. onCreateViewHolder inflates
 * the row layout and the holder caches its four text views. onBindViewHolder fills them and
 * attaches a click listener. A tap opens the detail screen for that feedback id, but only while a
 * network is available.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

class FeedbackHistoryListAdapter extends RecyclerView.Adapter<FeedbackHistoryListAdapter.ViewHolder> {


    IceFeedBackHistoryListActivity mContext;
    List<InChamberEffectiveModel> modelList;

    /**
     * The concrete host activity type is required because the click handler reads its
     * selectedAccompanist and uses it to start the detail screen.
     */
    public FeedbackHistoryListAdapter(IceFeedBackHistoryListActivity context, List<InChamberEffectiveModel> modelList) {
        this.mContext = context;
        this.modelList = modelList;
    }

    @NonNull
    @Override
    public FeedbackHistoryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feedback_list_items, parent, false);
        return new FeedbackHistoryListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHistoryListAdapter.ViewHolder holder, int position) {

        // getItemCount dereferences the list directly, so a null list fails there; this check only
        // matters if the list empties between counting and binding.
        if (modelList != null && modelList.size() > 0) {

            InChamberEffectiveModel modelObject = modelList.get(position);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both dates go through DateHelper.getDisplayFormat with the pattern "yyyy-MM-dd"
                // before being placed after the bold label.
                holder.eval_for_date.setText(Html.fromHtml("<b> Evaluated For Date : </b>" + DateHelper.getDisplayFormat(modelObject.getEvaluation_Date(), "yyyy-MM-dd"), Html.FROM_HTML_MODE_COMPACT));
                holder.eval_created_date.setText(Html.fromHtml("<b> Evaluated On : </b>" + DateHelper.getDisplayFormat(modelObject.getCreated_DateTime(), "yyyy-MM-dd"), Html.FROM_HTML_MODE_COMPACT));
                // Name and employee name are joined with no space, so user U1 with employee name
                // E1 renders as "Evaluated For : U1(E1)"; a null value appears as the text "null".
                holder.eval_for_Name.setText(Html.fromHtml("<b> Evaluated For : </b>" + modelObject.getUser_Name() + "(" + modelObject.getFeedback_User_Employee_Name() + ")", Html.FROM_HTML_MODE_COMPACT));
                holder.eval_created_by.setText(Html.fromHtml("<b> Evaluated By : </b>" + modelObject.getCreated_By() + "(" + modelObject.getCreated_By_Employee_Name() + ")", Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.eval_for_date.setText(Html.fromHtml("<b> Evaluated For Date : </b>" + DateHelper.getDisplayFormat(modelObject.getEvaluation_Date(), "yyyy-MM-dd")));
                holder.eval_created_date.setText(Html.fromHtml("<b> Evaluated On : </b>" + DateHelper.getDisplayFormat(modelObject.getCreated_DateTime(), "yyyy-MM-dd")));
                holder.eval_for_Name.setText(Html.fromHtml("<b> Evaluated For : </b>" + modelObject.getUser_Name() + "(" + modelObject.getFeedback_User_Employee_Name() + ")"));
                holder.eval_created_by.setText(Html.fromHtml("<b> Evaluated By : </b>" + modelObject.getCreated_By() + "(" + modelObject.getCreated_By_Employee_Name() + ")"));
            }

            // Each bind replaces the row's listener, and the anonymous class captures this
            // binding's modelObject, so a recycled row always opens the record it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When no network is available the tap does nothing, and no message is shown.
                    if (NetworkUtils.isNetworkAvailable(mContext)) {

                        Intent intent = new Intent(mContext, IceFeedbackHistoryListDetailsActivity.class);
                        // selectedAccompanist is read at click time, so it reflects the host
                        // activity's value when the row is tapped, not when it was bound.
                        intent.putExtra("accompanist_obj", mContext.selectedAccompanist);
                        intent.putExtra("FEEDBACK_ID", modelObject.getFeedback_Id());
                        mContext.startActivity(intent);
                    }


                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextView eval_for_date, eval_created_date, eval_for_Name, eval_created_by;

        /**
         * The view ids differ from the field names: eval_created_date is bound to eval_on,
         * eval_for_Name to eval_for and eval_created_by to eval_by.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            eval_for_date = itemView.findViewById(R.id.eval_for_date);
            eval_created_date = itemView.findViewById(R.id.eval_on);
            eval_for_Name = itemView.findViewById(R.id.eval_for);
            eval_created_by = itemView.findViewById(R.id.eval_by);
        }
    }
}
