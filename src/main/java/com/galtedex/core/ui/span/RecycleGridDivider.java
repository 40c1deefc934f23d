/*
 * Item decoration for a RecyclerView laid out by a GridLayoutManager. getItemOffsets moves each
 * cell by its column so the gaps between columns come out even, and it adds full spacing above
 * every row but the first. The constructors store spacing and color and build a fill paint from
 * them. onDraw only calls the base implementation.
 */
package com.galtedex.core.ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Splits spacing between grid cells so every column takes an equal share of the column gaps, full
 * spacing above each row after the first.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {

    //分割线画笔
    private Paint paint;
    //分割线大小
    private int spacing;
    //分割线颜色
    private int color;

    public RecycleGridDivider() {
        this(1);//默认单位是px，1px
    }

    public RecycleGridDivider(int spacing) {
        this(spacing, 0);
    }

    public RecycleGridDivider(int spacing, int color) {
        this.spacing = spacing;
        this.color = color;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(spacing);
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {//在这里添加间隔，可以实现间隔的功能
        // The cast requires the parent's layout manager to be a GridLayoutManager; any other kind
        // throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        parent.getChildCount();
        int spanCount = layoutManager.getSpanCount();//获得总列数
        // Integer halving drops an odd pixel: spacing 5 gives 2, so the columns share 4 px. The
        // default of 1 gives 0, which leaves no horizontal gap at all.
        int halfSpacing = spacing / 2;
        int index = parent.getChildAdapterPosition(view);
        int column = index % spanCount;
        // The left of one column plus the right of the column before it sums to 2*halfSpacing.
        // With spacing 10 and 3 columns, column 0 gets 0/7, column 1 gets 3/4 and column 2 gets
        // 6/0, so each gap is 7+3 or 4+6 = 10 px and the outer edges get none.
        int left = column * 2 * halfSpacing / spanCount;
        int right = 2 * halfSpacing - (column + 1) * 2 * halfSpacing / spanCount;

        // The first spanCount adapter positions count as the top row and get no top offset; this
        // holds only when every item spans one column.
        if (index < spanCount) {//第一排
            int model = index % spanCount;
            if (model == 0) {//最左
                outRect.set(left, 0, right, 0);
            } else if (model == spanCount - 1) {//最右
                outRect.set(left, 0, right, 0);
            } else {
                outRect.set(left, 0, right, 0);
            }
        } else {//一般行
            int model = index % spanCount;
            if (model == 0) {//最左
                outRect.set(left, spacing, right, 0);
            } else if (model == spanCount - 1) {//最右
                outRect.set(left, spacing, right, 0);
            } else {
                outRect.set(left, spacing, right, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
