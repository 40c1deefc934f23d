/*
 * RecyclerView that ignores the height spec from its parent and measures AT_MOST a very large
 * height, so it takes the height of all its content.
 */
package com.ralrevel.add_device.ui.view;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    // 以最大高度测量，使列表完全展开
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
    }

    protected CustomRecyclerView() {
        super(null);
    }
}
