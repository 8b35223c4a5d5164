package com.belvotec.hidoctor.preparemydevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * All employees on the device, to pick accompanists whose data to download (at most four at a
 * time). Opened from the accompanist list of prepare-my-device ("IS_FROM_ACCOMPANIST_LIST_PAGE"),
 * it starts with the rows passed in "Selected_Accompanist_List" ticked and hands the ticked rows
 * back as "SELECTED_ACCOMPANIST_LIST_RECYCLE". Opened from a DCR's accompanist list, it downloads
 * the ticked accompanists' data straight away.
 */
public class PrepareMyDeviceShowAllEmployeesListActivity extends RootActivity {

    static final int MAX_SELECTED = 4;
    RecyclerView recyclerView;
    TextView actionButton, emptyView;
    List<Accompanist> employees = new ArrayList<>();
    boolean isFromAccompanistListPage, isFromAttendanceDoctor;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_prepare_my_device_show_all_employees_list);
        setActionBarTitle("All Employees");
        isFromAccompanistListPage = getIntent().getBooleanExtra("IS_FROM_ACCOMPANIST_LIST_PAGE", false);
        isFromAttendanceDoctor = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
        recyclerView = (RecyclerView) findViewById(R.id.all_employees_recyclerview);
        actionButton = (TextView) findViewById(R.id.all_employees_action);
        emptyView = (TextView) findViewById(R.id.all_employees_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        actionButton.setText(isFromAccompanistListPage ? "Done" : "Download");

        List<Accompanist> preSelected = (List<Accompanist>) getIntent().getSerializableExtra("Selected_Accompanist_List");
        loadEmployees(preSelected);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
    }

    private void loadEmployees(final List<Accompanist> preSelected) {
        AccompanistRepository accompanistRepository = new AccompanistRepository(this);
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> list) {
                employees = list != null ? new ArrayList<>(list) : new ArrayList<Accompanist>();
                // A row is ticked when region code and user name both match a passed row.
                for (Accompanist employee : employees) {
                    employee.setIsSelected(false);
                    if (preSelected != null) {
                        for (Accompanist selected : preSelected) {
                            if (selected != null && selected.getRegion_Code() != null && selected.getUser_Name() != null
                                    && selected.getRegion_Code().equals(employee.getRegion_Code())
                                    && selected.getUser_Name().equals(employee.getUser_Name())) {
                                employee.setIsSelected(true);
                            }
                        }
                    }
                }
                emptyView.setVisibility(employees.isEmpty() ? View.VISIBLE : View.GONE);
                recyclerView.setAdapter(new EmployeesAdapter());
            }

            @Override
            public void getAccompanistDataFailureCB(String message) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
        accompanistRepository.getAllAccompanistList();
    }

    private List<Accompanist> getSelected() {
        List<Accompanist> selected = new ArrayList<>();
        for (Accompanist employee : employees) {
            if (employee.isSelected()) {
                selected.add(employee);
            }
        }
        return selected;
    }

    private void onAction() {
        List<Accompanist> selected = getSelected();
        if (isFromAccompanistListPage) {
            Intent result = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SELECTED_ACCOMPANIST_LIST_RECYCLE", (Serializable) selected);
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
            finish();
        } else if (selected.size() > 0) {
            Intent intent = new Intent(this, PrepareMyDeviceDownloadAccompanistActivity.class);
            intent.putExtra("DATA_DOWNLOADED_FROM", "Data Downloaded From DCR");
            intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromAttendanceDoctor);
            intent.putExtra("Is_From_DCR", true);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Selected_Accompanist_List", (Serializable) selected);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "Select at least one accompanist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class EmployeesAdapter extends RecyclerView.Adapter<EmployeesAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(PrepareMyDeviceShowAllEmployeesListActivity.this)
                    .inflate(R.layout.prepare_my_device_accompanist_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final Accompanist employee = employees.get(position);
            holder.name.setText(employee.getEmployee_Name());
            holder.details.setText(employee.getUser_Name() + " | " + employee.getUser_Type_Name() + " | " + employee.getRegion_Name());
            holder.checkBox.setChecked(employee.isSelected());
            View.OnClickListener toggle = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!employee.isSelected() && getSelected().size() >= MAX_SELECTED) {
                        Toast.makeText(PrepareMyDeviceShowAllEmployeesListActivity.this,
                                "You download only 4 accompanist at the time", Toast.LENGTH_SHORT).show();
                    } else {
                        employee.setIsSelected(!employee.isSelected());
                    }
                    holder.checkBox.setChecked(employee.isSelected());
                }
            };
            holder.itemView.setOnClickListener(toggle);
            holder.checkBox.setOnClickListener(toggle);
        }

        @Override
        public int getItemCount() {
            return employees.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name, details;
            final CheckBox checkBox;

            ViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.accompanist_name);
                details = (TextView) view.findViewById(R.id.accompanist_details);
                checkBox = (CheckBox) view.findViewById(R.id.accompanist_checkbox);
            }
        }
    }
}
