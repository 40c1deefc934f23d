/*
 * Lists purchasable statistic strategies, filtered by a type code. Build serializes strategyType
 * through Gson for buildSaasApi. parseData maps the reply into reportStrategyList, where each
 * element gives a strategy's name, description, price, validity in months, id, type and picture
 * link.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取统计策略列表
 */
public class GetReportStrategyList extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 策略分类 默认位0
         */
        public int strategyType;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // strategyType is a primitive, so even the default category is sent explicitly as
        // {"strategyType":0}.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.GetReportStrategyList", dataStr, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 返回结果
     */
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The list stays empty when the reply omits the key, because Gson fills only the fields
         * present in the JSON.
         */
        public List<ReportStrategyListElement> reportStrategyList = new ArrayList<ReportStrategyListElement>();

        /**
         * strategyId is a long, the same type as the strategyId sent by CreateReportStrategyOrder.
         * price is a double and takes whatever JSON number arrives; no rounding or currency
         * handling happens here.
         */
        public static class ReportStrategyListElement {
            /**
             * 策略描述 例如 统计策略（没日零点准点更新）
             */
            public String describe;

            /**
             * 策略名字 例如 离线检测
             */
            public String name;

            /**
             * 价格
             */
            public double price;

            /**
             * 有效时间数(单位为月份)
             */
            public int validTime;

            /**
             * 策略ID
             */
            public long strategyId;

            /**
             * 策略分类 0为一次性购买，1为试用统计策略
             */
            public int type;

            /**
             * 策略图片url
             */
            public String picUrl;
        }

    }

}
