/*
 * Sends a doorId together with an oldBellId and a newBellId under "device.doorbell.LinkageModify".
 * build serializes data with Gson and passes it to buildSaasApi with a fixed third argument. The
 * reply is parsed into a ResponseData with only _nouse.
 */
package com.telberen.client.api.device.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LinkageModify extends SaasApiRequest
{
    public static class RequestData
    {
        public String doorId;
        /**
         * Each of the three strings is omitted when null, so leaving oldBellId unset sends
         * {"doorId":"d1","newBellId":"b2"}.
         */
        public String oldBellId;
        public String newBellId;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.doorbell.LinkageModify", gs.toJson(data), "217731");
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
                // Parse failures are printed and swallowed; data stays null on a fresh Response.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
