/*
 * Shows a pickable list of either doctors or chemists, chosen by the "isfor" intent extra, and
 * ends by saving the tapped customer through PreferenceUtils and closing. onCreate binds the
 * views, then starts one CustomerRepository load. The success callback copies the result into a
 * static list and wires the RecyclerView, its fast scroller and the nested adapter. The toolbar
 * search filters that static list by name and swaps in a new adapter on each change. Row taps
 * reach the activity through the adapter's static click listener, which onDestroy clears together
 * with the static menu reference.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewReport_DoctorCustomerlist extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView mRecyclerView;
    RecyclerViewFastScroller fastScroller;
    TextView noSearchResult;
    NewReport_DoctorlistAdapter doctorlistadapter;
    /**
     * Replaced with a fresh copy on each successful doctor load; the search filter reads it.
     * Because it is static it outlives this activity instance and keeps the last loaded list.
     */
    public static List<Customer> doctorsList = new ArrayList<Customer>();

    /**
     * Chemist counterpart of doctorsList, filled only by the chemist load and read by the search
     * filter in chemist mode.
     */
    public static List<Customer> chemistList = new ArrayList<Customer>();

    PrivilegeUtil privilegeUtil;
    /**
     * Captured in onPrepareOptionsMenu for static access through getmMenu; onDestroy nulls it so
     * the static field does not keep a destroyed activity's menu.
     */
    private static Menu mMenu = null;

    /**
     * Raw "isfor" extra, compared case-insensitively with String.valueOf of the Constants values;
     * the launching intent must carry it, since it is dereferenced without a null check.
     */
    String isforString;



    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mMenu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    public static Menu getmMenu() {
        return mMenu;
    }

    @Override
    protected void onDestroy() {
        // The adapter's listener is static and its anonymous instance references this activity, so
        // both static fields are cleared here before destruction.
        mMenu = null;
        NewReport_DoctorlistAdapter.myClickListener = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newreport_doctor_customerlist);
        if (CommonUtil.isTablet(this)) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }


         isforString = getIntent().getStringExtra("isfor");
        // Views must be bound before any data load starts, because the repository callbacks write
        // to noSearchResult, fastScroller and mRecyclerView.
        intiliziseViews(isforString);

        // A value matching neither constant starts no load, leaving the list empty apart from the
        // toolbar.
        if(isforString.equalsIgnoreCase(String.valueOf(Constants.isfordoctor)))
        initializeDoctorData();

        else if(isforString.equalsIgnoreCase(String.valueOf(Constants.isforChemist)))
        initializeChemistData();


    }

    private void intiliziseViews(String isfor) {
        privilegeUtil = new PrivilegeUtil(NewReport_DoctorCustomerlist.this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        noSearchResult = (TextView) findViewById(R.id.empty_state);

        setSupportActionBar(toolbar);

        // Title is the privilege caption plus " List", so a caption value X shows "X List"; an
        // unmatched isfor leaves the default title.
        if(isfor.equalsIgnoreCase(String.valueOf(Constants.isfordoctor)))
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" List");
        else  if(isfor.equalsIgnoreCase(String.valueOf(Constants.isforChemist)))
            getSupportActionBar().setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));



    }

    /**
     * Registers the success and failure callbacks before calling getDoctorsGroupBYHospitalName, so
     * a result always has a receiver; the call passes company, user and region codes and
     * "CUSTOMER_NAME".
     */
    private void initializeDoctorData() {

        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> doctorslist) {
                // A null or empty result skips all list setup and shows the empty-state text
                // instead.
                if (doctorslist != null && doctorslist.size() > 0) {
                    noSearchResult.setVisibility(View.GONE);
                    Log.d("Customer Size", "" + doctorslist.size());
                    // Copying into a new ArrayList keeps the static list separate from the list
                    // object the repository handed back.
                    doctorsList = new ArrayList<>(doctorslist);
                    Log.d("listsize",String.valueOf(doctorsList.size()));

                    fastScroller.setRecyclerView(mRecyclerView);
                    mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
                    mRecyclerView.setHasFixedSize(true);

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(NewReport_DoctorCustomerlist.this
                            ,LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                            super.onLayoutChildren(recycler, state);

                            // Show the fast scroller only when the list does not fit on screen
                            switch (findFirstVisibleItemPosition()) {
                                case 0:
                                    int visibleRange = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
                                    // doctorlistadapter is assigned below before setAdapter, so it
                                    // is set by the time layout runs; after a search it is the
                                    // filtered adapter, so the count matches what is displayed.
                                    if (doctorlistadapter.getItemCount() > visibleRange) {
                                        fastScroller.setVisibility(View.VISIBLE);
                                    } else {
                                        fastScroller.setVisibility(View.GONE);

                                    }
                                    break;

                                case -1:

                                    fastScroller.setVisibility(View.GONE);
                                    break;
                                default:

                                    break;
                            }

                        }
                    });
                    // The adapter holds the static list by reference, so the full list and the
                    // adapter share one list.
                    doctorlistadapter = new NewReport_DoctorlistAdapter(doctorsList, NewReport_DoctorCustomerlist.this);
                    mRecyclerView.setAdapter(doctorlistadapter);

                    try{

                        // The listener is stored in a static adapter field, so adapters created
                        // later by the search filter deliver taps here too.
                        doctorlistadapter.setOnItemClickListener(new NewReport_DoctorlistAdapter.MyClickListener() {
                            @Override
                            public void onItemClick(int position, View v,Customer customerObj) {

                                // A null customer skips saving, but the screen still closes.
                                if(customerObj != null){
                                    PreferenceUtils.setNewreportMonthly_SelectedCustomerObj(NewReport_DoctorCustomerlist.this,customerObj);
                                }

                                finish();
                            }
                        });


                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Hiding the RecyclerView as well keeps only the "No Records found" text on
                    // screen.
                    mRecyclerView.setVisibility(View.GONE);
                    noSearchResult.setVisibility(View.VISIBLE);
                    noSearchResult.setText("No Records found");
                }
            }

            // Errors are ignored, so on failure the screen keeps its initial layout with no rows
            // and no message.
            @Override
            public void GetDoctorListFailureCB(String errorMsg) {

            }
        });
        customerRepository.getDoctorsGroupBYHospitalName(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this),"CUSTOMER_NAME");
    }

    /**
     * Same flow as initializeDoctorData, but the result lands in chemistList, and getChemists
     * receives two empty strings plus only the region code.
     */
    private void initializeChemistData() {

        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetChemistListCB(new CustomerRepository.GetChemistListCB() {
            @Override
            public void GetChemistListSuccessCB(List<Customer> doctorslist) {
                if (doctorslist != null && doctorslist.size() > 0) {
                    noSearchResult.setVisibility(View.GONE);
                    Log.d("Customer Size", "" + doctorslist.size());
                    // Copy into the static chemist list, which the search filter reads in chemist
                    // mode.
                    chemistList= new ArrayList<>(doctorslist);


                    fastScroller.setRecyclerView(mRecyclerView);
                    mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
                    mRecyclerView.setHasFixedSize(true);

                    mRecyclerView.setLayoutManager(new LinearLayoutManager(NewReport_DoctorCustomerlist.this
                            ,LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                            super.onLayoutChildren(recycler, state);

                            // Show the fast scroller only when the list does not fit on screen
                            switch (findFirstVisibleItemPosition()) {
                                case 0:
                                    int visibleRange = findLastVisibleItemPosition() - findFirstVisibleItemPosition() + 1;
                                    // Reads the current adapter, which is the chemist adapter or a
                                    // filtered one after a search.
                                    if (doctorlistadapter.getItemCount() > visibleRange) {
                                        fastScroller.setVisibility(View.VISIBLE);
                                    } else {
                                        fastScroller.setVisibility(View.GONE);

                                    }
                                    break;

                                case -1:

                                    fastScroller.setVisibility(View.GONE);
                                    break;
                                default:

                                    break;
                            }

                        }
                    });

                    // The adapter wraps chemistList by reference, so the full list and the adapter
                    // share one list.
                    doctorlistadapter = new NewReport_DoctorlistAdapter(chemistList, NewReport_DoctorCustomerlist.this);
                    mRecyclerView.setAdapter(doctorlistadapter);
                    try{

                        doctorlistadapter.setOnItemClickListener(new NewReport_DoctorlistAdapter.MyClickListener() {
                            @Override
                            public void onItemClick(int position, View v,Customer customerObj) {
                                // Saves the tapped chemist only when it is non-null; finish runs
                                // in every case.
                                if(customerObj != null){
                                    PreferenceUtils.setNewreportMonthly_SelectedCustomerObj(NewReport_DoctorCustomerlist.this,customerObj);
                                }
                               finish();
                            }
                        });

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // Null or empty chemist result: hide the list and show the empty-state text.
                    mRecyclerView.setVisibility(View.GONE);
                    noSearchResult.setVisibility(View.VISIBLE);
                    noSearchResult.setText("No Records found");
                }
            }

            @Override
            public void GetChemistListFailureCB(String errorMsg) {

            }
        });
        final String divisionCode = PreferenceUtils.getCompanyCode(this);

        final String userCode = PreferenceUtils.getUserCode(this);
        String regionCode=PreferenceUtils.getRegionCode(this);
        customerRepository.getChemists("","",regionCode);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen without saving a selection.
        if (id == android.R.id.home) {

            this.finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.newreport_customer_searchbar, menu);
        MenuItem item = menu.findItem(R.id.customer_search);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Type Here To Search");
        searchView.clearFocus();
        // Integer.MAX_VALUE removes the width cap so the expanded search field can span the whole
        // toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // A non-empty query keeps rows whose name contains it case-insensitively: "ram"
                // matches "Ramesh" and "Sriram". Rows with empty or null names are skipped rather
                // than dereferenced.
                if (!TextUtils.isEmpty(newText)) {
                    String mySearchText = newText.toLowerCase();
                    List<Customer> filterList = new ArrayList<>();

                    if(isforString.equalsIgnoreCase(String.valueOf(Constants.isfordoctor)))
                    {
                        for (int i = 0; i < doctorsList.size(); i++) {
                            if (!TextUtils.isEmpty(doctorsList.get(i).getCustomer_Name())) {
                                if (doctorsList.get(i).getCustomer_Name().toLowerCase().contains(mySearchText)) {
                                    filterList.add(doctorsList.get(i));
                                }
                            }
                        }
                    }
                    else if(isforString.equalsIgnoreCase(String.valueOf(Constants.isforChemist)))
                    {
                        for (int i = 0; i < chemistList.size(); i++) {
                            if (!TextUtils.isEmpty(chemistList.get(i).getCustomer_Name())) {
                                if (chemistList.get(i).getCustomer_Name().toLowerCase().contains(mySearchText)) {
                                    filterList.add(chemistList.get(i));
                                }
                            }
                        }
                    }

                    // A new adapter is built on each keystroke over the filtered list; taps still
                    // work because the click listener is static.
                    doctorlistadapter = new NewReport_DoctorlistAdapter(filterList, NewReport_DoctorCustomerlist.this);
                    mRecyclerView.setAdapter(doctorlistadapter);
                    doctorlistadapter.notifyDataSetChanged();
                    // An empty filter result shows the empty-state text; any match hides it.
                    if (filterList.size() == 0) {
                        noSearchResult.setVisibility(View.VISIBLE);
                        noSearchResult.setText("No Records found");
                    } else {
                        noSearchResult.setVisibility(View.GONE);
                    }

                } else {
                    // Clearing the query rebuilds the adapter over the full static list for the
                    // current mode.
                    if(isforString.equalsIgnoreCase(String.valueOf(Constants.isfordoctor)))
                    {
                        doctorlistadapter = new NewReport_DoctorlistAdapter(doctorsList,NewReport_DoctorCustomerlist.this);


                    }
                    else if(isforString.equalsIgnoreCase(String.valueOf(Constants.isforChemist)))
                    {
                        doctorlistadapter = new NewReport_DoctorlistAdapter(chemistList,NewReport_DoctorCustomerlist.this);


                    }
                    mRecyclerView.setAdapter(doctorlistadapter);
                    doctorlistadapter.notifyDataSetChanged();

                }
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }









    /**
     * Renders Customer rows with a coloured initial, detail lines, an optional section header and
     * an optional hospital line. It also supplies the fast-scroller bubble letter through
     * BubbleTextGetter.
     */
    public static class NewReport_DoctorlistAdapter extends RecyclerView.Adapter<NewReport_DoctorlistAdapter.DoctorViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {


        /**
         * Held by reference, not copied, so changes to the passed list show on the next bind.
         */
        List<Customer> doctorsList;
        int color, red, green, blue;
        Context context;

        public NewReport_DoctorlistAdapter(List<Customer> doctorslists, Context context) {
            this.doctorsList = doctorslists;
            this.context = context;
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list_item, parent, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DoctorViewHolder holder, final int position) {
            int color;

            if (doctorsList != null && doctorsList.size() > 0) {
                // A new random opaque colour is picked on every bind, so a row's icon colour
                // changes whenever it is rebound by scrolling or a new adapter.
                final Random rnd = new Random();
                red = rnd.nextInt(256);
                green = rnd.nextInt(256);
                blue = rnd.nextInt(256);
                int A = 255;
                int R = rnd.nextInt(256);
                int G = rnd.nextInt(256);
                int B = rnd.nextInt(256);
                color = Color.argb(A, R, G, B);
                // mutate() gives this row its own drawable state, so setting the colour does not
                // recolour other icons that share the same background.
                GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
                // An empty or null customer name leaves the icon text blank.
                String customerName = doctorsList.get(position).getCustomer_Name();
                holder.icon.setText(TextUtils.isEmpty(customerName) ? "" : String.valueOf(customerName.charAt(0)));
                drawable.setColor(color);
                holder.name.setText(doctorsList.get(position).getCustomer_Name());
                // Fields are joined with " | "; string concatenation renders a null field as the
                // text null.
                holder.details.setText(doctorsList.get(position).getMDL_Number() + " | " +  doctorsList.get(position).getSpeciality_Name()+ " | " + doctorsList.get(position).getCategory_Name());
                holder.address.setText(doctorsList.get(position).getLocal_Area() + " | " + doctorsList.get(position).getRegion_Name());

               // Only rows flagged as headers show the indicator. An "Others" header shows
               // "others" and hides the hospital line. A header with an account number and
               // isShowAccNo shows two lines, e.g. "A\nAcc.No : 123"; otherwise it shows just the
               // header value.
               if (doctorsList.get(position).getCustomerNameHeader()) {
                   holder.indicatorParentView.setVisibility(View.VISIBLE);
                    if(doctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")) {
                        holder.indicatorTextValue.setText("others");
                    holder.doctor_hospital_details.setVisibility(View.GONE );
                    }
                    else if(!TextUtils.isEmpty(doctorsList.get(position).getHospital_Account_Number())){
                        if(doctorsList.get(position).isShowAccNo())
                         holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar()+"\nAcc.No : "+doctorsList.get(position).getHospital_Account_Number());
                        else
                            holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar());
                    }
                    else
                    {
                        holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar());
                    }
               }

                else
               {
                   // Non-header rows hide the header and hospital line here, but the privilege
                   // check below runs afterwards and can make the hospital line visible again.
                   holder.indicatorParentView.setVisibility(View.GONE);
                   holder.doctor_hospital_details.setVisibility(View.GONE);
               }


                //PRIVILEGE- SHOW_ORGANISATION_IN_CUSTOMER
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(this.context);
                // The privilege is read on every bind; only a case-insensitive "YES" enables the
                // hospital line.
                String showOrganisationInCustomer=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
                if(showOrganisationInCustomer.equalsIgnoreCase("YES"))
                {
                    // A null hospital name or "Others" hides the line; otherwise it shows the
                    // name, with the account number appended when present.
                    if(doctorsList.get(position).getHospital_Name() == null)
                    {
                        holder.doctor_hospital_details.setVisibility(View.GONE);
                    }
                    else if(doctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others")) {

                        holder.doctor_hospital_details.setVisibility(View.GONE);
                    }
                    else
                    {
                        holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                        if(!TextUtils.isEmpty(doctorsList.get(position).getHospital_Account_Number())){
                            // For example, hospital "City Care" with account "A12" gives "City
                            // Care | Acc.No : A12".
                            holder.doctor_hospital_details.setText(doctorsList.get(position).getHospital_Name()+" | "+"Acc.No : "+doctorsList.get(position).getHospital_Account_Number());
                        }
                        else {
                            holder.doctor_hospital_details.setText(doctorsList.get(position).getHospital_Name());
                        }

                    }
                }else {
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                }

            }


            // The listener is attached even when the list is empty; it reads the static listener
            // at click time and uses the position captured at bind.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myClickListener != null) {
                        Customer customerObj = doctorsList.get(position);
                        myClickListener.onItemClick(position, v,customerObj);
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the empty-list check in onBindViewHolder is
            // never the only guard.
            return (doctorsList == null) ? 0 : doctorsList.size();
        }

        public class DoctorViewHolder extends RecyclerView.ViewHolder {

            /**
             * Holder fields are looked up once per inflated row view and reused on every rebind.
             */
            TextView icon, name, details, address, customerStatus,indicatorTextValue,doctor_hospital_details;
            RelativeLayout parentLayout,indicatorParentView;


            public DoctorViewHolder(View itemView) {
                super(itemView);

                icon = (TextView) itemView.findViewById(R.id.doctor_icon);
                name = (TextView) itemView.findViewById(R.id.doctor_name);
                details = (TextView) itemView.findViewById(R.id.doctor_details);
                doctor_hospital_details = (TextView) itemView.findViewById(R.id.doctor_hospital_details);
                address = (TextView) itemView.findViewById(R.id.doctor_address);
                parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
                indicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
                indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
                customerStatus = (TextView) itemView.findViewById(R.id.doctorStatus);




            }
        }

        public interface MyClickListener {
            public void onItemClick(int position, View v, Customer customerObj);

        }


        /**
         * A single listener shared by every adapter instance; the instance setter writes this
         * static field, and the activity nulls it in onDestroy.
         */
        private static MyClickListener myClickListener;

        public void setOnItemClickListener(MyClickListener myClickListener) {
            this.myClickListener = myClickListener;
        }

        @Override
        public String getTextToShowInBubble(int pos) {
            try {
                return Character.toString(doctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
            } catch (Exception e) {
                return "";
            }

        }
    }
}
