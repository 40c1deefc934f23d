/*
 * Spaces and draws dividers between the play window's cells according to the layout mode.
 * getItemOffsets reserves a gap around each child, using the child's position modulo the grid span
 * count to tell edge cells from inner ones. onDraw then paints the divider drawable along each
 * child's decorated edge. The drawable's intrinsic size drives both steps, so the reserved gaps
 * and the painted lines match. setPlayWindowMode restyles a GradientDrawable divider per mode and
 * converts dp through context, so context must be assigned first.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;

public class DHPlayerDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Reused for every child in both draw passes, so drawing allocates no new Rect per child.
     */
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private Context context;
    private PlayWindowMode playWindowMode;

    /**
     * 默认的构造方法
     *
     * @param context 上下文
     */
    public DHPlayerDividerItemDecoration(@NonNull Context context, @NonNull PlayWindowMode playWindowMode) {
        // Assigned before setPlayWindowMode runs, because that call converts dp sizes with this
        // context.
        this.context = context;
        this.playWindowMode = playWindowMode;
        setPlayWindowMode(playWindowMode);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a divider no space is reserved, which keeps the offsets consistent with onDraw,
        // which also draws nothing in that case.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Linear modes reserve one full divider after each child: mode 0 below it, mode 1 to its
        // right.
        if (playWindowMode.getMode() == 0) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else if (playWindowMode.getMode() == 1) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else if (playWindowMode.getMode() == 2){
            // Inner column edges each take half the divider width, so two neighbours add up to one
            // full divider. Example: with 3 spans and an 8px divider, position 0 gets right 4,
            // position 1 gets left 4 and right 4, and position 2 gets left 4.
            if (!isFirstColumn(parent.getChildLayoutPosition(view), parent)) {
                if (isLastColumn(parent.getChildLayoutPosition(view), parent)) {
                    outRect.set(mDivider.getIntrinsicWidth() / 2, 0, 0, mDivider.getIntrinsicHeight());
                } else {
                    outRect.set(mDivider.getIntrinsicWidth() / 2, 0, mDivider.getIntrinsicWidth() / 2, mDivider.getIntrinsicHeight());
                }
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth() / 2, mDivider.getIntrinsicHeight());
            }
        } else if (playWindowMode.getMode() == 3){
            // isFirstRow and isLastRow use the same position-modulo-span test as the column
            // checks. In this horizontal grid mode, the halves go on the top and bottom edges
            // instead.
            if (!isFirstRow(parent.getChildLayoutPosition(view), parent)) {
                if (isLastRow(parent.getChildLayoutPosition(view), parent)) {
                    outRect.set(0, mDivider.getIntrinsicHeight() / 2, mDivider.getIntrinsicWidth(), 0);
                } else {
                    outRect.set(0, mDivider.getIntrinsicHeight() / 2, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight() / 2);
                }
            } else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight() / 2);
            }
        } else if (playWindowMode.getMode() == 4) {
            // A single window gets no gap at all.
            if (playWindowMode.getWinCount() == 1) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Outer edges get 0 and inner edges get half the divider on every side. When the
            // layout manager is not a GridLayoutManager, every check is false and each side gets a
            // half gap.
            int left = isFirstColumn(parent.getChildLayoutPosition(view), parent) ? 0 : mDivider.getIntrinsicWidth() / 2;
            int right = isLastColumn(parent.getChildLayoutPosition(view), parent) ? 0 : mDivider.getIntrinsicWidth() / 2;
            int top = isFirstRow(parent.getChildLayoutPosition(view), parent) ? 0 : mDivider.getIntrinsicHeight() / 2;
            int bottom = isLastRow(parent.getChildLayoutPosition(view), parent) ? 0 : mDivider.getIntrinsicHeight() / 2;
            outRect.set(left, top, right, bottom);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() == null || mDivider == null) {
            return;
        }
        // Mode 0 draws only the strips under children, mode 1 only the strips to their right, and
        // the grid modes draw both.
        if (playWindowMode.getMode() == 0) {
            drawVertical(c, parent);
        } else if (playWindowMode.getMode() == 2
                || playWindowMode.getMode() == 3
                || playWindowMode.getMode() == 4) {
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        } else if (playWindowMode.getMode() == 1){
            drawHorizontal(c, parent);
        }
    }

    /**
     * 设置分隔线的{@link Drawable}对象
     *
     * @param drawable {@link Drawable}对象
     */
    public void setDrawable(Drawable drawable) {
        // Rejects null with IllegalArgumentException, so mDivider can only be cleared by never
        // setting it. A drawable that is not a GradientDrawable is left untouched by
        // setPlayWindowMode.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    /**
     * 绘制垂直方向分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The save/restore pair keeps the padding clip from affecting anything drawn after the
        // dividers.
        c.save();
        final int left;
        final int right;
        /**
         * Divider的绘制区域需要预留padding的空间，则设置Divider的绘制区域比RecyclerView的实际区域小
         */
        if (parent.getClipToPadding()) {
            // With clipToPadding, strips span only the padded width and are clipped to the padded
            // area; otherwise they span the full width.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);

            // Adding the child's translation makes the divider follow children that are being
            // animated.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // Each strip ends at the child's decorated bottom, inside the gap getItemOffsets
            // reserved below it.
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    /**
     * 绘制水平方向分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // Stops before the last attached child, so no strip is painted to the right of it.
        for (int i = 0; i < childCount - 1; i++) {

            final View child = parent.getChildAt(i);

            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Each vertical strip ends at the child's decorated right edge, shifted by its
            // horizontal translation.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    private boolean isFirstColumn(int pos, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Index is the layout position modulo the span count. Example: with 3 spans, positions 0,
        // 3 and 6 are first. Any non-grid layout manager makes this false.
        return layoutManager instanceof GridLayoutManager && (pos % ((GridLayoutManager) layoutManager).getSpanCount() == 0);
    }

    private boolean isFirstRow(int pos, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof GridLayoutManager && (pos % ((GridLayoutManager) layoutManager).getSpanCount() == 0);
    }

    private boolean isLastColumn(int pos, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Example: with 3 spans, positions 2, 5 and 8 are last, because (pos + 1) is a multiple of
        // 3.
        return layoutManager instanceof GridLayoutManager && ((pos + 1) % ((GridLayoutManager) layoutManager).getSpanCount() == 0);
    }

    private boolean isLastRow(int pos, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof GridLayoutManager && ((pos + 1) % ((GridLayoutManager) layoutManager).getSpanCount() == 0);
    }

    /**
     * 获取Divider的高度
     *
     * @return Divider的高度
     */
    public int getDividerHeight() {
        if (mDivider != null) {
            return mDivider.getIntrinsicHeight();
        }
        // Returns 0 when no divider is set, matching the zero offsets getItemOffsets reserves in
        // that case.
        return 0;
    }

    /**
     * 获取Divider的宽度
     *
     * @return Divider的宽度
     */
    public int getDividerWidth() {
        if (mDivider != null) {
            return mDivider.getIntrinsicWidth();
        }
        return 0;
    }

    public void setPlayWindowMode(PlayWindowMode playWindowMode) {
        this.playWindowMode = playWindowMode;
        // Creates a rectangular GradientDrawable on first use, so the colour and size below always
        // apply at construction time.
        if (mDivider == null) {
            GradientDrawable divider = new GradientDrawable();
            divider.setShape(GradientDrawable.RECTANGLE);
            mDivider = divider;
        }
        GradientDrawable divider = null;
        if (mDivider instanceof GradientDrawable) {
            divider = (GradientDrawable) mDivider;
        }
        if (divider == null) {
            return;
        }
        // Mode 1 gets a 4dp black line, modes 3 and 4 a 2dp black line, and all other modes an 8dp
        // transparent gap that spaces cells without a visible line.
        if (this.playWindowMode.getMode() == 1) {
            divider.setColor(Color.BLACK);
            divider.setSize(CommonUtils.dip2px(context, 4), CommonUtils.dip2px(context, 4));
        } else if (this.playWindowMode.getMode() == 3 || this.playWindowMode.getMode() == 4) {
            divider.setColor(Color.BLACK);
            divider.setSize(CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 2));
        } else {
            divider.setColor(Color.TRANSPARENT);
            divider.setSize(CommonUtils.dip2px(context, 8), CommonUtils.dip2px(context, 8));
        }
    }
}
