/*
 * Queries a device's door lock state. The request holds only deviceId and the fixed url,
 * serialized by Gson in build and handed to buildSaasApi. parseData maps the reply into
 * ResponseData as the strings objectType and state.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DoorLockStateQuery extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DoorLockStateQuery() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // No content object is sent, so deviceId is the only value a caller sets before build.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DoorLockStateQuery", jsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 用于接口请求的参数
     */
    public static class RequestData {
        /*不变参数部分*/
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * api接口地址(子APICMD)
         */
        public final String url = "/device/doorlock/state/query";

        public RequestData() {
        }
    }

    /**
     * 用于接口请求结果返回的参数
     */
    public static class Response
            extends SaasApiResponse {
        /**
         * 定义Data
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // objectType and state are filled independently, and either stays null if missing
                // from the reply. data stays null if Gson throws.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String objectType;
        public String state;
    }

}
