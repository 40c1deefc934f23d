package com.mm.android.care.common.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the cloud's string error codes into the app's numeric business codes. -1 means the code
 * is not one it maps, and the caller's own retcode switch decides.
 */
public class ServiceErrCodeDispatcher {
    private static final ServiceErrCodeDispatcher INSTANCE = new ServiceErrCodeDispatcher();

    /** Cloud code to business code; filled through register. */
    private final Map<String, Integer> codes = new HashMap<>();

    public static ServiceErrCodeDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String dCloudErrCode, int businessCode) {
        codes.put(dCloudErrCode, businessCode);
    }

    public synchronized int dCloudErrorCode2BussinessCode(String dCloudErrCode) {
        if (TextUtils.isEmpty(dCloudErrCode)) {
            return -1;
        }
        Integer code = codes.get(dCloudErrCode);
        return code == null ? -1 : code;
    }

    /** The description is not needed for the mapping; callers carry it into their exception. */
    public int dispatchDCloudErrCode(String dCloudErrCode, String desc) {
        return dCloudErrorCode2BussinessCode(dCloudErrCode);
    }
}
