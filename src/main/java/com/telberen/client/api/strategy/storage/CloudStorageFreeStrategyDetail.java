/*
 * Fetches the free cloud storage strategy of one device channel. build sends deviceId and
 * channelId under strategy.storage.CloudStorageFreeStrategyDetail. The Response parses the reply
 * into recordSaveDays, seviceTime and streamType.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 云存储免费策略详情获取
 *
 */
public class CloudStorageFreeStrategyDetail extends SaasApiRequest {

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
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 录像保存时间 Required
         */
        public String recordSaveDays;

        /**
         * 使用时长
         */
        public String seviceTime;

        /**
         * 流类型
         */
        public String streamType;
    }

    /**
     * Fill both ids first, because build serializes data once into the request string.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.storage.CloudStorageFreeStrategyDetail", gson.toJson(data), "217731");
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
                // All three fields are Strings, so numeric days or durations arrive as text. A key
                // the reply leaves out stays null; only recordSaveDays is marked required.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
