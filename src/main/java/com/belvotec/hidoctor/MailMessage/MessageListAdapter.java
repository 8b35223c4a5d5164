/*
 * Binds a shared list of MailMessaging records into RecyclerView rows for a MessagingActivity.
 * Each record becomes either a message row or a load-more spinner row, chosen by its loading flag.
 * A message row shows the sender's initial or a selected mark, bold text while unread, HTML
 * content, and a horizontal strip of up to five attachments that is rebuilt on each bind. Row
 * taps, long presses and icon taps all go to the one OnItemClickListener; long presses and icon
 * taps also start the activity's action mode when none is running.
 */
package com.belvotec.hidoctor.MailMessage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.koushikdutta.ion.Ion;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.AttachmentModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.SurveyWebViewActivity;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Random;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private static final LogTracer LOG_TRACER = LogTracer.instance(MessageListAdapter.class);
    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates the message layout only
     * for MESSAGE_VIEW and the progress layout for any other value.
     */
    public static final int MESSAGE_VIEW = 0;
    public static final int PROGRESS_VIEW = 1;
    MessagingActivity mActivity;
    ArrayList<MailMessaging> mMailMessagingList;
    OnItemClickListener mOnItemClickListener;
    /**
     * Compared against each record's getIs_Selected; clearSelections writes UNSELECTED back into
     * every non-null record.
     */
    public static final int SELECTED = 1;
    public static final int UNSELECTED = 0;
    /**
     * Compared against the read flag of the message and of its first agent; READ gives the normal
     * typeface and any other value gives bold.
     */
    public static final int READ = 1;
    public static final int UNREAD = 0;
    public int selectedCount = 0;


    /**
     * The activity is cast to MessagingActivity, so any other activity throws ClassCastException
     * here; its action mode, selected item and progress dialog are used later. The list is held by
     * reference, so the caller's later changes show only after a notify call.
     */
    public MessageListAdapter(Activity activity, ArrayList<MailMessaging> mailMessagingArrayList) {
        mActivity = (MessagingActivity) activity;
        mMailMessagingList = mailMessagingArrayList;
    }

    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == MESSAGE_VIEW) {
            view = mActivity.getLayoutInflater().inflate(R.layout.message_inbox_list_item, parent, false);
            return new MessageListAdapter.ViewHolder(view);
        } else {
            view = mActivity.getLayoutInflater().inflate(R.layout.load_more_progressbar, parent, false);
            return new MessageListAdapter.ProgressViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(MessageListAdapter.ViewHolder holder, int position) {

        // A record with loading flag 1 is typed PROGRESS_VIEW by getItemViewType and so was
        // created as a ProgressViewHolder, which is what lets the cast below hold.
        if (mMailMessagingList.get(position).getIs_Loading() != 1) {
            bindMessageDetails(holder, position);
        } else {
            ((MessageListAdapter.ProgressViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView draws no rows.
        return mMailMessagingList != null ? mMailMessagingList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the field directly: 0 gives a message row, and any other value gives a spinner
        // row.
        return mMailMessagingList.get(position).Is_Loading == 0 ? MESSAGE_VIEW : PROGRESS_VIEW;
    }

    /**
     * The icon visibility, the selected state and the background are set in both branches, so a
     * recycled holder keeps none of these from an earlier row. Any exception during binding is
     * caught and logged, which leaves the row partly bound.
     */
    private void bindMessageDetails(final ViewHolder viewHolder, final int position) {

        try {
            if (mMailMessagingList.get(position).getIs_Selected() == SELECTED) {
                viewHolder.viewIconUnSelected.setVisibility(View.GONE);
                viewHolder.viewIconSelected.setVisibility(View.VISIBLE);
                ((GradientDrawable) viewHolder.viewIconSelected.getBackground().mutate()).setColor(mActivity.getResources().getColor(R.color.half_black));
                viewHolder.itemView.setSelected(true);

                viewHolder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.gray_non_pressed));
            } else {

                // A new opaque colour is drawn on every bind, for example argb(255, 12, 200, 77),
                // so the initial's circle changes colour whenever the row is rebound or scrolled
                // back into view.
                Random rnd = new Random();
                int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
                ((GradientDrawable) viewHolder.txtIconText.getBackground().mutate()).setColor(color);
                // The icon shows the first character of the trimmed name, so "  ab" gives "a"; a
                // null or empty name gives an empty icon.
                viewHolder.txtIconText.setText(!TextUtils.isEmpty(mMailMessagingList.get(position).getEmployee_Name()) ? String.valueOf(mMailMessagingList.get(position).getEmployee_Name().trim().charAt(0)) : "");
                viewHolder.viewIconSelected.setVisibility(View.GONE);
                viewHolder.viewIconUnSelected.setVisibility(View.VISIBLE);
                viewHolder.itemView.setSelected(false);
                viewHolder.viewParent.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
            }

            if (mMailMessagingList.get(position).getIsRead() == READ) {
                viewHolder.txtSender.setTypeface(Typeface.DEFAULT);
                viewHolder.txtSubject.setTypeface(Typeface.DEFAULT);
            } else {
                viewHolder.txtSender.setTypeface(Typeface.DEFAULT_BOLD);
                viewHolder.txtSubject.setTypeface(Typeface.DEFAULT_BOLD);
            }

            // When the message has agents, the first agent's read flag overrides the typeface
            // chosen just above, so this block must stay after the message's own read check.
            if (mMailMessagingList.get(position).getLstAgent() != null && !mMailMessagingList.get(position).getLstAgent().isEmpty()) {
                if (mMailMessagingList.get(position).getLstAgent().get(0).getIsRead() == READ) {
                    viewHolder.txtSender.setTypeface(Typeface.DEFAULT);
                    viewHolder.txtSubject.setTypeface(Typeface.DEFAULT);
                } else {
                    viewHolder.txtSender.setTypeface(Typeface.DEFAULT_BOLD);
                    viewHolder.txtSubject.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }


            viewHolder.txtSender.setText(mMailMessagingList.get(position).getEmployee_Name());
            viewHolder.txtSubject.setText(mMailMessagingList.get(position).getSubject());
            // Html.fromHtml renders the content's markup as styled text instead of showing the raw
            // tags.
            viewHolder.txtContent.setText(Html.fromHtml(mMailMessagingList.get(position).getMessage_Content()));


            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.txtSender.setTypeface(Typeface.DEFAULT);
                    viewHolder.txtSubject.setTypeface(Typeface.DEFAULT);
                    // Un-bolds the row at once, before the listener runs. openItem true means open
                    // the message, and the position passed is the holder's current adapter position.
                    int currentPosition = viewHolder.getAdapterPosition();
                    // NO_POSITION means the holder was removed, or the data changed and has not
                    // been laid out yet; the tap is ignored in that case.
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // setmOnItemClickListener must be called before rows are tapped, because a
                    // null listener throws here.
                    mOnItemClickListener.onItemClick(viewHolder, mMailMessagingList.get(currentPosition), currentPosition, true);
                }
            });


            // Every path returns true, which consumes the long press, so the row's click listener
            // does not also fire afterwards.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With action mode already running, a long press only hands the item to the
                    // listener with openItem false, at the holder's current adapter position.
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return true;
                    }
                    if (mActivity.mActionMode != null) {
                        mOnItemClickListener.onItemClick(viewHolder, mMailMessagingList.get(currentPosition), currentPosition, false);
                        return true;
                    }
                    // Start the CAB with the activity as ActionMode.Callback
                    mActivity.mActionMode = mActivity.startActionMode(mActivity);
                    mOnItemClickListener.onItemClick(viewHolder, mMailMessagingList.get(currentPosition), currentPosition, false);
                    // Marks the pressed row as selected at once; on the next rebind the selected
                    // state comes from the record's Is_Selected flag.
                    v.setSelected(true);
                    return true;

                }
            });

            // A tap on the icon area is handled here, not by the row's click listener. It acts
            // like a long press, either starting action mode or passing the item to the listener
            // with openItem false.
            viewHolder.viewIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mActivity.mActionMode != null) {
                        mOnItemClickListener.onItemClick(viewHolder, mMailMessagingList.get(currentPosition), currentPosition, false);
                        return;
                    }
                    // Start the CAB with the activity as ActionMode.Callback
                    mActivity.mActionMode = mActivity.startActionMode(mActivity);
                    mOnItemClickListener.onItemClick(viewHolder, mMailMessagingList.get(currentPosition), currentPosition, false);
                    v.setSelected(true);
                }
            });

            // The failed label depends on the activity's current selected item, not on the
            // message, so when that value is 5 every row shows the label.
            if (mActivity.mSelectedItem == 5) {
                viewHolder.txtFailed.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtFailed.setVisibility(View.GONE);
            }
            // The attachment strip is rebuilt from the record on every bind.
            setUpAttachmentRecyclerView(viewHolder, position);

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
    }


    /**
     * Finds each child view once per inflated row so binding does not repeat the lookups;
     * ProgressViewHolder reuses this constructor.
     */
    @SuppressWarnings("CanBeFinal")
    static class ViewHolder extends RecyclerView.ViewHolder {

        final CustomFontTextView txtIconText;
        final CustomFontTextView txtSubject;
        final CustomFontTextView txtSender;
        final CustomFontTextView txtContent;
        final CustomFontTextView txtFailed;
        final View viewIconSelected;
        final View viewIconUnSelected;
        final View viewIconContainer;
        final View viewParent;
        final EmptyRecyclerView emptyRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtIconText = (CustomFontTextView) itemView.findViewById(R.id.txt_icon);
            txtSubject = (CustomFontTextView) itemView.findViewById(R.id.txt_subject);
            txtSender = (CustomFontTextView) itemView.findViewById(R.id.txt_sender);
            txtContent = (CustomFontTextView) itemView.findViewById(R.id.txt_content);
            txtFailed = (CustomFontTextView) itemView.findViewById(R.id.txt_failed);
            viewIconSelected = itemView.findViewById(R.id.view_icon_selected);
            viewIconUnSelected = itemView.findViewById(R.id.view_icon_unselected);
            viewIconContainer = itemView.findViewById(R.id.icon_container);
            emptyRecyclerView=(EmptyRecyclerView)itemView.findViewById(R.id.empty_recycler_view);
            viewParent = itemView.findViewById(R.id.view_parent);
        }
    }

    static class ProgressViewHolder extends ViewHolder {
        final ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.loadmoreprogressbar);
        }
    }

    /**
     * openItem is true for a plain row tap and false for long presses and icon taps, both of which
     * go through action mode.
     */
    public interface OnItemClickListener {
        public void onItemClick(ViewHolder viewHolder, MailMessaging mailMessagingData, int position, boolean openItem);
    }

    /**
     * Resets the flag on every non-null record and redraws all rows; selectedCount and the
     * activity's action mode are left as they are.
     */
    public void clearSelections() {
        for (MailMessaging mailMessaging : mMailMessagingList) {
            if (mailMessaging != null) {
                mailMessaging.setIs_Selected(UNSELECTED);
            }

        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(OnItemClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }

    /**
     * The record is removed from the shared list before notifyItemRemoved, so the item count
     * already matches when the RecyclerView animates the removal. The snackbar is indefinite, and
     * this adapter never dismisses it.
     */
    public void onItemDismiss(int position, RecyclerView recyclerView) {
        mMailMessagingList.remove(position);
        notifyItemRemoved(position);
        Snackbar.make(recyclerView, R.string.loading, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Turns the five attachment paths into AttachmentModel entries in path order, skipping empty
     * ones, so with only paths 1 and 3 set there are two entries. A path that is a valid URL is
     * used as is. Any other path is prefixed with a base address, then the company code from
     * preferences and a slash, so "a.pdf" with code "X1" ends in "X1/a.pdf".
     */
    public void setUpAttachmentRecyclerView(ViewHolder viewHolder, final int position) {
        ArrayList<AttachmentModel> attachments = new ArrayList<>();
        // This first instance is never added; each non-empty path branch replaces it with a fresh
        // model.
        AttachmentModel attachmentModel = new AttachmentModel();
        if (!TextUtils.isEmpty(mMailMessagingList.get(position).getAttachment_Path1())) {
            attachmentModel = new AttachmentModel();
            // The model is added before its URL is set, which works because the list holds the
            // same reference the setter changes.
            attachments.add(attachmentModel);
            if (URLUtil.isValidUrl(mMailMessagingList.get(position).getAttachment_Path1())) {
                attachmentModel.setBlob_Url(mMailMessagingList.get(position).getAttachment_Path1());
            } else {
                attachmentModel.setBlob_Url("https://attachments.example/" + PreferenceUtils.getCompanyCode(mActivity) + "/" + mMailMessagingList.get(position).getAttachment_Path1());
            }
        }
        if (!TextUtils.isEmpty(mMailMessagingList.get(position).getAttachment_Path2())) {
            attachmentModel = new AttachmentModel();
            attachments.add(attachmentModel);
            if (URLUtil.isValidUrl(mMailMessagingList.get(position).getAttachment_Path2())) {
                attachmentModel.setBlob_Url(mMailMessagingList.get(position).getAttachment_Path2());
            } else {
                attachmentModel.setBlob_Url("https://attachments.example/" + PreferenceUtils.getCompanyCode(mActivity) + "/" + mMailMessagingList.get(position).getAttachment_Path2());
            }

        }

        if (!TextUtils.isEmpty(mMailMessagingList.get(position).getAttachment_Path3())) {
            attachmentModel = new AttachmentModel();
            attachments.add(attachmentModel);
            if (URLUtil.isValidUrl(mMailMessagingList.get(position).getAttachment_Path3())) {
                attachmentModel.setBlob_Url(mMailMessagingList.get(position).getAttachment_Path3());
            } else {
                attachmentModel.setBlob_Url("https://attachments.example/" + PreferenceUtils.getCompanyCode(mActivity) + "/" + mMailMessagingList.get(position).getAttachment_Path3());
            }

        }

        if (!TextUtils.isEmpty(mMailMessagingList.get(position).getAttachment_Path4())) {
            attachmentModel = new AttachmentModel();
            attachments.add(attachmentModel);
            if (URLUtil.isValidUrl(mMailMessagingList.get(position).getAttachment_Path4())) {
                attachmentModel.setBlob_Url(mMailMessagingList.get(position).getAttachment_Path4());
            } else {
                attachmentModel.setBlob_Url("https://attachments.example/" + PreferenceUtils.getCompanyCode(mActivity) + "/" + mMailMessagingList.get(position).getAttachment_Path4());
            }

        }

        if (!TextUtils.isEmpty(mMailMessagingList.get(position).getAttachment_Path5())) {
            attachmentModel = new AttachmentModel();
            attachments.add(attachmentModel);
            if (URLUtil.isValidUrl(mMailMessagingList.get(position).getAttachment_Path5())) {
                attachmentModel.setBlob_Url(mMailMessagingList.get(position).getAttachment_Path5());
            } else {
                attachmentModel.setBlob_Url("https://attachments.example/" + PreferenceUtils.getCompanyCode(mActivity) + "/" + mMailMessagingList.get(position).getAttachment_Path5());
            }

        }
        // A non-empty list gets a fresh inner adapter on each bind. Otherwise the strip is hidden,
        // so a recycled row does not show another message's attachments.
        if (attachments.size() > 0) {

            viewHolder.emptyRecyclerView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<AttachmentHolder>() {
                @Override
                public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View itemView = mActivity.getLayoutInflater().inflate(R.layout.attchment_list_item, parent, false);
                    return new AttachmentHolder(MessageListAdapter.this, itemView);
                }

                @Override
                public void onBindViewHolder(AttachmentHolder holder, final int position) {
                    // Hides the number, name and description, so an attachment appears only as its
                    // image.
                    holder.number_display.setVisibility(View.GONE);
                    holder.asset_name.setVisibility(View.GONE);
                    holder.asset_desc.setVisibility(View.GONE);

                    // Each entry built above has a non-empty blob URL, so the image is visible for
                    // all of them; the file-path check only matters once a download has stored a
                    // path.
                    if (!TextUtils.isEmpty(attachments.get(position).getAttachment_filePath())) {
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else if (!TextUtils.isEmpty(attachments.get(position).getBlob_Url())) {
                        holder.imageView.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageView.setVisibility(View.GONE);
                    }

                    // Ion loads the blob URL into the image. The attachment icon serves as both
                    // placeholder and error image, so files that are not images still show an
                    // icon.
                    Ion.with(holder.imageView).placeholder(mActivity.getResources().getDrawable(R.mipmap.ic_attachment_white_24dp))
                            .error(mActivity.getResources().getDrawable(R.mipmap.ic_attachment_white_24dp)).
                            load(attachments.get(position).getBlob_Url());

                    // Once a local file path is stored, a tap opens that file in
                    // SurveyWebViewActivity under the extra "DOCTOR_ATTACHMENTS"; until then a tap
                    // downloads the file. The models are rebuilt on every bind, so a stored path
                    // lasts only until the row is rebound.
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!TextUtils.isEmpty(attachments.get(position).getAttachment_filePath())) {
                                Intent mWebViewAct = new Intent(mActivity, SurveyWebViewActivity.class);
                                mWebViewAct.putExtra("DOCTOR_ATTACHMENTS",
                                        attachments.get(position).getAttachment_filePath());

                                mActivity.startActivity(mWebViewAct);
                            } else {
                                // The progress dialog opens before the download starts, and both
                                // the success and failure callbacks hide it.
                                mActivity.showProgressDialog(R.string.downloadingloading);
                                FileDownloadManager mFileDownloadManager = new FileDownloadManager(mActivity);
                                mFileDownloadManager.setDownloadUrl(attachments.get(position).getBlob_Url());
                                // The title is the text after the last slash, so ".../X1/a.pdf"
                                // gives "a.pdf"; with no slash, lastIndexOf returns -1, and -1 + 1
                                // = 0 keeps the whole URL.
                                mFileDownloadManager.setFileTitle(attachments.get(position).getBlob_Url().substring(attachments.get(position).getBlob_Url().lastIndexOf("/") + 1));
                                mFileDownloadManager.setFileDescription(attachments.get(position).getBlob_Url());
                                mFileDownloadManager.setmFileDownloadListener(new FileDownloadManager.FileDownloadListener() {
                                    @Override
                                    public void fileDownloadSuccess(String filename) {
                                        LOG_TRACER.appendLog(filename);
                                        // Stores the local path on the model so the next tap opens
                                        // the file instead of downloading it again.
                                        attachments.get(position).setAttachment_filePath(filename);
                                        mActivity.hideProgressDialog();
                                        Toast.makeText(mActivity, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void fileDownloadFailure() {
                                        mActivity.hideProgressDialog();
                                        Toast.makeText(mActivity, "Downloaded Successfully....", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void invalidFileFormat(String message) {

                                    }
                                });
                                mFileDownloadManager.downloadTheFile();
                            }

                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return attachments.size();
                }
            };
            // A horizontal layout lays the attachments out in a single scrolling row inside the
            // message row.
            viewHolder.emptyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.emptyRecyclerView.setAdapter(mAdapter);
        } else {
            viewHolder.emptyRecyclerView.setVisibility(View.GONE);
        }
    }

}
