package com.shashank.sony.fancydialoglib;

/**
 * The window animation of a fancy dialog, applied through the PopTheme, SideTheme and SlideTheme
 * styles.
 */
public enum Animation {
    POP, SIDE, SLIDE
}
