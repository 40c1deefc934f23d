/*
 * Sends requests through the TelberenClient base class from one shared instance, logs each request
 * and reply, and turns failures into BusinessException codes. send and sendWithTimeout both go
 * through requestOnce. It checks connectivity, performs the call, scans the reply body for
 * session-failure codes and then hands the reply to checkResponse. Session failures are posted on
 * the EventDispatcher and give the caller null instead of an exception. Listed transport failures
 * become code 11 and JSON failures on a 200 reply become code 7. checkResponse maps either the
 * service return code (HTTP 200) or the HTTP status to the app's own numeric codes.
 */
package app.civil;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.telberen.ecloud.client.TelberenClient;
import com.telberen.ecloud.client.TelberenRequest;
import com.telberen.ecloud.client.TelberenResponse;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.NetworkUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

import app.business.RequestConfig;
import events.EventDispatcher;

/**
 * Singleton client that sends Telberen requests, logs them and turns error replies into BusinessException.
 */
public class TelberenApiClient extends TelberenClient {
    /**
     * Volatile so that a thread reading this field outside the lock in getInstance sees a fully
     * constructed client, not a partly initialised one.
     */
    private static volatile TelberenApiClient instance;
    /**
     * Default timeout used by send; set once in the constructor and passed unchanged to the base
     * request call.
     */
    private final int timeoutMillis;

    private String extraFieldA = null;
    private String extraFieldB = null;

