/*
 * Requests the unbind operation for one device channel. build() serializes the channel and device
 * id with Gson for buildSaasApi, and the reply is decoded into a ResponseData that has no
 * meaningful fields.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备策略解绑
 *
 */
public class DeviceStrategyUnBind extends SaasApiRequest
{
    public DeviceStrategyUnBind()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.DeviceStrategyUnBind",
                            new Gson().toJson(data),
                            "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public RequestData data;

    public static class Response extends SaasApiResponse
    {
        @Override
        public void parseData(final JSONObject jsonObject)
        {
            Gson gson = new Gson();

            try
            {
                // Even with no useful fields, malformed JSON still fails here and is only printed,
                // leaving data null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData
    {
        /**
         * _nouse gets a value only if the reply contains that key, and otherwise stays 0. A
         * non-null data therefore shows only that the JSON parsed.
         */
        public int _nouse; // place holder.
    }
}
