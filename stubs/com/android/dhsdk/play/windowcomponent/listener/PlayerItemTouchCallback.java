// Stand-in for the play SDK class com.android.dhsdk.play.windowcomponent.listener.PlayerItemTouchCallback
// (outside code, not served): the drag callback of the play window's cells; the stand-in allows no
// drag, so the windows keep their places.
package com.android.dhsdk.play.windowcomponent.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import java.util.List;

public class PlayerItemTouchCallback extends ItemTouchHelper.Callback {
    public PlayerItemTouchCallback(PlayWindow playWindow, DHPlayerRecyclerView recyclerView, IWindowEvent windowEvent, List<PlayerWindowInfo> playerWindowInfoList) {
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
