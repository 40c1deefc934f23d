/*
 * Sends requests through the TelberenClient base class and turns each outcome into either the
 * response or a BusinessException that carries a local integer error code. A call to request or
 * requestWithTimeOut goes through requestOnce. That method first runs unificationRequest, which
 * checks connectivity, calls the inherited request with a timeout, logs the response and maps
 * transport exceptions to codes. It then runs filtration, which maps the HTTP status or the
 * server's string result code to the local code. Under HTTP 200 only the result codes "0" and
 * "10000" let a response through. A single shared instance keeps the last username and secret
 * passed to the auth setters, while init and setCosAuth write settings into the static
 * TelberenClientEnvironment.
 */
package com.mm.android.sassmodule;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telberen.client.TelberenClient;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.eventbus.event.DmssPermissionEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.NetworkUtils;
import com.mm.android.care.common.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Lazily created singleton over TelberenClient. Its request methods return a response only after
 * filtration has accepted it, so callers handle failures by catching BusinessException and reading
 * its errorCode rather than by inspecting the response.
 */
public class CivilClient extends TelberenClient {

    /**
     * Default timeout for request(). It is passed as-is to TelberenClient.request and follows that
     * method's unit.
     */
    private static final int TIME_OUT = 5000;
    /**
     * Volatile, so the double-checked locking in instance() cannot hand another thread a reference
     * to an object whose construction is not yet visible to it.
     */
    private static volatile CivilClient civilClient;
    /**
     * Kept so that the one-argument setAuth and setAuthWithMd5 can pass the username from the last
     * two-argument call to the base class. It is null until one of those two-argument setters has
     * run.
     */
    private String username = null;
    /**
     * Overwritten by every auth setter, so it holds whichever secret came last: a password, a
     * token or an MD5 digest.
     */
    private String psw = null;

    /**
     * Protected, so outside this package and its subclasses the instance comes from instance()
     * rather than from new.
     */
    protected CivilClient() {

    }

    /**
     * Throws a BusinessException with errorCode 12 when the app context exists and NetworkUtils
     * reports no connection. When getAppContext() returns null the check is skipped and the
     * request goes ahead. The wrapped Exception is created empty, so the cause has no message.
     */
    private void checkNetWorkConnect() throws BusinessException {
        Context context = ProviderManager.getAppProvider().getAppContext();
        if (context != null && !NetworkUtils.isConnected(context)) {
            Exception exception = new Exception();
            BusinessException exp = new BusinessException(exception);
            exp.errorCode = 12;
            throw exp;
        }
    }

    /**
     * Uses TIME_OUT as the timeout. The generic T is inferred from the caller's assignment, so a
     * mismatched target type fails with a ClassCastException at the caller, not inside this class.
     */
    public <T extends TelberenResponse> T request(TelberenRequest request) throws
            BusinessException {
        return requestOnce(request, TIME_OUT);
    }

    /**
     * Same path as request(), with the caller's timeout passed on unchanged to the base client.
     */
    public <T extends TelberenResponse> T requestWithTimeOut(TelberenRequest request, int timeOut) throws
            BusinessException {
        return requestOnce(request, timeOut);
    }

