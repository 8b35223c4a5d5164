/*
 * Lets the user pick a doctor, chemist or stockist and then lists the current month and the three
 * before it to report on for that customer. A tab click stores the customer type in isfor and
 * resets the screen to its prompt, and the select row opens NewReport_DoctorCustomerlist with that
 * type. The chosen customer comes back as JSON in a preference, which onResume reads. When a
 * customer is stored there, GetReportsMonths builds the month headers and binds
 * MonthlyVisitRecyclerAdapter. The fragment lifecycle runs onViewCreated before onResume, so the
 * view fields are already looked up when onResume uses them.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class VisitMonthlyFragment extends Fragment {
    CustomFontTextView Selection_header;
    TextView Selection_message;
    LinearLayout tabchemist;
    RecyclerView daily_visit_recyclerview;
    LinearLayout customer_selection;
    CustomFontTextView doctortextview;
    CustomFontTextView chemistTextView;
    CustomFontTextView stockisttextview;
    CustomFontTextView selectedcustomer_name;
    /**
     * Month headers shown by the list, rebuilt from scratch on each GetReportsMonths call.
     */
    List<Monthlyheader> ReportMonthlyList = new ArrayList<>();

    /**
     * Customer type in use, one of the Constants values for doctor, chemist or stockist. It starts
     * as doctor and is sent to both the customer list screen and the adapter.
     */
    int isfor;
    PrivilegeUtil privilegeUtil;
    ConfigSettingsUtil configSettingsUtil;
    /**
     * Customer parsed from preferences. GetReportsMonths reads its name, so it must be set before
     * that call.
     */
    Customer selectedCustomerObj;
    List<Customer> selecteddoctorinlist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.monthly_visit_fragment, container, false);
        return view;
    }

    public void onResume() {
        super.onResume();
        // The stored value is JSON text. A value spelled null in any letter case means no customer
        // is chosen; anything else is parsed into a Customer, and its months are shown on every
        // resume, including returns from the customer list.
        String selectedCustomerJson = PreferenceUtils.getNewreportMonthly_SelectedCustomerObj(getActivity());
        if (!selectedCustomerJson.equalsIgnoreCase("null")) {
            Gson gson = new Gson();
            selectedCustomerObj = gson.fromJson(selectedCustomerJson, Customer.class);
            String selectedCustomerName = selectedcustomer_name.getText().toString();
            selecteddoctorinlist.add(selectedCustomerObj);
            GetReportsMonths();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daily_visit_recyclerview = view.findViewById(R.id.daily_visit_recyclerview);
        doctortextview = view.findViewById(R.id.doctortextview);
        chemistTextView = view.findViewById(R.id.chemistTextView);
        stockisttextview = view.findViewById(R.id.stockisttextview);
        Selection_header = view.findViewById(R.id.Select_header);
        Selection_message = view.findViewById(R.id.selection_message);
        selectedcustomer_name = view.findViewById(R.id.selectedcustomer_name);
        customer_selection = view.findViewById(R.id.lv_selectcustomer);
        tabchemist = view.findViewById(R.id.lvtab_chemist);
        // The chemist tab starts hidden and is shown only when the config value CHEMIST_DAY equals
        // YES, ignoring case.
        tabchemist.setVisibility(View.GONE);
        isfor = Constants.isfordoctor;
        privilegeUtil = new PrivilegeUtil(getActivity());
        configSettingsUtil = new ConfigSettingsUtil(getActivity());
        // Tab labels and prompts use display captions read from the privilege settings, so the
        // words shown follow configuration rather than fixed text.
        doctortextview.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        chemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        stockisttextview.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));
        Selection_header.setText("Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        Selection_message.setText("Kindly click on 'Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "' to proceed further");

        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES")) {
            tabchemist.setVisibility(View.VISIBLE);
        }

        // A stored customer is parsed here, but the screen still starts at the prompt with the
        // list hidden. The list appears only when onResume calls GetReportsMonths.
        String selectedCustomerJson = PreferenceUtils.getNewreportMonthly_SelectedCustomerObj(getActivity());
        if (selectedCustomerJson != null) {
            Gson gson = new Gson();
            selectedCustomerObj = gson.fromJson(selectedCustomerJson, Customer.class);
        }
        selectedcustomer_name.setText("Please Select");
        daily_visit_recyclerview.setVisibility(View.GONE);
        Selection_message.setVisibility(View.VISIBLE);

        customer_selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoReport = new Intent(getActivity(), NewReport_DoctorCustomerlist.class);
                // The customer type is sent as a string extra under the key isfor, not as an int.
                gotoReport.putExtra("isfor", String.valueOf(isfor));
                startActivity(gotoReport);
            }
        });

        // Each tab handler resets the same state: it sets isfor and shows the prompt in place of
        // the list. It marks its own tab with the filled shape and white text, and gives the other
        // two the outline shape and black text.
        doctortextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfor = Constants.isfordoctor;
                selectedcustomer_name.setText("Please Select");
                daily_visit_recyclerview.setVisibility(View.GONE);
                Selection_message.setVisibility(View.VISIBLE);

                Selection_header.setText("Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
                Selection_message.setText("Kindly click on 'Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "' to proceed further");
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                // Context.getColor exists from API 23 on, so on older devices only the backgrounds
                // change and the text colors stay as they were.
                if (Build.VERSION.SDK_INT >= 23) {
                    doctortextview.setTextColor(getActivity().getColor(R.color.white));
                    chemistTextView.setTextColor(getActivity().getColor(R.color.black));
                    stockisttextview.setTextColor(getActivity().getColor(R.color.black));
                }
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
            }
        });

        chemistTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isfor = Constants.isforChemist;
                selectedcustomer_name.setText("Please Select");
                daily_visit_recyclerview.setVisibility(View.GONE);
                Selection_message.setVisibility(View.VISIBLE);

                Selection_header.setText("Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
                Selection_message.setText("Kindly click on 'Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + "' to proceed further");
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));

                if (Build.VERSION.SDK_INT >= 23) {
                    chemistTextView.setTextColor(getActivity().getColor(R.color.white));
                    doctortextview.setTextColor(getActivity().getColor(R.color.black));
                    stockisttextview.setTextColor(getActivity().getColor(R.color.black));
                }
            }
        });

        stockisttextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the other two tabs, this one clears the shown customer and hides the list
                // until a new selection arrives.
                isfor = Constants.isforStockist;
                selectedcustomer_name.setText("Please Select");
                daily_visit_recyclerview.setVisibility(View.GONE);
                Selection_message.setVisibility(View.VISIBLE);

                Selection_header.setText("Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));
                Selection_message.setText("Kindly click on 'Select " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + "' to proceed further");
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                if (Build.VERSION.SDK_INT >= 23) {
                    stockisttextview.setTextColor(getActivity().getColor(R.color.white));
                    chemistTextView.setTextColor(getActivity().getColor(R.color.black));
                    doctortextview.setTextColor(getActivity().getColor(R.color.black));
                }
            }
        });
    }

    /**
     * Builds headers for the current month and the three before it, newest first, as the full
     * month name and year in the default locale. Example: in January of year Y the list reads
     * January Y, December Y-1, November Y-1, October Y-1, because minusMonths rolls the year back.
     */
    public void GetReportsMonths() {
        YearMonth currentYearMonth = YearMonth.now();
        YearMonth oneMonthBefore = currentYearMonth.minusMonths(1L);
        YearMonth twoMonthsBefore = currentYearMonth.minusMonths(2L);
        YearMonth threeMonthsBefore = currentYearMonth.minusMonths(3L);
        DateTimeFormatter monthFormat = DateTimeFormatter.ofPattern("MMMM yyyy");
        ReportMonthlyList.clear();
        ReportMonthlyList.add(new Monthlyheader(currentYearMonth.format(monthFormat)));
        ReportMonthlyList.add(new Monthlyheader(oneMonthBefore.format(monthFormat)));
        ReportMonthlyList.add(new Monthlyheader(twoMonthsBefore.format(monthFormat)));
        ReportMonthlyList.add(new Monthlyheader(threeMonthsBefore.format(monthFormat)));
        // selectedCustomerObj must be non-null here. onResume sets it just before calling this
        // method.
        selectedcustomer_name.setText(selectedCustomerObj.getCustomer_Name());
        daily_visit_recyclerview.setVisibility(View.VISIBLE);
        daily_visit_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cache size equals the row count, four, so every month row can stay built off screen
        // without being bound again.
        daily_visit_recyclerview.setItemViewCacheSize(ReportMonthlyList.size());

        // Each call creates a new adapter with the current customer and isfor, replacing any
        // earlier one.
        MonthlyVisitRecyclerAdapter mMonthlyVisitRecyclerAdapter = new MonthlyVisitRecyclerAdapter(getActivity(), ReportMonthlyList, selectedCustomerObj,isfor);
        daily_visit_recyclerview.setAdapter(mMonthlyVisitRecyclerAdapter);
    }

}
