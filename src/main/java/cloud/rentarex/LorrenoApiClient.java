/*
 * Sends OpenSDK requests as a lazily created process-wide singleton, and either returns an
 * accepted response or throws a BusinessException carrying an app error code. sendRequest passes
 * the request and the fixed 30000 timeout to requestOnce. requestOnce checks connectivity first,
 * then sends, logs the request and response, and hands the response to checkResponse.
 * checkResponse returns only for an HTTP 200 whose return code parses to an accepted value. Any
 * other HTTP 200 code is looked up in a numeric switch. Any other HTTP status maps to a code from
 * 2 to 7 or stays at 1. Failures of the send itself are classified in requestOnce before any
 * response exists.
 */
package cloud.rentarex;

import android.content.Context;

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

import logging.AppLog;

/**
 * Same flow as TelberenApiClient, but it sends through LCOpenSDK_Api and parses the API return code
 * as an integer.
 */
public class LorrenoApiClient extends Client
{

    /**
     * Null until the first getInstance call and never reset afterwards, so every caller shares one
     * client.
     */
    private static volatile LorrenoApiClient instance;
    private String  username      = null;
    private String  passwordMd5   = null;

    /**
     * http 超时时间设置
     */
    private final int  timeoutMillis = 30000;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private LorrenoApiClient()
    {
    }

