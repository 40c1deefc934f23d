/*
 * Sends TelberenRequest objects to a configured host with Apache HttpClient and returns the
 * request's own response type. request calls requestOnce, which builds the request and assembles
 * the URL. It then adds authorization, client-info and, for POST, signing headers, runs the call
 * on a fresh DefaultHttpClient, and copies status, reason and body into the object from
 * createResponse. request parses that response only on status 200. A null or empty token or user
 * id on the instance falls back to the process-wide value in TelberenClientEnvironment.
 */
package com.telberen.ecloud.client;

import com.telberen.ecloud.utils.Base64;
import com.telberen.ecloud.utils.HttpRequestUtils;
import com.telberen.ecloud.utils.RequestSignXDD;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class TelberenClient
{
    private BaseLogger logger = TelberenClientEnvironment.getLogger();
    private String host;
    private String accessToken = "";
    private String userId = "";
    private String userArea = "";
    private String creFile = null;
    //X-DD-Device-Id http请求头参数
    private String deviceId = "";

    /**
     * Builds the client UA info as Base64 encoded JSON.
     * 
     * @return String
     */
    private String getClientUaInfo()
    {
        JSONObject clientInfo = new JSONObject();
        try
        {
            clientInfo.put("clientType", TelberenExtendEnvironment.getClientUaClientType());
            clientInfo.put("clientVersion", TelberenExtendEnvironment.getClientUaClientVersion());
            clientInfo.put("clientOV", TelberenExtendEnvironment.getClientUaClientOV());
            clientInfo.put("clientOS", TelberenExtendEnvironment.getClientUaClientOS());
            clientInfo.put("terminalModel", TelberenExtendEnvironment.getClientUaTerminalModel());
            clientInfo.put("terminalId", TelberenExtendEnvironment.getClientUaTerminalId());
            clientInfo.put("appid", TelberenExtendEnvironment.getClientUaAppid());
            clientInfo.put("project", TelberenExtendEnvironment.getClientUaProject());
            clientInfo.put("language", TelberenExtendEnvironment.getClientUaLanguage());
            clientInfo.put("clientProtocolVersion", TelberenExtendEnvironment.getClientUaClientType());
            clientInfo.put("timezoneOffset", TelberenExtendEnvironment.getClientUaTimezoneOffset());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return "";
        }
        
        // The JSON text is encoded to bytes with the platform default charset and then
        // Base64-encoded to give the x-pcs-client-ua header value. A JSONException above makes the
        // header value empty.
        return Base64.encode(clientInfo.toString().getBytes());
    }

    /**
     * Hands the request to HttpRequestUtils. POST passes the host and user area, and every other
     * method goes as GET with the host only. Encoding or URI errors are printed and give null.
     */
    private TelberenResponse requestNew(TelberenRequest hreq, int timeout)
    {
        try {
            TelberenResponse res;
            switch (hreq.getMethod())
            {
                case POST:
                    res = HttpRequestUtils.httpPost(hreq, this.host, this.userArea, timeout);
                    return res;
                case GET:
                default:
                    res = HttpRequestUtils.httpGet(hreq, this.host, timeout);
                    return res;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    private TelberenResponse requestOnce(TelberenRequest hreq, int timeout) throws IOException
    {
        // build lets the concrete request fill in its method, URI and body. A false result stops
        // the call before any network work, and request then returns null.
        if (!hreq.build())
        {
            logger.e("request build fail.");
            return null;
        }

        logger.i("Request : " + hreq.getUri());

        // 构造URL
        StringBuilder urlBuilder = new StringBuilder(host);
        // A slash is inserted only when the host lacks a trailing one, so host "h" or "h/" with
        // URI "a/b" both give "h/a/b".
        if (!host.endsWith("/"))
            urlBuilder.append("/");
        urlBuilder.append(hreq.getUri());
        String destUrl = urlBuilder.toString();
        
        HttpRequestBase httpReq = null;
        TelberenResponse hrsp = null;

        // A non-empty instance token takes priority over the environment's app token. When both
        // are empty, no Authorization header is sent.
        String accToken= (accessToken != null && accessToken.length() > 0) ? accessToken : TelberenClientEnvironment.getAppToken();
        switch (hreq.getMethod())
        {
            case POST:
                httpReq = new HttpPost(destUrl);
                try 
                {
                    ((HttpPost) httpReq).setEntity(new StringEntity(hreq.getBody(), "utf-8"));
                    httpReq.setHeader("Content-Type", hreq.getContentType());
                    if(accToken != null && accToken.length()> 0)
                    {
                        httpReq.setHeader("Authorization", "Bearer " + accToken);
                        logger.e("TelberenClient head : Bearer ***");
                    }
                    
                    httpReq.setHeader("x-pcs-client-ua", getClientUaInfo());

                    // Uses the same fallback as the token: the instance user id if non-empty,
                    // otherwise the environment's.
                    httpReq.setHeader("userId", (userId != null && userId.length() > 0) ? userId : TelberenClientEnvironment.getUserId());
                    httpReq.setHeader("clientType", "1");
                    httpReq.setHeader("appSource", "ecloudbaseapp");
                    httpReq.setHeader("cos_user_area", userArea);
                    
                    // This uses the same fields as the earlier lookup. setHeader replaces the
                    // earlier Authorization header rather than adding a second one.
                    accToken= (accessToken != null && accessToken.length() > 0) ? accessToken : TelberenClientEnvironment.getAppToken();
                    if(accToken != null && accToken.length()> 0)
                    {
                        httpReq.setHeader("Authorization", "Bearer " + accToken);
                    }

    				//签名所要求的请求头
    				httpReq.setHeader("cos-request-version", TelberenClientEnvironment.getAppVersion());

    				// The timestamp and nonce are generated once and used both in the headers and
    				// in the signature, so the signed values equal the sent ones.
    				String reqTime = String.valueOf(System.currentTimeMillis());
    				httpReq.setHeader("X-DD-Time", reqTime);

    				String nonce = RequestSignXDD.getRequestNonce(32);
    				httpReq.setHeader("cos-request-nonce", nonce);
    				// Both nonce headers carry the same value.
    				httpReq.setHeader("X-DD-Nonce", nonce);
    				httpReq.setHeader("X-DD-Version", TelberenClientEnvironment.getAppVersion());
    				httpReq.setHeader("X-DD-Device-Id", deviceId);

    				// The signature covers body, time, nonce, device id, URI, method name, content
    				// type and app version, keyed by the environment's sign key. Changing any of
    				// these after this point would make them disagree with the signature.
    				httpReq.setHeader("X-DD-Signature", RequestSignXDD.getRequestSign(
    						hreq.getBody(), reqTime, nonce, deviceId, hreq.getUri().toString(),
    						hreq.getMethod().toString(), hreq.getContentType(), TelberenClientEnvironment.getAppVersion(),
    						TelberenClientEnvironment.getSignKey()));
    				httpReq.setHeader("X-DD-Client-Id", "app");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return null;
                }
                break;
            case GET:
                // GET sends no body. Unlike POST, it carries none of the user, area or signing
                // headers, only authorization, version and client info.
                httpReq = new HttpGet(destUrl);
                if(accToken != null && accToken.length()> 0)
                {
                    httpReq.setHeader("Authorization", "Bearer " + accToken);
                    logger.e("TelberenClient head : Bearer ***");
                }
                httpReq.setHeader("cos-request-version", TelberenClientEnvironment.getAppVersion());
                httpReq.setHeader("x-pcs-client-ua", getClientUaInfo());
                break;
            default:
                // Any other method falls back to a bare GET with no headers.
                httpReq = new HttpGet(destUrl);
                break;
        }

        // 超时设置
        if (timeout > 0)
        {
            // The timeout goes straight to HttpConnectionParams, so it is in milliseconds. Zero or
            // negative keeps the client defaults.
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, timeout);
            HttpConnectionParams.setSoTimeout(params, timeout);

            httpReq.setParams(params);
        }

        // make request
        logger.d("full request: " + httpReq.toString());
        // A new client is created on every call and its connection manager is shut down in
        // finally, so connections are never reused between requests.
        HttpClient client = new DefaultHttpClient();
        try
        {
            HttpResponse httpRsp = client.execute(httpReq);
            StatusLine statusLine = httpRsp.getStatusLine();

            String rspBody = "";
            // Only a 200 reply has its entity read. For other statuses the body stays empty and
            // only code and reason are kept.
            if (statusLine.getStatusCode() == 200)
            {
                HttpEntity entity = httpRsp.getEntity();
                if (entity != null)
                {
                    rspBody = EntityUtils.toString(entity, "UTF-8");
                }
            }
            logger.d("full response: " + httpRsp.toString());

            // createResponse lets the request choose the concrete response type that request later
            // casts to T.
            hrsp = hreq.createResponse();
            hrsp.setCode(statusLine.getStatusCode());
            hrsp.setDesc(statusLine.getReasonPhrase());
            hrsp.setBody(rspBody);
            
        }
        catch (ParseException e)
        {
            // Only ParseException is caught, and it leaves the result null. An IOException from
            // execute propagates after the finally shuts the client down.
            e.printStackTrace();
            logger.e("request execute fail.");
        }
        finally
        {
            client.getConnectionManager().shutdown();
        }

        return hrsp;
    }

    public String getCreFile() {
        return creFile;
    }

    /**
     * The cast to T is unchecked, so T has to match what the request's createResponse returns. The
     * result is null when build, header setup or entity parsing fails.
     */
    public <T extends TelberenResponse> T request(TelberenRequest hreq, int timeout) throws IOException
    {
        TelberenResponse response = requestOnce(hreq, timeout);

        if (response != null)
        {
            logger.i("Response: " + response.getCode() + " " + response.getDesc());
            // For any status other than 200 the caller gets code and reason with an empty,
            // unparsed body.
            if (response.getCode() == 200)
            {
                response.parse();
            }
        }

        return (T) response;
    }

    public void setAuth(String auth)
    {
        this.accessToken = auth;
    }

    public void setCreFile(String creFile) {
        this.creFile = creFile;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }


    public void setHost(String host)
    {
        this.host = host;
    }

    public void setUserArea(String area)
    {
        this.userArea = area;
    }

    public void setUserId(String ui)
    {
        this.userId = ui;
    }
}
