/*
 * Sends a TelberenRequest over HTTP or HTTPS with Apache HttpClient and wraps the reply in the
 * request's own TelberenResponse. httpGet and httpPost both start with getUrl, which builds the
 * request and joins it to the endpoint; they then add headers and optional timeouts and hand the
 * method to getResult. getResult makes a fresh client for each call, executes the request and then
 * shuts the client down. That client's https scheme checks servers against the single certificate
 * getKeyStore loads from RequestSign.dio_pem. httpPost also signs the body through RequestSign and
 * sends the timestamp, nonce, version and signature as cos-request- headers. Failures are printed,
 * and the caller gets null.
 */
package com.telberen.ecloud.utils;

import com.telberen.ecloud.client.BaseLogger;
import com.telberen.ecloud.client.TelberenClientEnvironment;
import com.telberen.ecloud.client.TelberenRequest;
import com.telberen.ecloud.client.TelberenResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * http请求 工具类
 */
public class HttpRequestUtils {

    private static BaseLogger logger = TelberenClientEnvironment.getLogger();

    /**
     * 使用内置证书校验HTTPS的HttpClient
     * @return
     */
    public static HttpClient getHttpClientTrustingAllSSLCerts()
    {
        // A new client is made on each call; getResult shuts its connection manager down after
        // use, so clients are never reused.
        HttpClient client = new DefaultHttpClient();
        try {
            // The one-certificate key store serves as the trust store for https connections. If
            // building the factory throws, the exception is printed and the client keeps its
            // default scheme registry.
            SSLSocketFactory sf = new SSLSocketFactory(getKeyStore());

            // Host names are checked with HttpClient's browser-compatible rules.
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            // Registering under "https" replaces the client's default https scheme for port 443.
            Scheme scheme = new Scheme("https", sf, 443);
            client.getConnectionManager().getSchemeRegistry().register(scheme);
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }

        return client;
    }

