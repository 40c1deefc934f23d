/*
 * Requests a strategy transfer between device channels. RequestData names the source channel and
 * device, the deviceStrategyListId, and the accepting device and channel. build() serializes them
 * with Gson for buildSaasApi, and the Response maps the reply to one result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备服务中止并转移
 *
 */
public class DeviceCloudStorageStrategyTransfer extends SaasApiRequest
{
    public DeviceCloudStorageStrategyTransfer()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyTransfer",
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
                // On a JsonParseException nothing is rethrown, so callers see only a null data.
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
        /**
         * The source pair is channelId and deviceId, and the accept pair names the target. Any of
         * the five fields left null is dropped from the JSON instead of being sent as null.
         */
        public String acceptDeviceId;
        public String deviceStrategyListId;
        public String acceptChannelId;
    }

    public static class ResponseData
    {
        public String result;
    }
}
