/*
 * Shows a searchable list of customers and passes the tapped one to a complaint screen. The list
 * holds doctors at first; the options menu switches it to chemists or stockists. onCreate reads
 * two mode flags and a customer from the intent, sets up search and the toolbar, then loads
 * doctors. Each load registers a CustomerRepository callback that swaps the shared list, the
 * adapter and the visible views. Search filters that list into a new adapter. A tap opens
 * TrackComplaintActivity in track mode, otherwise RaiseComplaintActivity, and tags the customer
 * with the kind loaded last.
 */
package com.belvotec.hidoctor.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorComplaintListActivity extends RootActivity {
    // Views are bound by DoctorComplaintListActivity$$ViewBinder
    Toolbar complaintToolbar;

    SearchView searchView;

    /**
     * Holds the customer rows. It is hidden whenever a load returns nothing or fails.
     */
    EmptyRecyclerView emptyRecyclerView;

    /**
     * Serves three purposes: the empty-data message, the load-failure message and the no-match
     * indicator while searching.
     */
    TextView noSearchResultText;

    /**
     * Container of the search box. It is hidden whenever there is no data to search.
     */
    LinearLayout searchLinearLayout;

    /**
     * Assigned in onCreateOptionsMenu. Only the doctor item gets a new title; the other two are
     * kept but not changed afterwards.
     */
    MenuItem doctorMenuItem,chemistMenuItem,stockistMenuItem;

    /**
     * Replaced on every successful load and on every search keystroke, so onCLickListener must run
     * again after each replacement.
     */
    DoctorComplaintListAdapter doctorComplaintListAdapter;
    /**
     * Full, unfiltered list of the kind loaded last. Each load points it at a new empty list and
     * then at the repository's list; search reads it but never changes it.
     */
    List<Customer> doctorListComplaintModels = new ArrayList<>();

    PrivilegeUtil privilegeUtil;

    /**
     * Set to "DOCTOR", "Chemist" or "Stockiest" by the last load that returned data, and stamped
     * onto the tapped customer. It stays empty until such a load happens.
     */
    String Customer_Entity_Type = "";
    /**
     * Recomputed by every load method just before the repository call.
     */
    String companyCode, userCode, regionCode;

    /**
     * Starts as an empty Customer and is replaced by the intent's CUSTOMER_OBJECT when extras
     * exist. It is read only in the two manager modes, to supply the request codes.
     */
    private Customer customer = new Customer();
    /**
     * Both flags come from intent extras and decide where back and home go and where the codes
     * come from; only the track flag changes where a tap leads. If both are true, back follows the
     * complaint mode while taps follow track mode.
     */
    boolean managerCompplaintScreen = false;
    boolean managerTrackComplaintScreen = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_complaint_list_layout);
        ButterKnife.bind(this);

        getIntentData();
        onInitView();
        setUpToolBar();
        getDoctorData();
    }

    private void getIntentData(){
        // With no extras, both flags stay false and the default customer is kept, so the codes
        // come from preferences.
        if(getIntent().getExtras() != null){

            managerCompplaintScreen = getIntent().getBooleanExtra("ManagerComplaint", false);
            managerTrackComplaintScreen = getIntent().getBooleanExtra("ManagerTrackComplaint", false);

            customer = (Customer) getIntent().getSerializableExtra("CUSTOMER_OBJECT");
        }
    }
    private void onInitView(){
        hideSoftKeyBoard();
        // The doctor caption read through this object names the toolbar title, the menu item and
        // the empty-data message.
        privilegeUtil = new PrivilegeUtil(this);
        // Every edit to the query reruns the filter in listener.
        searchView.setOnQueryTextListener(listener);
        searchView.setIconifiedByDefault(false);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.doctor_complaint_menu, menu);

        doctorMenuItem = menu.findItem(R.id.doctor_options);
        chemistMenuItem = menu.findItem(R.id.chemist_options);
        stockistMenuItem = menu.findItem(R.id.stockist_options);
        doctorMenuItem.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));

        return true;
    }
    private void setUpToolBar() {
        setSupportActionBar(complaintToolbar);
        // The title is the caption followed by " List". For example, a caption value X gives "X
        // List", which is the same text the doctor load sets.
        getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }
    private void bindListAdapter(){
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        doctorComplaintListAdapter = new DoctorComplaintListAdapter(this,doctorListComplaintModels);
        emptyRecyclerView.setAdapter(doctorComplaintListAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case android.R.id.home:
                hideSoftKeyBoard();
                if(managerCompplaintScreen){
                    Intent intent = new Intent(this, RaiseComplaintActivity.class);
                    // CLEAR_TOP returns to an existing instance of the target by dropping the
                    // activities above it, and finish removes this list as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }else if(managerTrackComplaintScreen){
                    Intent intent = new Intent(this, ComplaintDashBoardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }else{
                    finish();
                }

                break;

            case R.id.chemist_options:
                getChemistData();
                break;

            case R.id.doctor_options:
                getDoctorData();
                break;

            case R.id.stockist_options:
                getStockistData();
                break;
        }

        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * Shows a progress dialog, registers the callback and then requests doctors. The callback
     * covers three outcomes: data returned, an empty or null list, or a failure message. Each
     * outcome hides the dialog.
     */
    private void getDoctorData(){
        showProgressDialog("Loading...");
        // Until the callback arrives, the shared list is empty, so typing during loading matches
        // nothing.
        doctorListComplaintModels = new ArrayList<>();
        CustomerRepository customerRepository = new CustomerRepository(DoctorComplaintListActivity.this);

        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customerList) {
                // A null or empty result is treated as "no data" rather than as a failure, which
                // gives it a different message.
                if(customerList!=null && customerList.size()>0){
                    Log.d("Customer Size" , ""+customerList.size());
                    hideProgressDialog();
                    doctorListComplaintModels = new ArrayList<>();
                    doctorListComplaintModels = customerList;
                    noSearchResultText.setVisibility(View.GONE);
                    searchLinearLayout.setVisibility(View.VISIBLE);
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " List");
                    // This tag is stamped onto the customer passed to the next screen.
                    Customer_Entity_Type = "DOCTOR";
                    emptyRecyclerView.setLayoutManager(new LinearLayoutManager(DoctorComplaintListActivity.this));
                    // A fresh adapter is built over the new list, replacing any filtered adapter
                    // left over from an earlier search.
                    doctorComplaintListAdapter = new DoctorComplaintListAdapter(DoctorComplaintListActivity.this, doctorListComplaintModels);
                    emptyRecyclerView.setAdapter(doctorComplaintListAdapter);

                    // Must follow the adapter replacement, because the listener attaches to the
                    // adapter that is current.
                    onCLickListener();
                }else{

                    emptyRecyclerView.setVisibility(View.GONE);
                    // Leaves the shared list empty, so a later search finds nothing.
                    doctorListComplaintModels.clear();
                    hideProgressDialog();
                    getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " List");
                    noSearchResultText.setVisibility(View.VISIBLE);
                    // The message names the doctor caption and tells the user to download the data
                    // first.
                    noSearchResultText.setText("No " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " data available. Please download the data through manage accompanist screen.");
                    searchLinearLayout.setVisibility(View.GONE);
                }

            }
            @Override
            public void GetDoctorListFailureCB(String message) {
                // On failure the list and search are hidden and a retry message is shown. The
                // title and entity type from the previous load are kept.
                hideProgressDialog();
                Log.d("Customer Error:", message);
                emptyRecyclerView.setVisibility(View.GONE);
                searchLinearLayout.setVisibility(View.GONE);
                noSearchResultText.setVisibility(View.VISIBLE);
                noSearchResultText.setText("Unable to load data. Please try again.");
            }
        });
        // Both manager modes take all three codes from the intent's customer, and their branches
        // are identical. Any other case reads the stored preference values.
        if(managerCompplaintScreen){
                companyCode = customer.getComplaint_Company_Code();
                userCode = customer.getComplaint_User_Code();
                regionCode = customer.getComplaint_Customer_Region_Code();
            }else if(managerTrackComplaintScreen){
                companyCode = customer.getComplaint_Company_Code();
                userCode = customer.getComplaint_User_Code();
                regionCode = customer.getComplaint_Customer_Region_Code();
        }else{
            companyCode = PreferenceUtils.getCompanyCode(this);
            userCode = PreferenceUtils.getUserCode(this);
            regionCode = PreferenceUtils.getRegionCode(this);
        }

        // Issued only after the callback is registered, because the result arrives through that
        // callback.
        customerRepository.getDoctors(companyCode,userCode,regionCode);
    }

    /**
     * Works like getDoctorData, but uses the fixed title "Chemist List", the tag "Chemist" and
     * getChemists.
     */
    private void getChemistData(){
        showProgressDialog("Loading...");
        doctorListComplaintModels = new ArrayList<>();
        CustomerRepository customerRepository = new CustomerRepository(DoctorComplaintListActivity.this);
        customerRepository.setGetChemistListCB(new CustomerRepository.GetChemistListCB() {
            @Override
            public void GetChemistListSuccessCB(List<Customer> customerList) {
                if(customerList!=null && customerList.size()>0){
                    hideProgressDialog();
                    Log.d("Customer Size" , ""+customerList.size());

                    doctorListComplaintModels.clear();
                    doctorListComplaintModels = new ArrayList<>();
                    doctorListComplaintModels = customerList;

                    getSupportActionBar().setTitle("Chemist List");
                    noSearchResultText.setVisibility(View.GONE);
                    searchLinearLayout.setVisibility(View.VISIBLE);
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    // A tap after this load hands the next screen a customer tagged "Chemist".
                    Customer_Entity_Type = "Chemist";
                    emptyRecyclerView.setLayoutManager(new LinearLayoutManager(DoctorComplaintListActivity.this));

                    doctorComplaintListAdapter = new DoctorComplaintListAdapter(DoctorComplaintListActivity.this, doctorListComplaintModels);
                    emptyRecyclerView.setAdapter(doctorComplaintListAdapter);
                    onCLickListener();
                }else{
                    hideProgressDialog();
                    getSupportActionBar().setTitle("Chemist List");
                    emptyRecyclerView.setVisibility(View.GONE);
                    doctorListComplaintModels.clear();
                    noSearchResultText.setVisibility(View.VISIBLE);
                    noSearchResultText.setText("No Chemist data available. Please download the data through manage accompanist screen.");
                    searchLinearLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void GetChemistListFailureCB(String message) {
                hideProgressDialog();
                Log.d("Customer Error:", message);
                emptyRecyclerView.setVisibility(View.GONE);
                searchLinearLayout.setVisibility(View.GONE);
                noSearchResultText.setVisibility(View.VISIBLE);
                noSearchResultText.setText("Unable to load data. Please try again.");
            }
        });
        if(managerCompplaintScreen){
            companyCode = customer.getComplaint_Company_Code();
            userCode = customer.getComplaint_User_Code();
            regionCode = customer.getComplaint_Customer_Region_Code();
        }else if(managerTrackComplaintScreen){
            companyCode = customer.getComplaint_Company_Code();
            userCode = customer.getComplaint_User_Code();
            regionCode = customer.getComplaint_Customer_Region_Code();
        }else{
            companyCode = PreferenceUtils.getCompanyCode(this);
            userCode = PreferenceUtils.getUserCode(this);
            regionCode = PreferenceUtils.getRegionCode(this);
        }

        // The three codes are resolved by the same rule as in the doctor load.
        customerRepository.getChemists(companyCode,userCode,regionCode);

    }

    /**
     * Works like getDoctorData, but uses the fixed title "Stockist List", the tag "Stockiest" and
     * getStockiestForRaiseComplaint.
     */
    private void  getStockistData(){
        showProgressDialog("Loading...");
        doctorListComplaintModels = new ArrayList<>();
        CustomerRepository customerRepository = new CustomerRepository(DoctorComplaintListActivity.this);
        customerRepository.setGetStockiestListCB(new CustomerRepository.GetStockiestListCB() {
            @Override
            public void GetStockiestListSuccessCB(List<Customer> customerList) {
                if(customerList!=null && customerList.size()>0){
                    hideProgressDialog();

                    doctorListComplaintModels.clear();
                    Log.d("Customer Size" , ""+customerList.size());
                    doctorListComplaintModels = new ArrayList<>();
                    doctorListComplaintModels = customerList;
                    getSupportActionBar().setTitle("Stockist List");
                    noSearchResultText.setVisibility(View.GONE);
                    searchLinearLayout.setVisibility(View.VISIBLE);
                    emptyRecyclerView.setVisibility(View.VISIBLE);
                    // The tag is spelled "Stockiest", unlike the title, and is passed on
                    // unchanged.
                    Customer_Entity_Type = "Stockiest";
                    emptyRecyclerView.setLayoutManager(new LinearLayoutManager(DoctorComplaintListActivity.this));

                    doctorComplaintListAdapter = new DoctorComplaintListAdapter(DoctorComplaintListActivity.this, doctorListComplaintModels);
                    emptyRecyclerView.setAdapter(doctorComplaintListAdapter);

                    onCLickListener();
                }else{
                    emptyRecyclerView.setVisibility(View.GONE);
                    doctorListComplaintModels.clear();
                    hideProgressDialog();
                    getSupportActionBar().setTitle("Stockist List");
                    noSearchResultText.setVisibility(View.VISIBLE);
                    noSearchResultText.setText("No Stockist data available. Please download the data through manage accompanist screen.");
                    searchLinearLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void GetStockiestListFailureCB(String message) {
                hideProgressDialog();
                Log.d("Customer Error:", message);
                emptyRecyclerView.setVisibility(View.GONE);
                searchLinearLayout.setVisibility(View.GONE);
                noSearchResultText.setVisibility(View.VISIBLE);
                noSearchResultText.setText("Unable to load data. Please try again.");
            }
        });
        if(managerCompplaintScreen){
            companyCode = customer.getComplaint_Company_Code();
            userCode = customer.getComplaint_User_Code();
            regionCode = customer.getComplaint_Customer_Region_Code();
        }else if(managerTrackComplaintScreen){
            companyCode = customer.getComplaint_Company_Code();
            userCode = customer.getComplaint_User_Code();
            regionCode = customer.getComplaint_Customer_Region_Code();
        }else{
            companyCode = PreferenceUtils.getCompanyCode(this);
            userCode = PreferenceUtils.getUserCode(this);
            regionCode = PreferenceUtils.getRegionCode(this);
        }

        customerRepository.getStockiestForRaiseComplaint(companyCode,userCode,regionCode);
    }

    /**
     * The position indexes the adapter's current list, which may be filtered, so the customer is
     * read from the adapter. For example, with a full list [Alpha, Beta, Gamma] and the query
     * "ph", the adapter holds [Alpha], and a tap at position 0 yields Alpha.
     */
    private void onCLickListener(){
        doctorComplaintListAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This guard checks the full shared list, not the adapter, so taps are ignored
                // only after an empty or failed load.
                if(doctorListComplaintModels!=null && doctorListComplaintModels.size()>0) {
                    if (managerTrackComplaintScreen) {
                        Intent intent = new Intent(DoctorComplaintListActivity.this, TrackComplaintActivity.class);
                        Customer customer = doctorComplaintListAdapter.getValueAt(position);
                        // Changes the customer object that the list itself holds before it goes
                        // into the intent.
                        customer.setCustomer_Entity_Type(Customer_Entity_Type);
                        intent.putExtra("CUSTOMER_OBJECT", customer);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(DoctorComplaintListActivity.this, RaiseComplaintActivity.class);
                        Customer customer = doctorComplaintListAdapter.getValueAt(position);
                        customer.setCustomer_Entity_Type(Customer_Entity_Type);
                        intent.putExtra("CUSTOMER_OBJECT", customer);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returns false, so submitting leaves the default handling in place; all filtering
            // happens in onQueryTextChange.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            // Matching is a case-insensitive substring test on the customer name. For example,
            // "PH" becomes "ph" and matches "Alpha" but not "Beta". An empty query matches every
            // name, which restores the full list.
            String search = query.toLowerCase();
            List<Customer> temp = new ArrayList<>();
            if (doctorListComplaintModels != null) {
                for (int i = 0; i < doctorListComplaintModels.size(); i++) {

                        if (doctorListComplaintModels.get(i).getCustomer_Name().toLowerCase().contains(search)) {
                            temp.add(doctorListComplaintModels.get(i));
                            // Visibility changes inside the loop are provisional, because the
                            // check after the loop sets the final state from temp's size.
                            if (noSearchResultText.getVisibility() == View.VISIBLE) {
                                noSearchResultText.setVisibility(View.GONE);
                            }
                        } else if (temp.size() == 0) {
                            noSearchResultText.setVisibility(View.VISIBLE);
                        }

                }
            }
            emptyRecyclerView.setLayoutManager(new LinearLayoutManager(DoctorComplaintListActivity.this));
            // Each keystroke gets a new adapter over the matches. From then on the field refers to
            // this filtered adapter, and the click listener has to be attached again.
            doctorComplaintListAdapter = new DoctorComplaintListAdapter(DoctorComplaintListActivity.this, temp);
            emptyRecyclerView.setAdapter(doctorComplaintListAdapter);
            doctorComplaintListAdapter.notifyDataSetChanged();
            onCLickListener();

            // For example, with [Alpha, Beta, Gamma] and the query "ph", temp holds one item and
            // the text is hidden; the query "zz" leaves temp empty and shows it.
            if (temp.size() == 0) {
                noSearchResultText.setVisibility(View.VISIBLE);
            } else {
                noSearchResultText.setVisibility(View.GONE);
            }
            // Returning true marks the change as handled by this listener.
            return true;
        }
    };
    @Override
    public void onBackPressed() {
        hideSoftKeyBoard();
        if(managerCompplaintScreen){
            Intent intent = new Intent(this, RaiseComplaintActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else if(managerTrackComplaintScreen){
            Intent intent = new Intent(this, ComplaintDashBoardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }else {
            finish();
        }

        super.onBackPressed();
    }
}
