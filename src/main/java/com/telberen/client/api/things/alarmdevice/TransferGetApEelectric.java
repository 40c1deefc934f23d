/*
 * Sends the civil API method things.alarmdevice.TransferGetApEelectric with an apId and deviceId
 * and reads back a single int, electric. Callers fill data and then call build, which serializes
 * it; createResponse supplies a Response whose parseData binds the reply JSON into ResponseData.
 */
package com.telberen.client.api.things.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferGetApEelectric extends CivilApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String apId;
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        // data is serialized only when build runs, so its fields must be set first; under Gson's
        // defaults a null field is left out of the JSON.
        return buildCivilApi("things.alarmdevice.TransferGetApEelectric",
                (new Gson()).toJson(data));

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    static public class Response extends CivilApiResponse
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
        public int electric;
    }
}
