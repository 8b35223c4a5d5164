/*
 * Shows the people the signed-in user can pick as an accompanist and returns the chosen one to the
 * caller. The list starts with the user's own entry, built from stored preferences, and entries
 * fetched from AccompanistRepository are appended after it. Both repository callbacks rebuild the
 * adapter over the shared mAccompanistList, so the user's own entry stays selectable even when the
 * fetch fails. Tapping a row sends that Accompanist back as extra "accompanist_obj" with RESULT_OK
 * and closes the screen.
 */
package com.belvotec.hidoctor.dcr;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AccompanistChildUserListActivity extends RootActivity {

    EmptyRecyclerView mEmptyRecyclerView;

    LinearLayoutManager mLayoutManager;

    AccompanistChildUserListAdapter mAdapter;

    /**
     * Shared by the fetch callbacks and the adapter. Index 0 is the user's own entry, because it
     * is added before anything fetched is appended.
     */
    ArrayList<Accompanist> mAccompanistList;
    int red, green, blue;

    private static final LogTracer LOG_TRACER = LogTracer.instance(AccompanistChildUserListActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_accompanist_child_user_list);
        intializeViews();
        setUpToolbar();
        setUpRecyclerView();
        // Must run after setUpRecyclerView, because the success callback appends to
        // mAccompanistList and that list is created there.
        loadAccompanistData();
    }

    private void intializeViews() {
        mEmptyRecyclerView = findViewById(R.id.empty_recycler_view);
    }

    private void setUpToolbar() {
        getSupportActionBar().setTitle(getString(R.string.accompanist_list));
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mAccompanistList = new ArrayList<>();
        Accompanist accompanist = new Accompanist();
        // The shown name comes from a string resource rather than the stored user name, while the
        // codes and region come from preferences.
        accompanist.setEmployee_Name(getString(R.string.mine));
        accompanist.setUser_Name(PreferenceUtils.getUserName(this));
        accompanist.setUser_Code(PreferenceUtils.getUserCode(this));
        accompanist.setRegion_Code(PreferenceUtils.getRegionCode(this));
        accompanist.setRegion_Name(PreferenceUtils.getRegionName(this));
        accompanist.setUser_Type_Name(PreferenceUtils.getUserTypeName(this));
        mAccompanistList.add(accompanist);
    }

    private void loadAccompanistData() {
        try {
            AccompanistRepository accompanistRepository = new AccompanistRepository(this);
            // Handlers are registered before the request below, so the repository has somewhere to
            // deliver the result.
            accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {

                @Override
                public void getAccompanistDataSuccessCB(List<Accompanist> accompanistList) {
                    // A null or empty result leaves the list holding only the user's own entry. In
                    // that case the adapter shows that entry alone.
                    if(accompanistList!=null && accompanistList.size() > 0)  {
                        mAccompanistList.addAll(accompanistList);
                    }
                    refreshAdapter();
                }

                @Override
                public void getAccompanistDataFailureCB(String errorMsg) {
                    LOG_TRACER.e("parm exception " + errorMsg);
                    Toast.makeText(AccompanistChildUserListActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    // On failure the adapter is still attached, so the user can at least pick
                    // their own entry.
                    refreshAdapter();
                }
            });
            accompanistRepository.getAccompanistActiveChildUserData(PreferenceUtils.getCompanyCode(this),
                    PreferenceUtils.getUserCode(this),
                    PreferenceUtils.getRegionCode(this));
        }
        catch (Exception e) {
            // An exception while creating the repository or sending the request is only logged. No
            // adapter is attached on this path.
            LOG_TRACER.e("parm exception " + e);
        }
    }

    private void refreshAdapter() {
        // A fresh adapter is made on each refresh instead of notifying the old one. Because
        // getItemCount reads the shared list, the new adapter covers every entry.
        mAdapter = new AccompanistChildUserListAdapter();
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    public class AccompanistChildUserListAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.dcr_accompanist_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Random random = new Random();
            red = random.nextInt(256);
            green = random.nextInt(256);
            blue = random.nextInt(256);
            // The row colour is drawn anew on every bind, so a row that scrolls away and back can
            // come back in a different colour.
            int random_color = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            // mutate() gives this row its own drawable state, so setting the colour does not
            // recolour other rows that share the same background.
            GradientDrawable bgShape = (GradientDrawable) holder.icon.getBackground().mutate();
            // Needs a non-empty employee name. The icon shows its first character, so a name
            // starting with 'K' shows "K".
            holder.icon.setText(String.valueOf(mAccompanistList.get(position).getEmployee_Name().charAt(0)));
            bgShape.setColor(random_color);
            holder.name.setText(mAccompanistList.get(position).getEmployee_Name().trim().toString());
            // If the getter returns null, String.valueOf yields the text "null" rather than
            // throwing.
            String userName = String.valueOf(mAccompanistList.get(position).getUser_Name());
            String designation = String.valueOf(mAccompanistList.get(position).getUser_Type_Name());
            String region = String.valueOf(mAccompanistList.get(position).getRegion_Name());
            // Produces text such as "User Name: u1 | Designation : Manager | North".
            String user_desig_region = "User Name: " + userName + " | Designation : " + designation + " | " + region;
            holder.details.setText(user_desig_region);

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // position is captured when the row is bound. The chosen object travels back
                    // inside the result Intent as an extra.
                    intent.putExtra("accompanist_obj", mAccompanistList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return (mAccompanistList != null ? mAccompanistList.size() : 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After finishing, the switch falls through and super's result is returned.
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the row's views, looked up once per inflated row, so onBindViewHolder only has to set
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView icon;

        TextView name;

        TextView details;

        TextView call;

        TextView action;

        RelativeLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.accompanist_icon);
            name = itemView.findViewById(R.id.accompanist_name);
            details = itemView.findViewById(R.id.accompanist_details);
            call = itemView.findViewById(R.id.accompanist_call);
            action = itemView.findViewById(R.id.accompanist_action);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }


}
