/*
 * Collects a user ID, checks that it is 1 to 30 ASCII letters or digits, and sends a
 * forgotten-password request for it with the stored company code through UserRepository. A
 * listener set just before the request hides the progress dialog. On success it shows an alert
 * whose OK button opens LoginActivity, and on failure it shows a toast. The company value passed
 * in by the launching intent is copied into a text field on each resume and is forwarded to the
 * login screen.
 */
package com.belvotec.hidoctor.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.login.LoginActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.regex.Pattern;

public class ForgotPasswordActivity extends RootActivity {

    EditText editUserId, companyLogoURL;
    /**
     * The whole string must match. For example, "abc123" passes, while "ab_c" or a 31-character ID
     * fails.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("[a-zA-Z0-9]{1,30}");
    Button requestPassword;
    Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_forgot_password);
        editUserId = findViewById(R.id.editUserID);
        companyLogoURL = findViewById(R.id.edit_logo_url);
        requestPassword = findViewById(R.id.btn_request_password);

        requestPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = editUserId.getText().toString();
                // The empty check comes first, so an empty ID gets its own message and never
                // reaches the pattern.
                if (!username.isEmpty()) {
                    if (CheckUserName(username)) {
                        UserRepository userRepository = new UserRepository(ForgotPasswordActivity.this);
                        // The callbacks are registered before the request is sent below.
                        userRepository.setForgotPasswordListener(new UserRepository.ForgotPasswordAPICallBackListener() {
                            @Override
                            public void getForgotPasswordSuccessCB(String json) {
                                Log.d("HiDoctorForgotPassword", "Success");
                                hideProgressDialog();
                                // A null body on the success path shows nothing more and leaves
                                // the user on this screen.
                                if (json != null) {
                                    // Showing an alert on an activity that is already finishing
                                    // can fail with a window error, so the dialog is skipped in
                                    // that case.
                                    if (!ForgotPasswordActivity.this.isFinishing()) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(ForgotPasswordActivity.this);
                                        builder.setTitle("Alert");
                                        builder.setMessage("The access credentials has been sent to the mail associated with your account.Please Check your mail.");
                                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                                // Reads the extra from the intent that started this
                                                // activity and passes it on under the key
                                                // COMPANY_URL. This activity is not finished, so it
                                                // stays in the back stack beneath the login screen.
                                                intent.putExtra("COMPANY_URL",getIntent().getStringExtra("KEY_COMPANY_NAME"));
                                                startActivity(intent);
                                            }
                                        });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }

                                }

                            }

                            @Override
                            public void getForgotPasswordFailureCB(String json) {
                                hideProgressDialog();
                                // On the failure path, a non-null body is reported as an unknown
                                // user ID and a null body as a generic error.
                                if (json != null) {
                                    Toast.makeText(getApplicationContext(), "InValid User ID", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Error in Generating New Password", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // The progress dialog is shown before the request and hidden in both
                        // callbacks.
                        showProgressDialog("Please wait......");
                        userRepository.CheckForgotPassword(PreferenceUtils.getCompanyCode(ForgotPasswordActivity.this), username);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid User ID", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter User ID", Toast.LENGTH_SHORT).show();
                }
            }

            // Returns the full-match result of USERNAME_PATTERN for the given text.
            private boolean CheckUserName(String username) {
                if (USERNAME_PATTERN.matcher(username).matches()) {
                    return true;
                } else {
                    return false;

                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        intent = getIntent();

        // When the extra is present, it overwrites the field on every resume. When it is absent,
        // the field keeps whatever it holds.
        if (getIntent().getStringExtra("KEY_COMPANY_NAME") != null) {
            companyLogoURL.setText(getIntent().getStringExtra("KEY_COMPANY_NAME"));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens LoginActivity from any context. NEW_TASK lets a non-activity context start it,
     * CLEAR_TOP removes activities above an existing login instance, and NO_ANIMATION suppresses
     * the transition.
     */
    public static void gotoMainActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }
}
