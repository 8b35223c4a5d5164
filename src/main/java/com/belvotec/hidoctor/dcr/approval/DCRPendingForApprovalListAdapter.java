/*
 * Shows users with pending approvals in a RecyclerView, one row per User from the list passed in.
 * onCreateViewHolder inflates the row layout, and the ViewHolder constructor binds its widgets.
 * onBindViewHolder then fills in the initial badge, name, pending count and details, and attaches
 * a click handler to the row. Clicks are forwarded to an externally set OnItemClickListener with
 * the row position, and getValueAt maps that position back to its User.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.models.User;

import java.util.List;
import java.util.Random;

public class DCRPendingForApprovalListAdapter extends RecyclerView.Adapter<DCRPendingForApprovalListAdapter.ViewHolder> {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRPendingForApprovalListAdapter.class);
    private LayoutInflater mInflater;
    public Context mcontext;
    private List<User> userList;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    int red, green, blue;

    /**
     * The list is stored by reference, so the caller's later changes show up once the adapter is
     * notified.
     */
    public DCRPendingForApprovalListAdapter(DCRImmediateUsersPendingForApprovalListActivity mcontext, List<User> userList) {
        this.userList = userList;
        this.mcontext = mcontext;
        mInflater = LayoutInflater.from(mcontext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pending_for_approval_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rows are only filled when the list has entries. The click handler below is attached
        // either way.
        if (userList != null && userList.size() > 0) {

            // A new Random on each bind gives a row a different badge colour every time it is
            // rebound, for example after scrolling.
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);

            // Random background colour for the initial badge
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // mutate gives this row its own copy of the background, so recolouring it leaves other
            // rows sharing the drawable unchanged.
            GradientDrawable bgShape = (GradientDrawable) holder.repIcon.getBackground().mutate();
            // The badge shows the first character of the employee name.
            holder.repIcon.setText(String.valueOf(userList.get(position).getEmployeeName().charAt(0)));
            bgShape.setColor(color);

            holder.repName.setText(userList.get(position).getEmployeeName());
            holder.repPendingApprovalCount.setText(String.valueOf(userList.get(position).getDCR_Count()));
            // Produces text such as "User Name: abc | Designation : X | Y", with the region name
            // last and without a label.
            holder.doctorDetails.setText("User Name: " + userList.get(position).getUserName() + " | " + "Designation : "
                    + userList.get(position).getUserTypeName() + " | "
                    + userList.get(position).getRegionName());
        }


        // The position is captured when the row is bound. If no listener has been set, clicks do
        // nothing.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }

            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        int result = 0;
        try {
            if (userList != null)
                result = userList.size();
        } catch (Exception ex) {
            LOG_TRACER.e(ex.getMessage(), ex);
        }
        return result;
    }

    /**
     * Click handlers use this to turn the position they receive back into a User.
     */
    public User getValueAt(int position) {
        return userList.get(position);
    }


    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds one row's widgets, which are filled by binding them to the inflated row view in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextView repIcon;
        CustomFontTextView repName;
        CustomFontTextView repPendingApprovalCount;
        RelativeLayout parentLayout;
        CustomFontTextView doctorDetails;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
