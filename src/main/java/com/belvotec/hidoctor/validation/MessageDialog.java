/*
 * Wraps four reusable Android dialogs: a general message dialog with an OK button and an optional
 * second button, a single-button custom dialog, an approve/reject dialog with a reason field, and
 * an app-update dialog. The constructor inflates the first three once. Each show method then only
 * rewrites texts, listeners and flags on those shared views before showing, so any setting a call
 * leaves untouched keeps the value from the previous call. The update dialog is rebuilt on every
 * request instead. Every show method casts its context argument to Activity and skips show() while
 * that activity is finishing.
 */
package com.belvotec.hidoctor.validation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belvotec.hidoctor.CustomFontEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;

public class MessageDialog {


    /**
     * Used only to log exceptions caught in showAlertDialogWithReason.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(MessageDialog.class);

    /**
     * Context from the constructor; every dialog except the update dialog is built on it, and
     * showInValidReasonText reads colours through it.
     */
    Context context;
    /**
     * The general dialog and its views, shared by showDialog, showDialogForDownload and every
     * showAlertDialog variant.
     */
    Dialog dialog;
    TextView content;
    Button okButton;

    /**
     * Views of the single-button dialog, used only by showDialogWithSingleButton.
     */
    TextView contentCustom;
    Dialog dialogCustom;
    Button okButtonCustom;

    /**
     * laterButton and dialogTitle belong to the general dialog and dialogTitleCustom to the custom
     * one; the remaining fields here belong to the approve/reject dialog.
     */
    Button laterButton;
    Dialog dialogAR;
    CustomFontTextView buttonOneAR, buttonTwoAR, optionalOrMandatory;
    CustomFontEditText editTextAR;
    CustomFontTextView dialogTitleAR;
    TextView dialogTitle,dialogTitleCustom;

    /**
     * Replaced by a new Dialog on each showAppUpdateDialog call and null until the first call.
     */
    Button updateButton;
    private Dialog dialogUpdate;

    /**
     * Inflates the general, approve/reject and custom dialogs up front, so every view field except
     * updateButton is assigned before any show method runs.
     */
    public MessageDialog(Context con) {
        context = con;
        initDialog();
        initDialogApproveReject();
        initDialogCustom();
    }

    /**
     * The reason field read by getReason, reasonClear and showInValidReasonText is looked up here.
     */
    private void initDialogApproveReject() {
        dialogAR = new Dialog(context);
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAR.setContentView(R.layout.approval_and_reject_alert);


        dialogTitleAR = dialogAR.findViewById(R.id.titleAR);
        editTextAR = dialogAR.findViewById(R.id.text_dialogAR);
        buttonOneAR = dialogAR.findViewById(R.id.button_one);
        buttonTwoAR = dialogAR.findViewById(R.id.button_two);
        optionalOrMandatory = dialogAR.findViewById(R.id.optionalMandatory);

    }

