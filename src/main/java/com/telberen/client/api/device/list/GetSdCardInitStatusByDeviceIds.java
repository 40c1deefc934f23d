/*
 * Sends a list of device ids and reads back, for each device, a deviceId and a needInit value.
 * build turns the current data into JSON for buildSaasApi. The Response from createResponse parses
 * the reply into ResponseData, whose element type is separate from the request's element type of
 * the same name.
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

public class GetSdCardInitStatusByDeviceIds extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.list.GetSdCardInitStatusByDeviceIds", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        /**
         * Add one element per device before build. An empty list is still sent, as
         * "deviceList":[].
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
                // Gson parses the reply text. A missing deviceList key leaves the empty list in
                // place. A parse error prints the trace and leaves data unchanged, so it is null
                // on a fresh Response.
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

        /**
         * This type differs from RequestData.DeviceListElement even though the name matches.
         * needInit stays a String exactly as received, so callers must interpret its text
         * themselves.
         */
        public static class DeviceListElement
        {
            public String deviceId;
            public String needInit;
        }
    }
}
