/*
 * Asks for a new live stream on one device channel and gets back a single url. build turns the
 * request fields into JSON and passes them with the method name to buildSaasApi. createResponse
 * supplies a Response, and its parseData fills ResponseData through Gson.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/* 设备-直播-新增流接口 */
public class AddLightLive extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.live.AddLightLive", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        /**
         * ownerId, protocolType, type and streamId are primitives, so they are always sent, as 0
         * when unset. Null Strings such as begin and end are left out of the JSON.
         */
        public long ownerId;
        public String deviceId;
        public String channelId;
        public int protocolType;
        public int type;

        public int streamId;

        public String streamType;
        public String sliceType;
        public String begin;
        public String end;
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
                // The reply is re-read from its text form. If the reply lacks a url key, url stays
                // null. A parse error prints the trace and leaves data null on a fresh Response.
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
        public String url;
    }
}
