/*
 * Produces the values for the cos-request- headers that HttpRequestUtils.httpPost sends: a nonce
 * of 32 lowercase letters or digits, and a signature. The signature is the MD5 of the body, placed
 * into "timestamp=…&nonce=…&body=…&key=…" and hashed again with MD5, written as lowercase hex. The
 * key field is appended as salt and is replaced by "***" wherever the signed text is logged.
 * dio_pem holds the PEM certificate that HttpRequestUtils.getKeyStore loads as its trust entry.
 */
package com.telberen.ecloud.utils;

import com.telberen.ecloud.client.BaseLogger;
import com.telberen.ecloud.client.TelberenClientEnvironment;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description：加密签名工具类
 */
public class RequestSign {

    private static BaseLogger logger = TelberenClientEnvironment.getLogger();

    //签名规则：MD5摘要 timestamp=#0&nonce=#1&body=#2&key=#3。 随机数定长32, 小写字母+数字
    private static String TAG = "RequestSign";
    /**
     * This secret is appended to the signing text, and both getMd532Str and getRequestSign mask it
     * in their log lines.
     */
    private static String key = "YOUR_REQUEST_SIGN_KEY";
    private static String nonceSign = "^[a-z0-9]{32}$";
    private static String versionSign = "^[0-9]{1}.[0-9]{3}.[0-9]{7}$'";
    /**
     * Compiled once and shared; it matches only strings of exactly 32 lowercase ASCII letters or
     * digits.
     */
    private static Pattern nonceSignRegex = Pattern.compile(nonceSign);
    /**
     * Only logged by HttpRequestUtils.httpPost; the cos-request-version header itself takes
     * TelberenClientEnvironment.getAppVersion().
     */
    public static String version = "1.012.0000000";

    /**
     * One PEM certificate, with '\n' after the BEGIN line and before the END line;
     * HttpRequestUtils.getKeyStore reads it.
     */
    public static String dio_pem = "-----BEGIN CERTIFICATE-----\nMIIDQTCCAimgAwIBAgITBmyfz5m/jAo54vB4ikPmljZbyjANBgkqhkiG9w0BAQsFADA5MQswCQYDVQQGEwJVUzEPMA0GA1UEChMGQW1hem9uMRkwFwYDVQQDExBBbWF6b24gUm9vdCBDQSAxMB4XDTE1MDUyNjAwMDAwMFoXDTM4MDExNzAwMDAwMFowOTELMAkGA1UEBhMCVVMxDzANBgNVBAoTBkFtYXpvbjEZMBcGA1UEAxMQQW1hem9uIFJvb3QgQ0EgMTCCASIwDQYJKoZIhvcNAQEBBQADggEPADCCAQoCggEBALJ4gHHKeNXjca9HgFB0fW7Y14h29Jlo91ghYPl0hAEvrAIthtOgQ3pOsqTQNroBvo3bSMgHFzZM9O6II8c+6zf1tRn4SWiw3te5djgdYZ6k/oI2peVKVuRF4fn9tBb6dNqcmzU5L/qwIFAGbHrQgLKm+a/sRxmPUDgH3KKHOVj4utWp+UhnMJbulHheb4mjUcAwhmahRWa6VOujw5H5SNz/0egwLX0tdHA114gk957EWW67c4cX8jJGKLhD+rcdqsq08p8kDi1L93FcXmn/6pUCyziKrlA4b9v7LWIbxcceVOF34GfID5yHI9Y/QCB/IIDEgEw+OyQmjgSubJrIqg0CAwEAAaNCMEAwDwYDVR0TAQH/BAUwAwEB/zAOBgNVHQ8BAf8EBAMCAYYwHQYDVR0OBBYEFIQYzIU07LwMlJQuCFmcx7IQTgoIMA0GCSqGSIb3DQEBCwUAA4IBAQCY8jdaQZChGsV2USggNiMOruYou6r4lK5IpDB/G/wkjUu0yKGX9rbxenDIU5PMCCjjmCXPI6T53iHTfIUJrU6adTrCC2qJeHZERxhlbI1Bjjt/msv0tadQ1wUsN+gDS63pYaACbvXy8MWy7Vu33PqUXHeeE6V/Uq2V8viTO96LXFvKWlJbYK8U90vvo/ufQJVtMVT8QtPHRh8jrdkPSHCa2XV4cdFyQzR1bldZwgJcJmApzyMZFo6IQ6XU5MsI+yMRQ+hDKXJioaldXgjUkK642M4UwtBV8ob2xJNDd2ZhwLnoQdeXeGADbkpyrqXRfboQnoZsG4q5WTP468SQvvG5\n-----END CERTIFICATE-----";

