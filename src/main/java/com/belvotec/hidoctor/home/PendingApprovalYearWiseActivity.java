/*
 * Shows how many pending entries fall in each year, either for one chosen user or for every
 * record, and opens a month-by-month view for a tapped year. onCreate reads the intent extras into
 * fields and finds the toolbar and list. mapYearWiseData then groups the pending-date list by the
 * year prefix of each applied date into mappedList, and bindApdater shows that list. In team mode
 * only rows whose user name matches selectedUserName (ignoring case) are counted; otherwise every
 * row counts. Tapping a year forwards the same list, month model, user name and team flag, plus
 * the picked year, to PendingApprovalMonthWiseActivity.
 */
package com.belvotec.hidoctor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;
import com.belvotec.hidoctor.models.MonthWiseDCRTPModel;
import com.belvotec.hidoctor.models.PendingDCRTPDoctorModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PendingApprovalYearWiseActivity extends RootActivity implements View.OnClickListener {

    Toolbar toolbar;
    private EmptyRecyclerView emptyRecyclerView;
    /**
     * Source list for the year grouping; it is also what the row click forwards to the month
     * screen under the key "dcr_list".
     */
    List<DCRTPPendingDateModel> tpSelfPendingDateModels = new ArrayList<>();
    MonthWiseDCRTPModel monthWiseDCRTPModel = new MonthWiseDCRTPModel();
    private ArrayList<PendingDCRTPDoctorModel> userList = new ArrayList<>();
    PendingApprovalYearWiseAdapter pendingApprovalYearWiseAdapter;
    private ArrayList<PendingDCRTPDoctorModel> usernameCountList = new ArrayList<>();
    ArrayList<DCRTPPendingDateModel> dcrSelfPendingDateModels=new ArrayList<>();
    List<DCRTPPendingDateModel> entireDCRArrayList=new ArrayList<>();
    String selectedUserName="";
    boolean dashboardTeamABoolean;
    /**
     * Holds one entry per distinct year, in order of first appearance, with the year in
     * appliedData and its count; it stays null until mapYearWiseData runs.
     */
    ArrayList<PendingDCRTPDoctorModel> mappedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_approval_year_activity);
        // Must run before mapYearWiseData, because the grouping reads the user name, team flag and
        // list set here.
        getIntentData();
        initUI();
        setUpToolBar();
        initUI();
        // Grouping must finish before bindApdater, which hands this mappedList reference to the
        // adapter.
        mapYearWiseData();
        bindApdater();

    }

    private void setUpToolBar()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pending Approval for Years");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void initUI() {
        toolbar = (Toolbar) findViewById(R.id.complaint_toolbar);
        emptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }



    @Override
    public void onClick(View view) {


    }



    private void getIntentData() {
        // With no extras at all, every field keeps its default: empty lists, an empty user name
        // and team flag false.
        if(getIntent().getExtras() != null)
        {

            selectedUserName=getIntent().getStringExtra("user_name");
            monthWiseDCRTPModel= (MonthWiseDCRTPModel) getIntent().getSerializableExtra("month_model");
            tpSelfPendingDateModels= (List<DCRTPPendingDateModel>) getIntent().getSerializableExtra("tp_list");
            userList= (ArrayList<PendingDCRTPDoctorModel>) getIntent().getSerializableExtra("user_list");
            entireDCRArrayList= (List<DCRTPPendingDateModel>) getIntent().getSerializableExtra("array_list");
            dcrSelfPendingDateModels= (ArrayList<DCRTPPendingDateModel>) getIntent().getSerializableExtra("dcr_list");
            dashboardTeamABoolean=getIntent().getBooleanExtra("dashboard_team",false);

        }



    }

    private void mapYearWiseData() {
        if(dashboardTeamABoolean)
        {
            mappedList=new ArrayList<>();
            PendingDCRTPDoctorModel model1=new PendingDCRTPDoctorModel();
            for (DCRTPPendingDateModel dcrtpPendingDateModel:tpSelfPendingDateModels)
            {
                if(selectedUserName.equalsIgnoreCase(dcrtpPendingDateModel.getUserName())) {


                    // The year is the text before the first '-', so "2023-04-15" gives "2023"; a
                    // date with no '-' is used whole.
                    String year = dcrtpPendingDateModel.getApplied_Date().split("-")[0];
                    // Linear search in mappedList, so each year is added only once.
                    boolean exists = checkYear(year, mappedList);
                    if (!exists) {
                        PendingDCRTPDoctorModel model = new PendingDCRTPDoctorModel();
                        model.setAppliedData(year);
                        model.setUserName(dcrtpPendingDateModel.getUserName());
                        mappedList.add(model);
                    }
                }
            }
            // Second pass counts rows per year; for dates 2023-01-02, 2023-03-05 and 2024-02-01,
            // the years 2023 and 2024 get counts 2 and 1.
            for (PendingDCRTPDoctorModel pendingDCRTPDoctorModel:mappedList)
            {
                int pendingCount=0;
                for (DCRTPPendingDateModel dcrtpPendingDateModelSecondArray: tpSelfPendingDateModels)
                {
                    if(selectedUserName.equalsIgnoreCase(dcrtpPendingDateModelSecondArray.getUserName()))
                    {
                        String yearSecondArray = dcrtpPendingDateModelSecondArray.getApplied_Date().split("-")[0];
                        if (pendingDCRTPDoctorModel.getAppliedData().equalsIgnoreCase(yearSecondArray)) {
                            pendingCount += 1;

                        }

                        // Years in mappedList are unique, so this finds the current entry itself.
                        // It stores the running count after each matching-user row, so the value
                        // left after the last row is the full count.
                        for (PendingDCRTPDoctorModel mappedModel : mappedList) {
                            if (pendingDCRTPDoctorModel.getAppliedData().equalsIgnoreCase(mappedModel.getAppliedData())) {
                                mappedModel.setCount(pendingCount);
                                break;
                            }
                        }

                    }
                }



            }
        }
        else {


            // Same grouping as the team branch, but with no user filter and without setting a user
            // name on the entries.
            mappedList=new ArrayList<>();
            PendingDCRTPDoctorModel model1=new PendingDCRTPDoctorModel();
            for (DCRTPPendingDateModel dcrtpPendingDateModel:tpSelfPendingDateModels)
            {



                String year = dcrtpPendingDateModel.getApplied_Date().split("-")[0];
                boolean exists = checkYear(year, mappedList);
                if (!exists) {
                    PendingDCRTPDoctorModel model = new PendingDCRTPDoctorModel();
                    model.setAppliedData(year);
                    mappedList.add(model);
                }
            }
            for (PendingDCRTPDoctorModel pendingDCRTPDoctorModel:mappedList)
            {
                int pendingCount=0;
                for (DCRTPPendingDateModel dcrtpPendingDateModelSecondArray: tpSelfPendingDateModels)
                {
                    String yearSecondArray = dcrtpPendingDateModelSecondArray.getApplied_Date().split("-")[0];
                    if (pendingDCRTPDoctorModel.getAppliedData().equalsIgnoreCase(yearSecondArray)) {
                        pendingCount += 1;

                    }

                }
                // Years are unique, so the first match is the current entry, and it receives the
                // finished count.
                for (PendingDCRTPDoctorModel mappedModel : mappedList) {
                    if (pendingDCRTPDoctorModel.getAppliedData().equalsIgnoreCase(mappedModel.getAppliedData())) {
                        mappedModel.setCount(pendingCount);
                        break;
                    }
                }



            }
        }

    }

    /**
     * Case-insensitive match that returns on the first hit; an empty list gives false.
     */
    private boolean checkYear(String year, List<PendingDCRTPDoctorModel> dcrtpDoctorModelArrayList) {
        boolean exists = false;
        for (PendingDCRTPDoctorModel dcrtpDoctorModel : dcrtpDoctorModelArrayList) {
            if (dcrtpDoctorModel.getAppliedData().equalsIgnoreCase(year)) {
                exists = true;
                return exists;
            }


        }
        return exists;
    }


    private void bindApdater() {
        pendingApprovalYearWiseAdapter = new PendingApprovalYearWiseAdapter(mappedList);
        emptyRecyclerView.setAdapter(pendingApprovalYearWiseAdapter);
    }



    public class PendingApprovalYearWiseAdapter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Same list object that bindApdater passes in; the constructor stores the reference.
         */
        ArrayList<PendingDCRTPDoctorModel> dcrtpDoctorModelArrayList;

        public PendingApprovalYearWiseAdapter(ArrayList<PendingDCRTPDoctorModel> dcrtpDoctorModelArrayList) {
            this.dcrtpDoctorModelArrayList = dcrtpDoctorModelArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            PendingDCRTPDoctorModel dcrtpDoctorModel=dcrtpDoctorModelArrayList.get(position);
            // The name field shows the year; the click handler reads the year back from this view.
            holder.mUserName.setText(dcrtpDoctorModel.getAppliedData());
            holder.mDCRPendingCount.setText(String.valueOf(dcrtpDoctorModel.getCount()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String selectedYear=holder.mUserName.getText().toString();
                    Intent intent=new Intent(PendingApprovalYearWiseActivity.this,PendingApprovalMonthWiseActivity.class);
                    // The cast is needed because putExtra takes a Serializable and List is not
                    // one; it succeeds while the runtime list is serializable, as the default
                    // ArrayList is.
                    intent.putExtra("dcr_list",(Serializable) tpSelfPendingDateModels);
                    intent.putExtra("month_model", monthWiseDCRTPModel);
                    intent.putExtra("selected_year", selectedYear);
                    intent.putExtra("user_name", selectedUserName);
                    intent.putExtra("dashboard_team",dashboardTeamABoolean);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return dcrtpDoctorModelArrayList != null ? dcrtpDoctorModelArrayList.size() : 0;
        }
    }

    /**
     * Reuses a region list layout: region_name_text holds the year and missed_doctor_count_text
     * holds the count.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mUserName, mDCRPendingCount;

        public ViewHolder(View view) {
            super(view);
            mUserName = (TextView) view.findViewById(R.id.region_name_text);
            mDCRPendingCount = (TextView) view.findViewById(R.id.missed_doctor_count_text);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // The Up arrow hides the keyboard and goes back; returning true for every item marks all
        // other items as handled with no action.
        if (id == android.R.id.home) {
            hideSoftKeyBoard();
            onBackPressed();
        }
        return true;
    }

}
