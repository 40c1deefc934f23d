package com.android.dhsdk.play.data;

import java.util.List;

/** Told of each change of the camera list; a subclass overrides the changes it follows. */
public abstract class CameraDataObserver {
    public void onDataChanged(List<CameraInfo> list) {}
    public void onDataAppended(int offset, List<CameraInfo> list) {}
    public void onItemChanged(int winIndex, int position, CameraInfo info) {}
    public void onItemInserted(int winIndex, int position, CameraInfo info) {}
    public void onItemMoved(int fromWinIndex, int position, int toWinIndex) {}
    public void onItemRemoved(int winIndex, int position) {}
    public void onItemSwapped(int fromWinIndex, int toWinIndex, int fromPosition, int toPosition) {}
}
