// Stand-in for the open SDK's response base com.lorreno.opensdk.api.client.BaseResponse (outside
// code, not served): keeps the HTTP code, message and body that Client sets, and parses a body of
// {"id", "result": {"code", "msg", "data"}} into the subclass through parseData.
package com.lorreno.opensdk.api.client;

import org.json.JSONObject;

public abstract class BaseResponse {
    private int code;
    private String desc = "";
    private String body = "";
    private String apiRetCode = "";
    private String apiRetMsg = "";

    public abstract void parseData(JSONObject data);

    /** False when the body is not the answer to apiId or is no JSON. */
    public boolean parse(String apiId) {
        try {
            JSONObject json = new JSONObject(body);
            String id = json.optString("id", "");
            if (apiId != null && !apiId.isEmpty() && !id.isEmpty() && !apiId.equals(id)) return false;
            JSONObject result = json.optJSONObject("result");
            if (result == null) return false;
            apiRetCode = result.optString("code", "");
            apiRetMsg = result.optString("msg", "");
            JSONObject data = result.optJSONObject("data");
            parseData(data == null ? new JSONObject() : data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getApiRetCode() { return apiRetCode; }
    public String getApiRetMsg() { return apiRetMsg; }
}
