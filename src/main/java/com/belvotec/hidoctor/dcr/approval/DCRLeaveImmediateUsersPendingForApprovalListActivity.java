package com.belvotec.hidoctor.dcr.approval;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.User;

/**
 * The approver's immediate users that have leave DCRs waiting: one row per user with the count
 * of applied leaves (or, with the "isFromDeleteDCR" extra, of leaves that can be deleted). The
 * search menu opens DCRPendingForApprovalListActivity for leave, whose result filters the list.
 * A tap opens the user's month-wise leave counts.
 */
public class DCRLeaveImmediateUsersPendingForApprovalListActivity extends DCRImmediateUsersPendingForApprovalListActivity {

    @Override
    protected void setCountListener() {
        dcrHeaderRepository.setDCRLeaveTotalAppliedCount(new DCRHeaderRepository.GetDCRLeaveTotalCountAndUserWiseCount() {
            @Override
            public void onSuccess(APIResponse response) {
                onUsersCounted(response);
            }

            @Override
            public void onFailure(String exception) {
                onCountFailed(exception);
            }
        });
    }

    @Override
    protected String screenTitle() {
        return isFromDeleteDCR ? "Delete leave" : "Leave pending for approval";
    }

    @Override
    protected void requestUserWiseCount(boolean search) {
        if (search) {
            if (isFromDeleteDCR) {
                dcrHeaderRepository.dcrLeaveSearchUserWiseCountForDelete(this, searchByOption, searchByOptionText);
            } else {
                dcrHeaderRepository.dcrLeaveSearchUserWiseCount(this, searchByOption, searchByOptionText);
            }
        } else {
            if (isFromDeleteDCR) {
                dcrHeaderRepository.dcrDeleteLeaveUserWiseCount(this);
            } else {
                dcrHeaderRepository.dcrLeaveUserWiseCount(this);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerItemClickListener.OnItemClickListener listener) {
        DCRLeavePendingForApprovalListAdapter leaveAdapter = new DCRLeavePendingForApprovalListAdapter(this, userList);
        leaveAdapter.setOnItemClickListener(listener);
        return leaveAdapter;
    }

    @Override
    protected void openUser(User user) {
        Intent intent = new Intent(this, DCRLeaveMonthWiseApprovalCountActivity.class);
        intent.putExtra("user_obj", user);
        intent.putExtra("isFromDeleteDcr", isFromDeleteDCR);
        startActivity(intent);
    }

    @Override
    protected Intent searchIntent() {
        Intent intent = super.searchIntent();
        intent.putExtra(getString(R.string.is_from_dcr_leave_pending_approval), true);
        return intent;
    }
}
