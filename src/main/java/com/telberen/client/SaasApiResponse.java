package com.telberen.client;

import org.json.JSONObject;

/**
 * Response of the SaaS gateway: {"code": ..., "desc": ..., "errorDesc": ..., "data": {...}}.
 * The return code is kept both as a number (0 when it is not one) and as its text.
 */
public abstract class SaasApiResponse extends TelberenResponse {

    @Override
    public void parse() {
        try {
            JSONObject json = new JSONObject(getBody());
            apiRetCode = json.optInt("code", 0);
            strApiRetCode = json.optString("code");
            apiRetDesc = json.optString("desc");
            apiRetExtDesc = json.optString("errorDesc");

            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                parseData(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SaaS requests are signed with x-pcs-date.
     */
    @Override
    public String getDateHeader() {
        return "x-pcs-date";
    }

    /**
     * Reads the "data" object of the body.
     */
    public void parseData(JSONObject jsonObject) {
    }
}
