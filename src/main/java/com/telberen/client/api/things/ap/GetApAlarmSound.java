/*
 * Sends things.ap.GetApAlarmSound through the SaaS API for one deviceId and reads back sound as a
 * string. build serializes data with Gson and hands it, together with "217731", to buildSaasApi;
 * the Response from createResponse parses the reply in parseData.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetApAlarmSound extends SaasApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("things.ap.GetApAlarmSound",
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
                // If the reply lacks sound, that field stays null, and on a JsonParseException
                // data itself stays null, so callers need to check both.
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
        public String sound;
    }
}
