/*
 * Item decoration that pads a horizontal list so its first and last items can rest at the parent's
 * center. Those outer edges get half of the width left beside the item, and every inner side gets
 * spacing.
 */
package com.galtedex.core.ui.timebar;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    /**
     *分割线的尺寸（列表中每个item的间隔）
     */
    private int spacing;

    /**
     * 计算偏移量，使首尾项居中显示
     * @param itemView 当前项的视图
     * @param parent 父recyclerView
     * @return
     */
    private int getCenterOffset(View itemView, RecyclerView parent) {
        // This relies on the item already being measured. With a parent of 1080 and an item of
        // 200, the first item gets (1080-200)/2 = 440 on its left, which centers it.
        int width = parent.getWidth() - itemView.getMeasuredWidth();
        int offset = width / 2;
        return offset;
    }


    /**
     * 设置分割线（可以使首尾项居中显示）
     * @param outRect 返回参数，设置间距
     * @param view 当前要设置分割线的视图
     * @param parent 父recyclerView
     * @param state
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        boolean firstItem = (pos == 0);
        // A null adapter means no item is treated as last. With only one item the first-item
        // branch wins, so its right side gets spacing rather than the centering offset.
        boolean lastItem = (parent.getAdapter() != null && (pos == parent.getAdapter().getItemCount() - 1));

        if (firstItem) {
            outRect.left = getCenterOffset(view, parent);
            outRect.right = spacing;
        } else if(lastItem){
            outRect.left = spacing;
            outRect.right = getCenterOffset(view, parent);
        } else {
            outRect.right = outRect.left = spacing;
        }
    }
}
