/*
 * Prepares GET and POST requests with an application/xml content type, then signs them with a WSSE
 * UsernameToken whose PasswordDigest is base64 of SHA-1 over nonce, creation time and secret. One
 * sign overload returns the headers as CRLF-terminated text, and the other sets them on an
 * HttpURLConnection. Both also send appid and project when non-empty, plus openUserId and
 * appSource.
 */
package com.telberen.client;

import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import xmlutil.ContentMd5Util;
import xmlutil.StringUtils2;

// 封装DMS的Restful API请求方式
// 可以按照一定的格式拼装api请求
public abstract class DmsApiRequest extends TelberenRequest {

    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    /**
     * Returns base64 of the SHA-1 digest of the string's platform-default-charset bytes, or null
     * if SHA-1 is unavailable.
     */
    private String base64sha1(String key) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        byte[] shabyte = md.digest(key.getBytes());
        String base64sha1 = ContentMd5Util.base64Encode(shabyte);

        return base64sha1;
    }

    /**
     * A null uri is logged and rejected before any request field is set; GET passes a null body.
     */
    private boolean buildDmsApi(Method method, String uri, String json) {
        if (uri == null) {
            logger.e("DmsApiRequest build uri null");
            return false;
        }

        setMethod(method);

        setUri(uri);
        setBody(json);
        setContentType("application/xml");

        return true;
    }

    public boolean buildDmsApiGet(String uri) {
        return buildDmsApi(Method.GET, uri, null);
    }

    public boolean buildDmsApiPost(String uri, String json) {
        return buildDmsApi(Method.POST, uri, json);
    }

    /**
     * Key must be non-null; an empty key yields an empty string and no headers. Every line, the
     * last one included, ends in CRLF, and md5 and devId are not read.
     */
    @Override
    public String sign(String uri, String method, String key, String secret, String _date, String md5, String devId) {
        // 检查key是否存在
        if (key.isEmpty()) {
            return "";
        }

        // A missing date becomes the current UTC time in ISO form to the second; a given date is
        // used verbatim both in the digest and as Created.
        if (_date == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            _date = sdf.format(new Date());
        }

        // Digest input is the 32-character nonce, then the date, then the secret, joined with no
        // separator.
        String nonce =StringUtils2.randomAlphanumeric(32);
        String s = nonce + _date + secret;;
        String digest = base64sha1(s);

        String rString = "";
        rString += "Authorization: ";
        rString += "WSSE" + " profile=" + '"' + "UsernameToken" + '"';
        rString += "\r\n";
        rString += "X-WSSE: ";
        rString += "UsernameToken ";
        rString += "Username=" + '"' + key + '"' + ", ";
        rString += "PasswordDigest=" + '"'  + digest + '"'+ ", ";
        rString += "Nonce=" + '"' + nonce + '"' +  ", ";
        rString += "Created=" + '"' + _date + '"';
        rString += "\r\n";

        if (TelberenClientEnvironment.getOldvAppid().length() > 0) {
            rString += "x-hs-appid: ";
            rString += TelberenClientEnvironment.getOldvAppid();
            rString += "\r\n";
        }
        if (TelberenClientEnvironment.getOldvProject().length() > 0) {
            rString += "x-hs-project: ";
            rString += TelberenClientEnvironment.getOldvProject();
            rString += "\r\n";
        }
        rString += "openUserId: ";
        rString += TelberenClientEnvironment.getOpenUserId();
        rString += "\r\n";

        rString += "appSource: ";
        rString += TelberenClientEnvironment.getAppSource();
        rString += "\r\n";

        return rString;
    }

    /**
     * Dispatches on a case-sensitive prefix followed by one space. "POST /a" calls the POST
     * builder with "/a" and json, while "GET /a" drops json. Anything else, such as "get /a", is
     * logged and returns false.
     */
    public boolean buildDmsApi(String methodAndUri, String json) {
        if( methodAndUri.startsWith( "GET " ) )
            return buildDmsApiGet( methodAndUri.substring( 4 ) );
        if( methodAndUri.startsWith( "POST " ) )
            return buildDmsApiPost( methodAndUri.substring( 5 ), json );

        logger.e("DmsApiRequest build methodAndUri malformat");
        return false;
    }

    /**
     * Authorization and X-WSSE use setRequestProperty, replacing any existing values, while the
     * remaining headers are appended; an empty key returns false with nothing set.
     */
    @Override
    public boolean sign(HttpURLConnection connection, String key, String secret, String _date, String md5, String devId) {
        // 检查key是否存在
        if (key.isEmpty()) {
            return false;
        }

        if (_date == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            _date = sdf.format(new Date());
        }

        String nonce =StringUtils2.randomAlphanumeric(32);
        String s = nonce + _date + secret;;
        String digest = base64sha1(s);

        connection.setRequestProperty("Authorization", "WSSE" + " profile=" + '"' + "UsernameToken" + '"');
        String s2 = "UsernameToken ";
        s2 += "Username=" + '"' + key + '"' + ", ";
        s2 += "PasswordDigest=" + '"'  + digest + '"'+ ", ";
        s2 += "Nonce=" + '"' + nonce + '"' +  ", ";
        s2 += "Created=" + '"' + _date + '"';
        connection.setRequestProperty("X-WSSE", s2);

        if (TelberenClientEnvironment.getOldvAppid().length() > 0) {
            connection.addRequestProperty("x-hs-appid", TelberenClientEnvironment.getOldvAppid());
        }
        if (TelberenClientEnvironment.getOldvProject().length() > 0) {
            connection.addRequestProperty("x-hs-project", TelberenClientEnvironment.getOldvProject());
        }

        connection.addRequestProperty("openUserId", TelberenClientEnvironment.getOpenUserId());
        connection.addRequestProperty("appSource", TelberenClientEnvironment.getAppSource());

        return true;
    }

}
