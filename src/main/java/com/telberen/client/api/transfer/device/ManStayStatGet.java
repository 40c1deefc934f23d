/*
 * Requests one page of stay statistics for a device channel and area over the SaaS transfer API.
 * The caller sets deviceId and the time range and paging values in content, and build() serializes
 * the whole RequestData. The reply is parsed by Response into ResponseData, which carries a total
 * count plus a list of begin and end time pairs.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ManStayStatGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.ManStayStatGet",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/manstaystat/data";

        /**
         * The int fields of Content are always serialized and default to 0, while its String
         * fields are left out when null; setting only pageNum=1 still sends areaID 0, channelId 0
         * and numsPerPage 0.
         */
        public Content content = new Content();

        public static class Content {
            public int areaID;///< 关联区域id
            public String beginTime;///< 起始时间
            public String beginUtcTime;///< 起始utc
            public int channelId;///< 关联通道id
            public String endTime;///< 结束时间
            public String endUtcTime;///< 结束utc
            public int numsPerPage;///< 单页记录数
            public int pageNum;///< 查询页
            public String rule;///< 规则
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // Any parse failure is printed and swallowed, which leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int areaID;///< 关联区域id
        public int channelId;///< 关联通道id
        /**
         * Read from the reply as sent, not computed from manStayStat, so it can be larger than the
         * list size for a single page.
         */
        public int number;///< 总的条数
        public String rule;///< 规则
        /**
         * Stays an empty list when the reply has no manStayStat key.
         */
        public List<ManStayStatElement> manStayStat = new ArrayList<ManStayStatElement>();

        public static class ManStayStatElement {
            public String beginTime;///< 起始时间
            public String endTime;///< 结束时间
        }
    }
}
