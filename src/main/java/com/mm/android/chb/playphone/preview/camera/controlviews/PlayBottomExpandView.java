/*
 * A bottom bar that routes clicks like PlayBottomControlView and adds expand/collapse of a child
 * ExpandView, talk, and a direct snapshot. onInterceptTouchEvent records where a gesture starts
 * and decides on ACTION_UP whether to take it from the children: a mostly horizontal release
 * within 100px vertically passes through as a tap. toggleExpand keeps the expand button's icon in
 * line with the ExpandView's state.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.event3.ActionEvent;

import com.mm.android.chb.playmodule.base.BaseView;
import com.mm.android.chb.playmodule.helper.PlayConstants;
import com.mm.android.chb.playmodule.helper.PlayHelper;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3;
import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter2;
import com.mm.android.chb.playphone.R;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEvent;

public class PlayBottomExpandView extends BaseView {
  private ImageView expandButton;
  private ExpandView expandView;
  private PlayPresenter2 presenter;
  /**
   * Raw screen coordinates; the intercept decision compares the down position with the up
   * position, and lastX/lastY are only tracked.
   */
  private int lastX, lastY, downX, downY;
  /**
   * Reset on each ACTION_DOWN and returned for every event, so DOWN and MOVE are never intercepted
   * and only ACTION_UP can set it; an intercepted UP means the touched child gets ACTION_CANCEL
   * and fires no click.
   */
  boolean moved;

  private void onTalkClick() {
    presenter.talkToDevice();
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
  private void toggleLight(boolean isSelected) {
    presenter.startIntercom(0, isSelected);
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_panAndTilt)
  private void togglePanTilt() {
    presenter.togglePtzMode();
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
  private void toggleSiren(boolean isSelected) {
    presenter.startAudioTalkGuarded(1, isSelected);
  }


  public void toggleExpand(boolean expand) {
    // Called with no animation flag, so the change is always animated.
    expandView.animateExpand(expand);
    // Drawable X0 while expanding, Y0 while collapsing.
    this.expandButton.setImageDrawable(expand ? this.getContext().getDrawable(R.drawable.X0) : this.getContext().getDrawable(R.drawable.Y0));
  }

  @Override
  public void onClick(View view) {
    LogHelper.d("PTZOPT","enter PlayBottomControlView.onClick...",null);
    int id = view.getId();
    if (id == R.id.w6) {
      togglePanTilt();
    } else if (id == R.id.y6) {
      // Unlike PlayBottomControlView, both events are posted before the fisheye mode is switched.
      PlayHelper.postEvent(ActionEvent.FISH_EYE_ACTION);
      PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
      PlayPresenter3 playPresenter = presenter;
      playPresenter.switchFisheyeMode(PlayConstants.DEFAULT_INDEX, playPresenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
    } else if (id == R.id.u6) {
      presenter.showPtzUnsupported();
    } else if (id == R.id.t6) {
      presenter.startRemotePlay();
    } else if (id == R.id.n7) {
      if (!view.isSelected()) {
        presenter.requestPlayback();
      } else {
        PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
      }
    } else if (id == R.id.Q6) {
      if (!view.isSelected()) {
        presenter.requestSnapshot();
      } else {
        PlayHelper.postEvent(ActionEvent.RESTORE_DEFAULT_VIEW_ACTION);
      }
    } else if (id == R.id.s6) {
      presenter.toggleAudio(PlayConstants.DEFAULT_INDEX);
    } else if (id == R.id.Z6) {
      toggleSiren(!view.isSelected());
    } else if (id == R.id.M6) {
      toggleLight(!view.isSelected());
    } else if (id == R.id.T2 || id == R.id.S2) {
      // Either T2 or S2 toggles; isExpand() changes as soon as an animation starts, so a second
      // tap during an animation starts the opposite animation.
      toggleExpand(!expandView.isExpand());
    } else if (id == R.id.Y2) {
      onTalkClick();
    } else if (id == R.id.Y6) {
      // Takes a snapshot no matter what its selected state is, unlike Q6.
      presenter.requestSnapshot();
    }
  }

  public void setExpandListener(ExpandListener expandListener) {
  }

  public interface ExpandListener {

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    LogUtil.d("PlayBottomExpandView", "onInterceptTouchEvent " + event.getAction());
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        moved = false;
        downX = lastX = (int) event.getRawX();
        downY = lastY = (int) event.getRawY();
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        lastX = (int) event.getRawX();
        lastY = (int) event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        // Example: down at (100,500), up at (400,560): dx 300 ≥ dy 60 and dy ≤ 100, so the gesture
        // is not taken; up at (120,700) gives dy 200, so it is taken.
        float x = event.getRawX();
        float y = event.getRawY();
        // Mostly vertical, or more than 100px vertically: intercept
        if (Math.abs(x - downX) >= Math.abs(y - downY) && Math.abs(y - downY) <= 100)
          break;
        moved = true;
        break;
    }
    return moved;
  }

  protected PlayBottomExpandView() {
    super(null);
  }
}
