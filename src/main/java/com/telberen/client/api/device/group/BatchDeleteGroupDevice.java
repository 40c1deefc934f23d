/*
 * Sends, under "device.group.BatchDeleteGroupDevice", a list of per-group entries. Each entry
 * pairs a groupId with lists of ap and channel references, and each reference is keyed by a
 * deviceId. build serializes the nested data with Gson and returns buildSaasApi's result. The
 * reply maps onto a ResponseData with only _nouse.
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

public class BatchDeleteGroupDevice extends SaasApiRequest
{
    public static class RequestData
    {
        /**
         * One entry per group. The nested class declarations are not fields, so only apList,
         * channelList and groupId are written.
         */
        public static class ListElement
        {
            public static class ApListElement
            {
                public String apId;
                public String deviceId;

            }

            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public static class ChannelListElement
            {
                public String channelId;
                public String deviceId;

            }

            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            /**
             * A primitive, so it is always sent, as 0 if unset. An entry with groupId 5 and one
             * channel gives
             * {"apList":[],"channelList":[{"channelId":"c","deviceId":"d"}],"groupId":5}.
             */
            public long groupId;

        }

        /**
         * Starts empty; with nothing added the request body is {"list":[]}.
         */
        public List<ListElement> list = new ArrayList<ListElement>();

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.group.BatchDeleteGroupDevice", gs.toJson(data), "217731");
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
                // A failed parse is printed only, leaving data at its prior value.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
