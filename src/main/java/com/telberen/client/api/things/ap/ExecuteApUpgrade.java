/*
 * Sends the SaaS API method things.ap.ExecuteApUpgrade with an apId, a deviceId and a packageUrl.
 * build passes the Gson JSON of data and the fixed string "217731" to buildSaasApi and returns its
 * result; createResponse supplies a Response whose parseData binds the reply into ResponseData.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ExecuteApUpgrade extends SaasApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String apId;
        public String deviceId;
        public String packageUrl;
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("things.ap.ExecuteApUpgrade",
                (new Gson()).toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    static public class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData)
        {
            Gson gson = new Gson();
            try
            {
                // The reply is turned back into text for Gson; a JsonParseException is printed and
                // leaves data null.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public int _nouse;
    }

}
