/*
 * Reads the strategy running on a report. Build serializes data.reportId, a String, through Gson
 * for buildSaasApi. parseData maps the reply into startTime, endTime and strategyType, which stay
 * Strings with no date parsing done here.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取一个报表的运行时间
 */
public class GetReportStrategyDetail extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 报表id
         */
        public String reportId;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // An unset reportId is null and Gson omits it, so the body becomes "{}".
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.GetReportStrategyDetail", dataStr, "217731");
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
                // Every response field is a String, so any field missing from the reply is null. A
                // JSON parse error is printed and leaves data null.
                this.data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 策略的开始时间
         */
        public String startTime;

        /**
         * 策略的结束时间
         */
        public String endTime;

        /**
         * 策略的类型
         */
        public String strategyType;
    }

}
