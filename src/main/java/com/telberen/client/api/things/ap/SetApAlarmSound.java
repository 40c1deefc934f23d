/*
 * Sends things.ap.SetApAlarmSound through the SaaS API with a deviceId and the sound to set. build
 * serializes data with Gson and passes it with "217731" to buildSaasApi; the Response from
 * createResponse parses a reply whose only field is _nouse.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetApAlarmSound extends SaasApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        /**
         * Both fields go out as Gson JSON; under Gson's defaults a null sound is left out of the
         * request.
         */
        public String deviceId;
        public String sound;
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("things.ap.SetApAlarmSound",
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
