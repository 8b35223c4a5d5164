/*
 * Base for screens that share one layout: onCreate inflates a coordinator with a toolbar-backed
 * action bar, an app bar and a FrameLayout content host. Subclasses then add their own views to
 * that host or extra rows to the app bar. The other members wrap dialogs and feedback: one lazily
 * created Dialog serves as the progress indicator, while MessageDialog and MessageConfirmDCRDialog
 * are each created once and reused by later calls. A permission result with request code 999
 * resumes a download through a static FileDownloadManager, which has to be set beforehand. The
 * view helpers use fields assigned in onCreate, and before it runs they either do nothing or
 * throw.
 */
package com.belvotec.hidoctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.validation.MessageDialog;

public class RootActivity extends AppCompatActivity {
    /**
     * Always holds RootActivity's simple name, so subclasses that log with TAG log under that name
     * too.
     */
    protected static final String TAG = RootActivity.class.getSimpleName();
    /**
     * Content host from the base layout; it is null until onCreate runs, which is why the
     * setMainContentView overloads check it.
     */
    private FrameLayout mFlContentLayout;
    private ActionBar mActionBar;
    /**
     * Holds the most recent list dialog built here, so hideAlertDialog can close it.
     */
    protected AlertDialog mAlertDialog;
    protected Toolbar mToolbar;
    protected AppBarLayout mAppBarLayout;
    protected View mCoordinatorLayout;
    protected FloatingActionButton mFloatingActionButton;
    protected ProgressDialog mProgressDialog;
    /**
     * Single progress dialog, created on first use by initDialog and reused by every
     * showProgressDialog call, so there is only ever one of it.
     */
    Dialog dialog;
    /**
     * Last snackbar from showSnackBar; hideSnackbar dismisses only this one.
     */
    public Snackbar mSnackbar;

    protected final Handler mHandler = new Handler();
    public boolean isFromDownloadFile=false;

