/*
 * Maps the status codes returned over the HTTP play protocol to PlayStatusType and TalkResultType.
 * Playback and talk share one table of constants but classify it differently, so the same code can
 * mean different things in the two methods. The error codes mirror HTTP status numbers times 1000
 * plus a sub-code, as 503000 and 503001 show. Both methods are static and hold no state. A code
 * with no case falls through to an unknown result.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

/**
 * HTTP协议状态返回辅助类
 */
public class HttpUtil {

    /**
     * Codes in the low thousands (1000 to 8100) report service and play states. The larger codes
     * and -1 report errors.
     */
    static final int STATE_DHHTTP_OK = 1000;//服务当前可用
    static final int STATE_DHHTTP_CLIENT_ERROR = 1000000;//用户端错误
    static final int STATE_DHHTTP_BAD_REQUEST = 400000;//请求消息内容错误
    static final int STATE_DHHTTP_UNAUTHORIZED = 401000;//没有通过身份验证
    static final int STATE_DHHTTP_FORBIDDEN = 403000;//服务器拒绝执行动作
    static final int STATE_DHHTTP_NOTFOUND = 404000;//请求不存在资源

    static final int STATE_DHHTTP_REQ_TIMEOUT = 408000;//客户端请求超时
    /**
     * 408002 has no case in either method, so it yields an unknown result.
     */
    static final int STATE_DHHTTP_NO_SUPPORT = 408002;//客户端没有发起StartPlay,进行SetScale,Pause等操作
    static final int STATE_DHHTTP_SERVER_ERROR = 500000;//服务器内部错误
    static final int STATE_DHHTTP_SERVER_UNVALILABLE = 503000;//服务器当前不能提供服务
    static final int STATE_DHHTTP_GATEWAY_TIMEOUT = 504000;//服务网关超时

    static final int STATE_HTTPDH_SERVICE_DISCONNECT = 503001;//后端服务失联
    /**
     * Together with the next constant, this sets the inclusive bounds of the sleep range that
     * changePlayStatus tests before its switch.
     */
    static final int STATE_DHHTTP_PLAY_SLEEP = 8000;//录像剪辑休眠
    static final int STATE_DHHTTP_PLAY_SLEEP_TIME = 8100;//录像剪辑休眠

    static final int STATE_DHHTTP_PLAY_READY = 3000;//服务启动播放流程
    static final int STATE_DHHTTP_PLAY_FILE_OVER = 2000;//录像下载文件结束
    static final int STATE_DHHTTP_PAUSE_READY = 4000;//服务暂停
    static final int STATE_DHHTTP_PLAY_FAIL = 5000;//服务停止
    static final int STATE_DHHTTP_KEY_ERROR = 1000005;//PlayKey错误
    static final int STATE_DHHTTP_FLOWLIMIT = 503006;//流量限制
    static final int STATE_DHHTTP_P2P_MAXCONNECT = 503007;//P2P并发链接超过最大值
    static final int STATE_DHHTTP_COMPONENT_ERROR = -1;
    static final int STATE_DEVICE_CHECK_FAILED = 503008;
    static final int STATE_HTTPDH_DEVICE_BUSY_LINE = 503009;//对讲繁忙


