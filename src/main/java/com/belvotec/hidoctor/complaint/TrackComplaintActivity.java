package com.belvotec.hidoctor.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the complaints raised in a region: the user's own region, or the region of the
 * accompanist passed in "accompanist_obj" (a manager coming from RejectionListActivity). A row
 * opens TrackComplaintReviewActivity with the complaint in "CUSTOMER_OBJECT".
 */
public class TrackComplaintActivity extends RootActivity {

    Toolbar complaintToolbar;
    RecyclerView complaintRecyclerView;
    TextView emptyTextView;
    List<TrackComplaintModel> complaintList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_complaint);
        complaintToolbar = (Toolbar) findViewById(R.id.complaint_toolbar);
        complaintRecyclerView = (RecyclerView) findViewById(R.id.track_complaint_recycler_view);
        emptyTextView = (TextView) findViewById(R.id.track_complaint_empty);
        setSupportActionBar(complaintToolbar);
        getSupportActionBar().setTitle("Track Complaint");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        complaintRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        complaintRecyclerView.setAdapter(new TrackComplaintAdapter());
        getComplaints();
    }

    private void getComplaints() {
        String regionCode = PreferenceUtils.getRegionCode(this);
        Accompanist accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        if (accompanist != null) {
            regionCode = accompanist.getRegion_Code();
        }
        showProgressDialog("Loading...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerComplaintDataCBListner(new CustomerRepository.GetCustomerComplaintCBListener() {
            @Override
            public void GetCustomerComplaintDataFailureCB(String errorMesg) {
                hideProgressDialog();
                emptyTextView.setText(errorMesg);
                emptyTextView.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetCustomerComplaintDataSuccessCB(List<TrackComplaintModel> trackComplaintModelList, String complaintStatus) {
                hideProgressDialog();
                complaintList = trackComplaintModelList != null ? trackComplaintModelList : new ArrayList<TrackComplaintModel>();
                emptyTextView.setText("No complaints raised.");
                emptyTextView.setVisibility(complaintList.isEmpty() ? View.VISIBLE : View.GONE);
                complaintRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        customerRepository.getCustomerComplaint(PreferenceUtils.getCompanyCode(this), regionCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    class TrackComplaintAdapter extends RecyclerView.Adapter<TrackComplaintAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(getLayoutInflater().inflate(R.layout.track_complaint_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            TrackComplaintModel complaint = complaintList.get(position);
            holder.name.setText(complaint.getCustomer_Name());
            holder.problem.setText(complaint.getProblem_Short_Description());
            holder.date.setText(complaint.getComplaint_Date());
            holder.status.setText(complaint.getComplaint_Status() == 0 ? "Resolved" : "Open");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TrackComplaintActivity.this, TrackComplaintReviewActivity.class);
                    intent.putExtra("CUSTOMER_OBJECT", complaintList.get(holder.getAdapterPosition()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return complaintList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView name, problem, date, status;

            Holder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.track_complaint_customer_name);
                problem = (TextView) itemView.findViewById(R.id.track_complaint_problem);
                date = (TextView) itemView.findViewById(R.id.track_complaint_date);
                status = (TextView) itemView.findViewById(R.id.track_complaint_status);
            }
        }
    }
}
