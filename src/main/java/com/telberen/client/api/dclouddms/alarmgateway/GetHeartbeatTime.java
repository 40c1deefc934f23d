/*
 * Queries the heartbeat time configured on an alarm gateway by device id. build serializes data
 * with Gson for the inherited buildSaasApi, and parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：查询心跳包时间
 */
public class GetHeartbeatTime extends NewSaasApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A mapping failure prints the trace and leaves data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * heartbeatTime is kept as a string, so Gson takes a JSON string or a number here. It stays
     * null when the key is absent.
     */
    public static class ResponseData {
        /**
         * 心跳包时间
         */
        public String heartbeatTime;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("alarmhub/queryInfo/getHeartbeatTime", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
