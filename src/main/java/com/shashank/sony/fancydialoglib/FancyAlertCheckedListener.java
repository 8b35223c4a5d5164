package com.shashank.sony.fancydialoglib;

/**
 * Called when the user changes the checkbox of FancyAlertWithEditext.
 */
public interface FancyAlertCheckedListener {
    void Onclick(boolean isChecked);

    /** Some callers also take the dialog's text here; nothing in the dialog calls it. */
    default void onEditText(String text) {
    }
}
