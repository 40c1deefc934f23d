package com.android.dhsdk.play.playManagerInner;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.IMediaPlayListener;
import com.android.dhsdk.play.ITalkListener;
import com.android.dhsdk.play.StreamSeamlessDispatcher;
import com.android.dhsdk.play.audiotalk.AudioTalker;
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk;
import com.android.dhsdk.play.camera.inner.Camera;
import com.android.dhsdk.play.common.CacheMode;
import com.android.dhsdk.play.common.StreamMode;
import com.android.dhsdk.play.windowcomponent.entity.OSDData;
import com.open.opensdk.LCOpenSDK_TalkerListener;

import java.util.List;

/***
 * 功    能：媒体的控制接口
 ***/
public interface IMediaPlay {
    /***
     * 播放一个单窗口
     * @param win 窗口序号
     */
    int playSingle(int win);
    /**
     * A window can carry more than one stream type. Many per-window calls below have an overload
     * that takes streamType.
     */
    int playSingle(int win, int streamType);
    /**
     * 停止当前的这个窗口
     * @param win
     */
    int stopSingle(int win);
    int stopSingle(int win, boolean releasePlayPort);
    int stopSingle(int win, int streamType);
    int stopSingle(int win, int streamType, boolean releasePlayPort);

    /**
     * 异步停止当前窗口
     * @param win
     */
    void stopSingleAsync(int win);

    /**
     * 停止所有的窗口
     */
    void stopAll();
    void stopAll(boolean releasePlayPort);

    /***
     * 暂停当前的这个窗口
     * @param win
     */
    int pause(int win);
    /***
     * 异步暂停窗口
     * @param win
     */
    void pauseAsync(int win);

    /***
     * 恢复当前的这个窗口
     * @param win
     */
    int resume(int win);
    /***
     * 异步恢复当前的这个窗口
     * @param win
     */
    void resumeAsync(int win);

    /**
     * 暂停所有的窗口
     */
    void pauseAll();

    /**
     * 恢复所有的窗口
     */
    void resumeAll();

    /***
     * 唤醒窗口
     * @param win
     */
    void rewake(int win);

    /***
     * 获取当前窗口的播放状态
     * @param win
     */
    int getPlayerStatus(int win);
    int getPlayerStatus(int win, int streamType);

    /**
     * 窗口是否已经播放
     * @param winIndex 窗口序号
     */
    boolean isStreamPlayed(int winIndex);
    boolean isStreamPlayed(int winIndex, int streamType);

    boolean isOptHandleOK(int winIndex, String operation);
    boolean isOptHandleOKFromTalk(int winIndex, String operation);

    boolean switcherPlayer(int winIndex, boolean enable, boolean force);

    /**
     * 开始录制
     * @param winIndex 窗口序号
     * @param fileNames 文件名
     * @param fileType 文件类型
     */
    int startRecord(int winIndex, String[] fileNames, int fileType);
    int startRecord(int winIndex, String[] fileNames, int fileType, int streamType);
    int startRecord(int winIndex, int streamType, String[] fileNames, int fileType, int recordType);
    /**
     * The Ext variants return a String array instead of an int result code.
     */
    String[] startRecordExt(int winIndex, String[] fileNames, int fileType);
    String[] startRecordExt(int winIndex, String[] fileNames, int fileType, int streamType);
    /**
     * 开始录制，带文件分割参数
     * @param winIndex 窗口序号
     * @param fileName 文件名
     * @param fileType 文件类型
     * @param splitFileMs 文件分割间隔时间，单位ms
     * @param streamType 流类型
     * @return 结果码
     */
    int startRecord(int winIndex,  String[] fileName, int fileType, long splitFileMs, int streamType);
    String[] startRecordExt(int winIndex,  String[] fileName, int fileType, long splitFileMs, int streamType);
    /***
     * 停止当前的窗口录像
     * @param win
     */
    int stopRecord(int win);

