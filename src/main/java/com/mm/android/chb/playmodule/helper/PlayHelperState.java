package com.mm.android.chb.playmodule.helper;

/**
 * The play module's state shared between its screens for one process: how many times the
 * collection point tip has been shown. The playback screen resets it when it opens.
 */
public class PlayHelperState {

    private static final PlayHelperState INSTANCE = new PlayHelperState();

    private int showCount;

    public static PlayHelperState getInstance() {
        return INSTANCE;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void reset() {
        showCount = 0;
    }
}
