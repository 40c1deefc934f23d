/*
 * Sends a request that removes a linkage list entry, chosen by index, from an alarm gateway, using
 * a dotted method name. build serializes data with Gson and passes it to the inherited
 * buildSaasApi. The reply is mapped into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 功能：删除联动列表
 */
public class DeleteCommunicationList extends SaasApiRequest {

    /**
     * index is a boxed Integer, so it is left out of the body while null instead of being sent as
     * 0. Setting it to 0 does send "index":0.
     */
    public static class RequestData {
        public String userId;
        public String authUserId;
        public String deviceId;
        public String devUser;
        public String devPassword;
        /**
         * 取消联动的序号
         */
        public Integer index;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A reply that fails to map prints its stack trace and leaves data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 取消联动返回参数
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgateway.DeleteCommunicationList", body, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
