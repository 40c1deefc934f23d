/*
 * Spaces out the record grid by giving each cell empty offsets instead of painting dividers. In a
 * grid, title entries and record entries from the shared list get different dp insets. A linear
 * list gets a fixed bottom gap, and other layouts keep the default.
 */
package com.mm.android.chb.playphone.playback.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.utils.UIUtils;

import java.util.List;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;

    /**
     * Read by adapter position, so it must list the same entries in the same order as the adapter;
     * each title and record is told apart through isTitle.
     */
    private List<RecordFileInfo> records;

    public GridDividerItemDecoration(Context context,List<RecordFileInfo> records){
        this.context = context;
        this.records = records;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Grid is tested first because GridLayoutManager extends LinearLayoutManager. In the other
        // order, grids would fall into the linear branch and lose the title/record insets.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            outRect.set(0, 0, 0, 0);
            int adapterPosition = recyclerView.getChildAdapterPosition(view);
            RecordFileInfo info = records.get(adapterPosition);
            if (info != null && !info.isTitle()) {
                // Record cells get no left inset and 2dp on the other sides. The else branch gives
                // titles and null entries 1dp left, top and right, with 2dp below.
                outRect.set(0, UIUtils.dip2px(context,2.0F), UIUtils.dip2px(context,2.0F), UIUtils.dip2px(context,2.0F));
            } else {
                outRect.set(UIUtils.dip2px(context,1.0F), UIUtils.dip2px(context,1.0F), UIUtils.dip2px(context,1.0F),UIUtils.dip2px(context,2.0F));
            }
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // Five raw pixels at the bottom only, not converted from dp like the grid insets.
            outRect.set(0, 0, 0, 5);
        } else {
            super.getItemOffsets(outRect, view, recyclerView, state);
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
