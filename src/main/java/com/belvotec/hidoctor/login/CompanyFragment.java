/*
 * Lets the user enter a company name, checks it, and fetches that company's details through
 * CompanyRepository before opening LoginActivity. onCreate stores the host CompanyActivity, which
 * onCreateView and the callbacks then use for preferences and intents. A click runs the empty,
 * network and pattern checks in turn, shows a loading dialog and starts the request. The
 * listener's success callback writes the first result to preferences and the company table, then
 * opens the login screen. The dialog is hidden on each result path and again on resume.
 */
package com.belvotec.hidoctor.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CompanyRepository;
import com.belvotec.hidoctor.DatabaseUpgradeActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Company;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;
import java.util.regex.Pattern;

public class CompanyFragment extends RootFragment {
    /**
     * matches() must cover the whole input, so "acme" passes, while "acme corp" fails on the space
     * and any input over 250 characters fails.
     */
    private static final Pattern COMPANYNAME_PATTERN = Pattern.compile("[a-zA-Z0-9-._]{1,250}");
    private Button buttonNext;
    EditText companyURLEditText;
    TextView txtHelp;

    /**
     * Set by a cast in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException there. onCreateView relies on it already being set.
     */
    private CompanyActivity companyActivity;
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyActivity = (CompanyActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses a loading dialog that may still be showing when the user comes back to this
        // screen.
        hideProgressDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // With a stored login, the dashboard starts (after the database upgrade when it has not run
        // yet) and the host finishes, but the layout below is still inflated and returned.
        if (PreferenceUtils.isLoggedIn(companyActivity)) {
            startActivity(new Intent(companyActivity, PreferenceUtils.getIsAppUpgradedV408(companyActivity)
                    ? DashboardActivity.class : DatabaseUpgradeActivity.class));
            companyActivity.finish();
        }
        View view = inflater.inflate(R.layout.fragment_login, container);

        companyURLEditText = (EditText) view.findViewById(R.id.edit_company);
        txtHelp = (TextView) view.findViewById(R.id.txt_help);
        txtHelp.setPaintFlags(txtHelp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // When the activity was started with a COMPANY_CHANGE_URL extra, that value pre-fills the
        // company field.
        if (getActivity().getIntent().getStringExtra("COMPANY_CHANGE_URL") != null) {
            companyURLEditText.setText(getActivity().getIntent().getStringExtra("COMPANY_CHANGE_URL"));
        }
        txtHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://help.company.example/loginhelp.html"));
                startActivity(webIntent);
            }
        });
        buttonNext = (Button) view.findViewById(R.id.btn_next);

        buttonNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("testing", "");
                // Trimmed first, so "  acme " is checked and sent as "acme". An all-space entry
                // counts as empty and reaches the first message box.
                String companyURL = companyURLEditText.getText().toString().trim();

                if (!companyURL.isEmpty()) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        if (CheckCompanyName(companyURL)) {
                            // The dialog appears only after every check has passed. Each callback
                            // path below hides it again.
                            showProgressDialog("Loading ...");

                                // A new repository is created on each click. Its listener must be
                                // set before the request below is started, because the results
                                // come back only through that listener.
                                final CompanyRepository companyRepository = new CompanyRepository(companyActivity);
                                companyRepository.setListner(new CompanyRepository.CompanyAPICallBackListner() {
                                    @Override
                                    public void getCompanyAPIDetailsSuccssCB(List<Company> companyDetailsAPIList) {
                                        // The callback can arrive after the fragment has been
                                        // detached. In that case nothing runs, and the dialog is
                                        // not hidden here either.
                                        if (isAdded()) {
                                            try {
                                                // Only the first entry is used. A null or empty list
                                                // is treated as an unknown company name.
                                                if (companyDetailsAPIList != null && companyDetailsAPIList.size() > 0) {
                                                    String strCompanyCode = companyDetailsAPIList.get(0).getCompany_Code();
                                                    String strCompnayName = companyDetailsAPIList.get(0).getCompany_Name();
                                                    companyDetailsAPIList.get(0).getCompany_Id();
                                                    PreferenceUtils.setCompanyCode(companyActivity, strCompanyCode);
                                                    // The stored URL is overwritten only when the
                                                    // response carries a non-empty one. Otherwise the
                                                    // previously stored value stays.
                                                    if(!TextUtils.isEmpty(companyDetailsAPIList.get(0).getCompany_URL())) {
                                                        PreferenceUtils.setCompanyUrl(companyActivity, companyDetailsAPIList.get(0).getCompany_URL());
                                                    }
                                                    PreferenceUtils.setCompanyName(companyActivity, strCompnayName);
                                                    PreferenceUtils.setIsPayrollIntegerated(companyActivity, companyDetailsAPIList.get(0).getPayroll_Integrated());
                                                    PreferenceUtils.setCompanyId(companyActivity,companyDetailsAPIList.get(0).getCompany_Id());
                                                    long insertId = companyRepository.Insert(companyDetailsAPIList.get(0)); //inserting the data into company table
                                                    // The insert returns the new row id (the
                                                    // company id), or -1 when it fails.
                                                    if (insertId > 0) //If table insertion is successful
                                                    {
                                                        Toast.makeText(getActivity(), "Saved Company Details.", Toast.LENGTH_SHORT).show();
                                                        Intent loginIntent = new Intent(companyActivity, LoginActivity.class);
                                                        // COMPANY_URL comes from the response and may be
                                                        // empty. COMPANY_NAME is the field's text read
                                                        // again, not the name returned by the API.
                                                        loginIntent.putExtra("COMPANY_URL", companyDetailsAPIList.get(0).getCompany_URL());
                                                        loginIntent.putExtra("COMPANY_NAME", companyURLEditText.getText().toString().trim());
                                                        startActivity(loginIntent);
                                                        hideProgressDialog();
                                                    } else {

                                                        Toast.makeText(getActivity(), "Error: While inserting the company details.", Toast.LENGTH_SHORT).show();
                                                        hideProgressDialog();

                                                    }
                                                } else {
                                                    Toast.makeText(getActivity(), "Please Enter Valid Company Name", Toast.LENGTH_SHORT).show();
                                                    hideProgressDialog();
                                                }
                                            } catch (Exception ex) {
                                                hideProgressDialog();
                                                ex.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    public void getComapnayAPIDetailsFailureCB(String strErrorMsg) {
                                        Log.d("HiDoctor", strErrorMsg);
                                        hideProgressDialog();

                                    }
                                });
                            Log.d("HiDoctor",companyURL);
                                companyRepository.getCompanyDetailsFromAPI(companyURL);


                        } else {
                            showMessagebox(getActivity(), "Please Enter Valid Company URL", null, true);
                            hideProgressDialog();
                        }
                    } else {
                        // This branch is reached before any dialog is shown, so only the message
                        // box appears.
                        showMessagebox(getActivity(), "No network connection. Please try again.", null, true);
                    }
                } else {
                    showMessagebox(getActivity(), "Please Enter Valid Company URL", null, true);
                    hideProgressDialog();
                }
            }

            // Applies COMPANYNAME_PATTERN to the trimmed entry. For example, "acme-01" returns
            // true and "acme corp" returns false.
            private boolean CheckCompanyName(String companyName) {
                return COMPANYNAME_PATTERN.matcher(companyName).matches();
            }
        });
        return view;
    }
}
