/*
 * Resets the adapter before each move to another page, which drops the pages the pager holds. The
 * touch overrides pass events on only while sliding is enabled.
 */
package com.mm.android.mobilecommon.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off (slidePageEnable(false)); pages then change only
 * through setCurrentItem. It keeps no pages: a page change builds the pages anew from the adapter.
 */
public class ViewPagerNoCache extends ViewPager {
    private boolean slideEnabled = true;

    public ViewPagerNoCache(Context context) {
        super(context);
    }

    public ViewPagerNoCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slidePageEnable(boolean enable) {
        slideEnabled = enable;
    }

    @Override
    public void setCurrentItem(int item) {
        PagerAdapter adapter = getAdapter();
        // Only a move to a different item clears the pages; setting the same item leaves them. The
        // overload below does the same.
        if (adapter != null && item != getCurrentItem()) {
            setAdapter(null);
            setAdapter(adapter);
        }
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && item != getCurrentItem()) {
            setAdapter(null);
            setAdapter(adapter);
        }
        super.setCurrentItem(item, smoothScroll);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While sliding is off, both methods answer false, so the pager neither takes a drag from
        // its children nor handles one itself.
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }
}
