/*
 * Sends per-channel alarm plan rules to a device through the same url that AlarmPlanSet uses, with
 * an identical request shape; only the method name handed to buildSaasApi differs. Callers fill
 * data.content.channels with ChannelsElement entries and their RulesElement lists, then call
 * build, which serializes the tree with Gson.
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

public class MotionDetectPlanConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/alarm/plan/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                /**
                 * Each channel starts with its own empty list, and a channel sent with no rules
                 * appears as "rules":[].
                 */
                public List<RulesElement> rules = new ArrayList<>();

                public static class RulesElement {
                    public String beginTime;
                    public String endTime;
                    public String period;
                }
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On bad reply JSON the stack trace is printed and data stays null; no exception
                // reaches the caller.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.MotionDetectPlanConfig", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
