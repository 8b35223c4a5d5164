package com.belvotec.hidoctor.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TwoStepVerification;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.UserAuthentication;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;
import com.belvotec.hidoctor.user.ForgotPasswordActivity;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.MessageConstants;

import java.util.List;
import java.util.UUID;

/**
 * Sign-in screen of the company chosen on CompanyActivity. The company arrives in the
 * "COMPANY_NAME" and "COMPANY_URL" extras (ForgotPasswordActivity sends the name back under
 * "COMPANY_URL"). The user name and password are checked by the server; a refused sign-in shows
 * the credentials message, an accepted one stores the user and goes on to the two-step
 * verification when the account asks for it, otherwise to prepare my device.
 */
public class LoginActivity extends RootActivity {

    EditText editUserName, editPassword;
    TextView txtCompanyName, txtCompanyUrl, txtForgotPassword, txtChangeCompany;
    Button btnLogin;
    String companyName;
    UserRepository userRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_user_login);
        setActionBarTitle("Sign In");
        txtCompanyName = (TextView) findViewById(R.id.txt_company_name);
        txtCompanyUrl = (TextView) findViewById(R.id.txt_company_url);
        editUserName = (EditText) findViewById(R.id.edit_user_name);
        editPassword = (EditText) findViewById(R.id.edit_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        txtForgotPassword = (TextView) findViewById(R.id.txt_forgot_password);
        txtChangeCompany = (TextView) findViewById(R.id.txt_change_company);
        userRepository = new UserRepository(this);

        // The name as typed on the company screen; without it, the name the company call stored.
        companyName = getIntent().getStringExtra("COMPANY_NAME");
        if (TextUtils.isEmpty(companyName)) {
            companyName = getIntent().getStringExtra("COMPANY_URL");
        }
        if (TextUtils.isEmpty(companyName)) {
            companyName = PreferenceUtils.getCompanyName(this);
        }
        txtCompanyName.setText(companyName);
        txtCompanyUrl.setText(PreferenceUtils.getCompanyUrl(this));

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                String userName = editUserName.getText().toString().trim();
                String password = editPassword.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    showMessagebox(LoginActivity.this, MessageConstants.ERROR_USER_NAME, null, true);
                } else if (TextUtils.isEmpty(password)) {
                    showMessagebox(LoginActivity.this, MessageConstants.ERROR_PASSWORD, null, true);
                } else {
                    checkUserAuthentication(userName, password);
                }
            }
        });

        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                intent.putExtra("KEY_COMPANY_NAME", companyName);
                startActivity(intent);
            }
        });

        // Back to the company screen with the current name filled in, to pick another company.
        txtChangeCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, CompanyActivity.class);
                intent.putExtra("COMPANY_CHANGE_URL", companyName);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends the credentials with the app version and device details, the same request
     * DatabaseUpgradeActivity sends to re-check a stored user.
     */
    private void checkUserAuthentication(final String userName, final String password) {
        userRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
            @Override
            public void getCheckUserAuthenticationSuccessCB(List<User> lstUser) {
                hideProgressDialog();
                if (lstUser != null && lstUser.size() > 0) {
                    onUserAuthenticated(lstUser.get(0), password);
                } else {
                    showMessagebox(LoginActivity.this, MessageConstants.ERROR_USER_NAME, null, true);
                }
            }

            @Override
            public void getCheckUserAuthenticationFailureCB(String error) {
                hideProgressDialog();
                // The repository passes "" when the request never got an answer, and the server's
                // message when it refused the credentials.
                if (TextUtils.isEmpty(error)) {
                    showMessagebox(LoginActivity.this, "Network error, try again.", null, true);
                } else {
                    showMessagebox(LoginActivity.this, MessageConstants.ERROR_USER_NAME, null, true);
                }
            }
        });

        UserAuthentication objModel = new UserAuthentication();
        objModel.CompanyCode = PreferenceUtils.getCompanyCode(this);
        objModel.UserName = userName;
        objModel.Password = password;
        objModel.DeviceType = "A";
        objModel.VersionCode = getString(R.string.versionCode);
        objModel.VersionName = getString(R.string.versionName);
        objModel.DeviceOSVersion = String.valueOf(Build.VERSION.RELEASE);
        objModel.Device_Model = String.valueOf(Build.MODEL);
        objModel.Device_Name = String.valueOf(Build.MANUFACTURER);
        objModel.Device_Release_Version = String.valueOf(Build.VERSION.SDK_INT);
        objModel.Device_Token = PreferenceUtils.getDeviceToken(this);
        // The stored device GUID is reused; a new one is made only when none is stored.
        if (TextUtils.isEmpty(PreferenceUtils.getGUIDKey(this))) {
            objModel.setDevice_GUID(UUID.randomUUID().toString());
            objModel.setGUID_GeneratedDateTime(DateHelper.getCurrentDateAndTimeServerFormat());
        } else {
            objModel.setDevice_GUID(PreferenceUtils.getGUIDKey(this));
            objModel.setGUID_GeneratedDateTime(PreferenceUtils.getGUIDKeyCreatedDateTime(this));
        }

        showProgressDialog("Loading ...");
        userRepository.CheckUserAuthentication(objModel);
    }

    /**
     * Stores the signed-in user in the user table and in the preferences the other screens read,
     * then goes on to the two-step verification or to prepare my device.
     */
    private void onUserAuthenticated(User user, String password) {
        userRepository.InsertUserDetails(user);

        PreferenceUtils.setUserName(this, user.getUserName());
        PreferenceUtils.setUserPassword(this, password);
        PreferenceUtils.setUserCode(this, user.getUserCode());
        PreferenceUtils.setUserId(this, user.getUserId());
        PreferenceUtils.setEmployeeName(this, user.getEmployeeName());
        PreferenceUtils.setEmployeeCode(this, user.getEmployeeCode());
        PreferenceUtils.setEmployeeNumber(this, user.getEmployee_Number());
        PreferenceUtils.setUserTypeCode(this, user.getUserTypeCode());
        PreferenceUtils.setUserTypeName(this, user.getUserTypeName());
        PreferenceUtils.setRegionCode(this, user.getRegionCode());
        PreferenceUtils.setRegionName(this, user.getRegionName());
        PreferenceUtils.setRegionTypeCode(this, user.getRegion_Type_Code());
        PreferenceUtils.setUserStartDate(this, user.getHiDoctorStartDate());
        PreferenceUtils.setCurrentDate(this, user.getServerCurrentDate());
        PreferenceUtils.setUserEmailId(this, user.getEmail_Id());
        PreferenceUtils.setMobileNumber(this, user.getMobile_Number());
        PreferenceUtils.setManagerName(this, user.getManager_Name());
        PreferenceUtils.setFullIndexValue(this, user.getFull_index());
        PreferenceUtils.setDivisionName(this, user.getDivision_Name());
        PreferenceUtils.setDivisionCode(this, user.getDivision_Code());
        PreferenceUtils.setRegionDivisionName(this, user.getRegion_Division_Name());
        PreferenceUtils.setRegionDivisionCode(this, user.getRegion_Division_Code());
        PreferenceUtils.setConfirmationDate(this, user.getConfirmation_Date());
        PreferenceUtils.setDateOfJoining(this, user.getDate_of_Joining());
        // A blank password type falls back to "U", as in DatabaseUpgradeActivity.
        if (!TextUtils.isEmpty(user.getPassword_Type()))
            PreferenceUtils.setPasswordType(this, user.getPassword_Type());
        else
            PreferenceUtils.setPasswordType(this, "U");
        // The GUID is kept only for single-device accounts that got one from the server.
        if (!TextUtils.isEmpty(user.getSINGLE_DEVICE_APPLICABLE()) && user.getSINGLE_DEVICE_APPLICABLE().equalsIgnoreCase("YES")
                && !TextUtils.isEmpty(user.getDevice_GUID())) {
            PreferenceUtils.setGUIDKey(this, user.getDevice_GUID());
            PreferenceUtils.setGUIDKeyCreatedDateTime(this, DateHelper.getCurrentDateAndTimeServerFormat());
        } else {
            PreferenceUtils.setGUIDKey(this, "");
            PreferenceUtils.setGUIDKeyCreatedDateTime(this, "");
        }
        // Role 1 is a user with users under him (the reply lists them), who picks accompanists
        // after prepare my device; role 0 is a user without.
        if (user.getLstUserDetails() != null && user.getLstUserDetails().size() > 0) {
            PreferenceUtils.setRole(this, 1);
        } else {
            PreferenceUtils.setRole(this, 0);
        }

        Intent intent;
        if (!TextUtils.isEmpty(user.getTWO_STEP_LOGIN_VERIFICATION()) && user.getTWO_STEP_LOGIN_VERIFICATION().equalsIgnoreCase("YES")) {
            intent = new Intent(this, TwoStepVerification.class);
        } else {
            intent = new Intent(this, PrepareMyDevice.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
