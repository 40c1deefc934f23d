/*
 * Fetches one page of device records for a charge type from the SaaS method
 * charge.info.BindDeviceInfoListGet, each device carrying its channel and AP lists. build()
 * serializes offset, pageSize and chargeType with Gson, and parseData maps the reply onto
 * ResponseData. Paging is left to the caller: hasNextFlag in the reply tells whether another page
 * exists, and the caller sets offset for the next request.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BindDeviceInfoListGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The primitive offset and pageSize are always written, as 0 when left unset, while a null
        // chargeType is left out of the JSON.
        return buildSaasApi("charge.info.BindDeviceInfoListGet", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //翻页标志
        public long offset;
        //每页个数
        public int pageSize;
        //套餐类型
        public String chargeType;
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                // Absent keys keep the field initializers, so deviceList, channelList and aplist
                // come back empty rather than null.
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON, data stays null.
                e.printStackTrace();
            }
        }
    }

    /**
     * hasNextFlag is a String rather than a boolean, so it must be compared as text.
     */
    public static class ResponseData {
        //是否还有更多数据
        public String hasNextFlag;
        /**
         * Holds one element per device in the returned page; channelNum arrives as its own field
         * and is not derived from channelList here.
         */
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

        public static class DeviceListElement {
            //设备ID
            public String deviceId;
            //产品ID
            public String productId;
            //设备名称
            public String name;
            //设备型号图片地址
            public String deviceModelPic;
            //到期描述
            public String expireDesc;
            //状态描述
            public String statusDesc;
            //设备状态
            public String status;
            //策略状态
            public String strategyStatus;
            //子通道数量
            public int channelNum;
            //通道信息列表
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            //AP列表
            public List<AplistElement> aplist = new ArrayList<AplistElement>();

            public static class ChannelListElement {
                //通道ID
                public String channelId;
                //通道名称
                public String channelName;
                //状态描述
                public String statusDesc;
                //到期描述
                public String expireDesc;
                //通道状态
                public String status;
                //按钮描述
                public String buttonDesc;
                //是否自动续费
                public String isAutoRenew;
            }

            public static class AplistElement {
                //apid
                public String apId;
                //ap名字
                public String apName;
                //状态描述
                public String statusDesc;
            }
        }
    }
}