    /**
     * Created by initMessageDialog with the first context passed and then reused, even if later
     * calls pass a different context.
     */
    public MessageDialog messageDialog;
    /**
     * Created the same way by initConfirmMessageDialog and kept so hideConfirmDCRMessageDialog can
     * close it.
     */
    MessageConfirmDCRDialog messageConfirmDCRDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_base_layout);

        if (CommonUtil.isTablet(this)) {
            // Tablets run in fullscreen with the navigation bar hidden
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        mCoordinatorLayout = findViewById(R.id.base_Coordinator);
        mToolbar = (Toolbar) findViewById(R.id.ga_ActionBar);
        // The toolbar has to become the support action bar first, so that getSupportActionBar
        // returns the bar backed by this toolbar.
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mFlContentLayout = (FrameLayout) findViewById(R.id.base_FlContent);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.base_AppBar);
        // Called last, once the action bar exists; subclasses may override it to style the bar
        // differently.
        customizeActionBar(mActionBar, mToolbar);
    }

    /**
     * Hook for action bar styling: it shows the up arrow and the title and hides the logo.
     * actionBar must not be null.
     */
    protected void customizeActionBar(final ActionBar actionBar, final Toolbar toolbar) {
        Logger.d(TAG, "customizeActionBar - setting TITLE to HiDoctor");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Works only after onCreate, since mActionBar is set there.
     */
    public final void setActionBarTitle(final String title) {
        mActionBar.setTitle(title);
    }

    /**
     * Appends rather than replaces, so repeated calls stack views in the frame; call
     * cleanMainContentView first to swap content. Errors from addView, such as passing a view that
     * already has a parent, are only logged.
     */
    protected final void setMainContentView(View v) {

        try {
            if (mFlContentLayout != null) {
                mFlContentLayout.addView(v);
            }
        } catch (Exception ex) {
            Logger.d(ex.getLocalizedMessage());
            Logger.d(ex.getMessage());
        }


    }

    protected final void setMainContentView(final int resID) {

        try {
            if (mFlContentLayout != null) {
                Logger.d(TAG, "setMainContentView - setting the Layout with ID: " + resID);
                // Inflated with no parent, so the layout params on the resource's root are dropped
                // and the frame's default params apply when it is added.
                mFlContentLayout.addView(getLayoutInflater().inflate(resID, null));
            }
        } catch (Exception ex) {
            Logger.d(ex.getLocalizedMessage());
            Logger.d(ex.getMessage());
        }


    }

    protected final void cleanMainContentView() {
        // Unlike setMainContentView this does not check for null, so calling it before onCreate
        // throws.
        mFlContentLayout.removeAllViews();
    }


    protected final View findViewByIdInContent(final int resId) {
        // Searches only the content frame, so toolbar or app bar views are not found here; returns
        // null when the id is absent.
        return mFlContentLayout.findViewById(resId);
    }

    protected final void addTabLayout(final int resID) {
        final View tabLayout = getLayoutInflater().inflate(resID, null);
        // AppBarLayout stacks its children vertically, so each added layout appears below the
        // toolbar and any earlier additions.
        mAppBarLayout.addView(tabLayout);
    }

    protected final void addTabLayout(final View view) {
        mAppBarLayout.addView(view);
    }

    public void showProgressDialog(final int messageId) {
        showProgressDialog(getString(messageId));
    }

    protected void showProgressDialog(String message) {
        // Reuses the one dialog: calling again while it is shown just swaps in the new message.
        initDialog();


       // Transparent window background, so only the custom layout is visible.
       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setTitle(message);
        // The layout has to be set before the lookup below, since textmessage lives in it.
        dialog.setContentView(R.layout.custom_progress_view);

        // Back presses cannot close it, so every show needs a matching hideProgressDialog.
        dialog.setCancelable(false);
        TextView t = (TextView)dialog.findViewById(R.id.textmessage);
        t.setText(message);
        dialog.show();

    }

    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(this);
        }

    }

    public void hideProgressDialog() {
        // Does nothing when no progress dialog has been created yet.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void showSnackBar(CoordinatorLayout coordinatorLayout, String Message) {
        // Shown for LENGTH_LONG; its action, labelled by snackbar_download, only dismisses the
        // bar.
        mSnackbar = Snackbar.make(coordinatorLayout, Message, Snackbar.LENGTH_LONG);
        mSnackbar.setAction(R.string.snackbar_download, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSnackbar();
            }
        }).show();
    }

    public void hideSnackbar() {
        if (mSnackbar != null) {
            mSnackbar.dismiss();
        }
    }

    public void showErrorDialog(String message) {
        showErrorDialog(null, message);
    }

    /**
     * A null or empty title falls back to "Alert". The dialog is not cancelable, so OK is the only
     * way to close it.
     */
    public void showErrorDialog(String title, String message) {
        new iOSDialogBuilder(this)
                .setTitle(title != null && title.length() > 0 ? title : "Alert")
                .setSubtitle(message)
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

    public void hideAlertDialog() {
        // Only the list dialogs in this class set mAlertDialog; the isShowing check skips a dialog
        // that is already closed.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Displays a list alert with a single choice item that is checked.
     */
    public void showListAlertDialog(final String title, final String[] itemsList, final int itemChecked, final DialogInterface.OnClickListener clickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // itemChecked is the preselected index (-1 selects none). Choosing an item calls
        // clickListener with its index but does not close the dialog.
        builder.setSingleChoiceItems(itemsList, itemChecked, clickListener);
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    /**
     * Displays a list alert with multi choice items that are checked.
     */
    public void showMultiChoiceListAlertDialog(final String title, final String[] itemsList, final boolean[] checkedItems, final DialogInterface.OnMultiChoiceClickListener clickListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // checkedItems sets the starting state of each item. clickListener hears every toggle, and
        // OK only closes the dialog.
        builder.setTitle(title).setMultiChoiceItems(itemsList, checkedItems, clickListener);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        mAlertDialog = builder.create();
        mAlertDialog.show();
    }

    public void hideSoftKeyBoard() {
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only when it is taking input and some view holds focus, because the
        // focused view supplies the window token.
        if (inputMethodManager.isAcceptingText() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * optionsList needs at least two entries: index 0 labels the positive button, whose press goes
     * to clickListener, and index 1 labels the negative button, which only dismisses. The dialog
     * is built on context, not on this activity.
     */
    public boolean showConfirmationDialog(final String message, final String[] optionsList, final DialogInterface.OnClickListener clickListener, Context context){
        final boolean[] dcrCancelled = {false};
       androidx.appcompat.app.AlertDialog.Builder builder =
               new androidx.appcompat.app.AlertDialog.Builder(context);

       builder.setMessage(message)
               .setPositiveButton(optionsList[0],clickListener)
               .setNegativeButton(optionsList[1], new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                       // The user cancelled the dialog
                       dialog.dismiss();
                   }
               });
       // Create the AlertDialog object and show it
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
        // Returns as soon as the dialog is shown, before the user picks anything.
        return dcrCancelled[0];
    }

    /**
     * bool reaches only the listener branch; the plain alert is never cancelable.
     */
    public void showMessagebox(Context context, String text, View.OnClickListener onClickListener,boolean bool) {
        if (onClickListener == null) {   // Without a listener, only a simple alert with an OK button is shown
            new iOSDialogBuilder(context)
                    .setTitle("Alert")
                    .setSubtitle(text)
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
        } else {
            // Uses the shared MessageDialog, so the context of the first call decides how it is
            // built.
            initMessageDialog(context);
            messageDialog.showDialog(context, text, onClickListener,bool);
        }
    }

    /**
     * Same shared MessageDialog; isFromConfirmBox is passed through unchanged.
     */
    protected void showAppUpdateDialog(Context context, String text, View.OnClickListener onClickListener, boolean isFromConfirmBox) {
        initMessageDialog(context);
        messageDialog.showAppUpdateDialog(context, text, onClickListener,isFromConfirmBox);
    }

    /**
     * These overloads differ only in what follows the two click listeners: button labels, a cancel
     * listener, or a cancel listener plus a flag. Each is forwarded to the matching MessageDialog
     * method.
     */
    protected void showAlertDialog(Context context, String title, String text, View.OnClickListener onPositiveClickListener,
                                   View.OnClickListener onNegativeClickListener, String yesLabel, String noLabel) {
        initMessageDialog(context);
        messageDialog.showAlertDialog2(context, title, text, onPositiveClickListener, onNegativeClickListener,
                yesLabel, noLabel);
    }

    protected void showAlertDialog(Context context, String title, String text, View.OnClickListener onPositiveClickListener,
                                   View.OnClickListener onNegativeClickListener, DialogInterface.OnCancelListener onCancelListener) {
        initMessageDialog(context);
        messageDialog.showAlertDialog(context, title, text, onPositiveClickListener, onNegativeClickListener,
                onCancelListener);
    }

    protected void showAlertDialog(Context context, String title, String text, View.OnClickListener onPositiveClickListener,
                                   View.OnClickListener onNegativeClickListener, DialogInterface.OnCancelListener onCancelListener,boolean bool) {
        initMessageDialog(context);
        messageDialog.showAlertDialog(context, title, text, onPositiveClickListener, onNegativeClickListener,
                onCancelListener,bool);
    }

    protected void showConfirmDCRAlertDialog(Context context, String title, String text, View.OnClickListener onPositiveClickListener,
                                         View.OnClickListener onNegativeClickListener) {
        initConfirmMessageDialog(context);
        messageConfirmDCRDialog.showConfirmDCRAlertDialog(context, title, text, onPositiveClickListener, onNegativeClickListener
                );
    }

    private void initConfirmMessageDialog(Context context) {
        if (messageConfirmDCRDialog == null) {
            messageConfirmDCRDialog = new MessageConfirmDCRDialog(context);
        }
    }

    public void hideConfirmDCRMessageDialog() {
        if (messageConfirmDCRDialog != null) {
            messageConfirmDCRDialog.dismiss();
        }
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



    /**
     * Static, so it is shared by every RootActivity and outlives any single screen. It is set
     * through setmFileDownloadManager before permission is requested, so that a grant can resume
     * the download.
     */
    public static FileDownloadManager mFileDownloadManager;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only request code 999 is handled; results for other codes are ignored here.
        switch (requestCode) {
            case 999: {
                // Only the first result is checked. An empty grantResults, as when the request is
                // cancelled, takes the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If no manager was set, a grant does nothing.
                    if (mFileDownloadManager != null) {
                        mFileDownloadManager.downloadTheFile();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "HiDoctor needs to access your storage. Kindly enable the storage access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void setmFileDownloadManager(FileDownloadManager mFileDownloadManager) {
        // Writes the static field, so the value replaces any manager set from another
        // RootActivity.
        RootActivity.mFileDownloadManager = mFileDownloadManager;
    }

    int permissionStatus;

}
