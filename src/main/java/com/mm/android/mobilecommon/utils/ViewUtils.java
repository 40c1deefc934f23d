/*
 * Static view helpers that resolve a theme color attribute, find a child's rectangle relative to
 * an ancestor by walking up the parent chain, detect right-to-left layout, and measure the widest
 * item an adapter produces. The methods share no state and work only on their arguments.
 */
package com.mm.android.mobilecommon.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

public class ViewUtils {

    /**
     * Wraps the attribute in a one-element array so the theme resolves it, reads index 0 with
     * transparent as the fallback when unset, and recycles the TypedArray before returning.
     */
    @ColorInt
    static int getColorFromAttr(Context context, @AttrRes int colorAttr) {
        int[] set = {colorAttr};
        TypedArray ta = context.getTheme().obtainStyledAttributes(set);

        int result = ta.getColor(0, Color.TRANSPARENT);
        ta.recycle();
        return result;
    }

    /**
     * Adds up the hit rects of child and each ancestor, stopping before parent or the activity's
     * decor view, and subtracts the scroll of any enclosing ScrollView or HorizontalScrollView.
     * Views whose simple class name is NoSaveStateFrameLayout add no offset. The size comes from
     * child's measured width and height. Throws if the chain reaches null before stopping.
     */
    public static Rect getLocationInView(View parent, View child) {
        if (child == null || parent == null) {
            throw new IllegalArgumentException("parent and child can not be null .");
        }
        Context mContext = child.getContext();
        View decorView = null;
        if (mContext instanceof Activity) {
            decorView = ((Activity) mContext).getWindow().getDecorView();
        }
        Rect result = new Rect();
        Rect tmpRect = new Rect();
        View tmp = child;
        // When child is parent, its own hit rect is returned, in its parent's coordinates.
        if (tmp == parent) {
            tmp.getHitRect(result);
            return result;
        }
        while (tmp != decorView && tmp != parent) {
            tmp.getHitRect(tmpRect);
            if (!tmp.getClass().getSimpleName().equals("NoSaveStateFrameLayout")) {
                result.left += tmpRect.left;
                result.top += tmpRect.top;
            }
            tmp = (View) tmp.getParent();
            if (tmp == null) {
                throw new IllegalArgumentException("the view is not showing in the window!");
            }
            if (tmp.getParent() instanceof ScrollView) {
                int scrollY = ((ScrollView) tmp.getParent()).getScrollY();
                result.top -= scrollY;
            }
            if (tmp.getParent() instanceof HorizontalScrollView) {
                int scrollX = ((HorizontalScrollView) tmp.getParent()).getScrollX();
                result.left -= scrollX;
            }
            // Jumps straight to the ViewPager, so the hit rect of the pager's direct child, which
            // holds its page position, is never added.
            if (tmp.getParent() != null && tmp.getParent() instanceof ViewPager) {
                tmp = (View) tmp.getParent();
            }
        }
        result.right = result.left + child.getMeasuredWidth();
        result.bottom = result.top + child.getMeasuredHeight();
        return result;

    }

    /**
     * A layout direction of 1 is View.LAYOUT_DIRECTION_RTL; any other value counts as
     * left-to-right.
     */
    static boolean isRtlLayout(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    /**
     * Measures every item with UNSPECIFIED specs (mode 0) and returns the largest measured width,
     * or 0 for an empty adapter; one lazily created FrameLayout serves as the parent for getView.
     */
    static int measureContentWidth(Context context, ListAdapter adapter) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = adapter.getCount();
        int maxWidth = 0;
        int viewType = 0;
        View itemView = null;
        FrameLayout measureParent = null;

        for (int i = 0; i < count; ++i) {
            int itemType = adapter.getItemViewType(i);
            // A convert view is reused only while the item type stays the same; a new type passes
            // null so the adapter builds a matching view.
            if (itemType != viewType) {
                itemView = null;
                viewType = itemType;
            }

            if (measureParent == null) {
                measureParent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, measureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = itemView.getMeasuredWidth();
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }

        return maxWidth;
    }
}
