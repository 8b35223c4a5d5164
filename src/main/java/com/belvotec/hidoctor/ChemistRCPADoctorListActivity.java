package com.belvotec.hidoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.RcpaSalesProducts;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the doctor whose prescriptions the chemist-day RCPA records: the doctors of the user's
 * region, searchable by name. The doctor picked is kept with
 * PreferenceUtils.setSelectedChemistRCPADoctorObj and the RCPA products open for it; result 4
 * (as ChemistRCPAModify) tells the caller the RCPA may have changed.
 */
public class ChemistRCPADoctorListActivity extends RootActivity {

    int CHEMIST_RCPA_DETAILS = 4;

    RecyclerView recyclerView;
    EditText searchEdit;
    TextView emptyState;
    List<Customer> doctorList = new ArrayList<>();
    List<Customer> filteredList = new ArrayList<>();
    DoctorAdapter adapter;
    boolean isFromChemistDayVisit, baseRcpa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_chemist_rcpa_doctor_list);
        isFromChemistDayVisit = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        baseRcpa = getIntent().getBooleanExtra("base_rcpa", true);
        getSupportActionBar().setTitle("Select Doctor for RCPA");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (EditText) findViewById(R.id.rcpa_doctor_search);
        emptyState = (TextView) findViewById(R.id.empty_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorAdapter();
        recyclerView.setAdapter(adapter);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getDoctors();
    }

    private void getDoctors() {
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListFailureCB(String errorMesg) {
                doctorList = new ArrayList<>();
                filter("");
            }

            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                doctorList = customers != null ? customers : new ArrayList<Customer>();
                filter("");
            }
        });
        customerRepository.getDoctors("", "", PreferenceUtils.getRegionCode(this));
    }

    private void filter(String text) {
        filteredList = new ArrayList<>();
        for (Customer customer : doctorList) {
            if (text.isEmpty() || (customer.getCustomer_Name() != null
                    && customer.getCustomer_Name().toLowerCase().contains(text.toLowerCase()))) {
                filteredList.add(customer);
            }
        }
        emptyState.setVisibility(filteredList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void onDoctorSelected(Customer customer) {
        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
        doctorVisit.setDoctor_Name(customer.getCustomer_Name());
        doctorVisit.setDoctor_Code(customer.getCustomer_Code());
        doctorVisit.setMDL_Number(customer.getMDL_Number());
        doctorVisit.setSpeciality_Name(customer.getSpeciality_Name());
        doctorVisit.setCategory_Name(customer.getCategory_Name());
        doctorVisit.setDoctor_Region_Code(customer.getRegion_Code());
        PreferenceUtils.setSelectedChemistRCPADoctorObj(this, doctorVisit);
        setResult(CHEMIST_RCPA_DETAILS);
        Intent intent = new Intent(this, RcpaSalesProducts.class);
        intent.putExtra("Is_From_Field_Chemist_Visit", isFromChemistDayVisit);
        intent.putExtra("base_rcpa", baseRcpa);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder> {

        @Override
        public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chemist_rcpa_doctor_list_item, parent, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, int position) {
            final Customer customer = filteredList.get(position);
            holder.name.setText(customer.getCustomer_Name());
            holder.details.setText(customer.getMDL_Number() + " | " + customer.getSpeciality_Name() + " | " + customer.getCategory_Name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDoctorSelected(customer);
                }
            });
        }

        @Override
        public int getItemCount() {
            return filteredList.size();
        }

        class DoctorViewHolder extends RecyclerView.ViewHolder {
            TextView name, details;

            DoctorViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.rcpa_doctor_name);
                details = (TextView) itemView.findViewById(R.id.rcpa_doctor_details);
            }
        }
    }
}
