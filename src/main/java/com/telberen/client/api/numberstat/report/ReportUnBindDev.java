/*
 * Removes the binding between a report and a channel's device, using the same three fields as the
 * bind call. Build serializes them with Gson for buildSaasApi, and parseData maps the reply into a
 * placeholder ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 某一个报表解绑某个设备
 */
public class ReportUnBindDev extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 报表id
         */
        public long reportId;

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
        // reportId is a primitive long, so an unset id is sent as 0, and a null channelId or
        // deviceId is left out. For example, with channelId unset, only reportId and deviceId
        // appear in the body.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.ReportUnBindDev", dataStr, "217731");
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
                // The reply's data object is turned back into text and parsed again by Gson; a
                // JsonParseException is printed and leaves data null.
                this.data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 预留字段
         */
        public int _nouse;
    }

}
