/*
 * Sends "device.manager.AlarmPlanGet" with channelId and deviceId and decodes a nested reply: a
 * list of channels, each with its channelId and a list of rules. Each rule holds an enable flag
 * and three strings. build serializes data with Gson for buildSaasApi. parseData in the Response
 * from createResponse maps the reply JSON onto the nested classes.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmPlanGet extends SaasApiRequest {

    public AlarmPlanGet.RequestData data = new AlarmPlanGet.RequestData();

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.AlarmPlanGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public AlarmPlanGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), AlarmPlanGet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        /**
         * This list is empty when the reply lacks "channels". Each entry's rules list is likewise
         * empty when its "rules" key is absent.
         */
        public List<AlarmPlanGet.ResponseData.ChannelsElement> channels = new ArrayList<AlarmPlanGet.ResponseData.ChannelsElement>();

        public static class ChannelsElement
        {

            public String channelId;
            public List<AlarmPlanGet.ResponseData.ChannelsElement.RulesElement> rules = new ArrayList<AlarmPlanGet.ResponseData.ChannelsElement.RulesElement>();

            public static class RulesElement
            {

                /**
                 * A rule whose JSON lacks "enable" reads as false, the boolean default.
                 */
                public boolean enable;
                public String beginTime;
                public String endTime;
                public String period;
            }
        }
    }
}
