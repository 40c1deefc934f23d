/*
 * Sends a groupName and a parentGroupId under "device.group.DeviceGroupAdd". build serializes data
 * with Gson and returns buildSaasApi's result. The reply is parsed into a ResponseData whose
 * groupId holds the returned id.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceGroupAdd extends SaasApiRequest
{
    public static class RequestData
    {
        public String groupName;
        /**
         * Always written; unset it goes out as 0, while a null groupName is dropped.
         */
        public long parentGroupId;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.group.DeviceGroupAdd", gs.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData
    {
        /**
         * Stays 0 if the reply has no groupId key or fails to parse into a new ResponseData.
         */
        public long groupId;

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
                // On JsonParseException the trace is printed and data is not assigned.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
