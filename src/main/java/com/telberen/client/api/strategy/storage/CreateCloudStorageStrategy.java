/*
 * Creates a cloud storage strategy for one device channel. build serializes the ids, the strategy
 * id, the duration, the retention days, the stream type and the strategy type under
 * strategy.storage.CreateCloudStorageStrategy. The Response parses a ResponseData with no result
 * field.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 生成云存储策略
 *
 */
public class CreateCloudStorageStrategy extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 设备Id Required
         */
        public String deviceId;

        /**
         * 通道Id Required
         */
        public String channelId;

        /**
         * 策略Id Required
         */
        public String strategyId;

        /**
         * 持续时间 Required
         */
        public String serviceTime;

        /**
         * 录像保存时间 Required
         */
        public String recordSaveDays;

        /**
         * 流类型(PC只有一种先固定，有变动看策略定义) Required
         */
        public String streamType;

        /**
         * 策略类型 Required
         */
        public String strategyType;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        // Required
        public int _nouse;
    }

    /**
     * All seven inputs are Strings, numeric ones included, so for example serviceTime goes out as
     * "12", not as 12. A null field is dropped from the body.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The request string is taken from data at this moment, so set every field before calling
        // build.
        return super.buildSaasApi("strategy.storage.CreateCloudStorageStrategy", gson.toJson(data), "217731");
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
                // ResponseData holds only _nouse, so data carries no result. After a parse it
                // reads 0 unless the reply contains that key.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
