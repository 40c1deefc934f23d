package com.android.dhsdk.play.windowcomponent.event;

import android.view.MotionEvent;
import android.view.View;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.common.CustomMessage;
import com.android.dhsdk.play.common.PtzOperation;
import com.android.dhsdk.play.common.PtzZoomState;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.CellWindowModeState;
import com.android.dhsdk.play.windowcomponent.entity.ControlType;
import com.android.dhsdk.play.windowcomponent.entity.Direction;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellPlayWindow;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PageWindow;

import java.util.List;

/**
 * Callbacks the play window component raises to its host. Only onFullWindowSizeChange has a
 * default body, so every implementer must write all the others, even as empty methods. A method
 * added here without a default breaks each existing implementation. Most callbacks identify the
 * window by an int index rather than by a CellWindow reference. onMoveWindowEnd and
 * onWindowDBClick are the only ones whose return value goes back to the caller.
 */
public interface IWindowEvent {
    /**
     * 分屏模式切换至单屏模式时调用此方法
     * @param fullIndex 全屏窗口的索引
     * @param openMask true:打开遮罩 false:关闭遮罩
     */
    default void onFullWindowSizeChange(int fullIndex, boolean openMask){};
    /**
     * @param fromCellWindow
     * @param toCellWindow
     * 这两个对象是:来自A布局的某窗口和B布局的某个窗口，发生交换
     * 例如:情况1:第1页上有四个窗口，第2页有9个窗口，将第2页的第9窗口换到第1页的第4个窗口
     * 那么fromCellWindow，就为第2页的第9个窗口，toCellWindow就为第一页的第4个窗口
     * 情况2:第1页上有四个窗口，第2页有9个窗口，将第1页的全屏放大窗口的第4个窗口换到第2页
     * 那么fromCellWindow，就在第1页的第4个窗口，toCellWindow就为第2页的第4个窗口
     * 情况3:第1页上有四个窗口，第2页有9个窗口，将第2页的全屏放大窗口的第4个窗口换到第1页
     * 那么fromCellWindow，就在第2页的第4个窗口，toCellWindow就为第1页的第4个窗口
     */
    void onSwapCell(int fromCellWindow, int toCellWindow);

    /**
     * 页码变到新页码时，对应旧页码所要做的处理
     * @param mode 布局模式，
     * 0:一行代表一个页面，
     * 1:一列代表一个页面，
     * 2:一行多个窗口，以空的形式填补满行，
     * 3:一列多个窗口，以空的形式填补满列,
     * @param oldPage 对应不同的窗口数量，
     */
    void onPageChange(int mode, int oldPage, int oldSplitNum);

    /**
     * PlayWindow初始化时调用该方法
     * 在该方法中给PlayWindow设置adapter，LayoutManager等属性
     * @param mode 布局模式
     * @param playWindow 新布局
     */
    void onPlayWindowInitialized(PlayWindowMode mode, DHPlayerRecyclerView playWindow);

    /**
     * PlayWindow的布局发生改变时调用该方法,如单画面切换9 分画面。通常在这个方法中改变adapter，LayoutManager等属性
     * @param mode 即将变至的新布局
     * @param playWindow 新布局
     */
    void onPlayWindowModeChange(PlayWindowMode mode, DHPlayerRecyclerView playWindow);

    /**
     * 由于布局发生改变或者窗口发生重置时调用该方法
     * @param windowInfoList 信息列表
     * @param windowIndex 选中的窗口索引
     */
    void onResetWindowInfoList(List<PlayerWindowInfo> windowInfoList, boolean success, int code, int windowIndex);

    /**
     * 在Page布局中添加了子播放窗口时调用此方法
     * @param cellPlayWindow 子播放窗口
     */
    void onChildCellPlayWindowAdded(CellPlayWindow cellPlayWindow);

    /**
     * 在Page布局中添加了占位窗口时调用此方法
     * 可以在此方法中实现为空窗口添加概览图
     * @param pageWindow 页的开始布局
     */
    void onEmptyPageWindowCreated(PageWindow pageWindow);

    /**
     * {@link CellWindow#onAttachedToWindow()}时调用该方法。
     * 可以间接调用Window的CellWindow对象实现一些效果
     * @param cellWindow
     */
    void onCellWindowAttachedToWindow(CellWindow cellWindow);

    /**
     * {@link CellWindow#onDetachedFromWindow()}时调用该方法。
     * 可以间接调用Window的CellWindow对象实现一些效果
     * @param cellWindow
     */
    void onCellWindowDetachedFromWindow(CellWindow cellWindow);

    /**
     * {@link CellWindow#bind(PlayerWindowInfo)}时调用该方法。
     * 可以间接调用Window的CellWindow对象实现一些效果
     * @param cellWindow
     */
    void onCellWindowBound(CellWindow cellWindow, PlayerWindowInfo windowInfo);