    /***
     * 增加录像文件
     * @param win 播放的窗口
     * @param fileName 文件名
     * @param bFileSplit 是否分文件
     */
    int appendRecFile(int win, String fileName, boolean bFileSplit);
    int appendRecFile(int win, String fileName);
    int appendRecFile(int win, int streamMode, String fileName);
    int appendRecFile(int win, int streamMode, String fileName, boolean bFileSplit);

    /**
     * 更新录像文件
     * @param win 播放的窗口
     * @param fileName 文件名
     */
    int updateRecFile(int win, String fileName);
    int updateRecFile(int win, int streamType, String fileName);

    /***
     * 截图
     * @param winIndex 窗口序号
     * @param imgFile 文件名
     * @param isRtsp 是否为rtsp
     * @return 结果码
     */
    int snapShot(int winIndex, String imgFile, boolean isRtsp);
    int snapShot(int winIndex, int streamType, String imgFile, boolean isRtsp);
    /**
     * Same pattern as startRecordExt: a String array instead of a result code.
     */
    String[] snapShotExt(int winIndex, String imgFile, boolean isRtsp);
    String[] snapShotExt(int winIndex, String imgFile, String imgName, boolean dual);
    boolean setFishEyeMode(int windowIndex, int lensType, int installType, int displayType);

    /**
     * Takes no window index, unlike the other play calls.
     */
    void playCurpage();

    /*****************************电子放大状态******************************************
     *
     *********************************************************************************/

    /***
     * 电子放大
     * @param winIndex 窗口序号
     * @param enable 是否启用
     */
     int setEZoomEnable(int winIndex, boolean enable);

    /***
     * 是否使能抗锯齿
     * @param winIndex 播放窗口
     * @param enable 是否启动
     * @return 结果
     */
    boolean enableAntiAlias(int winIndex, boolean enable);
    boolean enableAntiAlias(int winIndex, int streamType, boolean enable);

    /**
     * 是否使能自动跟踪
     * @param winIndex 播放窗口
     * @param enable    是否启动
     * @param index     跟踪类型
     * @return 结果
     */
    boolean enableAutoTrack(int winIndex, boolean enable, int index);
    boolean enableAutoTrack(int winIndex, int streamType, boolean enable, int index);


    /**
     * 设置智能信息显示
     */
    void setIvsEnable(int winIndex, int type, int enable);
    void setIvsEnable(int winIndex, int streamType, int type, int enable);

    /***
     * 设置播放窗口的标示
     * @param winIndex 窗口序号
     * @param identity 播放标示
     */
    void setIdentity(int winIndex);
    void setIdentity(int winIndex, int identity);

    /**
     * 设置播放缓存模式
     * @param win 窗口
     * @param cacheMode {@link CacheMode}
     */
    boolean setCacheMode(int win, @NonNull CacheMode cacheMode);
    /***
     * 获取前播放速度
     * @param winIndex 播放的窗口
     */
    float getPlaySpeed(int winIndex);

    /**
     * 获取播放声道数
     * @param winIndex 播放的窗口
     */
    int getAudioChannelNum(int winIndex);

    /***
     * 设置播放速度
     * @param winIndex    窗口号
     * @param speed   播放速度
     */
    void setPlaySpeed(int winIndex, float speed);

    /***
     * 播放下一帧
     * @param winIndex 播放的窗口
     */
    void playNextFrame(int winIndex);

    /**
     * 播放连续帧
     * @param winIndex 播放的窗口
     */
    void playContinuousFrame(int winIndex);

    /***
     * 获取画面比例
     * @param winIndex 播放的窗口
     * @param type 类型
     */
    float getScale(int winIndex, int type);


    int[] getStreamResolution(int winIndex);

     /***
     * 获取画面比例
     * @param winIndex 播放的窗口
     */
    float getScale(int winIndex);


    /***
     * 调整radio
     * @param winIndex 播放的窗口
     * @param width 宽比例
     * @param height 高比例
     */
    boolean setViewProportion(int winIndex, int width, int height);

    /**
     * 调整radio
     * @param windex 窗口序号
     * @param type 类型
     * @param width 宽比例
     * @param height 高比例
     */
    boolean setViewProportion(int windex, int type,  int width, int height);

