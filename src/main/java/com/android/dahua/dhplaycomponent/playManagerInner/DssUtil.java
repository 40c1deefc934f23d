/*
 * Translates the integer status codes reported for playback and for voice talk into the
 * component's PlayStatusType and TalkResultType values. The class holds no state, so its two
 * static methods can be called in any order from any thread. Each method starts from an "unknown"
 * value and switches on the code, so a code without a case, such as 0 or 12, comes back unknown
 * rather than failing.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

/**
 * 播放状态或类型辅助类
 */
public class DssUtil {

    /**
     * Playback codes 1 to 11 passed to changePlayStatus; they are package-private, so only code in
     * this package can name them.
     */
    static final int STATUS_ePlayFirstFrame = 1;              //播放出第一帧
    static final int STATUS_ePlayEnd = 2;                     //结束
    static final int STATUS_eNetworkaAbort = 3;               //网络中断
    static final int STATUS_ePlayFailed = 4;                  //请求失败
    static final int STATUS_eBadFile = 5;                     //文件错误
    static final int STATUS_eSeekFailed = 6;                  //定位失败
    static final int STATUS_eSeekSuccess = 7;                 //定位成功
    static final int STATUS_eSeekCrossBorder = 8;             //定位越界
    static final int STATUS_ePlayOver = 9;                    //文件读完
    static final int STATUS_ePlayNoPermission = 10;           //无权限
    static final int STATUS_ePlayPause = 11;                  //暂停成功或暂停失败

    /**
     * 转换 PlayStatusType
     *
     * @param status
     * @return
     */
    public static PlayStatusType changePlayStatus(int status) {
        // Default result: any code that no case matches, including negative numbers, is returned
        // as eStatusUnknown.
        PlayStatusType type = PlayStatusType.eStatusUnknown;
        switch (status) {
            case STATUS_ePlayFirstFrame:
                type = PlayStatusType.ePlayFirstFrame;
                break;

            // Codes 9 (file fully read) and 2 (play end) both become eStreamPlayed, so a caller
            // cannot tell these two apart from the result.
            case STATUS_ePlayOver:
            case STATUS_ePlayEnd:
                type = PlayStatusType.eStreamPlayed;
                break;

            case STATUS_eNetworkaAbort:
                type = PlayStatusType.eNetworkAbort;
                break;

            case STATUS_ePlayFailed:
                type = PlayStatusType.ePlayFailed;
                break;

            case STATUS_eBadFile:
                type = PlayStatusType.eBadFile;
                break;

            case STATUS_eSeekFailed:
                type = PlayStatusType.eSeekFailed;
                break;

            case STATUS_eSeekSuccess:
                type = PlayStatusType.eSeekSuccess;
                break;

            case STATUS_eSeekCrossBorder:
                type = PlayStatusType.eSeekCrossBorder;
                break;
            case STATUS_ePlayNoPermission:
                type = PlayStatusType.ePlayNoPermission;
                break;
            // Code 11 stands for a pause that either succeeded or failed, yet it is always
            // reported as eStatusPauseReady.
            case STATUS_ePlayPause:
                type = PlayStatusType.eStatusPauseReady;
                break;
        }

        return type;
    }

    /**
     * Talk codes reuse the values 1 to 6 that the playback codes use, so the caller must choose
     * the method by where the code came from. For example, 3 is a talk restart here but a network
     * abort in changePlayStatus.
     */
    static final int PLATFORM_STARK_TALK_SUCCESS = 1;         //开启语音对讲成功
    static final int PLATFORM_STARK_TALK_FAILED = 2;          //开启语音对讲失败
    static final int PLATFORM_RESTART_TALK = 3;               //语音对讲重新启动
    static final int PLATFORM_STOP_TALK_FAILED = 4;           //关闭语音对讲失败
    static final int PLATFORM_STOP_TALK_SUCCESS = 5;          //关闭语音对讲成功
    static final int PLATFORM_TALK_EXPECTION = 6;             //语音对讲异常，需要重启

    /**
     * Codes 4 and 5 (stop talk failed and stop talk succeeded) have no case, so they return
     * eTalkUnknow. Code 6 (talk error that needs a restart) is reported as eTalkFailed, the same
     * as a failed start.
     */
    public static TalkResultType changeTalkerStatus(int status) {
        TalkResultType type = TalkResultType.eTalkUnknow;
        switch (status) {
            case PLATFORM_STARK_TALK_FAILED:
            case PLATFORM_TALK_EXPECTION:
                type = TalkResultType.eTalkFailed;
                break;
            case PLATFORM_STARK_TALK_SUCCESS:
                type = TalkResultType.eTalkSuccess;
                break;
            case PLATFORM_RESTART_TALK:
                type = TalkResultType.eTalkReStart;
                break;
        }

        return type;
    }

}