    /**
     * Double-checked lazy creation. The unlocked null test skips the lock once the instance
     * exists. The second test inside the lock stops two threads that both saw null from each
     * creating a client.
     */
    public static LorrenoApiClient getInstance()
    {
        if (instance == null)
        {
            // Locks on the TelberenApiClient class object, so creating either singleton takes the
            // same lock. The volatile field still covers safe publication.
            synchronized (TelberenApiClient.class)
            {
                if (instance == null)
                {
                    instance = new LorrenoApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Runs one request and returns its response only if checkResponse accepts it; every failure
     * path ends in a BusinessException. Connectivity is checked before anything is sent, so an
     * offline device gets code 12 without a network attempt. T is inferred from the caller's
     * assignment target.
     */
    private <T extends BaseResponse> T requestOnce(BaseRequest req,
                                                   int timeoutMillis) throws BusinessException
    {
        T resp = null;
        checkNetwork();
        if (req != null)
        {
            try
            {
                AppLog.info("TelberenResponse", "TelberenResponse REQUEST =" + req.getClass().getSimpleName());
                AppLog.info("TelberenResponse", "requestOnce: username = " + username + "; passwordMd5 = " + passwordMd5);
                // The request details on the next line are logged only after this call returns. A
                // failing send therefore leaves just the request class name in the log.
                resp = (T) LCOpenSDK_Api.request(req, timeoutMillis);
                AppLog.info("TelberenResponse", "TelberenResponse REQUEST ContentType=" + req.getContentType() + " body= " + req.getBody() + "-----Method=" + req.getMethod() + "-----Uri=" + req.getUri());
            } catch (IOException e)
            {
                // This catch has to precede the generic one, since IOException is also an
                // Exception. Timeout, unknown host or service, TLS and socket errors all get code
                // 11. Any other IOException keeps whatever code the BusinessException(Throwable)
                // constructor sets.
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
            } catch (Exception e)
            {
                // Any non-IO failure from the SDK call, runtime exceptions included, is wrapped
                // and given code 1.
                BusinessException exception = new BusinessException(e);
                exception.errorCode = 1;
                throw exception;
            }
        }
        // Null when the SDK call returned null; logging is skipped and checkResponse reports the
        // missing response.
        if (resp != null)
        {
            AppLog.info("TelberenResponse", "TelberenResponse RESPONSE NAME=" + resp.getClass().getName() + "-----body=" + resp.getBody()
                    + "-----code=" + resp.getCode() + "-----desc=" + resp.getDesc());
        }
        // A null req leaves resp null, and checkResponse then throws code 1 "error response".
        checkResponse(resp);
        return resp;
    }

    /**
     * Blocks the request with code 12 when NetworkUtils reports no connection for the shared app
     * context. If that context is null, no check is made and the request goes ahead.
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
     * Returns normally only on success; otherwise it throws. Only HTTP 200 reaches the API return
     * code, and every other status goes to the HTTP mapping at the end. impaasErrCode starts at 1,
     * so a null response and any unmapped status both report code 1.
     */
    private void checkResponse(BaseResponse res) throws BusinessException
    {
        int impaasErrCode = 1;
        if (res == null)
        {
            throw new BusinessException(impaasErrCode, "error response");
        }
        int httpStatusCode = res.getCode();
        if (httpStatusCode == 200)
        {
            String dcloudErrCode = res.getApiRetCode();
            int intDcloudErrCode;
            try
            {
                 // Parsing as an integer means any string that parses to an accepted value
                 // succeeds, e.g. "01000" parses to 1000 and returns. A null, empty or non-numeric
                 // code throws NumberFormatException, and that is reported as 22030 with the
                 // response description.
                 intDcloudErrCode = Integer.parseInt(dcloudErrCode);
            }catch (NumberFormatException e)
            {
                throw new BusinessException(22030, res.getDesc());
            }
            // Worked example: a return code of "1100" parses to 1100 and selects 2001. The break
            // then leads to the throw after the switch, which carries 2001.
            switch (intDcloudErrCode)
            {
                // Only 0 and 1000 are success here. 10000 and 1 fall to the default and throw code
                // 1, unlike in TelberenApiClient.
                case 0:
                case 1000:
                        return;
                case 1002:
                    // 1002 shares code 11 with the network IOExceptions in requestOnce, so a
                    // caller sees both as the same error.
                    impaasErrCode = 11;
                    break;
                case 1100:
                    impaasErrCode = 2001;
                    break;
                case 1101:
                    impaasErrCode = 2002;
                    break;
                case 1102:
                    impaasErrCode = 2003;
                    break;
                case 1103:
                    impaasErrCode = 2004;
                    break;
                case 1104:
                    impaasErrCode = 2005;
                    break;
                case 1105:
                    impaasErrCode = 2006;
                    break;
                case 1106:
                    impaasErrCode = 2007;
                    break;
                case 1107:
                    impaasErrCode = 2008;
                    break;
                case 1108:
                    impaasErrCode = 2009;
                    break;
                case 1109:
                    impaasErrCode = 2010;
                    break;
                case 1110:
                    impaasErrCode = 2011;
                    break;
                case 1111:
                    impaasErrCode = 2018;
                    break;
                case 1112:
                    impaasErrCode = 2027;
                    break;
                case 1115:
                    impaasErrCode = 2019;
                    break;
                case 1125:
                    impaasErrCode = 2021;
                    break;
                case 1128:
                    impaasErrCode = 2023;
                    break;
                case 1150:
                    impaasErrCode = 2024;
                    break;
                case 1151:
                    impaasErrCode = 2025;
                    break;
                case 1200:
                    impaasErrCode = 4001;
                    break;
                case 1301:
                    impaasErrCode = 3001;
                    break;
                case 1302:
                    impaasErrCode = 3002;
                    break;
                case 1303:
                    impaasErrCode = 3003;
                    break;
                case 1304:
                    // 1327 and 1601 both give 3020.
                    impaasErrCode = 3004;
                    break;
                case 1305:
                    impaasErrCode = 3005;
                    break;
                case 1306:
                    impaasErrCode = 3006;
                    break;
                case 1307:
                    impaasErrCode = 3007;
                    break;
                case 1308:
                    impaasErrCode = 3008;
                    break;
                case 1309:
                    impaasErrCode = 3009;
                    break;
                case 1310:
                    impaasErrCode = 3012;
                    break;
                case 1311:
                    impaasErrCode = 3014;
                    break;
                case 1312:
                    impaasErrCode = 3015;
                    break;
                case 1313:
                    impaasErrCode = 3017;
                    break;
                case 1314:
                    impaasErrCode = 3019;
                    break;
                case 1315:
                    impaasErrCode = 3018;
                    break;
                case 1316:
                    impaasErrCode = 3025;
                    break;
                case 1317:
                    impaasErrCode = 3026;
                    break;
                case 1318:
                    impaasErrCode = 3027;
                    break;
                case 1320:
                    impaasErrCode = 3028;
                    break;
                case 1321:
                    impaasErrCode = 8003;
                    break;
                case 1324:
                    impaasErrCode = 3031;
                    break;
                case 1325:
                    impaasErrCode = 3032;
                    break;
                case 1326:
                    impaasErrCode = 3030;
                    break;
                case 1327:
                    impaasErrCode = 3020;
                    break;
                case 1502:
                    impaasErrCode = 10006;
                    break;
                case 1504:
                    impaasErrCode = 10002;
                    break;
                case 1601:
                    impaasErrCode = 3020;
                    break;
                case 1602:
                    impaasErrCode = 3021;
                    break;
                case 1603:
                    impaasErrCode = 3022;
                    break;
                case 1605:
                    impaasErrCode = 3029;
                    break;
                case 1621:
                    impaasErrCode = 5001;
                    break;
                case 1622:
                    impaasErrCode = 5003;
                    break;
                case 1701:
                    impaasErrCode = 9001;
                    break;
                case 1702:
                    impaasErrCode = 9002;
                    break;
                case 1703:
                    impaasErrCode = 9003;
                    break;
                case 1704:
                    impaasErrCode = 9004;
                    break;
                case 1705:
                    impaasErrCode = 9005;
                    break;
                case 1706:
                    impaasErrCode = 9006;
                    break;
                case 1709:
                    impaasErrCode = 9007;
                    break;
                case 1710:
                    impaasErrCode = 9008;
                    break;
                case 1711:
                    impaasErrCode = 9009;
                    break;
                case 1712:
                    impaasErrCode = 9010;
                    break;
                case 2004:
                                impaasErrCode = 13;
                    break;
                case 3001:
                    impaasErrCode = 3013;
                    break;
                case 5001:
                    impaasErrCode = 3035;
                    break;
                case 9000:
                    impaasErrCode = 2026;
                    break;
                case 9025:
                    impaasErrCode = 2029;
                    break;
                case 9026:
                    impaasErrCode = 2030;
                    break;
                case 9050:
                    impaasErrCode = 3036;
                    break;
                default:
                    impaasErrCode = 1;
                    break;
            }
            // The message comes from getDesc(), where TelberenApiClient uses getApiRetDesc().
            throw new BusinessException(impaasErrCode, res.getDesc());
        }
        // Only 400, 401, 403, 404, 412 and 500 have entries here. Any other status, e.g. 503,
        // matches no case, keeps the initial 1 and is thrown as code 1.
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
        }
        throw new BusinessException(impaasErrCode, res.getDesc());
    }

    /**
     * Public entry point, always using the 30000 timeout field. The response type is whatever the
     * caller assigns the result to.
     */
    public <T extends BaseResponse> T sendRequest(BaseRequest request) throws BusinessException
    {
        return requestOnce(request, timeoutMillis);
    }
}
