package com.belvotec.hidoctor.MailMessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;

/**
 * Views for one item in a message's attachment strip. Number, name and description are hidden on
 * every bind, so only the image shows.
 */
class AttachmentHolder extends RecyclerView.ViewHolder {
    final ImageView imageView;
    final TextView number_display;
    final TextView asset_name;
    final CustomFontTextView asset_desc;
    final MessageListAdapter messageListAdapter;
    public AttachmentHolder(MessageListAdapter messageListAdapter,View itemView) {
        super(itemView);
        this.messageListAdapter=messageListAdapter;
        imageView=(ImageView)itemView.findViewById(R.id.img_attachment);
        number_display=(TextView)itemView.findViewById(R.id.circle_shape_display_order);
        asset_name=(TextView)itemView.findViewById(R.id.asset_name);
        asset_desc=(CustomFontTextView)itemView.findViewById(R.id.txt_asset_desc);
    }
}