    /**
     * 设置解码方式
     * @param windex 窗口序号
     * @param type 解码类型
     */
    void setDecodeEngine(int windex, int type);

    void setPlaySDKLog(int winIndex, int level);

    long setRealPlayPolicy(int winIndex, int minDelay, int maxDelay, int policy);

    /**
     * open the audio 打开音频
     */
    int openAudio(int win);

    /***
     * 国标设备打开音频
     */
    int openAudioForNationalStandardDevice(int win);

    /**
     * Chooses audio for one stream type of a window, while openAudio and closeAudio take only the
     * window.
     */
    boolean chooseAudio(int win, int streamType, boolean enable);

    /**
     * 开始采集语音
     */
    int startSampleAudio();

    /**
     * 停止采集语音
     */
    int stopSampleAudio();

    /**
     * 关闭音频
     * @param win
     */
    int closeAudio(int win);

    /**
     * 关闭所有音频
     */
    void closeAllAudio();



    /*
     * 获取播放句柄
     *
     * */
    boolean getPlayAndLoginHandle(int winIndex, long[] playHandle, long[] loginHandle);



    int setPTZEnable(int winIndex, boolean isPTZ);


    /**
     * enableFishEye reports a result, while disableFishEye returns nothing.
     */
    void disableFishEye(int windowIndex);


    boolean enableFishEye(int windowIndex);

    boolean isFishEyeStream(int windowIndex);

    boolean isFishEyeEnabled(int windowIndex);

    /**
     * startFishEye, doingFishEye and endFisEye take float coordinates for one window. fishEyeMove
     * and the calls after it use int coordinates.
     */
    boolean startFishEye(int windowIndex, float offsetX, float offsetY);

    boolean endFisEye(int windowIndex);

    void doingFishEye(int windowIndex, float currentX, float currentY);

    boolean fishEyeMove(int windowIndex, int curX, int curY, int direction, int[][] intervals);
    boolean fishEyeRotate(int windowIndex, int changeableType, int direction, int[][] interval);
    boolean fishEyeGetOptInfo(int windowIndex, int optType, int curX, int curY, int PicIndex, int[][] intervals, int[][] readOnly);
    boolean fishEyeSetOptInfo(int windowIndex, int curX, int curY);
    boolean fishEyeDragPic(int windowIndex, int curX, int curY, int xAxis, int yAxis, int[][] intervals);
    void renderPrivateData(int winIndex, int showIntelEye);
    void renderPrivateData(int winIndex, int streamType, int showIntelEye);
    boolean fishEyeExtend(int windowIndex ,int curX, int curY, int factor, int[][] intervals);
    boolean fishEyeCheckPointPosition(int windowIndex, int nowX, int nowY, int factor);
    /**
     * fishEyeCtrlBegin, fishEyeCtrlDoing and fishEyeCtrlEnd all take the same viewType.
     */
    boolean fishEyeCtrlBegin(int windowIndex, int viewType, float curX, float curY);
    void fishEyeCtrlDoing(int windowIndex, int viewType, float curX, float curY);
    boolean fishEyeCtrlEnd(int windowIndex, int viewType);
    /************************************设置语音对讲**************************************
     *
     *********************************************************************************/
    void setOnTalkListener(ITalkListener talkListener);

    /**
     * 取消语音对讲
     */
    int stopTalk();

    /**
     * 停止对讲
     */
    int stopTalk(int win);

    /**
     * AudioTalkerListener extends LCOpenSDK_TalkerListener, so it can be passed here.
     */
    int startTalk(AudioBaseTalk talkParams, LCOpenSDK_TalkerListener talkerListener);
    /**
     * Returns the AudioTalker itself instead of a result code. The AudioTalkerListener constructor
     * needs that instance.
     */
    AudioTalker startTalkEx(AudioBaseTalk talkParams, LCOpenSDK_TalkerListener talkerListener);
    /**
     * The window-bound forms take no talker listener. Results go to the ITalkListener set through
     * setOnTalkListener.
     */
    int startTalk(int winIndex, AudioBaseTalk talkParams);
    AudioTalker startTalkEx(int winIndex, AudioBaseTalk talkParams);
    /**
     * 手动设置是否发送静音帧
     * @param enable 是否启用
     */
    void manualEnableSendMuteFrame(int win , boolean enable);

