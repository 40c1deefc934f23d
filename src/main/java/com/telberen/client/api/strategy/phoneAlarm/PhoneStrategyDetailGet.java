/*
 * Queries phone alarm details one page at a time. The caller sets offset and pageSize on data, and
 * build serializes them under strategy.phoneAlarm.PhoneStrategyDetailGet. The Response from
 * createResponse maps the reply into ResponseData, which has nested lists of switch and strategy
 * entries. Both paging fields are primitives, so leaving them unset sends 0 for each instead of
 * leaving them out.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询手机告警详情(新)
 */
public class PhoneStrategyDetailGet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 分页页数 Required
         */
        public long offset;
        /**
         * 分页值 Required
         */
        public int pageSize;

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        // Required
        public String serviceName;
        /**
         * 门铃告诉状态 Required
         */
        public String status;
        /**
         * 门铃告诉状态 Required
         */
        public String statusDesc;
        /**
         * 策略描述 Required
         */
        public String phone;
        /**
         * 策略详情 Required
         */
        public String buttonDesc;

        /**
         * Gson builds ResponseData through its no-arg constructor and overwrites only the keys
         * that are present. Because of that, a reply without switchInfos leaves this empty list in
         * place instead of null.
         */
        public List<SwitchInfosElement> switchInfos = new ArrayList<>();


        /**
         * There is one entry per alarm switch. Each String is taken from the JSON key of the same
         * name and stays null when that key is missing.
         */
        public static class SwitchInfosElement {
            /**
             * 手机告警开关状态（on,off） Required
             */
            public String switchStatus;
            /**
             * 手机告警开关图片 Required
             */
            public String switchPic;
            /**
             * 手机告警开关类型 Required
             */
            public String switchType;
            /**
             * 手机告警开关描述（开启、关闭） Required
             */
            public String switchDesc;
            /**
             * 手机告警开关名称(开启手机告警、关闭手机告警) Required
             */
            public String switchName;

        }


        /**
         * This list has the same default as switchInfos: it is empty, not null, when the reply has
         * no strategyInfos.
         */
        public List<StrategyInfosElement> strategyInfos = new ArrayList<>();


        /**
         * All six fields are Strings, isAutoRew included, so that flag arrives as text, not as a
         * boolean.
         */
        public static class StrategyInfosElement {
            // Required
            public String strategyInfo;

            // Required
            public String useDesc;

            // Required
            public String validDesc;

            // Required
            public String detailValidDesc;
            // Required
            public String isAutoRew;
            // Required
            public String strategyName;
        }

    }

    /**
     * Fill this before calling build. build serializes the current values once into a String, so
     * later edits do not reach that request.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.phoneAlarm.PhoneStrategyDetailGet", gson.toJson(data), "217731");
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
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
