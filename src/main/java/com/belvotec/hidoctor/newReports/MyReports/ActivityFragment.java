/*
 * Fragment whose only job is to show activity_report_fragment. The view is inflated without
 * attaching it, because the fragment framework adds it to the container itself.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belvotec.hidoctor.R;

public class ActivityFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_report_fragment, container, false);
        return view;
    }
}