    /**
     * Private so that getInstance is the only way to obtain a client, which keeps the timeout and
     * logging setup shared by every caller.
     */
    private TelberenApiClient() {
        timeoutMillis = 5000;
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the client exists. The inner
     * test stops two threads that both passed the outer test from each building a client.
     */
    public static TelberenApiClient getInstance() {
        if (instance == null) {
            synchronized (TelberenApiClient.class) {
                if (instance == null) {
                    instance = new TelberenApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only when RequestConfig.appContext has been set; with a null context the check is
     * skipped and the request goes ahead. Offline callers get errorCode 12, which keeps this case
     * apart from the code 11 used for transport exceptions.
     */
    private void checkNetwork() throws BusinessException {
        if (RequestConfig.appContext != null && !NetworkUtils.isConnected(RequestConfig.appContext)) {
            BusinessException error = new BusinessException(new Exception());
            error.errorCode = 12;
            throw error;
        }
    }

    /**
     * Returns null in three cases, and callers must handle each: a null request, a null response,
     * or one of the session-failure codes found in the body. Every other outcome is either the
     * response cast to T or a BusinessException.
     */
    private <T extends TelberenResponse> T requestOnce(TelberenRequest request, int timeout) throws BusinessException {
        if (request == null) {
            return null;
        }
        // Runs before any I/O, so an offline device fails fast with code 12 instead of waiting for
        // a timeout.
        checkNetwork();
        try {
            // The request is logged only after this call returns. A call that throws IOException
            // is logged in the error block below instead.
            TelberenResponse response = super.request(request, timeout);
            LogUtil.i("原生界面 ArcCivilClient", "=================================================\n" +
                    "==================== REQUEST ====================\n" + "classSimpleName = " + request.getClass().getSimpleName() +
                    ",Method = " + request.getMethod() + ",Uri = " + request.getUri() + ",ContentType = " + request.getContentType() +
                    "\n" + "reqBody = " + formatJsonForLog(request.getBody()) + "\n==================== REQUEST ====================" +
                    "\n=================================================\n");
            // A null response goes back to the caller as null without passing through
            // checkResponse, so it raises no error.
            if (response == null) {
                return null;
            }

            String body = response.getBody();
            // formatJsonForLog parses the body. A body that is not a JSON object is logged as it
            // arrived.
            LogUtil.i("原生界面 ArcCivilClient", "=================================================\n" +
                    "==================== RESPONSE ====================\n" + "TelberenResponse RESPONSE NAME = " +
                    response.getClass().getName() + ",code = " + response.getApiRetCode() + ",desc = " +
                    response.getDesc() + "\n" + "reqBody = " + formatJsonForLog(body) +
                    "\n==================== RESPONSE ====================" + "\n==================================================\n");
            // An empty or null body skips the session checks and goes straight to the status and
            // return-code mapping in checkResponse.
            if (!TextUtils.isEmpty(body)) {
                JSONObject jsonObject;
                try {
                    jsonObject = JSON.parseObject(body);
                } catch (JSONException e) {
                    // A non-JSON body on an HTTP error status falls through to the status mapping.
                    if (response.getCode() == 200) {
                        // On HTTP 200 an unparseable body is a real failure; the rethrow reaches
                        // the JSONException handler below, which turns it into code 7.
                        throw e;
                    }
                    // An empty object makes getString("code") return null, so neither session
                    // branch matches and checkResponse decides from the HTTP status. For example,
                    // a non-JSON 503 reply ends as code 8.
                    jsonObject = new JSONObject();
                }
                // Only the top-level "code" field is read, and it is compared as a string, so the
                // non-numeric values below can match.
                String code = jsonObject.getString("code");
                // Both session branches post an event and return null before checkResponse runs.
                // These codes therefore never reach the numeric mapping and never raise a
                // BusinessException.
                if ("10010001".equals(code) || "DC10010275".equals(code)) {
                    EventDispatcher.getInstance().post(DeviceManagerCommonEvent.LOGIN_AUTH_FAILED_POWER);
                    return null;
                } else {
                    if ("DC10030102".equals(code) || "DC10010008".equals(code)) {
                        EventDispatcher.getInstance().post("login_auth_failed");
                        return null;
                    }
                }
            }
            // Throws for every reply that is not a success, so reaching the cast means the call
            // succeeded.
            checkResponse(response);
            // Unchecked cast. A caller that expects the wrong response type gets a
            // ClassCastException where it assigns the result, not here.
            return (T) response;
        } catch (IOException e) {
            LogUtil.e("原生界面 ArcCivilClient", "=======================================================\n" +
                    "==================== REQUEST ERROR ====================\n" + "classSimpleName = " +
                    request.getClass().getSimpleName() + ",Method = " + request.getMethod() + ",Uri = " +
                    request.getUri() + ",reqBody = " + formatJsonForLog(request.getBody()) + "\n" + e.getMessage() +
                    "\n==================== REQUEST ERROR ====================" + "\n=======================================================\n");
            // The original IOException is kept as the cause, so its message and stack remain
            // available to whoever catches this.
            BusinessException businessException = new BusinessException(e);
            // Each of the five listed failure types maps to the same code 11. Any other
            // IOException subclass leaves errorCode at whatever the BusinessException(Throwable)
            // constructor sets.
            if (e instanceof ConnectTimeoutException) {
                businessException.errorCode = 11;
            } else if (e instanceof SocketTimeoutException) {
                businessException.errorCode = 11;
            } else if (e instanceof UnknownHostException) {
                businessException.errorCode = 11;
            } else if (e instanceof UnknownServiceException) {
                businessException.errorCode = 11;
            } else if (e instanceof SSLException) {
                businessException.errorCode = 11;
            }
            throw businessException;
        } catch (JSONException e) {
            LogUtil.e("原生界面 ArcCivilClient", "============================================================\n" +
                    "==================== REQUEST JSON ERROR ====================\n" + "classSimpleName = " +
                    request.getClass().getSimpleName() + ",Method = " + request.getMethod() + ",Uri = " +
                    request.getUri() + ",reqBody = " + formatJsonForLog(request.getBody()) + "\n" + e.getMessage() +
                    "\n==================== REQUEST JSON ERROR ====================" + "\n============================================================\n");
            // Covers JSON parse failures from the body check above. The
            // original exception is not kept, only code 7.
            throw new BusinessException(7);
        }
    }

    @NonNull
    private String formatJsonForLog(String jsonString) {
        JSONObject jsonObject;
        try {
            jsonObject = JSON.parseObject(jsonString);
        } catch (JSONException e) {
            return jsonString;
        }
        String outPut = JSON.toJSONString(jsonObject, new SerializerFeature[]{
                SerializerFeature.PrettyFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.WriteDateUseDateFormat});
        // Counts lines of the pretty form. For example, an object with 30 top-level fields prints
        // more than 25 lines, so the compact original is logged instead.
        if (outPut.split("\n").length > 25) {
            return jsonString;
        }
        return outPut;
    }

    /**
     * Uses the 5000 default from the constructor; use sendWithTimeout when a single call needs a
     * different limit.
     */
    public <T extends TelberenResponse> T send(TelberenRequest request) throws BusinessException {
        return requestOnce(request, timeoutMillis);
    }

    /**
     * The timeout is passed to TelberenClient.request unchanged, in the same unit as timeoutMillis.
     */
    public <T extends TelberenResponse> T sendWithTimeout(TelberenRequest request, int timeout) throws BusinessException {
        return requestOnce(request, timeout);
    }

    // Maps the HTTP status or the service's return code to a BusinessException; returns only on success.
    private void checkResponse(TelberenResponse response) throws BusinessException {
        // The same 23011 value is used in the explicit exception for a null response just below.
        int errCode = 23011;
        // requestOnce returns null for a null response before calling this, so this branch matters
        // only for other callers of checkResponse.
        if (response == null) {
            throw new BusinessException(23011, "error response");
        }
        // HTTP 200 means the transport succeeded, so the outcome is decided by the service's
        // return code. Any other status is mapped directly from the HTTP code in the else branch.
        if (response.getCode() == 200) {
            String apiRetCode = response.getApiRetCode();
            // The dispatcher is consulted first. A result of -1 means it gave no mapping, and the
            // raw return code is parsed as an integer instead.
            int errCodeInteger = ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(apiRetCode, response.getApiRetDesc());
            int errCode1;
            if (errCodeInteger != -1) {
                errCode1 = errCodeInteger;
            } else {
                try {
                    // A non-numeric code such as "abc", or a null code, throws
                    // NumberFormatException here, so the reply ends as 22030 carrying the
                    // service's description.
                    errCode1 = Integer.parseInt(apiRetCode);
                } catch (NumberFormatException e) {
                    throw new BusinessException(22030, response.getApiRetDesc());
                }
            }
            // Translates the numeric service code into the app's code. For example, "1150" with no
            // dispatcher mapping becomes 2024. Several service codes share a target, such as 1112
            // and 12002, which both become 2027.
            switch (errCode1) {
                case 0:
                case 1606:
                case 10000:
                    // These three codes count as success; the method returns without throwing, and
                    // requestOnce hands the response to the caller.
                    return;
                case 1150:
                    errCode = 2024;
                    break;
                case 1151:
                    errCode = 2025;
                    break;
                case 1320:
                    errCode = 3028;
                    break;
                case 1321:
                    errCode = 8003;
                    break;
                case 1605:
                    errCode = 3029;
                    break;
                case 1621:
                    errCode = 5001;
                    break;
                case 1622:
                    errCode = 5003;
                    break;
                // Negative service codes are valid cases here; -15000 and 3001 both end as 3013.
                case -15004:
                    errCode = 16004;
                    break;
                case -15000:
                case 3001:
                    errCode = 3013;
                    break;
                case 1100:
                    errCode = 2001;
                    break;
                case 1101:
                    errCode = 2002;
                    break;
                case 1102:
                    errCode = 2003;
                    break;
                case 1103:
                    errCode = 2004;
                    break;
                case 1104:
                    errCode = 2005;
                    break;
                case 1105:
                    errCode = 2006;
                    break;
                case 1106:
                    errCode = 2007;
                    break;
                case 1107:
                    errCode = 2008;
                    break;
                case 1108:
                    errCode = 2009;
                    break;
                case 1109:
                    errCode = 2010;
                    break;
                case 1110:
                    errCode = 2011;
                    break;
                case 1111:
                    errCode = 2018;
                    break;
                case 1112:
                case 12002:
                    errCode = 2027;
                    break;
                case 1115:
                    errCode = 2019;
                    break;
                case 1125:
                    errCode = 2021;
                    break;
                case 1128:
                    errCode = 2023;
                    break;
                case 1200:
                case 11000:
                    errCode = 4001;
                    break;
                case 1301:
                    errCode = 3001;
                    break;
                case 1302:
                    errCode = 3002;
                    break;
                case 1303:
                    errCode = 3003;
                    break;
                case 1304:
                    errCode = 3004;
                    break;
                case 1305:
                    errCode = 3005;
                    break;
                case 1306:
                    errCode = 3006;
                    break;
                case 1307:
                    errCode = 3007;
                    break;
                case 1308:
                    errCode = 3008;
                    break;
                case 1309:
                    errCode = 3009;
                    break;
                case 1310:
                    errCode = 3012;
                    break;
                case 1312:
                    errCode = 3015;
                    break;
                case 1313:
                    errCode = 3017;
                    break;
                case 1314:
                    errCode = 3019;
                    break;
                case 1315:
                    errCode = 3018;
                    break;
                case 1316:
                    errCode = 3025;
                    break;
                case 1317:
                    errCode = 3026;
                    break;
                case 1318:
                    errCode = 3027;
                    break;
                case 1324:
                    errCode = 3031;
                    break;
                case 1325:
                    errCode = 3032;
                    break;
                case 1326:
                    errCode = 3030;
                    break;
                case 1502:
                case 13201:
                    errCode = 10006;
                    break;
                case 1504:
                    errCode = 10002;
                    break;
                case 1601:
                case 13301:
                    errCode = 3020;
                    break;
                case 1602:
                    errCode = 3021;
                    break;
                case 1603:
                    errCode = 3022;
                    break;
                case 1701:
                    errCode = 9001;
                    break;
                case 1702:
                    errCode = 9002;
                    break;
                case 1703:
                    errCode = 9003;
                    break;
                case 1704:
                    errCode = 9004;
                    break;
                case 1705:
                    errCode = 9005;
                    break;
                case 1706:
                    errCode = 9006;
                    break;
                case 1709:
                    errCode = 9007;
                    break;
                case 1710:
                    errCode = 9008;
                    break;
                case 1711:
                    errCode = 9009;
                    break;
                case 1712:
                    errCode = 9010;
                    break;
                case 2004:
                case 12001:
                    errCode = 13;
                    break;
                case 5001:
                    errCode = 3035;
                    break;
                case 9000:
                case 10007:
                    errCode = 2026;
                    break;
                case 9025:
                case 10005:
                    errCode = 2029;
                    break;
                case 9026:
                case 10006:
                    errCode = 2030;
                    break;
                case 9050:
                case 13005:
                    errCode = 3036;
                    break;
                case 10001:
                    errCode = 23029;
                    break;
                case 10002:
                    // Service code 10002 gives the same code 11 that requestOnce uses for timeouts
                    // and host failures, so callers cannot tell the two apart by code alone.
                    errCode = 11;
                    break;
                case 10003:
                case 10008:
                    errCode = 7;
                    break;
                case 10009:
                    errCode = 22004;
                    break;
                case 11001:
                    errCode = 12001;
                    break;
                case 11002:
                    errCode = 12002;
                    break;
                case 11003:
                    errCode = 12003;
                    break;
                case 11005:
                    errCode = 12005;
                    break;
                case 11006:
                case 11007:
                case 11010:
                case 11012:
                case 12000:
                    // These five service codes give 3, the same value HTTP 401 gets in the status
                    // switch below.
                    errCode = 3;
                    break;
                case 12003:
                    errCode = 23002;
                    break;
                case 12005:
                    errCode = 23003;
                    break;
                case 12006:
                    errCode = 23004;
                    break;
                case 12007:
                    errCode = 23005;
                    break;
                case 12008:
                    errCode = 23006;
                    break;
                case 12009:
                    errCode = 23028;
                    break;
                case 12100:
                case 12101:
                    errCode = 4;
                    break;
                case 12102:
                    errCode = 23007;
                    break;
                case 12103:
                    errCode = 23008;
                    break;
                case 12105:
                    errCode = 23009;
                    break;
                case 12106:
                    errCode = 23026;
                    break;
                case 12107:
                    errCode = 23027;
                    break;
                case 12300:
                    errCode = 23010;
                    break;
                case 12301:
                    errCode = 23011;
                    break;
                case 12302:
                    errCode = 23012;
                    break;
                case 12303:
                    errCode = 23013;
                    break;
                case 12305:
                    errCode = 23014;
                    break;
                case 12306:
                    errCode = 23015;
                    break;
                case 12307:
                    errCode = 23016;
                    break;
                case 12308:
                    errCode = 23017;
                    break;
                case 12309:
                    errCode = 23018;
                    break;
                case 12310:
                    errCode = 23019;
                    break;
                case 13000:
                    errCode = 3001;
                    break;
                case 13001:
                    errCode = 3018;
                    break;
                case 13002:
                case 40001:
                    errCode = 3009;
                    break;
                case 13003:
                case 15007:
                    errCode = 3014;
                    break;
                case 13006:
                    errCode = 12006;
                    break;
                case 13007:
                    errCode = 3003;
                    break;
                case 13008:
                    errCode = 3046;
                    break;
                case 13200:
                    errCode = 14200;
                    break;
                case 13300:
                    errCode = 14300;
                    break;
                case 13500:
                    errCode = 3037;
                    break;
                case 13501:
                    errCode = 3038;
                    break;
                case 13502:
                    errCode = 3039;
                    break;
                case 13503:
                    errCode = 3040;
                    break;
                case 13504:
                    errCode = 3041;
                    break;
                case 13505:
                    errCode = 3042;
                    break;
                case 13506:
                    errCode = 3043;
                    break;
                case 13507:
                    errCode = 3044;
                    break;
                case 13508:
                    errCode = 3045;
                    break;
                case 13700:
                    errCode = 14700;
                    break;
                case 13900:
                    errCode = 3050;
                    break;
                case 15000:
                    errCode = 23020;
                    break;
                case 15001:
                    errCode = 23021;
                    break;
                case 15002:
                    errCode = 23022;
                    break;
                case 15003:
                    errCode = 23023;
                    break;
                case 15005:
                    errCode = 23024;
                    break;
                case 15006:
                    errCode = 23025;
                    break;
                // 70001 passes through unchanged rather than being translated.
                case 70001:
                    errCode = 70001;
                    break;
                // Any numeric code not listed, for example 99999, becomes the generic 1.
                default:
                    errCode = 1;
                    break;
            }
        } else {
            // Maps the status code for non-200 replies; for example, 404 becomes 5. Values such as
            // 10003 and 12000 are also handled here and give the same results as in the
            // service-code switch, 7 and 3.
            switch (response.getCode()) {
                case 400:
                    errCode = 2;
                    break;
                case 401:
                    errCode = 3;
                    break;
                case 403:
                    errCode = 4;
                    break;
                case 404:
                    errCode = 5;
                    break;
                case 412:
                    errCode = 6;
                    break;
                case 500:
                    errCode = 7;
                    break;
                case 503:
                    errCode = 8;
                    break;
                case 10003:
                    errCode = 7;
                    break;
                case 12000:
                    errCode = 3;
                    break;
                case 12100:
                    errCode = 4;
                    break;
                case 11005:
                    errCode = 12005;
                    break;
                case 11006:
                    errCode = 3;
                    break;
                case 11001:
                    errCode = 12001;
                    break;
                case 11002:
                    errCode = 12002;
                    break;
                case 11003:
                    errCode = 12003;
                    break;
                // Any other status, for example 502, becomes the generic 1.
                default:
                    errCode = 1;
                    break;
            }
        }
        // Both paths end here with the service's description as the message. A non-200 reply's
        // description is passed on the same way, whatever it contains.
        throw new BusinessException(errCode, response.getApiRetDesc());
    }
}
