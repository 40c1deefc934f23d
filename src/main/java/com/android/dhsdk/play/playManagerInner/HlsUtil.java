/*
 * Maps HLS string result codes to PlayStatusType by exact string match, returning eStatusUnknown
 * for any other text; "5" and "7" both mean eNetworkAbort.
 */
package com.android.dhsdk.play.playManagerInner;

import com.android.dhsdk.play.common.PlayStatusType;

public class HlsUtil {

    public static PlayStatusType changePlayStatus(String result) {
        PlayStatusType status = PlayStatusType.eStatusUnknown;

        // A switch on a String throws NullPointerException when result is null. Matching is exact,
        // so "03" stays unknown.
        switch (result) {
            case "0":
                status = PlayStatusType.ePlayFailed;
                break;
            case "5":
            case "7":
                status = PlayStatusType.eNetworkAbort;
                break;
            case "3":
                status = PlayStatusType.eSeekSuccess;
                break;
            case "4":
                status = PlayStatusType.eSeekFailed;
                break;
            case "11":
                status = PlayStatusType.eplayHlsKeyError;
                break;
        }


        return status;
    }
}
