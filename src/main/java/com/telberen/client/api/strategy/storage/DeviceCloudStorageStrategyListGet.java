/*
 * Queries the storage strategies of a single device channel. build() serializes the channel and
 * device id from data with Gson and passes them to buildSaasApi. The Response returned by
 * createResponse() maps the reply into ResponseData, which holds the channel name, several status
 * strings and a list of StrategiesElement entries.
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
 * 设备下的云存储策略列表查询
 *
 */
public class DeviceCloudStorageStrategyListGet extends SaasApiRequest
{
    public DeviceCloudStorageStrategyListGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyListGet",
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
                // A fresh Gson instance converts the text form of the JSONObject into
                // ResponseData. Keys without a matching field are ignored, and fields without a
                // key keep their initial values, so strategies stays an empty list.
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
        public String channelName;
        public String isExistNoPayOrder;
        public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();
        public String recordSwitchStatus;
        public String currentStrategyStatus;
        public String freeStrategyStatus;
        public String autoRenewalStatus;

        public static class StrategiesElement
        {
            public String deviceStrategyListId;
            public String startTime;
            public String endTime;
            public String recordSaveDays;
            public String strategyType;
            public String strategyId;
            public String strategyStatus;
            /**
             * Unlike the other entry fields, remainDays is a primitive int, so a missing key
             * yields 0 rather than null and cannot be told apart from a real zero.
             */
            public int remainDays;
        }
    }
}
