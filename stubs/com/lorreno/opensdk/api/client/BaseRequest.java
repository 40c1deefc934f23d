// Stand-in for the open SDK's request base com.lorreno.opensdk.api.client.BaseRequest (outside code,
// not served): holds what Client sends (host, method, URI, JSON body, headers); each request class
// fills it in build(). The cloud behind it is not reached by this project.
package com.lorreno.opensdk.api.client;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    public String host = "";
    public int port = 0;
    /** 0 http, 1 https, -1 the client's default. */
    public int protoType = -1;
    public String uriPrefix = "";
    public String accessSource = "";
    public String iotAccessToken = "";
    public String paasAccessToken = "";
    public String paasChannelId = "";
    public String paasDeviceId = "";
    private String deviceId;

    private String method = "POST";
    private String uri = "";
    private String body = "";
    private String contentType = "application/json";
    private String apiId = "";
    private int index;
    private int keepAlive;
    private int priority;

    public abstract boolean build(int index);

    public abstract BaseResponse createResponse();

    /**
     * Makes a POST of {"id", "method", "params"} to the prefix URI plus the API name. Fails when the
     * body is not JSON.
     */
    public boolean buildApi(String apiName, String jsonBody, int index, String type) {
        JSONObject request = new JSONObject();
        try {
            request.put("id", String.valueOf(index));
            request.put("method", apiName);
            request.put("params", jsonBody == null || jsonBody.isEmpty() ? new JSONObject() : new JSONObject(jsonBody));
        } catch (JSONException e) {
            return false;
        }
        this.apiId = String.valueOf(index);
        this.index = index;
        this.method = "POST";
        String prefix = uriPrefix == null || uriPrefix.isEmpty() ? ClientEnvironment.getPrefixUri() : uriPrefix;
        this.uri = prefix + apiName;
        this.body = request.toString();
        return true;
    }

    public String getApiId() { return apiId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getContentType() { return contentType; }
    public String getMethod() { return method; }
    public void setMethod(String method) { this.method = method; }
    public String getUri() { return uri; }
    /** the device the request is about, kept beside the body */
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public int getIndex() { return index; }
    public int getKeepAlive() { return keepAlive; }
    public int getPriority() { return priority; }

    public String getHeadvalue() {
        return iotAccessToken == null ? "" : iotAccessToken;
    }

    public String getPaasHeadvalue(String accessToken) {
        return "Bearer " + accessToken;
    }

    /** Puts the account, client and body digest headers on the connection. */
    public void setHeadvalue(HttpURLConnection conn, String user, String password, String uaInfo, String bodyMd5) {
        if (user != null && !user.isEmpty()) conn.setRequestProperty("x-user", user);
        if (uaInfo != null && !uaInfo.isEmpty()) conn.setRequestProperty("User-Agent", uaInfo);
        if (bodyMd5 != null) conn.setRequestProperty("Content-MD5", bodyMd5);
    }
}
