/*
 * Base for fragments hosted in a RootActivity: creating the view clears the host's action bar
 * title and, on tablets, reapplies the fullscreen flags. The rest are dialog helpers kept per
 * fragment: a reused progress Dialog, a platform AlertDialog for errors, iOS-style alerts, and a
 * MessageDialog that showAlertDialog and showMessagebox share.
 */
package com.belvotec.hidoctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

public class RootFragment extends Fragment {
    protected ProgressDialog mProgressDialog;
    protected AlertDialog mAlertDialog;
    protected ActionBar mActionBar;
    protected static final String TAG = RootFragment.class.getSimpleName();
    Dialog dialog;

    public MessageDialog messageDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a RootActivity with an action bar, or the cast or the setTitle call
        // fails.
        mActionBar = ((RootActivity) getActivity()).getSupportActionBar();
        mActionBar.setTitle("");

        if (CommonUtil.isTablet(getActivity())) {
            // Tablets run in fullscreen with the navigation bar hidden
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // Returns Fragment's default view; subclasses supply their own layout by overriding this
        // method.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unlike RootActivity's version, the message is used only as the window title; the text view
     * in the layout is left as it is.
     */
    protected void showProgressDialog(String message) {
        initDialog();
       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(message);
        dialog.setContentView(R.layout.custom_progress_view);
        dialog.setCancelable(false);
        dialog.show();

    }

    private void initDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        // Created against the activity that is current at first use, then reused by later calls.
        if (dialog == null) {
            dialog = new Dialog(getActivity());
        }
    }

    /**
     * Does nothing if no progress dialog was created.
     */
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * bool controls cancelability in both branches. The listener branch builds a new MessageDialog
     * on each call and keeps it in messageDialog, so hideMessageDialog can close it.
     */
    protected void showMessagebox(Context context, String text, View.OnClickListener onClickListener,boolean bool) {
        if (onClickListener == null) {   // Without a listener, only a simple alert with an OK button is shown
            new iOSDialogBuilder(context)
                    .setTitle("Alert")
                    .setSubtitle(text)
                    .setBoldPositiveLabel(false)
                    .setCancelable(bool)
                    .setSingleButtonView(true)
                    .setPositiveListener("", null)
                    .setNegativeListener("", null)
                    .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
        } else {
            messageDialog = new MessageDialog(context);
            messageDialog.showDialog(context, text, onClickListener,bool);
        }
    }

    /**
     * yesLabel becomes the title and noLabel the subtitle. OK is the only button, and the dialog
     * cannot be cancelled.
     */
    public void showErrorDialogCustom(String yesLabel, String noLabel) {
        new iOSDialogBuilder(getContext())
                .setTitle(yesLabel)
                .setSubtitle(noLabel)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    public void showErrorDialog(String message) {
        showErrorDialog(null, message);
    }

    /**
     * Uses the platform AlertDialog, unlike RootActivity's iOS-style one. The title is set only
     * when it is non-empty, and the OK string goes on the negative button.
     */
    public void showErrorDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(message);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        // Stored so hideAlertDialog can close it later.
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void hideAlertDialog() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    protected void showAlertDialog(Context context, String title, String text, View.OnClickListener onPositiveClickListener,
                                   View.OnClickListener onNegativeClickListener, String yesLabel, String noLabel) {
        // Reuses messageDialog if one exists, which may be the instance last made by
        // showMessagebox.
        initMessageDialog(context);
        messageDialog.showAlertDialog2(context, title, text, onPositiveClickListener, onNegativeClickListener,
                yesLabel, noLabel);
    }

    private void initMessageDialog(Context context) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(context);
        }
    }
    public void hideMessageDialog() {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }
}
