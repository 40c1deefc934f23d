/*
 * Describes one highlighted target view for a guide overlay, reporting the shape, corner rounding,
 * padded bounds and circle radius that the overlay uses to cut a hole around it. getRectF computes
 * the view's rectangle relative to a given parent and caches it in rectF. It recomputes on every
 * call only when the options set through setOptions have fetchLocationEveryTime set.
 * getLocationInView walks up the view tree from the target, summing hit-rect offsets and
 * subtracting scroll offsets. fetchLocation then widens that rectangle by padding on each side.
 */
package com.mm.android.mobilecommon.guide.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

public class HighlightView implements HighLight {

    private static final String TAG = HighlightView.class.getName();
    /**
     * Cached hole bounds; null until the first getRectF call.
     */
    private RectF rectF;
    private int padding;
    private HighLight.Shape shape;
    private View mHole;
    private HighlightOptions options;
    /**
     * Corner rounding value, returned unchanged by getRound; this class applies no conversion to
     * it.
     */
    private int round;

    public HighlightView(View holeView, HighLight.Shape shape, int round,
                         int padding) {
        this.mHole = holeView;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }


    /**
     * Example: a target rect of (10,20)-(110,70) with padding 8 gives (2,12)-(118,78).
     */
    private RectF fetchLocation(View parent) {
        RectF rectF = new RectF();
        final Rect targetRect = getLocationInView(parent, mHole);
        rectF.left = targetRect.left - padding;
        rectF.top = targetRect.top - padding;
        rectF.right = targetRect.right + padding;
        rectF.bottom = targetRect.bottom + padding;
        return rectF;

    }

    /**
     * Adds each ancestor's hit-rect left and top until reaching src or the activity's decor view,
     * giving the target's position in src coordinates; right and bottom come from the target's
     * measured size at the end.
     */
    private Rect getLocationInView(View src, View target) {
        if (target == null || src == null)
            throw new IllegalArgumentException("parent and child can not be null .");

        Context context = target.getContext();
        View decorView = null;
        // decorView stays null when the context is not an Activity, so the loop then stops only on
        // src or throws when the parent chain runs out.
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }
        Rect result = new Rect();
        Rect tmpRect = new Rect();
        View tmp = target;
        if (tmp == src) {
            // If the target was the same as the parent, we can take a quicker
            // path since we know we
            // only need to add the offset of the child view
            tmp.getHitRect(result);
            return result;
        }
        while (tmp != decorView && tmp != src) {
            tmp.getHitRect(tmpRect);
            if (!tmp.getClass().equals("NoSaveStateFrameLayout")) {
                result.left += tmpRect.left;
                result.top += tmpRect.top;
            }
            // Reaching a null parent before src means the target is not under src in an attached
            // hierarchy, hence the exception.
            tmp = (View) tmp.getParent();
            if (tmp == null)
                throw new IllegalArgumentException("the view is not showing in the window!");

            // Content inside a scroll view is shifted by its scroll amount: a view at top 500 in
            // content scrolled by 200 appears at 300.
            if (tmp.getParent() instanceof ScrollView) {
                int scroller = ((ScrollView) tmp.getParent()).getScrollY();
                result.top -= scroller;
            }
            if (tmp.getParent() instanceof HorizontalScrollView) {
                int scroller = ((HorizontalScrollView) tmp.getParent()).getScrollX();
                result.left -= scroller;
            }
            // Jumps to the ViewPager itself, so the page view's own hit-rect offset inside the
            // pager is not added; the next pass adds the pager's offset instead.
            if (tmp.getParent() != null && tmp.getParent() instanceof ViewPager) {
                tmp = (View) tmp.getParent();
            }
        }

        result.right = result.left + target.getMeasuredWidth();
        result.bottom = result.top + target.getMeasuredHeight();
        return result;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    @Override
    public float getRadius() {
        if (mHole == null)
            throw new IllegalArgumentException("the highlight view is null!");
        // Half the larger side plus padding, with integer division: a 101x60 view with padding 4
        // gives 50 + 4 = 54.
        return Math.max(mHole.getWidth() / 2, mHole.getHeight() / 2) + padding;

    }

    @Override
    public RectF getRectF(View parent) {
        if (mHole == null)
            throw new IllegalArgumentException("the highlight view is null!");

        // After the first call the cached rect is returned even if a different parent is passed,
        // unless fetchLocationEveryTime is set.
        if (rectF == null || (options != null && options.fetchLocationEveryTime))
            rectF = fetchLocation(parent);

        Log.i(TAG, mHole.getClass().getSimpleName() + "'s location:" + rectF);
        return rectF;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public HighLight.Shape getShape() {
        return shape;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }
}
