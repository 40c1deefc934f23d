/*
 * Declares the presenter contract shared by the play screens. It covers window data sources,
 * playback start, pause and stop per window, layout and screen mode, moving and swapping windows,
 * selection, audio, and appending recorded files. Windows are addressed by integer index
 * throughout. getWindowInfo, getWindowCount, getPlayingCount and getSelectedIndex read back the
 * state that the other calls act on. IBasePresenter supplies the base presenter contract, and
 * uninit is declared here as well.
 */
package app.play.view;

import com.mm.android.care.common.mvp.IBasePresenter;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.PlayInfo2;
import com.mm.android.playmodule.helper.WindowInfo;

public interface PlayPresenter extends IBasePresenter {

    /**
     * Pairs with getScreenMode below, which returns a value of the same PlayHelper.ScreenMode
     * type.
     */
    void setScreenMode(PlayHelper.ScreenMode screenMode);

    /**
     * 开始播放
     */
    void playStream(int windowIndex, String streamStr, boolean bAutoStart);

    /**
     * 设置播放数据源
     *
     * @param windowIndex 窗口索引
     */
    void setWindowDataSource(int windowIndex, PlayInfo2 playInfo);

    /**
     * 获取播放窗口信息
     */
    WindowInfo getWindowInfo(int windowIndex);

    /**
     * 播放指定窗口内的源
     */
    void playStreamOnWindow(int windowIndex, String streamStr, boolean bAutoStart);

    /** 暂停播放 */
    void setStreamPaused(int windowIndex);

    /**
     * 按窗口信息播放
     *
     * @param windowInfo 源信息
     * @param requestId 请求ID
     * @param bAutoStart 是否自动开始播放
     */
    void playWindowInfo(WindowInfo windowInfo, String requestId, boolean bAutoStart);

    /** 停止全部播放 */
    void stopAll();

    /** 停止窗口 */
    void stopWindow(int winIndex);

    /** 强制刷新布局 */
    void refreshLayout();

    /**
     * 已经创建的窗口的数量
     *
     */
    int getWindowCount();

    /**
     * 正在播放的窗口的数量
     *
     */
    int getPlayingCount();

    /** 获取当前屏幕模式 */
    PlayHelper.ScreenMode getScreenMode();

    /**
     * 移动一个窗口在另一个窗口前
     *
     * @param winIndex 要移动的窗口索引
     * @param beforeIndex 位移的目标窗口
     * @param exchangeWnd 是否交换窗口
     *
     */
    void moveWindow(int winIndex, int beforeIndex, boolean exchangeWnd);

    /** 选择某个窗口 */
    void selectWindow(int winIndex);

    /** 获取当前选择的窗口 */
    int getSelectedIndex();

    /** 获取cell， index为cell的索引 */
    BaseCustomView getCellView(int index);

    /**
     * 获取每页的cell数量
     *
     */
    int getPageCellNumber();

    /** 获取播放窗口当前视频内容和窗口的缩放比例 */
    float getScale(int index);

    /**
     *
     * 关闭窗口
     *
     */
    void closeWindow(int wndIndex);

    /**
     *
     * 隐藏窗口
     *
     */
    void hideWindow(int wndIndex);

    /**
     * 获取播放窗口状态,
     *
     */
    int getWindowState(int wndIndex);

    /**
     * 设置窗口音频
     *
     */
    void setWindowAudio(int index, boolean enable);

    /** 视频流是否正在播放 */
    boolean isStreamPlayed(int winIndex);

    /**
     * 是否正在播放
     *
     */
    boolean isPlaying();

    void showMessage(String message);

    //总的播放模式
    PlayHelper.PlayMode getPlayMode();

    //窗口的播放模式
    PlayHelper.WindowMode getWindowMode();

    void setLoading(boolean isLoading);

    /**
     * restoreWindow, maximizeWindow and isWindowMax each take a window index, and isWindowMax is
     * the only query among them.
     */
    void restoreWindow(int wndIndex);

    void maximizeWindow(int wndIndex);

    boolean isTalking();

    boolean isWindowPlaying(int winIndex);

    void resetStreamStartRequest(int winIndex);

    void uninit();

    /**
     * appendRecFile has two overloads: this one takes a file id range and the next a single file
     * id. Both take a request id string and return an int.
     */
    int appendRecFile(int startFileID, int endFileID, String requestID);

    int appendRecFile(int fileID, String requestID);

    /**
     * Takes source and destination indices, while moveWindow above takes a before index and an
     * exchange flag.
     */
    void swapWindows(int srcIndex, int dstIndex);

    void clearWindows();

    /**
     * Takes both a window index and a cell index, unlike getCellView, which takes only a cell
     * index.
     */
    BaseCustomView getWindowView(int windowIndex, int cellIndex);

    boolean isWindowMax(int windowIndex);

}
