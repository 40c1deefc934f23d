/*
 * Sends the report-creation call. The caller fills data.reportName, and build turns that object
 * into JSON and hands it with the call name to buildSaasApi. The Response from createResponse then
 * maps the reply's data object into ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 创建一个报表
 */
public class AddReport extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 报表名称
         */
        public String reportName;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // A plain new Gson() leaves null fields out, so an unset reportName yields "{}" rather
        // than a null key.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.AddReport", dataStr, "217731");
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
                // On a parse error the trace is printed and data keeps its prior value, which is
                // null on a new Response.
                this.data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 预留位置
         */
        public int _nouse;
    }

}
