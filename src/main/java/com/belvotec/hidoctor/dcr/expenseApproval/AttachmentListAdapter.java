/*
 * Shows a claim's attachments in a RecyclerView on the expense approval dashboard, one row per
 * attachment with its file name and an icon picked from the file path's extension. Tapping a row
 * builds a FileDownloadManager for that attachment's path and starts the download, using the text
 * after the last slash as the file title. The list is held by reference from the constructor, and
 * getItemCount follows its size.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalAttachmentModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<ExpenseApprovalAttachmentModel> expenseApprovalAttachmentModelList = new ArrayList<ExpenseApprovalAttachmentModel>();

    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;


    ExpenseApprovalDashboardActivity mContext;
    private LayoutInflater layoutInflater;

    public AttachmentListAdapter(ExpenseApprovalDashboardActivity mContext, List<ExpenseApprovalAttachmentModel> expenseApprovalAttachmentModelList) {
        this.mContext = mContext;
        layoutInflater = LayoutInflater.from(mContext);
        this.expenseApprovalAttachmentModelList = expenseApprovalAttachmentModelList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the activity's inflater and attached to the parent by
        // RecyclerView rather than here.
        View view = mContext.getLayoutInflater().inflate(R.layout.expense_attachment_list_items, parent, false);
        return new ExpenseAttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ExpenseAttachmentViewHolder expenseAttachmentViewHolder = (ExpenseAttachmentViewHolder) holder;
        expenseAttachmentViewHolder.attachmentNameTextView.setText(expenseApprovalAttachmentModelList.get(position).getFile_Name());

        // The path must be non-null because isEmpty is called on it. An empty path gets no icon.
        if(!(expenseApprovalAttachmentModelList.get(position).getImage_File_Path().isEmpty())) {
            // Matching is a case-sensitive substring test anywhere in the path, so .PNG does not
            // match while a path like a.jpg.txt does. Image types are checked before .pdf.
            if (expenseApprovalAttachmentModelList.get(position).getImage_File_Path().contains(".png") || expenseApprovalAttachmentModelList.get(position).getImage_File_Path().contains(".jpg") || expenseApprovalAttachmentModelList.get(position).getImage_File_Path().contains(".jpeg") || expenseApprovalAttachmentModelList.get(position).getImage_File_Path().contains(".gif")) {
                expenseAttachmentViewHolder.attachmentImageView.setImageResource(R.mipmap.picture_icon);
            } else if (expenseApprovalAttachmentModelList.get(position).getImage_File_Path().contains(".pdf")) {
                // Here the PDF icon is set as the view's background, while the picture icon is set
                // as its image source.
                expenseAttachmentViewHolder.attachmentImageView.setBackgroundResource(R.mipmap.pdf_icon);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new download manager, and the path serves as both the URL and
                // the description.
                FileDownloadManager fileDownloadManager=new FileDownloadManager(mContext);
                fileDownloadManager.setDownloadUrl(expenseApprovalAttachmentModelList.get(position).getImage_File_Path());
                // The title is the text after the last slash, so docs/bill.pdf gives bill.pdf. A
                // path with no slash makes lastIndexOf return -1, so the whole path becomes the
                // title.
                fileDownloadManager.setFileTitle(expenseApprovalAttachmentModelList.get(position).getImage_File_Path().substring(expenseApprovalAttachmentModelList.get(position).getImage_File_Path().lastIndexOf("/") + 1));
                fileDownloadManager.setFileDescription(expenseApprovalAttachmentModelList.get(position).getImage_File_Path());
                fileDownloadManager.downloadTheFile();

            }
        });
    }

    @Override
    public int getItemCount() {
        return expenseApprovalAttachmentModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position serves as both view type and item id, so each row gets its own recycling
        // pool.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public RecyclerItemClickListener.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Caches the icon and name views, which are found once per inflated row.
     */
    public class ExpenseAttachmentViewHolder extends RecyclerView.ViewHolder {

        public ImageView attachmentImageView;
        public TextView attachmentNameTextView;


        public ExpenseAttachmentViewHolder(View itemView) {
            super(itemView);
            attachmentImageView = itemView.findViewById(R.id.attachment_image_view);
            attachmentNameTextView = itemView.findViewById(R.id.attachment_name_textView);


        }
    }
}
