/*
 * Sends one doorId and a list of bellIds under "device.doorbell.LinkageDelete". build converts
 * data to JSON with Gson and returns buildSaasApi's result. The reply is mapped into a
 * ResponseData holding only _nouse.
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

public class LinkageDelete extends SaasApiRequest
{
    public static class RequestData
    {
        public String doorId;
        /**
         * Written as [] when empty; the ids keep their list order in the JSON array.
         */
        public List<String> bellIds = new ArrayList<String>();

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.doorbell.LinkageDelete", gs.toJson(data), "217731");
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
                // A malformed reply throws JsonParseException, which is only printed, so data may
                // stay null.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
