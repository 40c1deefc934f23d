/*
 * Builds the request for charge.info.UpdateServiceStatus, which sends a switch state, and decodes
 * a reply with no used content. build() serializes data with Gson and hands it, the call name and
 * the string "217731" to the inherited buildSaasApi. createResponse() supplies the Response.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 更新开关状态Api
 */
public class UpdateServiceStatus extends SaasApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.UpdateServiceStatus", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        /**
         * Gson uses the field names as JSON keys, so this is sent as switchStatus, and any field
         * left null is dropped from the body.
         */
        public String switchStatus;
        public String chargeType;
        public String productId;
        public String channelId;
        public String deviceId;
        public String switchType;
    }

    // 响应数据
    public static class Response extends SaasApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        public int _nouse;
    }
}
