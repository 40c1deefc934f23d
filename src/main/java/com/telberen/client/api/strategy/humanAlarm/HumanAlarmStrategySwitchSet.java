/*
 * Sets one switch on a device channel's alarm strategy by sending the switch type, its new status,
 * the device id and the channel id, and reads back a single result string. data must be filled
 * before build(), which turns it into JSON for buildSaasApi; the Response from createResponse()
 * decodes the reply.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HumanAlarmStrategySwitchSet extends SaasApiRequest
{
    public HumanAlarmStrategySwitchSet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategySwitchSet", new Gson().toJson(data), "217731");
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
                // A parse failure is only printed and leaves data null, so check data before
                // reading result.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public String switchType;
        public String deviceId;
        public String switchStatus;
        public String channelId;
    }

    public static class ResponseData
    {
        public String result;
    }
}
