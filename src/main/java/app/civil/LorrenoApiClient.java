/*
 * Sends OpenSDK requests through LCOpenSDK_Api with a fixed 30-second timeout and turns failures
 * into BusinessException codes. A call to send runs requestOnce, which checks connectivity, issues
 * and logs the request, and passes the response to checkResponse. Only an HTTP 200 whose ret code
 * parses to 0 or 1000 is returned to the caller. Offline state, transport errors, non-200 statuses
 * and every other ret code end in a thrown exception. One lazily built instance is shared by all
 * callers of getInstance.
 */
package app.civil;

import android.content.Context;

import app.business.RequestConfig;
import logging.AppLogger;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.Client;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.NetworkUtils;
import com.open.opensdk.LCOpenSDK_Api;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Same error mapping as TelberenApiClient2, but it sends through LCOpenSDK_Api and compares ret
 * codes as numbers.
 */
public class LorrenoApiClient extends Client {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed client rather than a partly published one.
     */
    private static volatile LorrenoApiClient instance = null;
    /**
     * 30 * 1000 = 30000 ms; send passes this value to LCOpenSDK_Api.request on every call.
     */
    private final int    timeoutMillis   = 30*1000;
    private String       username        = null;
    private String       passwordMd5     = null;

    public static LorrenoApiClient getInstance() {
        // The unlocked check skips synchronisation once the client exists, and the second check
        // inside the lock stops two threads that both saw null from building two clients.
        if (instance == null) {
            // The lock object is TelberenApiClient2.class, so the first initialisation of either
            // client waits on the same lock.
            synchronized (TelberenApiClient2.class) {
                if (instance == null) {
                    instance = new LorrenoApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain a client.
     */
    private LorrenoApiClient() {
    }

    private void checkNetwork() throws BusinessException {
        // With a null app context the connectivity check is skipped and the request is attempted
        // anyway; code 12 is thrown only when a context is set and NetworkUtils reports no
        // connection.
        Context context = RequestConfig.appContext;
        if (null != context && !NetworkUtils.isConnected(context)) {
            Exception e = new Exception();
            BusinessException exception = new BusinessException(e);
            exception.errorCode = 12;// 网络未连接
            throw exception;
        }
    }

    /**
     * 发送一次请求并校验响应
     */
    private <T extends BaseResponse> T requestOnce(BaseRequest entity, int timeout) throws BusinessException {
        // Runs outside the try below, so the offline exception reaches the caller with code 12
        // instead of being rewrapped as code 1 by the catch-all handler.
        checkNetwork();
        BaseResponse response = null;
        // A null entity leaves the response null, and checkResponse turns that into code 1.
        if (entity != null) {
            try {
                AppLogger.log("TelberenResponse", "TelberenResponse REQUEST ="+ entity.getClass().getSimpleName());
                AppLogger.log("TelberenResponse", "requestOnce: username = " + username + "; passwordMd5 = " + passwordMd5);
                // The detailed request log on the next line runs only after this returns, so a
                // request that throws is logged by class name but not by body, method or URI.
                response = LCOpenSDK_Api.request(entity, timeout);
                AppLogger.log("TelberenResponse","TelberenResponse REQUEST ContentType="+entity.getContentType()+" body= "+entity.getBody()
                        + "-----Method="+entity.getMethod()+"-----Uri="+entity.getUri());

            }
            catch (IOException e) {
                BusinessException exception = new BusinessException(e);
                // Connect and socket timeouts, unknown host or service, TLS and socket errors
                // become code 11; any other IOException is thrown with whatever code the
                // BusinessException(Throwable) constructor leaves.
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException
                        || e instanceof UnknownHostException || e instanceof UnknownServiceException
                        || e instanceof SSLException || e instanceof SocketException) {
                    exception.errorCode = 11;
                }
                throw exception;
            } catch (Exception e) {
                // Any non-IO exception thrown inside the try, by the SDK or by the logging calls,
                // is wrapped with code 1.
                BusinessException exception = new BusinessException(e);
                exception.errorCode = 1;
                throw exception;
            }
        }
        if(response != null){
            AppLogger.log("TelberenResponse","TelberenResponse RESPONSE NAME="+response.getClass().getName()+"-----body="+response.getBody()+"-----code="+response.getCode()+"-----desc="+response.getDesc());
        }
        // Reached for a null response too, so the method cannot return without the response having
        // passed checkResponse.
        checkResponse(response);
        // Unchecked cast to the caller's type; a mismatch shows up as ClassCastException where the
        // caller assigns the result, not here.
        return (T) response;
    }

    private void checkResponse(BaseResponse response) throws BusinessException{
        // Starts at 1, so any ret code or HTTP status that none of the switches lists is reported
        // as code 1 with the response description.
        int errorCode = 1;
        if (null == response) {
            throw new BusinessException(1,"error response");
        } else {
            // Only HTTP 200 reaches the ret-code table; every other status is mapped by the status
            // switch further down.
            if (response.getCode()==200) {
                String ret = response.getApiRetCode();
                int retCode;
                try{
                    // The comparison is numeric: "01000" parses to 1000 and counts as success,
                    // while a null, empty or non-numeric ret, or one with surrounding spaces,
                    // makes parseInt throw.
                    retCode = Integer.parseInt(ret);
                }catch (NumberFormatException e){
                    // Unparseable ret codes skip the mapping table and are reported as 22030 with
                    // getDesc.
                    throw new BusinessException(22030,response.getDesc());
                }
                // Example: ret "1301" parses to 1301, sets errorCode 3001 and breaks to the final
                // throw; ret "10000" has no case and stays at 1, as does ret "1".
                switch (retCode){
                    case 0:
                    case 1000:
                        // The only normal exit from checkResponse; every other path ends in a
                        // throw.
                        return;
                    case 1002:
                        errorCode = 11;
                        break;
                    case 1100:
                        errorCode = 2001;
                        break;
                    case 1101:
                        errorCode = 2002;
                        break;
                    case 1102:
                        errorCode = 2003;
                        break;
                    case 1103:
                        errorCode = 2004;
                        break;
                    case 1104:
                        errorCode = 2005;
                        break;
                    case 1105:
                        errorCode = 2006;
                        break;
                    case 1106:
                        errorCode = 2007;
                        break;
                    case 1107:
                        errorCode = 2008;
                        break;
                    case 1108:
                        errorCode = 2009;
                        break;
                    case 1109:
                        errorCode = 2010;
                        break;
                    case 1110:
                        errorCode = 2011;
                        break;
                    case 1111:
                        errorCode = 2018;
                        break;
                    case 1112:
                        errorCode = 2027;
                        break;
                    case 1115:
                        errorCode = 2019;
                        break;
                    case 1125:
                        errorCode = 2021;
                        break;
                    case 1128:
                        errorCode = 2023;
                        break;
                    case 1150:
                        errorCode = 2024;
                        break;
                    case 1151:
                        errorCode = 2025;
                        break;
                    case 1200:
                        errorCode = 4001;
                        break;
                    case 1301:
                        errorCode = 3001;
                        break;
                    case 1302:
                        errorCode = 3002;
                        break;
                    case 1303:
                        errorCode = 3003;
                        break;
                    case 1304:
                        errorCode = 3004;
                        break;
                    case 1305:
                        errorCode = 3005;
                        break;
                    case 1306:
                        errorCode = 3006;
                        break;
                    case 1307:
                        errorCode = 3007;
                        break;
                    case 1308:
                        errorCode = 3008;
                        break;
                    case 1309:
                        errorCode = 3009;
                        break;
                    case 1310:
                        errorCode = 3012;
                        break;
                    case 1311:
                        errorCode = 3014;
                        break;
                    case 1312:
                        errorCode = 3015;
                        break;
                    case 1313:
                        errorCode = 3017;
                        break;
                    case 1314:
                        errorCode = 3019;
                        break;
                    case 1315:
                        errorCode = 3018;
                        break;
                    case 1316:
                        errorCode = 3025;
                        break;
                    case 1317:
                        errorCode = 3026;
                        break;
                    case 1318:
                        errorCode = 3027;
                        break;
                    case 1320:
                        errorCode = 3028;
                        break;
                    case 1321:
                        errorCode = 8003;
                        break;
                    case 1324:
                        errorCode = 3031;
                        break;
                    case 1325:
                        errorCode = 3032;
                        break;
                    case 1326:
                        errorCode = 3030;
                        break;
                    case 1327:
                    // Both 1327 and 1601 map to the same code, 3020.
                    case 1601:
                        errorCode = 3020;
                        break;
                    case 1502:
                        errorCode = 10006;
                        break;
                    case 1504:
                        errorCode = 10002;
                        break;
                    case 1602:
                        errorCode = 3021;
                        break;
                    case 1603:
                        errorCode = 3022;
                        break;
                    case 1605:
                        errorCode = 3029;
                        break;
                    case 1621:
                        errorCode = 5001;
                        break;
                    case 1622:
                        errorCode = 5003;
                        break;
                    case 1701:
                        errorCode = 9001;
                        break;
                    case 1702:
                        errorCode = 9002;
                        break;
                    case 1703:
                        errorCode = 9003;
                        break;
                    case 1704:
                        errorCode = 9004;
                        break;
                    case 1705:
                        errorCode = 9005;
                        break;
                    case 1706:
                        errorCode = 9006;
                        break;
                    case 1709:
                        errorCode = 9007;
                        break;
                    case 1710:
                        errorCode = 9008;
                        break;
                    case 1711:
                        errorCode = 9009;
                        break;
                    case 1712:
                        errorCode = 9010;
                        break;
                    case 2004:
                        errorCode = 13;
                        break;
                    case 3001:
                        errorCode = 3013;
                        break;
                    case 5001:
                        errorCode = 3035;
                        break;
                    case 9000:
                        errorCode = 2026;
                        break;
                    case 9025:
                        errorCode = 2029;
                        break;
                    case 9026:
                        errorCode = 2030;
                        break;
                    case 9050:
                        errorCode = 3036;
                        break;
                    default:
                        break;
                }
            } else {
                // Only the six listed statuses get their own codes; for example 404 becomes 5,
                // while 502 or 503 keep the default 1.
                switch (response.getCode()) {
                    case 400:
                        errorCode = 2;
                        break;
                    case 401:
                        errorCode = 3;
                        break;
                    case 403:
                        errorCode = 4;
                        break;
                    case 404:
                        errorCode = 5;
                        break;
                    case 412:
                        errorCode = 6;
                        break;
                    case 500:
                        errorCode = 7;
                        break;
                }
            }
        }
        // Shared exit for every failing branch; the message always comes from getDesc.
        throw new BusinessException(errorCode, response.getDesc());
    }

    /**
     * Public entry point; every call uses the 30000 ms timeout and the full connectivity, request
     * and response-check path.
     */
    public <T extends BaseResponse> T send(BaseRequest entity) throws BusinessException {
        return requestOnce(entity, timeoutMillis);
    }

}
