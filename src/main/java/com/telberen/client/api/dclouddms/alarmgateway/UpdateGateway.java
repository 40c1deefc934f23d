/*
 * Builds a request that updates a device's heartbeat interval and the count of missed heartbeats
 * before it is treated as offline, then reads a boolean result. build() serializes data with Gson
 * and passes it with a dotted method name and a fixed version to the inherited buildSaasApi;
 * createResponse() supplies the parsing Response.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateGateway extends SaasApiRequest {

    public static class RequestData {

        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        /**
         * Boxed so either value can be left null and omitted from the JSON while the other is
         * sent.
         */
        public Integer heartbeatInterval; // （更新数值）心跳间隔
        public Integer heartbeatOfflineTimes; // （更新数值）心跳确认离线次数
        public String userId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        /**
         * False both when the reply reports false and when it lacks this key.
         */
        public boolean result;
    }

    public RequestData data = new RequestData();

    public UpdateGateway() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.UpdateGateway", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateGateway.Response();
    }
}
