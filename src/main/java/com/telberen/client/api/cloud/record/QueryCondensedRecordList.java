package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for "cloud.record.QueryCondensedRecordList". Gson writes data's fields as JSON keys of
 * the same names.
 */
public class QueryCondensedRecordList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("cloud.record.QueryCondensedRecordList", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;
        /**
         * recordId and count are primitives, so Gson always sends them. If count is never set, 0
         * is sent, not 200.
         */
        public long recordId;
        /**
         * 0.1 收藏视频 2.最近视频 3 报警录像 4 摇头机录像
         */
        public String type;
        /**
         * yyyy-MM-dd HH:mm
         */
        public String beginTime;
        /**
         * 结束时间
         */
        public String endTime;
        /**
         * 默认 200
         */
        public int count;
        /**
         * 通道id
         */
        public String channelId;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On a parse error the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * An absent records key leaves this empty list in place.
         */
        public List<RecordsElement> records = new ArrayList<>();

        /**
         * size and length are int here, where other record replies use long. A reply value above
         * 2147483647 makes Gson throw, and the whole reply is then lost.
         */
        public static class RecordsElement {

            /**
             * 录像ID
             */
            public long recordId;
            public String deviceId;
            public String channelId;
            /**
             * 通道名字
             */
            public String channelName;
            /**
             * 录像路径
             */
            public String recordPath;
            /**
             * 录像大小（MB）
             */
            public int size;
            /**
             * 录像长度
             */
            public int length;
            /**
             * 记录类型
             */
            public String type;
            /**
             * 创建时间
             */
            public String createTime;
            public String region;
            public String thumbUrl;

        }

    }

}
