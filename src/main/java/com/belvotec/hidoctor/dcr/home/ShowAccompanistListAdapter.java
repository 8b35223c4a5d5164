/*
 * Lists accompanists in a RecyclerView, where tapping a row toggles its selection and enables or
 * greys out a download button. Each row shows a coloured initial badge, the trimmed name and a
 * selected or unselected icon. The row's click handler flips the Accompanist's selected flag,
 * adjusts selectedCount, updates isDownloadEnable and the button colour, and rebinds that row.
 * Accompanist objects are changed in place, so the caller's list sees the selections.
 */
package com.belvotec.hidoctor.dcr.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Accompanist;

import java.util.List;

public class ShowAccompanistListAdapter extends RecyclerView.Adapter<ShowAccompanistListAdapter.ViewHolder> {

    private static final LogTracer LOG_TRACER = LogTracer.instance(ShowAccompanistListAdapter.class);
    public boolean isDownloadEnable = true;
    TextView content, dialogTitle;
    int red, blue, green;
    int selectedCount = 0;
    CustomFontTextView downloadButton;
    int totalCount = 0;
    boolean multiChoiceEnabled = false;
    boolean mFiveItemsSelected = false;
    boolean isFromOnclick = false;
    boolean isFromFilteredOption = false;
    int profileTextSize = 12;
    private List<Accompanist> mAllAccompanistList;
    private LayoutInflater mInflater;
    Context mcontext;


    private int[] PHOTO_TEXT_BACKGROUND_COLORS;

    public ShowAccompanistListAdapter(Context mcontext, List<Accompanist> mAllAccompanistList, CustomFontTextView downloadButton) {
        this.mcontext = mcontext;
        this.downloadButton = downloadButton;
        this.mAllAccompanistList = mAllAccompanistList;
        this.mInflater = LayoutInflater.from(mcontext);
        // Badge colours come from a resource array and are cycled by position.
        PHOTO_TEXT_BACKGROUND_COLORS = mcontext.getResources().getIntArray(R.array.contacts_text_background_colors);
        // selectedCount starts at the list size, not at the number of already-selected items; e.g.
        // three accompanists start at 3, and three taps that deselect bring it to 0.
        selectedCount = getItemCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.accompanist_list_alert_items, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (this.mAllAccompanistList != null && this.mAllAccompanistList.size() > 0) {
            final Accompanist mObject = mAllAccompanistList.get(position);
            // For example, with 5 colours, position 7 uses colour index 2.
            final int backgroundColorToUse = PHOTO_TEXT_BACKGROUND_COLORS[position % PHOTO_TEXT_BACKGROUND_COLORS.length];
            // Only a non-empty name sets the badge, using its first character.
            if (!TextUtils.isEmpty(mAllAccompanistList.get(position).getEmployee_Name())) {
                holder.profile_image.setTextAndBackgroundColor(String.valueOf(mAllAccompanistList.get(position).getEmployee_Name().charAt(0)), backgroundColorToUse, profileTextSize);
            }
            holder.repName.setText(mObject.getEmployee_Name() == null ? "" : mObject.getEmployee_Name().trim());

            if (mObject.isSelected()) {
                holder.downloadIcon.setImageResource(R.mipmap.ic_green_selected);
            } else {
                holder.downloadIcon.setImageResource(R.mipmap.ic_before_download);
            }
            holder.parentLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isFromOnclick = true;
                            if (mObject.isSelected()) {
                                mObject.setIsSelected(false);
                                selectedCount--;
                            } else {
                                mObject.setIsSelected(true);
                                selectedCount++;
                            }
                            // Teal and enabled while the count is above zero; grey and disabled at
                            // zero or below.
                            if (selectedCount > 0) {
                                isDownloadEnable = true;
                                downloadButton.setTextColor(Color.parseColor("#009688"));
                            } else {
                                isDownloadEnable = false;
                                downloadButton.setTextColor(Color.parseColor("#A9A9A9"));
                            }
                            // Rebinds only this row so its icon matches the new flag.
                            notifyItemChanged(position);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as empty; any exception is logged and also gives 0.
            return mAllAccompanistList == null ? 0 : mAllAccompanistList.size();
        } catch (Exception e) {
            LOG_TRACER.e(e.getMessage(), e);
        }
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CircularView profile_image;
        CustomFontTextView repName;
        ImageView downloadIcon;
        RelativeLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields through ShowAccompanistListAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }
}
