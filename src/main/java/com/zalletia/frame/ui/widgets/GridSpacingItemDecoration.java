/*
 * Computes per-item margins for a RecyclerView grid. getItemOffsets asks calcRealPosition for a
 * slot index that accounts for items spanning several columns, and takes the column as that slot
 * modulo spanCount. It then splits horizontalSpace between each item's left and right so that
 * every gap between neighbouring columns adds up to exactly horizontalSpace. Top and bottom
 * spacing depend on which edge flags are set. All settings are final and fixed by the
 * constructors.
 */
package com.zalletia.frame.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Used for the column math in getItemOffsets; calcRealPosition reads its own span count from
     * the GridLayoutManager instead.
     */
    private final int spanCount;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean includeHorizontalEdge;
    private final boolean includeVerticalEdge;

    /**
     * Uses one spacing value for both directions and one flag for both edges.
     */
    public GridSpacingItemDecoration(int spanCount, int space, boolean includeEdge) {
        this(spanCount, space, space, includeEdge);
    }


    /**
     * @param horizontalSpace 每个列项水平间距
     */
    public GridSpacingItemDecoration(int spanCount, int horizontalSpace, int verticalSpace, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeHorizontalEdge = includeEdge;
        this.includeVerticalEdge = includeEdge;
    }


    /**
     * Note that includeVerticalEdge comes before includeHorizontalEdge here, unlike the field
     * order.
     */
    public GridSpacingItemDecoration(int spanCount, int horizontalSpace, int verticalSpace, boolean includeVerticalEdge, boolean includeHorizontalEdge) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.includeHorizontalEdge = includeHorizontalEdge;
        this.includeVerticalEdge = includeVerticalEdge;
    }

    /**
     * 计算考虑跨列项后的实际列项位置
     */
    private int calcRealPosition(RecyclerView parent, int pos) {
        //如果布局管理器不是GridLayoutManager 直接返回原位置
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            // With any other layout manager the adapter position itself is treated as the slot
            // index.
            return pos;
        }
        //获取GridLayoutManager 的列数
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        //设置初始 列项位置
        int itemPosition = 0;
        //循环到当前位置，位置从0开始
        for (int i = 0; i <= pos; i++) {
            //第一个位置
            if (i == 0) {
                //不做处理
                itemPosition = 0;
                // The first item is anchored at slot 0. For NO_POSITION (-1) the loop never runs
                // and the method returns 0.
                continue;
            }
            //获取当前项跨越列数
            int currentSpanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(i);
            //获取上一项跨越列数
            int lastSpanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(i - 1);
            //列项位置加上上一个列的占据位置-1 即当前列面位置
            itemPosition += lastSpanSize - 1;
            //某一列如果正好使用 列数-位置=剩余列数
            int remindCount = spanCount - (itemPosition % spanCount + 1);
            //如果当前列Size占据列数>剩余列数,使用剩余列数
            if (currentSpanSize > remindCount) {
                //计算剩余列数
                int remind = spanCount - itemPosition % spanCount;
                //列项位置 = 之前的位置 + 剩余列数
                itemPosition += remind;
            } else {
                //如果当前列Size占据列数<=剩余列数,列项位置 = 之前的位置 + 当前列占据列数
                itemPosition += currentSpanSize;
            }
        }
        // Example with 3 columns and span sizes [1,3,1]: item 1 does not fit in the 2 free columns
        // after slot 0, so it moves to slot 3. Item 2 starts from 3+3-1=5, has 0 columns left, and
        // moves to slot 6, which is column 0 of the third row. The work grows linearly with the
        // position.
        return itemPosition;
    }

    /**
     * With both edges set, column c gets left = s - c*s/n and right = (c+1)*s/n. For 3 columns and
     * s=30 that gives 30/10, 20/20 and 10/30, so both outer edges and every inner gap come to 30.
     * Without the horizontal edge, the outer margins are 0 and inner gaps are still s. "Row" below
     * means the first slot row, itemPosition < spanCount.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取列项位置
        int itemPosition = calcRealPosition(parent, parent.getChildAdapterPosition(view));

        //获取列项列号
        int myRow = itemPosition % spanCount;

        //如果包含横向（水平）边缘  同时包含纵向（垂直）边缘
        if (includeHorizontalEdge && includeVerticalEdge) {
            //设置左边间距
            outRect.left = horizontalSpace - myRow * horizontalSpace / spanCount;
            //设置右边间距
            outRect.right = (myRow + 1) * horizontalSpace / spanCount;
            //如果在第一行
            if (itemPosition < spanCount) {
                //顶部有间距
                outRect.top = verticalSpace;
            }
            //底部有间距
            outRect.bottom = verticalSpace;
        } else if (!includeVerticalEdge) {
            // With no vertical edge, vertical space goes only above items past the first slot row,
            // so it appears between rows but never at the top or bottom. The final else branch is
            // reached only when includeVerticalEdge is true and includeHorizontalEdge is false.
            if (includeHorizontalEdge) {
                //如果包含横向（水平）边缘
                //设置左边间距
                outRect.left = horizontalSpace - myRow * horizontalSpace / spanCount;
                //设置右边间距
                outRect.right = (myRow + 1) * horizontalSpace / spanCount;
            } else {
                //如果既不包含横向（水平）边缘  也不包含纵向（垂直）边缘
                //设置左边间距
                outRect.left = myRow * horizontalSpace / spanCount;
                //设置右边间距
                outRect.right = horizontalSpace - (myRow + 1) * horizontalSpace / spanCount;
            }
            //如果不在第一行
            if (itemPosition >= spanCount) {
                //顶部会有间距
                outRect.top = verticalSpace;
            }
        } else {
            //包含纵向（垂直）边缘
            //设置左边间距
            outRect.left = myRow * horizontalSpace / spanCount;
            //设置右边间距
            outRect.right = horizontalSpace - (myRow + 1) * horizontalSpace / spanCount;
            //如果在第一行
            if (itemPosition < spanCount) {
                //顶部会有间距
                outRect.top = verticalSpace;
            }
            //底部会有间距
            outRect.bottom = verticalSpace;
        }
    }
}
