/*
 * Shows a list of customers fetched for one region. The region code comes from the ACC_REGION_CODE
 * intent extra, and the company and user codes come from preferences. onCreate looks up the views,
 * wires a retry tap on the no-network view, sets up the list and then starts the download.
 * DownloadMissedDoctorsDetails checks connectivity, shows a blocking progress dialog and asks
 * CustomerRepository for the data. On success it replaces the adapter with one built from the
 * returned list, and on failure it shows the no-network view; the nested adapter draws each
 * customer as a coloured initial badge with name, details and address lines, and supplies the
 * fast-scroll bubble letter.
 */
package com.belvotec.hidoctor.dashboard;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DashBoardRegionDetailActivity extends RootActivity {

    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    DashBoardRegionDetailAdapter mAdapter;
    View mNoNetworkLayout;

    /**
     * Set from the intent in onCreate; it stays null when the extra is absent and is passed
     * unchanged to the repository request.
     */
    String regionCode;
    String userCode;
    String companyCode;
    int entityType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dash_board_region_detail);

        if (getIntent() != null) {
            regionCode = getIntent().getStringExtra("ACC_REGION_CODE");
        }
        companyCode = PreferenceUtils.getCompanyCode(this);
        userCode = PreferenceUtils.getUserCode(this);

        // The order matters: bindEvents and setUpRecyclerView use the views that intializeControls
        // looks up, and the download toggles mNoNetworkLayout.
        intializeControls();
        bindEvents();
        setUpRecyclerView();
        DownloadMissedDoctorsDetails();

    }


    private void intializeControls() {

        mEmptyRecyclerView = findViewById(R.id.dashboard_region_recyclerview);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);
    }

    private void bindEvents() {

        // The no-network view doubles as a retry button; it is made visible only after the
        // connectivity check fails or the request reports an error.
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadMissedDoctorsDetails();
            }
        });
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);

    }


    /**
     * Synchronized on the activity instance; each call builds a fresh repository and listener, so
     * a retry never reuses an earlier request's callback.
     */
    public synchronized void DownloadMissedDoctorsDetails() {

        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog();
            mNoNetworkLayout.setVisibility(View.GONE);
            CustomerRepository com = new CustomerRepository(this);
            com.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
                @Override
                public void GetCustomerDataSuccessCB(List<Customer> aCustomerData) {
                    dismissProgressDialog();
                    // Each successful load builds a new adapter rather than updating the old one;
                    // the cast requires the repository to hand back an ArrayList.
                    refreshAdapter((ArrayList<Customer>) aCustomerData);
                }

                @Override
                public void GetCustomerDataFailureCB(String error) {
                    dismissProgressDialog();
                    // Any failure, not only a lost connection, brings back the no-network view so
                    // the user can tap to retry.
                    mNoNetworkLayout.setVisibility(View.VISIBLE);


                }
            });
            com.GetMissedDoctorDetails(companyCode, userCode, regionCode);
        } else {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }


    private void refreshAdapter(ArrayList<Customer> mList) {
        mAdapter = new DashBoardRegionDetailAdapter(mList);
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    private void showProgressDialog() {
        // A new non-cancelable dialog is created on every call and kept in mProgressDialog, which
        // either callback closes through dismissProgressDialog.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }


    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }


    public class DashBoardRegionDetailAdapter extends RecyclerView.Adapter<ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
        ArrayList<Customer> mList;

        DashBoardRegionDetailAdapter(List<Customer> mList) {
            this.mList = (ArrayList<Customer>) mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.dashboard_region_detail_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Each bind picks a fresh opaque colour with random red, green and blue values in 0 to
            // 255, so a row's badge colour changes whenever it is rebound, for example after
            // scrolling away and back.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this row's background its own state, so setting its colour does not
            // tint other badges that share the same drawable.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.icon.getBackground().mutate();

            // An empty or missing name leaves the icon text blank.
            String customerName = mList.get(position).getCustomer_Name();
            holder.icon.setText(customerName != null && !customerName.isEmpty() ? String.valueOf(customerName.charAt(0)) : "");
            gradientDrawable.setColor(color);

            holder.name.setText(mList.get(position).getCustomer_Name());

            holder.details.setText(mList.get(position).getMDL_Number() + " | " + mList.get(position).getSpeciality_Name() +
                    " | " + mList.get(position).getCategory_Name());
            holder.address.setText(mList.get(position).getLocal_Area() + " | " + mList.get(position).getRegion_Name());


        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public String getTextToShowInBubble(int pos) {

            try {
                // The bubble shows the upper-cased first letter of the name; a null or empty name
                // throws inside the try and yields an empty bubble.
                return Character.toString(mList.get(pos).getCustomer_Name().toUpperCase().charAt(0));

            } catch (Exception e) {

            }
            return "";
        }


    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        final TextView icon;
        final TextView name;
        final TextView address;
        final TextView details;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
        }
    }

}
