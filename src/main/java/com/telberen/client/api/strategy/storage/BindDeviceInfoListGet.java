/*
 * Lists the devices bound to a main account, with the cloud storage strategy state of each
 * channel. The caller sets bindId and the page size limit, build sends them under
 * strategy.storage.BindDeviceInfoListGet, and the Response parses a device list whose entries each
 * hold a channel list. Unset primitives go out as 0.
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
 * 主账号绑定设备列表及策略使用信息获取
 *
 */
public class BindDeviceInfoListGet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 绑定Id Required
         */
        public long bindId;

        /**
         * 每页个数 Required
         */
        public int limit;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * The list is empty by default, so a reply without deviceList gives zero devices instead
         * of null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        /**
         * Unlike the sr listing, channelNum is an int here. A value that is not a number makes
         * Gson throw, and the catch in parseData then drops the whole reply. status holds the
         * device's online state as text.
         */
        public static class DeviceListElement {

            /**
             * 设备Id Required
             */
            public String deviceId;

            /**
             * 设备型号 Required
             */
            public String deviceModel;

            /**
             * 绑定Id Required
             */
            public long bindId;

            /**
             * 设备名称 Required
             */
            public String name;

            /**
             * 能力集合,以"|"分割 Required
             */
            public String ability;

            /**
             * 接入类型 Required
             */
            public String accessType;

            /**
             * 在线状态 Required
             */
            public String status;

            /**
             * 通道数 Required
             */
            public int channelNum;

            /**
             * These are the channels of one device; the list stays empty when the key is absent.
             */
            public List<ChannelListElement> channelList = new ArrayList<>();

            /**
             * strategyType and status arrive as the text "0" or "1", not as numbers. Both are
             * blank for channels that are not device channels, so callers have to allow for that
             * before comparing.
             */
            public static class ChannelListElement {
                /**
                 * 通道Id Required
                 */
                public String channelId;

                /**
                 * 通道名称 Required
                 */
                public String channelName;

                /**
                 * 策略状态 Required
                 */
                public String storageStrategyStatus;

                /**
                 * 策略类型：0|k帧，1|非k帧 非设备通道为空 Required
                 */
                public String strategyType;

                /**
                 * 通道状态：0|离线，1|在线 非设备通道为空 Required
                 */
                public String status;

                /**
                 * 云存储策略过期时间 Required
                 */
                public String storageStrategyExpireTime;
            }
        }
    }

    /**
     * Set bindId and limit before build. A value left unset is sent as 0, not left out.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The strategy.storage prefix selects the storage variant of this listing and separates it
        // from the sr request of the same name.
        return super.buildSaasApi("strategy.storage.BindDeviceInfoListGet", gson.toJson(data), "217731");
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
                // A parse failure is only printed, so data can be null after a completed call.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
