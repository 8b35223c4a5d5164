package com.shashank.sony.fancydialoglib;

/**
 * Called when a fancy dialog's button is tapped. The value is the typed remarks for the positive
 * button of FancyAlertWithEditext, and null otherwise.
 */
public interface FancyAlertDialogListener {
    void OnClick(String value);
}
