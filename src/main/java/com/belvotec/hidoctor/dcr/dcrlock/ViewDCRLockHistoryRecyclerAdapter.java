/*
 * Turns a list of DCRLockRelease into rows. Each item's getViewType picks the row kind: 0 gives a
 * detail row, and any other value gives a load-more row whose bar is hidden when bound. Detail
 * rows show who released the lock and who requested the release, the locked, released and actual
 * dates, the lock type and the reason. Every bound detail holder is also recorded by position, so
 * getViewAtPosition can return the holder currently showing a row. The constructor casts its
 * context to ViewDCRLockHistory, so that activity must host it.
 */
package com.belvotec.hidoctor.dcr.dcrlock;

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

public class ViewDCRLockHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    ViewDCRLockHistory mActivity;
    /**
     * Overwritten on every inflation, so it holds the most recently created row's view.
     */
    public View mView;
    public static final int VIEW_DETAILS = 0;
    public static final int VIEW_PROGRESS = 1;
    private static final LogTracer LOG_TRACER = LogTracer.instance(ViewDCRLockHistoryRecyclerAdapter.class);
    /**
     * Created on the first bind that has data, then maps each position to the ViewHolder last
     * bound there.
     */
    private Map<Integer, ViewHolder> mViewList;
    List<DCRLockRelease> mDCRLockList;


    /**
     * The cast throws ClassCastException for any other context, and the list is kept as the given
     * reference.
     */
    public ViewDCRLockHistoryRecyclerAdapter(Context context, List<DCRLockRelease> mDCRLockList)
    {
        mActivity = (ViewDCRLockHistory) context;
        this.mDCRLockList = mDCRLockList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        RecyclerView.ViewHolder Holder;
        // viewType comes from getItemViewType, so it is VIEW_DETAILS (0) or VIEW_PROGRESS (1).
        if (viewType == VIEW_PROGRESS)
        {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still gives the row its layout params.
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_progressbar, parent, false);
            Holder = new ProgressViewHolder(mView);
        } else
        {
            mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dcr_lock_history_list_item, parent, false);
            Holder = new ViewHolder(mView);
        }
        return Holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        try
        {
            // With a null or empty list nothing is bound, which matches getItemCount returning 0.
            if (mDCRLockList != null && mDCRLockList.size() > 0)
            {
                if (mViewList == null)
                {
                    // The item count is only the initial capacity; the map grows past it if
                    // needed.
                    mViewList = new HashMap<>(getItemCount());
                }
                if (holder instanceof ViewHolder)
                {
                    // A later bind at the same position overwrites the entry, so the map holds the
                    // holder bound there most recently. A recycled holder is removed from its
                    // earlier position first.
                    mViewList.values().remove(holder);
                    mViewList.put(position, (ViewHolder) holder);
                }
                // Only ProgressViewHolder and ViewHolder are ever created, so the else branch's
                // cast always finds a ViewHolder.
                if (holder instanceof ProgressViewHolder)
                {
                    ((ProgressViewHolder) holder).progressBar.setVisibility(View.GONE);
                }
                else
                {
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

        } catch (Exception ex)
        {
            // Any exception while filling a row is logged and swallowed, which can leave that row
            // partly filled.
            LOG_TRACER.d("parm exception " + ex);
        }


    }


    @Override
    public int getItemCount()
    {
        // Stays 0 for a null or empty list, so no rows are laid out.
        int count = 0;
        try
        {
            if (mDCRLockList != null && mDCRLockList.size() > 0)
                return mDCRLockList.size();

        } catch (Exception ex)
        {
            LOG_TRACER.e(ex);
        }

        return count;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Has no null check; RecyclerView only calls it for positions below getItemCount, and
        // those exist only for a non-empty list. For example, getViewType 0 gives VIEW_DETAILS,
        // while 2 gives VIEW_PROGRESS.
        return (mDCRLockList.get(position).getViewType() == 0) ? VIEW_DETAILS : VIEW_PROGRESS;
    }

    /**
     * Returns null before any detail row has been bound, or when no holder is currently recorded
     * at Position, for example after its holder was recycled to another position.
     */
    public ViewHolder getViewAtPosition(int Position)
    {
        if (mViewList != null && mViewList.size() > 0)
        {
            return mViewList.get(Position);
        }
        return null;
    }

    /**
     * Holds the views of one detail row; being an inner class, each instance keeps a reference to
     * its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        // Fields are bound by ViewDCRLockHistoryRecyclerAdapter$ViewHolder$$ViewBinder
        CustomFontTextView releasedBy;
        CustomFontTextView releasedDate;
        CustomFontTextView lockedDate;
        CustomFontTextView actualDate;
        CustomFontTextView locktype;
        CustomFontTextView request_released_by_text;
        CustomFontTextView reason_text;
        /**
         * Bound to the lock_layout view of the row.
         */
        View mView;
        View actualdatelayout;


        public ViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Unlike ViewHolder, this holder finds its single bar directly with findViewById instead of
     * through ButterKnife.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder
    {

        public final ProgressBar progressBar;

        public ProgressViewHolder(View v)
        {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.loadmoreprogressbar);
        }

    }
}
