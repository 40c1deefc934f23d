/*
 * Parses a JSON reply body into the return code, description, success flag and raw data text, then
 * passes an object-valued "data" to parseData; a body that is not JSON only prints the exception.
 */
package com.telberen.ecloud.client;

import org.json.JSONObject;

/**
 * Reply {"code": ..., "desc" (or "errMsg"): ..., "success": ..., "data": {...}}; the "data" object
 * goes to parseData.
 */
public abstract class SaasApiResponse extends TelberenResponse
{
    @Override
    public void parse()
    {
        try
        {
            JSONObject json = new JSONObject(getBody());
            apiRetCode = json.optString("code");
            // Uses "errMsg" when "desc" is missing, and "" when both are.
            apiRetDesc = json.optString("desc", json.optString("errMsg"));
            apiRetSuccess = json.optBoolean("success");
            apiRightErrData = json.optString("data");

            JSONObject data = json.optJSONObject("data");
            if (data != null)
            {
                parseData(data);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void parseData(JSONObject jsonObject)
    {
    }
}
