/*
 * Hosts TPAndAllCustomerListFragment and fills its arguments from the intent, choosing among an
 * accompanist region code, an accompanist object, or the signed-in user's own region. The customer
 * master flags are added to the same bundle before the fragment is first added. The activity also
 * watches the whole app's lifecycle: onCreate sets the shared static
 * Constants.IS_EDETAILING_MINIMIZED to true, and the first app-wide stop while it is true opens
 * the dashboard and finishes this screen.
 */
package com.belvotec.hidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.Logger;

public class DoctorCustomerMainContainerActivity extends RootActivity implements LifecycleObserver {

    boolean isFromAccompanistChildUserList, isFromMine,isFromCustomerMaster, isFromAddCustomerMaster;
    String intentRegionCode, subTitleName;
    Accompanist accompanistObject;
    Toolbar toolbar;
    ActionBar ab;
    Bundle bundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_customer_container_activity);
        // The region code extra is checked first, so if both it and the accompanist object are
        // present the region code branch is used.
        if (getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            intentRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            isFromAccompanistChildUserList = getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = true;
            subTitleName = getIntent().getStringExtra("Acc_User_Name");

            if (!TextUtils.isEmpty(subTitleName)){
                // In this branch the subtitle is the fixed text "Mine", shown only when an
                // accompanist user name was passed.
                getSupportActionBar().setSubtitle("Mine");
            }
            bundle.putBoolean("is_From_Mine", true);
            bundle.putString("ACC_REGION_CODE", intentRegionCode);
        } else if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanistObject = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
            isFromAccompanistChildUserList = getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = false;
            subTitleName = getIntent().getStringExtra("Acc_User_Name");
            if (!TextUtils.isEmpty(subTitleName)){
                getSupportActionBar().setSubtitle(subTitleName);
            }
            bundle.putBoolean("is_From_Mine", false);
            bundle.putSerializable("CUSTOMER_OBJECT", accompanistObject);
        } else {
            // With neither extra the fragment receives the signed-in user's region code under its
            // own key, and is_From_Mine is not put into the bundle.
            intentRegionCode = PreferenceUtils.getRegionCode(this);
            bundle.putString("MINE_CUSTOEMR_LIST", intentRegionCode);
        }
        // If activity is started from Customer Master, then this will be true
        isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
        isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);


        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fT = fragmentManager.beginTransaction();
            TPAndAllCustomerListFragment tpAndAllCustomerListFragment = new TPAndAllCustomerListFragment();
            bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
            bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
            tpAndAllCustomerListFragment.setArguments(bundle);
            fT.add(R.id.doctor_customer_list_fragment, tpAndAllCustomerListFragment);
            fT.commit();
        }


        //eDetailing
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Every onCreate arms the flag, so the next time the app as a whole goes to the background
        // this screen is replaced by the dashboard.
        Constants.IS_EDETAILING_MINIMIZED = true;


    }

    /**
     * ProcessLifecycleOwner sends ON_STOP when the whole app moves to the background, not when
     * this activity alone stops. Both branches leave the flag false, so after this runs a later
     * backgrounding redirects only if the flag has been set to true again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        if (Constants.IS_EDETAILING_MINIMIZED) {
            Intent dashboardActivity = new Intent(this, DashboardActivity.class);
            startActivity(dashboardActivity);
            finish();
            Constants.IS_EDETAILING_MINIMIZED = false;
            Logger.d("APP BACKGROUNDED");
        } else
            Constants.IS_EDETAILING_MINIMIZED = false;
    }

    @Override
    protected void onDestroy() {
        // The process lifecycle outlives this activity, so the observer is removed here; otherwise
        // a destroyed activity would keep getting background events and stay referenced.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }
}
