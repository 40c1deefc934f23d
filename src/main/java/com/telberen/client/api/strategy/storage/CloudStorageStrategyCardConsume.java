/*
 * Uses a cloud storage card on one device channel. build serializes cardNo, deviceId and channelId
 * under strategy.storage.CloudStorageStrategyCardConsume. The Response reads back a result string
 * of success or failure.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 云存储卡消费
 *
 */
public class CloudStorageStrategyCardConsume extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 卡号 Required
         */
        public String cardNo;

        /**
         * 设备Id Required
         */
        public String deviceId;

        /**
         * 通道Id Required
         */
        public String channelId;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 消费结果，成功|success;失败|failure
         */
        public String result;
    }

    /**
     * Set all three fields before build. A null field is left out of the body, not sent as null.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.storage.CloudStorageStrategyCardConsume", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 接口回调响应数据， 无特殊功能不用修改
     */
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Only result tells whether the card was used up. A failure reply parses the same
                // way, into result = failure.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
