/*
 * Shows the complaint dashboard with two cards: raise complaint opens RaiseComplaintActivity, and
 * track complaint opens a screen chosen by the user role saved in preferences. Role 1 goes to
 * RejectionListActivity in track mode and closes this dashboard, role 0 goes to
 * TrackComplaintActivity, and any other role makes the card do nothing. The toolbar's back arrow
 * hides the keyboard before going back.
 */
package com.belvotec.hidoctor.complaint;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.home.RejectionListActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;

public class ComplaintDashBoardActivity extends RootActivity {


    CardView raiseComplaintCardView;

    CardView trackComplaintCardView;

    Toolbar complaintToolbar;

    View.OnClickListener mOnClickListener;
    int mUserRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_complaint_layout);
        // Must run after setContentView and before setUpToolBar and addListeners, which use the
        // bound card and toolbar fields.
        ButterKnife.bind(this);
        setUpToolBar();
        addListeners();
        // Read after the listeners are attached, but the role is only checked on click, by which
        // time it is set.
        mUserRole = PreferenceUtils.getRole(this);
    }

    public void addListeners() {

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.raise_complaint_card_view:
                        Intent intent = new Intent(ComplaintDashBoardActivity.this, RaiseComplaintActivity.class);
                        // If the target is already in the task, the activities above it are
                        // cleared.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        break;
                    case R.id.track_complaint_card_view:
                        if (mUserRole == 1) {
                            Intent intent1 = new Intent(ComplaintDashBoardActivity.this, RejectionListActivity.class);
                            // Only this path sets the TRACKCOMPLAINTSCREEN extra.
                            intent1.putExtra("TRACKCOMPLAINTSCREEN", true);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                            // Finishing here removes the dashboard, so going back from the
                            // rejection list does not return to it; the role 0 path keeps it.
                            ComplaintDashBoardActivity.this.finish();

                        } else if (mUserRole == 0) {
                            Intent intent1 = new Intent(ComplaintDashBoardActivity.this, TrackComplaintActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                        }
                        break;
                }
            }
        };

        raiseComplaintCardView.setOnClickListener(mOnClickListener);
        trackComplaintCardView.setOnClickListener(mOnClickListener);
    }

    private void setUpToolBar() {

        setSupportActionBar(complaintToolbar);
        getSupportActionBar().setTitle("Customer Complaint");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                hideSoftKeyBoard();
                onBackPressed();
                break;
        }
        // Returns true for every item, so any menu selection is reported as handled.
        return true;
    }

}
