/*
 * Sends "device.manager.DeviceLock" with a deviceId and an action string, and expects a reply
 * holding only an int. build serializes data with Gson and returns buildSaasApi's result. The
 * Response from createResponse decodes the reply in parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceLock extends SaasApiRequest {

    public DeviceLock.RequestData data = new DeviceLock.RequestData();

    public static class RequestData
    {

        public String deviceId;
        /**
         * A free-form string that this code never checks, so whatever is set here is what the body
         * carries.
         */
        public String action;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.DeviceLock", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public DeviceLock.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), DeviceLock.ResponseData.class);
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
