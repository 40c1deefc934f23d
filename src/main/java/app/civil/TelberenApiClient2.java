/*
 * Both send and sendWithTimeout go through requestOnce, which checks connectivity, calls the
 * inherited TelberenClient.request, logs the request and response, and passes the result to
 * checkResponse. checkResponse first forwards the ret code of every HTTP 200 response to
 * ServiceErrCodeDispatcher, then matches it as an exact string. One ret code also posts a
 * DmssPermissionEvent through EventDispatcher before the call fails. The target host is set on the
 * inherited client through configureHost, and getInstance lazily builds the single shared client.
 */
package app.civil;

import android.content.Context;

import app.business.RequestConfig;
import events.EventDispatcher;

import com.telberen.ecloud.client.TelberenClient;
import com.telberen.ecloud.client.TelberenRequest;
import com.telberen.ecloud.client.TelberenResponse;
import com.mm.android.care.common.base.ServiceErrCodeDispatcher;
import com.mm.android.care.common.eventbus.event.DmssPermissionEvent;
import com.mm.android.care.common.exception.BusinessException;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.care.common.utils.NetworkUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Singleton client that sends TelberenClient requests and turns an offline device, transport
 * failures, HTTP statuses and service ret codes into BusinessException codes. A call either
 * returns a response whose ret code counts as success or throws.
 */
public class TelberenApiClient2 extends TelberenClient {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * client.
     */
    private static volatile TelberenApiClient2 instance = null;
    /**
     * 30 * 1000 = 30000 ms, used by send; sendWithTimeout takes its own value instead.
     */
    private final int    timeoutMillis   = 30*1000;
    private String       username        = null;
    private String       passwordMd5     = null;

    public static TelberenApiClient2 getInstance() {
        // The outer check avoids taking the lock once the client exists, and the inner one keeps
        // two racing threads from each creating a client.
        if (instance == null) {
            synchronized (TelberenApiClient2.class) {
                if (instance == null) {
                    instance = new TelberenApiClient2();
                }
            }
        }
        return instance;
    }

    private TelberenApiClient2() {
    }
    /**
     * Passes the host straight to the inherited setHost; nothing here checks or keeps it.
     */
    public void configureHost(String host) {
        setHost(host);
    }

    private void checkNetwork() throws BusinessException {
        // A null app context skips the check entirely; code 12 is thrown only when a context is
        // set and NetworkUtils reports no connection.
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
    private <T extends TelberenResponse> T requestOnce(TelberenRequest entity, int timeout) throws BusinessException {
        // Called outside the try, so the offline exception reaches the caller unchanged with code
        // 12.
        checkNetwork();
        TelberenResponse response = null;
        // A null entity leaves the response null, and checkResponse then throws code 1 with the
        // message "error response".
        if (entity != null) {
            try {
                LogUtil.i("TelberenResponse", "TelberenResponse REQUEST ="+ entity.getClass().getSimpleName());
                LogUtil.i("TelberenResponse", "requestOnce: username = " + username + "; passwordMd5 = " + passwordMd5);
                response = super.request(entity, timeout);
                LogUtil.i("TelberenResponse","TelberenResponse REQUEST ContentType="+entity.getContentType()+" body= "+entity.getBody()
                        + "-----Method="+entity.getMethod()+"-----Uri="+entity.getUri());

            }
            catch (IOException e) {
                // Only IOException is caught; a runtime exception from the client or the logging
                // calls reaches the caller unwrapped, without a BusinessException code.
                BusinessException exception = new BusinessException(e);
                // The listed timeout, host, service, TLS and socket errors become code 11; any
                // other IOException keeps the code the BusinessException(Throwable) constructor
                // sets.
                if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException
                        || e instanceof UnknownHostException || e instanceof UnknownServiceException
                        || e instanceof SSLException || e instanceof SocketException) {
                    exception.errorCode = 11;
                }
                throw exception;
            }
        }
        if(response != null){
            LogUtil.i("TelberenResponse","TelberenResponse RESPONSE NAME="+response.getClass().getName()+"-----body="+response.getBody()+"-----code="+response.getCode()+"-----desc="+response.getDesc());
        }
        // Reached even when the response is null, so nothing is returned without passing
        // checkResponse.
        checkResponse(response);
        // Unchecked cast; a type mismatch surfaces as ClassCastException at the caller's
        // assignment.
        return (T) response;
    }

