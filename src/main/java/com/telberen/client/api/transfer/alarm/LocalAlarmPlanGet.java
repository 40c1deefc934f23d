/*
 * Reads the local alarm plans for a device's channels. Only deviceId and the url are sent,
 * serialized by Gson and passed to buildSaasApi. The reply is mapped into ChannelsElement entries,
 * each with a channelId and its own list of RulesElement time rules.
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

public class LocalAlarmPlanGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/local/alarm/plan/query";
        public String deviceId;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data stays null and callers
                // must check it before reading channels.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The outer and inner lists start empty, so keys missing from the reply leave empty lists,
         * not null.
         */
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class ChannelsElement {
            public int channelId;
            public List<RulesElement> rules = new ArrayList<>();

            public static class RulesElement {
                public String beginTime;
                public String endTime;
                public String period;
            }
        }
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.LocalAlarmPlanGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
