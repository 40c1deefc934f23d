package com.mm.android.devicemodule.devicemanager_phone.adapter.base;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeMenuAdapter;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeMenuNewAdapter;

import helper.DragSwipeAdapter;
import helper.DragViewHolder;

import resources6.ResourceIds;

/**
 * Holds the adapter that receives moves and dismissals.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final DragSwipeAdapter adapter;

    public SimpleItemTouchHelperCallback(DragSwipeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Makes a grid draggable in all four directions and any other layout only left and right.
     * Swipe flags are 0.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        int swipeFlags = 0;
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager ? ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows of different view types cannot swap, such as a header with a normal row. Returning
        // false leaves both in place.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking from the
        // new position.
        adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // Swipe is disabled and its flags are zero, so a user swipe does not reach this.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // States other than dragging keep the default drawing.
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        } else {
            // The row fades with horizontal drag distance and never drops below 0.7. With width
            // 400: dX 80 gives 0.8, and dX 200 gives 0.5, which is raised to 0.7. X and Y
            // translation are applied. Every row must contain iv_menu_icon.
            float alphaRadio = 1f - Math.abs(dX) / viewHolder.itemView.getWidth();
            if (alphaRadio < 0.7f) {
                alphaRadio = 0.7f;
            }
            viewHolder.itemView.setAlpha(alphaRadio);
            // The enlarged icon is applied on every drag frame and reset in clearView.
            viewHolder.itemView.findViewById(ResourceIds.iv_menu_icon).setScaleX(1.5f);
            viewHolder.itemView.findViewById(ResourceIds.iv_menu_icon).setScaleY(1.5f);
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        // onItemSelected runs only when a drag begins. The idle change passes a null holder, which
        // the instanceof check skips.
        if (i != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DragViewHolder){
                ((DragViewHolder)viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, i);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Rebinds every row after a drop, but only for these two menu adapters.
        if (adapter instanceof HomeMenuNewAdapter){
            ((HomeMenuNewAdapter) adapter).notifyDataSetChanged();
        } else if (adapter instanceof HomeMenuAdapter) {
            ((HomeMenuAdapter) adapter).notifyDataSetChanged();
        }
        // Undoes the fade and icon scale from onChildDraw; the translation is reset by
        // super.clearView.
        viewHolder.itemView.setAlpha(1f);
        viewHolder.itemView.findViewById(ResourceIds.iv_menu_icon).setScaleX(1f);
        viewHolder.itemView.findViewById(ResourceIds.iv_menu_icon).setScaleY(1f);
        if (viewHolder instanceof DragViewHolder){
            ((DragViewHolder)viewHolder).onItemClear();
        }
    }

}
