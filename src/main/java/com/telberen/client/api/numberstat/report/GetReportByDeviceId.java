/*
 * Looks up which report, if any, a channel and device pair is bound to. Build serializes channelId
 * and deviceId through Gson for buildSaasApi, and parseData maps the reply into reportId and
 * reportName.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 从 （channelId，DeviceId） 查询是否已经绑定了报表
 */
public class GetReportByDeviceId extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 频道id
         */
        public String channelId;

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
        // Both parameters are Strings, so either one left null is omitted from the JSON rather
        // than sent as null.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.GetReportByDeviceId", dataStr, "217731");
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

    /**
     * If the reply lacks these keys, Gson leaves reportId at 0 and reportName at null, so a
     * missing id reads as 0 here.
     */
    public static class ResponseData {
        /**
         * 报表id
         */
        public long reportId;

        /**
         * 报表名称
         */
        public String reportName;
    }

}
