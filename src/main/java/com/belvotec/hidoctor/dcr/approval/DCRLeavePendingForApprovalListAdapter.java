/*
 * Feeds a RecyclerView with one row per User that has DCR entries waiting for approval. Each row
 * shows a round letter icon, the employee name, the pending count and a details line.
 * `onCreateViewHolder` inflates the row layout, and `ViewHolder` fills its view fields through
 * ButterKnife. `onBindViewHolder` then copies one User's values into those fields. Taps on a row
 * are passed on, with the bound position, to whatever `OnItemClickListener` is set at tap time.
 * The owner can map that position back to its User with `getValueAt`.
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

public class DCRLeavePendingForApprovalListAdapter extends RecyclerView.Adapter<DCRLeavePendingForApprovalListAdapter.ViewHolder> {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRLeavePendingForApprovalListAdapter.class);


    private LayoutInflater mInflater;
    private List<User> userList;
    public Context mcontext;

    int red, green, blue;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    /**
     * Provide a suitable constructor (depends on the kind of dataset)
     */
    public DCRLeavePendingForApprovalListAdapter(DCRLeaveImmediateUsersPendingForApprovalListActivity context, List<User> doctorList) {

        this.userList = doctorList;
        this.mcontext = context;
        this.mInflater = LayoutInflater.from(context);

    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View view = mInflater.inflate(R.layout.pending_for_approval_list_item, parent, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // When the list is null or empty, no data is written to the row, but the click listener
        // below is still attached.
        if (userList != null && userList.size() > 0) {

            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);

            // Alpha is fixed at 255 and each channel is drawn from 0 to 255. A new colour is
            // chosen on every bind, so a row can change colour when it scrolls back into view and
            // is rebound.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // `mutate()` gives this icon its own drawable state, so setting the colour does not
            // recolour other rows that use the same background resource. The cast requires the
            // background to be a GradientDrawable.
            GradientDrawable bgShape = (GradientDrawable) viewHolder.repIcon.getBackground().mutate();
            // The employee name must be non-empty here, because `charAt(0)` takes its first letter
            // for the icon.
            viewHolder.repIcon.setText(String.valueOf(userList.get(position).getEmployeeName().charAt(0)));
            bgShape.setColor(color);

            viewHolder.repName.setText(userList.get(position).getEmployeeName());
            viewHolder.repPendingApprovalCount.setText(String.valueOf(userList.get(position).getDCR_Count()));
            // For example, user name "jdoe", type "Manager" and region "North" give "User Name:
            // jdoe | Designation : Manager | North".
            viewHolder.doctorDetails.setText("User Name: " + userList.get(position).getUserName() + " | Designation : " + userList.get(position).getUserTypeName() + " | " + userList.get(position).getRegionName());

        }

        // The handler keeps the position it was bound with. It reads `onItemClickListener` only
        // when clicked, so a listener set after binding still receives the click.
        viewHolder.parentLayout.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView asks for no views.
        int count = 0;
        try {
            if (userList != null)
                count = userList.size();
        } catch (Exception e) {
            LOG_TRACER.e(e.getMessage(), e);
        }
        return count;
    }

    /**
     * Takes a position as reported to the click listener. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public User getValueAt(int position) {
        return userList.get(position);
    }

    // inner class to hold a reference to the child views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomFontTextView repIcon;
        CustomFontTextView repName;
        CustomFontTextView repPendingApprovalCount;
        RelativeLayout parentLayout;
        CustomFontTextView doctorDetails;


        /**
         * `ButterKnife.bind` fills the five view fields from `itemView` through the adapter's
         * ViewHolder binder, so they are usable as soon as the constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Passing null turns off click delivery, because the row handler checks for null before
     * calling.
     */
    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
