package com.telberen.client;

import org.json.JSONObject;

/**
 * Response of a civil API call: {"code": ..., "desc": ..., "data": {...}}.
 */
public abstract class CivilApiResponse extends TelberenResponse {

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
     * Reads the "data" object of the body.
     */
    public void parseData(JSONObject jsonObject) {
    }
}
