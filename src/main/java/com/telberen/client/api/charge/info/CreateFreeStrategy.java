/*
 * Asks the SaaS method charge.info.CreateFreeStrategy to set up a free plan for a product, service
 * type and device channel. Gson serializes the four request strings when build() runs and drops
 * any left null. The reply maps onto a ResponseData that declares only _nouse.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreateFreeStrategy extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Uses the same buildSaasApi path as the other requests, but passes 223939 instead of
        // 217731 as the last argument.
        return buildSaasApi("charge.info.CreateFreeStrategy", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //产品Id
        public String productId;
        //服务类型 0-云存 1-AI 2-4G
        public String serviceType;
        //设备ID
        public String deviceId;
        //子通道ID
        public String channelId;
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
