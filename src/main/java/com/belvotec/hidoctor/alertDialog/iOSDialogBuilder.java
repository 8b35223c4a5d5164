package com.belvotec.hidoctor.alertDialog;

import android.content.Context;

/**
 * Collects the texts, buttons and listeners of an iOSDialog; build() creates it (show() then
 * shows it). In single-button view only the single positive button is shown; otherwise the
 * negative and positive buttons sit side by side.
 */
public class iOSDialogBuilder {

    private final Context context;
    private String title;
    private String subtitle;
    private boolean boldPositiveLabel;
    private boolean cancelable = true;
    private boolean singleButtonView;
    private String positiveLabel;
    private iOSDialogClickListener positiveListener;
    private String negativeLabel;
    private iOSDialogClickListener negativeListener;
    private String singlePositiveLabel;
    private iOSDialogClickListener singlePositiveListener;

    public iOSDialogBuilder(Context context) {
        this.context = context;
    }

    public iOSDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public iOSDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public iOSDialogBuilder setBoldPositiveLabel(boolean boldPositiveLabel) {
        this.boldPositiveLabel = boldPositiveLabel;
        return this;
    }

    public iOSDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public iOSDialogBuilder setSingleButtonView(boolean singleButtonView) {
        this.singleButtonView = singleButtonView;
        return this;
    }

    public iOSDialogBuilder setPositiveListener(String label, iOSDialogClickListener listener) {
        this.positiveLabel = label;
        this.positiveListener = listener;
        return this;
    }

    public iOSDialogBuilder setNegativeListener(String label, iOSDialogClickListener listener) {
        this.negativeLabel = label;
        this.negativeListener = listener;
        return this;
    }

    public iOSDialogBuilder setSinglePositiveListener(String label, iOSDialogClickListener listener) {
        this.singlePositiveLabel = label;
        this.singlePositiveListener = listener;
        return this;
    }

    public iOSDialog build() {
        if (singleButtonView) {
            // The single button falls back to the positive button's label and listener.
            String label = singlePositiveLabel != null ? singlePositiveLabel : positiveLabel;
            iOSDialogClickListener listener = singlePositiveLabel != null ? singlePositiveListener : positiveListener;
            return new iOSDialog(context, title, subtitle, boldPositiveLabel, cancelable, true,
                    label, listener, null, null);
        }
        return new iOSDialog(context, title, subtitle, boldPositiveLabel, cancelable, false,
                positiveLabel, positiveListener, negativeLabel, negativeListener);
    }
}
