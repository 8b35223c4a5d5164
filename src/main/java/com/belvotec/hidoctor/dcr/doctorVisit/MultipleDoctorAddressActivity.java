/*
 * Shows the doctor address entries received from the caller and returns the chosen one. onCreate
 * binds the views and sets up the toolbar, then reads the intent extras into fields, and only then
 * builds the adapter, because the adapter is created with the list read from the intent. When the
 * done menu item is tapped, the selected address is appended to the list and sent back as the
 * activity result, along with the caller's position, doctor name and coordinates.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MultipleDoctorAddressActivity extends RootActivity {

    // Bound by MultipleDoctorAddressActivity$$ViewBinder
    Toolbar complaintToolbar;
    EmptyRecyclerView emptyRecyclerView;

    /**
     * Starts empty so the adapter still gets a list when no extras arrive; getIntentData replaces
     * it with the caller's list.
     */
    List<DoctorLocationAddressModel> doctorLocationAddressModelList = new ArrayList<>();
    List<DoctorLocationAddressListDetailModel> listDetailModels = new ArrayList<>();
    DoctorLocationAddressListDetailModel detailModel = new DoctorLocationAddressListDetailModel();

    DoctorAddressListAdapter doctorAddressListAdapter;

    MenuItem doneMenuItem;
    int position, requestCode;
    double customerLatitude, customerLongitude;
    String selectedDoctor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multiple_doctor_address_activity);
        ButterKnife.bind(this);
        setUpToolBar();

        getIntentData();
        bindAdapter();
    }

    /**
     * Reads the extras only when the intent carries a bundle; otherwise the defaults remain, which
     * are position 0, request code 1 and coordinates 0.0.
     */
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            doctorLocationAddressModelList = (List<DoctorLocationAddressModel>) getIntent().getSerializableExtra("Customer_address_data");
            position = getIntent().getIntExtra("position", 0);
            selectedDoctor = getIntent().getStringExtra("selected_doctor_name");
            customerLatitude = getIntent().getDoubleExtra("customer_latitude", 0.0);
            customerLongitude = getIntent().getDoubleExtra("customer_longitude", 0.0);
            // Defaults to 1, which later selects result code 1 in doneOptionFunction.
            requestCode = getIntent().getIntExtra("request_code", 1);
        }
    }

    private void bindAdapter() {
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(MultipleDoctorAddressActivity.this));
        doctorAddressListAdapter = new DoctorAddressListAdapter(this, doctorLocationAddressModelList);
        emptyRecyclerView.setAdapter(doctorAddressListAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.customer_address_done_menu, menu);
        doneMenuItem = menu.findItem(R.id.done_options);
        return true;
    }

    private void setUpToolBar() {
        setSupportActionBar(complaintToolbar);
        getSupportActionBar().setTitle("Customer Address");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.done_options) {
            doneOptionFunction();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Walks the address details of the first list element; for each one marked selected, it takes
     * the adapter entry at the same index, appends it to the list and returns the whole list under
     * CUSTOMER_OBJECT. For example, if detail 2 is selected, adapter entry 2 is appended and the
     * list grows by one.
     */
    private void doneOptionFunction() {
        for (int i = 0; i < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); i++) {

            if (doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).isSelected()) {

                Intent intent = new Intent(this, DoctorsListActivity.class);
                DoctorLocationAddressModel doctorLocationAddressModelSelected = doctorAddressListAdapter.getValueAt(i);
                doctorLocationAddressModelList.add(doctorLocationAddressModelSelected);
                intent.putExtra("CUSTOMER_OBJECT", (Serializable) doctorLocationAddressModelList);
                intent.putExtra("position", position);
                intent.putExtra("selected_doctor_name", selectedDoctor);
                intent.putExtra("customer_latitude", customerLatitude);
                intent.putExtra("customer_longitude", customerLongitude);

                // The result code mirrors the request code; for any value other than 1 or 2, no
                // result is set before finishing.
                if (requestCode == 1) {
                    setResult(1, intent);
                } else if (requestCode == 2) {
                    setResult(2, intent);
                }

                // finish() does not leave the loop, so a later selected entry would also be
                // appended and its setResult call would replace this one.
                finish();
            }
        }
    }

}
