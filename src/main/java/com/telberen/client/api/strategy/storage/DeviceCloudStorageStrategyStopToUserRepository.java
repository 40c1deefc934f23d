/*
 * Requests the stop-to-user-repository operation for one strategy of a device channel, identified
 * by channel, device and deviceStrategyListId. build() serializes these with Gson for
 * buildSaasApi, and the Response decodes a single result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备策略中止并存入用户仓库
 *
 */
public class DeviceCloudStorageStrategyStopToUserRepository extends SaasApiRequest
{
    public DeviceCloudStorageStrategyStopToUserRepository()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        // The JSON string is produced when build() runs, so later changes to data do not alter the
        // string already passed to buildSaasApi.
        return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyStopToUserRepository",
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
        public String channelId;
        public String deviceId;
        /**
         * This has the same name and String type as the field in the strategy entries of the
         * DeviceCloudStorageStrategyListGet and DeviceCloudStorageStrategyBatchGet responses.
         */
        public String deviceStrategyListId;
    }

    public static class ResponseData
    {
        public String result;
    }
}
