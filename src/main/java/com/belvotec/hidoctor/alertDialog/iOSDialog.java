package com.belvotec.hidoctor.alertDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvotec.hidoctor.R;

/**
 * An alert in the iOS style: a bold title, a message and one or two text buttons. Each button
 * calls its listener with this dialog; a button without a listener just closes it. Made by
 * iOSDialogBuilder.
 */
public class iOSDialog extends Dialog {

    iOSDialog(Context context, String title, String subtitle, boolean boldPositiveLabel, boolean cancelable,
              boolean singleButton, String positiveLabel, final iOSDialogClickListener positiveListener,
              String negativeLabel, final iOSDialogClickListener negativeListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ios_dialog);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(cancelable);

        TextView titleView = findViewById(R.id.ios_dialog_title);
        TextView subtitleView = findViewById(R.id.ios_dialog_subtitle);
        TextView positiveButton = findViewById(R.id.ios_dialog_positive);
        TextView negativeButton = findViewById(R.id.ios_dialog_negative);
        View buttonDivider = findViewById(R.id.ios_dialog_button_divider);

        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        subtitleView.setText(subtitle);
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        if (positiveLabel != null) {
            positiveButton.setText(positiveLabel);
        }
        positiveButton.setTypeface(null, boldPositiveLabel ? Typeface.BOLD : Typeface.NORMAL);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(iOSDialog.this);
                } else {
                    dismiss();
                }
            }
        });

        if (singleButton) {
            negativeButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            if (negativeLabel != null) {
                negativeButton.setText(negativeLabel);
            }
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(iOSDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }
}
