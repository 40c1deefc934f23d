/*
 * Requests the alarm strategy state for many device channels at once. The caller appends deviceId
 * and channelId pairs to data.deviceList before build(), which serializes the whole list to JSON
 * for buildSaasApi. The Response decodes one storage entry per device channel, each with its
 * switches, remaining days, status and end time.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HumanAlarmStrategyBatchGet extends SaasApiRequest
{
    public HumanAlarmStrategyBatchGet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyBatchGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // Parse errors are only printed, so data is left null and no exception reaches the
                // caller.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        /**
         * Starts empty, so calling build() without adding elements sends {"deviceList":[]}.
         */
        public java.util.List<DeviceListElement> deviceList = new java.util.ArrayList<DeviceListElement>();

        public static class DeviceListElement
        {
            public String deviceId;
            public String channelId;
        }
    }

    public static class ResponseData
    {
        public java.util.List<DeviceStoragesElement> deviceStorages = new java.util.ArrayList<DeviceStoragesElement>();

        public static class DeviceStoragesElement
        {
            public String switchStatus;
            public String deviceId;
            /**
             * Each element is a type and status pair, the same shape that the detail and type
             * calls return for a single channel.
             */
            public java.util.List<SwitchsElement> switchs = new java.util.ArrayList<SwitchsElement>();
            public int remainDays;
            public String channelId;
            public String currentStrategyStatus;
            public String endTime;

            public static class SwitchsElement
            {
                public String type;
                public String status;
            }
        }
    }
}
