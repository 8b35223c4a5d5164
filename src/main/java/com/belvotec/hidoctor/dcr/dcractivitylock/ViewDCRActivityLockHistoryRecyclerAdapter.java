/*
 * A RecyclerView adapter that shows one row per DCRLockRelease in the list it is given. Each
 * entry's view type picks either a detail row or a load-more spinner row. Detail rows show who
 * released the lock and who requested it, the locked, released and actual dates formatted through
 * DateHelper, the lock type and the reason. While binding, the adapter also records the detail
 * holder last bound at each position, so getViewAtPosition can return it. The activity creates a
 * new adapter for each load.
 */
package com.belvotec.hidoctor.dcr.dcractivitylock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewDCRActivityLockHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDCRActivityLockHistoryRecyclerAdapter.class);
    /**
     * getItemViewType returns VIEW_DETAILS for an entry whose getViewType is 0, and VIEW_PROGRESS
     * for any other value.
     */
    public static final int VIEW_DETAILS = 0;
    public static final int VIEW_PROGRESS = 1;
    /**
     * This holds the most recently inflated row, and every onCreateViewHolder call overwrites it.
     */
    public View mView;
    /**
     * The constructor casts its context to this activity, so the adapter must be created from
     * ViewDCRActivityLockHistory. Any other context throws ClassCastException.
     */
    ViewDCRActivityLockHistory mActivity;
    public class ViewHolder extends RecyclerView.ViewHolder {
        // Views are bound by the ViewBinder class for this holder
        CustomFontTextView releasedBy;

        CustomFontTextView releasedDate;

        CustomFontTextView lockedDate;

        CustomFontTextView actualDate;

        CustomFontTextView locktype;

        CustomFontTextView request_released_by_text;

        CustomFontTextView reason_text;

        View mView;

        View actualdatelayout;


        /**
         * ButterKnife.bind fills the fields above through the holder's ViewBinder.
         */
        public ViewHolder(View mView) {
            super(mView);
            ButterKnife.bind(this, mView);

        }

    }

    List<DCRLockRelease> mDCRLockList;
    /**
     * Maps a position to its detail holder. It is created on the first bind of a non-empty list.
     */
    private Map<Integer, ViewHolder> mViewList;

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progressBar;

        public ProgressViewHolder(View mView) {
            super(mView);
            // The load-more layout must contain loadmoreprogressbar, or this field stays null.
            progressBar = (ProgressBar) mView.findViewById(R.id.loadmoreprogressbar);
        }


    }

    public ViewDCRActivityLockHistoryRecyclerAdapter(Context context, List<DCRLockRelease> DCRLocksList) {
        mActivity = (ViewDCRActivityLockHistory) context;
        // The list is stored as given, and getItemCount and onBindViewHolder read it on every
        // call.
        mDCRLockList = DCRLocksList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_PROGRESS) {
            mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.load_more_progressbar, parent, false);
            vh = new ProgressViewHolder(mView);

        } else {
            mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dcr_lock_history_list_item, parent, false);
            vh = new ViewHolder(mView);
        }

        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            // A null or empty list binds nothing.
            if (mDCRLockList != null && mDCRLockList.size() > 0) {
                if (mViewList == null)
                    mViewList = new HashMap<Integer, ViewHolder>(getItemCount());

                // This keeps the holder last bound at each position so getViewAtPosition can reach
                // it. A recycled holder is removed from its earlier position first.
                if (holder instanceof ViewHolder) {
                    mViewList.values().remove(holder);
                    mViewList.put(position, (ViewHolder) holder);
                }
                // Spinner rows only get their progress bar hidden. Detail rows pass each date with
                // the pattern "yyyy-MM-dd" to DateHelper, and always make the actual-date layout
                // visible.
                if (holder instanceof ProgressViewHolder) {
                    ProgressViewHolder loadmore = ((ProgressViewHolder) holder);
                    loadmore.progressBar.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).releasedBy.setText(mDCRLockList.get(position).getReleased_By());
                    ((ViewHolder) holder).lockedDate.setText(DateHelper.getDisplayFormat(mDCRLockList.get(position).getLocked_Date(), "yyyy-MM-dd"));
                    ((ViewHolder) holder).releasedDate.setText(DateHelper.getDisplayFormat(mDCRLockList.get(position).getReleased_Date(), "yyyy-MM-dd"));
                    ((ViewHolder) holder).locktype.setText(mDCRLockList.get(position).getLock_Type());
                    ((ViewHolder) holder).reason_text.setText(mDCRLockList.get(position).getReleased_Reason());
                    ((ViewHolder) holder).request_released_by_text.setText(mDCRLockList.get(position).getRequest_Released_By());
                    ((ViewHolder) holder).actualdatelayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).actualDate.setText(DateHelper.getDisplayFormat(mDCRLockList.get(position).getDCR_Actual_Date(), "yyyy-MM-dd"));
                }
            }
        } catch (Exception ex) {
            // Any exception while binding, such as a null view field, is logged, and the row keeps
            // whatever it showed before.
            LOG_TRACER.d("parm exception "+ex);
        }
    }

    @Override
    public int getItemCount() {
        int itemcount = 0;
        try {
            // A null or empty list gives 0, so no rows are requested.
            if (mDCRLockList != null && mDCRLockList.size() > 0)
                itemcount = mDCRLockList.size();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
        return itemcount;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, entries with view types 0 and 2 give VIEW_DETAILS and then VIEW_PROGRESS.
        return mDCRLockList.get(position).getViewType() == 0 ? VIEW_DETAILS : VIEW_PROGRESS;
    }

    /**
     * This returns null before any detail row is bound, or when no holder is mapped at pos, for
     * instance after that holder was rebound to another position.
     */
    public ViewHolder getViewAtPosition(int pos) {
        if (mViewList != null && mViewList.size() > 0) {
            return mViewList.get(pos);
        }
        return null;
    }
}
