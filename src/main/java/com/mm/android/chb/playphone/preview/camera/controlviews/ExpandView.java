/*
 * A BaseView that collapses and expands by animating its own layout height between 0 and
 * expandHeight, fading its alpha along with it. A posted runnable records the measured height as
 * expandHeight after construction and collapses the view unless it is already marked expanded.
 * animateExpand and animateExpandQuick run a ValueAnimator from 0 to 1 or from 1 to 0, and every
 * frame sets height = expandHeight × fraction and alpha = fraction. The expanded flag changes as
 * soon as a call starts, not when its animation ends.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

public class ExpandView extends BaseView {
  private int expandHeight;
  private boolean expanded;
  private long animDuration = 300;
  private long collapseDuration = 200;

  public ExpandView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(Context context) {
    // Deferred with post() because no measure pass has run yet inside the constructor, so
    // getMeasuredHeight() would return 0 there.
    post(new Runnable() {
      @Override
      public void run() {
        // Any value passed to setExpandHeight before this runnable runs is overwritten here.
        expandHeight = getMeasuredHeight();
        if (!expanded) {
          setViewHeight(ExpandView.this, 0);
        }
        LogHelper.i("ExpandTrace", "initView expandHeight: " + expandHeight +" , paddingTop = "+UIUtils.dp2px(context, 32), null);
      }
    });
  }

  private void onAnimHeightUpdate(ValueAnimator value) {
    float animatedHeight = (float) value.getAnimatedValue();
    // Example: expandHeight 400 at fraction 0.25 gives a height of 100px and an alpha of 0.25.
    setViewHeight(ExpandView.this, (int) (expandHeight * animatedHeight));
    setAlpha(animatedHeight);
    LogHelper.i("ExpandTrace", "expandAnimHeight:" + animatedHeight, null);
  }

  private void onQuickAnimUpdate(ValueAnimator value) {
    float animatedHeight = (float) value.getAnimatedValue();
    setViewHeight(ExpandView.this, (int) (expandHeight * animatedHeight));
    setAlpha(animatedHeight);
    LogHelper.i("ExpandTrace", "expandAnimHeight:" + animatedHeight, null);
  }

  public void animateExpand(boolean expand, boolean... animation) {
    LogHelper.i("ExpandTrace", "expandHeight:" + expandHeight, null);
    expanded = expand;
    // No flag, a null array or true animates; false with expand jumps straight to full height;
    // false with collapse changes only the flag and leaves the height as it is.
    if (animation == null || animation.length == 0 || animation[0]) {
      ValueAnimator start = expand ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(1, 0);
      // 300ms to expand and 200ms to collapse; setAnimDurationTime changes only the expand
      // duration.
      start.setDuration(expand?this.animDuration:this.collapseDuration);
      start.addUpdateListener(value -> {
        this.onAnimHeightUpdate(value);
      });
      start.start();
    } else if (expand) {
      setViewHeight(ExpandView.this, expandHeight);
    }

  }

  public void animateExpandQuick(boolean expand, boolean... animation) {
    expanded = expand;
    if (animation == null || animation.length == 0 || animation[0]) {
      ValueAnimator start = expand ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(1, 0);
      // A duration of 1ms ends almost at once, but the height and alpha still pass through the
      // same update listener.
      start.setDuration(1);
      start.addUpdateListener(value -> {
        this.onQuickAnimUpdate(value);
      });
      start.start();
    } else if (expand) {
      setViewHeight(ExpandView.this, expandHeight);
    }

  }

  public boolean isExpand() {
    return expanded;
  }

  public void setViewHeight(View view, int height) {
    // The view needs layout params, which it has once it is added to a parent; otherwise params is
    // null and the assignment throws.
    ViewGroup.LayoutParams params = view.getLayoutParams();
    params.height = height;
    view.setLayoutParams(params);
    view.requestLayout();
  }

  public void setAnimDurationTime(long animDurationTime) {
    this.animDuration = animDurationTime;
  }

  /**
   * Changes only the flag and not the height; when called before the initial runnable runs, true
   * stops that runnable from collapsing the view.
   */
  public void setExpand(boolean expanded) {
    this.expanded = expanded;
  }

  public void setExpandHeight(int expandHeight) {
    this.expandHeight = expandHeight;
    LogHelper.i("ExpandTrace", "setExpandHeight expandHeight: " + expandHeight, null);
  }
}
