package com.mm.android.sassmodule.okhttp;

import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.exception.BusinessException;

/**
 * Turns a failed cloud answer into the BusinessException that the callers report: an HTTP
 * failure with its status and body, or the cloud's own error code (success codes pass).
 */
public class BaseErrorHandler {

    public static void filtration(int httpCode, String errMsg) throws BusinessException {
        throw new BusinessException(httpCode, errMsg);
    }

    public static void filtration(String cloudCode) throws BusinessException {
        int businessCode = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(cloudCode);
        if (businessCode != 0) {
            throw new BusinessException(businessCode, cloudCode);
        }
    }
}