    /**
     * {@link CellWindow#unbind(PlayerWindowInfo)}时调用该方法。
     * 可以间接调用Window的CellWindow对象实现一些效果
     * @param cellWindow
     */
    void onCellWindowUnbound(CellWindow cellWindow);

    /**
     * {@link CellWindow#showBackground()}时调用该方法。
     * 可以间接调用Window的CellWindow对象实现一些效果
     * @param cellWindow
     */
    void onCellWindowShowBG(CellWindow cellWindow);

    /**
     * CellWindow在状态发生变化时会调用这个方法
     * @param windowIndex cell窗口index
     * @param cellWindowMode 目前模式
     */
    void onCellWindowModeChanged(int windowIndex, CellWindowMode oldCellWindowMode, CellWindowMode cellWindowMode);

    /**
     * CellWindow创建时会调用该方法
     * @param cellWindow
     */
    void onCellWindowCreated(CellWindow cellWindow);

    /**
     * CellWindow点击控制器时调用该方法
     * @param winIndex cell窗口index
     * @param controlType 控制器类型
     */
    void onControlClick(int winIndex, ControlType controlType);

    /**
     * CellWindow点击控制逻辑,有dock状态
     * @param sureButton
     * @param state
     */
    void onCellWindowDockerStateChanged(int winIndex, View sureButton, boolean dockerVisible, CellWindowModeState state);
    /**
     *
     * @param playerWindowInfo 窗口播放属性
     */
    void onPlayInfoBeanChange(PlayerWindowInfo playerWindowInfo);

    /**
     * 自定义消息回调
     */
    void onCustomMessage(int winIndex, int index, CustomMessage customMessage);

    /**
     * 窗口恢复时调用
     */
    void onResumeWindow(int winIndex, int type, int operate);

    /**
     * 在鱼眼窗口开始电子拉伸时调用
     */
    void onFishEyeZoomBegin(int winIndex);

    /**
     * 在鱼眼窗口电子拉伸时调用
     * @param scale 缩放倍率，由初始状态的1的基础上扩大或减小，如:扩大两倍为2，缩小两倍为0.5
     */
    void onFishEyeZooming(int winIndex, float scale);

    /**
     * 在鱼眼窗口结束电子拉伸时调用
     */
    void onFishEyeZoomEnd(int winIndex);

    /**
     * 在鱼眼某分割窗口中用户移动时调用，该方法调用在人脸添加移动监听,该方法不实现
     * @param xCoefficient x坐标系数(对移动原点的相对位置)
     * @param yCoefficient y坐标系数(对移动原点的相对位置)
     */
    void onFishEyeWindowUserMoving(int winIndex, float xCoefficient, float yCoefficient);

    /**
     * 在鱼眼某分割窗口中用户点击时调用，该方法不实现
     * @param xCoefficient x坐标系数(对移动原点的相对位置)
     * @param yCoefficient y坐标系数(对移动原点的相对位置)
     */
    void onFishEyeWindowUserClick(int winIndex, float xCoefficient, float yCoefficient);

    /**
     * 在鱼眼某分割窗口中开始用户移动时调用，该方法调用在人脸添加移动监听,该方法不实现
     * @param xCoefficient x坐标系数(对移动原点的相对位置)
     * @param yCoefficient y坐标系数(对移动原点的相对位置)
     */
    void onFishEyeWindowUserMoveBegin(int winIndex, float xCoefficient, float yCoefficient);

    /**
     * 在鱼眼某分割窗口中用户移动结束，该方法不实现
     * @param xCoefficient x坐标系数(对移动原点的相对位置)
     * @param yCoefficient y坐标系数(对移动原点的相对位置)
     */
    void onFishEyeWindowUserMoveEnd(int winIndex, float xCoefficient, float yCoefficient);

    /**
     * 开始坐席监控
     */
    void onStartSitPosition(int winIndex, float xCoefficient, float yCoefficient);

    /**
     * 坐席监控中
     */
    void onDoingSitPosition(int winIndex, float xCoefficient, float yCoefficient);

    /**
     * 停止坐席监控
     */
    void onStopSitPosition(int winIndex, float xCoefficient, float yCoefficient);

    /**
     *
     * 全屏操作
     * @param winIndex
     * @param width
     * @param height
     */
    void onMaxWindow(int winIndex, int width, int height);

    /**
     * @param index   窗口号
     * @param channel
     * @param remoteDeviceId
     * @param risks
     * @param ivsRuleTarget
     * @param checkTime
     * @param reportedInfoCount
     */
    void onIVSInfo(int index, int channel, String remoteDeviceId, byte[] risks, long ivsRuleTarget, long checkTime, long reportedInfoCount);

    /**
     * No javadoc. Rows and columns arrive as two separate counts, not as a window total, so an
     * implementation that needs the total has to combine them itself.
     */
    void onSplitNumber(int mode, int index, int rows, int columns);

    /**
     * 保存截图后调用
     */
    void onSavedScreenSnapshot(int winIndex, int type, String filePath);

