/*
 * Maintains the page indicator at the bottom of a PlayWindow. refreshIndicator rebuilds one dot
 * per page only when the page count changes, then switchPageTips picks the display from the
 * parent's page count. A single page shows nothing, 2 to 7 pages show a dot row with the current
 * page selected, and 8 or more show "current/total" text. onAttachToParent binds the views and
 * refreshes before adding the layout, and onDetachToPatent undoes all of it so the next attach
 * starts with no dots.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.android.dahua.dhplaycomponent.R;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IIndicatorViewListener;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.List;

public class IndicatorViewListener implements IIndicatorViewListener {


    /**
     * 页数大于等于此值，显示文字，反之显示小圆点
     */
    public static final int WINDOW_COUNT_TO_SHOW_TEXT = 8;
    /**
     * One dot per page; its size is compared with the page count to decide whether the dots must
     * be rebuilt.
     */
    protected List<ImageView> mTips = new ArrayList<>();
    protected TextView mTextIndicator;
    protected LinearLayout llDotContainer;
    protected View mIndicatorLayout;
    @DrawableRes
    protected int getBackgroundRes() {
        return R.drawable.play_com_icon_indicator_item_sel;
    }

    /**
     * Selects only the dot at index; an index outside the list leaves every dot unselected.
     */
    private void setCurrentTip(int index) {
        for(int i = 0; i < mTips.size(); i++) {
            mTips.get(i).setSelected(i == index);
        }
    }

    private void initView(View indicatorView) {
        mIndicatorLayout = indicatorView;
        mTextIndicator = indicatorView.findViewById(R.id.tvTextIndicator);
        llDotContainer = indicatorView.findViewById(R.id.llDotContainer);
    }

    @Override
    public void onDetachToPatent(PlayWindow parent) {
        if(parent != null && mIndicatorLayout != null && mIndicatorLayout.getParent() == parent) {
            parent.removeView(mIndicatorLayout);
        }
        // Emptying the list makes the next refreshIndicator rebuild the dots, since 0 differs from
        // any positive page count.
        mTips.clear();
        mIndicatorLayout = null;
        mTextIndicator = null;
        llDotContainer = null;
    }

    @Override
    public void onAttachToParent(PlayWindow parent, View indicatorView) {
        initView(indicatorView);
        // Binding and filling happen before the layout is added, so the indicator already reflects
        // the page count when it appears.
        refreshIndicator(parent, indicatorView);
        if(indicatorView.getParent() == null) {
            FrameLayout.LayoutParams indicatorViewParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pinned to the bottom edge at full width.
            indicatorViewParam.gravity = Gravity.BOTTOM;
            parent.addView(indicatorView, indicatorViewParam);
        }
    }

    @Override
    public void onConfigChanged(PlayWindow context, Configuration configuration) {

    }

    @Override
    public void refreshIndicator(PlayWindow parent, View indicatorView) {
        // Without a parent, one page is assumed; the dots may still be rebuilt to one, but
        // switchPageTips returns early and sets no visibility.
        int totalPage = parent == null ? 1 : parent.getPageCount();
        // 数量变化，重新初始化
        if(totalPage != mTips.size()) {
            if(llDotContainer != null) {
                llDotContainer.removeAllViews();
            }

            // Dots are created even when llDotContainer is null, so the list size still matches
            // and the next refresh skips the rebuild.
            mTips.clear();
            for(int i = 0; i < totalPage; i++) {
                // 往LinearLayout里面添加小圆点
                ImageView dotImageView = new ImageView(indicatorView.getContext());
                dotImageView.setLayoutParams(new RelativeLayout.LayoutParams(16,16));
                // ImageView添加背景用setBackgroundResource。
                dotImageView.setBackgroundResource(getBackgroundRes());
                // 设置selector的selected属性
                dotImageView.setSelected(i == 0); //第一次创建时，默认选中第一个
                mTips.add(dotImageView);//填充集合
                // 设置间距
                LinearLayout.LayoutParams tipLP =  new LinearLayout.LayoutParams(new ViewGroup.
                        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Margins are 6 pixels on each side, which puts 12 pixels between neighbouring
                // dots.
                tipLP.leftMargin = 6;
                tipLP.rightMargin = 6;
                if(llDotContainer != null) {
                    llDotContainer.addView(dotImageView, tipLP);
                }
            }
        }

        // Runs on every refresh, so a page change with an unchanged count only moves the
        // selection.
        switchPageTips(parent);
    }

    private void switchPageTips (PlayWindow parent) {
        if(parent == null) {
            return;
        }
        final int currentPage = parent.getCurrentPage();
        int total = parent.getPageCount();
        if(total == 1) {
            if(llDotContainer != null) {
                llDotContainer.setVisibility(View.GONE);
            }
            if(mTextIndicator != null) {
                mTextIndicator.setVisibility(View.GONE);
            }
        }else if(total >= WINDOW_COUNT_TO_SHOW_TEXT){
            // For example, a total of 10 on page index 2 shows "3/10"; bringToFront keeps the text
            // above the window's other children.
            String text = (currentPage + 1) + "/" + total;
            if(llDotContainer != null) {
                llDotContainer.setVisibility(View.GONE);
            }
            if(mTextIndicator != null) {
                mTextIndicator.setText(text);
                mTextIndicator.setVisibility(View.VISIBLE);
                mTextIndicator.bringToFront();
            }
        }else {
            // Covers 2 to 7 pages, and also 0, which shows an empty dot row; for example, a total
            // of 3 on page index 1 selects the second dot.
            if(mTextIndicator != null) {
                mTextIndicator.setVisibility(View.GONE);
            }
            if(llDotContainer != null) {
                llDotContainer.setVisibility(View.VISIBLE);
                llDotContainer.bringToFront();
            }
            setCurrentTip(currentPage);
        }
    }
}
