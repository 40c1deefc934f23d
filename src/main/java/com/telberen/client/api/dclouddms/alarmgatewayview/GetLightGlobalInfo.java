/*
 * Reads a device's global light setting through the dotted method
 * dclouddms.alarmgatewayview.GetLightGlobalInfo on SaasApiRequest. build serialises the public
 * data with Gson for buildSaasApi. The Response returned by createResponse parses the reply into a
 * list of results.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetLightGlobalInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves RequestData fields that are still null out of the body.
        return buildSaasApi("dclouddms.alarmgatewayview.GetLightGlobalInfo", new Gson().toJson(data), "220452");
    }

    public static class RequestData{
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String userId;
    }

    @Override
    public TelberenResponse createResponse() {
        // Inside this class the simple name Response resolves to GetLightGlobalInfo.Response.
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public GetLightGlobalInfo.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and ignored, so data stays null.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * The list starts empty, so a reply without results gives an empty list, not null.
         */
        public List<ResultsElement> results = new ArrayList<>();
        public static class ResultsElement{
            /**
             * A primitive, so an element that lacks the key reads as false.
             */
            public boolean lightGlobalEnable;
        }
    }
}