    /**
     * Returns normally only when the HTTP code is 200 and the result code is "0" or
     * SaasErrorCode.SUCCESS. A null response throws 23011 and every other outcome ends in the
     * throw at the end of the method. It is static and public, so callers can also run it on
     * responses that did not come through requestOnce.
     */
    public static void filtration(TelberenResponse saasResponse) throws BusinessException {
        // Fallback code. It stays 23011 whenever neither switch below has a case for the response,
        // and the throw at the end then uses it.
        int errorCode = 23011;
        if (saasResponse == null) {
            throw new BusinessException(23011, "error response");
        }
        // The string form of the server code is read once and used both by the dispatcher and as
        // the switch key, so both see the same value.
        String apiRetCode = saasResponse.getStrApiRetCode();
        // The dispatcher runs before any branching, so it sees every non-null response, including
        // successful ones and responses whose HTTP status is not 200.
        ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(apiRetCode, saasResponse.getApiRetDesc());
        // The business code is only consulted on HTTP 200. For any other status the result code is
        // ignored and the status itself picks the local code in the else branch.
        if (saasResponse.getCode() == HttpCode.SC_OK) {
            // Case labels come from both RestErrorCode and SaasErrorCode, and several pairs
            // collapse onto one local code. For example "1112" (USER_SINGLE_SIGN_ERROR) and
            // "12002" (REQUEST_TOKEN_INVALID) both become 2027. Matching is exact string equality,
            // so a code sent with extra spaces or in another case reaches default.
            switch (apiRetCode) {
                case SaasErrorCode.REQUEST_SERVICE_PACKAGE_EXPIRE:
                    // The event is handed to EventBus.getDefault().j before the exception is thrown, so that
                    // hand-off happens whatever the caller later does with the BusinessException.
                    // The event carries the same 70101 that the exception does.
                    DmssPermissionEvent event = new DmssPermissionEvent();
                    event.errorCode = 70101;
                    EventBus.getDefault().post(event);
                    errorCode = 70101;
                    break;
                // The DC100202xx codes mostly map to 200xx by their last two digits, for example
                // DC10020203 to 20003. From DC10020219 on the local code is one higher: 219 gives
                // 20020, 220 gives 20021 and 221 gives 20022.
                case SaasErrorCode.DC10020201_REQUEST_HOLDING_CODE_ERROR:
                    errorCode = 20001;
                    break;
                case SaasErrorCode.DC10020202_REQUEST_HOLDING_CODE_REP_ERROR:
                    errorCode = 20002;
                    break;
                case SaasErrorCode.DC10020203_REQUEST_PWD_ERROR:
                    errorCode = 20003;
                    break;
                case SaasErrorCode.DC10020204_REQUEST_USERNAME_ERROR:
                    errorCode = 20004;
                    break;
                case SaasErrorCode.DC10020205_REQUEST_CARD_ERROR:
                    errorCode = 20005;
                    break;
                case SaasErrorCode.DC10020206_REQUEST_CARD_NUMBER_ERROR:
                    errorCode = 20006;
                    break;
                case SaasErrorCode.DC10020207_REQUEST_CONFIG_ERROR:
                    errorCode = 20007;
                    break;
                case SaasErrorCode.DC10020208_REQUEST_USING_ERROR:
                    errorCode = 20008;
                    break;
                case SaasErrorCode.DC10020209_REQUEST_USER_GROUP_ERROR:
                    errorCode = 20009;
                    break;
                case SaasErrorCode.DC10020210_REQUEST_USER_NUMBER_ERROR:
                    errorCode = 20010;
                    break;
                // Two server codes collapse onto 20011, so callers cannot tell them apart by
                // errorCode.
                case SaasErrorCode.DC10020211_REQUEST_USER_NOT_EXIST_ERROR:
                case SaasErrorCode.DC10020233_USER_NOT_EXISTED:
                    errorCode = 20011;
                    break;
                case SaasErrorCode.DC10020212_REQUEST_USER_LIMIT_ERROR:
                    errorCode = 20012;
                    break;
                case SaasErrorCode.DC10020213_REQUEST_USER_USERNAME_ERROR:
                    errorCode = 20013;
                    break;
                case SaasErrorCode.DC10020214_REQUEST_USER_TYPE_ERROR:
                    errorCode = 20014;
                    break;
                case SaasErrorCode.DC10020215_REQUEST_PWD_VALID_ERROR:
                    errorCode = 20015;
                    break;
                case SaasErrorCode.DC10020216_REQUEST_LIMIT_VERIFY_ERROR:
                    errorCode = 20016;
                    break;
                case SaasErrorCode.DC10020217_REQUEST_CONFIG_NOT_MODIFY_ERROR:
                    errorCode = 20017;
                    break;
                case SaasErrorCode.DC10020218_REQUEST_ADD_CARD_ERROR:
                    errorCode = 20018;
                    break;
                case SaasErrorCode.DC10020219_REQUEST_MODIFY_ADMIN_USER:
                    errorCode = 20020;
                    break;
                case SaasErrorCode.DC10020220_REQUEST_MODIFY_ADMIN_USER_LIMIT:
                    errorCode = 20021;
                    break;
                case SaasErrorCode.DC10020221_REQUEST_MODIFY_DEFENCE_ERROR:
                    errorCode = 20022;
                    break;
                // DC10020223 maps to 70001 without posting an event, unlike DC10020010 above and
                // DC10020224 just below.
                case SaasErrorCode.DCLOUD_REQUEST_DEFENCE:
                    errorCode = 70001;
                    break;
                case SaasErrorCode.DCLOUD_REQUEST_NO_RIGHT:
                    // The event variable declared in the package-expiry case is reused here. It is
                    // posted with 23032 before the exception is built, the same pattern as the
                    // 70101 case.
                    event = new DmssPermissionEvent();
                    event.errorCode = 23032;
                    EventBus.getDefault().post(event);
                    errorCode = 23032;
                    break;
                case SaasErrorCode.DC10020278_DEVICE_DELETED:
                    errorCode = 20204;
                    break;
                case SaasErrorCode.REQUEST_GATEWAY_AP_MODE_ERROR:
                    errorCode = 20330;
                    break;
                case SaasErrorCode.DC10020414_AREA_ALARM:
                    errorCode = 20202;
                    break;
                case SaasErrorCode.DC10020416_REQUEST_ALREADY_EXIST:
                    errorCode = 20119;
                    break;
                case SaasErrorCode.DC10020417_Request_USERNAME_ERROR:
                    errorCode = 20201;
                    break;
                case SaasErrorCode.DC10020431_REQUEST_SERVICE_BUSY:
                    errorCode = 20234;
                    break;
                case SaasErrorCode.DC10020440_SCENE_MAX:
                    errorCode = 20206;
                    break;
                case SaasErrorCode.DC10020442_PERIOD_SCENES_NOT_SAME:
                    errorCode = 20205;
                    break;
                // Matched by a literal, since SaasErrorCode has no constant for it. A response
                // with code "DC10020444" ends as 20038.
                case "DC10020444":
                    errorCode = 20038;
                    break;
                case SaasErrorCode.DC10020505_CARD_ADDED:
                    errorCode = 20203;
                    break;
                case SaasErrorCode.DC10020506_SCENE_TOTAL_MAX:
                    errorCode = 20207;
                    break;
                case SaasErrorCode.DC10020507_SCENE_TOTAL_MAX:
                    errorCode = 20208;
                    break;
                case SaasErrorCode.DC10020508_SCENE_TOTAL_MAX:
                    errorCode = 20209;
                    break;
                // One of the two success exits. The method returns without throwing, so
                // requestOnce hands the response back to its caller.
                case "0":
                    return;
                // From here the labels include RestErrorCode strings, which are numeric text such
                // as "1100". They are matched only as strings, so "1100" gives 2001 and has no
                // link to an integer code of the same digits.
                case RestErrorCode.USER_LOGINNAME_EXIST:
                    errorCode = 2001;
                    break;
                case RestErrorCode.USER_PHONE_EXIST:
                    errorCode = 2002;
                    break;
                case RestErrorCode.VALID_CODE_ERROR:
                    errorCode = 2003;
                    break;
                // Two unrelated server codes share 2004: "1103" for a failed code send and "1304"
                // for a project mismatch.
                case RestErrorCode.VALID_CODE_SEND_FAILED:
                case RestErrorCode.DEVICE_PROJECT_NOT_MATCH:
                    errorCode = 2004;
                    break;
                case RestErrorCode.SAVE_HEAD_PIC_FAILED:
                    errorCode = 2005;
                    break;
                case RestErrorCode.THIRD_ACCOUNT_VALID_FAILED:
                    errorCode = 2006;
                    break;
                case RestErrorCode.THIRD_ACCOUNT_BIND_OTHERS:
                    errorCode = 2007;
                    break;
                case RestErrorCode.USER_FREEZE:
                    errorCode = 2008;
                    break;
                case RestErrorCode.THIRD_ACCOUNT_NOT_BIND:
                    errorCode = 2009;
                    break;
                case RestErrorCode.USER_PASSWORD_ERROR:
                    errorCode = 2010;
                    break;
                case RestErrorCode.GET_VALIDCODE_TOO_MANY:
                    errorCode = 2011;
                    break;
                case RestErrorCode.USER_NOT_EXIST:
                    errorCode = 2018;
                    break;
                // A Rest-style code and a Saas-style code both become 2027. Callers that react to
                // 2027 therefore cover both.
                case RestErrorCode.USER_SINGLE_SIGN_ERROR:
                case SaasErrorCode.REQUEST_TOKEN_INVALID:
                    errorCode = 2027;
                    break;
                case RestErrorCode.SEND_VALIDATION_OVER_TEN_TIMES:
                    errorCode = 2019;
                    break;
                case RestErrorCode.INVALID_ACCOUNT:
                    errorCode = 2021;
                    break;
                case RestErrorCode.UNBINDED_THIRD_ACCOUNT_NOT_THE_SAME:
                    errorCode = 2023;
                    break;
                case RestErrorCode.VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT:
                    errorCode = 2024;
                    break;
                case RestErrorCode.VALID_CODE_EXPIRED:
                    errorCode = 2025;
                    break;
                // "1200" and "11000" both map to 4001.
                case RestErrorCode.PAGE_SIZE_TOO_BIG:
                case SaasErrorCode.REQUEST_PARAMS_ERROR_OUT_RANGE_OF_LIMIT_PAGE:
                    errorCode = 4001;
                    break;
                // "1301" and "13000" both give 3001. The output 3001 is a local integer and is
                // unrelated to the string "3001" that appears as a case label further down.
                case RestErrorCode.DEVICE_NOT_EXIST:
                case SaasErrorCode.REQUEST_DEVICE_NOT_REGISTER:
                    errorCode = 3001;
                    break;
                case RestErrorCode.DEVICE_REGCODE_ERROR:
                    errorCode = 3002;
                    break;
                case RestErrorCode.DEVICE_ADDBYYOURSELF:
                case SaasErrorCode.REQUEST_DEVICE_BINDED:
                    errorCode = 3003;
                    break;
                case RestErrorCode.DEVICE_NOT_ADDED:
                    errorCode = 3005;
                    break;
                case RestErrorCode.DEVICE_ADDBYOTHER:
                    errorCode = 3006;
                    break;
                case RestErrorCode.BUILD_DEVICE_SHARE_INFO_ERROR:
                    errorCode = 3007;
                    break;
                case RestErrorCode.UPDATE_CHANNEL_FAIL:
                    errorCode = 3008;
                    break;
                // Four server spellings of an offline device, "1309", "13002", "40001" and
                // "DV1007", all reach callers as 3009.
                case RestErrorCode.DEVICE_OFFLINE:
                case SaasErrorCode.REQUEST_DEVICE_OFFLINE:
                case SaasErrorCode.REQUEST_DEVICE_OFFLINE2:
                case SaasErrorCode.DV1007_DEVICE_OFFLINE:
                    errorCode = 3009;
                    break;
                case RestErrorCode.SHARE_USER_NOT_EXIST:
                    errorCode = 3012;
                    break;
                case RestErrorCode.DEVICE_GETPUBLICLIVE_INVALID:
                    errorCode = 3015;
                    break;
                case RestErrorCode.DEVICE_SHARE_MORE_THAN_LIMIT:
                    errorCode = 3017;
                    break;
                case RestErrorCode.ADD_DEVICE_SN_CODE_CONFLICT:
                    errorCode = 3019;
                    break;
                case RestErrorCode.ADD_DEVICE_RC_CODE_ERROR:
                case SaasErrorCode.REQUEST_DEVICE_REGCODE_ERROR:
                    errorCode = 3018;
                    break;
                case RestErrorCode.AP_LINKAGE_DEVICE_LIMIT:
                    errorCode = 3025;
                    break;
                case RestErrorCode.DEVICE_LINKAGE_AP_LIMIT:
                    errorCode = 3026;
                    break;
                case RestErrorCode.DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID:
                    errorCode = 3027;
                    break;
                case RestErrorCode.DEVICE_ALREADY_DELETED:
                    errorCode = 3028;
                    break;
                // The Rest code "1321" is the only label that produces 8003.
                case RestErrorCode.AP_DEVICE_OFFLINE:
                    errorCode = 8003;
                    break;
                case RestErrorCode.ADD_DEVICE_BIND_MROE_THAN_TEN:
                    errorCode = 3031;
                    break;
                case RestErrorCode.ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE:
                    errorCode = 3032;
                    break;
                case RestErrorCode.ADD_DEVICE_IP_ERROR:
                    errorCode = 3030;
                    break;
                case RestErrorCode.LIVE_ACTIVITY_SOURCE_NOT_EXIST:
                case SaasErrorCode.REQUEST_DEVICE_LIVE_SHARE_UNEXIST:
                    errorCode = 10006;
                    break;
                case RestErrorCode.LIVE_ACTIVITY_NOT_EXIST:
                    errorCode = 10002;
                    break;
                // A Rest cloud-storage code "1601" and the Saas code "13301" share 3020, so the
                // same errorCode can come from either family of responses.
                case RestErrorCode.CLOUD_STORAGE_CARD_NOT_EXIST:
                case SaasErrorCode.REQUEST_DEVICE_CUSTOM_PASSWORD_ERROR_FOR_PANO:
                    errorCode = 3020;
                    break;
                case RestErrorCode.CLOUD_STORAGE_CARD_CHARGE_ALREADY:
                    errorCode = 3021;
                    break;
                case RestErrorCode.CLOUD_STORAGE_CARD_EXPIRED:
                    errorCode = 3022;
                    break;
                case RestErrorCode.CLOUD_STORAGE_NO_DEFALT:
                    errorCode = 3029;
                    break;
                case RestErrorCode.CLOUD_STORAGE_RECORD_NOT_FOUND:
                    errorCode = 5001;
                    break;
                case RestErrorCode.SHARE_VIDEO_LIMIT:
                    errorCode = 5003;
                    break;
                case RestErrorCode.FRIEND_NOT_FOUND:
                    errorCode = 9001;
                    break;
                case RestErrorCode.MY_FRIEND_EXCEED_ALLOW:
                    errorCode = 9002;
                    break;
                case RestErrorCode.OTHER_FRIEND_EXCEED_ALLOW:
                    errorCode = 9003;
                    break;
                case RestErrorCode.SAVE_FRIEND_FAIL:
                    errorCode = 9004;
                    break;
                case RestErrorCode.FRIEND_ALREADY_ADDED:
                    errorCode = 9005;
                    break;
                case RestErrorCode.FRIEND_HAS_NO_BOX:
                    errorCode = 9006;
                    break;
                case RestErrorCode.ADDFRIEND_REQUEST_HAD_HANDLE:
                    errorCode = 9007;
                    break;
                case RestErrorCode.ADDFRIEND_REQUEST_NOT_EXIST:
                    errorCode = 9008;
                    break;
                case RestErrorCode.ADDFRIEND_REQUEST_INVALIDATE_ADD:
                    errorCode = 9009;
                    break;
                case RestErrorCode.ADDFRIEND_REQUEST_INVALIDATE_REFUSE:
                    errorCode = 9010;
                    break;
                // "2004" and "12001" both become 13.
                case RestErrorCode.THIRD_TOKEN_INVALID:
                case SaasErrorCode.REQUEST_LOGIN_EXPIRED:
                    errorCode = 13;
                    break;
                // "3001" and "-15000" both give 3013. Negative codes are matched as text including
                // the minus sign.
                case RestErrorCode.START_PANOSCAN_TOO_MUCH:
                case SaasErrorCode.REQUEST_START_PANOSCAN_TOO_MUCH:
                    errorCode = 3013;
                    break;
                case RestErrorCode.SNAPKEY_TIMES_OVER_LIMIT:
                    errorCode = 3035;
                    break;
                // Each pair in the next few cases joins a Rest code and a Saas code onto one local
                // code. For example "9025" and "10005" both give 2029, and "9000" and "10007" both
                // give 2026.
                case RestErrorCode.IP_LOCKED:
                case SaasErrorCode.REQUEST_IP_LOCKED:
                    errorCode = 2026;
                    break;
                case RestErrorCode.REQUEST_FREQUENCY_LIMIT_OF_IP:
                case SaasErrorCode.REQUEST_FREQUENCY_LIMIT_OF_IP:
                    errorCode = 2029;
                    break;
                case RestErrorCode.REQUEST_FREQUENCY_LIMIT_OF_USER:
                case SaasErrorCode.REQUEST_FREQUENCY_LIMIT_OF_USER:
                    errorCode = 2030;
                    break;
                // "9050" and "13005" both become 3036.
                case RestErrorCode.DEVICE_RTSP_AUTH_FAILED:
                case SaasErrorCode.REQUEST_DEVICE_USERNAME_OR_PSW_ERROR:
                    errorCode = 3036;
                    break;
                // The second success exit. Result code "10000" under HTTP 200 returns with no
                // exception.
                case SaasErrorCode.SUCCESS:
                    return;
                // Result code "10001" is not treated as success. It is thrown as 23029, so a
                // caller expecting possibly empty data must catch that code to handle it.
                case SaasErrorCode.SUCCESS_WITH_EMPTY_DATA:
                    errorCode = 23029;
                    break;
                // The server timeout code gives 11. unificationRequest uses the same value for
                // client-side timeouts and connection errors, so errorCode 11 does not show which
                // side timed out.
                case SaasErrorCode.REQUEST_TIME_OUT:
                    errorCode = 11;
                    break;
                // "10003" and "10008" give 7, the same value that HTTP 500 produces in the else
                // branch.
                case SaasErrorCode.SERVER_INTERNAL_ERROR:
                case SaasErrorCode.REQUEST_ERROR_REMAIN:
                    errorCode = 7;
                    break;
                case SaasErrorCode.REQUEST_USER_LOGIN_FREEZE:
                    errorCode = 22004;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_FORMAT:
                    errorCode = 12001;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_METHOD_NOT_SUPPORT:
                    errorCode = 12002;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_ILLEGAL_CONTENT_TYPE:
                    errorCode = 12003;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_CONTENT_LENGTH_NOT_EXIST:
                    errorCode = 12005;
                    break;
                // Five request or credential codes share 3, which is also the value for HTTP 401
                // in the else branch.
                case SaasErrorCode.REQUEST_PARAMS_ERROR_CONTENT_MD5_ERROR:
                case SaasErrorCode.REQUEST_PARAMS_ERROR_ILLEGAL_CLIENT_INTERVERTION:
                case SaasErrorCode.REQUEST_PARAMS_ERROR_REQUEST_USERNAME_ERROR:
                case SaasErrorCode.REQUEST_PARAMS_ERROR_SIGNATURE_FORMAT_ERROR:
                case SaasErrorCode.REQUEST_USERNAME_OR_PSW_ERROR:
                    errorCode = 3;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_PHONE_EXIST:
                    errorCode = 23002;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_EMAIL_EXIST:
                    errorCode = 23003;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_PHONE_ERROR:
                    errorCode = 23004;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_EMAIL_ERROR:
                    errorCode = 23005;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_PASSWORD_ERROR:
                    errorCode = 23006;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_SINGLE_ACCOUNT:
                    errorCode = 23028;
                    break;
                // "12100" and "12101" give 4, the same value as HTTP 403.
                case SaasErrorCode.REQUEST_NO_AUTH:
                case SaasErrorCode.REQUEST_NO_FACE_OPERATION_AUTHORITY:
                    errorCode = 4;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_PHONE_BIND:
                    errorCode = 23007;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_EMAIL_BIND:
                    errorCode = 23008;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_SAVE_ICON_FAIL:
                    errorCode = 23009;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_PHONE_IS_NONE:
                    errorCode = 23026;
                    break;
                case SaasErrorCode.REQUEST_ACCOUNT_EMAIL_IS_NONE:
                    errorCode = 23027;
                    break;
                case SaasErrorCode.REQUEST_SHARE_REPEAT_ERROR:
                    errorCode = 23037;
                    break;
                case SaasErrorCode.REQUEST_SHARE_VTO_FAIL_VDP_SHARED:
                    errorCode = 23036;
                    break;
                case SaasErrorCode.REQUEST_THIRD_CODE_EXPIRE:
                    errorCode = 23010;
                    break;
                case SaasErrorCode.REQUEST_THIRD_NOT_BIND_ACCOUNT:
                    errorCode = 23012;
                    break;
                case SaasErrorCode.REQUEST_THIRD_PHONE_BIND:
                    errorCode = 23013;
                    break;
                case SaasErrorCode.REQUEST_THIRD_EMAIL_BIND:
                    errorCode = 23014;
                    break;
                case SaasErrorCode.REQUEST_THIRD_PHONE_EXIST:
                    errorCode = 23015;
                    break;
                case SaasErrorCode.REQUEST_THIRD_EMAIL_EXIST:
                    errorCode = 23016;
                    break;
                case SaasErrorCode.REQUEST_THIRD_VALID_ERROR:
                    errorCode = 23017;
                    break;
                case SaasErrorCode.REQUEST_THIRD_EXIST:
                    errorCode = 23018;
                    break;
                case SaasErrorCode.REQUSET_THIRD_ERROR:
                    errorCode = 23019;
                    break;
                case SaasErrorCode.REQUSET_USER_NOTEXIST:
                    errorCode = 2031;
                    break;
                case SaasErrorCode.REQUSET_IN_5_MINUTE_ERROR:
                    errorCode = 16008;
                    break;
                case SaasErrorCode.REQUSET_UNRELATE_DEVICE:
                    errorCode = 16006;
                    break;
                case SaasErrorCode.REQUSET_RELATE_DEVICE_REPEAT:
                    errorCode = 16005;
                    break;
                case SaasErrorCode.REQUSET_QC_ERROR:
                    errorCode = 16007;
                    break;
                // "13003" and "15007" both become 3014.
                case SaasErrorCode.REQUEST_DEVICE_ABILITY_NOT_SUPPORT:
                case SaasErrorCode.REQUEST_NOT_SUPPORT_DEPOSIT:
                    errorCode = 3014;
                    break;
                case SaasErrorCode.REQUEST_DEVICE_NOT_BIND_OR_CHANNEL_NOT_EXIST:
                    errorCode = 12006;
                    break;
                case SaasErrorCode.REQUEST_REPORT_DEVICE_UNBIND_TABLE:
                    errorCode = 3046;
                    break;
                case SaasErrorCode.REQUEST_ERROR_DEVICE_LOCK:
                    errorCode = 3048;
                    break;
                case SaasErrorCode.REQUEST_ERROR_DEVICE_BLACK_LIST:
                    errorCode = 3063;
                    break;
                case SaasErrorCode.REQUEST_ERROR_DEVICE_MODEL_BLACK_LIST:
                    errorCode = 3064;
                    break;
                case SaasErrorCode.REQUEST_DEVICE_LIVE_SHARE_EXIST:
                    errorCode = 14200;
                    break;
                case SaasErrorCode.REQUEST_DEVICE_CUSTOM_ENCRYPTION:
                    errorCode = 14300;
                    break;
                case SaasErrorCode.REQUEST_REPORT_FOR_BIND_DEVICE_NOT_DELETE:
                    errorCode = 3037;
                    break;
                case SaasErrorCode.REQUEST_REPORT_RENAME_NOT_DUPLICATE:
                    errorCode = 3038;
                    break;
                case SaasErrorCode.REQUEST_REPORT_THIRD_PAY_TYPE_NOT_SUPPORT:
                    errorCode = 3039;
                    break;
                case SaasErrorCode.REQUEST_REPORT_STRATEGY_NOT_DUPLICATE_GET:
                    errorCode = 3040;
                    break;
                case SaasErrorCode.REQUEST_REPORT_STRATEGY_NOT_EXIST:
                    errorCode = 3041;
                    break;
                case SaasErrorCode.REQUEST_REPORT_NOT_MATCH:
                    errorCode = 3042;
                    break;
                case SaasErrorCode.REQUEST_REPORT_FOR_OPEN_STRATEGY_NOT_DELETE:
                    errorCode = 3043;
                    break;
                case SaasErrorCode.REQUEST_REPORT_NAME_NOT_MATCH:
                    errorCode = 3044;
                    break;
                case SaasErrorCode.REQUEST_REPORT_NOT_EXIST:
                    errorCode = 3045;
                    break;
                case SaasErrorCode.REQUEST_NO_SUCH_MEDIUM_ERROR:
                    errorCode = 14700;
                    break;
                case SaasErrorCode.REQUEST_ERROR_IN_TALKING:
                    errorCode = 23030;
                    break;
                case SaasErrorCode.REQUEST_WIFI_PASSWORD_NOT_MATCH:
                    errorCode = 3050;
                    break;
                case SaasErrorCode.REQUEST_WIFI_CONNECT_TIME_OUT:
                    errorCode = 3051;
                    break;
                case SaasErrorCode.REQUEST_RING_IS_USERING:
                    errorCode = 3060;
                    break;
                case SaasErrorCode.REQUEST_RING_NAME_REPEAT:
                    errorCode = 3061;
                    break;
                case SaasErrorCode.REQUEST_SHARE_ILLEAGAL:
                    errorCode = 2032;
                    break;
                case SaasErrorCode.REQUEST_SHARE_REPEAT:
                    errorCode = 22005;
                    break;
                case SaasErrorCode.REQUEST_VALID_ERROR:
                    errorCode = 23020;
                    break;
                case SaasErrorCode.REQUEST_VALID_CODE_EXPIRE:
                    errorCode = 23021;
                    break;
                case SaasErrorCode.REQUEST_VALID_IS_LIMIT:
                    errorCode = 23022;
                    break;
                case SaasErrorCode.REQUEST_VALID_TOO_MANY:
                    errorCode = 23023;
                    break;
                case SaasErrorCode.REQUEST_VALID_SEND_FAILED:
                    errorCode = 23024;
                    break;
                case SaasErrorCode.REQUEST_VALID_CODE_IS_LIMIT:
                    errorCode = 23025;
                    break;
                case SaasErrorCode.REQUEST_DEVICE_APPEAL_REPEAT_COMMIT:
                    errorCode = 23033;
                    break;
                // The server code "20019" produces the local code 20019, which is also the output
                // reached through the DC100202xx block above, so that value alone does not
                // identify the server code.
                case SaasErrorCode.REQUEST_MODIFY_USER_BY_DEFENCE_ERROR:
                    errorCode = 20019;
                    break;
                // The match needs the minus sign: "-15004" gives 16004.
                case SaasErrorCode.REQUEST_PANO_URL_NOT_FOUND:
                    errorCode = 16004;
                    break;
                // A result code with no case keeps 23011 and is thrown with the server's
                // description. For example "DC10020515" has a constant in SaasErrorCode but no
                // case here, so it reaches callers as 23011.
                default:
                    break;
            }
        } else {
            // For a status other than 200 the integer HTTP code selects the local code. Besides
            // the standard statuses it is also compared with the *_Code integers in SaasErrorCode.
            // Their values, such as 11001, lie outside the normal HTTP range and are matched only
            // if the base client reports them as the code.
            switch (saasResponse.getCode()) {
                // Statuses 400 through 503 map to small codes: 400 gives 2, 401 gives 3, 403 gives
                // 4, 404 gives 5, 412 gives 6, 500 gives 7 and 503 gives 8.
                case HttpCode.Bad_Request:
                    errorCode = 2;
                    break;
                case HttpCode.Unauthorized:
                    errorCode = 3;
                    break;
                case HttpCode.Forbidden:
                    errorCode = 4;
                    break;
                case HttpCode.Not_Found:
                    errorCode = 5;
                    break;
                case HttpCode.Internal_Server_Error:
                    errorCode = 7;
                    break;
                case HttpCode.Service_Unavailable:
                    errorCode = 8;
                    break;
                case HttpCode.Precondition_Failed:
                    errorCode = 6;
                    break;
                // These integer cases mirror the string mappings above. For example 11001 gives
                // 12001 here, just as "11001" does under status 200.
                case SaasErrorCode.REQUEST_PARAMS_ERROR_FORMAT_Code:
                    errorCode = 12001;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_METHOD_NOT_SUPPORT_Code:
                    errorCode = 12002;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_ILLEGAL_CONTENT_TYPE_Code:
                    errorCode = 12003;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_CONTENT_LENGTH_NOT_EXIST_Code:
                    errorCode = 12005;
                    break;
                case SaasErrorCode.REQUEST_PARAMS_ERROR_CONTENT_MD5_ERROR_Code:
                    errorCode = 3;
                    break;
                case SaasErrorCode.SERVER_INTERNAL_ERROR_Code:
                    errorCode = 7;
                    break;
                case SaasErrorCode.REQUEST_USERNAME_OR_PSW_ERROR_Code:
                    errorCode = 3;
                    break;
                case SaasErrorCode.REQUEST_NO_AUTH_Code:
                    errorCode = 4;
                    break;
                // Any other status, for example 502, keeps 23011.
                default:
                    break;
            }
        }
        // Reached whenever neither switch returned. The server's own description goes with the
        // exception, so callers get both the local code and the server's text.
        throw new BusinessException(errorCode, saasResponse.getApiRetDesc());
    }

