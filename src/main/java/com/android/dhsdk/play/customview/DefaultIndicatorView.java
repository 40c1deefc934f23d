/*
 * Shows a page indicator along the bottom of the play window. It stays hidden for zero or one
 * page, shows a "current/total" text label for 8 or more pages, and shows a row of dots otherwise.
 * On each page change it takes the page count from the play window itself rather than from the
 * callback, then passes it to showIndicator with the page index. The indicator layout is inflated
 * once, with a fixed height of 24 dp.
 */
package com.android.dhsdk.play.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.dhsdk.play.R;
import com.android.dhsdk.play.windowcomponent.CustomViewType;
import com.android.dhsdk.play.windowcomponent.IPlayWindowInner;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;

public class DefaultIndicatorView extends SimpleCustomBaseView {
    //---------------------------------------------------------------------------------------------
    //  Static Constants
    //---------------------------------------------------------------------------------------------
    public static final String CUSTOM_VIEW_INDICATOR = "custom_view_default_indicator";
    /**
     * Compared against the page count, not a window count: 8 or more pages switches from dots to
     * text.
     */
    public static final int WINDOW_COUNT_TO_SHOW_TEXT = 8;



    //---------------------------------------------------------------------------------------------
    //  Instance Fields
    //---------------------------------------------------------------------------------------------
    private IPlayWindowInner playWindow;
    protected View indicatorLayout;
    protected TextView textIndicator;
    protected PageIndicatorView pageIndicatorView;

    private int pageIndex;
    private int pageCount;
    private int winCountPerPage;
    private boolean maximizeWindow;



    //---------------------------------------------------------------------------------------------
    //  Constructors
    //---------------------------------------------------------------------------------------------
    public DefaultIndicatorView(Context context, IPlayWindowInner playWindow) {
        super(context);
        this.playWindow = playWindow;
        init(context);
    }

    private void init(Context context) {
        indicatorLayout = LayoutInflater.from(context).inflate(R.layout.play_com_customview_default_indicator, null);
        textIndicator = indicatorLayout.findViewById(R.id.tvTextIndicator);
        pageIndicatorView = indicatorLayout.findViewById(R.id.page_indicator);

        // The strip spans the full width with a fixed height of 24 dp, converted to pixels for
        // this context.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 24));
        params.gravity = Gravity.BOTTOM;
        addView(indicatorLayout, params);
    }

    private void showIndicator(int pageIndex, int pageCount) {
        // Zero or one page needs no indicator, so the whole view hides.
        if (pageCount == 1 || pageCount == 0) {
            hide();
        } else if (pageCount >= WINDOW_COUNT_TO_SHOW_TEXT) {
            // show textIndicator
            String text = (pageIndex + 1) + "/" + pageCount;
            if (pageIndicatorView != null) {
                pageIndicatorView.setVisibility(GONE);
            }
            if (textIndicator != null) {
                textIndicator.setText(text);
                textIndicator.setVisibility(VISIBLE);
            }
            show();
        } else {
            // show pageIndicatorView
            if (textIndicator != null) {
                textIndicator.setVisibility(GONE);
            }
            if (pageIndicatorView != null) {
                pageIndicatorView.setVisibility(VISIBLE);
                // The count is set before the selected index; each setter triggers its own redraw.
                pageIndicatorView.setCount(pageCount);
                pageIndicatorView.setSelectedIndex(pageIndex);
            }
            show();
        }
    }



    //---------------------------------------------------------------------------------------------
    //  Override and Implement
    //---------------------------------------------------------------------------------------------
    @Override
    public CustomViewType getCustomViewType() {
        return CustomViewType.IN_PLAY_WINDOW;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public String getKey() {
        return CUSTOM_VIEW_INDICATOR;
    }

    @Override
    public void onPageChange(int pageIndex, int pageCount, int windowCountPerPage) {
        super.onPageChange(pageIndex, pageCount, windowCountPerPage);

        //用实际页数
        int actualPageCount = 0;
        // Without a play window the count stays 0, which hides the indicator.
        if (playWindow != null) {
            actualPageCount = playWindow.getPageCount();
        }
        this.pageIndex = pageIndex;
        showIndicator(pageIndex, actualPageCount);

    }

    @Override
    public void onPlayWindowInitialized(PlayWindowMode mode, DHPlayerRecyclerView recyclerView) {
        super.onPlayWindowInitialized(mode, recyclerView);
        if (mode != null) {
            // A null mode keeps the previously stored window count.
            winCountPerPage = mode.getWinCount();
        }
    }
}
