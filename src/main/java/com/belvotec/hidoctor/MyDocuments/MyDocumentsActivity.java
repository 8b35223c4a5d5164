/*
 * Loads and shows the user's documents in a RecyclerView, with an optional switch between the
 * user's own documents and the team's. onCreate finds the views, sets up the toolbar and
 * listeners, then asks for the "mine" list only if a network is available. Every load goes through
 * getDocumentsList, which shows the result through a callback: it binds a fresh
 * MyDocumentsAdapter, shows the empty state, or shows a toast with the error. The radio buttons
 * and pull-to-refresh reuse that same path with code 1 or 2. The adapter calls back into this
 * activity to show and hide progress dialogs.
 */
package com.belvotec.hidoctor.MyDocuments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.MyDocumentsRepository;
import com.belvotec.hidoctor.models.MyDocument;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentsActivity extends RootActivity implements SwipeRefreshLayout.OnRefreshListener {
    Toolbar toolbar;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView recyclerView;
    MyDocumentsRepository myDocumentsRepository;
    TextView noDocument;
    List<MyDocument> documentsList;
    MyDocumentsAdapter myDocumentsAdapter;
    RadioButton mineRB, teamRB;
    /**
     * Codes passed to the repository and the adapter; the adapter treats 2 as the team view and
     * adds each owner's name to the row.
     */
    int documentForMine = 1, documentForTeam = 2;
    PrivilegeUtil privilegeUtil;
    RelativeLayout document_type_layout;
    final Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydocuments);
        initializeViews();
        setUpToolBar();
        addListeners();
        // When offline, nothing is requested and no message appears; the screen stays empty until
        // a later refresh or radio click.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showProgressDialog("Loading...");
            getDocumentsList(documentForMine);
        }
    }

    /**
     * The callback is set before the request on the last line is sent. The captured documentFor
     * goes to the adapter, so rows can tell team results from the user's own.
     */
    private void getDocumentsList(final int documentFor) {
        myDocumentsRepository.setgetMyDocumentsList(new MyDocumentsRepository.GetDocuments() {
            @Override
            public void GetDocumentsOnSuccess(List<MyDocument> mGetDocumentList) {
                // A null list and an empty list are handled the same way: the list is hidden, the
                // no-data text is shown and the alert dialog opens. On failure only a toast
                // appears, and whatever was bound before stays visible.
                if (mGetDocumentList != null && mGetDocumentList.size() > 0) {
                    hideProgressDialog();
                    onBindAdapter(mGetDocumentList, documentFor);
                } else {
                    hideProgressDialog();
                    recyclerView.setVisibility(View.GONE);
                    showNoDocumentAlert();
                    noDocument.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void GetDocumentsOnFailure(String message) {
                hideProgressDialog();
                Toast.makeText(MyDocumentsActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });

        myDocumentsRepository.getDocumentsList(documentFor);
    }

    /**
     * Each successful load builds a new layout manager and adapter, so the old adapter and its
     * list are dropped rather than updated.
     */
    private void onBindAdapter(List<MyDocument> mGetDocumentList, int documentFor) {
        recyclerView.setVisibility(View.VISIBLE);
        noDocument.setVisibility(View.GONE);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        myDocumentsAdapter = new MyDocumentsAdapter(this, mGetDocumentList, documentFor);
        recyclerView.setAdapter(myDocumentsAdapter);
    }

    private void initializeViews() {
        toolbar = findViewById(R.id.toolbar);
        mRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.documents_recycler_view);
        noDocument = findViewById(R.id.no_data_text);
        document_type_layout = findViewById(R.id.document_type_layout);
        documentsList = new ArrayList<MyDocument>();
        mineRB = (RadioButton) findViewById(R.id.mineRB);
        teamRB = findViewById(R.id.myTeamRB);
        privilegeUtil = new PrivilegeUtil(this);
        myDocumentsRepository = new MyDocumentsRepository(this);
        // The mine/team switch appears only when the hierarchy privilege has a non-empty value and
        // the stored role is 1. Otherwise the switch is hidden and only code 1 is ever requested.
        // onRefresh repeats this same test.
        if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.FILE_TYPE_TO_SHOW_FOR_HIERARCHY.name())) && (PreferenceUtils.getRole(this) == 1)) {
            document_type_layout.setVisibility(View.VISIBLE);
            // "Mine" starts checked because onCreate loads code 1 first.
            mineRB.setChecked(true);
            teamRB.setChecked(false);
        } else document_type_layout.setVisibility(View.GONE);


    }

    public void showMyTeamDocument() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showProgressDialog("Loading...");
            getDocumentsList(documentForTeam);
        }
    }

    public void showMyDocument() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showProgressDialog("Loading...");
            getDocumentsList(documentForMine);
        }
    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("My Documents");
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * Each radio click unchecks the other button before loading, so one button at a time is
     * marked.
     */
    private void addListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mineRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                teamRB.setChecked(false);
                showMyDocument();
            }
        });
        teamRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mineRB.setChecked(false);
                showMyTeamDocument();
            }
        });
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showProgressDialog("Loading...");
            // When the switch is in use, the refresh reloads whichever button is checked. If
            // neither is checked, no request is sent.
            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.FILE_TYPE_TO_SHOW_FOR_HIERARCHY.name())) && (PreferenceUtils.getRole(this) == 1)) {
                if (teamRB.isChecked()) {
                    getDocumentsList(documentForTeam);
                } else if (mineRB.isChecked()) {
                    getDocumentsList(documentForMine);
                }
            } else {
                getDocumentsList(documentForMine);
            }
        }
        // The swipe spinner stops at once, even when offline; the progress dialog shows the load
        // instead.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in setUpToolBar, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Opens a modal dialog that cannot be cancelled and closes only through its OK button.
     */
    private void showNoDocumentAlert() {

        iOSDialogBuilder builder = new iOSDialogBuilder(this);
        builder.setTitle(" Alert!")
                .setSubtitle("No Documents Found")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();

    }

}
