/*
 * Static gateway for cloud API calls. initOpenSDKApi sets the host, app credentials and a login
 * callback. request then sends a BaseRequest through the open SDK, logs both sides as JSON and
 * turns failures into BusinessException codes. Transport errors are mapped in request, while
 * filtration maps HTTP status and server return codes and posts EventBus events for auth failures
 * and permission cases. The class also holds a time cutoff check and a device password encryption
 * helper.
 */
package com.mm.android.sassmodule;

import android.text.TextUtils;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.dmss.gson.Gsoner;
import com.mm.android.care.common.eventbus.event.DmssPermissionEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.LogHelper;
import com.mm.android.care.common.utils.LogUtil;
import com.open.opensdk.LCOpenSDK_Api;
import com.open.opensdk.LCOpenSDK_Crypter;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class DCloudHelper {

    /**
     * Set only by initOpenSDKApi and dereferenced by request after every successful call, so
     * initialization must come first.
     */
    private static BusinessResponse mBusinessResponse;

    private static void dispatchDCloudErrCode(String DCloudErrCode, String apiRetMsg) throws BusinessException {
        // Throws for any mapped business code other than 0, 1606 or -1; those three let filtration
        // go on to its own checks.
        int bussinessErrCode = ServiceErrCodeDispatcher.getInstance().dCloudErrorCode2BussinessCode(DCloudErrCode);
        if (bussinessErrCode != 0 && bussinessErrCode != 1606 && bussinessErrCode != -1) {
            throw new BusinessException(bussinessErrCode, apiRetMsg);
        }
    }

/**
 * Returns normally only for a non-null response with HTTP code 200 whose return code is one of the
 * six values in the case that returns. Every other path throws a BusinessException.
 */
private static void filtration(BaseResponse response) throws BusinessException {
    int errorCode = 23011;
    if (response != null) {
        int responseCode = response.getCode();
        if (responseCode == 200) {
            dispatchDCloudErrCode(response.getApiRetCode(), response.getApiRetMsg());
            String body = response.getBody();
            // 未识别返回码时使用的错误码，取决于是否有响应体
            int defaultErrorCode;
            // Auth-related codes in the body trigger EventBus strings but do not stop the mapping
            // below; a body that is not JSON only has its error printed.
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject jsonObject = (new JSONObject(body));
                    String code = jsonObject.optString("code");
                    if ("10010001".equals(code)) {
                        EventBus.getDefault().post("login_auth_failed_power");
                    } else if ("DC10030102".equals(code) || "DC10010008".equals(code)) {
                        EventBus.getDefault().post("login_auth_failed");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An unrecognized return code becomes 7 when the body has text, and 23011 when it
                // is empty or null.
                defaultErrorCode = 7;
            } else {
                defaultErrorCode = 23011;
            }


            DmssPermissionEvent event;
            String retcode = response.getApiRetCode();
            switch (retcode) {
                // OP1001 keeps the initial value, so it is thrown as 23011.
                case "OP1001":
                    break;
                case "OP1009":
                    errorCode = 4;
                    break;
                case "PE0007":
                case "DC10020225":
                case "DV1007":
                    errorCode = 3009;
                    break;
                case "SM1001":
                    errorCode = 2003;
                    break;
                case "SM1002":
                    errorCode = 23021;
                    break;
                case "SM1006":
                    errorCode = 2030;
                    break;
                case "TK1002":
                case "TK1003":
                    errorCode = 2027;
                    break;
                case DcloudHelpErrorCode.REQUEST_SERVICE_PACKAGE_EXPIRE:
                    // Both the expired service package code and code 1606 post a
                    // DmssPermissionEvent carrying the same code that is then thrown.
                    event = new DmssPermissionEvent();
                    event.errorCode = 70101;
                    EventBus.getDefault().post(event);
                    errorCode = 70101;
                    break;
                case "DC10020113":
                case "DV1025":
                    errorCode = 3036;
                    break;
                case "DC10020195":
                case "DV1014":
                    errorCode = 3065;
                    break;
                case "DC10020198":
                case "DC10020199":
                // These codes count as success and leave without an exception.
                case "0":
                case "200":
                case "DV1001":
                case "DV1003":
                    return;
                case "DC10020244":
                case "DV1042":
                    errorCode = 3048;
                    break;
                case "1606":
                    event = new DmssPermissionEvent();
                    event.errorCode = 23032;
                    EventBus.getDefault().post(event);
                    errorCode = 23032;
                    break;
                case DcloudHelpErrorCode.REQUEST_PARAMS_ERROR_REQUEST_USERNAME_ERROR:
                    errorCode = 3;
                    break;
                case "13802":
                    errorCode = 23030;
                    break;
                case "DV1016":
                    errorCode = 3066;
                    break;
                case "DV1049":
                    errorCode = 14700;
                    break;
                case "DV1070":
                    errorCode = 17000;
                    break;
                case "DV1071":
                    errorCode = 17001;
                    break;
                default://未知
                    errorCode = defaultErrorCode;
                    break;
            }
            throw new BusinessException(errorCode, response.getApiRetMsg());
        } else {
            // Non-200 statuses always throw. For example, 404 becomes 5, 11001 becomes 12001, and
            // anything unlisted becomes 23011.
            switch (response.getCode()) {
                case 400:
                    errorCode = 2;
                    break;
                case 401:
                case 11006:
                case 12000:
                    errorCode = 3;
                    break;
                case 403:
                case 12100:
                    errorCode = 4;
                    break;
                case 404:
                    errorCode = 5;
                    break;
                case 412:
                    errorCode = 6;
                    break;
                case 500:
                case 10003:
                    errorCode = 7;
                    break;
                case 503:
                    errorCode = 8;
                    break;
                case 11001:
                    errorCode = 12001;
                    break;
                case 11002:
                    errorCode = 12002;
                    break;
                case 11003:
                    errorCode = 12003;
                    break;
                case 11005:
                    errorCode = 12005;
                    break;
                default:
                    errorCode = 23011;
                    break;
            }
            throw new BusinessException(errorCode, response.getApiRetMsg());
        }
    } else {
        // A null response keeps the initial 23011.
        throw new BusinessException(errorCode, "error response");
    }
}



    public static void initOpenSDKApi(String host,String appId,String appSecret,BusinessResponse businessResponse){
        LogUtil.d("setHost DCloudHelper " + " mobileCommon2 " + "initOpenSDKApi :" + host + "  设置host");
        // Passes 1 when the host string ends with :443 and 0 otherwise, so a host without an
        // explicit port gives 0.
        LCOpenSDK_Api.setHost(host,host.endsWith(":443")?1:0);
        LCOpenSDK_Api.setSystem(appId,appSecret);
        mBusinessResponse = businessResponse;
    }

    public static void setHost(String host) {
        LogUtil.d("setHost DCloudHelper " + "mobileCommon2 " + "setHost :" + host + "  设置host");
        LCOpenSDK_Api.setHost(host,host.endsWith(":443")?1:0);
    }

    public static void initLongConnection(String host){
        LCOpenSDK_Api.initLongConnection(host);
    }


    public static <T extends BaseResponse> T request(BaseRequest request, int callset) throws BusinessException {
        BaseResponse responseBase;
        try {
            LogUtil.d("DCloudHelper request:\n" + Gsoner.getInstance().toJson(request));
            responseBase = LCOpenSDK_Api.request(request, callset);
            LogUtil.d("DCloudHelper response:\n" + Gsoner.getInstance().toJson(responseBase));
            // Return codes 12001 and 12002 are turned into 2027 here, before filtration sees them.
            if ("12002".equals(responseBase.getApiRetCode())|| "12001".equals(responseBase.getApiRetCode())) {
                throw new BusinessException(2027);
            }
        }catch (Exception e) {
            // Other exceptions are wrapped. Timeouts get 11, host, service or SSL failures get 12,
            // and otherwise the wrapper's own code stays.
            BusinessException cloudException = new BusinessException(e);
            if(e instanceof BusinessException && ((BusinessException)e).errorCode == 2027){
                throw new BusinessException(2027);
            }
            if (e instanceof ConnectTimeoutException|| e instanceof SocketTimeoutException) {
                cloudException.errorCode = 11;
            }
            if (e instanceof UnknownHostException|| e instanceof UnknownServiceException|| e instanceof SSLException) {
                cloudException.errorCode = 12;
            }
            throw cloudException;
        }
        // This call is outside the try, so its BusinessException reaches the caller without being
        // wrapped again.
        filtration(responseBase);
        // Reached only when filtration has returned, which needs HTTP code 200, so goLogin is
        // called with 200.
        mBusinessResponse.goLogin(responseBase.getCode());
        // Unchecked cast: the caller's T must match the response type actually returned, or a
        // ClassCastException surfaces where the caller assigns it.
        return (T) responseBase;
    }

    public interface BusinessResponse {
        void goLogin(int code);
    }

    public static class DcloudHelpErrorCode {
        public static final String REQUEST_SERVICE_PACKAGE_EXPIRE = "DC10020010";
        public static final String REQUEST_PARAMS_ERROR_REQUEST_USERNAME_ERROR = "11010";
    }

    /**
     *  是否早于基准时间（使用旧版）
     * @param currentTimeMillis -1 为实时系统时间，其他值为指定时间戳
     *
     * */
    public static boolean isChangeMsgPro(long currentTimeMillis){

        if(currentTimeMillis == -1){
            Date date = new Date();
            currentTimeMillis = date.getTime();
        }

        long baseTime = 1610384400000l;

        LogHelper.d("blue", "currentTime = " + currentTimeMillis + ", baseTime = " + baseTime, null);
        // True only when the time is strictly before the fixed baseTime in milliseconds; an equal
        // time counts as new.
        boolean isOldPro = currentTimeMillis < baseTime;
        LogHelper.d("blue", isOldPro?"use old":"user new", null);

        return isOldPro;
    }


    /**
     * 加密内容
     * */
    public static String transferEncrypt(String content, String deviceSN) throws UnsupportedEncodingException {
        // Null or empty content returns null without calling the encrypter.
        if(TextUtils.isEmpty(content))
            return null;

        LogHelper.d("blue", "sn = " + deviceSN, null);
        String key = "YOUR_16_BYTE_KEY";
        // Length rounds up to the next 16 block, always adding one more, then scales by 4/3 plus
        // 5. For 20 bytes: 32 → 42 → 47; for 16 bytes: 32 → 47.
        byte[] result = new byte[(content.getBytes().length/16*16+16)*4/3+5];
        // One-element array passed to the encrypter as an out value; its first entry is read back
        // as the count of result bytes to turn into text.
        int nResultLen[] = new int[1];
        nResultLen[0] = 0;

        LCOpenSDK_Crypter.encryptDevPwd(content.getBytes(), content.getBytes().length, key.getBytes(), key.getBytes().length, deviceSN, result, nResultLen);

        // Only the first nResultLen bytes are decoded as UTF-8; if the count stays 0 the result is
        // an empty string.
        String encryptStr = new String(result, 0, nResultLen[0], StandardCharsets.UTF_8);

        LogHelper.d("blue", "encryptStr = " + encryptStr, null);

        return encryptStr;

    }


}
