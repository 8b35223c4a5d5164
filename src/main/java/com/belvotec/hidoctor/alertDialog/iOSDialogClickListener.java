package com.belvotec.hidoctor.alertDialog;

/**
 * Called when a button of an iOSDialog is tapped, with the dialog so the listener can dismiss it.
 */
public interface iOSDialogClickListener {
    void onClick(iOSDialog dialog);
}
