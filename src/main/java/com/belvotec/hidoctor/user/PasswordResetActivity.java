/*
 * Searches users by user name or by region, lists the matches, and resets a chosen user's password
 * through a dialog. The radio buttons set searchBy (1 for user name, 2 for region), which is
 * passed with the trimmed query to DCRHeaderRepository. Results are bound to a new
 * UserSearchListAdapter, whose row clicks open the reset dialog unless the row is the signed-in
 * user. The dialog checks the new password and sends it, together with the send-mail flag, through
 * UserRepository.ResetPasswordFromApi. A progress dialog covers each request and is hidden in
 * every callback.
 */
package com.belvotec.hidoctor.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class PasswordResetActivity extends RootActivity {
    private Toolbar mToolbar;
    ActionBar mActionBar;
    ImageButton apply_button;
    EditText search_edit_text;
    RecyclerView recyclerview;
    UserSearchListAdapter userSearchListAdapter;
    RadioButton userNameRB, regionNameRB;
    /**
     * 1 searches by user name and 2 by region name. initializeView sets it to 1 to match the
     * button that starts checked, and it is passed unchanged to the search call.
     */
    int searchBy;
    /**
     * Holds 1 while the send-mail box is checked and 0 otherwise. The reset sends the box's own
     * state, as "1" or "0".
     */
    int isSendMail;
    /**
     * Shared empty list, bound before each search so the previous results disappear while the new
     * search runs.
     */
    List<User> emptyList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        // initializeView must run first, because the other two calls use the toolbar and views it
        // looks up.
        initializeView();
        setActionBarText();
        onClickListeners();
    }

    private void onClickListeners() {
        apply_button.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(search_edit_text.getText().toString())) {
                // The 3-character minimum is measured on the untrimmed text, while the query sent
                // is trimmed. So "  ab" passes the check and searches for "ab".
                if (search_edit_text.getText().toString().length() >= 3) {
                    getUserDetailFroAPI(search_edit_text.getText().toString());
                } else {
                    Toast.makeText(this, "Please Enter minimum 3 characters in search field.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Please Enter search key.", Toast.LENGTH_SHORT).show();
            }

        });

        // Each click sets the search mode and unchecks the other radio button by hand.
        userNameRB.setOnClickListener(v -> {
            searchBy = 1;
            regionNameRB.setChecked(false);
        });
        regionNameRB.setOnClickListener(v -> {
            searchBy = 2;
            userNameRB.setChecked(false);
        });


    }

    private void getUserDetailFroAPI(String userData) {

        try {
            // Either callback hides this dialog, and so does the catch below if setting up the
            // call throws.
            showProgressDialog(getString(R.string.loading));
            DCRHeaderRepository headerRepository = new DCRHeaderRepository(PasswordResetActivity.this);
            headerRepository.SetGetUserSearchData(new DCRHeaderRepository.GetUserSearchData() {
                @Override
                public void GetUserSearchDataOnSuccess(List<User> userList) {
                    hideProgressDialog();
                    // An empty result keeps the cleared list that was bound before the call and
                    // only shows a toast.
                    if (userList.size() > 0) {
                        onBindDataToList(userList);
                    } else {
                        Toast.makeText(PasswordResetActivity.this, "No data found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void GetUserSearchDataOnFailure(String error) {
                    // A failure only hides the progress dialog. The list stays cleared and no
                    // message is shown.
                    hideProgressDialog();
                }

            });
            onBindDataToList(emptyList);
            headerRepository.userSearchUserWisedata(PasswordResetActivity.this, searchBy, userData.trim());
        }catch (Exception e){
            hideProgressDialog();
        }
    }


    /**
     * Sets the result listener, closes the reset dialog, shows progress, and then sends the
     * company code, user code, new password and the "1"/"0" send-mail flag.
     */
    private void updatePasswordReset(String resetPassword,String userCode, String isSendMailActivated,AlertDialog alertDialog) {
        UserRepository userRepository = new UserRepository(this);
        userRepository.setForgotPasswordListener(new UserRepository.ForgotPasswordAPICallBackListener() {
            @Override
            public void getForgotPasswordSuccessCB(String json) {
                Log.d("HiDoctorForgotPassword", "Success");
                hideProgressDialog();
                // Only the body "Success", in any letter case, counts as success. Any other body,
                // including null, shows the error box.
                if (json!=null&&json.equalsIgnoreCase("Success")) {
                    showMessagebox(PasswordResetActivity.this,"Password has been changed successfully. ",null,false);
                }else {
                    showMessagebox(PasswordResetActivity.this,"Error occurred while updating the password.Please try again later. ",null,false);
                }
            }
            @Override
            public void getForgotPasswordFailureCB(String json) {
                hideProgressDialog();
                showMessagebox(PasswordResetActivity.this,"Error Ocurred while updating the password.Please try again later.. ",null,false);

            }
        });
        alertDialog.dismiss();
        showProgressDialog("Please wait......");
        userRepository.ResetPasswordFromApi(PreferenceUtils.getCompanyCode(PasswordResetActivity.this), userCode, resetPassword,isSendMailActivated);
    }
    /**
     * Method use to set data to list view and adapter
     */
    private void onBindDataToList(List<User> userList) {
        // Every bind builds a new layout manager and adapter, replacing the old adapter along with
        // its click listener.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        userSearchListAdapter = new UserSearchListAdapter(this, userList);
        recyclerview.setAdapter(userSearchListAdapter);
        userSearchListAdapter.notifyDataSetChanged();
        userSearchListAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Compares the row's user code, ignoring case, with the stored code of the
                // signed-in user, so that user cannot reset their own password here.
                if(!userList.get(position).getUserCode().equalsIgnoreCase(PreferenceUtils.getUserCode(PasswordResetActivity.this))){
                    showPasswordResetAlert(userList.get(position));
                }else{
                    showMessagebox(PasswordResetActivity.this,"You can't reset the password for the selected user.",null,false);
                }

            }
        });
    }

    private void showPasswordResetAlert(User user) {

        // custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(R.layout.password_reset_alert);
        // The dialog's layout is inflated when it is shown, which is why the view lookups below
        // come after show().
        AlertDialog alertDialog = builder.create();
        if(!isFinishing())
            alertDialog.show();
        // With cancel turned off, back presses and outside taps do not close the dialog. Only the
        // close button or a submitted reset dismisses it.
        alertDialog.setCancelable(false);

        Button reset = (Button) alertDialog.findViewById(R.id.btn_reset);
        CheckBox sendMailCheckbox = (CheckBox) alertDialog.findViewById(R.id.sendMailCheckbox);
        EditText password_edit_text = (EditText) alertDialog.findViewById(R.id.password_edit_text);
        TextView emp_name = (TextView) alertDialog.findViewById(R.id.emp_name);
        TextView emp_details = (TextView) alertDialog.findViewById(R.id.emp_details);
        ImageView close_button = (ImageView)alertDialog.findViewById(R.id.closeButton);

        // A transparent window background lets the custom layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        //Binding values to views.
        String employeeName = "";
        String category = "";
        String designation = "";
        String region = "";

        // The name view is set only when a name exists; otherwise it keeps its layout text.
        if (!TextUtils.isEmpty(user.getEmployeeName())) {
            employeeName = user.getEmployeeName();
            emp_name.setText(employeeName);
        }
        if(!TextUtils.isEmpty(user.getUserTypeName()))
            category = user.getUserTypeName();
        else
            category = "";
        if(!TextUtils.isEmpty(user.getUserName()))
            designation = user.getUserName();
        else
            designation = "";
        if(!TextUtils.isEmpty(user.getRegionName()))
            region = user.getRegionName();
        else
            region = "";

        // The value labelled designation holds the user name in title case. For example, type
        // "Manager" and region "North" give " (<name> | Manager | North) ", and a missing part
        // leaves an empty slot between the bars.
        String empDetailsStr = " " + "(" + PreferenceUtils.toTitleCase(designation) + " | " + category + " | " + region + ")" + " ";
        emp_details.setText(empDetailsStr);



        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (password_edit_text != null && !TextUtils.isEmpty(password_edit_text.getText().toString().trim())) {
                    // The 6 to 30 character limit, inclusive, is checked on the trimmed text,
                    // which is also the text sent. For example, "  abcd  " counts as 4
                    // characters and is refused.
                    if (password_edit_text.getText().toString().trim().length() >= 6) {
                        if (password_edit_text.getText().toString().trim().length() <= 30) {
                            // The send-mail flag is read from the checkbox at the moment of the
                            // click and sent as "1" or "0".
                            updatePasswordReset(password_edit_text.getText().toString().trim(),user.getUserCode(), String.valueOf(sendMailCheckbox.isChecked() ? 1 : 0), alertDialog);
                        } else {
                            Toast.makeText(PasswordResetActivity.this, "You have entered more than 30 characters.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(PasswordResetActivity.this, "Please enter minimum 6 characters.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PasswordResetActivity.this, "Please Enter the new password.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; no request is sent.
                alertDialog.dismiss();
            }
        });
        sendMailCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    isSendMail = 1;
                else{
                    isSendMail = 0;
                }

            }
        });

    }

    /**
     * Method use to initialize View
     */
    private void initializeView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        apply_button = (ImageButton) findViewById(R.id.apply_button);
        search_edit_text = (EditText) findViewById(R.id.search_edit_text);
        recyclerview = (RecyclerView) findViewById(R.id.user_search_recyclerview);
        userNameRB = (RadioButton) findViewById(R.id.userNameRB);
        regionNameRB = (RadioButton) findViewById(R.id.regionNameRB);
        // Starts in user-name mode so searchBy and the checked button agree before any click.
        userNameRB.setChecked(true);
        searchBy = 1;

    }

    /**
     * Set up the action bar with back navigation and title.
     */
    private void setActionBarText() {

        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // The Up arrow uses a custom drawable and is handled in onOptionsItemSelected.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mActionBar.setTitle("Password Reset");


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
