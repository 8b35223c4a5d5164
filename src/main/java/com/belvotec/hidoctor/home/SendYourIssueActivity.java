/*
 * Builds a support email from the chosen module, a free-text description and device details, and
 * hands it to an email app through a chooser. onCreate fills the spinner with the fixed issue
 * list, reads the phone number and build details once, and wires the send button, while
 * onItemSelected keeps selectedIssue current for the mail body. Touching the outer layout hides
 * the keyboard, and the Up action opens the dashboard.
 */
package com.belvotec.hidoctor.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;

public class SendYourIssueActivity extends RootActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Refers to this activity; it is cast to OnItemSelectedListener for the spinner, which works
     * because the class implements that interface.
     */
    final Context context= this;
    Button sendButton;
    Spinner spinner;
    EditText description;
    String selectedIssue;
    String mPhoneNumber;
    LinearLayout mLinearLayout;

    private String manufacturer;
    private String model;
    private String versionRelease;
    /**
     * Spinner entries in display order; the chosen text becomes the Module line of the mail body.
     */
    private String issue[]={"DCR Entry",
            "Tour Plan Entry",
            "Upload my DCRs",
            "Master Data Download",
            "DCR Refresh",
            "Tour Plan Refresh",
            "Tour Plan Upload",
            "Message",
            "Notification",
            "Dashboard",
            "Reports",
            "Change Password",
            "Others"};

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setMainContentView(R.layout.activity_report_issue);
            description = (EditText) findViewById(R.id.edit_description);
            sendButton = (Button) findViewById(R.id.send_button);
            mLinearLayout = (LinearLayout) findViewById(R.id.send_issue_ll);
            spinner = (Spinner) findViewById(R.id.Spinner);
            // Tints the spinner background gray; SRC_ATOP keeps the drawable's own shape and
            // paints it in the filter colour.
            spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
            ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,issue);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) context);
            TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            try {
                // The app never asks for the phone permission, so the number may be refused.
                mPhoneNumber = telephonyMgr.getLine1Number();
            } catch (SecurityException e) {
                mPhoneNumber = null;
            }
            // An empty string replaces null, so the subject never ends in the word "null".
            if(mPhoneNumber == null)
            {
                mPhoneNumber="";
            }

            manufacturer=Build.MANUFACTURER;
            model=Build.MODEL;
            versionRelease=Build.VERSION.RELEASE;

            // Returning false leaves the touch unconsumed, so the layout's normal touch handling
            // still runs after the keyboard is hidden.
            mLinearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View v, final MotionEvent event) {
                    hideInput();
                    return false;
                }
            });
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // ACTION_SENDTO with a mailto: URI limits the handlers to email apps; the
                    // address comes from a string resource.
                    final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:" + getResources().getString(R.string.report_email)));
                    // Subject: fixed text, the company name in brackets, the user name, then the
                    // phone number, which may be empty.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                            "Contact HiDoctor Support Team "  + " [ " +
                            PreferenceUtils.getCompanyName(context) + " ] " + " " + PreferenceUtils.getUserName(context) + " " + mPhoneNumber);
                    // Body lines are app version, Android release, manufacturer and model, module,
                    // then the description after a blank line; before any selection is reported,
                    // selectedIssue is null and shows as "null".
                    emailIntent.putExtra(Intent.EXTRA_TEXT, " HiDoctor : " + getResources().getString(R.string.version) + " \n Android : " +
                    versionRelease +" \n Model : " + manufacturer +" "+model
                   + " \n Module : " + selectedIssue + " \n "+ " \n " + description.getText().toString());
                    try {
                        // The screen finishes only once the chooser starts; without any email app
                        // the toast appears and the typed text stays.
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                        finish();
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(context,  getResources().getString(R.string.login_no_mail_client_found), Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    /* To Hide the Keyboard...*/
    public void hideInput() {
        // Asks the input method manager to hide the keyboard for several window tokens (decor
        // view, application window, focused view and layout) and clears the layout's focus; any
        // exception is printed and ignored.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
            inputManager.hideSoftInputFromWindow(
                    getWindow().getDecorView().getApplicationWindowToken(), 0);
            View view = SendYourIssueActivity.this.getCurrentFocus();
            if (null != view) {
                InputMethodManager inputMgr = null;
                inputMgr = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
                inputMgr.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
            }
            if(mLinearLayout!=null) {
                mLinearLayout.clearFocus();
                InputMethodManager inputManagerLayout = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManagerLayout.hideSoftInputFromWindow(mLinearLayout.getWindowToken(), 0);
                inputManagerLayout.hideSoftInputFromWindow(
                        getWindow().getDecorView().getApplicationWindowToken(), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stores the item text, which is one of the strings from issue.
        selectedIssue=parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Up opens DashboardActivity without finishing this screen, and returning true keeps
            // the superclass from handling it too.
            case android.R.id.home:
                Intent intent = new Intent(context, DashboardActivity.class);
                context.startActivity(intent);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }


}
