/*
 * Fetches all reports with the devices bound to each. The request holds only a placeholder, and
 * build serializes it with Gson for buildSaasApi. parseData maps the reply into reportList, where
 * each entry carries an id, a name and a bindDevices list of channel and device ids.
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
 * 获取报表列表
 */
public class GetReportList extends SaasApiRequest {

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
        // The placeholder is always written, so the body is {"_nouse":0}.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.GetReportList", dataStr, "217731");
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
         * The list starts empty and stays empty when the reply has no reportList key, because Gson
         * only overwrites fields that are present in the JSON.
         */
        public List<ReportListElement> reportList = new ArrayList<ReportListElement>();

        /**
         * Gson creates nested elements through their constructors too. A report with no
         * bindDevices key gets an empty list, and one with no reportId reads as 0.
         */
        public static class ReportListElement {
            /**
             * 报表id
             */
            public long reportId;
            /**
             * 已绑定的通道设备信息
             */
            public List<BindDevicesElement> bindDevices = new ArrayList<BindDevicesElement>();

            /**
             * 报表名称
             */
            public String reportName;

            public static class BindDevicesElement {
                /**
                 * 频道名称
                 */
                public String channelName;

                /**
                 * 频道id
                 */
                public String channelId;

                /**
                 * 设备id
                 */
                public String deviceId;
            }

        }
    }

}
