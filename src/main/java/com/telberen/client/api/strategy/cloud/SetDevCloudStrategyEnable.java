/*
 * Sends strategy.cloud.SetDevCloudStrategyEnable with a device, channel, type list and an integer
 * operation. build serializes data with Gson for buildSaasApi; the Response from createResponse
 * binds the reply to a ResponseData holding one int.
 */
package com.telberen.client.api.strategy.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetDevCloudStrategyEnable extends SaasApiRequest {
    public RequestData data;

    public SetDevCloudStrategyEnable() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.cloud.SetDevCloudStrategyEnable", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new SetDevCloudStrategyEnable.Response();
    }

    public static class RequestData {
        public List<String> type = new ArrayList<String>();
        public String deviceId;
        /**
         * Primitive int, so it is always serialized; an operation never set is sent as 0.
         */
        public int operation;
        public String channelId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a parse error the trace is printed and data stays null; this catch keeps a
                // JsonParseException from reaching the caller.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse; //unused
    }

}
