/*
 * Sends TelberenExtendRequest objects over HttpURLConnection, choosing HTTPS or plain HTTP from
 * the host and the protocol setting. requestOnce builds the request and lets it sign the
 * connection with the user name, hashed password, a date string and the session id. It then sends
 * the body, gzipped or not, reads a 200 reply with gzip support, and records code, message,
 * session id and date header. request runs it once and, on a 412 reply or on a 401 for a /device
 * URI, retries once with the server's date when the reply carried one. Only a final 200 response
 * is parsed.
 */
package com.telberen.ecloud.client;

import com.telberen.ecloud.utils.TrustAllX509HostnameVerifier;
import com.telberen.ecloud.utils.TrustAllX509TrustManager;
import com.telberen.ecloud.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class TelberenDmssClient
{
    private BaseLogger logger = TelberenClientEnvironment.getLogger();
    private String host;
    private String username = "";
    private String password = "";
    private int protoType;
    private String sessionid = null;

    /**
     * Values for setHost's protoType. Only PROTO_HTTPS selects HTTPS, and any other value gives
     * HTTP unless the host ends with :443.
     */
    public static int PROTO_HTTP = 0;
    public static int PROTO_HTTPS = 1;

    /**
     * The static block runs the first time an HTTPS request reads context, so one TLS context is
     * built and shared by every instance.
     */
    private static class SingletonHolder
    {
        private static SSLContext context;

        static
        {
            try
            {
                context = SSLContext.getInstance("TLS");
                // Initialized with TrustAllX509TrustManager's managers and no key managers. A
                // failure is only printed.
                context.init(null, TrustAllX509TrustManager.getInstance(), null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private TelberenExtendResponse requestOnce(TelberenExtendRequest xreq, int timeout, String dateStr)
            throws IOException
    {
        if (!xreq.build())
        {
            logger.e("request build fail.");
            return null;
        }

        logger.i("Request : " + xreq.getUri());

        // setFollowRedirects is a JVM-wide static switch, so it affects every HttpURLConnection
        // created afterwards, not only this one.
        HttpURLConnection.setFollowRedirects(true);
        URL url;
        HttpURLConnection conn;
        HttpURLConnection.setFollowRedirects(true);

        // 构造URL
        if (host.endsWith(":443") || protoType == PROTO_HTTPS)
        {
            StringBuilder urlBuilder = new StringBuilder();
            // The URI is appended right after the host with no separator, so it carries its own
            // leading slash, as the /device check in request expects.
            urlBuilder.append("https://").append(host).append(xreq.getUri());
            url = new URL(urlBuilder.toString());
            conn = (HttpsURLConnection) url.openConnection();
            ((HttpsURLConnection) conn).setHostnameVerifier(TrustAllX509HostnameVerifier.getInstance());
            ((HttpsURLConnection) conn).setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
        }
        else
        {
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append("http://").append(host).append(xreq.getUri());
            url = new URL(urlBuilder.toString());
            conn = (HttpURLConnection) url.openConnection();
        }

        // 设置HTTP请求方法
        switch (xreq.getMethod())
        {
            case POST:
                conn.setRequestMethod("POST");
                // Content-Type is set only for POST.
                conn.setRequestProperty("Content-Type", xreq.getContentType());
                break;
            case GET:
            default:
                conn.setRequestMethod("GET");
                break;
        }

        // 请求签名
        if (!xreq.sign(conn, this.username, this.password, dateStr, sessionid, ""))
        {
            // sign is handed the connection before it is connected. dateStr is null on a first
            // attempt and the server's date on a retry, and a failed sign returns null.
            logger.e("request sign fail.");
            return null;
        }

        // 设置HTTP请求首部字段
        if (timeout > 0)
        {
            // The timeout is passed unchanged, so it is in milliseconds. Zero or negative keeps
            // the defaults.
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
        }
        // Gzip replies are always accepted and unpacked below. The outgoing Content-Encoding
        // follows isSupportGzip, matching how the body is written further down.
        conn.setRequestProperty("Accept-Encoding", "gzip");
        if (xreq.isSupportGzip())
        {
            conn.setRequestProperty("Content-Encoding", "gzip"); // 必须要设置，然后系统才会发出Content-Encoding:gzip
        }
        else
        {
            conn.setRequestProperty("Content-Encoding", "identity");
        }
        conn.setRequestProperty("Connection", "close");

        String responseBody = "";// the String received by server
        StringBuffer responseData = new StringBuffer(); // the buffer from the
                                                        // InputStream

        logger.d("rest request Method["+conn.getRequestMethod()+"]");
        if (conn.getRequestMethod() == "POST")
        {
            // Output has to be enabled before getOutputStream is used for the body.
            conn.setDoOutput(true);

            if (xreq.isSupportGzip())
            {
                // 创建一个压缩输出流
                GZIPOutputStream out = new GZIPOutputStream(conn.getOutputStream());
                out.write(xreq.getBody().getBytes("UTF-8"));
                // finish writes the remaining compressed data and the gzip trailer before the
                // stream is closed.
                out.finish();
                out.flush();
                out.close();
            }
            else
            {
                conn.getOutputStream().write(xreq.getBody().getBytes("UTF-8"));
                conn.getOutputStream().flush();
                conn.getOutputStream().close();
            }
        }
        else
        {
            // GET has no body, so the connection is opened explicitly.
            conn.connect();
        }


        int code = conn.getResponseCode();
        logger.d("httpRequest code:[" + code + "]");
        if( code == 200 ){
            // 获取输入流
            InputStream inputStream = conn.getInputStream();

            // The reply is unpacked only when the server marks it as gzip. Otherwise the raw
            // stream is read.
            if (conn.getContentEncoding() != null && conn.getContentEncoding().contains("gzip"))
            {
                // 以gzip形式解压服务器传过来的数据流
                inputStream = new GZIPInputStream(conn.getInputStream());
            }

            // 从输入流中以UTF-8语言格式读取返回数据
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String readLine = null;
            try
            {
                while ((readLine = reader.readLine()) != null)
                {
                    responseData.append(readLine);
                }

                logger.d("full response: " + responseData.toString());
            }
            finally
            {
                reader.close();
            }
            responseBody = responseData.toString();
        }else{
            // A non-200 reply keeps an empty body but still yields a response with code and
            // message, which request uses to decide on a retry.
            logger.e("httpRequest error code:" + code);
        }

        TelberenExtendResponse xrsp = xreq.createResponse();
        xrsp.setCode(conn.getResponseCode());
        xrsp.setDesc(conn.getResponseMessage());
        xrsp.setBody(responseBody);
        xrsp.setSessionId(conn.getHeaderField("x-pcs-session-id"));

        // The response type names its own date header. The date is kept only when present, and its
        // presence gates both retries in request.
        String respDate = conn.getHeaderField(xrsp.getDateHeader());
        if (respDate != null)
        {
            xrsp.setDateStr(respDate);
        }

        return xrsp;
    }

    /**
     * At most one retry is made, and its result is returned as is, so a second 412 or 401 is not
     * retried. The cast to T is unchecked.
     */
    public <T extends TelberenExtendResponse> T request(TelberenExtendRequest xreq, int timeout) throws IOException
    {
        TelberenExtendResponse response = requestOnce(xreq, timeout, null);

        if (response != null)
        {
            // 处理时间问题
            if (response.getCode() == 412)
            {
                if (response.getDateStr() != null)
                {
                    logger.w("Response 412, request again with date[" + response.getDateStr() + "]");
                    response = requestOnce(xreq, timeout, response.getDateStr());
                }
            }
            else if (response.getCode() == 401)
            {
                // The 401 retry applies only to URIs starting with /device.
                if (xreq.getUri().startsWith("/device") && response.getDateStr() != null)
                {
                    logger.w("Dms response 401, request again with date[" + response.getDateStr() + "]");
                    response = requestOnce(xreq, timeout, response.getDateStr());
                }
            }

            // The retry can return null, so the response is checked again.
            if (response != null)
            {
                logger.i("Response: " + response.getCode() + " " + response.getDesc());
                if (response.getCode() == 200)
                {
                    response.parse();
                }
            }
        }
        return (T) response;
    }

    public void setAuth(String user, String pwd)
    {
        this.username = user;
        // Only the lower-cased result of Utils.md5hex is kept, not the raw password.
        this.password = Utils.md5hex(pwd).toLowerCase();
    }

    public void setHost(String host, int protoType)
    {
        this.host = host;
        this.protoType = protoType;
        // The host is also passed to a static setter on TrustAllX509TrustManager, so it is shared
        // across all instances.
        TrustAllX509TrustManager.setHost(host);
    }
}
