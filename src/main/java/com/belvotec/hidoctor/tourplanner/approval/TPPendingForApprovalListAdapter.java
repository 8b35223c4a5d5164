/*
 * Adapts a list of users into RecyclerView rows of pending approvals, one row per user. Each bind
 * fills the row's icon letter, name, count and detail line from that user. It uses region fields
 * for secondary sales or employee fields for tour plans, and gives the icon a random color. Row
 * clicks are passed, with the bound position, to an optional listener set through
 * setOnItemClickListener. getValueAt returns the user at a given position.
 */
package com.belvotec.hidoctor.tourplanner.approval;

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

public class TPPendingForApprovalListAdapter extends RecyclerView.Adapter<TPPendingForApprovalListAdapter.ViewHolder> {
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPPendingForApprovalListAdapter.class);

    private List<User> userList;
    private LayoutInflater mInflater;
    public Context mcontext;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;
    int red;
    int green;
    int blue;
    /**
     * Fixed at construction, this flag picks which User fields onBindViewHolder shows.
     */
    boolean isFromSecondarySales;

    public TPPendingForApprovalListAdapter(TPPendingForApprovalListActivity context, List<User> typeList, boolean isFromSecondarySales) {
        this.mcontext = context;
        this.userList = typeList;
        mInflater = LayoutInflater.from(context);
        this.isFromSecondarySales = isFromSecondarySales;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, because RecyclerView attaches
        // rows itself.
        View view = mInflater.inflate(R.layout.tourplanner_pending_for_approval_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (userList != null && userList.size() > 0) {
            // A new random opaque color is drawn on every bind, so a row's icon color can change
            // when that row is rebound. mutate() keeps the color change on this icon rather than
            // on every view that shares the background. The background must be a GradientDrawable,
            // or the cast throws.
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);

            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            GradientDrawable drawable = (GradientDrawable) holder.repIcon.getBackground().mutate();

            drawable.setColor(color);

            if (isFromSecondarySales) {
                // charAt(0) needs a non-empty region name here. The tour-plan branch likewise
                // needs a non-empty employee name.
                holder.repIcon.setText(String.valueOf(userList.get(position).getRegionName().charAt(0)));
                holder.repName.setText(userList.get(position).getRegionName());
                holder.repPendingApprovalCount.setText(String.valueOf(userList.get(position).getApplied_Count()));
                holder.doctorDetails.setText("User Name: " + userList.get(position).getUserName() + " | Designation : " + userList.get(position).getUserTypeName() + " | " + userList.get(position).getRegion_Type_Name());
            } else {
                holder.repIcon.setText(String.valueOf(userList.get(position).getEmployeeName().charAt(0)));
                holder.repName.setText(userList.get(position).getEmployeeName());
                holder.repPendingApprovalCount.setText(String.valueOf(userList.get(position).getTP_Count()));
                holder.doctorDetails.setText("User Name: " + userList.get(position).getUserName() + " | Designation : " + userList.get(position).getUserTypeName() + " | " + userList.get(position).getRegionName());

            }

        }
        // Uses the position captured at bind time. Clicks do nothing until a listener is set.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        int result = 0;
        try {
            if (userList != null) {
                result = userList.size();
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex.getMessage(), ex);
        }
        return result;
    }

    public User getValueAt(int pos) {
        // pos must be within the list's bounds.
        return userList.get(pos);
    }

    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The constructor's ButterKnife.bind call has the generated ViewBinder fill these fields from
     * the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView repIcon;
        CustomFontTextView repName;
        CustomFontTextView repPendingApprovalCount;
        RelativeLayout parentLayout;
        CustomFontTextView doctorDetails;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
