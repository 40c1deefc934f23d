/*
 * Wraps TelberenClient as a lazily created process-wide singleton whose calls either return a
 * successful response or throw a BusinessException with an app error code. sendRequest and
 * sendRequestWithTimeout differ only in the timeout they pass to requestOnce. requestOnce checks
 * connectivity, calls the inherited request method, logs, and then runs checkResponse. For HTTP
 * 200, checkResponse forwards the return code and description to ServiceErrCodeDispatcher, accepts
 * three success codes, posts a permission event for one code and maps the rest through a string
 * switch. Other HTTP statuses map to codes from 2 to 8 or stay at 1. setHostUrl hands a host
 * string to the inherited client.
 */
package cloud.rentarex;

import android.content.Context;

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

import events.EventDispatcher;

/**
 * Process-wide singleton over TelberenClient. Each request checks connectivity, sends, and then
 * turns any response that is not a success into a BusinessException carrying an app error code.
 */
public class TelberenApiClient extends TelberenClient
{

    /**
     * Null until the first getInstance call and never cleared, so every caller shares one client.
     */
    private static volatile TelberenApiClient instance;
    private String  username      = null;
    private String  passwordMd5   = null;

    /**
     * http 超时时间设置
     */
    private final int  timeoutMillis = 30000;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private TelberenApiClient()
    {
    }

