/*
 * Sends "device.manager.AlarmPlanSet" with a device, a channel and a list of rules with the same
 * fields AlarmPlanGet returns, and expects a reply holding only an int. build serializes the whole
 * tree with Gson for buildSaasApi. The Response decodes the reply in parseData.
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

public class AlarmPlanSet extends SaasApiRequest {

    public AlarmPlanSet.RequestData data = new AlarmPlanSet.RequestData();

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
        /**
         * Sent as "rules":[] when nothing has been added. Callers append RulesElement objects
         * before calling build.
         */
        public List<AlarmPlanSet.RequestData.RulesElement> rules = new ArrayList<AlarmPlanSet.RequestData.RulesElement>();

        public static class RulesElement
        {
            /**
             * Because enable is primitive, it is always written. A rule with only enable set
             * serializes as {"enable":true}, and an untouched rule as {"enable":false}.
             */
            public boolean enable;
            public String beginTime;
            public String endTime;
            public String period;
        }
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.AlarmPlanSet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public AlarmPlanSet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), AlarmPlanSet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        public int _nouse;
    }
}
