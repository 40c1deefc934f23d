/*
 * Sends signed requests to the configured host over HTTP or HTTPS and turns the replies into
 * response objects. request runs requestOnce and retries once with the server's date on a 412, or
 * on a 401 for "/device" URIs. A reply is parsed only when its status is 200. requestOnce builds
 * the request, opens the connection and lets the request sign it. It then writes the body or
 * connects, reads the reply and copies the status, body, session ID and date into a response
 * created by the request. The Object overload maps a "$RequestData" object to its outer request
 * class by reflection. It records failures in per-thread error fields.
 */
package com.cloud.saas.common.rest.client;

import com.cloud.saas.common.rest.utils.Utils_inside;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP/HTTPS 协议客户端
 */
public class TelberenClient_inside {

    private String host;
    private int protoType;
    /**
     * Values for protoType in setHost; PROTO_HTTPS selects https, and any other value selects http
     * unless the host ends in ":443".
     */
    public static int PROTO_HTTPS = 1;
    public static int PROTO_HTTP = 0;
    private String username = "";
    private String password = "";
    /**
     * Stays null until setSessionId is called and is passed to every sign call; the SaaS signer
     * then sends no session header.
     */
    private String sessionid = null;

    // 每个线程单独保存错误码和错误描述
    private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
    private ThreadLocal<String> errorDesc =new ThreadLocal<String>();

    /**
     * 向平台发送请求
     * @param request 请求消息体
     * @param timeout 超时时间，单位毫秒，小于等于0则表示不进行超时检测，直到返回为止。
     * @return 响应消息体，失败时为null
     */
    @SuppressWarnings("unchecked")
    public<T extends TelberenResponse_inside> T request(final TelberenRequest_inside request, int timeout) throws IOException {
        // The first attempt has no date, so the request signs with the local clock.
        String date = null;

        TelberenResponse_inside response = requestOnce(request, timeout, date);
        if (response != null) {
            // if response is 412, request again with the date returned from the server
            if (response.getCode() == 412) {
                // A retry happens only when the failed reply carried a date header, and at most
                // one retry is made; its result replaces the first response.
                if (response.getDateStr() != null) {
                    LogHelper.w("LCSDK", "Response 412, request again with date[" + response.getDateStr() + "]", null);
                    date = response.getDateStr();
                    response = requestOnce(request, timeout, date);
                }
            } else if (response.getCode() == HttpURLConnection.HTTP_UNAUTHORIZED) {

                // device interfaces answer 401 with the server date on first access; request again with it
                if (request.getUri().startsWith("/device") && response.getDateStr() != null) {
                    // Only URIs that start with "/device" are retried on 401; a 401 on any other
                    // URI is returned as is.
                    LogHelper.w("LCSDK", "Dms response 401, request again with date[" + response.getDateStr() + "]", null);
                    date = response.getDateStr();
                    response = requestOnce(request, timeout, date);
                }
            }

            if(response != null)
            {
                LogHelper.i("LCSDK", "Response: " +  response.getCode() + " " + response.getDesc(), null);
                // Non-200 responses are returned unparsed, with an empty body.
                if (response.getCode() == 200)
                    response.parse();

            }
        }

        // The cast is unchecked, so T must match what the request's createResponse returns or the
        // caller's assignment fails.
        return (T)response;
    }