    /**
     * Double-checked lazy creation: the outer test avoids locking once the instance exists, and
     * the inner test stops a second creation by a thread that waited on the lock.
     * LorrenoApiClient.getInstance takes this same class lock, so the two creations never run at
     * the same time.
     */
    public static TelberenApiClient getInstance()
    {
        if (instance == null)
        {
            synchronized (TelberenApiClient.class)
            {
                if (instance == null)
                {
                    instance = new TelberenApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Connectivity is checked before the send, so an offline device gets code 12 with no network
     * attempt. A null request skips the send and leaves resp null, which checkResponse turns into
     * code 1. Only IOException is caught, so runtime exceptions from super.request reach the
     * caller unwrapped.
     */
    private <T extends TelberenResponse> T requestOnce(TelberenRequest req,
            int timeoutMillis) throws BusinessException
    {
        TelberenResponse resp = null;
        checkNetwork();
        if (req != null)
        {
            try
            {

                LogUtil.i("TelberenResponse", "TelberenResponse REQUEST =" + req.getClass().getSimpleName());
                LogUtil.i("TelberenResponse", "requestOnce: username = " + username + "; passwordMd5 = " + passwordMd5);
                // This is the inherited TelberenClient call. The request details on the next line
                // are logged only when it returns without throwing.
                resp = super.request(req, timeoutMillis);
                LogUtil.i("TelberenResponse", "TelberenResponse REQUEST ContentType=" + req.getContentType() + " body= " + req.getBody() + "-----Method=" + req.getMethod() + "-----Uri=" + req.getUri());
            } catch (IOException e)
            {
                // Timeout, unknown host or service, TLS and socket errors get code 11. Any other
                // IOException keeps the code the BusinessException(Throwable) constructor sets.
                BusinessException exception = new BusinessException(e);
                if (e instanceof ConnectTimeoutException
                        || e instanceof SocketTimeoutException
                        || e instanceof UnknownHostException
                        || e instanceof UnknownServiceException
                        || e instanceof SSLException
                        || e instanceof SocketException)
                {
                    exception.errorCode = 11;
                }
                throw exception;
            }
        }
        // Skipped when the call returned null; checkResponse still runs and reports it.
        if (resp != null)
        {
            LogUtil.i("TelberenResponse", "TelberenResponse RESPONSE NAME=" + resp.getClass().getName() + "-----body=" + resp.getBody()
                    + "-----code=" + resp.getCode() + "-----desc=" + resp.getDesc());
        }
        checkResponse(resp);
        // T is inferred from the caller's assignment target; checkResponse has already accepted
        // the response by this point.
        return (T) resp;
    }

    /**
     * Throws code 12 when NetworkUtils reports no connection for the shared app context. A null
     * context skips the check entirely.
     */
    private void checkNetwork() throws BusinessException
    {
        Context context = AppGlobals.ContextHolder.appContext;
        if (context != null && !NetworkUtils.isConnected(context))
        {
            BusinessException exception = new BusinessException(new Exception());
            exception.errorCode = 12;
            throw exception;
        }
    }

    /**
     * Returns normally only for an accepted HTTP 200 response and throws for everything else.
     * impaasErrCode starts at 1, so a null response and any unmapped status both surface as code
     * 1.
     */
    private void checkResponse(TelberenResponse res) throws BusinessException
    {
        int impaasErrCode = 1;
        if (res == null)
        {
            throw new BusinessException(impaasErrCode, "error response");
        }
        int httpStatusCode = res.getCode();
        if (httpStatusCode == 200) {
            String dcloudErrCode = res.getApiRetCode();
            // Called for every HTTP 200 response, successes included, and before the switch. The
            // dispatcher therefore sees the code whether this method then returns or throws.
            ServiceErrCodeDispatcher.getInstance().dispatchDCloudErrCode(dcloudErrCode,res.getApiRetDesc());
            // The match is exact on the string, so "01000" or " 1000" does not match "1000" and
            // falls to the default code 1.
            switch (dcloudErrCode)
            {
                case "0":
                case "1000":
                case "10000":
                        return;
                // The event is posted before the exception is thrown, so EventDispatcher
                // subscribers learn of the permission error even if the caller swallows the
                // exception. The event and the exception both carry 70101.
                case "DC10020010":
                {
                    // post a permission event, then report the error
                    DmssPermissionEvent event = new DmssPermissionEvent();
                    event.errorCode = 70101;
                    EventDispatcher.getDefault().post(event);
                    impaasErrCode = 70101;
                    break;
                }
                // "1" throws at once with 22030 rather than reaching the throw after the switch.
                // The exception has the same shape either way: a code plus getApiRetDesc().
                case "1":
                    throw new BusinessException(22030, res.getApiRetDesc());
                case "1002":
                    // "1002" shares code 11 with the network IOExceptions in requestOnce, so
                    // callers cannot tell the two apart by code.
                    impaasErrCode = 11;
                    break;
                case "1100":
                    impaasErrCode = 2001;
                    break;
                case "1101":
                    impaasErrCode = 2002;
                    break;
                case "1102":
                    impaasErrCode = 2003;
                    break;
                case "1103":
                    impaasErrCode = 2004;
                    break;
                case "1104":
                    impaasErrCode = 2005;
                    break;
                case "1105":
                    impaasErrCode = 2006;
                    break;
                case "1106":
                    impaasErrCode = 2007;
                    break;
                case "1107":
                    impaasErrCode = 2008;
                    break;
                case "1108":
                    impaasErrCode = 2009;
                    break;
                case "1109":
                    impaasErrCode = 2010;
                    break;
                case "1110":
                    impaasErrCode = 2011;
                    break;
                case "1111":
                    impaasErrCode = 2018;
                    break;
                case "1112":
                    impaasErrCode = 2027;
                    break;
                case "1115":
                    impaasErrCode = 2019;
                    break;
                case "1125":
                    impaasErrCode = 2021;
                    break;
                case "1128":
                    impaasErrCode = 2023;
                    break;
                case "1150":
                    impaasErrCode = 2024;
                    break;
                case "1151":
                    impaasErrCode = 2025;
                    break;
                case "1200":
                    impaasErrCode = 4001;
                    break;
                case "1301":
                    impaasErrCode = 3001;
                    break;
                case "1302":
                    impaasErrCode = 3002;
                    break;
                case "1303":
                    impaasErrCode = 3003;
                    break;
                case "1304":
                    // "1327" and "1601" both give 3020, so callers can't tell that pair apart by
                    // code.
                    impaasErrCode = 3004;
                    break;
                case "1305":
                    impaasErrCode = 3005;
                    break;
                case "1306":
                    impaasErrCode = 3006;
                    break;
                case "1307":
                    impaasErrCode = 3007;
                    break;
                case "1308":
                    impaasErrCode = 3008;
                    break;
                case "1309":
                    impaasErrCode = 3009;
                    break;
                case "1310":
                    impaasErrCode = 3012;
                    break;
                case "1311":
                    impaasErrCode = 3014;
                    break;
                case "1312":
                    impaasErrCode = 3015;
                    break;
                case "1313":
                    impaasErrCode = 3017;
                    break;
                case "1314":
                    impaasErrCode = 3019;
                    break;
                case "1315":
                    impaasErrCode = 3018;
                    break;
                case "1316":
                    impaasErrCode = 3025;
                    break;
                case "1317":
                    impaasErrCode = 3026;
                    break;
                case "1318":
                    impaasErrCode = 3027;
                    break;
                case "1320":
                    impaasErrCode = 3028;
                    break;
                case "1321":
                    impaasErrCode = 8003;
                    break;
                case "1324":
                    impaasErrCode = 3031;
                    break;
                case "1325":
                    impaasErrCode = 3032;
                    break;
                case "1326":
                    impaasErrCode = 3030;
                    break;
                case "1327":
                    impaasErrCode = 3020;
                    break;
                case "1502":
                    impaasErrCode = 10006;
                    break;
                case "1504":
                    impaasErrCode = 10002;
                    break;
                case "1601":
                    impaasErrCode = 3020;
                    break;
                case "1602":
                    impaasErrCode = 3021;
                    break;
                case "1603":
                    impaasErrCode = 3022;
                    break;
                case "1605":
                    impaasErrCode = 3029;
                    break;
                case "1621":
                    impaasErrCode = 5001;
                    break;
                case "1622":
                    impaasErrCode = 5003;
                    break;
                case "1701":
                    impaasErrCode = 9001;
                    break;
                case "1702":
                    impaasErrCode = 9002;
                    break;
                case "1703":
                    impaasErrCode = 9003;
                    break;
                case "1704":
                    impaasErrCode = 9004;
                    break;
                case "1705":
                    impaasErrCode = 9005;
                    break;
                case "1706":
                    impaasErrCode = 9006;
                    break;
                case "1709":
                    impaasErrCode = 9007;
                    break;
                case "1710":
                    impaasErrCode = 9008;
                    break;
                case "1711":
                    impaasErrCode = 9009;
                    break;
                case "1712":
                    impaasErrCode = 9010;
                    break;
                case "2004":
                    impaasErrCode = 13;
                    break;
                case "3001":
                    impaasErrCode = 3013;
                    break;
                case "5001":
                    impaasErrCode = 3035;
                    break;
                case "9000":
                    impaasErrCode = 2026;
                    break;
                case "9025":
                    impaasErrCode = 2029;
                    break;
                case "9026":
                    impaasErrCode = 2030;
                    break;
                case "9050":
                    impaasErrCode = 3036;
                    break;
	          default:
                    // Unlisted codes, e.g. "1999", end as code 1 carrying the API return
                    // description.
                    impaasErrCode = 1;
                    break;
            }
            // Worked example: "1100" selects 2001, breaks, and arrives here as a BusinessException
            // with 2001 and the API return description.
            throw new BusinessException(impaasErrCode, res.getApiRetDesc());
        }
        // Codes 400, 401, 403, 404, 412, 500 and 503 map to 2 through 8 in that order. Any other
        // status, e.g. 302, matches no case and keeps the initial 1.
        switch (httpStatusCode)
        {
            case 400:
                impaasErrCode = 2;
                break;
            case 401:
                impaasErrCode = 3;
                break;
            case 403:
                impaasErrCode = 4;
                break;
            case 404:
                impaasErrCode = 5;
                break;
            case 412:
                impaasErrCode = 6;
                break;
            case 500:
                impaasErrCode = 7;
                break;
            case 503:
                impaasErrCode = 8;
                break;
        }
        // The message here is also the API return description, not getDesc().
        throw new BusinessException(impaasErrCode, res.getApiRetDesc());
    }

    /**
     * Passes the string unchanged to the inherited setHost; nothing here checks it.
     */
    public void setHostUrl(String strHostUrl)
    {
        setHost(strHostUrl);
    }

    /**
     * Uses the fixed 30000 timeout field. The response type comes from the caller's assignment
     * target.
     */
    public <T extends TelberenResponse> T sendRequest(TelberenRequest request) throws BusinessException
    {
        return requestOnce(request, timeoutMillis);
    }

    /**
     * The caller picks the timeout. nTimeOut goes unchanged through requestOnce into
     * super.request, so it uses the same unit as the 30000 default.
     */
    public <T extends TelberenResponse> T sendRequestWithTimeout(TelberenRequest request, int nTimeOut) throws BusinessException
    {
        return requestOnce(request, nTimeOut);
    }
}
