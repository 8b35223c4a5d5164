package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctors whose birthday ("IS_FROM" = RecyclerAdapter.DOB, the default) or wedding anniversary
 * (RecyclerAdapter.ANNIVERSARY_DATE) falls in the rest of this month, from yesterday on, each with
 * that date.
 */
public class CustomerBirthAndAnniversaryDateListActivity extends RootActivity {

    RecyclerView recyclerView;
    TextView emptyState;
    String isFrom;
    List<Customer> customerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_customer_birth_and_anniversary_date_list);
        isFrom = getIntent().getStringExtra("IS_FROM");
        if (isFrom == null) {
            isFrom = RecyclerAdapter.DOB;
        }
        getSupportActionBar().setTitle(RecyclerAdapter.DOB.equals(isFrom) ? "Birthdays" : "Anniversaries");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyState = (TextView) findViewById(R.id.empty_state);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getCustomers();
    }

    private void getCustomers() {
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListFailureCB(String errorMesg) {
                showList();
                emptyState.setVisibility(View.VISIBLE);
                emptyState.setText(errorMesg);
            }

            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                customerList = new ArrayList<>();
                if (customers != null) {
                    for (Customer customer : customers) {
                        String date = RecyclerAdapter.DOB.equals(isFrom) ? customer.getDOB() : customer.getAnniversary_Date();
                        customer.setDate(DateHelper.getDisplayFormat(date, "yyyy-MM-dd"));
                        customerList.add(customer);
                    }
                }
                showList();
            }
        });
        customerRepository.getDOBAndAnniversaryDate(PreferenceUtils.getRegionCode(this), "", isFrom);
    }

    private void showList() {
        if (customerList.isEmpty()) {
            emptyState.setVisibility(View.VISIBLE);
            emptyState.setText(RecyclerAdapter.DOB.equals(isFrom) ? "No birthdays this month" : "No anniversaries this month");
        } else {
            emptyState.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(new RecyclerAdapter(customerList, this, isFrom));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
