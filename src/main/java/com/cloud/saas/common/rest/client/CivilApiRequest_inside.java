/*
 * Builds the JSON envelope for a civil API call and signs the outgoing connection with x-hs-*
 * headers. buildCivilApi wraps the caller's data together with client environment fields. It sets
 * the request as a POST to the civil prefix URI. sign then fills an HttpHsSignature_inside from
 * the connection, the environment and the body stored by buildCivilApi, so a build must come
 * first. The signature and its inputs are written back as request headers.
 */
package com.cloud.saas.common.rest.client;

import com.cloud.saas.common.rest.signature.HttpHsSignature_inside;
import com.cloud.saas.common.rest.utils.Base64_inside;
import com.cloud.saas.common.rest.utils.Utils_inside;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 民用接口请求体
 */
public abstract class CivilApiRequest_inside extends TelberenRequest_inside{

    /**
     * 打包请求
     * @param method 接口名称
     * @param data body参数
     * @return true打包成功，false打包失败
     */
    public boolean buildCivilApi(String method, String data){

        // Each field is read from the static client environment at build time, so later
        // environment changes only affect requests built afterwards.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("clientType", TelberenClientEnvironment_inside.getClientType());
            jsonObj.put("clientMac", TelberenClientEnvironment_inside.getClientMac());
            jsonObj.put("clientPushId", TelberenClientEnvironment_inside.getClientPushId());
            jsonObj.put("clientVersion", TelberenClientEnvironment_inside.getClientVersion());
            // clientTimezone is the only optional field; when its getter returns null the key is
            // left out instead of being written.
            if (null != TelberenClientEnvironment_inside.getClientTimezone()) {
                jsonObj.put("clientTimezone", TelberenClientEnvironment_inside.getClientTimezone());
            }
            jsonObj.put("project",TelberenClientEnvironment_inside.getProject());
            jsonObj.put("method", method);
            // data must be the text of a JSON object; an array or malformed text throws
            // JSONException and the method returns false before any request state is set.
            jsonObj.put("data", new JSONObject(data));
        }

        catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // These setters run only after the envelope was built, so a failed build leaves the
        // previous method, URI and body untouched.
        this.setMethod(TelberenRequest_inside.Method.POST);
        // The URI is the civil prefix plus the method name, so a prefix of "/api/" and a method of
        // "login" give "/api/login".
        this.setUri(TelberenClientEnvironment_inside.getPrefixUri() + method);
        this.setBody(jsonObj.toString());

        this.setContentType("application/json");

        return true;
    }

    /**
     * 构建签名
     * @param conn 需要签名的http请求
     * @param username 用户名|域
     * @param password 密码
     * @param date 用户指定的时间
     * @param sessinId 会话ID
     * @return true签名成功，false签名失败
     */
    @Override
    public boolean sign(HttpURLConnection conn, String username, String password, String date, String sessinId)
    {
        // The signer reads the method and URL from conn, so the caller must set the request method
        // before calling sign.
        HttpHsSignature_inside sign = new HttpHsSignature_inside();

        sign.setMethod(conn.getRequestMethod());
        try {
            sign.setUriPath(conn.getURL().toURI().getRawPath());
            sign.setUriQuery(conn.getURL().toURI().getRawQuery());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return false;
        }

        // The client UA block is added when any of the five UA getters returns something other
        // than the empty string; a null value also counts as different.
        if (!"".equals(TelberenClientEnvironment_inside.getClientUaClientType())
                || !"".equals(TelberenClientEnvironment_inside.getClientUaClientVersion())
                || !"".equals(TelberenClientEnvironment_inside.getClientUaClientOV())
                || !"".equals(TelberenClientEnvironment_inside.getClientUaTerminalModel())
                || !"".equals(TelberenClientEnvironment_inside.getClientUaTerminalId())) {

            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("clientType", TelberenClientEnvironment_inside.getClientUaClientType());
                jsonObj.put("clientVersion", TelberenClientEnvironment_inside.getClientUaClientVersion());
                jsonObj.put("clientOV", TelberenClientEnvironment_inside.getClientUaClientOV());
                jsonObj.put("terminalModel", TelberenClientEnvironment_inside.getClientUaTerminalModel());
                jsonObj.put("terminalId", TelberenClientEnvironment_inside.getClientUaTerminalId());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            String strValue = null;

            try {

                // The UA JSON is UTF-8 encoded and then Base64 encoded, so the result can be sent
                // as a header value.
                byte[] bytes = jsonObj.toString().getBytes("UTF-8");
                strValue = Base64_inside.encode(bytes);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            sign.setClientUaInfo(strValue);
        }

        sign.setVersion(TelberenClientEnvironment_inside.getApiVersion());
        // The content hash covers getBody(), which is the exact string the client later writes as
        // UTF-8.
        sign.setContentMd5(Utils_inside.md5hex(getBody()));
        sign.setUsername(username);
        // A fresh 32-character nonce is drawn on every sign call, so a retry is signed with a new
        // nonce.
        sign.setNonceCode(Utils_inside.randomString(32));

        // Without a caller date, the current time is used and its formatted string is read back,
        // so the x-hs-date header matches what was signed.
        if( null == date) {
            Date d = new Date();
            sign.setDate(d);
            date = sign.getDateString();
        } else {
            // A caller-supplied date, such as the server date on a retry, is signed exactly as
            // given.
            sign.setDateString(date);
        }

        try {
            String signatureValue = sign.sign(password);
            conn.addRequestProperty("x-hs-apiver",     sign.getVersion());
            if( sign.getClientUaInfo().length() > 0 ) {
                conn.addRequestProperty("x-hs-client-ua", sign.getClientUaInfo());
            }
            conn.addRequestProperty("x-hs-username",       sign.getUsername());
            conn.addRequestProperty("x-hs-signature",      signatureValue);
            conn.addRequestProperty("x-hs-contentmd5",     sign.getContentMd5());
            conn.addRequestProperty("x-hs-nonce",      sign.getNonceCode());
            // Uses the local date string, which by now always equals the string the signer used.
            conn.addRequestProperty("x-hs-date",           date);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 打包请求
     * @param method 接口名称
     * @param jsonData body的content参数
     * @return true打包成功，false打包失败
     */
    public boolean buildCivilApi(String method, JSONObject jsonData){
        // A null payload is sent as an empty object, so the body carries "data":{}.
        if (null == jsonData) {
            jsonData = new JSONObject();
        }

        return buildCivilApi(method, jsonData.toString());
    }

}
