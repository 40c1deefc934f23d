package com.mm.android.care.common.base;

import android.text.TextUtils;

/**
 * Turns the cloud's error codes (text such as "DC10020224") into the app's business error codes:
 * success ("0", or no code) is 0, any other code the generic failure 1 that the network client
 * also reports for a failed call.
 */
public class ServiceErrCodeDispatcher {
    private static final int SUCCESS = 0;
    private static final int FAILURE = 1;
    private static final ServiceErrCodeDispatcher INSTANCE = new ServiceErrCodeDispatcher();

    public static ServiceErrCodeDispatcher getInstance() {
        return INSTANCE;
    }

    public int dCloudErrorCode2BussinessCode(String dCloudErrCode) {
        if (TextUtils.isEmpty(dCloudErrCode) || ServiceErrCode.ErrCode_0.codeValue.equals(dCloudErrCode)) {
            return SUCCESS;
        }
        return FAILURE;
    }

    /** The business code of the cloud's code; the message is the caller's to show. */
    public int dispatchDCloudErrCode(String dCloudErrCode, String message) {
        return dCloudErrorCode2BussinessCode(dCloudErrCode);
    }
}
