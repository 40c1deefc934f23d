/*
 * Wraps another SaasApiRequest. create builds the target, then copies its URI, body, content type,
 * keep-alive, method and gzip flag into the wrapper, and most calls are delegated back to the
 * target. The wrapper's own work is in the connection sign method, which adds timestamp, nonce and
 * MD5 signature headers before letting the target sign the connection too.
 */
package com.mm.android.sassmodule;

import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.utils.Utils;

import java.net.HttpURLConnection;
import java.util.Locale;

public class CivilClientWrapper extends SaasApiRequest{
    private SaasApiRequest targetRequest;

    public static CivilClientWrapper create(SaasApiRequest aRequest) {
        // The target is built before its fields are copied, so the copied body and URI are the
        // built ones.
        aRequest.build();
        CivilClientWrapper civilClientWrapper = new CivilClientWrapper();
        civilClientWrapper.targetRequest = aRequest;
        civilClientWrapper.setUri(aRequest.getUri());
        civilClientWrapper.setBody(aRequest.getBody());
        civilClientWrapper.setContentType(aRequest.getContentType());
        civilClientWrapper.setKeepAlive(aRequest.getKeepAlive());
        civilClientWrapper.setMethod(aRequest.getMethod());
        civilClientWrapper.setSupportGzip(aRequest.isSupportGzip());
        return civilClientWrapper;
    }

    @Override
    public boolean build() {
        return targetRequest.build();
    }

    @Override
    public TelberenResponse createResponse() {
        return targetRequest.createResponse();
    }

    @Override
    public TelberenRequest.Method getMethod() {
        return targetRequest.getMethod();
    }

    @Override
    public String getUri() {
        return targetRequest.getUri();
    }

    @Override
    public String sign(String aHeader, String aContent, String aNonce, String aTimestamp, String aUri, String aKey, String aSecret) {
        return targetRequest.sign(aHeader,aContent, aNonce, aTimestamp, aUri, aKey, aSecret);
    }

    public String signSaas4Cos(String aContent, String aTimestamp, String aNonce, String aKey) {
        // The body is hashed first, then the whole string. With timestamp 5, nonce ab and key k,
        // the hashed text is timestamp=5&nonce=ab&body=<md5 of body>&key=k.
        String requestSign = "timestamp=" + aTimestamp + "&nonce=" + aNonce
                + "&body=" + Utils.md5hex(aContent) + "&key="
                + aKey;

        return Utils.md5hex(requestSign);
    }

    @Override
    public boolean sign(HttpURLConnection connection,  String aContentType, String aContent, String aUri, String aKey, String aSecret) {
        // 签名
        String timestamp = Long.toString(System.currentTimeMillis());
        // The nonce is 32 random characters lowercased with Locale.US, so the result does not
        // depend on the device locale.
        String nonce = Utils.randomString(32).toLowerCase(Locale.US);
        connection.addRequestProperty("cos-request-timestamp", timestamp);
        connection.addRequestProperty("cos-request-nonce", nonce);

        connection.addRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
        // Signs the body copied in create, not the aContent argument.
        connection.addRequestProperty("cos-request-sign", signSaas4Cos(getBody(), timestamp, nonce, ClientEnvironment.getCosSignKey()));
        connection.addRequestProperty("clientType", "1");
        connection.addRequestProperty("version", "v1.0");
        // The return value is the target's own signing result after these headers are added.
        return targetRequest.sign(connection,  aContentType, aContent, aUri, aKey, aSecret);
    }
}
