/*
 * Changes the status of one switch type on a device channel and reads back a result string. data
 * carries channelId, deviceId, type and status; build() serializes it as JSON for buildSaasApi,
 * and the Response decodes the reply.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HumanAlarmStrategyTypeSet extends SaasApiRequest
{
    public HumanAlarmStrategyTypeSet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // Default Gson leaves out every field that is still null, so setting only type and status
        // sends just those two keys.
        return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyTypeSet", new Gson().toJson(data), "217731");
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
                // A parse failure leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
        public String type;
        public String status;
    }

    public static class ResponseData
    {
        public String result;
    }
}
