/*
 * Requests one page of linked devices and the channel ids under each. Callers fill data before
 * build, because build turns the current fields into JSON and passes them to buildSaasApi with the
 * method name. createResponse supplies a fresh Response, and its parseData maps the reply JSON
 * into a ResponseData.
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

public class DeviceLinkedListPageGet extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        // Gson leaves out null Strings but always writes the ints, so an untouched request sends
        // offset 0, limit 0 and sortType 0 with no type key. The boolean returned is whatever
        // buildSaasApi returns.
        return buildSaasApi("device.list.DeviceLinkedListPageGet", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        public String type;
        public int offset;
        public int limit;
        public int sortType;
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
                // The JSONObject is turned back into text and parsed again by Gson. Keys missing
                // from the reply leave deviceList as its empty list. On a JsonParseException the
                // stack trace is printed and data keeps its previous value, which is null on a
                // fresh Response.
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
            public String deviceId;
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement
            {
                public String channelId;
            }
        }
    }
}
