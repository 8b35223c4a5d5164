package com.belvotec.hidoctor.login;

import static com.belvotec.hidoctor.login.LoginFlow.awaitDialog;
import static com.belvotec.hidoctor.login.LoginFlow.awaitToast;
import static com.belvotec.hidoctor.login.LoginFlow.clickDialogButton;
import static com.belvotec.hidoctor.login.LoginFlow.nextActivity;
import static com.belvotec.hidoctor.login.LoginFlow.openCompanyScreen;
import static com.belvotec.hidoctor.login.LoginFlow.submitCompany;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.CompanyRepository;
import com.belvotec.hidoctor.models.Company;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Company setup on the launcher screen (CompanyActivity with CompanyFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CompanySetupTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        LoginFlow.freshRetrofit();
    }

    @Test
    public void knownCompanyIsSavedAndSignInOpens() {
        CompanyActivity activity = openCompanyScreen();
        submitCompany(activity, " belvotec ");

        Intent next = nextActivity(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("belvotec", next.getStringExtra("COMPANY_NAME"));
        assertEquals("belvotec", next.getStringExtra("COMPANY_URL"));
        awaitToast("Saved Company Details.");

        assertEquals("BEL00000001", PreferenceUtils.getCompanyCode(activity));
        assertEquals("Belvotec Pharma", PreferenceUtils.getCompanyName(activity));
        assertEquals("belvotec", PreferenceUtils.getCompanyUrl(activity));

        List<Company> saved = new ArrayList<>();
        CompanyRepository repository = new CompanyRepository(activity);
        repository.setListner(new CompanyRepository.CompanyAPICallBackListner() {
            @Override
            public void getCompanyAPIDetailsSuccssCB(List<Company> companyList) {
                saved.addAll(companyList);
            }

            @Override
            public void getComapnayAPIDetailsFailureCB(String message) {
            }
        });
        repository.getCompanyDetails();
        assertEquals(1, saved.size());
        assertEquals("Belvotec Pharma", saved.get(0).getCompany_Name());
        assertEquals(PreferenceUtils.getCompanyId(activity), saved.get(0).getCompany_Id());

        // The sign-in screen shows the company as typed, and the URL the company call stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("belvotec", ((TextView) login.findViewById(R.id.txt_company_name)).getText().toString());
    }

    /**
     * The name must be 1 to 250 letters, digits, '-', '.' or '_': an empty or malformed name is
     * refused on the screen without asking the server; a well-formed name that the server does
     * not know is refused after its answer.
     */
    @Test
    public void emptyMalformedAndUnknownNamesAreRefused() {
        CompanyActivity activity = openCompanyScreen();

        submitCompany(activity, "   ");
        awaitDialog("Please Enter Valid Company URL");
        clickDialogButton("OK");

        submitCompany(activity, "belvo tec");
        awaitDialog("Please Enter Valid Company URL");
        clickDialogButton("OK");

        submitCompany(activity, "no.such-company_1");
        awaitToast("Please Enter Valid Company Name");

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing was stored: the code keeps its "none" value.
        assertEquals("-1", PreferenceUtils.getCompanyCode(activity));
    }

    /** Without a network, Next says so instead of doing nothing. */
    @Test
    public void nextWithoutNetworkSaysSo() {
        CompanyActivity activity = openCompanyScreen();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        submitCompany(activity, "belvotec");
        awaitDialog("No network connection. Please try again.");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
