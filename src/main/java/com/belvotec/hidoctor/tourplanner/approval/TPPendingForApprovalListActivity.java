package com.belvotec.hidoctor.tourplanner.approval;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.dcr.approval.DCRImmediateUsersPendingForApprovalListActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.User;

/**
 * The approver's immediate users with applied tour plans, one row per user with the TP count. With
 * the "IS_FROM_SECONDARY_SALE" extra it lists the regions with applied secondary sales instead.
 * The search menu opens DCRPendingForApprovalListActivity, whose result filters the list. A tap
 * opens the month-wise counts of the user. The screen is DCRImmediateUsersPendingForApprovalListActivity's
 * with the tour planner's calls, adapter and next screen.
 */
public class TPPendingForApprovalListActivity extends DCRImmediateUsersPendingForApprovalListActivity {

    TourPlannerRepository tourPlannerRepository;
    boolean isFromSecondarySales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before the screen is built: the title and the count listener depend on them.
        isFromSecondarySales = getIntent().getBooleanExtra("IS_FROM_SECONDARY_SALE", false);
        tourPlannerRepository = new TourPlannerRepository(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setCountListener() {
        tourPlannerRepository.setTPTotalAppliedCount(new TourPlannerRepository.GetTPTotalCountAndUserWiseCount() {
            @Override
            public void onSuccess(APIResponse response) {
                onUsersCounted(response);
            }

            @Override
            public void onFailure(String msg) {
                onCountFailed(msg);
            }
        });
    }

    @Override
    protected String screenTitle() {
        return isFromSecondarySales ? "Secondary Sales Approval" : "Tour planner pending for approval";
    }

    @Override
    protected void requestUserWiseCount(boolean search) {
        if (search) {
            if (isFromSecondarySales) {
                tourPlannerRepository.ssApprovalSearchwiseCount(this, searchByOptionText);
            } else {
                tourPlannerRepository.tpSearchUserWiseCount(this, searchByOption, searchByOptionText);
            }
        } else {
            if (isFromSecondarySales) {
                tourPlannerRepository.GetSecondarySalesAppliedUserWiseMonthCount(this);
            } else {
                tourPlannerRepository.tpUserWiseCount(this);
            }
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter(RecyclerItemClickListener.OnItemClickListener listener) {
        TPPendingForApprovalListAdapter pendingForApprovalListAdapter = new TPPendingForApprovalListAdapter(this, userList, isFromSecondarySales);
        pendingForApprovalListAdapter.setOnItemClickListener(listener);
        return pendingForApprovalListAdapter;
    }

    @Override
    protected void openUser(User user) {
        Intent intent = new Intent(this, TPMonthWiseApprovalCountActivity.class);
        intent.putExtra("user_obj", user);
        intent.putExtra("IS_FROM_SECONDARY_SALE", isFromSecondarySales);
        startActivity(intent);
    }

    @Override
    protected Intent searchIntent() {
        Intent intent = super.searchIntent();
        intent.putExtra(getString(R.string.is_from_tp_pending_approval), !isFromSecondarySales);
        intent.putExtra("SALES", isFromSecondarySales);
        return intent;
    }

    @Override
    protected void putSearchExtras(Intent intent) {
        // The secondary sales search offers only the region entry, so no index is restored.
        if (isFromSecondarySales) {
            intent.putExtra(getString(R.string.searchByOptionText), searchByOptionText);
        } else {
            super.putSearchExtras(intent);
        }
    }
}
