package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the other doctors detailed together with the selected doctor (group detailing). The group
 * lives in PreferenceUtils.getGroupDoctor as "selected,other1,other2,": entry 0 is the selected
 * doctor, set by the caller, and the doctors ticked here follow it. The list holds the doctors of
 * the selected doctor's region; the caller reads the group again when this screen closes.
 */
public class GroupDetailingDoctorActivity extends RootActivity {

    RecyclerView recyclerView;
    EditText searchEdit;
    TextView emptyState;
    List<Customer> doctorList = new ArrayList<>();
    List<Customer> filteredList = new ArrayList<>();
    List<String> groupCodes = new ArrayList<>();
    DoctorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_chemist_rcpa_doctor_list);
        getSupportActionBar().setTitle("Group Detailing");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchEdit = (EditText) findViewById(R.id.rcpa_doctor_search);
        emptyState = (TextView) findViewById(R.id.empty_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DoctorAdapter();
        recyclerView.setAdapter(adapter);

        String group = PreferenceUtils.getGroupDoctor(this);
        if (!TextUtils.isEmpty(group)) {
            groupCodes.addAll(Arrays.asList(group.split(",")));
        }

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
        final CustomerRepository customerRepository = new CustomerRepository(this);
        String regionCode = PreferenceUtils.getRegionCode(this);
        if (!groupCodes.isEmpty()) {
            GroupDoctorModel selectedDoctor = customerRepository.getDoctorForAnalyticysData(groupCodes.get(0));
            if (selectedDoctor != null && !TextUtils.isEmpty(selectedDoctor.getRegionCode())) {
                regionCode = selectedDoctor.getRegionCode();
            }
        }
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListFailureCB(String errorMesg) {
                filter("");
            }

            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                doctorList = new ArrayList<>();
                if (customers != null) {
                    for (Customer customer : customers) {
                        // The selected doctor (entry 0) is not offered again.
                        if (groupCodes.isEmpty() || !groupCodes.get(0).equals(customer.getCustomer_Code())) {
                            doctorList.add(customer);
                        }
                    }
                }
                filter("");
            }
        });
        customerRepository.getDoctors("", "", regionCode);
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

    /**
     * Adds or removes a doctor after entry 0 and stores the group again.
     */
    private void setInGroup(String customerCode, boolean inGroup) {
        if (groupCodes.isEmpty()) {
            return;
        }
        groupCodes.remove(customerCode);
        if (inGroup) {
            groupCodes.add(customerCode);
        }
        StringBuilder group = new StringBuilder();
        for (String code : groupCodes) {
            if (!TextUtils.isEmpty(code)) {
                group.append(code).append(",");
            }
        }
        PreferenceUtils.setGroupDoctor(this, group.toString());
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_detailing_doctor_list_item, parent, false);
            return new DoctorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final DoctorViewHolder holder, int position) {
            final Customer customer = filteredList.get(position);
            holder.name.setText(customer.getCustomer_Name());
            holder.details.setText(customer.getMDL_Number() + " | " + customer.getSpeciality_Name() + " | " + customer.getCategory_Name());
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(groupCodes.indexOf(customer.getCustomer_Code()) > 0);
            holder.check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setInGroup(customer.getCustomer_Code(), holder.check.isChecked());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.check.setChecked(!holder.check.isChecked());
                    setInGroup(customer.getCustomer_Code(), holder.check.isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return filteredList.size();
        }

        class DoctorViewHolder extends RecyclerView.ViewHolder {
            CheckBox check;
            TextView name, details;

            DoctorViewHolder(View itemView) {
                super(itemView);
                check = (CheckBox) itemView.findViewById(R.id.group_doctor_check);
                name = (TextView) itemView.findViewById(R.id.group_doctor_name);
                details = (TextView) itemView.findViewById(R.id.group_doctor_details);
            }
        }
    }
}
