/*
 * Sends a list of bellIds with a string index under "device.doorbell.LinkedBellTestRing". build
 * serializes data with Gson and calls buildSaasApi with a fixed third argument. The reply is read
 * into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.device.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LinkedBellTestRing extends SaasApiRequest
{
    public static class RequestData
    {
        /**
         * Serialized as a JSON array in insertion order, and as [] when empty.
         */
        public List<String> bellIds = new ArrayList<String>();
        /**
         * A string, so it is written quoted; when null, Gson omits it from the body.
         */
        public String index;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.doorbell.LinkedBellTestRing", gs.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData
    {
        public int _nouse;

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj)
        {
            Gson gson = new Gson();
            try
            {
                // A JsonParseException here is printed and not rethrown, so data can stay null.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
