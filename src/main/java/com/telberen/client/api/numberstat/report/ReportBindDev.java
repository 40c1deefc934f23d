/*
 * Binds a report to one device on a channel. Build serializes channelId, reportId and deviceId
 * through Gson for buildSaasApi. parseData maps the reply into a ResponseData that carries no
 * result beyond a placeholder.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 某一个报表绑定到某个设备
 */
public class ReportBindDev extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 频道id
         */
        public String channelId;

        /**
         * 报表id
         */
        public long reportId;

        /**
         * 设备id
         */
        public String deviceId;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // reportId is sent as a JSON number and defaults to 0, while either String left null is
        // omitted, so an untouched request is {"reportId":0}.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.ReportBindDev", dataStr, "217731");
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
                // Parse errors are printed rather than thrown, which leaves data null.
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
