package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.playManagerInner.IOperationListenerInner;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

/**
 * 当某些窗口的操作，回调该接口
 * IOperationListener
 */
public class IOperationListener implements IOperationListenerInner {

  /**
   * onSelectWinIndexChange
   *
   * @param oldIndex 选中窗口的下标
   * @param newIndex 新选中窗口的下标
   */
  @Override
  public void onSelectWinIndexChange(int oldIndex, int newIndex) {

  }

  /**
   * onTouch
   *
   * @param indx  indx
   * @param event event
   */
  @Override
  public void onTouch(int indx, MotionEvent event) {

  }

  /**
   * onWindowSelected
   *
   * @param indx indx
   */
  @Override
  public void onWindowSelected(int indx) {

  }

  /**
   * onSwapCell
   *
   * @param firstIndex  firstIndex
   * @param secondIndex secondIndex
   */
  @Override
  public void onSwapCell(int firstIndex, int secondIndex) {

  }

  /**
   * onWindowDBClick
   *
   * @param indx indx
   */
  @Override
  public boolean onWindowDBClick(int indx, int winIndex) {
    // Returns false unless overridden; the value goes back to whoever reported the double click.
    return false;
  }

  /**
   * onSplitNumber
   *
   * @param splites splites
   */
  @Override
  public void onSplitNumber(int splites, int winIndex, int xRange, int yRange) {

  }

  /**
   * onPageChange
   *
   * @param winIndex 窗口坐标
   * @param current  当前页码
   * @param total    总页数
   */
  @Override
  public void onPageChange(int winIndex, int current, int total) {

  }

  /**
   * FishEye&PTZ
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeZoomBegin(int winIndex) {

  }

  /**
   * FishEye&PTZ
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeZooming(int winIndex, float zoomRatio) {

  }

  /**
   * onFishEyeZoomEnd
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeZoomEnd(int winIndex) {

  }

  /**
   * FishEye&PTZ
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeWindowUserClick(int winIndex, float x, float y) {

  }

  /**
   * onFishEyeWindowUserMoving
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeWindowUserMoving(int winIndex, float x, float y) {

  }

  /**
   * onFishEyeWindowUserMoveBegin
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeWindowUserMoveBegin(int winIndex, float x, float y) {

  }

  /**
   * onFishEyeWindowUserMoveEnd
   *
   * @param winIndex winIndex
   */
  @Override
  public void onFishEyeWindowUserMoveEnd(int winIndex, float x, float y) {

  }

  /**
   * onMaxWindow
   */
  @Override
  public void onMaxWindow(int originWindowCount, int currentWindowCount, int winIndex) {

  }

  /**
   * autoGps
   *
   * @param indx autoGps
   */
  @Override
  public void onStartSitPosition(int indx, float newX, float newY) {

  }

  /**
   * onDoingSitPosition
   *
   * @param indx onDoingSitPosition
   */
  @Override
  public void onDoingSitPosition(int indx, float newX, float newY) {

  }

  /**
   * autoGps
   *
   * @param indx autoGps
   */
  @Override
  public void onStopSitPosition(int indx, float newX, float newY) {

  }

  /**
   * onIVSInfo
   *
   * @param indx       onIVSInfo
   * @param currentPts onIVSInfo
   */
  @Override
  public void onIVSInfo(int handle, int indx, String IVSInfo, byte[] stream, long currentPts, long pts, long dts) {

  }

  /**
   * onControlClick
   *
   * @param indx indx
   * @param type type
   */
  @Override
  public void onControlClick(int indx, ControlType type) {

  }

  /**
   * onHelpClick
   *
   * @param CellIndex CellIndex
   */
  @Override
  public void onHelpClick(int CellIndex) {

  }

  /**
   * @param originWindowSelectIndex 原winWidget的选中下标
   * @param currentWindowSelectWin  启动播放界面的winWidget选中下标
   */
  @Override
  public void onResumeWindow(int originWindowSelectIndex, int currentWindowSelectWin, int currentWindowCount) {

  }

  /**
   * Callback when moving the window
   *
   * @param winIndex winIndex
   */
  @Override
  public void onMovingWindow(int winIndex, float curX, float curY) {

  }

  /**
   * 窗口的开始拖动
   * 配合拖动swap使用
   *
   * @param winIndex winIndex
   */
  @Override
  public void onMoveWindowBegin(int winIndex) {

  }

  /**
   * 窗口移动结束
   * 配合拖动swap使用
   *
   * @param winIndex winIndex
   * @return boolean
   */
  @Override
  public boolean onMoveWindowEnd(int winIndex, float curX, float curY) {
    // Also false by default; an override decides the result reported when the drag ends.
    return false;
  }

  /**
   * Empty default; receives the previous and new CellWindowMode for the window at index.
   */
  @Override
  public void onCellWindowModeChanged(int index, CellWindowMode oldMode, CellWindowMode newMode) {

  }

  /**
   * onFlingMoving
   *
   * @param oriEvent      第一个手指触屏时的motionEvent对象
   * @param currentEvent  当前滑屏的motionEvent的对象
   * @param velocityX
   * @param veloctyY
   * @param engagedpoint  按下的角标
   * @param scrollDirect  滑动的方向 上右下左
   */
  public void onFlingMoving(int engagedpoint, MotionEvent oriEvent, MotionEvent currentEvent,
                            float velocityX, float veloctyY, Direction scrollDirect) {

  }

  /**
   * onScrollMoving
   *
   * @param oriEvent      第一个手指触屏时的motionEvent对象
   * @param currentEvent  当前滑屏的motionEvent的对象
   * @param distanceX     旧MotionEvent to 新MotionEvent 在横向上的距离(>0)
   * @param distanceY     旧MotionEvent to 新MotionEvent 在纵向上的距离(>0)
   * @param engagedPOint  按下的角标
   */
  @Override
  public void onScrollMoving(int engagedPOint, MotionEvent oriEvent, MotionEvent currentEvent,
                             float distanceX, float distanceY, Direction scrollDirect) {

  }

  /**
   * whenPageChange strongHint
   */
  public void onBeforePageChange() {

  }

  /**
   * onNoMorePage
   *
   * @param isContinue onNoMorePage
   */
  public void onNoMorePage(boolean isContinue) {

  }
}
