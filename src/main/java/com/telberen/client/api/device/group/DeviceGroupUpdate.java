/*
 * Sends a groupId, groupName and parentGroupId under "device.group.DeviceGroupUpdate". build
 * serializes data with Gson and calls buildSaasApi with a fixed third argument. The reply is
 * parsed into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceGroupUpdate extends SaasApiRequest
{
    public static class RequestData
    {
        /**
         * The two long fields are always written, as 0 when unset; groupName is omitted when null.
         */
        public long groupId;
        public String groupName;
        public long parentGroupId;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.group.DeviceGroupUpdate", gs.toJson(data), "217731");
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
                // On JsonParseException the trace is printed and data keeps its prior value.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
