package com.belvotec.hidoctor.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.ChangePassword;
import com.belvotec.hidoctor.preference.PreferenceUtils;

/**
 * Screen where the signed-in user replaces his password. AppUtil opens it with
 * "IS_FROM_CONFIRM_PASSWORD" when the server reports the password as old; the new password then
 * goes to the confirm-password call, and a caller that started it for a result (request code 7)
 * gets a positive result code back. Otherwise the change-password call is used.
 */
public class ChangePasswordActivity extends RootActivity {

    /**
     * Positive result code sent back on success; callers check the result code for a value above 0.
     */
    private static final int RESULT_SUCCESS = 7;

    EditText editOldPassword, editNewPassword, editConfirmPassword;
    Button btnChangePassword;
    boolean isFromConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_change_password);
        setActionBarTitle("Change Password");
        editOldPassword = (EditText) findViewById(R.id.edit_old_password);
        editNewPassword = (EditText) findViewById(R.id.edit_new_password);
        editConfirmPassword = (EditText) findViewById(R.id.edit_confirm_password);
        btnChangePassword = (Button) findViewById(R.id.btn_change_password);
        isFromConfirmPassword = getIntent().getBooleanExtra("IS_FROM_CONFIRM_PASSWORD", false);

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyBoard();
                String oldPassword = editOldPassword.getText().toString();
                String newPassword = editNewPassword.getText().toString();
                String confirmPassword = editConfirmPassword.getText().toString();
                // Same 6 to 30 character rule as the password reset screen.
                if (TextUtils.isEmpty(oldPassword)) {
                    Toast.makeText(ChangePasswordActivity.this, "Please Enter the current password.", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(newPassword)) {
                    Toast.makeText(ChangePasswordActivity.this, "Please Enter the new password.", Toast.LENGTH_SHORT).show();
                } else if (newPassword.length() < 6) {
                    Toast.makeText(ChangePasswordActivity.this, "Please enter minimum 6 characters.", Toast.LENGTH_SHORT).show();
                } else if (newPassword.length() > 30) {
                    Toast.makeText(ChangePasswordActivity.this, "You have entered more than 30 characters.", Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(confirmPassword)) {
                    Toast.makeText(ChangePasswordActivity.this, "New password and confirm password do not match.", Toast.LENGTH_SHORT).show();
                } else {
                    changePassword(oldPassword, newPassword);
                }
            }
        });
    }

    private void changePassword(String oldPassword, final String newPassword) {
        UserRepository userRepository = new UserRepository(this);
        ChangePassword changePassword = new ChangePassword();
        changePassword.setCompany_Code(PreferenceUtils.getCompanyCode(this));
        changePassword.setUser_Code(PreferenceUtils.getUserCode(this));
        changePassword.setUser_Name(PreferenceUtils.getUserName(this));
        changePassword.setOld_Password(oldPassword);
        changePassword.setNew_Password(newPassword);

        showProgressDialog("Please wait......");
        if (isFromConfirmPassword) {
            userRepository.setLoginCredential(new UserRepository.CheckLoginCredential() {
                @Override
                public void getCheckLoginCredentialSuccess(APIResponse apiResponse) {
                    hideProgressDialog();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        onPasswordChanged(newPassword);
                    } else {
                        showMessagebox(ChangePasswordActivity.this, apiResponse != null && !TextUtils.isEmpty(apiResponse.getMessage())
                                ? apiResponse.getMessage() : "Error occurred while changing password.", null, true);
                    }
                }

                @Override
                public void getCheckLoginCredentialFailure(String error) {
                    hideProgressDialog();
                    showMessagebox(ChangePasswordActivity.this, TextUtils.isEmpty(error) ? "Error occurred while changing password." : error, null, true);
                }
            });
            userRepository.confirmPassword(changePassword);
        } else {
            userRepository.setChangePasswordListener(new UserRepository.ChangePasswordAPICallBackListener() {
                @Override
                public void getChangePasswordSuccessCB(String msg) {
                    hideProgressDialog();
                    onPasswordChanged(newPassword);
                }

                @Override
                public void getChangePasswordFailureCB(String error) {
                    hideProgressDialog();
                    showMessagebox(ChangePasswordActivity.this, TextUtils.isEmpty(error) ? "Error occurred while changing password." : error, null, true);
                }
            });
            userRepository.ChangePassword(PreferenceUtils.getCompanyCode(this), changePassword);
        }
    }

    /**
     * Keeps the new password wherever the old one was stored (user table and preferences), so the
     * later session checks send it, and clears the locked status AppUtil set before opening this.
     */
    private void onPasswordChanged(String newPassword) {
        new UserRepository(this).UpdateChangePassword(PreferenceUtils.getUserName(this), newPassword);
        PreferenceUtils.setUserPassword(this, newPassword);
        PreferenceUtils.setAccountLockedStatus(this, 0);
        Toast.makeText(this, "Password has been changed successfully.", Toast.LENGTH_SHORT).show();
        if (isFromConfirmPassword) {
            setResult(RESULT_SUCCESS);
        }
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
