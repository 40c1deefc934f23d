/*
 * Sends a list of per-group ap and channel references plus a destGroupId under
 * "device.group.BatchMoveGroupDevice". build converts the nested data with Gson and calls
 * buildSaasApi with a fixed third argument. parseData maps the reply into a ResponseData that
 * holds only _nouse.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BatchMoveGroupDevice extends SaasApiRequest
{
    public static class RequestData
    {
        public static class ListElement
        {
            public static class ApListElement
            {
                /**
                 * An int, so it is always serialized and goes out as 0 when the caller leaves it
                 * unset.
                 */
                public int belong;
                public String apId;
                public String deviceId;

            }

            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public static class ChannelListElement
            {
                /**
                 * Like the ap entries, each channel reference carries its own belong value,
                 * written as 0 unless set.
                 */
                public int belong;
                public String channelId;
                public String deviceId;

            }

            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            public long groupId;

        }

        public List<ListElement> list = new ArrayList<ListElement>();
        /**
         * A primitive long, so it is sent even when unset. An untouched request serializes as
         * {"list":[],"destGroupId":0}.
         */
        public long destGroupId;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.group.BatchMoveGroupDevice", gs.toJson(data), "217731");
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
                // JsonParseException is caught and printed, so the caller may find data null.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
