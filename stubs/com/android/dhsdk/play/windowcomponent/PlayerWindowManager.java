package com.android.dhsdk.play.windowcomponent;

/** The play window manager as the delete area calls it: looks up a window and deletes it. */
public interface PlayerWindowManager {
    PlayerWindowInfo getPlayerWindowInfo(int winIndex);

    void deleteWindow(int winIndex);
}
