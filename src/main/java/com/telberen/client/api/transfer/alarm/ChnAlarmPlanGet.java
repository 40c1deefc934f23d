/*
 * Fetches the alarm plan of one channel. Unlike the channel-list requests, data carries a single
 * channelId as a string beside deviceId. build serializes both, with the url, through Gson for
 * buildSaasApi, and Response maps the reply's rules array onto RulesElement entries.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChnAlarmPlanGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/alarm/plan/query/";
        public String deviceId;
        /**
         * A String, so Gson writes it quoted, for example "channelId":"1".
         */
        public String channelId;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed, not thrown, which leaves data null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Stays an empty list if the reply has no rules key.
         */
        public List<RulesElement> rules = new ArrayList<>();

        public static class RulesElement {
            public String beginTime;
            public String endTime;
            public String period;
        }
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.ChnAlarmPlanGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