    /**
     * Passes the response to the error-code dispatcher but never maps or throws for a non-null
     * response, so callers get side effects only. A null response still throws 23011, like
     * filtration.
     */
    public static void filtrationSpecial(TelberenResponse saasResponse) throws BusinessException {
        if (saasResponse == null) {
            throw new BusinessException(23011, "error response");
        }
        String apiRetCode = saasResponse.getStrApiRetCode();
        // The four codes listed here are the only ones that skip the dispatcher. Every other code
        // is dispatched exactly as filtration would do it.
        switch (apiRetCode) {
            case "DC10020225":
            case "DC10020104":
            case "DC10020259":
            case "DC10020268":
                break;

            default:
                ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(apiRetCode, saasResponse.getApiRetDesc());
                break;
        }
    }

    // Pretty-prints the JSON body, falling back to the raw body when it gets longer than 25 lines
    @NonNull
    private String getPrettyJsonBody(String body) {
        // A body that is not a JSON object is returned as it is. Null-valued fields are written
        // out, so they still show in the log.
        JSONObject json;
        try {
            json = JSON.parseObject(body);
        } catch (JSONException e) {
            return body;
        }
        // Pretty printing puts the object on many lines. Only that pretty output is counted, not
        // the raw body.
        String jsonBody = JSON.toJSONString(json, new SerializerFeature[]{SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat
        });
        String[] split = jsonBody.split("\n");
        // Example: an object that pretty-prints to 26 lines splits into 26 pieces, exceeds 25, and
        // the original compact body is returned instead.
        if (split.length > 25) {
            return body;
        }
        return jsonBody;
    }

