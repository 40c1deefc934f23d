package com.android.dahua.dhplaycomponent.windowcomponent.utils;

/**
 * 窗口组件操做接口
 */
public interface IWindowCall {
    /**
     * 底层数据播放正式开始播放时的通知；
     * 开始播放时通知，窗口该将覆盖的UI隐藏
     *
     * @param nIndex 多窗口的索引；从0开始
     */
    void notifyPlay(int nIndex);

    /**
     * 底层数据立即停止
     *
     * @param nIndex      多窗口的索引；从0开始
     */
    void notifyStop(int nIndex);

    /**
     * 某路多窗口主动停止
     *
     * @param nIndex
     * @param nWindowMode
     */

    void onPlayStopped(int nIndex, int nWindowMode);


    /**
     * 码流编码类型变化
     * 码流类型变换段代码
     * @param nIndex  当前窗口索引
     * @param main_type 主要变化值
     * @param sub_type 次要变化值 主要大类变化用 0
     * @param client_type 客户端类型
     */
    void onStreamTypeChange(int nIndex, int main_type,int sub_type,int client_type);

    /**
     * DeflaultCellWindow中焦点Cell变化
     *
     * @param nOldIndex      原Cell索引
     * @param nCurrentIndex  要获取焦点的Cell索引
     * @return 是否独自处理Cell焦点变化；如是true,组件内部参数变化由外部处理
     */
    boolean onSelectWinIndexChange(int nOldIndex, int nCurrentIndex);

    /**
     * 获取指定index窗口的ui对象，如果类型与之对应，要转为相应的ui处理
     *
     * @param nIndex
     * @return
     */
    public Object getWinIndexView(int nIndex);


    /**
     * 窗口组件通知某路数据出问题了
     *
     * @param nIndex 多窗口的索引；从0开始
     */
    void onFrameLost(int nIndex);

    /**
     * 窗口组件通知某路头文件错误
     *
     * @param nIndex 多窗口的索引；从0开始
     */
    void onBadFile(int nIndex);


    /**
     * 网络断开
     *
     * @param nIndex 某路网络断开
     */
    void onNetworkDisconnected(int nIndex);

    /**
     * 回放结束
     *
     * @param nIndex 某路播放结束
     */
    void onPlayFinished(int nIndex);

    /**
     * 底层ProgressDialog消息
     *
     * @param nIndex
     * @param strProgressText
     */
    void onProgressStatus(int nIndex, String strProgressText);

    /**
     * 底层状态消息提示
     *
     * @param nIndex
     * @param strStatusMsg
     */
    void onPlayerResult(int nIndex, String strStatusMsg, int nStatusCode);


    /**
     * 录像自停
     *
     * @param nReason
     */
    void onRecordStop(int nIndex, int nReason);

    /**
     * 某一路请求码流事件点
     *
     * @param nIndex
     * @param nType
     */
    void onStreamStartRequest(int nIndex, int nType);

    /**
     * 某一路请求码流事件点
     *
     * @param nIndex
     */
    void onStreamStartRequest(int nIndex);

    /**
     * 重置码流计数器
     * @param nIndex
     */
    void resetStreamStartRequest(int nIndex);

    /**
     * 码流通知事件返回
     *
     * @param nIndex
     */
    void onStreamPlayed(int nIndex);

    /**
     * 底层通知分辨率
     *
     * @param nIndex
     * @param nW
     * @param nH
     */
    void onResolutionChanged(int nIndex, int nW, int nH);

    /**
     * 底层通知码流
     *
     * @param nIndex
     * @param nH
     */
    void onReceiveData(int nIndex, int nH);

    /**
     * Overload of onReceiveData that passes a byte buffer and a length instead of a single int.
     */
    void onReceiveData(int nIndex, byte[] data, int length);

    /**
     * 每一路对应的播放时间戳
     *
     * @param nIndex
     * @param llCurrentTimeStamp
     * @param nPlayerSeekMode
     */
    void onPlayerTimeAndStamp(int nIndex, String strTimeStamp, long llCurrentTimeStamp, long nPlayerSeekMode);

    /**
     * 每一路对应的播放时间
     *
     * @param nIndex
     * @param nPlayerSeekMode
     * @param ntime
     */
    void onPlayerTime(int nIndex, long nPlayerSeekMode, int ntime);

    /**
     * 播放器完成创建
     *
     * @param nIndex
     */
    void onPlayerCreateFinish(int nIndex);


    /**
     * 分屏变化
     *
     * @param nIndex
     * @param nSpitNumber
     */
    boolean onSplitNumber(int nIndex, int nSpitNumber, int nWidth, int nHeight);


    /**
     * 窗口组件Cell移动到新位置
     *
     * @param nSpitNumber
     */

    boolean doResetCellPosition(int nIndex, int nSpitNumber);


    /**
     * DefaultCellWindowView中Cell获取焦点变化处理前事件
     */
    void onBeforePageChange();

    /**
     * DefaultCellWindowView中Cell获取焦点变化处理后事件
     *
     * @param nSeq
     * @param nSplitAmount
     */
    boolean doPageChange(int nSeq, int nSplitAmount, int pages, int currentpage);

    /**
     * DefaultCellWindowView中Cell最大最小化
     *
     * @param nIndex
     */
    boolean doMaxCell(int nIndex, boolean value);

    boolean doHideFocusCell(int nIndex);

    boolean doShowFocusCell(int nIndex);

    /**
     * DefaultCellWindowView是否操作码流暂停或是开启
     *
     * @param bStop 是否暂停
     * @return
     */
    boolean doResumeCell(int nSeq, boolean bStop);

    /**
     * 回放文件变化
     *
     * @param nIndex
     */
    void onPlaybackFileChanged(int nIndex, String strFileName);

    /**
     * 某路的文件时间信息
     * @param nIndex
     * @param llPassed
     * @param llTotal
     */
    void onFileTime(int nIndex,long llPassed,long llTotal);

    /**
     * 设置工具栏文字
     *
     * @param nIndex
     * @param strText
     */
    boolean doSetToolbarText(int nIndex, String strText);

    /**
     * 没有更多分屏页
     *
     * @param bMorePagesEnabled 当前分屏模式下是否还有下一组分屏组合
     */
    boolean onNomorePage(final boolean bMorePagesEnabled);

    /**
     * 请求回调
     *
     * @param throttleIndex
     */
    String onRequest(int nIndex, String strTips, int throttleIndex);

    /**
     * 某路移动开始事件，可由外部定义是否支Cell移动操作，有此事件说明Cell可移动
     */
    boolean onMoveWindowBegin(int nIndex);


    /**
     * 某路长按操作变化
     *
     * @param nIndex
     */
    public boolean onLongClickMoveBegin(int nIndex, float x, float y);

    /**
     * End event of the long-press move that starts with onLongClickMoveBegin. It uses the same
     * window index and coordinates.
     */
    public boolean onLongClickMoveEnd(int nIndex, float x, float y);

    /**
     * Sent between onLongClickMoveBegin and onLongClickMoveEnd with the current coordinates.
     */
    public boolean onLongClickMoving(int nIndex, float x, float y);

    void onIVSInfo(int nIndex, int nInfoType, String strID, byte[] pInfo, long UTC, long nlReserved, long nlParam1);

    void onStreamUrl(int nIndex, String strURl, int nType);

    void onStreamLogInfo(int nIndex, String strInfo);
}
