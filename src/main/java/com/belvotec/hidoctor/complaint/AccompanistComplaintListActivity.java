/*
 * Lists customers in a vertical RecyclerView below a toolbar titled Customer with a back arrow.
 * The list is created empty and handed to the adapter as the same instance, so rows come only from
 * entries later added to it.
 */
package com.belvotec.hidoctor.complaint;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.Customer;

import java.util.ArrayList;
import java.util.List;

public class AccompanistComplaintListActivity extends RootActivity {

    Toolbar complaintToolbar;

    EmptyRecyclerView accompanistEmptyRecyclerView;

    AccompanistListAdapter accompanistListAdapter;

    /**
     * Shared with the adapter by reference; after changing it, the adapter must be notified for
     * the rows to update.
     */
    List<Customer> doctorListComplaintModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.doctor_complaint_list_layout);
        // Binding must follow setMainContentView and precede setUpToolBar and bindListAdapter,
        // which use the bound fields.
        ButterKnife.bind(this);
        setUpToolBar();
        bindListAdapter();
    }

    private void bindListAdapter() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        accompanistEmptyRecyclerView.setLayoutManager(layoutManager);
        accompanistListAdapter =
                new AccompanistListAdapter(this, doctorListComplaintModels);
        accompanistEmptyRecyclerView.setAdapter(accompanistListAdapter);

    }


    private void setUpToolBar() {

        setSupportActionBar(complaintToolbar);
        getSupportActionBar().setTitle("Customer");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The back arrow icon replaces the default up indicator.
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }
}
