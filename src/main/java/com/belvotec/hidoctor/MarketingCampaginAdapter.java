/*
 * Lists marketing campaigns for MarketingCampaignListActivity and handles a tap on a campaign in
 * one of two ways, chosen by the activity's isFromDoctorVisitMC flag. In doctor-visit mode the tap
 * toggles the campaign's selected flag, returns its code, name and survey id as the activity
 * result and closes the list. Otherwise it opens DCRActivityLisitActivity for that campaign,
 * flagged as a modify or an add flow by isFromMCModify. Both paths forward the isFromDCRAttendance
 * value given at construction.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityLisitActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.models.DCRActivityModel;

import java.util.List;

/**
 * Declared with the raw adapter type, so bind casts holders to MCHolder; onCreateViewHolder
 * returns only MCHolder, which keeps those casts valid.
 */
class MarketingCampaginAdapter extends RecyclerView.Adapter {

    MarketingCampaignListActivity mContext;
    boolean isFromDCRAttendance;
    List<DCRActivityModel> activityModelList;

    public MarketingCampaginAdapter(List<DCRActivityModel> activityModelList, MarketingCampaignListActivity mContext, boolean isFromDCRAttendance) {
        this.activityModelList = activityModelList;
        this.mContext = mContext;
        this.isFromDCRAttendance = isFromDCRAttendance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mContext.getLayoutInflater().inflate(R.layout.activity_details_list_items, parent, false);
        return new MarketingCampaginAdapter.MCHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final DCRActivityModel activityModel = activityModelList.get(position);
        // Rows lacking either a campaign name or code are blanked in the else branch and get no
        // click action.
        if(!TextUtils.isEmpty(activityModel.getCampaign_Name()) && !TextUtils.isEmpty(activityModel.getCampaign_Code())) {
            MCHolder mcHolder = (MCHolder) holder;
            mcHolder.activityName.setText(activityModel.getCampaign_Name());

            // The row layout's remarks field is always hidden here.
            mcHolder.remarksEd.setVisibility(View.GONE);
            // The tick appears only in doctor-visit mode and mirrors the campaign's selected flag.
            if (mContext.isFromDoctorVisitMC) {
                if (activityModel.isSelected())
                    mcHolder.selectedIndicator.setVisibility(View.VISIBLE);
                else
                    mcHolder.selectedIndicator.setVisibility(View.GONE);
            } else
                mcHolder.selectedIndicator.setVisibility(View.GONE);

            mcHolder.headerParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext.isFromDoctorVisitMC) {
                        // This intent is never started; it only carries the result back to the
                        // caller through setResult.
                        Intent intent = new Intent(mContext, DoctorVisitDetailsActivity.class);
                         {
                            if (activityModel.isSelected()) {
                                // Deselecting sends empty strings for all three keys, so the
                                // caller gets blank campaign values rather than missing extras.
                                activityModel.setSelected(false);
                                ((MCHolder)holder).selectedIndicator.setVisibility(View.GONE);
                                intent.putExtra("CAMPAIGN_CODE", "");
                                intent.putExtra("CAMPAIGN_NAME", "");
                                intent.putExtra("SURVEY_ID", "");
                            } else {
                                activityModel.setSelected(true);
                                ((MCHolder)holder).selectedIndicator.setVisibility(View.VISIBLE);
                                intent.putExtra("CAMPAIGN_CODE", activityModel.getCampaign_Code());
                                intent.putExtra("CAMPAIGN_NAME", activityModel.getCampaign_Name());
                                intent.putExtra("SURVEY_ID", activityModel.getSurvey_Id());
                            }
                        }
                        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
                        intent.putExtra("IS_FROM_DOCTOR_MC_ACTIVITY", true);
                        // Result code 13 and the intent go back to the caller, and finish closes
                        // the list right away.
                        mContext.setResult(13, intent);
                        mContext.finish();
                    } else {
                        Intent intent = new Intent(mContext, DCRActivityLisitActivity.class);
                        intent.putExtra("CAMPAIGN_CODE", activityModel.getCampaign_Code());
                        intent.putExtra("CAMPAIGN_NAME", activityModel.getCampaign_Name());
                        intent.putExtra("SURVEY_ID", activityModel.getSurvey_Id());
                        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
                        // Only one of the two flags is put, so the other is absent rather than
                        // false.
                        if (mContext.isFromMCModify)
                            intent.putExtra("IS_FORM_MODIFY_MC_ACTIVITY", true);
                        else
                            intent.putExtra("IS_FORM_MC_ADD", true);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            MCHolder mcHolder = (MCHolder) holder;
            mcHolder.activityName.setText("");
            mcHolder.selectedIndicator.setVisibility(View.GONE);
            // Clearing the listener stops a recycled holder from keeping the click action of the
            // campaign it showed before.
            mcHolder.headerParent.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return activityModelList.size();
    }

    private class MCHolder extends RecyclerView.ViewHolder {
        LinearLayout headerParent;
        TextView activityName;
        EditText remarksEd;
        ImageView selectedIndicator;

        public MCHolder(View itemView) {
            super(itemView);
            headerParent = (LinearLayout) itemView.findViewById(R.id.headerParent);
            activityName = (TextView) itemView.findViewById(R.id.activityName);
            remarksEd = (EditText) itemView.findViewById(R.id.remarksEd);
            selectedIndicator = (ImageView) itemView.findViewById(R.id.selectedIndicator);
        }
    }
}
