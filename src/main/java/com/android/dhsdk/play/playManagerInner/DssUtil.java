/*
 * Translates numeric result codes, given as strings, into the shared PlayStatusType and
 * TalkResultType enums. Both methods follow the same path. Each starts from its unknown value and
 * accepts the string only if PlayerUtil.isAllDigits passes. It then parses the string to an int
 * and switches on the number, so rejected or unmatched input stays unknown.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.common.PlayStatusType;
import com.android.dhsdk.play.common.TalkResultType;
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil;

public class DssUtil {

    /**
     * These are compile-time constants, so they can serve as case labels: 11 maps to
     * eStatusPauseReady in changePlayStatus and 13 to eTalkBusyLine in changeTalkerStatus.
     */
    static final int STATUS_ePlayPause = 11;
    static final int STATUS_eResumePlay = 12;
    static final int STATUS_eBusyTalk = 13;


    public static PlayStatusType changePlayStatus(String result) {
        PlayStatusType status = PlayStatusType.eStatusUnknown;

        // Switching on the parsed int rather than the string ignores leading zeros, e.g. "01"
        // parses to 1 and gives ePlayFirstFrame. Integer.parseInt throws NumberFormatException for
        // digit strings beyond the int range.
        if (PlayerUtil.isAllDigits(result)) {
            int code = Integer.parseInt(result);
            switch (code) {
                case 1:
                    status = PlayStatusType.ePlayFirstFrame;
                    break;
                case 2:
                case 9:
                    status = PlayStatusType.eStreamPlayed;
                    break;
                case 3:
                    status = PlayStatusType.eNetworkAbort;
                    break;
                case 4:
                    status = PlayStatusType.ePlayFailed;
                    break;
                case 5:
                    status = PlayStatusType.eBadFile;
                    break;
                case 6:
                    status = PlayStatusType.eSeekFailed;
                    break;
                case 7:
                    status = PlayStatusType.eSeekSuccess;
                    break;
                case 8:
                    status = PlayStatusType.eSeekCrossBorder;
                    break;
                case 10:
                    status = PlayStatusType.ePlayNoPermission;
                    break;
                case STATUS_ePlayPause:
                    status = PlayStatusType.eStatusPauseReady;
                    break;
            }

        }

        return status;
    }

    public static TalkResultType changeTalkerStatus(String result) {
        TalkResultType status = TalkResultType.eTalkUnknown;

        // This uses the same gate as changePlayStatus. Codes 2 and 6 both give eTalkFailed, and
        // any other number, such as 4, leaves eTalkUnknown.
        if (PlayerUtil.isAllDigits(result)) {
            int code = Integer.parseInt(result);
            switch (code) {
                case 1:
                    status = TalkResultType.eTalkSuccess;
                    break;
                case 2:
                case 6:
                    status = TalkResultType.eTalkFailed;
                    break;
                case 3:
                    status = TalkResultType.eTalkReStart;
                    break;
                case STATUS_eBusyTalk:
                    status = TalkResultType.eTalkBusyLine;
                    break;
            }

        }

        return status;
    }
}