    /**
     * 导入内置https证书
     * @return
     */
    public static KeyStore getKeyStore() {
        logger.d("导入证书");
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty in-memory store to hold the certificate.
            keyStore.load(null);

            // The PEM text is ASCII, so the default charset used by getBytes does not change it.
            InputStream in = new ByteArrayInputStream(RequestSign.dio_pem.getBytes());
            // The certificate is stored as a trusted entry under alias "0". Any failure here
            // returns null instead of a key store.
            keyStore.setCertificateEntry("0", cf.generateCertificate(in));
            in.close();
            logger.d("导入证书成功");
            return keyStore;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 执行httpRequest
     * @param requestBase
     * @param request
     * @return
     */
    private static TelberenResponse getResult(HttpRequestBase requestBase, TelberenRequest request){

        // Stays null when execute or reading the body throws, so callers get null on network
        // errors. A non-200 reply still yields a response with code and reason, but with an empty
        // body.
        TelberenResponse baseRes = null;
        String responseStr = "";

        HttpResponse httpResponse;
        StatusLine sl;
        HttpClient httpClient = getHttpClientTrustingAllSSLCerts();
        try {
            httpResponse = httpClient.execute(requestBase);
            sl = httpResponse.getStatusLine();
            if(sl.getStatusCode() == HttpStatus.SC_OK){ //成功结果
                HttpEntity httpEntity = httpResponse.getEntity();  //响应实体
                if(httpEntity != null){  //获取返回结果
                    // The body is read only for status 200 and is decoded as UTF-8.
                    responseStr = EntityUtils.toString(httpEntity, "UTF-8");
                }
            }
            logger.d("full response: " + httpResponse.toString());

            baseRes = request.createResponse();
            baseRes.setCode(sl.getStatusCode());
            baseRes.setDesc(sl.getReasonPhrase());
            baseRes.setBody(responseStr);

        } catch (ParseException e) {
            e.printStackTrace();
            logger.e("request execute fail.");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on failure alike and closes this call's client. The body has
            // already been read into responseStr, so the shutdown does not affect it.
            httpClient.getConnectionManager().shutdown();
        }

        return baseRes;
    }

    /**
     * 获取URL
     * @param request
     * @param endPoint
     * @return
     */
    public static String getUrl(TelberenRequest request, String endPoint){
        // build must succeed before getUri is read; a failed build returns null, which httpGet and
        // httpPost pass back. With endpoint "base" and uri "v1/x" the result is "base/v1/x". With
        // endpoint "base/" no second slash is added, and getUri is appended as it is.
        boolean result = request.build();
        if(!result){  //请求参数设置有误
            logger.e("request build fail.");
            return null;
        }
        logger.i("Request : " + request.getUri());

        StringBuilder url = new StringBuilder(endPoint);
        if(!endPoint.endsWith("/")){
            url.append("/");  //在结尾添加 /
        }
        url.append(request.getUri());

        return url.toString();
    }

    /**
     * Get请求
     * @param request
     * @param endpoint  请求地址前缀
     * @param timeout
     * @return
     * @throws URISyntaxException
     */
    public static TelberenResponse httpGet(TelberenRequest request, String endpoint, int timeout) throws URISyntaxException{
        String httpUrl = HttpRequestUtils.getUrl(request, endpoint);
        if(httpUrl == null){
            return null;
        }

        // The token is read on each call, so a token changed in the environment applies to the
        // next request. The header is set only for a non-empty token.
        String xtoken = TelberenClientEnvironment.getAppToken();

        HttpGet httpGet = new HttpGet(httpUrl);
        if(xtoken != null && xtoken.length() > 0){
            httpGet.setHeader("Authorization", ("Bearer " + xtoken));
            logger.e("TelberenClient head : Authorization set");
        }

        // The timeout is in milliseconds and applies both to connecting and to each socket read;
        // zero or a negative value keeps the client's defaults.
        if(timeout > 0){  //设置超时时间
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            HttpConnectionParams.setSoTimeout(httpParameters, timeout);
            httpGet.setParams(httpParameters);
        }
        return getResult(httpGet, request);
    }

    /**
     * 通用 Post请求
     * @param request 请求参数
     * @param endpoint 请求地址前缀
     * @param userArea  用户地区
     * @param timeout  超时
     * @return
     * @throws UnsupportedEncodingException
     */
    public static TelberenResponse httpPost(TelberenRequest request, String endpoint, String userArea , int timeout) throws UnsupportedEncodingException{
        String httpUrl = HttpRequestUtils.getUrl(request, endpoint);
        if(httpUrl == null){
            return null;
        }
        HttpPost httpPost = new HttpPost(httpUrl);  //生成httpPost

        String xtoken = TelberenClientEnvironment.getAppToken();

        try {
            // The body is sent as UTF-8 text, and the same body string is what gets signed below.
            httpPost.setEntity(new StringEntity(request.getBody(), "utf-8"));
            httpPost.setHeader("Content-Type", request.getContentType());
            if(xtoken != null && xtoken.length() > 0){
                httpPost.setHeader("Authorization", ("Bearer " + xtoken));
                logger.e("TelberenClient head : Authorization set");
            }
            httpPost.setHeader("userId", TelberenClientEnvironment.getUserId());
            httpPost.setHeader("clientType", "1");
            httpPost.setHeader("appSource", "ecloudbaseapp");
            httpPost.setHeader("cos_user_area", userArea);   //cos_user_area

            // setHeader replaces any earlier Authorization value, so this second read of the token
            // decides what is sent.
            xtoken = TelberenClientEnvironment.getAppToken();
            if(xtoken != null && xtoken.length() > 0){
                httpPost.setHeader("Authorization", ("Bearer " + xtoken));
            }

            // The timestamp is epoch milliseconds as decimal text, and the same string goes into
            // both this header and the signature.
            String httpTime = String.valueOf(System.currentTimeMillis());
            httpPost.setHeader("cos-request-timestamp", httpTime);   //时间戳

            // The nonce is 32 lowercase letters or digits, the only form
            // RequestSign.getCosRequestNonce accepts.
            String httpNonce = RequestSign.getCosRequestNonce(32);
            httpPost.setHeader("cos-request-nonce", httpNonce);    //随机生成数

            httpPost.setHeader("cos-request-version", TelberenClientEnvironment.getAppVersion());

            // The signature covers only the body, timestamp and nonce plus RequestSign's built-in
            // key; the URL, user and other headers are not part of it.
            String httpSign = RequestSign.getRequestSign(request.getBody(), httpTime, httpNonce);   //请求签名
            httpPost.setHeader("cos-request-sign", httpSign);

            logger.d("post cos-request-timestamp:" + httpTime);
            logger.d("post cos-request-nonce:" + httpNonce);
            logger.d("post cos-request-version:" + RequestSign.version);
            logger.d("post cos-request-sign:" + httpSign);

            // Same millisecond timeouts as in httpGet.
            if(timeout > 0){  //设置超时时间
                HttpParams httpParameters = new BasicHttpParams();
                // Set the timeout in milliseconds until a connection is established.
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
                // Set the default socket timeout (SO_TIMEOUT)
                // in milliseconds which is the timeout for waiting for data.
                HttpConnectionParams.setSoTimeout(httpParameters, timeout);
                httpPost.setParams(httpParameters);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return getResult(httpPost, request);
    }
}
