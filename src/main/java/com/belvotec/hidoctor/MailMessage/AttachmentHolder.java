package com.belvotec.hidoctor.MailMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

/**
 * Row holder for one attachment thumbnail. The adapter hides all three text views and uses only
 * imageAttachmentView.
 * Views for one item in a message's attachment strip. Number, name and description are hidden on
 * every bind, so only the image shows.
 */
class AttachmentHolder extends RecyclerView.ViewHolder {

     final TextView number_display;
     final TextView asset_name;
     final CustomFontTextView asset_desc;
     final ImageView imageAttachmentView;
    final MessageDetailsActivity activity;
    final ImageView imageView;
    final MessageListAdapter messageListAdapter;

    public AttachmentHolder(final MessageDetailsActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.messageListAdapter = null;
        imageAttachmentView = itemView.findViewById(R.id.img_attachment);
        imageView = imageAttachmentView;
        number_display = itemView.findViewById(R.id.circle_shape_display_order);
        asset_name = itemView.findViewById(R.id.asset_name);
        asset_desc = itemView.findViewById(R.id.txt_asset_desc);
    }

    public AttachmentHolder(MessageListAdapter messageListAdapter,View itemView) {
        super(itemView);
        this.messageListAdapter=messageListAdapter;
        this.activity = null;
        imageView=(ImageView)itemView.findViewById(R.id.img_attachment);
        imageAttachmentView = imageView;
        number_display=(TextView)itemView.findViewById(R.id.circle_shape_display_order);
        asset_name=(TextView)itemView.findViewById(R.id.asset_name);
        asset_desc=(CustomFontTextView)itemView.findViewById(R.id.txt_asset_desc);
    }
}
