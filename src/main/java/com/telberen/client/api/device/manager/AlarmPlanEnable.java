/*
 * Sends "device.manager.AlarmPlanEnable" with a deviceId and expects a reply holding only an int.
 * build serializes data with Gson and returns the result of buildSaasApi. createResponse supplies
 * the Response whose parseData decodes the reply.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmPlanEnable extends SaasApiRequest {

    public AlarmPlanEnable.RequestData data = new AlarmPlanEnable.RequestData();

    public static class RequestData
    {

        /**
         * This is the only request field, so leaving it null sends the body {}.
         */
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.AlarmPlanEnable", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public AlarmPlanEnable.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), AlarmPlanEnable.ResponseData.class);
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
