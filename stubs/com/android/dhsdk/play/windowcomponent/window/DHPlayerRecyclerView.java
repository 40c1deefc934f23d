// Stand-in for the play SDK view com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView (outside code, not served): the list that holds the cell windows; a plain RecyclerView.
package com.android.dhsdk.play.windowcomponent.window;

public class DHPlayerRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    private com.android.dhsdk.play.windowcomponent.WindowGestureManager windowGestureManager;
    public DHPlayerRecyclerView(android.content.Context context) { super(context); }
    public void setWindowGestureManager(com.android.dhsdk.play.windowcomponent.WindowGestureManager manager) { this.windowGestureManager = manager; }
}
