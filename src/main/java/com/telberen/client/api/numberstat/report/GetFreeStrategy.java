/*
 * Asks for a free strategy to be attached to a report. data.reportId is held as a String, so it is
 * sent as a JSON string. Build serializes it with Gson and passes it with the call name to
 * buildSaasApi, and the reply maps into a ResponseData that carries only a placeholder field.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 给新加入的用户分配一个免费的策略
 */
public class GetFreeStrategy extends SaasApiRequest {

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
        // Gson's defaults drop a null reportId from the JSON, which gives "{}".
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.GetFreeStrategy", dataStr, "217731");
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
                // JsonParseException is caught and printed, so data stays null on bad input.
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
