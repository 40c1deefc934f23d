/*
 * Sizes a joystick child and a zoom child to fit the container's height. After inflation it posts
 * a task that works out a square rocker size and top margin and applies them to child 0, then sets
 * child 1's height from that size. The children must be a RockerView at index 0 and a ZoomView at
 * index 1, or the casts fail.
 */
package com.galtedex.core.ui.ptzview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtedex.core.utils.ScreenUtils2;

import logger2.TraceLogger;

/**
 * 运动控制器容器
 */
public class RockerViewWrapper extends ConstraintLayout {

    int edgeMargin;
    int rockerSize;
    private int topMargin;
    private int rockerWidth;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Posting defers the work until after layout, when getHeight returns the measured height
        // instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = getHeight();
                //保持宽高一致
                if (viewHeight > rockerSize + 2 * edgeMargin) {
                    // When the view is taller than the rocker plus both margins, it keeps the set
                    // size and centers it vertically. For example, height 400, size 300 and margin
                    // 0 give a top margin of 50.
                    topMargin = (viewHeight - rockerSize) / 2;
                    rockerWidth = rockerSize;
                } else {
                    // Otherwise the margins shrink by the ratio 2*margin/(size+2*margin). With
                    // edgeMargin 0 that ratio is 0, so the top margin is 0 and the rocker fills
                    // the whole height.
                    topMargin = (int) ((float) viewHeight * ((edgeMargin * 2) / (float) (rockerSize + edgeMargin * 2)) / 2);
                    rockerWidth = viewHeight - topMargin * 2;
                }
                ViewGroup.MarginLayoutParams rockerParams = (ConstraintLayout.LayoutParams) getChildAt(0).getLayoutParams();
                RockerView rockerView = (RockerView) getChildAt(0);
                TraceLogger.INSTANCE.debug("RockerViewWrapper", "rocker width=" + rockerWidth + ",height=" + rockerWidth);
                rockerParams.width = rockerWidth;
                rockerParams.height = rockerWidth;
                rockerParams.topMargin = topMargin;
                rockerView.setLayoutParams(rockerParams);
                //手动指定摇杆尺寸
                rockerView.setRockerSize(rockerWidth);
                //调整变焦控制方块高度
                ConstraintLayout.LayoutParams zoomParams = (ConstraintLayout.LayoutParams) getChildAt(1).getLayoutParams();
                ZoomView zoomView = (ZoomView) getChildAt(1);
                // The zoom height is the rocker width divided by 1.7 but at least 72dp; for
                // example, 170px gives 100px before the floor is applied.
                zoomParams.height = (int) (rockerWidth / 1.7f);
                if (zoomParams.height < ScreenUtils2.dpToPx(getContext(), 72f)) {
                    zoomParams.height = ScreenUtils2.dpToPx(getContext(), 72f);
                }
                zoomView.setLayoutParams(zoomParams);

            }
        });
    }

    protected RockerViewWrapper() {
        super(null);
    }

    public RockerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The rocker's own default size; edgeMargin stays 0.
        rockerSize = RockerView.DEFAULT_SIZE;
    }
}
