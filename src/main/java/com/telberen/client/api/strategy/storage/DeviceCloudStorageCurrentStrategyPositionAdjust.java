/*
 * Swaps the positions of a waiting strategy and the one in use for one device channel. build
 * serializes deviceId, channelId and the two strategy list ids under
 * strategy.storage.DeviceCloudStorageCurrentStrategyPositionAdjust. The Response reads back a
 * result string of success or failure.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 待存储策略当前设备、通道策略位置调整
 *
 */
public class DeviceCloudStorageCurrentStrategyPositionAdjust extends SaasApiRequest {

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
         * 待使用策略Id Required
         */

        public String waitDeviceStrategyListId;
        /**
         * 使用中策略Id Required
         */

        public String currentDeviceStrategyListId;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 修改状态（success|成功，failure|失败） Required
         */
        public String result;
    }

    /**
     * Both list ids are needed: one names the waiting entry and the other the current entry.
     * Either one left null is dropped from the body.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.storage.DeviceCloudStorageCurrentStrategyPositionAdjust", gson.toJson(data), "217731");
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
                // A reply saying failure parses normally, so the caller has to test result for
                // success before treating the swap as done.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
