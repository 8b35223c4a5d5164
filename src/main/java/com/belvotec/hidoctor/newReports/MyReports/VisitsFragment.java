/*
 * Hosts a tabbed pager. The layout's TabLayout is linked to a ViewPager whose pages come from
 * ActivityViewPagerAdapter, so tab titles and swipes stay in step.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belvotec.hidoctor.R;

public class VisitsFragment extends Fragment {

    TabLayout tabLayout;
    ViewPager viewPager;
    ActivityViewPagerAdapter viewPagerAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View vLayout = inflater.inflate(R.layout.visit_fragment, container, false);
        return vLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.activityTabs);
        viewPager = view.findViewById(R.id.activityviewPager);
        // The adapter receives the activity's fragment manager and the activity itself. It is
        // created only after the view exists, because the pager is looked up from that view.
        viewPagerAdapter = new ActivityViewPagerAdapter(getActivity().getSupportFragmentManager(), getActivity());
        viewPager.setAdapter(viewPagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

}