    private TelberenResponse_inside requestOnce(final TelberenRequest_inside request, int timeout, String date) throws IOException {
        // When build returns false, nothing is sent and the method returns null.
        if (request.build()) {
            LogHelper.i("LCSDK", "Request : " + request.getUri(), null);
            HttpURLConnection conn;

            // setFollowRedirects is a static setting and applies to every HttpURLConnection in the
            // process.
            HttpURLConnection.setFollowRedirects(true);

            HttpURLConnection.setFollowRedirects(true);

            //协议兼容，设置端口为443时，使用https协议
            if (host.endsWith(":443")
                || PROTO_HTTPS == this.protoType) {
                String urlStr = "https://" + host + request.getUri();
                URL url = new URL(urlStr);
                conn = (HttpsURLConnection) url.openConnection();
            }
            else {
                String urlStr = "http://" + host + request.getUri();
                URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
            }

            // Only POST gets a Content-Type header; any other method is sent as GET.
            switch (request.getMethod())
            {
                case POST:
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", request.getContentType());
                    break;
                default:
                    conn.setRequestMethod("GET");
                    break;
            }

            // Signing has to follow setRequestMethod because the signers read the method and URL
            // from conn, and it has to precede connecting because headers cannot be added
            // afterwards.
            if (!request.sign(conn, username, password, date, sessionid)) {
                LogHelper.e("LCSDK", "request sign fail. rest info: username:" + username + " host:" + host, null);
                return null;
            }

            // A timeout of zero or less leaves the connection's default timeouts in place.
            if (timeout > 0) {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }

            // 设置请求头Connection为close，关闭http长连接
            conn.setRequestProperty("Connection", "close");

            int code = 0;
            StringBuffer stringBuffer = new StringBuffer();
            LogHelper.d("LCSDK", "rest request " + "Method[" + conn.getRequestMethod() + "]", null);
            if ("POST".equals(conn.getRequestMethod())) {
                // Opening the output stream starts the connection, so a POST does not call
                // connect.
                conn.setDoOutput(true);       // true indicates POST request
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(request.getBody().getBytes("UTF-8"));
                } finally {
                    os.close();
                }
            } else {
                conn.connect();
            }
            code =  conn.getResponseCode();
            LogHelper.d("LCSDK", "httpRequest " + "code:" + "[" + code + "]", null);
            String reMsg = "";
            // The body is read only for 200; for any other status the response body is "".
            if (code == 200) {
                String line;
                BufferedReader input = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                try {
                    // readLine drops line breaks, so a multi-line body is joined into one line
                    // without separators.
                    while ((line = input.readLine()) != null)
                    {
                        stringBuffer.append(line);
                    }
                } finally {
                    input.close();
                }
                reMsg = stringBuffer.toString();
            } else {
                LogHelper.e("LCSDK", "httpRequest " + "error " + "code:" + code, null);
            }
            TelberenResponse_inside response = request.createResponse();

            response.setCode(conn.getResponseCode());
            response.setDesc(conn.getResponseMessage());
            response.setBody(reMsg);
            // Read for every status; the value is null when the header is absent.
            String sessionId = conn.getHeaderField("x-pcs-session-id");

            response.setSessionId(sessionId);
            // Each response type names its own date header, and the date is stored only when
            // present, which is what the retry in request checks.
            String dateFromServer = conn.getHeaderField(response.getDateHeader());
            if (dateFromServer != null) {
                response.setDateStr(dateFromServer);
            }
            conn.disconnect();
            return response;
        }
        else {
            LogHelper.e("LCSDK", "request build fail." , null);
        }
        return null;

    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        // A thread that has not recorded an error gets 0.
        Integer code = errorCode.get();
        return code == null ? 0 : code;
    }

    /**
     * 获取错误描述
     */
    public String getErrorDesc() {
        return errorDesc.get();
    }

    /**
     * 设置用户名、密码
     */
    public void setAuth(String username, String password) {
        this.username = username;
        // The plain password is stored as a lowercase hex MD5, the same form setAuthWithMd5
        // expects from its caller.
        this.password = Utils_inside.md5hex(password).toLowerCase(Locale.US);
    }

    /**
     * 设置用户名、MD5后的密码
     */
    public void setAuthWithMd5(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * 设置用户名、密码（设置域）
     */
    public void setDomainAuth(String domain, String username, String password) {
        // The domain is prefixed with a slash, so "corp" and "alice" give "corp/alice"; the
        // password is stored as given, without hashing.
        this.username = domain + "/" + username;
        this.password = password;
    }

    /**
     * 设置主机（ip 或 域名，可带端口号）和协议类型
     */
    public void setHost(String host, int protoType) {
        this.host = host;
        this.protoType = protoType;
    }

    /**
     * 保存sessionid, 用于后续保活请求上传
     * @param sessionId
     */
    public void setSessionId(String sessionId) {
        this.sessionid = sessionId;
    }

    /**
     * Maps an object of class "X$RequestData" to request class "X", e.g. "a.b.Login$RequestData"
     * becomes "a.b.Login". X needs a public no-argument constructor and a public "data" field. The
     * call succeeds only on HTTP 200 with an API return code of 1000 or 0. Every other case
     * returns null; when request itself returns null, the error fields keep their earlier values
     * for this thread.
     */
    public <T>T request(Object body, int timeout) throws IOException {
        String className = body.getClass().getName();
        if (className.endsWith("$RequestData")) {
            className = className.substring(0, className.length() - "$RequestData".length());
            try {
                Class<?> hscls = Class.forName(className);
                TelberenRequest_inside request = (TelberenRequest_inside) hscls.newInstance();
                request.getClass().getField("data").set(request, body);
                TelberenResponse_inside response = this.request(request, timeout);
                if (response != null) {
                    if (response.getCode() == 200) {
                        if (response.getApiRetCode() == 1000 || response.getApiRetCode() == 0) {
                            // The response class must expose a public "data" field; its value is
                            // returned through an unchecked cast to T.
                            Object result = response.getClass().getField("data").get(response);
                            return (T)result;
                        }
                        // An API-level failure inside a 200 reply records the API code and
                        // description.
                        errorCode.set(response.getApiRetCode());
                        errorDesc.set(response.getApiRetDesc());
                    } else {
                        // An HTTP failure records the status code and status message instead.
                        errorCode.set(response.getCode());
                        errorDesc.set(response.getDesc());
                    }
                }
            }
            catch (Exception e) {
                // Any exception, including a reflection failure or an IOException, is recorded as
                // -1 with its text rather than thrown.
                e.printStackTrace();
                errorCode.set(-1);
                errorDesc.set(e.toString());
            }
        } else {
            errorCode.set(-1);
            errorDesc.set("wrong input object");
        }
        return null;
    }
}
