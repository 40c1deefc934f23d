/*
 * Builds the request for charge.info.UpdateStrategyStatus and decodes a reply that carries no used
 * content. build() serializes data with Gson and passes it, the call name and the string "223939"
 * to the inherited buildSaasApi. createResponse() supplies the Response.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 更新策略状态Api
 */
public class UpdateStrategyStatus extends SaasApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.UpdateStrategyStatus", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public String chargeType;
        public String deviceId;
        /**
         * Sent under the key status, not switchStatus as in UpdateServiceStatus, because Gson
         * takes the keys from the field names.
         */
        public String status;
        public String productId;
        public String switchType;
        public String channelId;
    }

    // 响应数据
    public static class Response extends SaasApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                // A parse failure only prints the trace and leaves data unchanged.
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
