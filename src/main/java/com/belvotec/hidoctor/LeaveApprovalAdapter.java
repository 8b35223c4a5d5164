/*
 * Shows pending leave entries as list rows and runs row selection for the owning
 * LeaveApprovalListActivity, whose fields it reads and writes directly. Each bind fills a row from
 * its LeaveTypeModel. It then refreshes the activity title, the action bar title, the select-all
 * menu item and the action layout from the shared selectedCount and totalCount. A tap toggles the
 * row's selection while multi-choice is on, or else opens the per-day report for that entry.
 * Because every bind rewrites these screen-level views, notifyItemChanged on any row also
 * refreshes them.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.dcr.approval.DCRLeaveApprovalPerDayReportActivity;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

class LeaveApprovalAdapter extends RecyclerView.Adapter<LeaveApprovalAdapter.LeaveApprovalViewHolder> {

    List<LeaveTypeModel> leaveTypeModelList;
    LeaveApprovalListActivity mContext;

    public LeaveApprovalAdapter(LeaveApprovalListActivity mContext,List<LeaveTypeModel> leaveTypeModelList) {
        this.mContext = mContext;
        this.leaveTypeModelList = leaveTypeModelList;
    }

    @Override
    public LeaveApprovalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leave_approval_item_view, parent, false);

        return new LeaveApprovalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeaveApprovalViewHolder holder, final int position) {
        final LeaveTypeModel leaveTypeModels = leaveTypeModelList.get(position);

        // Rows with no lock value get a hidden checkbox and no checkbox listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Clearing the listener first keeps the setChecked calls below from firing a recycled
        // holder's old listener, which would write the new state into the model that holder showed
        // before.
        if (!TextUtils.isEmpty(leaveTypeModels.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK())) {
            if (leaveTypeModels.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK()
                    .equalsIgnoreCase("Enabled")) {
                // Is_Checked uses 0 for checked and 1 for unchecked, so a model with 0 shows a
                // ticked box.
                if (leaveTypeModels.getIs_Checked() == 0) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.INVISIBLE);
            }

            // Attached whenever a lock value exists, even when the box is hidden, and writes the
            // tick back to Is_Checked in the same 0/1 convention.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        leaveTypeModels.setIs_Checked(0);
                    } else {
                        leaveTypeModels.setIs_Checked(1);
                    }

                }
            });
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // Runs on every bind: with selectedCount 3 the title reads "3 Selected", and at 0 it falls
        // back to the default title for the current mode.
        if (mContext.selectedCount >= 1) {

            mContext.setTitle(mContext.selectedCount + " Selected");
        } else {
            if (mContext.isFromDeleteDcr)
                mContext.setTitle("Delete Leave DCR");
            else
                mContext.setTitle("Pending Approvals");


        }
        // isSelected drives both the row's selected state and its icon, a done mark for selected
        // rows and a work icon otherwise.
        holder.mView.setSelected(leaveTypeModels.isSelected);
        if (leaveTypeModels.isSelected) {
            holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
        } else
            holder.mImageWorkPlace.setImageResource(R.mipmap.ic_work_black_24dp);

        if (!TextUtils.isEmpty(leaveTypeModels.getFrom_Date()) && !TextUtils.isEmpty(leaveTypeModels.getTo_Date())) {
            String fromDate = DateHelper.getDisplayFormat(leaveTypeModels.getFrom_Date(), "yyyy-MM-dd");
            String toDate = DateHelper.getDisplayFormat(leaveTypeModels.getTo_Date(), "yyyy-MM-dd");
            // Dates are compared after conversion to display text, so a one-day leave shows a
            // single date and a longer one shows "from to to".
            if (fromDate.equalsIgnoreCase(toDate))
                holder.dateDetails.setText(fromDate);
            else
                holder.dateDetails.setText(fromDate + " to " + toDate);
        } else {
            holder.dateDetails.setText("");
        }


        if (!TextUtils.isEmpty(leaveTypeModels.getLeave_Type_Name())) {
            holder.leaveDetails.setText(leaveTypeModels.getLeave_Type_Name());
        } else {
            holder.leaveDetails.setText("");
        }


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection needs both activity flags; otherwise the tap opens the report screen.
                if (mContext.multiChoiceEnabled && mContext.isMultiChoiceAllowed) {
                    boolean selectAll = true;
                    if (leaveTypeModels.isSelected) {
                        leaveTypeModels.isSelected = false;

                        // Deselecting also sets Is_Checked to 1 and selecting sets 0, keeping the
                        // checkbox in step when the row is rebound.
                        leaveTypeModels.setIs_Checked(1);

                        mContext.selectedCount--;
                    } else {
                        leaveTypeModels.setIs_Checked(0);
                        if (mContext.isFromDeleteDcr)
                            mContext.reject_layout_card_only.setVisibility(View.VISIBLE);
                        else
                            mContext.mApproveRejectLayout.setVisibility(View.VISIBLE);
                        leaveTypeModels.isSelected = true;

                        mContext.selectedCount++;
                    }

                    // When the last selected row is deselected the count drops to 0 and
                    // multiChoiceEnabled turns false, so the next tap opens the report instead of
                    // selecting.
                    selectAll = mContext.selectedCount > 0;


                    mContext.multiChoiceEnabled = selectAll;

                    // Rebinds this row, which also reruns the title, menu and layout updates below
                    // with the new count.
                    notifyItemChanged(position);
                } else {
                    Intent intent = new Intent(mContext, DCRLeaveApprovalPerDayReportActivity.class);
                    // Sends the row's model itself, so LeaveTypeModel must be Serializable or
                    // Parcelable.
                    intent.putExtra("LEAVE_APPROVAL", leaveTypeModelList.get(position));
                    intent.putExtra("accompanist_obj", mContext.dcrHeaderObj);
                    intent.putExtra("ALL", mContext.statusLabel);
                    intent.putExtra("isFromDeleteDcr", mContext.isFromDeleteDcr);

                    mContext.startActivity(intent);
                }
            }
        });

        if (mContext.selectedCount >= 1) {

            mContext.mActionBar.setTitle(mContext.selectedCount + " Selected");
        } else {
            if (mContext.isFromDeleteDcr)
                mContext.mActionBar.setTitle("Delete Leave DCR");
            else
                mContext.mActionBar.setTitle("Pending Approvals");
        }


        // All rows selected switches the menu item to unselect all and keeps the action layout
        // shown.
        if (mContext.selectedCount == mContext.totalCount) {
            mContext.mSelectAllMenuItem.setTitle(mContext.getResources().getString(R.string.unselect_all));
            if (mContext.isFromDeleteDcr) {
                mContext.reject_layout_card_only.setVisibility(View.VISIBLE);
            } else
                mContext.mApproveRejectLayout.setVisibility(View.VISIBLE);


        } else {
            // The rows may be bound before the menu is created, which then reads "Select all" itself.
            if (mContext.mSelectAllMenuItem != null)
                mContext.mSelectAllMenuItem.setTitle(mContext.getResources().getString(R.string.select_all));
            // The layout is shown here and hidden again below when nothing is selected, so in this
            // branch it is visible exactly when selectedCount is at least 1; isFromDeleteDcr picks
            // the reject-only card over the approve/reject layout.
            if (mContext.isFromDeleteDcr) {
                mContext.reject_layout_card_only.setVisibility(View.VISIBLE);
            } else
                mContext.mApproveRejectLayout.setVisibility(View.VISIBLE);


            if (mContext.selectedCount == 0) {
                if (mContext.isFromDeleteDcr) {
                    mContext.reject_layout_card_only.setVisibility(View.GONE);
                } else
                mContext.mApproveRejectLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return leaveTypeModelList.size();
    }

    /**
     * pending_layout, the row layout's root, is the clickable, selectable row.
     */
    class LeaveApprovalViewHolder extends RecyclerView.ViewHolder {

        final View mView;

        TextView dateDetails, leaveDetails;
        CheckBox checkBox;
        final ImageView mImageWorkPlace;

        public LeaveApprovalViewHolder(View view) {
            super(view);
            dateDetails = view.findViewById(R.id.dateDetails);
            leaveDetails = view.findViewById(R.id.leaveDetails);
            checkBox = view.findViewById(R.id.img_field_upload);
            mView = view.findViewById(R.id.pending_layout);
            mImageWorkPlace = (ImageView) view.findViewById(R.id.img_view_work_place);
        }
    }
}
