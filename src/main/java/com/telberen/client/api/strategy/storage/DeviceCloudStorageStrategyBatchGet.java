/*
 * Sends a batch of device and channel pairs in one request and receives, for each pair, its
 * storage strategies and several status strings. Callers add DeviceListElement entries to
 * data.deviceList before build(), which serializes the whole RequestData with Gson and passes it
 * to buildSaasApi. createResponse() gives a Response whose parseData maps the reply into nested
 * ResponseData, DeviceStoragesElement and StrategiesElement objects.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询设备列表下的设备云存储策略列表查询
 *
 */
public class DeviceCloudStorageStrategyBatchGet extends SaasApiRequest
{
    public DeviceCloudStorageStrategyBatchGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyBatchGet",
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
                // Gson reads the JSON text into ResponseData. If the reply lacks deviceStorages,
                // the initializer run through the no-argument constructor leaves the list empty
                // instead of null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // Malformed JSON is only printed, so data keeps its previous value (null for a
                // fresh Response), and callers must check it before use.
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        /**
         * The list starts empty, so an untouched request sends the key as an empty array instead
         * of leaving it out; callers append entries in place.
         */
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

        public static class DeviceListElement
        {
            public String deviceId;
            public String channelId;
        }
    }

    public static class ResponseData
    {
        public List<DeviceStoragesElement> deviceStorages = new ArrayList<DeviceStoragesElement>();

        public static class DeviceStoragesElement
        {
            public String channelId;
            public String deviceId;
            public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();
            public String recordSwitchStatus;
            public String currentStrategyStatus;
            public String freeStrategyStatus;

            public static class StrategiesElement
            {
                public String deviceStrategyListId;
                public String startTime;
                public String endTime;
                public String recordSaveDays;
                public String strategyType;
                public String strategyStatus;
            }
        }
    }
}
