/*
 * Deletes a report by id. Build serializes data through Gson into the string given to
 * buildSaasApi; reportId is a long, so it is sent as a JSON number. createResponse supplies a
 * Response whose parseData maps the reply into a ResponseData that holds only a placeholder.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除一个报表
 */
public class DelReport extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 报表id
         */
        public long reportId;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Because reportId is primitive it is always written, so an unset request is
        // {"reportId":0}.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.DelReport", dataStr, "217731");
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
                // Parse failures are printed and swallowed, so data can be null after parsing.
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