    /**
     * Transport first, then filtration. If filtration throws, the caller gets the exception and
     * never sees the response. The cast to T is unchecked.
     */
    private <T extends TelberenResponse> T requestOnce(@NonNull TelberenRequest request, int timeOut) throws
            BusinessException {
        TelberenResponse response = unificationRequest(request, timeOut);
        filtration(response);
        return (T) response;
    }

    private <T extends TelberenResponse> T unificationRequest(@NonNull TelberenRequest request, int timeOut) throws
            BusinessException {
        // The check runs before the try, so its BusinessException with code 12 reaches the caller
        // without passing through the catch blocks below, which would otherwise give it another
        // code.
        checkNetWorkConnect();
        try {
            // The timeout is passed on unchanged to the base class.
            TelberenResponse saasResponse = super.request(request, timeOut);
            // Formatting runs inside the try; a body that is not JSON is logged as it arrived.
            LogUtil.d("原生界面 ArcCivilClient", "=================================================\n" +
                    "==================== RESPONSE ====================\n" +
                    "TelberenResponse RESPONSE NAME = " + saasResponse.getClass().getName() + ",code = " + saasResponse
                    .getApiRetCode() + ",desc = " + saasResponse.getDesc() + "\n" +
                    "reqBody = " + getPrettyJsonBody(saasResponse.getBody()) + "\n" +
                    "==================== RESPONSE ====================\n" +
                    "==================================================\n");
            // The response is returned without any status check. Status and result codes are left
            // to filtration in requestOnce.
            return (T) saasResponse;
        } catch (IOException exception) {
            // Any IOException is wrapped. The listed timeout, DNS, service and TLS failures are
            // set to 11, and any other IOException keeps whatever errorCode the BusinessException
            // constructor gives it.
            BusinessException exp = new BusinessException(exception);
            if (exception instanceof ConnectTimeoutException || exception instanceof SocketTimeoutException ||
                    exception instanceof UnknownHostException || exception instanceof UnknownServiceException ||
                    exception instanceof SSLException) {
                exp.errorCode = 11;
            }
            throw exp;
        } catch (NullPointerException exception) {
            BusinessException exp = new BusinessException(exception);
            exp.errorCode = 9;
            throw exp;
        } catch (Exception exception) {
            LogUtil.d("原生界面 ArcCivilClient", "============================================================\n" +
                    "==================== REQUEST JSON ERROR ====================\n" +
                    "classSimpleName = " + request.getClass().getSimpleName() + ",Method = " + request.getMethod() +
                    ",Uri = " + request.getUri() + ",reqBody = " + getPrettyJsonBody(request.getBody()) + "\n" +
                    exception.getMessage() + "\n" +
                    "==================== REQUEST JSON ERROR ====================\n" +
                    "============================================================\n");
            BusinessException exp = new BusinessException(exception);
            exp.errorCode = 1;
            throw exp;
        }
    }

