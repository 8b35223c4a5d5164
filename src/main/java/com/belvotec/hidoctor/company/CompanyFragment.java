/*
 * Collects a company name and asks CompanyRepository for that company. On a non-empty reply it
 * stores the first company's code in preferences, inserts that company locally, then opens the
 * login package's CompanyActivity. The fragment is hosted by CompanyActivity, which it takes in
 * onCreate and later passes to the repository, the preferences and the intents. Everything runs
 * from the Next button's click listener, and the result comes back through the repository
 * listener's success or failure callback.
 */
package com.belvotec.hidoctor.company;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.CompanyAPICallBack;
import com.belvotec.hidoctor.db.CompanyRepository;
import com.belvotec.hidoctor.models.Company;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

import retrofit2.Retrofit;

public class CompanyFragment extends Fragment {


    private EditText company_urlEditText;
    private Button btnNext;
    private CompanyAPICallBack companyAPICallBack;

    private TextView domainNameTextView;
    private ProgressDialog progress;
    private CompanyActivity companyActivity;
    private View view;

    private Retrofit retrofit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("HiDoctor", "Frage-First");

        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        companyActivity = (CompanyActivity) getActivity();

        Log.d("HiDoctor", "Frage-Second");


    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        view = inflater.inflate(R.layout.fragment_company, container, false);
        company_urlEditText = (EditText) view.findViewById(R.id.company_urlEditText);
        // The field starts prefilled, so Next works without typing.
        company_urlEditText.setText("hdtesta1");

        Log.d("HiDoctor", "Btn Click");
        btnNext = (Button) view.findViewById(R.id.company_btn_nxt);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (company_urlEditText.getText().toString().length() > 0) {
                    company_urlEditText.getText().toString().concat(".appdomain.example");

                    // A new repository is built on every click with non-empty input, each with its
                    // own listener.
                    final CompanyRepository companyRepository = new CompanyRepository(companyActivity);

                    // The listener is set before getCompanyDetailsFromAPI is called below, so the
                    // repository has a callback in place for its reply.
                    companyRepository.setListner(new CompanyRepository.CompanyAPICallBackListner() {
                        @Override
                        public void getCompanyAPIDetailsSuccssCB(List<Company> companyList) {
                            if(companyList!=null && companyList.size()>0) {
                                // Only the first company is used; a null or empty list means the
                                // company does not exist.
                                String companyName = companyList.get(0).getCompany_Name();
                                String company_code = companyList.get(0).getCompany_Code();
                                Log.d("Hidoctor", company_code);
                                // The code is stored before the insert, so it stays saved even if
                                // the insert fails.
                                PreferenceUtils.setCompanyCode(companyActivity, company_code);
                                long id = companyRepository.Insert(companyList.get(0));
                                // An id above zero counts as a successful insert. In both branches
                                // the user is sent to the login package's CompanyActivity, and
                                // only the toast differs.
                                if(id > 0) {
                                    Toast.makeText(getActivity(), "Saved Company Details.", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(companyActivity, com.belvotec.hidoctor.login.CompanyActivity.class);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(getActivity(), "Error: While inserting the company details.", Toast.LENGTH_LONG).show();
                                    Intent intent = new Intent(companyActivity, com.belvotec.hidoctor.login.CompanyActivity.class);
                                    startActivity(intent);
                                }
                                Log.d("------->" + " Company Name: " , companyName);
                            }
                            else{
                                Log.d("------->" + " Company Name: " , "Company Does not exist");
                            }

                        }

                        @Override
                        public void getComapnayAPIDetailsFailureCB(String message) {
                            // Failures are only logged; the user sees no message and stays on this
                            // screen.
                            Log.d("HiDoctor",message);
                        }
                    });
                    // The text is sent exactly as typed in the field.
                    companyRepository.getCompanyDetailsFromAPI(company_urlEditText.getText().toString());

                }
                else{
                    // Empty input makes no request and is only logged.
                    Log.d("HiDoctor","Empty");
                }
            }
        });



        return view;

    }



}