    private void checkResponse(TelberenResponse response) throws BusinessException{
        // Default for any ret code or HTTP status that no case lists.
        int errorCode = 1;
        if (null == response) {
            throw new BusinessException(1,"error response");
        } else {
            if (response.getCode()==200) {
                String ret = response.getApiRetCode();
                // Runs before the switch, so the dispatcher sees successful ret codes as well as
                // failing ones.
                ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(ret,response.getApiRetDesc());
                // Matching is by exact string: "01000" or " 0" hits no case and ends as code 1
                // through the default branch.
                switch (ret){
                    case "DC10020010": {
                        // 派发无权限事件
                        DmssPermissionEvent event = new DmssPermissionEvent();
                        // The event and the exception carry the same code; break leads to the
                        // final throw, so the caller gets 70101 after the event has been posted.
                        errorCode = 70101;
                        event.errorCode = 70101;
                        EventDispatcher.getInstance().post(event);
                        break;
                    }
                    case "0":
                        return;
                    case "1":
                        // Thrown immediately with 22030 and the API ret description, bypassing the
                        // final throw.
                        throw new BusinessException(22030, response.getApiRetDesc());
                    case "1000":
                    case "10000":
                        // Together with "0", the only ret codes that let the response reach the
                        // caller.
                        return;
                    case "1002":
                        errorCode = 11;
                        break;
                    // Example: HTTP 200 with ret "1100" sets 2001, and the final throw reports
                    // 2001 with getApiRetDesc.
                    case "1100":
                        errorCode = 2001;
                        break;
                    case "1101":
                        errorCode = 2002;
                        break;
                    case "1102":
                        errorCode = 2003;
                        break;
                    case "1103":
                        errorCode = 2004;
                        break;
                    case "1104":
                        errorCode = 2005;
                        break;
                    case "1105":
                        errorCode = 2006;
                        break;
                    case "1106":
                        errorCode = 2007;
                        break;
                    case "1107":
                        errorCode = 2008;
                        break;
                    case "1108":
                        errorCode = 2009;
                        break;
                    case "1109":
                        errorCode = 2010;
                        break;
                    case "1110":
                        errorCode = 2011;
                        break;
                    case "1111":
                        errorCode = 2018;
                        break;
                    case "1112":
                        errorCode = 2027;
                        break;
                    case "1115":
                        errorCode = 2019;
                        break;
                    case "1125":
                        errorCode = 2021;
                        break;
                    case "1128":
                        errorCode = 2023;
                        break;
                    case "1150":
                        errorCode = 2024;
                        break;
                    case "1151":
                        errorCode = 2025;
                        break;
                    case "1200":
                        errorCode = 4001;
                        break;
                    case "1301":
                        errorCode = 3001;
                        break;
                    case "1302":
                        errorCode = 3002;
                        break;
                    case "1303":
                        errorCode = 3003;
                        break;
                    case "1304":
                        errorCode = 3004;
                        break;
                    case "1305":
                        errorCode = 3005;
                        break;
                    case "1306":
                        errorCode = 3006;
                        break;
                    case "1307":
                        errorCode = 3007;
                        break;
                    case "1308":
                        errorCode = 3008;
                        break;
                    case "1309":
                        errorCode = 3009;
                        break;
                    case "1310":
                        errorCode = 3012;
                        break;
                    case "1311":
                        errorCode = 3014;
                        break;
                    case "1312":
                        errorCode = 3015;
                        break;
                    case "1313":
                        errorCode = 3017;
                        break;
                    case "1314":
                        errorCode = 3019;
                        break;
                    case "1315":
                        errorCode = 3018;
                        break;
                    case "1316":
                        errorCode = 3025;
                        break;
                    case "1317":
                        errorCode = 3026;
                        break;
                    case "1318":
                        errorCode = 3027;
                        break;
                    case "1320":
                        errorCode = 3028;
                        break;
                    case "1321":
                        errorCode = 8003;
                        break;
                    case "1324":
                        errorCode = 3031;
                        break;
                    case "1325":
                        errorCode = 3032;
                        break;
                    case "1326":
                        errorCode = 3030;
                        break;
                    case "1327":
                    // Ret codes "1327" and "1601" share code 3020.
                    case "1601":
                        errorCode = 3020;
                        break;
                    case "1502":
                        errorCode = 10006;
                        break;
                    case "1504":
                        errorCode = 10002;
                        break;
                    case "1602":
                        errorCode = 3021;
                        break;
                    case "1603":
                        errorCode = 3022;
                        break;
                    case "1605":
                        errorCode = 3029;
                        break;
                    case "1621":
                        errorCode = 5001;
                        break;
                    case "1622":
                        errorCode = 5003;
                        break;
                    case "1701":
                        errorCode = 9001;
                        break;
                    case "1702":
                        errorCode = 9002;
                        break;
                    case "1703":
                        errorCode = 9003;
                        break;
                    case "1704":
                        errorCode = 9004;
                        break;
                    case "1705":
                        errorCode = 9005;
                        break;
                    case "1706":
                        errorCode = 9006;
                        break;
                    case "1709":
                        errorCode = 9007;
                        break;
                    case "1710":
                        errorCode = 9008;
                        break;
                    case "1711":
                        errorCode = 9009;
                        break;
                    case "1712":
                        errorCode = 9010;
                        break;
                    case "2004":
                        errorCode = 13;
                        break;
                    case "3001":
                        errorCode = 3013;
                        break;
                    case "5001":
                        errorCode = 3035;
                        break;
                    case "9000":
                        errorCode = 2026;
                        break;
                    case "9025":
                        errorCode = 2029;
                        break;
                    case "9026":
                        errorCode = 2030;
                        break;
                    case "9050":
                        errorCode = 3036;
                        break;
                    default:
                        break;
                }
            } else {
                // Seven statuses are mapped, 503 to 8 among them; for example 401 becomes 3, and
                // an unlisted status such as 502 stays at 1.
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
                    case 503:
                        errorCode = 8;
                        break;
                }
            }
        }

        // Every failing branch, HTTP errors included, takes its message from getApiRetDesc rather
        // than getDesc.
        throw new BusinessException(errorCode, response.getApiRetDesc());
    }

    public <T extends TelberenResponse> T send(TelberenRequest entity) throws BusinessException {
        // Always uses the fixed 30000 ms timeout.
        return requestOnce(entity, timeoutMillis);
    }

    /**
     * The timeout goes to TelberenClient.request unchanged. No range check is done here.
     */
    public <T extends TelberenResponse> T sendWithTimeout(TelberenRequest entity, int timeout) throws BusinessException {
        // Apart from the timeout, the connectivity check, error mapping and permission event are
        // exactly the same as in send.
        return requestOnce(entity, timeout);
    }

}
