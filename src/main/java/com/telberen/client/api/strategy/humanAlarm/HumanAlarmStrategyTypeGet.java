/*
 * Fetches the list of switches, each a type and status pair, for one device channel. The caller
 * sets deviceId and channelId in data, build() serializes them for buildSaasApi under the call
 * name, and the Response maps the reply onto ResponseData.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HumanAlarmStrategyTypeGet extends SaasApiRequest
{
    public HumanAlarmStrategyTypeGet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyTypeGet", new Gson().toJson(data), "217731");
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
                // Errors are printed and swallowed, so data may still be null after parsing.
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
        /**
         * Starts empty, and Gson constructs ResponseData with its no-argument constructor, so a
         * reply without switchs yields an empty list.
         */
        public java.util.List<SwitchsElement> switchs = new java.util.ArrayList<SwitchsElement>();

        public static class SwitchsElement
        {
            public String type;
            public String status;
        }
    }
}
