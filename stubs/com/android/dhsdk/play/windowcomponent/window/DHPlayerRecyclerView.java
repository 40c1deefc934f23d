// Stand-in for the play SDK view com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView (outside code, not served): the list that holds the cell windows; a plain RecyclerView.
package com.android.dhsdk.play.windowcomponent.window;

public class DHPlayerRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public DHPlayerRecyclerView(android.content.Context context) { super(context); }
}
