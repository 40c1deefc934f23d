/*
 * Builds JSON POST requests for a SaaS API and signs them. A buildSaasApi overload wraps the
 * parameters under a "data" key and sets the URI, body and content type. It also stores a version
 * string that both sign methods later pass to RequestSigner, so building must come before signing.
 * The two sign overloads compute the same PCS signature over method, path, body MD5, client UA
 * digest, nonce and date; one adds headers to an HttpURLConnection, the other returns them as
 * CRLF-joined text. When a COS request version is set, a second signature is added: either an MD5
 * scheme (getRequestSign) or an HMAC-SHA256 scheme over sorted header lines (getTempStringSign),
 * chosen by whether the Dolynk device id is empty.
 */
package com.telberen.client;

import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import signing.RequestSigner;

import xmlutil.ContentMd5Util;

import xmlutil.StringUtils2;

/**
 * Request state (method, URI, body, content type) comes from TelberenRequest; this class fills it
 * through the setters in buildSaasApi and reads it back while signing.
 */
public abstract class SaasApiRequest extends TelberenRequest {
    /**
     * Passed to RequestSigner.setPcsApiVersion as x-pcs-apiver; it stays "0" until a buildSaasApi
     * overload runs.
     */
    private String m_svnRev = "0";
    /**
     * getTempStringSign lowercases these names to form the signed keys, but the sign methods write
     * the X-DD header names as literals, so a change here must be mirrored there.
     */
    final String SIGN_HEADER_CONTENT_TYPE = "Content-type";
    final String SIGN_HEADER_X_TIME = "X-DD-Time";
    final String SIGN_HEADER_X_NONCE = "X-DD-Nonce";
    final String SIGN_HEADER_X_VERSION = "X-DD-Version";
    final String SIGN_HEADER_X_SIGNATURE = "X-DD-Signature";
    final String SIGN_HEADER_X_DEVICE_ID = "X-DD-Device-Id";
    final String SIGN_HEADER_X_CLIENT_ID = "X-DD-Client-Id";
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    /**
     * Returns the HMAC-SHA256 of data keyed by key as 64 lowercase hex characters, or null if any
     * exception occurs, including a null argument. Both strings are encoded with the platform
     * default charset.
     */
    public static String HmacSHA256(String data, String key) {
        try {
            SecretKeySpec key2 = new SecretKeySpec((key).getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key2);
            byte[] bArray = mac.doFinal(data.getBytes());
            StringBuilder sb = new StringBuilder(bArray.length * 2); //利用StringBuilder就只new一个对象
            for (byte b : bArray) {
                // The mask turns signed byte -1 into 255 ("ff"), and the zero pad writes 10 as
                // "0a" rather than "a", so each byte always yields two characters.
                int t = b & 0xff;
                if (t < 16) sb.append("0");
                sb.append(Integer.toHexString(t));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the MD5 of msg's UTF-8 bytes as 32 lowercase hex characters, or the empty string if
     * MD5 is unavailable; only NoSuchAlgorithmException is caught, so a null msg throws.
     */
    public static String getMd532Str(String msg) {
        String md5 = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(msg.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md.digest();
            StringBuffer sBuffer = new StringBuffer("");
            for (int i = 0; i < digest.length; i++) {
                int a = digest[i];
                // Same unsigned conversion as the mask in HmacSHA256: -16 becomes 240, written as
                // "f0".
                if (a < 0) a += 256;
                if (a < 16) sBuffer.append("0");
                sBuffer.append(Integer.toHexString(a));
            }
            md5 = sBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Computes the cos-request-sign value, an MD5 of the text "timestamp=T&nonce=N&body=B&key=K".
     * B is the MD5 hex of the body and K is getCosSignKey. For timestamp "1000", nonce "ab" and
     * body "{}", the hashed text is "timestamp=1000&nonce=ab&body=" followed by the MD5 of "{}",
     * then "&key=" and K.
     */
    public static String getRequestSign(String body, String timestamp, String nonce) {
        StringBuffer sb = new StringBuffer();
        String l_bodyMd5 = getMd532Str(body);
        return getMd532Str(sb.append("timestamp=").append(timestamp).append("&").append("nonce=").append(nonce).append("&").append("body=").append(l_bodyMd5).append("&").append("key=").append(TelberenClientEnvironment.getCosSignKey()).toString());
    }

    /**
     * Builds the X-DD-Signature from nine "key:value" lines (url, method, body SHA-256, content
     * type, app version, time, nonce, device id, client id). The lines are sorted, joined by "\n"
     * with no trailing newline, and put through HmacSHA256 keyed by strClientSign. An empty key
     * returns "" before anything is logged or hashed.
     */
    private String getTempStringSign(String jsonSha, String timestamp, String nonce, String device_id, String strUri, String stringMethod, String strContentType, String strClientSign) {
        if (strClientSign.equals("")) {
            return "";
        }

        logger.d("getTempStringSign sha256Body:" + jsonSha);

        List<String> tempStringList = new ArrayList<>();
        tempStringList.add("url:" + strUri);
        tempStringList.add("method:" + stringMethod);
        tempStringList.add("content-sha256:" + jsonSha);
        String head1 = SIGN_HEADER_CONTENT_TYPE.toLowerCase(Locale.US);
        tempStringList.add(head1 + ":" + strContentType);
        String head2 = SIGN_HEADER_X_VERSION.toLowerCase(Locale.US);
        // The version signed here must equal the X-DD-Version header the callers send; both read
        // getAppVersion.
        tempStringList.add(head2 + ":" + TelberenClientEnvironment.getAppVersion());
        String head3 = SIGN_HEADER_X_TIME.toLowerCase(Locale.US);
        tempStringList.add(head3 + ":" + timestamp);
        String head4 = SIGN_HEADER_X_NONCE.toLowerCase(Locale.US);
        tempStringList.add(head4 + ":" + nonce);
        String head5 = SIGN_HEADER_X_DEVICE_ID.toLowerCase(Locale.US);
        tempStringList.add(head5 + ":" + device_id);
        String head6 = SIGN_HEADER_X_CLIENT_ID.toLowerCase(Locale.US);
        // The fixed value "Android" matches the X-DD-Client-Id header that both sign methods send.
        tempStringList.add(head6 + ":Android");
        // A plain string sort fixes the order regardless of insertion: content-sha256,
        // content-type, method, url, x-dd-client-id, x-dd-device-id, x-dd-nonce, x-dd-time,
        // x-dd-version. All keys differ before the colon, so values never change the order.
        Collections.sort(tempStringList);

        StringBuilder signStringBuilder = new StringBuilder();
        for (int i = 0; i < tempStringList.size(); ++i) {
            signStringBuilder.append(tempStringList.get(i));
            if (i != (tempStringList.size() - 1))
                signStringBuilder.append("\n");
        }
        String rawString = signStringBuilder.toString();

        logger.d("getTempStringSign raw result:" + rawString);

        String sign = HmacSHA256(rawString, strClientSign);
        logger.d("getTempStringSign toHMACSHA256 result:" + sign);

        return sign;
    }

    /**
     * Sets up the request as a JSON POST whose body is {"data": params}; for example "{\"id\":5}"
     * becomes {"data":{"id":5}}. Invalid JSON returns false before any setter runs, so the request
     * keeps its earlier state.
     */
    public boolean buildSaasApi(String strUri, String strJsonParams, String svnRev) {
        //build body
        JSONObject jpost = new JSONObject();
        try {
            jpost.put("data", new JSONObject(strJsonParams));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        setMethod(Method.POST);
        // The three parts are concatenated with no separator added, so any slash between them has
        // to come from the parts themselves.
        setUri(TelberenClientEnvironment.getSaasPrefixUri() + TelberenClientEnvironment.getSaasSuffix() + strUri);
        setBody(jpost.toString());
        setContentType("application/json");
        // Stored here so that a later sign call can read it; both sign overloads use m_svnRev, not
        // a parameter.
        m_svnRev = svnRev;
        return true;
    }

    /**
     * Does the same signing as the connection overload but returns the headers as "Name: value"
     * lines joined by "\r\n", with no trailing separator. Returns "" if building the client UA
     * JSON fails or any exception occurs while signing. The path is strUri as given, and no query
     * is signed.
     */
    @Override
    public String sign(String strUri, String strMethod, String openUserId, String strClientSign, String strTime, String strSessionId, String strRid) {
        RequestSigner l_pcs = new RequestSigner();
        l_pcs.setMethod(strMethod);
        l_pcs.setPath(strUri);
        l_pcs.addQuery(null);

        logger.d("Enter SaasApiRequest sign.\r\n");

        JSONObject clientUa = new JSONObject();
        try {
            clientUa.put("clientType", TelberenClientEnvironment.getClientUaClientType());
            clientUa.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            clientUa.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            clientUa.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
            clientUa.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
            clientUa.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
            clientUa.put("appid", TelberenClientEnvironment.getClientUaAppid());
            clientUa.put("project", TelberenClientEnvironment.getClientUaProject());
            clientUa.put("language", TelberenClientEnvironment.getClientUaLanguage());
            clientUa.put("clientProtocolVersion", TelberenClientEnvironment.getClientUaClientProtocolVersion());
            clientUa.put("timezoneOffset", TelberenClientEnvironment.getClientUaTimezoneOffset());

            // terminalBrand is added only when non-null; every other UA field is put as its getter
            // returns it.
            if (TelberenClientEnvironment.getClientUaTerminalBrand() != null) {
                clientUa.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }

        // The client UA value is ContentMd5Util's digest of the UA JSON, not the JSON text.
        l_pcs.setClientUa(ContentMd5Util.contentMd5(clientUa.toString().getBytes()));
        l_pcs.setApiVersion(TelberenClientEnvironment.getApiVersion());
        // The body digest covers getBody() as set by buildSaasApi, so the request must be built
        // before signing.
        l_pcs.setContentMd5(StringUtils2.md5HexEncoded(getBody()));
        l_pcs.setUsername(openUserId);
        l_pcs.setNonce(StringUtils2.randomAlphanumeric(32));
        // With no caller-supplied time the current date is used; otherwise strTime goes in
        // unchanged as the date header.
        if (strTime == null) {
            l_pcs.setDate(new Date());
            l_pcs.getDateHeader();
        } else
            l_pcs.setDateHeader(strTime);

        if (strSessionId != null)
            l_pcs.setSessionId(strSessionId);

        // An empty request id is treated like null and not given to the signer.
        if (strRid != null && strRid.equals("") == false)
            l_pcs.setExtra(strRid);

        l_pcs.setPcsApiVersion(m_svnRev);
        l_pcs.setContentType(getContentType());
        try {
            // signPcs runs after every setter above, because their values feed the signature.
            String xPcsSignature = l_pcs.signPcs(strClientSign);

            String l_outMsg = "";
            l_outMsg += "Content-MD5: " + l_pcs.getContentMd5();
            l_outMsg += "\r\n";
            l_outMsg += "x-pcs-username: " + l_pcs.getUsername();
            l_outMsg += "\r\n";
            l_outMsg += "x-pcs-apiver: " + l_pcs.getPcsApiVersion();
            l_outMsg += "\r\n";
            l_outMsg += "x-pcs-nonce: " + l_pcs.getNonce();
            l_outMsg += "\r\n";
            l_outMsg += "x-pcs-date: " + l_pcs.getDateHeader();
            l_outMsg += "\r\n";
            if (l_pcs.getSessionId() != null) {
                l_outMsg += "x-pcs-session-id: " + l_pcs.getSessionId();
                l_outMsg += "\r\n";
            }
            l_outMsg += "x-pcs-signature: " + xPcsSignature;
            // x-pcs-client-ua is added only when at least one UA field is non-empty, and
            // terminalBrand counts only when it is both non-null and non-empty; the connection
            // overload always adds this header.
            if (!TelberenClientEnvironment.getClientUaClientType().equals("") ||
                    !TelberenClientEnvironment.getClientUaClientVersion().equals("") ||
                    !TelberenClientEnvironment.getClientUaClientOV().equals("") ||
                    !TelberenClientEnvironment.getClientUaClientOS().equals("") ||
                    !TelberenClientEnvironment.getClientUaTerminalModel().equals("") ||
                    !TelberenClientEnvironment.getClientUaTerminalId().equals("") ||
                    !TelberenClientEnvironment.getClientUaAppid().equals("") ||
                    !TelberenClientEnvironment.getClientUaProject().equals("") ||
                    !TelberenClientEnvironment.getClientUaLanguage().equals("") ||
                    !TelberenClientEnvironment.getClientUaClientProtocolVersion().equals("") ||
                    !TelberenClientEnvironment.getClientUaTimezoneOffset().equals("") ||
                    (TelberenClientEnvironment.getClientUaTerminalBrand() != null &&
                            !TelberenClientEnvironment.getClientUaTerminalBrand().equals(""))) {
                l_outMsg += "\r\n";
                l_outMsg += "x-pcs-client-ua: " + l_pcs.getClientUa();
            }
            if (!l_pcs.getExtra().equals("")) {
                l_outMsg += "\r\n";
                l_outMsg += "x-pcs-request-id: " + l_pcs.getExtra();
            }
            l_outMsg += "\r\n";
            l_outMsg += "openUserId: " + TelberenClientEnvironment.getOpenUserId();
            l_outMsg += "\r\n";
            l_outMsg += "appSource: " + TelberenClientEnvironment.getAppSource();
            // The second signature and its headers are added only when a COS request version is
            // configured.
            if (!TelberenClientEnvironment.getCosRequestVersion().equals("")) {
                l_outMsg += "\r\n";
                l_outMsg += "cos-request-version: " + TelberenClientEnvironment.getCosRequestVersion();

                // Despite its name, nonce holds the millisecond timestamp, while nonceStr is the
                // 32-character lowercase random token. The same pair goes into the signature and
                // into the headers.
                String nonce = String.valueOf(System.currentTimeMillis());
                String nonceStr = StringUtils2.randomAlphanumeric(32);
                nonceStr = nonceStr.toLowerCase(Locale.US);

                String strBody = getBody();

                // An empty Dolynk device id selects the MD5 cos-request-* scheme; any other value
                // selects the HMAC X-DD-* scheme. The X-DD-Device-Id value is getPhoneId, so the
                // Dolynk id only chooses the branch.
                if (TelberenClientEnvironment.getDolynkDeviceId().equals("")) {
                    String signature = getRequestSign(strBody, nonce, nonceStr);
                    l_outMsg += "\r\n";
                    l_outMsg += "cos-request-timestamp: " + nonce;
                    l_outMsg += "\r\n";
                    l_outMsg += "cos-request-nonce: " + nonceStr;
                    l_outMsg += "\r\n";
                    l_outMsg += "cos-request-sign: " + signature;
                } else {
                    if (!TelberenClientEnvironment.getDolynkToken().equals("")) {
                        l_outMsg += "\r\n";
                        l_outMsg += "Authorization: " + TelberenClientEnvironment.getDolynkToken();
                    }
                    // sign only the part of the path after "gateway"
                    String strPath = l_pcs.getPath();
                    // 7 is the length of "gateway", so "/api/gateway/dev/list" is signed as
                    // "/dev/list"; a path without "gateway" is signed whole.
                    int pos = strPath.indexOf("gateway");
                    if (-1 != pos) {
                        strPath = l_pcs.getPath().substring(pos + 7);
                    }

                    logger.d("SaasApiRequest Body:" + strBody);

                    // The key is getCosSignKey; if it is empty, getTempStringSign returns "" and
                    // X-DD-Signature is sent empty.
                    String signature = getTempStringSign(StringUtils2.sha256Hex(strBody),
                            nonce, nonceStr, TelberenClientEnvironment.getPhoneId(),
                            strPath, l_pcs.getMethod(), l_pcs.getContentType(),
                            TelberenClientEnvironment.getCosSignKey());
                    l_outMsg += "\r\n";
                    l_outMsg += "X-DD-Time: " + nonce;
                    l_outMsg += "\r\n";
                    l_outMsg += "X-DD-Nonce: " + nonceStr;
                    l_outMsg += "\r\n";
                    l_outMsg += "X-DD-Version: " + TelberenClientEnvironment.getAppVersion();
                    l_outMsg += "\r\n";
                    l_outMsg += "X-DD-Device-Id: " + TelberenClientEnvironment.getPhoneId();
                    l_outMsg += "\r\n";
                    l_outMsg += "X-DD-Signature: " + signature;
                    l_outMsg += "\r\n";
                    l_outMsg += "X-DD-Client-Id: Android";
                }
            }
            return l_outMsg;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * A null object becomes {}, giving the body {"data":{}}. The object is serialised and parsed
     * again by the string overload, which returns false only if that text fails to parse.
     */
    public boolean buildSaasApi(String strUri, JSONObject jPostData, String svnRev) {
        if (jPostData == null) {
            jPostData = new JSONObject();
        }
        m_svnRev = svnRev;
        return buildSaasApi(strUri, jPostData.toString(), m_svnRev);
    }

    /**
     * Adds the signing headers to conn in place and returns true on success. Method, raw path and
     * raw query are read from the connection itself. Headers can only be added before conn
     * connects; otherwise addRequestProperty throws IllegalStateException, which is caught and
     * reported as false.
     */
    @Override
    public boolean sign(HttpURLConnection conn, String openUserId, String clientSign, String sTime, String sessionId, String rid) {
        RequestSigner pcs = new RequestSigner();
        pcs.setMethod(conn.getRequestMethod());
        try {
            // The raw forms keep percent-encoding, so the signed path and query match the URL's
            // encoded text.
            pcs.setPath(conn.getURL().toURI().getRawPath());
            pcs.addQuery(conn.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }

        JSONObject clientUa = new JSONObject();
        try {
            clientUa.put("clientType", TelberenClientEnvironment.getClientUaClientType());
            clientUa.put("clientVersion", TelberenClientEnvironment.getClientUaClientVersion());
            clientUa.put("clientOV", TelberenClientEnvironment.getClientUaClientOV());
            clientUa.put("clientOS", TelberenClientEnvironment.getClientUaClientOS());
            clientUa.put("terminalModel", TelberenClientEnvironment.getClientUaTerminalModel());
            clientUa.put("terminalId", TelberenClientEnvironment.getClientUaTerminalId());
            clientUa.put("appid", TelberenClientEnvironment.getClientUaAppid());
            clientUa.put("project", TelberenClientEnvironment.getClientUaProject());
            clientUa.put("language", TelberenClientEnvironment.getClientUaLanguage());
            clientUa.put("clientProtocolVersion", TelberenClientEnvironment.getClientUaClientProtocolVersion());
            clientUa.put("timezoneOffset", TelberenClientEnvironment.getClientUaTimezoneOffset());

            if (TelberenClientEnvironment.getClientUaTerminalBrand() != null) {
                clientUa.put("terminalBrand", TelberenClientEnvironment.getClientUaTerminalBrand());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        pcs.setClientUa(ContentMd5Util.contentMd5(clientUa.toString().getBytes()));
        pcs.setApiVersion(TelberenClientEnvironment.getApiVersion());
        pcs.setContentMd5(StringUtils2.md5HexEncoded(getBody()));
        pcs.setUsername(openUserId);
        pcs.setNonce(StringUtils2.randomAlphanumeric(32));
        if (sTime == null) {
            pcs.setDate(new Date());
            pcs.getDateHeader();
        } else
            pcs.setDateHeader(sTime);

        if (sessionId != null)
            pcs.setSessionId(sessionId);

        if (rid != null && rid.equals("") == false)
            pcs.setExtra(rid);

        pcs.setPcsApiVersion(m_svnRev);
        pcs.setContentType(getContentType());
        try {
            String xPcsSignature = pcs.signPcs(clientSign);

            conn.addRequestProperty("Content-MD5", pcs.getContentMd5());
            conn.addRequestProperty("x-pcs-username", pcs.getUsername());
            conn.addRequestProperty("x-pcs-apiver", pcs.getPcsApiVersion());
            conn.addRequestProperty("x-pcs-nonce", pcs.getNonce());
            conn.addRequestProperty("x-pcs-date", pcs.getDateHeader());
            if (pcs.getSessionId() != null)
                conn.addRequestProperty("x-pcs-session-id", pcs.getSessionId());
            conn.addRequestProperty("x-pcs-signature", xPcsSignature);
            // Unlike the string overload, this header is always sent, even when every UA field is
            // empty.
            conn.addRequestProperty("x-pcs-client-ua", pcs.getClientUa());
            if (!pcs.getExtra().equals(""))
                conn.addRequestProperty("x-pcs-request-id", pcs.getExtra());
            conn.addRequestProperty("openUserId", TelberenClientEnvironment.getOpenUserId());
            conn.addRequestProperty("appSource", TelberenClientEnvironment.getAppSource());
            // CosAuth is sent only by this overload, and only when it is non-empty.
            if (!TelberenClientEnvironment.getCosAuth().equals("")) {
                conn.addRequestProperty("CosAuth", TelberenClientEnvironment.getCosAuth());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // This part has its own try, so a failure here returns false after all x-pcs headers are
        // already on conn.
        try {
            if (!TelberenClientEnvironment.getCosRequestVersion().equals("")) {
                logger.d("enter sign ,request version is not null.add header.\r\n");

                conn.addRequestProperty("cos-request-version", TelberenClientEnvironment.getCosRequestVersion());

                String nonce = String.valueOf(System.currentTimeMillis());
                String nonceStr = StringUtils2.randomAlphanumeric(32);
                nonceStr = nonceStr.toLowerCase(Locale.US);

                String strBody = getBody();

                if (TelberenClientEnvironment.getDolynkDeviceId().equals("")) {
                    String signature = getRequestSign(strBody, nonce, nonceStr);
                    conn.addRequestProperty("cos-request-timestamp", nonce);
                    conn.addRequestProperty("cos-request-nonce", nonceStr);
                    conn.addRequestProperty("cos-request-sign", signature);
                } else {
                    if (!TelberenClientEnvironment.getDolynkToken().equals("")) {
                        conn.addRequestProperty("Authorization", TelberenClientEnvironment.getDolynkToken());
                    }
                    // sign only the part of the path after "gateway"
                    String strUri = pcs.getPath();
                    // Same "gateway" trimming as the string overload: the 7 characters of
                    // "gateway" and everything before them are dropped.
                    int pos = strUri.indexOf("gateway");
                    if (-1 != pos) {
                        strUri = pcs.getPath().substring(pos + 7);
                    }

                    logger.d("SaasApiRequest strUri:[" + strUri + "]");
                    logger.d("SaasApiRequest Body:" + strBody);

                    String signature = getTempStringSign(StringUtils2.sha256Hex(strBody),
                            nonce, nonceStr, TelberenClientEnvironment.getPhoneId(),
                            strUri, pcs.getMethod(), pcs.getContentType(),
                            TelberenClientEnvironment.getCosSignKey());

                    logger.d("SaasApiResuest sign:[" + signature + "].\r\n");

                    // These values must match what went into getTempStringSign: the same
                    // timestamp, nonce, getAppVersion, getPhoneId and "Android".
                    conn.addRequestProperty("X-DD-Time", nonce);
                    conn.addRequestProperty("X-DD-Nonce", nonceStr);
                    conn.addRequestProperty("X-DD-Version", TelberenClientEnvironment.getAppVersion());
                    conn.addRequestProperty("X-DD-Device-Id", TelberenClientEnvironment.getPhoneId());
                    conn.addRequestProperty("X-DD-Signature", signature);
                    conn.addRequestProperty("X-DD-Client-Id", "Android");

                    logger.d("SaasApiResuest sign finish.\r\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
