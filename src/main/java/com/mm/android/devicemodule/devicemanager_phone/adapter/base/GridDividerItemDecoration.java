/*
 * Sets the spacing around RecyclerView items according to the layout manager. Grid rows get
 * dp-based offsets that differ between header and normal items. Linear lists get 5 pixels below
 * each item, and other managers keep the default offsets. onDraw and onDrawOver only delegate, so
 * nothing is painted.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device5.GridItem;

import com.mm.android.devicemodule.devicemanager_phone.utils.FastClickHelper;

import java.util.List;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * Read by adapter position, so it must match the adapter's data in size and order.
     */
    private List<GridItem> items;

    public GridDividerItemDecoration(Context _context, List<GridItem> _items) {
        context = _context;
        items = _items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager extends LinearLayoutManager, so the grid check has to come first or
        // grids would get the linear spacing.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.set(0, 0, 0, 0);
            int index = parent.getChildAdapterPosition(view);
            GridItem gridItem = items.get(index);
            if (gridItem == null || gridItem.isHeader()) {
                // Header or null entries: 1 dp on the left, top and right, and 2 dp below.
                outRect.set(FastClickHelper.dip2px(context, 1),FastClickHelper.dip2px(context, 1),FastClickHelper.dip2px(context, 1),FastClickHelper.dip2px(context, 2));
            } else {
                // Normal cells: no left offset, and 2 dp on the top, right and bottom.
                outRect.set(0, FastClickHelper.dip2px(context, 2), FastClickHelper.dip2px(context, 2),
                        FastClickHelper.dip2px(context, 2));
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // 5 is in raw pixels and is not converted from dp.
            outRect.set(0, 0, 0, 5);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

}
