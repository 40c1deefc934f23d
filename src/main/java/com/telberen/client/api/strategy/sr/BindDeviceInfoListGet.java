/*
 * Lists the devices bound to a main account, with the strategy usage of each channel. The caller
 * sets bindId and limit, build sends them under strategy.sr.BindDeviceInfoListGet, and the
 * Response parses the device and channel tree into ResponseData. Unset primitives go out as 0, for
 * example limit 0 when only bindId is set.
 */
package com.telberen.client.api.strategy.sr;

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
         * 限制条件 Required
         */
        public int limit;

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 所需型号，无可不传 Required
         */
        public String requiredModel;
        /**
         * The list is empty by default, so a reply without deviceList gives no devices instead of
         * null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();


        /**
         * Here channelNum is a String, so the count is kept as text. bindId is a long, so a
         * non-numeric bindId makes the whole parse fail.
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
             * 名称 Required
             */
            public String name;

            /**
             * 绑定id Required
             */
            public long bindId;

            /**
             * 能力集合,以"|"分割 Required
             */
            public String ability;

            /**
             * 通道数 Required
             */
            public String channelNum;


            /**
             * Each device has its own channel list, which stays empty when the key is missing.
             */
            public List<ChannelListElement> channelList = new ArrayList<>();


            /**
             * strategyStatus packs several strategies into one string, split by ';', each entry
             * written as key|value. For example, "12|0;15|2" reads as strategy 12 usable but
             * unused and strategy 15 expired. The code leaves this splitting to the caller.
             */
            public static class ChannelListElement {
                // Required
                public String channelId;

                // Required
                public String channelName;
                /**
                 * 策略使用状态（用;分割）：key|value key为策略id，value有可用未使用|0 可用已使用|1
                 * 不可用已过期|2
                 */

                /** Required */
                public String strategyStatus;
            }


        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The strategy.sr prefix in this method string is what tells this call apart from the
        // request of the same name in the storage package.
        return super.buildSaasApi("strategy.sr.BindDeviceInfoListGet", gson.toJson(data), "217731");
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
                // A parse failure is only printed, so data can stay null even though the call
                // returned.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
