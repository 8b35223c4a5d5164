package com.belvotec.hidoctor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * The dialog that asks the user to confirm a DCR before it is submitted: a title, a message and
 * Confirm / Cancel buttons. Built once per instance; each show rewrites its texts and listeners.
 */
public class MessageConfirmDCRDialog {

    Context context;
    Dialog dialog;
    TextView title;
    TextView content;
    Button okButton;
    Button cancelButton;

    public MessageConfirmDCRDialog(Context con) {
        context = con;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_confirm_dcr_dialog);
        title = (TextView) dialog.findViewById(R.id.confirm_dcr_title);
        content = (TextView) dialog.findViewById(R.id.confirm_dcr_message);
        okButton = (Button) dialog.findViewById(R.id.confirm_dcr_ok_button);
        cancelButton = (Button) dialog.findViewById(R.id.confirm_dcr_cancel_button);
    }

    /**
     * Shows the dialog. A null listener makes its button just close the dialog; the positive
     * listener is expected to close it (through hideConfirmDCRMessageDialog) once the DCR is valid.
     */
    public void showConfirmDCRAlertDialog(Context context, String titleText, String message,
                                          View.OnClickListener okListener, View.OnClickListener cancelListener) {
        title.setText(titleText);
        content.setText(message);
        okButton.setOnClickListener(okListener != null ? okListener : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(cancelListener != null ? cancelListener : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
