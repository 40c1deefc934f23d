/*
 * Requests a page of device rows using a bindId and a limit. Each row carries channel data, a
 * recordSwitchStatus and its strategies. build() serializes the two numbers with Gson for
 * buildSaasApi, and the Response maps the rows into nested DeviceListElement and StrategiesElement
 * objects.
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
 * 查询用户设备列表状态信息（分页）
 *
 */
public class UserDeviceStrategyListPageGet extends SaasApiRequest
{
    public UserDeviceStrategyListPageGet()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserDeviceStrategyListPageGet",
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
         * bindId and limit are primitives, so both are always in the JSON. A caller that sets
         * neither sends {"bindId":0,"limit":0}.
         */
        public long bindId;
        public int limit;
    }

    public static class ResponseData
    {
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

        public static class DeviceListElement
        {
            public String deviceId;
            public String channelId;
            /**
             * Each row returns a long bindId, the same type as the request's bindId, so the value
             * can be copied into data.bindId without conversion.
             */
            public long bindId;
            public String channelName;
            /**
             * The strategy list of each row stays empty rather than null when the reply has no
             * strategies key.
             */
            public List<StrategiesElement> strategies = new ArrayList<StrategiesElement>();
            public String recordSwitchStatus;

            public static class StrategiesElement
            {
                public String startTime;
                public String endTime;
                public String recordSaveDays;
                public String strategyId;
                public String strategyStatus;
            }
        }
    }
}
