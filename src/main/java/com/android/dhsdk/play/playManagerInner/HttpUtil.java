/*
 * Converts HTTP stream result codes, given as strings, into PlayStatusType for playback and
 * TalkResultType for talk. Playback codes must pass a digit-or-"-1" check and are parsed once for
 * a range test, then matched by exact string. Talk codes are matched by exact string alone. Codes
 * with no case keep the unknown value of their enum.
 */
package com.android.dhsdk.play.playManagerInner;

import androidx.annotation.NonNull;

import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;

public class HttpUtil {

    /**
     * 直播流服务器码流路数到达上限
     */
    static final String CODE_STATE_DHHTTP_PLAY_LIVE_BUSY = "503035";
    /**
     * 直播流切换码流等待状态码的范围
     */
    static final int STATE_DHHTTP_PLAY_SLEEP_RANGE_START = 8000;
    /**
     * The upper bound is exclusive, so the waiting range covers 8000 to 8999.
     */
    static final int STATE_DHHTTP_PLAY_SLEEP_TIME_RANGE_END = 9000;

    public static PlayStatusType changePlayStatus(@NonNull String result) {
        PlayStatusType status = PlayStatusType.eStatusUnknown;

        // "-1" is admitted explicitly next to the PlayerUtil.isAllDigits test so it can reach its
        // ePlayFailed case. Anything rejected here returns eStatusUnknown.
        if (PlayerUtil.isAllDigits(result) || "-1".equals(result)) {
            int code = Integer.parseInt(result);
            // This test runs before the switch and returns at once. For example, "8500" gives
            // ePlaySleep, while "9000" reaches the switch, matches nothing and yields
            // eStatusUnknown.
            if (code >= STATE_DHHTTP_PLAY_SLEEP_RANGE_START && code < STATE_DHHTTP_PLAY_SLEEP_TIME_RANGE_END) {
                /*切换码流的时候发生等待行为*/
                return PlayStatusType.ePlaySleep;
            }
            // The switch uses the original string, not the parsed int. A zero-padded value like
            // "01000" parses to 1000 but matches no case and stays unknown.
            switch (result) {
                case "1000":
                case "3000":
                    status = PlayStatusType.eStatusPlayReady;
                    break;
                case "4000":
                    status = PlayStatusType.eStatusPauseReady;
                    break;
                case "2000":
                    status = PlayStatusType.ePlayEnd;
                    break;
                case "400000":
                case "1000000":
                case "401000":
                case "408000":
                case "403000":
                case "404000":
                case "500000":
                case "503000":
                case "503006":
                case "503007":
                case "503008":
                case "503009":
                case "503001":
                case "504015":
                case "504000":
                case "401011":
                case "5000":
                case "504036":
                case "-1":
                    status = PlayStatusType.ePlayFailed;
                    break;
                case CODE_STATE_DHHTTP_PLAY_LIVE_BUSY: //503035
                    status = PlayStatusType.ePlayLiveBusy;
                    break;
                case "1000005":
                    status = PlayStatusType.ePlayDhHttpKeyError;
                    break;

            }

        }

        return status;
    }

    public static TalkResultType changeTalkerStatus(String result) {
        TalkResultType status = TalkResultType.eTalkUnknown;

        // There is no digit check here, so any string is compared directly, and a null result
        // throws NullPointerException from the String switch. "503009" maps to eTalkBusyLine here
        // but to ePlayFailed in changePlayStatus.
        switch (result) {
            case "1000":
            case "3000":
                status = TalkResultType.eTalkSuccess;
                break;
            case "503009": // 对讲线路忙
                status = TalkResultType.eTalkBusyLine;
                break;
            case "-1":
            case "400000":
            case "401000":
            case "408000":
            case "403000":
            case "404000":
            case "500000":
            case "503000":
            case "503006":
            case "503007":
            case "503008":
            case "503001":
            case "504000":
            case "1000000":
            case "1000005":
            case "5000":
                status = TalkResultType.eTalkFailed;
                break;
        }

        return status;
    }

}
