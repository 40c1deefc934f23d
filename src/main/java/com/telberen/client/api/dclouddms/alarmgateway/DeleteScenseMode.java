/*
 * Sends a request that deletes a scene-mode entry, identified by an integer id, on an alarm
 * gateway, using a dotted method name. build serializes data with Gson and hands it to the
 * inherited buildSaasApi. The reply is mapped into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：删除场景列表
 */
public class DeleteScenseMode extends SaasApiRequest {

    /**
     * scenseId and timeEnable are boxed, so each is left out of the body while null. The JSON key
     * is scenseId, spelled exactly as the field.
     */
    public static class RequestData {
        public String userId;
        public String authUserId;
        public String deviceId;
        public String devUser;
        public String devPassword;
        /**
         * int32 要删除的场景模式ID
         */
        public Integer scenseId;
        /**
         * bool 时间模式是否开启
         */
        public Boolean timeEnable;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a mapping error the trace is printed and data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * _nouse stays 0 when the reply does not carry it.
     */
    public static class ResponseData {
        /**
         * 返回参数
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgateway.DeleteScenseMode", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
