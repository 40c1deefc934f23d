/*
 * Reads a device's network access priority flag from alarmhub/net/getNetAccessPriority. build
 * serialises the public data with Gson and passes it to buildSaasApi. The Response made by
 * createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetNetAccessPriority extends NewSaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Gson drops null RequestData fields, so unset credentials never appear in the JSON body.
        return buildSaasApi("alarmhub/net/getNetAccessPriority", new Gson().toJson(data), "220452");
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
        return new GetNetAccessPriority.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetNetAccessPriority.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data stays null.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * A primitive, so a reply missing enable reads as false, the same as an explicit false.
         */
        public boolean enable;
    }
}
