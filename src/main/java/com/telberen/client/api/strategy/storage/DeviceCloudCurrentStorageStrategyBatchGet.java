/*
 * Fetches the current cloud storage strategy for many device channels in one call. The caller adds
 * deviceId and channelId pairs to data.deviceList, and build serializes the list under
 * strategy.storage.DeviceCloudCurrentStorageStrategyBatchGet. The Response parses deviceStorages,
 * one entry per returned channel, with its status, its expiry, its auto-renewal state and its
 * record switch.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云存策略批量查询
 *
 */
public class DeviceCloudCurrentStorageStrategyBatchGet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {

        /**
         * The list starts empty, and if left so it is sent as {"deviceList":[]}. Each element
         * added becomes one object holding deviceId and channelId.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        /**
         * A pair whose ids are null is still sent, as an empty object {}.
         */
        public static class DeviceListElement {
            /**
             * 设备id Required
             */
            public String deviceId;

            /**
             * 通道id Required
             */
            public String channelId;
        }

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * The list is empty by default, so a reply without deviceStorages gives no entries instead
         * of null.
         */
        public List<DeviceStoragesElement> deviceStorages = new ArrayList<>();

        /**
         * Each entry repeats its own deviceId and channelId, so results can be matched to
         * requested channels by those ids instead of by position in the list.
         */
        public static class DeviceStoragesElement {
            /**
             * 设备id Required
             */
            public String deviceId;

            /**
             * 通道id Required
             */
            public String channelId;

            /**
             * 策略状态 Required
             */
            public String storageStrategyStatus;

            /**
             * 到期时间 Required
             */
            public String storageStrategyExpireTime;

            /**
             * 自动续费状态(未开通,已开通,已过期) Required
             */
            public String autoRenewalStatus;

            /**
             * 录像开关状态(on:开启,off:关闭) Required
             */
            public String recordSwitchStatus;
        }

    }

    /**
     * Fill deviceList before build; channels added after build are not part of that request.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.storage.DeviceCloudCurrentStorageStrategyBatchGet", gson.toJson(data), "217731");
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
                // A parse failure is only printed, so data can be null, and then no channel has a
                // result.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
