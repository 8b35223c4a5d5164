/*
 * Backs the password-reset search list with User rows. Each row shows a colored initial badge, the
 * employee name, and a line with user name, type and region. Rows reuse a layout whose count view
 * is hidden here. Clicks on a row's parent layout go, with the row position, to the single
 * listener set through setOnItemClickListener.
 */
package com.belvotec.hidoctor.user;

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

public class UserSearchListAdapter extends RecyclerView.Adapter<UserSearchListAdapter.ViewHolder> {


    private static final LogTracer LOG_TRACER = LogTracer
            .instance(UserSearchListAdapter.class);
    private List<User> userList;
    private LayoutInflater mInflater;

    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    public Context mcontext;

    int red, green, blue;


    // Data is passed into the constructor
    public UserSearchListAdapter(PasswordResetActivity context,
                                 List<User> userList) {
        // The list is kept as given. PasswordResetActivity builds a new adapter for each result
        // rather than changing this list.
        this.userList = userList;
        this.mcontext = context;
        this.mInflater = LayoutInflater.from(context);

    }

    // Inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.pending_for_approval_list_item,
                parent, false);
        return new ViewHolder(view);

    }

    // Binds the data to the textView in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null or empty list leaves the row's views as inflated, though the click handler is
        // still attached.
        if (userList != null && userList.size() > 0) {
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            // A new random opaque color is drawn on every bind, so a row's badge color changes
            // each time it is rebound.
            int generatedColor = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this row its own drawable state, so coloring one badge does not
            // recolor other views that share the background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.repIcon.getBackground().mutate();
            // The badge shows the first character of the employee name, so the name must be
            // non-empty.
            holder.repIcon.setText(String.valueOf(userList.get(position).getEmployeeName().charAt(0)));
            gradientDrawable.setColor(generatedColor);
            holder.repName.setText(userList.get(position).getEmployeeName());
            holder.repPendingApprovalCount.setVisibility(View.GONE);
            holder.doctorDetails.setText("User Name: " + userList.get(position).getUserName() + " | " + "Designation : " + userList.get(position).getUserTypeName() + " | " + userList.get(position).getRegionName());

        }
        // The handler captures the position at bind time and is replaced on each rebind.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before a listener is set are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }

            }
        });
    }

    // Total number of rows
    @Override
    public int getItemCount() {
        int size = 0;
        try {
            // A null list counts as zero rows.
            if (userList != null) {
                size = userList.size();
            }
        } catch (Exception e) {
            LOG_TRACER.e(e.getMessage(), e);
        }
        return size;
    }

    // Stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {


        // Bound by UserSearchListAdapter$ViewHolder$$ViewBinder
        CustomFontTextView repIcon;
        CustomFontTextView repName;
        CustomFontTextView repPendingApprovalCount;
        RelativeLayout parentLayout;
        CustomFontTextView doctorDetails;



        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the fields through UserSearchListAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);

        }


    }

    // convenience method for getting data at click position
    public User getValueAt(int position) {
        // No range check is done here; an out-of-range position throws from the list.
        return userList.get(position);
    }


    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    // allows clicks events to be caught
    public void setOnItemClickListener(
            RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