    /**
     * 返回请求体（原样）
     * @param str
     * @return
     */
    static String getBodyJsonSort(String str) {
        // Returns its input unchanged, so the body is signed exactly as it is sent.
        logger.d(TAG + " body1：" + str);
        return str;
    }

    /**
     * 生成32位随机数
     * @return
     */
    public static String getCosRequestNonce(int nonceLen) {
        String nonce = Utils.getNonce(nonceLen);
        boolean flag = true;
        // Draws again until a candidate matches, so the loop ends only once Utils.getNonce returns
        // exactly 32 lowercase letters or digits. The pattern fixes the length at 32, and the
        // callers here pass 32.
        while (flag) {
            Matcher nonceRegex = nonceSignRegex.matcher(nonce);
            if (nonceRegex.find()) {
                flag = false;
            } else {
                nonce = Utils.getNonce(nonceLen);
            }
        }
        logger.d(TAG + " 32位随机数：" + nonce);
        return nonce;
    }

    /**
     * MD5摘要后Base64编码
     * @param strSrc
     * @return
     */
    static String getMD5Str(String strSrc){
        String strDes = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bt = strSrc.getBytes("utf-8");
            // Base64 of the 16-byte MD5 digest, unlike the hex output of getMd532Str; it returns
            // "" if hashing fails.
            strDes = new org.apache.commons.codec.binary.Base64().encodeAsString(md.digest(bt));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        logger.d(TAG + "MD5 singn：" + strSrc);
        logger.d(TAG + "MD5 Md5hex：" + strDes);
        return strDes;
    }

    /**
     * 把String类型md5成32位
     * @param strSrc
     * @return
     */
    public static String getMd532Str(String strSrc) {
        String md5Str = new String();
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(strSrc.getBytes(StandardCharsets.UTF_8));
            byte[] Md5Byte = md5.digest();
            StringBuffer hexValue = new StringBuffer("");
            for (int i = 0; i < Md5Byte.length; i++) {
                // Masking turns a negative byte into 0–255, so -1 becomes 255 and then "ff".
                // Values under 16 get a leading "0", so 0x0a gives "0a" and the 16-byte digest
                // always gives 32 hex digits.
                int val = Md5Byte[i] & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            md5Str = hexValue.toString();
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }
        // 日志中隐藏签名密钥
        logger.d(TAG + "MD5 singn：" + strSrc.replace(key, "***"));
        logger.d(TAG + "MD5 Md5hex：" + md5Str);
        return md5Str;
    }

    /**
     * 签名算法
     * @param body
     * @param timeStamp
     * @param nonce
     * @return
     */
    public static String getRequestSign(String body, String timeStamp, String nonce) {
        StringBuffer sign = new StringBuffer();

        //MD5摘要 timestamp=#0&nonce=#1&body=#2&key=#3
        String bodyJsonSort = getBodyJsonSort(body);
        // The body is hashed first, so the signing text holds a 32-character digest whatever the
        // body's length. A null body throws NullPointerException inside getMd532Str.
        String MD5Body = getMd532Str(bodyJsonSort);

        sign.append("timestamp=");
        sign.append(timeStamp);
        sign.append("&nonce=");
        sign.append(nonce);
        sign.append("&body=");
        sign.append(MD5Body);
        sign.append("&key=");
        sign.append(key); //加盐
        logger.d(TAG + "getRequestSign 签名源内容："+sign.toString().replace(key, "***"));
        // For timestamp T, nonce N and body hash H, the hashed text is
        // "timestamp=T&nonce=N&body=H&key=" followed by the key; the result is its MD5 as 32
        // lowercase hex digits.
        return getMd532Str(sign.toString());
    }

    /**
     * Runs the signing flow on sample JSON and logs each step. The first nonce is drawn only for
     * its log line and is discarded.
     */
    public static void main(String[] args) {
        String data = "{\"data\":{\"devPassword\":\"DEV_PASSWORD_PLACEHOLDER\",\"devUser\":\"DEV_USER_PLACEHOLDER\",\"deviceId\":\"WGDEVICETESTHHH88\"},\"body\":\"\",\"method\":\"GET\",\"uri\":\"\"}";
        String minifiedBody = getBodyJsonSort(data);

        String currentTime = String.valueOf(System.currentTimeMillis());
        getCosRequestNonce(32);
        String nonce = getCosRequestNonce(32);

        getRequestSign(minifiedBody, currentTime, nonce);
    }
}
