// Stand-in for the device SDK class com.android.dhsdk.play.windowcomponent.adapter.PlayerCellWindowAdapter (outside code, not served): part of the video play SDK (a player and renderer); a plain stand-in: it plays and renders nothing, its calls return empty defaults.
package com.android.dhsdk.play.windowcomponent.adapter;

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.ViewHolder;

public class PlayerCellWindowAdapter implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public PlayerCellWindowAdapter() {}
    /** Sizes the arrays of structures to the first count. */
    public PlayerCellWindowAdapter(int n0, int n1, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
    }
    public Object getItemCount() { return null; }
    public boolean hasHeader() { return false; }
    public void notifyDataSetChanged() {}
    public void notifyItemChanged(int arg0, int arg1) {}
    public void notifyItemInserted(int arg0) {}
    public void notifyItemMoved(int arg0, int arg1) {}
    public void notifyItemRangeInserted(int arg0, int arg1) {}
    public void notifyItemRemoved(int arg0) {}
    public void switchPlayWindowMode(PlayWindowMode arg0) {}
}
