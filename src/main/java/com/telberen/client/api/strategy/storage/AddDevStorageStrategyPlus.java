/*
 * Submits a value-added storage strategy with human-shape support for one device channel. build
 * serializes deviceId, channelId, the time window and the recordSave flag under
 * strategy.storage.AddDevStorageStrategyPlus. The Response maps the reply into a ResponseData that
 * holds no result field.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 增值存储策略(支持人形)
 *
 */
public class AddDevStorageStrategyPlus extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 设备id Required
         */
        public String deviceId;

        /**
         * 通道id Required
         */
        public String channelId;

        /**
         * 存储时段 Required
         */
        public String beginTime;

        /**
         * 结束时间 Required
         */
        public String endTime;

        /**
         * 是否录像保存(是|y;否|n) Required
         */
        public String recordSave;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        // Required
        public int _nouse;
    }

    /**
     * beginTime and endTime are passed on as plain Strings with no format check. recordSave is
     * expected as y or n.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.storage.AddDevStorageStrategyPlus", gson.toJson(data), "217731");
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
                // ResponseData holds only _nouse, so after a parse it is 0 unless the reply
                // contains that key. The outcome of the call cannot be read from data.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
