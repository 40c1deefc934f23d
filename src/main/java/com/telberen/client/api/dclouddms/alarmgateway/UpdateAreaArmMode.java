/*
 * Builds a request that switches the system status check for area arming on or off for one device.
 * build() serializes data with Gson and passes it, the endpoint path and a fixed version to the
 * inherited buildSaasApi; createResponse() supplies a Response that maps the reply into
 * ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateAreaArmMode extends NewSaasApiRequest {

    public static class RequestData {
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public Boolean systemStatusCheckEnable; // 是否系统状态检查
        public String userId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // If Gson throws, the trace is printed and data stays null on a new Response, so
                // read it only after a null check.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public RequestData data = new RequestData();

    public UpdateAreaArmMode() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alarmhub/deviceOperate/updateMpAreaArmMode", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateAreaArmMode.Response();
    }
}
