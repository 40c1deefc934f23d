/*
 * Sends a list of device ids and gets back a definition string for each one. build turns data into
 * JSON and passes it with the method name to buildSaasApi. The Response from createResponse uses
 * Gson to map the reply into ResponseData, whose element type is separate from the request's
 * element type.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStreamDefinitionByDeviceIds extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.list.GetStreamDefinitionByDeviceIds", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        /**
         * Fill this before build, which reads it only once. Elements whose deviceId is null are
         * sent as empty objects.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement
        {
            public String deviceId;
        }
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject d)
        {
            Gson gson = new Gson();
            try
            {
                // The reply is parsed again from its text form. If the reply has no deviceList
                // key, the empty list is kept. A JsonParseException is only printed, and data
                // stays null on a fresh Response.
                data = gson.fromJson(d.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement
        {
            /**
             * definition is kept as the raw string from the reply, with no conversion.
             */
            public String definition;
            public String deviceId;
        }
    }
}
