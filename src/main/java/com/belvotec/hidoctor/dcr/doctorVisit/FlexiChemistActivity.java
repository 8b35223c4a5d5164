/*
 * Lets the user type the name of an unlisted ("flexi") chemist or hospital and passes it to the
 * next visit screen. Intent extras choose the mode: chemist day visit, hospital day visit, or
 * neither. On create it loads the stored flexi chemists, marks those whose names match flexi
 * entries among the current DCR's chemist visits, and lists them. Submit rejects blank input, then
 * addFlexiChemist stores the entry, saves the chosen object through PreferenceUtils and opens the
 * matching add screen.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.FlexiChemist;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FlexiChemistActivity extends RootActivity {

    DatabaseHandler databaseHandler;
    EditText editFlexiChemist;
    Button submitButton;
    List<FlexiChemist> flexiChemistList;
    List<DCRChemistVisit> dcrChemistVisitList;
    RecyclerView mRecyclerView;
    DCRChemistDayVisitRepository dcrChemistDayVisitRepository;
    final Context context = this;
    Menu menu;
    PrivilegeUtil privilegeUtil;
    TextView flexiChemist, recentlyAddedFlexiChemists;
    boolean isFromHospitalDayVisit;
    /**
     * Static, so it can be read without an instance; submit resets it to false before adding.
     */
    public static boolean FLEXI_CHEMIST_FLAG;
    boolean isFromChemistDayVisit;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_flexi_chemist);
        databaseHandler = new DatabaseHandler(context);
        privilegeUtil = new PrivilegeUtil(FlexiChemistActivity.this);
        flexiChemistList = new ArrayList<>();
        dcrChemistVisitList = new ArrayList<>();
        dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);
        getSupportActionBar().setTitle("Flexi " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        // The chemist-day flag comes only from the "Is_From_Field_Chemist_Visit" extra and
        // defaults to false when that extra is absent.
        if (getIntent() != null) { // when this activity opens from add chemist visit screen
            if (getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
                isFromChemistDayVisit = true;
            } else {
                isFromChemistDayVisit = false;
            }
        }
        flexiChemist = (TextView) findViewById(R.id.flexi_chemist);
        recentlyAddedFlexiChemists = (TextView) findViewById(R.id.recently_added_flexi_chemists);
        editFlexiChemist = (EditText) findViewById(R.id.edit_flexi_chemist);
        mRecyclerView = (RecyclerView) findViewById(R.id.flexi_chemist_recycler);
        // Read independently of the chemist extra. If both extras are true, titles and labels
        // follow hospital mode, but addFlexiChemist takes the chemist branch because it checks
        // that flag first.
        isFromHospitalDayVisit = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);

        if (isFromHospitalDayVisit) {
            getSupportActionBar().setTitle("Flexi " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()));
        }


        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));

        // Keeps only visits with an empty chemist code, since flexi chemists are stored that way,
        // and appends them to dcrChemistVisitList.
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList1) {
                if (dcrChemistVisitList1 != null && dcrChemistVisitList1.size() > 0) {
                    for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList1) {
                        if (TextUtils.isEmpty(dcrChemistVisit.getChemist_Code())) { // while adding flexi chemist it adds with empty chemist code
                            dcrChemistVisitList.add(dcrChemistVisit);
                        }
                    }
                }

            }

            @Override
            public void getDCRChemistsVisitFailureCB(String eMsg) {

            }
        });
        // Asks for the chemist visits of the DCR id held in preferences; results arrive through
        // the callback registered above.
        dcrChemistDayVisitRepository.getDCRChemistDayChemist(PreferenceUtils.getDCRId(FlexiChemistActivity.this)); // to get list of dcr chemist day as well as flexi chemists
        flexiChemistList = databaseHandler.getAllFlexiChemists();
        // Marking relies on the callback having filled dcrChemistVisitList by this point. Names
        // are compared ignoring case, so "abc" matches "ABC".
        if (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0) {
            for (FlexiChemist flexiChemist : flexiChemistList) {
                for (DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                    if (dcrChemistVisit.getChemist_Name().equalsIgnoreCase(flexiChemist.getFlexiChemist())) { // if day chemist name is equals to flexi chemist name, need to show added tag
                        flexiChemist.setAlreadyAdded(true);
                    }
                }
            }

        }
        // The adapter is attached only when at least one flexi chemist exists, so an empty table
        // leaves the list without an adapter.
        if (flexiChemistList != null && flexiChemistList.size() > 0) {
            mRecyclerView.setAdapter(new FlexiChemistRecyclerAdapter(flexiChemistList, R.layout.custom_flexi_place, isFromChemistDayVisit));
        }
        editFlexiChemist.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        // Deleting text passes an empty source, which must be let through or
                        // backspace would be blocked.
                        if (src.equals("")) { // for backspace
                            return src;
                        }
                        // The whole inserted chunk must match the pattern, so pasting "AB#1" is
                        // rejected entirely, while "AB-1" or "Main St" passes.
                        if (src.toString().matches("[a-zA-Z0-9- ]+")) {
                            return src;
                        }
                        return "";
                    }
                }
        });
        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed before the check, so a name of only spaces counts as empty.
                if (editFlexiChemist.getText().toString().trim().length() == 0) {
                    if (isFromHospitalDayVisit) {
                        Toast.makeText(getApplicationContext(), "Please enter hospital", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter chemist", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //start adding new chemist
                    FLEXI_CHEMIST_FLAG = false;
                    addFlexiChemist();
                }
            }
        });
        setPrivilegeValueToTextView();
    }

    private void setPrivilegeValueToTextView() {
        if (!isFromHospitalDayVisit) {
            flexiChemist.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " name");
            recentlyAddedFlexiChemists.setText("Recently added " + "(flexi " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + ")");
        } else {
            flexiChemist.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " name");
            // In hospital mode the recently-added section is hidden, and the recently-added
            // caption is not set.
            findViewById(R.id.linear_recent_flexi_chemists).setVisibility(View.GONE); // for while adding new flexi hospital we need to hide recently added flexi chemist visit
        }
    }

    private void addFlexiChemist() {
        // Branches are checked in order: chemist day visit, then hospital day visit, then the
        // plain add-chemist path.
        if (isFromChemistDayVisit) { // for add chemist day visit
            FlexiChemist flexiChemist = new FlexiChemist();
            flexiChemist.setFlexiChemist(editFlexiChemist.getText().toString().trim());
            // The name is stored in the flexi chemist table before the selection is saved, so it
            // appears in the list the next time this screen opens.
            databaseHandler.insertFlexiChemist(flexiChemist); //inserting into flexi chemist table
            Customer customer = new Customer();
            customer.setCustomer_Name(flexiChemist.getFlexiChemist());
            customer.setRegion_Code(PreferenceUtils.getRegionCode(this));
            customer.setRegion_Name(PreferenceUtils.getRegionName(this));
            PreferenceUtils.setSelectedChemistObj(this, customer);
            // Stores -1 as the chemist day-visit id before opening the add-visit screen.
            PreferenceUtils.setDCRChemistDayChemistVisitId(this, -1);
            Intent intent1 = new Intent(this, AddChemistVisitsActivity.class);
            startActivity(intent1);
            // Finishing removes this screen, so back from the add-visit screen skips it.
            finish();

        } else if (isFromHospitalDayVisit) { // for hospital visit
            HospitalModel hospital = new HospitalModel();
            hospital.setHospital_Name(editFlexiChemist.getText().toString().trim());
            hospital.setRegion_Code(PreferenceUtils.getRegionCode(this));
            hospital.setRegion_Name(PreferenceUtils.getRegionName(this));
            PreferenceUtils.setSelectedHospitalObj(this, hospital);
            // Stores -1 as the hospital day-visit id. The hospital is not inserted into the flexi
            // chemist table.
            PreferenceUtils.setDCRHospitalDayVisitId(this, -1);
            Intent intent1 = new Intent(this, AddHospitalVisitsActivity.class);
            startActivity(intent1);
            finish();
        } else {
            FlexiChemist flexiChemist = new FlexiChemist();
            flexiChemist.setFlexiChemist(editFlexiChemist.getText().toString().trim());
            // The returned row id is only logged.
            long chemistId = databaseHandler.insertFlexiChemist(flexiChemist);
            Customer customer = new Customer();
            customer.setCustomer_Name(flexiChemist.getFlexiChemist());
            Log.d("HiDoctor", String.valueOf(chemistId));
            Intent intent = new Intent(FlexiChemistActivity.this, AddChemistActivity.class);
            PreferenceUtils.setSelectedChemistObj(FlexiChemistActivity.this, customer);
            // This path does not call finish, so back from AddChemistActivity returns to this
            // screen.
            startActivity(intent);


        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no extra items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The action-bar home button just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
