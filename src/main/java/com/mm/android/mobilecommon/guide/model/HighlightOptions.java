package com.mm.android.mobilecommon.guide.model;

/**
 * Options of one highlight: fetchLocationEveryTime measures the highlighted view anew on every
 * draw (for views that move), instead of once.
 */
public class HighlightOptions {
    public boolean fetchLocationEveryTime;
}
