/*
 * Draws a horizontally scrolling strip of text tabs bound to a ViewPager, with an optional rounded
 * indicator under the current tab. setViewPager must be called before anything else: it registers
 * this view as the pager's page-change listener and calls populateTabs, which inflates one tab per
 * adapter page and styles it. Pager scroll callbacks store the current position and fractional
 * offset, and both scrollToCurrentTab and onDraw feed these into updateIndicatorRect to slide the
 * indicator between neighbouring tabs. A tab click moves the pager, and the pager's callbacks then
 * recolour the titles. The current index is kept across state save and restore in a Bundle.
 */
package com.talberel.jaltenia.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import util.DensityUtil;

import resources.ColorRes2;
import resources.IdRes;
import resources.LayoutRes;

public class HDSlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private Context context;
    private LinearLayout tabsContainer;
    private ViewPager viewPager;

    /**
     * Written by onPageScrolled, where positionOffset is the fraction in [0,1) the pager has moved
     * from currentTab toward the next page.
     */
    private int currentTab;
    private int tabCount;
    private float positionOffset;

    /**
     * The last x passed to scrollTo, so repeated callbacks that land on the same position skip the
     * scroll.
     */
    private int lastScrollX;
    /**
     * updateIndicatorRect writes only left and right of these rects; vertical placement comes from
     * indicatorTop and indicatorHeight in onDraw.
     */
    private Rect indicatorRect;
    private Rect tabRect;
    private GradientDrawable indicatorDrawable;

    private int textSelectColor;
    private int textUnSelectColor;
    private float textSize;
    private float tabPadding;

    private float indicatorBottom;
    private float indicatorCornerRadius;
    private float indicatorHeight;
    private float indicatorPaddingX;
    private int indicatorColor;
    private float indicatorOffsetX;
    private float indicatorTop;
    private float indicatorRightInset;
    private boolean drawIndicator;


    public interface OnSlidingTabSelectCallback {
    }

    protected HDSlidingTabLayout() {
        super(null);
    }

    /**
     * Tabs take their content width, so the container can grow wider than this view and become
     * scrollable.
     */
    private void addTab(int position, String title, View tabView) {

        TextView tabTitle = tabView.findViewById(IdRes.tabTitle);
        tabTitle.setText(title);

        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the clicked view's index at click time rather than using the captured
                // position; a view no longer in the container yields -1 and is ignored.
                int position = tabsContainer.indexOfChild(v);
                if (position != -1) {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        tabsContainer.addView(tabView, position, lp);

    }

    /**
     * Slides both edges from the current tab toward the next one by positionOffset; for example, a
     * current tab at 0 to 100, a next tab at 100 to 250 and an offset of 0.5 give left 50 and
     * right 175.
     */
    private void updateIndicatorRect() {

        View currentTabView = tabsContainer.getChildAt(this.currentTab);
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();

        // The last tab has no neighbour, so its own edges are used unchanged.
        if (this.currentTab < (tabCount - 1)) {

            View nextTabView = tabsContainer.getChildAt(this.currentTab + 1);
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();

            left = left + positionOffset * (nextTabLeft - left);
            right = right + positionOffset * (nextTabRight - right);
        }

        // Insets by indicatorPaddingX only when the span can absorb it on both sides, otherwise by
        // tabPadding; with a span of 50 to 175 and indicatorPaddingX of 20 the result is 70 to
        // 155.
        if (right - left > indicatorPaddingX * 2) {
            left += indicatorPaddingX;
            right -= indicatorPaddingX;
        } else {
            left += tabPadding;
            right -= tabPadding;
        }

        tabRect.left = (int)left;
        tabRect.right = (int) right;

        indicatorRect.left = tabRect.left;
        indicatorRect.right = tabRect.right;
    }

    /**
     * Reapplies colour, pixel text size and horizontal padding to every tab, so each style setter
     * and populateTabs push the current settings onto the tabs that already exist.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            TextView tabTitle = tabView.findViewById(IdRes.tabTitle);
            tabTitle.setTextColor(i == currentTab ? textSelectColor : textUnSelectColor);
            tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tabTitle.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        }
    }

    /**
     * Aims to keep the moving indicator near the middle of the visible width; for example, tab
     * left 300, width 100, offset 0, view width 400, no padding and indicator width 80 give 300 -
     * 200 + 40 = 140.
     */
    private void scrollToCurrentTab() {
        if (tabCount <= 0) {
            return;
        }

        int offset = (int) (positionOffset * tabsContainer.getChildAt(currentTab).getWidth());
        int newScrollX = tabsContainer.getChildAt(currentTab).getLeft() + offset;
        // On the first tab with no offset, no centring is applied and the target stays at that
        // tab's left edge, keeping the strip flush left.
        if (currentTab > 0 || offset > 0) {
            newScrollX -= (getWidth() / 2 - getPaddingLeft());
            updateIndicatorRect();
            newScrollX += ((indicatorRect.right - indicatorRect.left) / 2);
        }

        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Changes only title colours, unlike updateTabStyles, because it runs on every page selection.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            TextView tabTitle = tabView.findViewById(IdRes.tabTitle);
            tabTitle.setTextColor(i == position ? textSelectColor : textUnSelectColor);
        }
    }

    /**
     * 更新tabLayout
     */
    public void populateTabs() {
        // Rebuilds every tab from the adapter, so it must be called again when the page count or
        // titles change; a null page title becomes empty text.
        tabsContainer.removeAllViews();
        this.tabCount = viewPager.getAdapter().getCount();
        View tabView;
        for (int i = 0; i < this.tabCount; i++) {
            tabView = View.inflate(context, LayoutRes.tabLayout, null);
            CharSequence pageTitle = viewPager.getAdapter().getPageTitle(i);
            addTab(i, pageTitle != null ? pageTitle.toString() : "", tabView);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabCount;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor preview or before any tabs exist.
        if (isInEditMode() || tabCount <= 0) {
            return;
        }

        int height = getHeight();

        int paddingLeft = getPaddingLeft();

        updateIndicatorRect();

        if (drawIndicator) {
            // Each draw resets the indicator top to 5 pixels above the measured bottom and
            // indicatorBottom to 0.
            float top = getMeasuredHeight() - 5;
            this.indicatorTop = top;
            this.indicatorBottom = 0;

            // A zero height means filling from indicatorTop to the bottom, which is 5 pixels when
            // the measured and laid-out heights match; the result is stored and reused on later
            // draws.
            if (indicatorHeight == 0) {
                indicatorHeight = height - indicatorTop - indicatorBottom;
            }

            if (indicatorHeight > 0) {
                // A negative or oversized radius is clamped to half the height, which gives fully
                // rounded ends.
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    indicatorCornerRadius = indicatorHeight / 2;
                }
                indicatorDrawable.setColor(indicatorColor);
                 // Tab edges are relative to the container, so paddingLeft is added;
                 // indicatorOffsetX shifts the left edge and indicatorRightInset pulls the right
                 // edge in.
                 indicatorDrawable.setBounds((int) indicatorOffsetX + paddingLeft + tabRect.left, (int) indicatorTop,
                        (int) (paddingLeft + tabRect.right - indicatorRightInset), (int) (indicatorTop + indicatorHeight));
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        this.positionOffset = positionOffset;

        scrollToCurrentTab();
        // Redraws on every scroll frame so the indicator follows the pager.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Parcelable restoreState = state;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The key must match the one written in onSaveInstanceState; the index is reapplied
            // only when it is nonzero and tabs exist, and the wrapped view state is unpacked
            // before it is handed to super.
            currentTab = bundle.getInt("mCurrentTab");
            restoreState = bundle.getParcelable("instanceState");
            if (currentTab != 0 && tabsContainer.getChildCount() > 0) {
                updateTabSelection(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(restoreState);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    public void setCurrentTab(int position) {
        this.currentTab = position;
        // Recolouring and scrolling are left to the pager's callbacks that this call triggers.
        viewPager.setCurrentItem(position);
    }

    public void setDrawIndicatorEnabled(boolean drawIndicator) {
        this.drawIndicator = drawIndicator;
        // With the indicator off, the selected title is marked instead by a resource colour and an
        // 18sp size; turning the indicator back on does not restore the previous colour or size.
        if (!drawIndicator) {
            textSelectColor = getResources().getColor(ColorRes2.tabTextSelected);
            textSize = DensityUtil.sp2px(18f);
            updateTabStyles();
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorCornerRadius(int indicatorCornerRadius) {
        this.indicatorCornerRadius = DensityUtil.dp2px(indicatorCornerRadius);
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        // Converted from dp to pixels; 0 lets onDraw fill down to the bottom.
        this.indicatorHeight = DensityUtil.dp2px(indicatorHeight);
        invalidate();
    }

    public void setOnSlidingTabSelectCallback(OnSlidingTabSelectCallback listener) {

    }

    public void setTabPadding(int tabPadding) {
        this.tabPadding = DensityUtil.dp2px(tabPadding);
        updateTabStyles();
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabStyles();
    }

    public void setTextSize(float textSize) {
        this.textSize = DensityUtil.sp2px(textSize);
        updateTabStyles();
    }

    public void setTextUnSelectColor(int color) {
        this.textUnSelectColor = color;
        updateTabStyles();
    }

    public void setViewPager(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = viewPager;
        // Removing before adding keeps a repeated call from registering this view twice.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);

        populateTabs();
    }

}
