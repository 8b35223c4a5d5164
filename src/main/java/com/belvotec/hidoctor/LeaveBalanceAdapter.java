/*
 * Fills one row per leave type with its balance figures on the leave balance details screen. Each
 * bind copies six values from a LeaveTypeModel straight into the row's text views, with no
 * formatting or checks.
 */
package com.belvotec.hidoctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.LeaveTypeModel;

import java.util.List;

class LeaveBalanceAdapter extends RecyclerView.Adapter<LeaveBalanceAdapter.AccompanistViewHolder> {

    List<LeaveTypeModel> leaveTypeModelList;
    LeaveBalanceDetailsActivity detailsActivity;

    public LeaveBalanceAdapter(List<LeaveTypeModel> leaveTypeModels, LeaveBalanceDetailsActivity leaveBalanceDetailsActivity) {
        // Keeps the caller's list reference rather than a copy, so later changes to it show up
        // only after the adapter is notified.
        leaveTypeModelList=leaveTypeModels;
        detailsActivity=leaveBalanceDetailsActivity;
    }


    @Override
    public LeaveBalanceAdapter.AccompanistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.leave_balance_details_items, parent, false);

        return new LeaveBalanceAdapter.AccompanistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaveBalanceAdapter.AccompanistViewHolder holder, final int position) {

        LeaveTypeModel leaveTypeModel = this.leaveTypeModelList.get(position);
        // Every field is set on each bind, so a recycled row never keeps text from the leave type
        // it showed before.
        holder.leavetype.setText(leaveTypeModel.getLeave_Type_Name());
        holder.carryforward.setText(leaveTypeModel.getCarryforward_Leave_Balance());
        holder.entitledLeave.setText(leaveTypeModel.getEntitled_Leave());
        holder.totalleaves.setText(leaveTypeModel.getTotal_Leaves_Count());
        holder.leavetaken.setText(leaveTypeModel.getLeave_Taken());
        holder.balanceleave.setText(leaveTypeModel.getBalance_Leave());

    }

    @Override
    public int getItemCount() {
        return leaveTypeModelList.size();
    }


    /**
     * Looks up the six text views once per inflated row so binding avoids repeated findViewById
     * calls.
     */
    public class AccompanistViewHolder extends RecyclerView.ViewHolder {
        TextView leavetype, carryforward, entitledLeave, totalleaves, leavetaken, balanceleave;

        public AccompanistViewHolder(View itemView) {
            super(itemView);
            leavetype=itemView.findViewById(R.id.leavetype);
            carryforward=itemView.findViewById(R.id.carryforward);
            entitledLeave=itemView.findViewById(R.id.entitledLeave);
            totalleaves=itemView.findViewById(R.id.totalleaves);
            leavetaken=itemView.findViewById(R.id.leavetaken);
            balanceleave=itemView.findViewById(R.id.balanceleave);

        }
    }
}
