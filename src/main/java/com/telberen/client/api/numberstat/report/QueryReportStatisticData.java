/*
 * Queries a report's counting statistics for one device. The caller fills the time list, channel,
 * report, device and unit, and build serializes them with Gson for buildSaasApi. parseData maps
 * the reply into a per-time dataList, the report's identity and timing fields, and numberStatList,
 * which holds totals for each period.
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
 * 查询一个报表统计信息
 */
public class QueryReportStatisticData extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 日期列表 如果为1天的话，则为 2019-05-01 如果为1月的话，则为 2019-05 如果为一年的话，则为 2019
         */
        public List<String> timeList = new ArrayList<String>();

        /**
         * 频道id
         */
        public String channelId;

        /**
         * 报表id
         */
        public String reportId;

        /**
         * 设备id
         */
        public String deviceId;

        /**
         * 时间的单位 s:秒 m:分钟 h:小时 d:天
         */
        public String unit;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // timeList starts non-null, so it is sent as [] when nothing is added, while Gson omits
        // any of the four String fields left null. For example, with one entry and unit "h", the
        // body holds timeList with that single string and "unit":"h", plus whichever ids are set.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.QueryReportStatisticData", dataStr, "217731");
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
         * Stays empty when the reply has no dataList key.
         */
        public List<DataListElement> dataList = new ArrayList<DataListElement>();

        /**
         * 报表id
         */
        public long reportId;

        /**
         * 报表名称
         */
        public String reportName;

        /**
         * 策略类型
         */
        public String strategyType;

        /**
         * 更新时间
         */
        public String updateTime;

        /**
         * 侦测数量总计
         */
        public NumberStatList numberStatList = new NumberStatList();

        /**
         * Each element pairs a String time label with a list of counts. Gson reads each JSON
         * number into a Long, and an element with no number key keeps its empty list.
         */
        public static class DataListElement {
            /**
             * 时间点对应的数字 如果一天的话为 0~23 如果为月的话为1~31
             */
            public String time;

            /**
             * 数据如果分钟为 00:00 如果为一天的话，那么有24个记录。
             */
            public List<Long> number= new ArrayList<Long>();
        }

        /**
         * The field holding this is created eagerly, so it is non-null unless the reply sends an
         * explicit null. Any total absent from the reply reads as 0, which looks the same as a
         * real zero.
         */
        public static class NumberStatList {
            /**
             * 年
             */
            public long year;

            /**
             * 月
             */
            public long month;

            /**
             * 昨天
             */
            public long yesterday;

            /**
             * Filled from the reply's "day" key, and reads 0 like the other totals when that key
             * is absent.
             */
            public long day;

            /**
             * 本周
             */
            public long week;

            /**
             * 上周
             */
            public long lastweek;

            /**
             * 上个月
             */
            public long lastmonth;

            /**
             * 去年
             */
            public long lastyear;
        }

    }

}
