/*
 * Reads the full alarm strategy for one device channel: auto-renew flag, switch status, the list
 * of typed switches, remaining days, current status and end time. The caller sets deviceId and
 * channelId, build() serializes them with Gson for buildSaasApi, and the Response decodes the
 * reply into ResponseData.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HumanAlarmStrategyDetailGet extends SaasApiRequest
{
    public HumanAlarmStrategyDetailGet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // Gson's default settings drop null string fields, so an unset id is absent from the body
        // rather than sent as null.
        return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyDetailGet", new Gson().toJson(data), "217731");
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
                // When the JSON cannot be parsed, data stays null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData
    {
        public String isAutoRenew;
        public String switchStatus;
        public java.util.List<SwitchsElement> switchs = new java.util.ArrayList<SwitchsElement>();
        public int remainDays;
        public String currentStrategyStatus;
        public String endTime;

        public static class SwitchsElement
        {
            public String type;
            public String status;
        }
    }
}
