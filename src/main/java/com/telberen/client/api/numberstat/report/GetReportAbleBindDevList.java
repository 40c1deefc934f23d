/*
 * Lists devices that can be bound to a report. The request carries only a placeholder field, and
 * build serializes it with Gson for buildSaasApi. parseData maps the reply's devices array into
 * DevicesElement entries, each holding a channel name, a channel id and a device id.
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
 * 获取可以绑定的设备列表
 */
public class GetReportAbleBindDevList extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 预留位置
         */
        public int _nouse;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With no real parameters the body is always {"_nouse":0}, because Gson writes the
        // primitive placeholder even at its default.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.GetReportAbleBindDevList", dataStr, "217731");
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
         * Gson builds ResponseData through its no-arg constructor. A reply with no devices key
         * therefore keeps this empty list, and only an explicit null in the reply leaves it null.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {
            public String channelName;

            public String channelId;

            public String deviceId;
        }

    }

}
