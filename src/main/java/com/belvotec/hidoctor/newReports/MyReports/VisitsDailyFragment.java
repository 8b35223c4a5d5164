/*
 * Shows a daily-visit list for one of three customer kinds, picked with three caption tabs. Once
 * the view exists, it sets the tab captions from privilege values and shows the chemist tab only
 * when the CHEMIST_DAY config is YES. It then loads headers for type 1. Each tab click restyles
 * the three tabs and calls getReportsDatesFromLocal with 1, 2 or 3. That method registers a
 * repository callback and starts the query; on a non-empty result it copies the list and builds a
 * new adapter tagged with that number.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class VisitsDailyFragment extends Fragment {

    DCRHeaderRepository dcrHeaderRepository;
    /**
     * Set only from a non-empty repository result, so it is null until the first load succeeds and
     * afterwards holds the last non-empty list.
     */
    List<DCRHeader> dcrHeaderList;
    DailyVisitRecyclerAdapter dailyVisitRecyclerAdapter;
    RecyclerView daily_visit_recyclerview;
    ConfigSettingsUtil configSettingsUtil;
    CustomFontTextView doctortextview,chemistTextView,stockisttextview;
    PrivilegeUtil privilegeUtil;
    LinearLayout tabchemist;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vLayout = inflater.inflate(R.layout.daily_visit_fragment, container, false);
        return vLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        daily_visit_recyclerview = view.findViewById(R.id.daily_visit_recyclerview);
        doctortextview = view.findViewById(R.id.doctortextview);
        chemistTextView = view.findViewById(R.id.chemistTextView);
        stockisttextview = view.findViewById(R.id.stockisttextview);
        tabchemist = view.findViewById(R.id.lvtab_chemist);
        // Hidden first so the chemist tab appears only when the config check below passes; any
        // other config value leaves it gone.
        tabchemist.setVisibility(View.GONE);

        privilegeUtil = new PrivilegeUtil(getActivity());
        configSettingsUtil = new ConfigSettingsUtil(getActivity());

        // Captions come from privilege values rather than fixed strings, so the tab labels follow
        // whatever names those privileges hold.
        doctortextview.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        chemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()));
        stockisttextview.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));

        // The comparison ignores case, so "yes" or "Yes" also shows the tab.
        if(configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name()).equalsIgnoreCase("YES")) {
            tabchemist.setVisibility(View.VISIBLE);
        }
        // The repository must exist before the first load, since getReportsDatesFromLocal uses it
        // straight away.
        dcrHeaderRepository=new DCRHeaderRepository(getActivity());
//  Get DCR HeaderList
        getReportsDatesFromLocal(1);

        doctortextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked tab gets the filled shape and the other two get the outline shape,
                // marking which list is shown.
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                // Context.getColor(int) exists only from API 23, so on older devices only the
                // backgrounds change and the text colours stay as they were.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    doctortextview.setTextColor(getActivity().getColor(R.color.white));
                    chemistTextView.setTextColor(getActivity().getColor(R.color.black));
                    stockisttextview.setTextColor(getActivity().getColor(R.color.black));
                }

                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                // Type 1 is the same value used for the initial load, so this tab reloads the
                // default list.
                getReportsDatesFromLocal(1);
            }
        });

        chemistTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    chemistTextView.setTextColor(getActivity().getColor(R.color.white));
                    doctortextview.setTextColor(getActivity().getColor(R.color.black));
                    stockisttextview.setTextColor(getActivity().getColor(R.color.black));
                }
                // Type 2 is handed to the adapter together with the freshly loaded list.
                getReportsDatesFromLocal(2);
            }
        });

        stockisttextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doctortextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                chemistTextView.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report_outline));
                stockisttextview.setBackground(getActivity().getDrawable(R.drawable.curved_shape_report));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    stockisttextview.setTextColor(getActivity().getColor(R.color.white));
                    chemistTextView.setTextColor(getActivity().getColor(R.color.black));
                    doctortextview.setTextColor(getActivity().getColor(R.color.black));
                }
                // Type 3 is handed to the adapter together with the freshly loaded list.
                getReportsDatesFromLocal(3);
            }
        });
    }

    /**
     * Get DCR Header Dates from Local
     */
    private void getReportsDatesFromLocal(int isFor) {

        // The callback is registered before the query is started so this call's result reaches it,
        // with isFor captured for the later bind.
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                // A null or empty result binds nothing, so the list and adapter from the previous
                // load stay on screen, even after switching tabs.
                if (dcrHeaders!=null&&dcrHeaders.size()>0) {
                   // Copied into a new ArrayList so the fragment's list is a separate list object
                   // from the one the repository passed in.
                   dcrHeaderList=new ArrayList<>(dcrHeaders);
                    onBindDatesinAdapter(isFor);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String errorMsg) {
            }
        });
        dcrHeaderRepository.getFieldAndAttendanceForReports();
    }

    /**
     * Bind DCR Header Dates in Adapter and Bind it to Recycler View
     */
    private void onBindDatesinAdapter(int isFor) {
        // A new layout manager and adapter are set on every load instead of updating the old
        // adapter, so each tab switch rebuilds the list.
        daily_visit_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The cache size equals the row count; for example, 25 headers keep up to 25 off-screen
        // rows cached instead of rebinding them while scrolling.
        daily_visit_recyclerview.setItemViewCacheSize(dcrHeaderList.size());
        dailyVisitRecyclerAdapter=new DailyVisitRecyclerAdapter(getActivity(),dcrHeaderList,isFor);
        daily_visit_recyclerview.setAdapter(dailyVisitRecyclerAdapter);
    }
}
