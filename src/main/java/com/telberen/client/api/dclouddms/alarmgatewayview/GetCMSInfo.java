/*
 * Reads a device's CMS settings from the alarmhub/queryInfo/getMpCMSInfo endpoint. The public data
 * fields are turned into JSON by Gson in build and passed to buildSaasApi with a code string. The
 * Response from createResponse maps the reply onto ResponseData in parseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCMSInfo extends NewSaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Credential and user fields that are still null are dropped from the body by Gson.
        return buildSaasApi("alarmhub/queryInfo/getMpCMSInfo", new Gson().toJson(data), "222522");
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
        return new GetCMSInfo.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetCMSInfo.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is only printed, so callers must check data for null after
                // parsing.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * Gson matches JSON keys to these field names exactly. A reply missing port gives 0 and
         * one missing enable gives false, since both are primitives.
         */
        public String address;
        public String deviceId;
        public boolean enable;
        public int port;
    }
}