    /***
     * 切换分辨率
     * @param winIndex 窗口序号
     * @param streamType 当前码流类型
     * @param width 新宽度
     * @param height 新高度
     * @param moveDirection 方向
     * @return 结果码
     */
    int switchResolution(int winIndex, int streamType, int width, int height, int moveDirection);

    /***
     * 输入视频数据
     * @param data
     * @param len
     * @return 结果
     */
    int inputVideoData(int winIndex, byte[] data, int len);
    /**
     * 发送视频数据
     * @param nWinIndex  窗口号
     * @param szData    数据
     * @param nLen        数据长度
     */
    int sendVideoData(int nWinIndex,  byte[] szData, int nLen);
    /*****************************倍速状态******************************************
     *
     *********************************************************************************/

    /**
     * Set the key of encrypting files.
     * @param winIndex
     * @param encryptKey Key to encrypt the files.
     */
    void setEncryptKey(int winIndex, String encryptKey);
    /**
     *
     * @param winIndex 窗口序号
     * @param path 播放文件
     *
     */
    void changePlayParams(int winIndex, String path);
    void seekByTime(int winIndex, long startTime);
    /**
     * The utc argument is a String, while startTime and endTime are long.
     */
    void seekByTimeEx(int winIndex, long startTime, long endTime, String utc);
    void seekByTime(int winIndex, long startTime, boolean reInputEncryptKey);
    void seekByTimeEx(int winIndex, long startTime, long endTime, String utc, boolean reInputEncryptKey);
    void seekByTimeEx(int winIndex, long startTime, long endTime, String utc, boolean show, boolean update);
    void setEffectMode(int winIndex, int mode);//增强模式
    void setSEnhanceMode(int winIndex, int mode);
    void setTalkerEnhanceMode(int winIndex, int mode);
    int setSitPositionEnable(int winIndex, boolean sitPosition);

    /**
     * 开关流媒体接口
     * @param winIndex 窗口序号
     * @param operType 操作类型
     * @param result 结果
     * @param path 路径
     */
    int setStreamMediaEnable(int winIndex, int operType, boolean result, String path);

    /*
     * 设置水印数据
     *
     * */
    void setOSDData(int winIndex, boolean reset, @NonNull String channel, @NonNull OSDData data );
    /**
     * The List overloads set several OSD entries in one call. Neither channel nor data may be
     * null.
     */
    void setOSDData(int winIndex, boolean reset, @NonNull String channel, @NonNull List<OSDData> data );
    void setOSDData(int winIndex, int streamType, boolean reset, @NonNull String channel, @NonNull OSDData data );
    void setOSDData(int winIndex, int streamType, boolean reset, @NonNull String channel, @NonNull List<OSDData> data );

    /**
     * 设置历史评分过滤
     * @param winIndex 窗口序号
     * @param enable 是否启用
     * @param type 类型
     */
    void setHistoricalEnable(int winIndex, boolean enable, int type);
    void setHistoricalEnable(int winIndex, int streamType, boolean enable, int type);

    /**
     * 注册媒体事件监听
     * @param listener 监听
     */
    void addOnMediaPlayListener(IMediaPlayListener listener);

    /**
     * 移除媒体事件监听
     * @param listener 监听
     */
    void removeOnMediaPlayListener(IMediaPlayListener listener);

    /***
     * 功能：修改码流模式
     * @param windowIndex 窗口序号
     * @param cameraRT 播放的设备
     * @param streamType 码流类型
     * @param notifyListener 通知监听
     */
    void changeStreamSeamless(int windowIndex, Camera cameraRT, int streamType, StreamSeamlessDispatcher.StreamNotifyListener notifyListener);

    /**
     * 查看当前码流
     * @param windowIndex
     */
    StreamMode getCurrentStreamMode(int windowIndex);

    /** 查看当前码流类型
     * @param windowIndex
     * @param streamType
     */
    StreamMode getCurrentStreamMode(int windowIndex, int streamType);
}