    /**
     *
     * @param winIndex
     */
    void onSwapTargetWindow(int winIndex);

    /**
     * 交换窗口后会触发该接口
     * @param originIndex
     * @param targetIndex
     */
    void swapWindow(int originIndex, int targetIndex);

    /**
     * This is named as a setter among on-prefixed callbacks and has no default body. The
     * implementer decides what enabling or disabling scroll means on its side.
     */
    void setScrollEnable(boolean scrollEnable);

    /**
     * 选中窗口改变时候触发
     * @param lastSelectIndex
     * @param currIndex
     */
    void onSelectWinIndexChange(int lastSelectIndex, int  currIndex);

    /**
     * 是否是已经最后一页
     * @param bool
     */
    void onNoMorePage(boolean bool);

    /**
     * 进入全局拉伸时调用
     */
    void onTranslateBegin(int winIndex, int pageIndex, float xCoefficient, float yCoefficient);

    /**
     * 全局拉伸过程中调用
     *
     * @param gestureWinIndex            手势落点窗口index
     * @param pageIndex
     * @param xCoefficient x坐标系数
     * @param yCoefficient y坐标系数
     */
    void onTranslating(int gestureWinIndex, int pageIndex, float xCoefficient, float yCoefficient);

    /**
     * 结束全局拉伸时调用
     */
    void onTranslateEnd(int winIndex, int pageIndex);

    /**
     * 输出有关Scroll的即时数据
     *
     * @param e1
     * @param e2
     * @param distanceX 水平方向滚动的距离，e1-e2
     * @param distanceY 垂直方向滚动的距离，e1-e2
     *                  distanceX < 0:表示过去的点在现在的点的左边
     *                  distanceX > 0:表示过去的点在现在的点的右边
     *                  distanceY < 0:表示过去的点在现在的点的上边
     *                  distanceY > 0:表示过去的点在现在的点的下边
     */
    void onScrollMoving(int gestureWinIndex, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, Direction direction);

    /**
     * 翻页中
     *
     * @param winIndex
     * @param x
     * @param y
     */
    void onMovingWindow(int winIndex, float x, float y);

    /**
     * 翻页开始
     */
    void onMoveWindowBegin(int winIndex);

    /**
     * 翻页结束
     *
     * @return 返回true，表示继续处理翻页
     * 返回false，表示不处理翻页
     */
    boolean onMoveWindowEnd(int winIndex);

    /**
     * The MotionEvent is handed over directly. Android recycles touch events after dispatch, so an
     * implementation that keeps one past this call should copy it with MotionEvent.obtain.
     */
    void onTouch(int winIndex, MotionEvent event);

    /**
     * A single tap, carrying both the window and page index. Unlike onWindowDBClick it returns
     * nothing, so the listener cannot report the tap as consumed.
     */
    void onClick(int winIndex, int pageIndex);

    /**
     * Pairs with onChildViewDragEnd. Only the end call carries winMode, so logic that depends on
     * the window mode belongs there.
     */
    void onChildViewDragging(int winIndex, float moveX, float moveY);

    void onChildViewDragEnd(int winIndex, float upX, float upY, int winMode);

    /**
     * 分页Window上点击云台时调用该方法，让子Window去判断是否分发
     *
     * @param ptzOperationEvent  云台操作枚举
     * @param pressDown true:表示按下,false:表示抬起
     * @param isFast    true:表示快速移动,false:表示慢速移动
     */
    void onPTZControl(int winIndex, PtzOperation ptzOperationEvent, boolean pressDown, boolean isFast);

    /**
     * 控制ptz变焦
     *
     * @param multiple 倍数
     * @param event      事件
     * @param ptzZoomState   变焦状态
     */
    void onPTZZooming(int winIndex, float multiple, PtzOperation event, PtzZoomState ptzZoomState);

    /**
     * 开始电子拉伸时回调
     * @param mode 放大模式
     */
    void onEZoomBegin(int winIndex, int mode);

    /**
     * 电子拉伸过程中回调
     * @param mode 放大模式
     * @param scale 缩放倍率
     */
    void onEZooming(int winIndex, int mode, float scale);

    /**
     * 结束电子拉伸时回调
     * @param mode 放大模式
     */
    void onEZoomEnd(int winIndex, int mode);

    /**
     * 窗口双击时调用
     */
    boolean onWindowDBClick(int winIndex, int maxX, int maxY);

    /**
     * Takes only the newly selected index. onSelectWinIndexChange is the variant that also reports
     * the previous selection.
     */
    void onWindowSelected(int winIndex);

    /**
     * Counterpart to onWindowSelected, for the index losing selection.
     */
    void onWindowUnselected(int winIndex);

    /**
     * One method reports both values of longPress. Handle false as well as true instead of
     * treating every call as a press starting.
     */
    void onWindowLongPress(int winIndex, boolean longPress);
}
