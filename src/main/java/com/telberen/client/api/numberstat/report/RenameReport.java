/*
 * Renames a report. Build serializes reportId, a long, and the new reportName through Gson for
 * buildSaasApi. parseData maps the reply into a ResponseData that holds only a placeholder.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 重命名一个报表
 */
public class RenameReport extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 报表id
         */
        public long reportId;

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
        // reportId is always written, so leaving it unset sends 0, while a null reportName is
        // dropped. For example, id 5 with no name becomes {"reportId":5}.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.RenameReport", dataStr, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response on each call keeps one request's parsed data apart from another's.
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
                // A JsonParseException is printed and swallowed, so a bad reply leaves data null.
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
