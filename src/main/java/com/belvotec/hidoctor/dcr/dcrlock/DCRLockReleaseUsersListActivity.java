package com.belvotec.hidoctor.dcr.dcrlock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The approver's users that have locked DCRs, one row per user. A tap opens the user's locked
 * dates in DCRLockReleasePerUserListActivity, which gets the row as "dcr_lock_obj". The activity
 * lock and TP freeze lists are the same screen with their own title, call and next screen.
 */
public class DCRLockReleaseUsersListActivity extends RootActivity {

    RecyclerView userRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    List<DCRLockRelease> lockedUserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_immediate_users_pending_for_approval_list);
        userRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(screenTitle());
    }

    protected String screenTitle() {
        return "DCR lock release";
    }

    protected Call<APIResponse<DCRLockRelease>> lockedUsersCall(DCRHeaderService service) {
        return service.getLockedUniqueUserList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    protected String userDetails(DCRLockRelease dcrLockRelease) {
        return "User Name: " + dcrLockRelease.getUser_Name() + " | Designation : " + dcrLockRelease.getUser_Type_Name();
    }

    protected void openUser(DCRLockRelease dcrLockRelease) {
        Intent intent = new Intent(this, DCRLockReleasePerUserListActivity.class);
        intent.putExtra("dcr_lock_obj", dcrLockRelease);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLockedUsers();
    }

    private void getLockedUsers() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        DCRHeaderService service = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        lockedUsersCall(service)
                .enqueue(new Callback<APIResponse<DCRLockRelease>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                        progressBar.setVisibility(View.GONE);
                        APIResponse<DCRLockRelease> apiResponse = response.body();
                        bindList(apiResponse != null && apiResponse.getStatus() == 1 ? apiResponse.getResult() : null);
                    }

                    @Override
                    public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        bindList(null);
                        showErrorDialog(t.getMessage());
                    }
                });
    }

    private void bindList(List<DCRLockRelease> list) {
        lockedUserList = list != null ? list : new ArrayList<DCRLockRelease>();
        emptyView.setVisibility(lockedUserList.isEmpty() ? View.VISIBLE : View.GONE);
        userRecyclerView.setAdapter(new LockedUsersAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class LockedUsersAdapter extends RecyclerView.Adapter<LockedUsersAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_release_user_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final DCRLockRelease dcrLockRelease = lockedUserList.get(position);
            holder.employeeName.setText(dcrLockRelease.getEmployee_Name());
            holder.userDetails.setText(userDetails(dcrLockRelease));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUser(dcrLockRelease);
                }
            });
        }

        @Override
        public int getItemCount() {
            return lockedUserList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView employeeName, userDetails;

            ViewHolder(View itemView) {
                super(itemView);
                employeeName = (TextView) itemView.findViewById(R.id.employee_name);
                userDetails = (TextView) itemView.findViewById(R.id.user_details);
            }
        }
    }
}
