/*
 * Builds the HMAC-SHA256 signature for a request and supplies a nonce for it. getRequestSign
 * hashes the body with SHA-256 and collects nine "name:value" lines: URL, method, body hash,
 * content type, version, time, nonce, device id and the fixed client id. It sorts those lines,
 * joins them with newlines and signs the result through encryptHmacSHA256. Both hashes are
 * rendered by bytesToHexStr, and the header-name constants double as the lowercase line names.
 */
package com.telberen.ecloud.utils;

import android.text.TextUtils;

import com.telberen.ecloud.client.BaseLogger;
import com.telberen.ecloud.client.TelberenClientEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class RequestSignXDD {

    public static final String SIGN_HEADER_X_TIME = "X-DD-Time";
    public static final String SIGN_HEADER_X_VERSION = "X-DD-Version";
    public static final String SIGN_HEADER_X_SIGNATURE = "X-DD-Signature";
    public static final String SIGN_HEADER_X_NONCE = "X-DD-Nonce";
    public static final String SIGN_HEADER_X_DEVICE_ID = "X-DD-Device-Id";
    public static final String SIGN_HEADER_X_CLIENT_ID = "X-DD-Client-Id";
    public static final String SIGN_HEADER_CONTENT_TYPE = "Content-type";

    public static final String CLIENT_APP = "app";

    private static BaseLogger logger = TelberenClientEnvironment.getLogger();

    /**
     * Anchored pattern: exactly 32 characters, each a lowercase letter or a digit.
     */
    private static String nonceSign = "^[a-z0-9]{32}$";
    private static Pattern nonceSignRegex = Pattern.compile(nonceSign);

    public static String getRequestSign(String content,
                                        String timestamp, String nonce,
                                        String deviceId,
                                        String path, String url_method,
                                        String content_type, String version,
                                        String signKey) {

        // Without a key no signature is made and the empty string is returned; the body is not
        // even hashed.
        if (TextUtils.isEmpty(signKey)) {
            return "";
        }

        String contentSha256 = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(content.getBytes(StandardCharsets.UTF_8));
            contentSha256 = bytesToHexStr(messageDigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // path is expected without a leading slash: "v1/x" is signed as "/v1/x".
        String url = "/" + path;
        List<String> req_param = new ArrayList<>();
        req_param.add("url" + ":" + url);
        req_param.add("method" + ":" + url_method);
        req_param.add("content-sha256" + ":" + contentSha256);
        // Locale.US keeps the lowercasing independent of the device locale, so the line names come
        // out the same on every device.
        req_param.add(SIGN_HEADER_CONTENT_TYPE.toLowerCase(Locale.US) + ":" + content_type);
        req_param.add(SIGN_HEADER_X_VERSION.toLowerCase(Locale.US) + ":" + version);
        req_param.add(SIGN_HEADER_X_TIME.toLowerCase(Locale.US) + ":" + timestamp);
        req_param.add(SIGN_HEADER_X_NONCE.toLowerCase(Locale.US) + ":" + nonce);
        req_param.add(SIGN_HEADER_X_DEVICE_ID.toLowerCase(Locale.US) + ":" + deviceId);
        req_param.add(SIGN_HEADER_X_CLIENT_ID.toLowerCase(Locale.US) + ":" + CLIENT_APP);
        // A plain String sort of whole lines, which here orders them by name: content-sha256,
        // content-type, method, url, then the x-dd- lines client-id, device-id, nonce, time,
        // version.
        Collections.sort(req_param);

        Object[] params = req_param.toArray();
        // Lines are separated by a single newline, with none after the last.
        String join = TextUtils.join("\n", params);
        logger.d("getTempStringSign raw result>>>" + join);

        String tempStringSign = encryptHmacSHA256(join, signKey);
        logger.d("getTempStringSign toHMACSHA256 result>>>" + tempStringSign);
        return tempStringSign;
    }

    /**
     * The pattern accepts only 32 characters, so the loop ends only once Utils.getNonce(size)
     * returns a 32-character lowercase alphanumeric string.
     */
    public static String getRequestNonce(int size) {
        String nonce = Utils.getNonce(size);
        boolean isContinue = true;
        // regenerate until the nonce is 32 lower-case alphanumeric characters
        while (isContinue) {
            if (nonceSignRegex.matcher(nonce).find()) {
                isContinue = false;
            } else {
                nonce = Utils.getNonce(size);
            }
        }
        return nonce;
    }

    public static String encryptHmacSHA256(String data, String key) {
        String reStr = "";
        try {
            // A null key or data, or a key Mac rejects, throws inside the try, and the method then
            // returns an empty string instead of a signature.
            byte[] bytesKey = key.getBytes(StandardCharsets.UTF_8);
            final SecretKeySpec secretKey = new SecretKeySpec(bytesKey, "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(secretKey);
            byte[] text = data.getBytes(StandardCharsets.UTF_8);
            byte[] doFinal = mac.doFinal(text);
            // SHA-256 output is 32 bytes, so a signature is 64 hex characters.
            reStr = bytesToHexStr(doFinal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reStr;
    }


    public static String bytesToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        // A null array gives an empty string.
        for (int i = 0; bytes != null && i < bytes.length; i++) {
            // Masking maps the signed byte to 0..255: byte -1 gives "ff", and byte 10 gives "a",
            // which is padded to "0a" below, so every byte takes two characters.
            String strHex = Integer.toHexString(bytes[i] & 0xFF);
            if (strHex.length() == 1) {
                sb.append('0');
            }
            sb.append(strHex);
        }
        return sb.toString().toLowerCase(Locale.US);
    }

}
