/*
 * Wraps one remote call: the caller fills the public RequestData with a channel and device id,
 * build() serializes it with Gson and passes the JSON to buildSaasApi together with the operation
 * name and a fixed code, and the Response that createResponse() supplies turns the returned JSON
 * object into ResponseData. build() reads data at the moment it is called, so the fields must be
 * set before it.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备云存储免费策略赠送
 *
 */
public class DeviceCloudStorageFreeStrategySetToDevice extends SaasApiRequest
{
    public DeviceCloudStorageFreeStrategySetToDevice()
    {
        // Creating data here lets callers assign fields straight away without a null check.
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.DeviceCloudStorageFreeStrategySetToDevice",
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
        /**
         * A field left null is omitted from the request JSON, because Gson skips null fields by
         * default.
         */
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData
    {
        public String result;
    }
}
