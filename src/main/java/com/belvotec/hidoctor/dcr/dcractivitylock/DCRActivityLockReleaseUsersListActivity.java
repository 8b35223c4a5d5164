package com.belvotec.hidoctor.dcr.dcractivitylock;

import android.content.Intent;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleaseUsersListActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import retrofit2.Call;

/**
 * The approver's users that have activity-locked DCRs, one row per user. A tap opens the user's
 * locked dates in DCRActivityLockReleasePerUserListActivity, which gets the row as "dcr_lock_obj".
 */
public class DCRActivityLockReleaseUsersListActivity extends DCRLockReleaseUsersListActivity {

    @Override
    protected String screenTitle() {
        return "DCR activity lock release";
    }

    @Override
    protected Call<APIResponse<DCRLockRelease>> lockedUsersCall(DCRHeaderService service) {
        return service.getActivityLockedUniqueList(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    @Override
    protected void openUser(DCRLockRelease dcrLockRelease) {
        Intent intent = new Intent(this, DCRActivityLockReleasePerUserListActivity.class);
        intent.putExtra("dcr_lock_obj", dcrLockRelease);
        startActivity(intent);
    }
}
