/*
 * Wraps one remote call that takes a bind id and a limit and returns a required model plus a list
 * of devices, each with its own channels. The caller fills the public data object, then build()
 * turns it into JSON and hands it to buildSaasApi under the call name. createResponse() supplies a
 * fresh Response whose parseData maps the reply JSON onto the nested ResponseData classes with
 * Gson.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BindDeviceInfoListGet extends SaasApiRequest
{
    public BindDeviceInfoListGet()
    {
        // Created up front so callers can set fields straight away without a null check.
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // Gson always writes primitive fields, so an untouched request sends
        // {"bindId":0,"limit":0}; data must be filled before this call, because the JSON string is
        // taken here.
        return buildSaasApi("strategy.humanAlarm.BindDeviceInfoListGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // On a malformed reply the error is only printed and fromJson never assigns, so
                // data keeps its earlier value, which is null for a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public long bindId;
        public int limit;
    }

    public static class ResponseData
    {
        public String requiredModel;
        public java.util.List<DeviceListElement> deviceList = new java.util.ArrayList<DeviceListElement>();

        public static class DeviceListElement
        {
            public String ability;
            public long bindId;
            public java.util.List<ChannelListElement> channelList = new java.util.ArrayList<ChannelListElement>();
            public String channelNum;
            public String deviceId;
            public String deviceModel;
            public String deviceModelName;
            public String deviceModelNameAlias;
            public String name;

            public static class ChannelListElement
            {
                public String channelId;
                public String channelName;
                public String strategyStatus;
            }
        }
    }
}
