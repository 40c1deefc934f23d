package com.mm.android.chb.playmodule.views;

/**
 * Told which stream the stream popup's config panel edits while the user picks a tab: true for
 * the sub stream, false for the main stream.
 */
public interface TipWindowHelper {
    void setSubStream(boolean isSubStream);
}
