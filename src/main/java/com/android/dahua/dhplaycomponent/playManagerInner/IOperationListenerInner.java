/*
 * Declares the callbacks that a window layer raises to its owner. They cover window dragging,
 * maximise and restore, double click, selection and page changes, split layout, control bar
 * clicks, touch and scroll, fish-eye zoom and drag, three-step position marking, cell swaps, IVS
 * data and cell mode changes. Every callback except onSwapCell and onSelectWinIndexChange takes
 * the window's screen index as its first parameter; those two take a pair of indexes. Only
 * onMoveWindowEnd and onWindowDBClick return a value, a boolean, to the caller.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.CellWindowMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

/**
 * No method has a default body, so an implementer must supply every callback.
 */
public interface IOperationListenerInner {
    /**
     * win移动开始
     */
    void onMoveWindowBegin(int winIndex);
    /**
     * win移动结束
     */
    boolean onMoveWindowEnd(int winIndex, float x, float y);
    /**
     * win移动中
     */
    void onMovingWindow(int winIndex, float x, float y);
    /**
     * win最大化
     */
    void onMaxWindow(int winIndex, int newRow,int newColumn);
    /**
     * win从最大化恢复
     */
    void onResumeWindow(int winIndex, int oldRow,int oldColumn);
    /**
     * 指定的窗口支持双击功能
     * 参数winIndex为当前点击的win的屏幕index。
     */
    boolean onWindowDBClick(int winIndex, int DBCount);

    /**
     * 选中窗口index发生变化
     */
    void onSelectWinIndexChange(int oldIndex,int winIndex);

    /**
     * Receives a window index together with the layout's row and column counts and an allIndex
     * value.
     */
    void onSplitNumber(int winIndex,int rows, int columns, int allIndex);
    /**
     * 控制栏回调
     */
    void onControlClick(int winIndex,ControlType ct);
    /**
     * 翻页事件
     */
    void onPageChange(int winIndex,int pageIndex,int fromIndex);
    /**
     * 窗口选中事件
     */
    void onWindowSelected(int winIndex);
    /**
     * 窗口Touch事件
     */
    void onTouch(int winIndex, MotionEvent event);
    /**
     * 指定的窗口的help事件
     * 参数winIndex为当前点击的win的屏幕index。
     */
    void onHelpClick(int winIndex);
    /**
     * 鱼眼放大开始事件
     */
    void onFishEyeZoomBegin(int winIndex);
    /**
     * 鱼眼放大事件
     */
    void onFishEyeZooming(int winIndex, float scale);
    /**
     * 鱼眼放大结束事件
     */
    void onFishEyeZoomEnd(int winIndex);
    /**
     * 鱼眼用户移动开始事件
     */
    void onFishEyeWindowUserMoveBegin(int winIndex, float x,float y);
    /**
     * 鱼眼用户移动中事件
     */
    void onFishEyeWindowUserMoving(int winIndex, float x,float y);
    /**
     * 鱼眼用户移动结束事件
     */
    void onFishEyeWindowUserMoveEnd(int winIndex, float x,float y);
    /**
     * 鱼眼用户单击事件
     */
    void onFishEyeWindowUserClick(int winIndex,float x,float y);
    /**
     * 枪机增加定位区域1开始定位
     */
    void onStartSitPosition(int winIndex,float x,float y);
    /**
     * 枪机增加定位区域2定位中
     */
    void onDoingSitPosition(int winIndex,float x,float y);
    /**
     * 枪机增加定位区域3定位完成
     */
    void onStopSitPosition(int winIndex,float x,float y);

    /**
     * 窗口互相交换位置事件
     */
    void onSwapCell(int SrcWindex, int DestWindex);

    /**
     * The explicit public changes nothing, since every interface method is public. The method
     * receives the type code, text, byte payload, stream ID and two time values of a window's IVS
     * data.
     */
    public void onIVSInfo(int winIndex, int type, String text, byte[] data, long streamID, long pts, long ntpUs);

    /**
     * 窗口模式切换事件
     */
    void onCellWindowModeChanged(int winIndex,CellWindowMode oldMode, CellWindowMode newMode);

    /**
     * 窗口内滑动
     * @param winIndex
     * @param e1 down事件
     * @param e2 滑到当前点的事件
     * @param distanceX
     * @param distanceY
     * @param direction 滑动方向
     */
    void onScrollMoving(int winIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction);
}
