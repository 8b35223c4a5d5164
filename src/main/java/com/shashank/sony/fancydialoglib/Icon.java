package com.shashank.sony.fancydialoglib;

/**
 * Whether a fancy dialog shows its icon in the header (Visible) or hides it (Gone).
 */
public enum Icon {
    Visible, Gone
}
