/*
 * A ConstraintLayout that hands its touch events to a ViewDragHelper and keeps its top child from
 * sitting too low. onFinishInflate resolves the top view, bottom view and a RelativeLayout
 * container by id, and onMeasure and onLayout use them afterwards. When less than 300dp is left
 * below the top view, the top view is pinned at 300dp and the container's top at 0. The normal
 * constraint layout pass is skipped once the top view has moved more than 50dp above this layout's
 * top. In portrait, onSizeChanged derives totalHeight and fullHeight from child sizes while
 * pendingSizeInit is set.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.android.chb.playphone.R;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import androidx.customview.widget.ViewDragHelper;

public class CustomViewDragLayoutNew extends ConstraintLayout {
  private boolean pendingSizeInit;
  private ViewDragHelper dragHelper;

  private int totalHeight;

  private int fullHeight;

  private int bottomViewId;
  private int topViewId;

  private View topView;

  private View bottomView;

  private int measuredHeight;

  private RelativeLayout relativeContainer;

  @Override
  public void computeScroll() {
    // continueSettling(true) advances the helper's settle animation by one step and returns true
    // while the view is still moving, so invalidate() asks for another frame and this method runs
    // again until settling ends.
    if (dragHelper.continueSettling(true)) {
      invalidate();
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    LogUtil.d("CustomViewDragLayout","onFinishInflate is enter");
    // Must run after inflation, because findViewById only finds children that have been added;
    // onLayout dereferences topView and relativeContainer without a null check.
    mapGUI();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return dragHelper.shouldInterceptTouchEvent(ev);
  }

  private void mapGUI() {

    topView = findViewById(topViewId);
    bottomView = findViewById(bottomViewId);
    relativeContainer = findViewById(R.id.s9);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Example: at density 3, dp2px(50) is 150px, so constraint layout runs only while topView's
    // top is at or below -150px; above that, the children keep their current positions.
    if (topView.getTop() >= -UIUtils.dp2px(getContext(), 50)) {
      super.onLayout(changed, l, t, r, b);
    }
    // Less than 300dp left below the top view: move it back to 300dp from the top
    if (getMeasuredHeight() - topView.getBottom() < UIUtils.dp2px(getContext(), 300)) {
      // At density 3 this places the top view at 900px to 1050px, whatever its own measured height
      // is, and the container is stretched up to start at 0.
      topView.layout(topView.getLeft(), UIUtils.dp2px(getContext(), 300), topView.getRight(), UIUtils.dp2px(getContext(), 350));
      topView.setTop(UIUtils.dp2px(getContext(), 300));

      relativeContainer.layout(relativeContainer.getLeft(), UIUtils.dp2px(getContext(), 0), relativeContainer.getRight(), relativeContainer.getBottom());
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measuredHeight = getMeasuredHeight();
    // A zero height means nothing has been measured yet, and topView is still null before
    // onFinishInflate has run.
    if (getMeasuredHeight() != 0 && topView != null) {
      if (getMeasuredHeight() - topView.getBottom() < UIUtils.dp2px(getContext(), 300)) {
        topView.setBottom(UIUtils.dp2px(getContext(), 300));
      }
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    if (isPortrait(getContext())) {
      // Heights are taken once, from the measured children
      if (pendingSizeInit) {
        int height1 = findViewById(R.id.jd).getMeasuredHeight();
        int height2 = findViewById(R.id.s9).getMeasuredHeight();
        int height3 = findViewById(R.id.s9).getMeasuredWidth();


        // Example: jd measured 200px high and s9 measured 1080px wide by 600px high give
        // totalHeight 800 and fullHeight 800 + 480 + 80 = 1360; when s9 is not wider than it is
        // tall, fullHeight keeps its earlier value.
        totalHeight = height1 + height2;

        if (height3 > height2) {
          fullHeight = totalHeight + (height3 - height2)+80;
        }
        pendingSizeInit = false;
      }
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    dragHelper.processTouchEvent(event);
    // Returning true claims the whole gesture from ACTION_DOWN onward, so the drag helper receives
    // the later MOVE and UP events.
    return true;
  }

  private boolean isPortrait(Context context) {
    return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
  }

  protected CustomViewDragLayoutNew() {
    super(null);
  }
}