    private void initDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.message_dialog);

        content = (TextView) dialog.findViewById(R.id.text_dialog);

        okButton = (Button) dialog.findViewById(R.id.ok_button);
        laterButton = (Button) dialog.findViewById(R.id.later_button);
        dialogTitle = (TextView) dialog.findViewById(R.id.title);

    }


    private void initDialogCustom() {
        dialogCustom = new Dialog(context);
        dialogCustom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCustom.setContentView(R.layout.message_dialog_custome);

        contentCustom = (TextView) dialogCustom.findViewById(R.id.text_dialog);
        okButtonCustom = (Button) dialogCustom.findViewById(R.id.ok_button);
        dialogTitleCustom = (TextView) dialogCustom.findViewById(R.id.title);

    }

    /**
     * The context parameter is used only for the finishing check; the dialog itself stays bound to
     * the constructor's context. A null okListener installs a listener that just dismisses the
     * dialog.
     */
    public void showDialogWithSingleButton(Context context, String message, View.OnClickListener okListener, boolean cancelable, String okText) {

        dialogCustom.setCancelable(cancelable);
        contentCustom.setText(message);
        okButtonCustom.setText(okText);
        if (okListener != null)
            okButtonCustom.setOnClickListener(okListener);
        else
            okButtonCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogCustom.dismiss();
                }
            });
        // Returning false from onKey leaves every key to the dialog's default handling, and
        // setCancelable(false) is what stops back from closing it. The listener is never removed,
        // so it stays in place after a later cancelable call.
        if (!cancelable) {
            dialogCustom.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }
        // Throws ClassCastException if context is not an Activity.
        if (!((Activity) context).isFinishing()) {
            dialogCustom.show();
        }
    }

    /**
     * Turns the general dialog into a one-button message by hiding laterButton and labelling
     * okButton OK. The title view is not set, so it shows whatever an earlier call left there.
     */
    public void showDialog(Context context, String message, View.OnClickListener okListener, boolean cancelable) {
        dialog.setCancelable(cancelable);
        content.setText(message);
        laterButton.setVisibility(View.GONE);
        okButton.setText("OK");
        if (okListener != null)
            okButton.setOnClickListener(okListener);
        else
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }
        if (!((Activity) context).isFinishing())
            dialog.show();
    }

    /**
     * okButton is labelled Yes and gets okListener, while laterButton is labelled No and gets
     * yesListener. Each button falls back to dismissing the dialog when its listener is null.
     */
    public void showDialogForDownload(Context context, String message, View.OnClickListener okListener, View.OnClickListener yesListener, boolean cancelable) {
        dialog.setCancelable(cancelable);
        content.setText(message);
        laterButton.setVisibility(View.VISIBLE);
        laterButton.setText("No");
        okButton.setText("Yes");
        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        }
        else {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        if (yesListener == null)
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        else
            laterButton.setOnClickListener(yesListener);
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    return false;
                }
            });
        }
        if (!((Activity) context).isFinishing())
            dialog.show();
    }

    /**
     * Neither cancelable nor fallback listeners are set here. A null listener leaves that button's
     * previous click listener in place, and the dialog keeps the cancelable flag of the last call
     * that set it.
     */
    public void showAlertDialog2(Context context, String message, String title, View.OnClickListener okListener,
                                 View.OnClickListener laterListener, String okText, String laterText) {
        okButton.setText(okText);
        content.setText(message);
        dialogTitle.setText(title);
        laterButton.setVisibility(View.VISIBLE);
        laterButton.setText(laterText);
        if (okListener != null)
            okButton.setOnClickListener(okListener);


        if (laterListener != null)
            laterButton.setOnClickListener(laterListener);

        if (!((Activity) context).isFinishing())
            dialog.show();
    }

    public void showAlertDialog(Context context, String message, String title, View.OnClickListener okListener,
                                View.OnClickListener laterListener, String okText, String laterText) {
        okButton.setText(okText);
        content.setText(message);
        dialogTitle.setText(title);
        laterButton.setVisibility(View.VISIBLE);
        laterButton.setText(laterText);
        if (okListener != null)
            okButton.setOnClickListener(okListener);

        // laterListener is ignored in this overload; laterButton only dismisses the dialog.
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (!((Activity) context).isFinishing())
            dialog.show();
    }

    /**
     * Labels are fixed to Upload and Later. A cancel listener set here stays attached to the
     * shared dialog for later calls too, since nothing clears it.
     */
    public void showAlertDialog(Context context, String message, String title, View.OnClickListener okListener,
                                View.OnClickListener laterListener, DialogInterface.OnCancelListener onCancelListener) {
        okButton.setText("Upload");
        content.setText(message);
        dialogTitle.setText(title);
        laterButton.setText("Later");
        laterButton.setVisibility(View.VISIBLE);
        if (okListener != null)
            okButton.setOnClickListener(okListener);

        if (laterListener != null)
            laterButton.setOnClickListener(laterListener);

        if (onCancelListener != null)
            dialog.setOnCancelListener(onCancelListener);

        if (!((Activity) context).isFinishing())
            dialog.show();
    }

    /**
     * Behaves like the six-argument overload but also sets the cancelable flag, which then carries
     * over to later calls that do not set it.
     */
    public void showAlertDialog(Context context, String message, String title, View.OnClickListener okListener,
                                View.OnClickListener laterListener, DialogInterface.OnCancelListener onCancelListener, boolean cancelable) {
        okButton.setText("Upload");
        content.setText(message);
        dialog.setCancelable(cancelable);
        dialogTitle.setText(title);
        laterButton.setText("Later");
        laterButton.setVisibility(View.VISIBLE);
        if (okListener != null)
            okButton.setOnClickListener(okListener);

        if (laterListener != null)
            laterButton.setOnClickListener(laterListener);

        if (onCancelListener != null)
            dialog.setOnCancelListener(onCancelListener);

        if (!((Activity) context).isFinishing())
            dialog.show();
    }




    //for showing dialog approve and reject
    public void showAlertDialogWithReason(Context context, int reasonType, String title, String buttonOne,
                                          String buttonTwo, View.OnClickListener buttonOneListener,
                                          View.OnClickListener buttonTwoListener, boolean cancelable) {
        // Any exception, such as one from a non-Activity context, is caught and only logged.
        try { //for approve and reject
            if (dialogAR != null) {
                dialogAR.setCancelable(cancelable);
                dialogTitleAR.setText(title);
                buttonOneAR.setText(buttonOne);
                buttonTwoAR.setText(buttonTwo);
                // reasonType 0 shows a red Mandatory label, and 1 or 2 show a grey Optional label.
                // Any other value leaves the label and colour from the previous call.
                if (reasonType == 0) { //0 mandatory
                    optionalOrMandatory.setText("Mandatory");
                    optionalOrMandatory.setTextColor(context.getResources().getColor(R.color.dark_red));
                } else if (reasonType == 2 || reasonType == 1) {
                    optionalOrMandatory.setText("Optional");
                    optionalOrMandatory.setTextColor(context.getResources().getColor(R.color.grey_black));
                }
                if (buttonOneListener != null)
                    buttonOneAR.setOnClickListener(buttonOneListener);

                if (buttonTwoListener != null)
                    buttonTwoAR.setOnClickListener(buttonTwoListener);


                if (!((Activity) context).isFinishing())
                    dialogAR.show();
            }
            // The key listener is attached after show() has already run, and it remains for later
            // calls.
            if (!cancelable) {

                dialogAR.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        return false;
                    }
                });
            }
        }catch (Exception e){
            LOG_TRACER.d("parm exception in showAlertDialogWithReason"+e);
        }
    }

    /**
     * Returns the reason with surrounding whitespace trimmed, so "  late  " becomes "late" and an
     * all-space entry becomes an empty string.
     */
    public String getReason() {
        if (editTextAR != null) {
            return editTextAR.getText().toString().trim();
        } else
            return "";
    }

    /**
     * Clears only the typed text; a hint changed by showInValidReasonText stays.
     */
    public void reasonClear() {
        if (editTextAR != null)
            editTextAR.setText("");
    }

    /**
     * Turns the reason field's hint red with a prompt; nothing here restores the original hint or
     * colour.
     */
    public void showInValidReasonText() {

        if (editTextAR != null) {
            editTextAR.setHintTextColor(context.getResources().getColor(R.color.dark_red));
            editTextAR.setHint("Enter your reason...");
        }
    }

    /**
     * Closes the approve/reject dialog, which dismiss() does not touch.
     */
    public void dialogDismiss() {
        if (dialogAR != null) {
            dialogAR.dismiss();
        }

    }

    public void showAppUpdateDialog(Context context, String message, View.OnClickListener updateListener, boolean cancelable) {

        // Builds a separate update dialog, so the shared general dialog and its views are kept.
        // dismiss() and the default listener below act on this update dialog.
        dialogUpdate = new Dialog(context);
        dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogUpdate.setCancelable(cancelable);
        dialogUpdate.setContentView(R.layout.update_alert);
        updateButton = (Button) dialogUpdate.findViewById(R.id.update_button);
        // Captured in a final local so the default listener dismisses the dialog it was attached
        // to, even after a later call replaces dialogUpdate.
        final Dialog shownUpdateDialog = dialogUpdate;
        if (updateListener != null)
            updateButton.setOnClickListener(updateListener);
        else
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shownUpdateDialog.dismiss();
                }
            });
        // Unlike the other dialogs, the update dialog is built on the argument context.
        if (!((Activity) context).isFinishing())
            dialogUpdate.show();

    }

    /**
     * Closes the general dialog and the update dialog, each only while it is showing. dialogCustom
     * is not touched.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (dialogUpdate != null && dialogUpdate.isShowing()) {
            dialogUpdate.dismiss();
        }
    }
}
