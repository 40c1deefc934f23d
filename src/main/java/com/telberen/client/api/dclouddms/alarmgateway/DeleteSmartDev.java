/*
 * Sends a request that removes a smart device, identified by SN, from an alarm gateway. build
 * serializes data with Gson and passes it to the inherited buildSaasApi. The reply maps into
 * ResponseData with session, result and id.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：删除智能设备
 */
public class DeleteSmartDev extends NewSaasApiRequest {

    /**
     * Every field is a string, so unset ones are dropped, and an untouched request serializes to
     * {}.
     */
    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String sn;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reply keys are matched by exact field name. A missing result reads false, and missing
     * strings stay null.
     */
    public static class ResponseData {
        public String session;
        public boolean result;
        public String id;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/deviceOperate/deleteSmartDev", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