    /**
     * These settings go through static TelberenClientEnvironment calls, so they are not held on this
     * instance. The API version is fixed at "1.5" whatever the arguments are.
     */
    public void init(String host, String app, String clientKey, String clientPushId, String project, String
            sdkVersion, int territory) {
        // The territory travels with the host into the inherited setHost. The remaining settings
        // go through static TelberenClientEnvironment calls.
        setHost(host, territory);
        TelberenClientEnvironment.setClient(app, clientKey);
        TelberenClientEnvironment.setClientPushId(clientPushId);
        TelberenClientEnvironment.setProject(project);
        TelberenClientEnvironment.setApiVersion("1.5");
        TelberenClientEnvironment.setCaInfo(0, "");
        String clientType = Build.VERSION.RELEASE;
        ProviderManager.getAppProvider().getAppLanguage();
        String.valueOf(TimeUtils.getTimeZone());
        // Adds a leading "V" when it is missing: "3.2.1" becomes "V3.2.1" and "V3.2.1" stays as it
        // is. The check is case-sensitive, so "v3" becomes "Vv3", and a null sdkVersion throws a
        // NullPointerException here.
        if (!sdkVersion.startsWith("V")) {
            sdkVersion = "V" + sdkVersion;
        }

        TelberenClientEnvironment.setClientVersion(sdkVersion);
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from creating two instances.
     */
    public static CivilClient instance() {
        if (civilClient == null) {
            synchronized (CivilClient.class) {
                if (civilClient == null) {
                    civilClient = new CivilClient();
                }
            }
        }
        return civilClient;
    }

    /**
     * Both values are stored before the base class is told, so the single-argument setters can
     * later reuse this username.
     */
    @Override
    public void setAuth(String username, String psw) {
        this.username = username;
        this.psw = psw;
        super.setAuth(username, psw);
    }

    /**
     * Replaces only the secret. The username comes from the last two-argument setter, or is null
     * if neither has been called.
     */
    public void setAuth(String token) {
        this.psw = token;
        super.setAuth(username, token);
    }

    /**
     * Logs only the username, then stores both values like setAuth does, but hands the base class
     * the MD5 form.
     */
    @Override
    public void setAuthWithMd5(String username, String passwordMd5) {
        LogUtil.d("TelberenResponse Saas", "setAuthWithMd5: " + "username = " + username);
        this.username = username;
        this.psw = passwordMd5;
        super.setAuthWithMd5(username, passwordMd5);
    }

    /**
     * Same reuse of the stored username as setAuth(String). If no username has been set, null is
     * passed to the base class.
     */
    public void setAuthWithMd5(String passwordMd5) {
        LogUtil.d("TelberenResponse Saas", "setAuthWithMd5");
        this.psw = passwordMd5;
        super.setAuthWithMd5(username, passwordMd5);
    }

    /**
     * Written into the static environment rather than this instance, so it affects everything that
     * reads TelberenClientEnvironment.
     */
    public void setCosAuth(String cosAuth) {
        TelberenClientEnvironment.setCosAuth(cosAuth);
    }

    /**
     * Integer statuses used by filtration. SC_OK decides which switch runs, and the others are
     * case labels in the non-200 branch.
     */
    public static final class HttpCode {
        public final static int SC_OK = 200;
        public final static int Bad_Request = 400;
        public final static int Unauthorized = 401;
        public final static int Forbidden = 403;
        public final static int Not_Found = 404;
        public final static int Precondition_Failed = 412;
        public final static int Internal_Server_Error = 500;
        public final static int Service_Unavailable = 503;

    }

    /**
     * The String constants are compared with the response's string code in filtration. A String
     * code here with no case there, such as USER_IN_BOUND_BY_THE_OTHER "1116", ends as 23011. The
     * int constants cannot serve as labels in that string switch.
     */
    public static class RestErrorCode {
        public static final String ADDFRIEND_REQUEST_HAD_HANDLE = "1709";
        public static final String ADDFRIEND_REQUEST_INVALIDATE_ADD = "1711";
        public static final String ADDFRIEND_REQUEST_INVALIDATE_REFUSE = "1712";
        public static final String ADDFRIEND_REQUEST_NOT_EXIST = "1710";
        public static final String ADD_DEVICE_BIND_MROE_THAN_TEN = "1324";
        public static final String ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE = "1325";
        public static final String ADD_DEVICE_IP_ERROR = "1326";
        public static final String ADD_DEVICE_RC_CODE_ERROR = "1315";
        public static final String ADD_DEVICE_SN_CODE_CONFLICT = "1314";
        public static final String AP_DEVICE_OFFLINE = "1321";
        public static final String AP_LINKAGE_DEVICE_LIMIT = "1316";
        public static final String BUILD_DEVICE_SHARE_INFO_ERROR = "1307";
        public static final String CLOUD_STORAGE_CARD_CHARGE_ALREADY = "1602";
        public static final String CLOUD_STORAGE_CARD_EXPIRED = "1603";
        public static final String CLOUD_STORAGE_CARD_NOT_EXIST = "1601";
        public static final String CLOUD_STORAGE_NO_DEFALT = "1605";
        public static final String CLOUD_STORAGE_RECORD_NOT_FOUND = "1621";
        public static final String DEVICE_ADDBYOTHER = "1306";
        public static final String DEVICE_ADDBYYOURSELF = "1303";
        public static final String DEVICE_ALREADY_DELETED = "1320";
        public static final String DEVICE_GETPUBLICLIVE_INVALID = "1312";
        public static final String DEVICE_LINKAGE_AP_LIMIT = "1317";
        public static final String DEVICE_NOT_ADDED = "1305";
        public static final String DEVICE_NOT_EXIST = "1301";
        public static final int DEVICE_NOT_SUPPORT = 1311;
        public static final String DEVICE_OFFLINE = "1309";
        public static final String DEVICE_PANORAMA_KEY_ERROR = "1327";
        public static final String DEVICE_PROJECT_NOT_MATCH = "1304";
        public static final String DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID = "1318";
        public static final String DEVICE_REGCODE_ERROR = "1302";
        public static final String DEVICE_RTSP_AUTH_FAILED = "9050";
        public static final String DEVICE_SHARE_MORE_THAN_LIMIT = "1313";
        public static final String FRIEND_ALREADY_ADDED = "1705";
        public static final String FRIEND_HAS_NO_BOX = "1706";
        public static final String FRIEND_NOT_FOUND = "1701";
        public static final String GET_VALIDCODE_TOO_MANY = "1110";
        public static final String INVALID_ACCESSTOCKEN = "2000";
        public static final String INVALID_ACCOUNT = "1125";
        public static final String IP_LOCKED = "9000";
        public static final String LIVE_ACTIVITY_NOT_EXIST = "1504";
        public static final String LIVE_ACTIVITY_SOURCE_NOT_EXIST = "1502";
        public static final String MY_FRIEND_EXCEED_ALLOW = "1702";
        public static final String OTHER_FRIEND_EXCEED_ALLOW = "1703";
        public static final String PAGE_SIZE_TOO_BIG = "1200";
        public static final String REQUEST_FREQUENCY_LIMIT_OF_IP = "9025";
        public static final String REQUEST_FREQUENCY_LIMIT_OF_USER = "9026";
        public static final int REQUEST_TIME_OUT = 1002;
        public static final String SAVE_FRIEND_FAIL = "1704";
        public static final String SAVE_HEAD_PIC_FAILED = "1104";
        public static final String SEND_VALIDATION_OVER_TEN_TIMES = "1115";
        public static final String SHARE_USER_NOT_EXIST = "1310";
        public static final String SHARE_VIDEO_LIMIT = "1622";
        public static final String SNAPKEY_TIMES_OVER_LIMIT = "5001";
        public static final String START_PANOSCAN_TOO_MUCH = "3001";
        public static final int SUCCESS = 1000;
        public static final String THIRD_ACCOUNT_BIND_OTHERS = "1106";
        public static final String THIRD_ACCOUNT_NOT_BIND = "1108";
        public static final String THIRD_ACCOUNT_VALID_FAILED = "1105";
        public static final String THIRD_TOKEN_INVALID = "2004";
        public static final String UNBINDED_THIRD_ACCOUNT_NOT_THE_SAME = "1128";
        public static final int UNKNOWN_ERROR = 1001;
        public static final String UNKOWN_USERNAME = "2001";
        public static final String UPDATE_CHANNEL_FAIL = "1308";
        public static final String USER_FREEZE = "1107";
        public static final String USER_IN_BOUND_BY_THE_OTHER = "1116";
        public static final String USER_LOGINNAME_EXIST = "1100";
        public static final String USER_NOT_EXIST = "1111";
        public static final String USER_PASSWORD_ERROR = "1109";
        public static final String USER_PHONE_EXIST = "1101";
        public static final String USER_SINGLE_SIGN_ERROR = "1112";
        public static final String VALID_CODE_ERROR = "1102";
        public static final String VALID_CODE_EXPIRED = "1151";
        public static final String VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = "1150";
        public static final String VALID_CODE_SEND_FAILED = "1103";
    }

    /**
     * Holds codes in several forms: "DC"-prefixed strings, numeric strings and negative numeric
     * strings, all matched as text in filtration. The *_Code integer twins are matched against the
     * HTTP code in filtration's non-200 branch.
     */
    public static class SaasErrorCode {
        public static final String DC10020201_REQUEST_HOLDING_CODE_ERROR = "DC10020201";
        public static final String DC10020202_REQUEST_HOLDING_CODE_REP_ERROR = "DC10020202";
        public static final String DC10020203_REQUEST_PWD_ERROR = "DC10020203";
        public static final String DC10020204_REQUEST_USERNAME_ERROR = "DC10020204";
        public static final String DC10020205_REQUEST_CARD_ERROR = "DC10020205";
        public static final String DC10020206_REQUEST_CARD_NUMBER_ERROR = "DC10020206";
        public static final String DC10020207_REQUEST_CONFIG_ERROR = "DC10020207";
        public static final String DC10020208_REQUEST_USING_ERROR = "DC10020208";
        public static final String DC10020209_REQUEST_USER_GROUP_ERROR = "DC10020209";
        public static final String DC10020210_REQUEST_USER_NUMBER_ERROR = "DC10020210";
        public static final String DC10020211_REQUEST_USER_NOT_EXIST_ERROR = "DC10020211";
        public static final String DC10020212_REQUEST_USER_LIMIT_ERROR = "DC10020212";
        public static final String DC10020213_REQUEST_USER_USERNAME_ERROR = "DC10020213";
        public static final String DC10020214_REQUEST_USER_TYPE_ERROR = "DC10020214";
        public static final String DC10020215_REQUEST_PWD_VALID_ERROR = "DC10020215";
        public static final String DC10020216_REQUEST_LIMIT_VERIFY_ERROR = "DC10020216";
        public static final String DC10020217_REQUEST_CONFIG_NOT_MODIFY_ERROR = "DC10020217";
        public static final String DC10020218_REQUEST_ADD_CARD_ERROR = "DC10020218";
        public static final String DC10020219_REQUEST_MODIFY_ADMIN_USER = "DC10020219";
        public static final String DC10020220_REQUEST_MODIFY_ADMIN_USER_LIMIT = "DC10020220";
        public static final String DC10020221_REQUEST_MODIFY_DEFENCE_ERROR = "DC10020221";
        public static final String DC10020233_USER_NOT_EXISTED = "DC10020233";
        public static final String DC10020278_DEVICE_DELETED = "DC10020278";
        public static final String DC10020414_AREA_ALARM = "DC10020414";
        public static final String DC10020416_REQUEST_ALREADY_EXIST = "DC10020416";
        public static final String DC10020417_Request_USERNAME_ERROR = "DC10020417";
        public static final String DC10020431_REQUEST_SERVICE_BUSY = "DC10020431";
        public static final String DC10020440_SCENE_MAX = "DC10020440";
        public static final String DC10020442_PERIOD_SCENES_NOT_SAME = "DC10020442";
        public static final String DC10020505_CARD_ADDED = "DC10020505";
        public static final String DC10020506_SCENE_TOTAL_MAX = "DC10020506";
        public static final String DC10020507_SCENE_TOTAL_MAX = "DC10020507";
        public static final String DC10020508_SCENE_TOTAL_MAX = "DC10020508";
        public static final String DC10020515_SCENE_NOT_EXIST = "DC10020515";
        public static final String DCLOUD_REQUEST_DEFENCE = "DC10020223";
        public static final String DCLOUD_REQUEST_NO_RIGHT = "DC10020224";
        public static final String DV1007_DEVICE_OFFLINE = "DV1007";
        public static final String REQUEST_ACCOUNT_EMAIL_BIND = "12103";
        public static final String REQUEST_ACCOUNT_EMAIL_ERROR = "12007";
        public static final String REQUEST_ACCOUNT_EMAIL_EXIST = "12005";
        public static final String REQUEST_ACCOUNT_EMAIL_IS_NONE = "12107";
        public static final String REQUEST_ACCOUNT_PASSWORD_ERROR = "12008";
        public static final String REQUEST_ACCOUNT_PHONE_BIND = "12102";
        public static final String REQUEST_ACCOUNT_PHONE_ERROR = "12006";
        public static final String REQUEST_ACCOUNT_PHONE_EXIST = "12003";
        public static final String REQUEST_ACCOUNT_PHONE_IS_NONE = "12106";
        public static final String REQUEST_ACCOUNT_SAVE_ICON_FAIL = "12105";
        public static final String REQUEST_ACCOUNT_SINGLE_ACCOUNT = "12009";
        public static final String REQUEST_DEVICE_ABILITY_NOT_SUPPORT = "13003";
        public static final String REQUEST_DEVICE_APPEAL_REPEAT_COMMIT = "15009";
        public static final String REQUEST_DEVICE_BINDED = "13007";
        public static final String REQUEST_DEVICE_CUSTOM_ENCRYPTION = "13300";
        public static final String REQUEST_DEVICE_CUSTOM_PASSWORD_ERROR_FOR_PANO = "13301";
        public static final String REQUEST_DEVICE_LIVE_SHARE_EXIST = "13200";
        public static final String REQUEST_DEVICE_LIVE_SHARE_UNEXIST = "13201";
        public static final String REQUEST_DEVICE_NOT_BIND_OR_CHANNEL_NOT_EXIST = "13006";
        public static final String REQUEST_DEVICE_NOT_REGISTER = "13000";
        public static final String REQUEST_DEVICE_OFFLINE = "13002";
        public static final String REQUEST_DEVICE_OFFLINE2 = "40001";
        public static final String REQUEST_DEVICE_REGCODE_ERROR = "13001";
        public static final String REQUEST_DEVICE_USERNAME_OR_PSW_ERROR = "13005";
        public static final String REQUEST_ERROR_BIND_LOCK = "13022";
        public static final String REQUEST_ERROR_DEVICE_BLACK_LIST = "13045";
        public static final String REQUEST_ERROR_DEVICE_LOCK = "13031";
        public static final String REQUEST_ERROR_DEVICE_MODEL_BLACK_LIST = "13046";
        public static final String REQUEST_ERROR_IN_TALKING = "13802";
        public static final String REQUEST_ERROR_REMAIN = "10008";
        public static final String REQUEST_FREQUENCY_LIMIT_OF_IP = "10005";
        public static final String REQUEST_FREQUENCY_LIMIT_OF_USER = "10006";
        public static final String REQUEST_GATEWAY_AP_MODE_ERROR = "DC10020330";
        public static final String REQUEST_IP_LOCKED = "10007";
        public static final String REQUEST_LOGIN_EXPIRED = "12001";
        public static final String REQUEST_MODIFY_USER_BY_DEFENCE_ERROR = "20019";
        public static final String REQUEST_NOT_SUPPORT_DEPOSIT = "15007";
        public static final String REQUEST_NO_AUTH = "12100";
        public static final int REQUEST_NO_AUTH_Code = 12100;
        public static final String REQUEST_NO_FACE_OPERATION_AUTHORITY = "12101";
        public static final String REQUEST_NO_SUCH_MEDIUM_ERROR = "13700";
        public static final String REQUEST_PANO_URL_NOT_FOUND = "-15004";
        public static final String REQUEST_PARAMS_ERROR_CLIENT_SEESION_ID_ERROR = "11011";
        public static final String REQUEST_PARAMS_ERROR_CONTENT_LENGTH_NOT_EXIST = "11005";
        public static final int REQUEST_PARAMS_ERROR_CONTENT_LENGTH_NOT_EXIST_Code = 11005;
        public static final String REQUEST_PARAMS_ERROR_CONTENT_MD5_ERROR = "11006";
        public static final int REQUEST_PARAMS_ERROR_CONTENT_MD5_ERROR_Code = 11006;
        public static final String REQUEST_PARAMS_ERROR_FORMAT = "11001";
        public static final int REQUEST_PARAMS_ERROR_FORMAT_Code = 11001;
        public static final String REQUEST_PARAMS_ERROR_ILLEGAL_CLIENT_INTERVERTION = "11007";
        public static final String REQUEST_PARAMS_ERROR_ILLEGAL_CONTENT_TYPE = "11003";
        public static final int REQUEST_PARAMS_ERROR_ILLEGAL_CONTENT_TYPE_Code = 11003;
        public static final String REQUEST_PARAMS_ERROR_INVALID_VERSION_PROTOCOL = "11008";
        public static final String REQUEST_PARAMS_ERROR_METHOD_NOT_SUPPORT = "11002";
        public static final int REQUEST_PARAMS_ERROR_METHOD_NOT_SUPPORT_Code = 11002;
        public static final String REQUEST_PARAMS_ERROR_NONCE_REPEAT = "11014";
        public static final String REQUEST_PARAMS_ERROR_OUT_RANGE_OF_LIMIT_PAGE = "11000";
        public static final String REQUEST_PARAMS_ERROR_REQUEST_TIME_EXCEPTION = "11013";
        public static final String REQUEST_PARAMS_ERROR_REQUEST_USERNAME_ERROR = "11010";
        public static final String REQUEST_PARAMS_ERROR_SIGNATURE_FORMAT_ERROR = "11012";
        public static final String REQUEST_REPORT_DEVICE_UNBIND_TABLE = "13008";
        public static final String REQUEST_REPORT_FOR_BIND_DEVICE_NOT_DELETE = "13500";
        public static final String REQUEST_REPORT_FOR_OPEN_STRATEGY_NOT_DELETE = "13506";
        public static final String REQUEST_REPORT_NAME_NOT_MATCH = "13507";
        public static final String REQUEST_REPORT_NOT_EXIST = "13508";
        public static final String REQUEST_REPORT_NOT_MATCH = "13505";
        public static final String REQUEST_REPORT_RENAME_NOT_DUPLICATE = "13501";
        public static final String REQUEST_REPORT_STRATEGY_NOT_DUPLICATE_GET = "13503";
        public static final String REQUEST_REPORT_STRATEGY_NOT_EXIST = "13504";
        public static final String REQUEST_REPORT_THIRD_PAY_TYPE_NOT_SUPPORT = "13502";
        public static final String REQUEST_RING_IS_USERING = "13904";
        public static final String REQUEST_RING_NAME_REPEAT = "13906";
        public static final String REQUEST_SERVICE_PACKAGE_EXPIRE = "DC10020010";
        public static final String REQUEST_SHARE_ILLEAGAL = "14201";
        public static final String REQUEST_SHARE_REPEAT = "14202";
        public static final String REQUEST_SHARE_REPEAT_ERROR = "12110";
        public static final String REQUEST_SHARE_VTO_FAIL_VDP_SHARED = "12115";
        public static final String REQUEST_START_PANOSCAN_TOO_MUCH = "-15000";
        public static final String REQUEST_THIRD_AUTHOR_FAIL = "12301";
        public static final String REQUEST_THIRD_CODE_EXPIRE = "12300";
        public static final String REQUEST_THIRD_EMAIL_BIND = "12305";
        public static final String REQUEST_THIRD_EMAIL_EXIST = "12307";
        public static final String REQUEST_THIRD_EXIST = "12309";
        public static final String REQUEST_THIRD_NOT_BIND_ACCOUNT = "12302";
        public static final String REQUEST_THIRD_PHONE_BIND = "12303";
        public static final String REQUEST_THIRD_PHONE_EXIST = "12306";
        public static final String REQUEST_THIRD_VALID_ERROR = "12308";
        public static final String REQUEST_TIME_OUT = "10002";
        public static final String REQUEST_TOKEN_INVALID = "12002";
        public static final String REQUEST_USERNAME_OR_PSW_ERROR = "12000";
        public static final int REQUEST_USERNAME_OR_PSW_ERROR_Code = 12000;
        public static final String REQUEST_USER_LOGIN_FREEZE = "10009";
        public static final String REQUEST_VALID_CODE_EXPIRE = "15001";
        public static final String REQUEST_VALID_CODE_IS_LIMIT = "15006";
        public static final String REQUEST_VALID_ERROR = "15000";
        public static final String REQUEST_VALID_IS_LIMIT = "15002";
        public static final String REQUEST_VALID_SEND_FAILED = "15005";
        public static final String REQUEST_VALID_TOO_MANY = "15003";
        public static final String REQUEST_WIFI_CONNECT_TIME_OUT = "13901";
        public static final String REQUEST_WIFI_PASSWORD_NOT_MATCH = "13900";
        public static final String REQUSET_BEC_ADD_FAMILY_FACE_LIMIT = "13600";
        public static final String REQUSET_IN_5_MINUTE_ERROR = "12319";
        public static final String REQUSET_QC_ERROR = "12341";
        public static final String REQUSET_RELATE_DEVICE_REPEAT = "12339";
        public static final String REQUSET_THIRD_ERROR = "12310";
        public static final String REQUSET_UNRELATE_DEVICE = "12334";
        public static final String REQUSET_USER_NOTEXIST = "12318";
        public static final String SERVER_INTERNAL_ERROR = "10003";
        public static final int SERVER_INTERNAL_ERROR_Code = 10003;
        public static final String SUCCESS = "10000";
        public static final String SUCCESS_WITH_EMPTY_DATA = "10001";
    }
}
