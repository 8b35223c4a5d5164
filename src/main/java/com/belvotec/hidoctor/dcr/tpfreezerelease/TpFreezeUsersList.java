package com.belvotec.hidoctor.dcr.tpfreezerelease;

import android.content.Intent;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleaseUsersListActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import retrofit2.Call;

/**
 * The approver's users that have a frozen tour plan, one row per user and TP month. A tap opens
 * the user's frozen dates of that month in TpFreezePerUserList.
 */
public class TpFreezeUsersList extends DCRLockReleaseUsersListActivity {

    @Override
    protected String screenTitle() {
        return "TP freeze release";
    }

    @Override
    protected Call<APIResponse<DCRLockRelease>> lockedUsersCall(DCRHeaderService service) {
        return service.getTpfreezelist(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }

    @Override
    protected String userDetails(DCRLockRelease dcrLockRelease) {
        return super.userDetails(dcrLockRelease) + " | TP Date : " + dcrLockRelease.getTP_Date();
    }

    @Override
    protected void openUser(DCRLockRelease dcrLockRelease) {
        // TP_Date (yyyy-MM-dd) gives the month and year whose frozen dates are listed.
        String[] tpDate = dcrLockRelease.getTP_Date().substring(0, 10).split("-");
        Intent intent = new Intent(this, TpFreezePerUserList.class);
        intent.putExtra("month", Integer.parseInt(tpDate[1]));
        intent.putExtra("year", Integer.parseInt(tpDate[0]));
        intent.putExtra("employee_name", dcrLockRelease.getEmployee_Name());
        intent.putExtra("user_Code", dcrLockRelease.getUser_Code());
        startActivity(intent);
    }
}
