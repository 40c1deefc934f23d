/*
 * Obtains an OAuth2 access token with the password grant by POSTing a URL-encoded form to the
 * host's /token endpoint over HTTPS, with a Basic Authorization header built from the client id
 * and secret. The one public method builds the body, opens and configures the connection, then
 * maps the HTTP status to a result. A 200 body or a 400 error body is parsed by Gson into
 * AccessTokenResponse, and any other outcome becomes a placeholder response whose error is
 * "requestfailed". Null comes back only when the connection cannot be opened, or when a 200 reply
 * has an empty body.
 */
package com.telberen.client.oauth2;

import com.google.gson.Gson;
import com.telberen.client.BaseLogger;
import com.telberen.client.TelberenClientEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import tls.TlsSocketFactory;
import xmlutil.ContentMd5Util;

/**
 * OAuth2 client that requests access tokens over HttpsURLConnection.
 */
public class OAuth2Client
{
    /**
     * Fetched once per instance at construction, so replacing the environment's logger later does
     * not reach an existing client.
     */
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    private String host;
    private String clientId;
    private String clientSecret;
    
    public OAuth2Client(String host, String clientId,String clientSecret)
    {
        this.host = host;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
    
    /**
     * get token by password grant type
     * @param timeout timeout in seconds
     * @return token response, or null if the connection could not be opened
     */
    public AccessTokenResponse getAccessTokenByPassword(String userName,String password,int timeout)
    {
        String destUrl = "https://" +host+"/token";
        // The credentials are joined as id:secret, turned into bytes with the platform default
        // charset, and passed through ContentMd5Util.encode to form the Basic credential.
        String authrosization = ContentMd5Util.encode((clientId+":"+clientSecret).getBytes());
        
        StringBuffer tokenRequest = new StringBuffer();

        // Only the user name and password values are form-encoded. For example, a user name of "a
        // b@c" is sent as username=a+b%40c.
        tokenRequest.append("grant_type")
                .append("=")
                .append("password")
                .append("&")
                .append("username").append("=").append(formEncode(userName))
                .append("&")
                .append("password")
                .append("=")
                .append(formEncode(password));
        
        HttpsURLConnection connection = null;

        try {
            URL url = new URL(destUrl);
            // Any IOException while building the URL or opening the connection returns null at
            // once, before any header, timeout or body is set.
            connection = (HttpsURLConnection)url.openConnection();
            connection.setSSLSocketFactory(new TlsSocketFactory());
            connection.setRequestMethod("POST");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Authorization", "Basic " + authrosization);
        
        // The timeout is in seconds and becomes milliseconds for both connect and read, so 30
        // becomes 30000. Zero or negative keeps the connection defaults.
        if(timeout > 0)
        {
            int time = timeout*1000;
            connection.setConnectTimeout(time);
            connection.setReadTimeout(time);
        }
        
        AccessTokenResponse tce = null;
        try {
            // Reading the response code right after the write is what completes the exchange.
            connection.getOutputStream().write(tokenRequest.toString().getBytes("UTF-8"));
            
            StringBuffer response = new StringBuffer();
            int code = connection.getResponseCode();
            logger.d("httpRequest code:[" + code + "]");
            
            if(code == 200)
            {
                // read response data
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    response.append(line);
                }
                reader.close();
                String rspStr = "";
                if(response.toString().length() > 0)
                {
                    logger.d("getAccessTokenByPassword : full response");
                    rspStr = response.toString();
                }
                
                // This returns straight from the try, so the finally still disconnects but the
                // requestfailed fallback below is skipped. An empty body makes Gson yield null,
                // and that null reaches the caller.
                return new Gson().fromJson(rspStr, AccessTokenResponse.class);
            }
            else if(code == 400)
            {
                // read error data
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream(), "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    response.append(line);
                }
                reader.close();
                String rspStr = "";
                if(response.toString().length() > 0)
                {
                    logger.d("getAccessTokenByPassword : full response");
                    rspStr = response.toString();
                }
                tce= new Gson().fromJson(rspStr, AccessTokenResponse.class);
                
                logger.e("get access token fail "+(tce != null ? tce.getError() : rspStr));
            }
            else 
            {
                logger.e("http response error: "+connection.getResponseCode());
            }
        } 
        catch (IOException e) 
        {
            // An I/O failure is only logged. tce is normally still null here, so the placeholder
            // below is returned.
            logger.e(e.toString());
        }
        finally
        {
            connection.disconnect();
        }        

        // Gives a non-null result, with error "requestfailed", for other statuses, I/O failures
        // and 400 bodies that parse to nothing.
        if((tce == null))
        {
            tce = new AccessTokenResponse();
            tce.setError("requestfailed");
        }

        return tce;
    }

    /**
     * Encodes a form value in UTF-8, so spaces become + and reserved characters become %XX. Every
     * Java runtime supports UTF-8, so the wrapped exception is not expected.
     */
    private static String formEncode(String value)
    {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
