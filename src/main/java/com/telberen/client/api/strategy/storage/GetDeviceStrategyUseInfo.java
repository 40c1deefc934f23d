/*
 * Asks for the strategy usage state of a device channel, sending a device id, channel id and
 * chargeType string. build() serializes them with Gson for buildSaasApi, and the Response reads
 * back one strategyStatus string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取设备已绑定的设备策略使用情况
 *
 */
public class GetDeviceStrategyUseInfo extends SaasApiRequest
{
    public GetDeviceStrategyUseInfo()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.GetDeviceStrategyUseInfo",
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
                // data.strategyStatus is null when the key is absent from the reply, while data
                // itself is null when parsing fails. Callers need both checks to tell these cases
                // apart.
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
        public String deviceId;
        public String channelId;
        /**
         * chargeType is passed through as text with no check here. Left null, it is dropped from
         * the JSON.
         */
        public String chargeType;
    }

    public static class ResponseData
    {
        public String strategyStatus;
    }
}
