/*
 * Binds a list of notice board entries to a RecyclerView and draws each entry either as a notice
 * card or, when its loading flag is set, as a load-more progress row. getItemViewType picks the
 * row type from each entry's Is_Loading value. onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills the card from the entry. The adapter keeps a reference to the list it
 * was given, so changes to that list appear once the adapter is notified. One click listener, set
 * through setOnItemClickListener, receives taps on cards along with the position they were bound
 * at.
 */
package com.belvotec.hidoctor.noticeboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.NoticeBoard;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

public class NoticeBoardAdapter extends RecyclerView.Adapter<NoticeBoardAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called, and card taps do nothing while it is
     * null.
     */
    MyClickListener myClickListener;
    public NoticeBoardActivity mContext;
    RecyclerView.ViewHolder viewHolder;
    private LayoutInflater mInflater;
    List<NoticeBoard> noticeBoardList;

    /**
     * These two values are returned by getItemViewType and checked in onCreateViewHolder, so both
     * must stay in step.
     */
    public static final int NOTICE_BOARD_VIEW = 0;
    public static final int PROGRESS_VIEW = 1;

    /**
     * Holder for the load_more_progressbar layout
     */
    static class ProgressViewHolder extends ViewHolder {
        final ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.loadmoreprogressbar);
        }
    }

    /**
     * The activity must be a NoticeBoardActivity, because the cast throws ClassCastException for
     * any other activity.
     */
    public NoticeBoardAdapter(List<NoticeBoard> noticeBoardList, Activity activity, LayoutInflater inflater) {
        this.noticeBoardList = noticeBoardList;
        this.mContext = (NoticeBoardActivity) activity;
        this.mInflater = inflater;

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than NOTICE_BOARD_VIEW gets the progress layout.
        if (viewType == NOTICE_BOARD_VIEW) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.activity_notice_board_list_item_details, parent, false);
            return new ViewHolder(itemView);
        } else {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.load_more_progressbar, parent, false);
            return new ProgressViewHolder(v1);
        }

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Entries whose loading flag is 1 are bound as progress rows, and the cast below relies on
        // onCreateViewHolder having made a ProgressViewHolder for them.
        if (noticeBoardList.get(position).getIs_Loading() != 1) {
            NoticeBoard noticeBoard = noticeBoardList.get(position);

            // Priority 0, 1 and 2 map to High, Medium and Low, each with its own colour strip and
            // icon. Any other value leaves these views as a recycled holder last showed them.
            switch (noticeBoard.getMsgPriority()) {
                case 0:
                    holder.mViewNoticeColor.setBackgroundColor(mContext.getResources().getColor(R.color.dark_red));
                    holder.imageViewNoticeBoardPriority.setBackgroundResource(R.mipmap.noticeboard_high);
                    holder.txtNoticeBoardPriority.setText("High");
                    break;
                case 1:
                    holder.mViewNoticeColor.setBackgroundColor(mContext.getResources().getColor(R.color.dark_green));
                    holder.imageViewNoticeBoardPriority.setBackgroundResource(R.mipmap.noticeboard_medium);
                    holder.txtNoticeBoardPriority.setText("Medium");
                    break;
                case 2:
                    holder.mViewNoticeColor.setBackgroundColor(mContext.getResources().getColor(R.color.dark_orange));
                    holder.imageViewNoticeBoardPriority.setBackgroundResource(R.mipmap.noticeboard_low);
                    holder.txtNoticeBoardPriority.setText("Low");
                    break;
            }

            // The read flag must not be null, because a switch on a null String throws
            // NullPointerException. N shades the card as unread, Y makes it white, and other
            // values keep the previous background.
            switch (noticeBoard.getIsRead()) {
                case "N":
                    holder.mNoticeBoardParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_non_pressed));
                    break;
                case "Y":
                    holder.mNoticeBoardParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    break;
            }

            holder.txtNoticeBoardTitle.setText(noticeBoard.getMsgTitle());
            holder.txtNoticeBoardContent.setText(noticeBoard.getMsgBody());
            // Both validity dates are formatted by DateHelper with the pattern yyyy-MM-dd and
            // joined with " to ".
            holder.txtNoticeBoardDateDetails.setText(DateHelper.getDisplayFormat(noticeBoard.getMsgValidFrom(), "yyyy-MM-dd") + " to " + DateHelper.getDisplayFormat(noticeBoard.getMsgValidTo(), "yyyy-MM-dd"));
            holder.txtNoticeBoardInfo.setText(noticeBoard.getMsgDistributionType());

            // Each bind sets a new listener, which replaces the one left by the entry this holder
            // showed before. The position is the one captured at bind time.
            holder.mNoticeBoardParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        /*Change the pressed unread message to the read background color*/
                        holder.mNoticeBoardParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));

                        myClickListener.onItemClick(position, view);
                    }
                }
            });
        } else {
            ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
            progressViewHolder.progressBar.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewNoticeBoardPriority;
        View mViewNoticeColor;
        View mNoticeBoardParentLayout;
        TextView txtNoticeBoardPriority;
        TextView txtNoticeBoardTitle;
        TextView txtNoticeBoardContent;
        TextView txtNoticeBoardDateDetails;
        TextView txtNoticeBoardInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            imageViewNoticeBoardPriority = (ImageView) itemView.findViewById(R.id.imageView_notice_board_priority);
            mNoticeBoardParentLayout = itemView.findViewById(R.id.notice_board_parent_layout);
            txtNoticeBoardTitle = (TextView) itemView.findViewById(R.id.txt_notice_board_title);
            txtNoticeBoardContent = (TextView) itemView.findViewById(R.id.txt_notice_board_content);
            txtNoticeBoardDateDetails = (TextView) itemView.findViewById(R.id.txt_notice_board_date_details);
            txtNoticeBoardInfo = (TextView) itemView.findViewById(R.id.txt_notice_board_info);
            mViewNoticeColor = itemView.findViewById(R.id.view_notice_color);
            txtNoticeBoardPriority = (TextView) itemView.findViewById(R.id.textView_notice_board_priority);

        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty instead of throwing.
        return noticeBoardList != null ? noticeBoardList.size() : 0;
    }

    public NoticeBoard getItemAt(int position) {
        // An index outside the list throws IndexOutOfBoundsException, as List.get does.
        return noticeBoardList.get(position);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);

    }

    @Override
    public int getItemViewType(int position) {
        // Is_Loading 0 gives a notice card, and any other value gives a progress row.
        return noticeBoardList.get(position).Is_Loading == 0 ? NOTICE_BOARD_VIEW : PROGRESS_VIEW;
    }
}