    /**
     * 转换 PlayStatusType
     *
     * @param status
     * @return
     */
    public static PlayStatusType changePlayStatus(int status) {
        PlayStatusType type = PlayStatusType.eStatusUnknown;
        // The range is checked before the switch, so every code from 8000 to 8100 becomes
        // ePlaySleep, including values such as 8050 that have no constant.
        if (status >= STATE_DHHTTP_PLAY_SLEEP && status <= STATE_DHHTTP_PLAY_SLEEP_TIME) {//范围内统一
            type = PlayStatusType.ePlaySleep;
            return type;
        }
        switch (status) {
            case STATE_DHHTTP_CLIENT_ERROR:
            // The component's own -1 error is grouped with the server and network errors as a
            // plain play failure.
            case STATE_DHHTTP_COMPONENT_ERROR://异常
            case STATE_DHHTTP_BAD_REQUEST:
            case STATE_DHHTTP_UNAUTHORIZED:
            case STATE_DHHTTP_FORBIDDEN:
            case STATE_DHHTTP_NOTFOUND:
            case STATE_DHHTTP_REQ_TIMEOUT:
            case STATE_DHHTTP_SERVER_ERROR:
            case STATE_DHHTTP_SERVER_UNVALILABLE:
            case STATE_DHHTTP_FLOWLIMIT:
            case STATE_DHHTTP_P2P_MAXCONNECT:
            case STATE_DHHTTP_GATEWAY_TIMEOUT:
            case STATE_HTTPDH_SERVICE_DISCONNECT:
            case STATE_DHHTTP_PLAY_FAIL:
            case STATE_DEVICE_CHECK_FAILED:
            // A busy talk line counts only as a play failure here, whereas changeTalkerStatus
            // reports it as eTalkBusyLine.
            case STATE_HTTPDH_DEVICE_BUSY_LINE:
                type = PlayStatusType.ePlayFailed;
                break;
            // A PlayKey error gets its own state so callers can handle it apart from other
            // failures. In changeTalkerStatus it is merged into eTalkFailed.
            case STATE_DHHTTP_KEY_ERROR:
                type = PlayStatusType.ePlayDhHttpKeyError;
                break;
            // Both "play flow started" (3000) and "service available" (1000) mean ready to play.
            case STATE_DHHTTP_PLAY_READY:
            case STATE_DHHTTP_OK:
                type = PlayStatusType.eStatusPlayReady;
                break;
            case STATE_DHHTTP_PLAY_FILE_OVER:
                type = PlayStatusType.ePlayEnd;
                break;
            case STATE_DHHTTP_PAUSE_READY:
                type = PlayStatusType.eStatusPauseReady;
                break;

            // Unmatched codes land here and keep eStatusUnknown, for example 408002.
            default:
                break;
        }

        return type;
    }

    /**
     * Unlike changePlayStatus, this method has no sleep-range check and no cases for 2000 or 4000.
     * As a result, 8000, 2000 and 4000 all return eTalkUnknow.
     */
    public static TalkResultType changeTalkerStatus(int status) {
        TalkResultType type = TalkResultType.eTalkUnknow;
        switch (status) {
            case STATE_DHHTTP_CLIENT_ERROR:
            case STATE_DHHTTP_COMPONENT_ERROR://异常
            case STATE_DHHTTP_BAD_REQUEST:
            case STATE_DHHTTP_UNAUTHORIZED:
            case STATE_DHHTTP_FORBIDDEN:
            case STATE_DHHTTP_NOTFOUND:
            case STATE_DHHTTP_REQ_TIMEOUT:
            case STATE_DHHTTP_SERVER_ERROR:
            case STATE_DHHTTP_SERVER_UNVALILABLE:
            case STATE_DHHTTP_FLOWLIMIT:
            case STATE_DHHTTP_P2P_MAXCONNECT:
            case STATE_DHHTTP_GATEWAY_TIMEOUT:
            case STATE_HTTPDH_SERVICE_DISCONNECT:
            // The PlayKey error is treated as an ordinary talk failure here.
            case STATE_DHHTTP_KEY_ERROR:
            case STATE_DHHTTP_PLAY_FAIL:
            case STATE_DEVICE_CHECK_FAILED:
                type = TalkResultType.eTalkFailed;
                break;
            // Only the busy-line code is reported separately from other failures, so the caller
            // can tell that the talk line is occupied.
            case STATE_HTTPDH_DEVICE_BUSY_LINE:
                type = TalkResultType.eTalkBusyLine;
                break;
            // 3000 and 1000 both count as talk success, in the same way that changePlayStatus
            // treats them as ready.
            case STATE_DHHTTP_PLAY_READY:
            case STATE_DHHTTP_OK:
                type = TalkResultType.eTalkSuccess;
                break;

            default:
                break;
        }

        return type;
    }

}
