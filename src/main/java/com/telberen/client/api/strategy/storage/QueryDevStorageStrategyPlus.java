/*
 * Queries the strategy bound to one device channel, sending channel and device ids and receiving
 * begin time, end time and status as strings. build() serializes data with Gson for buildSaasApi,
 * and the Response maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询设备下已绑定的策略
 *
 */
public class QueryDevStorageStrategyPlus extends SaasApiRequest
{
    public QueryDevStorageStrategyPlus()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.QueryDevStorageStrategyPlus",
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
                // Only the three fields below are read; any other keys in the reply are ignored by
                // Gson.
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
         * The times arrive as strings and are not parsed here. The key is beginTime, whereas the
         * other responses in this package use startTime.
         */
        public String beginTime;
        public String endTime;
        public String strategyStatus;
    }
}
