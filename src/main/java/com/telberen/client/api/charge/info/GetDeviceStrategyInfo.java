/*
 * Fetches the plan status of one device, channel or AP for a service type from the SaaS method
 * charge.info.GetDeviceStrategyInfo. Gson serializes the six request strings when build() runs and
 * omits any left null. parseData maps the reply onto status texts, free and auto-renew flags, a
 * list of plan entries and a list of switch entries.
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

public class GetDeviceStrategyInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson leaves a null field out of the body entirely, so a field that must be present yet
        // empty has to be set to an empty string rather than left null.
        return buildSaasApi("charge.info.GetDeviceStrategyInfo", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //产品Id
        public String productId;
        //服务类型 0-云存 1-ai 2-4G
        public String serviceType;
        //子通道Id,设备ID和AP需要全字段上传,但是除了产品ID和AP之外,其他值可为空
        public String channelId;
        //deviceId
        public String deviceId;
        //apId
        public String apId;
        //socket蓝牙判断
        public String bluetoothFlag;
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

    /**
     * Flags such as freeStrategyStatus, isAllFree and isAutoRew arrive as strings, so compare them
     * with "0" or "1" as text.
     */
    public static class ResponseData {
        //赠送信息描述
        public String importDesc;
        //按钮描述
        public String buttonDesc;
        //状态描述
        public String statusDesc;
        //通道名称
        public String channelName;
        //免费状态 0:未开通免费，1:已开通免费
        public String freeStrategyStatus;
        //是否全部免费 0:不是,1:是
        public String isAllFree;
        //是否支持自动续费
        public String isAutoRew;
        //pic
        public String pic;
        //serviceName
        public String serviceName;
        //状态
        public String status;
        //套餐信息列表
        public List<StrategyInfosElement> strategyInfos = new ArrayList<StrategyInfosElement>();
        /**
         * Each element describes one switch by name, type, status, description and picture; the
         * list stays empty if the key is absent.
         */
        public List<SwitchInfosElement> switchInfos = new ArrayList<SwitchInfosElement>();

        /**
         * isAutoRew here is per plan, separate from the top-level isAutoRew in ResponseData.
         */
        public static class StrategyInfosElement {
            //套餐信息
            public String strategyInfo;
            //套餐名称
            public String strategyName;
            //套餐类型
            public String strategyType;
            //有效期
            public String validDesc;
            //描述
            public String detailValidDesc;
            //套餐组id
            public String strategyId;
            //支持自动续费
            public String isAutoRew;
            //使用描述
            public String useDesc;
            //套餐状态
            public String strategyStatus;
        }

        public static class SwitchInfosElement {
            //描述
            public String switchDesc;
            //switch状态
            public String switchStatus;
            //switch名字
            public String switchName;
            //switch_pic
            public String switchPic;
            //switch类型
            public String switchType;
        }
    }
}
