/*
 * Sends per-channel alarm schedules to a device. Callers fill data.content.channels with
 * ChannelsElement entries, each holding its own list of time rules, then call build, which
 * serializes the whole tree with Gson and passes it to buildSaasApi. MotionDetectPlanConfig uses
 * the same url and shape; only the method name given to buildSaasApi differs.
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

public class AlarmPlanSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/alarm/plan/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            /**
             * Starts empty, so calling build with no channels added sends "channels":[] rather
             * than leaving the key out.
             */
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                public List<RulesElement> rules = new ArrayList<>();

                public static class RulesElement {
                    /**
                     * Times and period are sent as given; nothing here checks their format or that
                     * beginTime comes before endTime.
                     */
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
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.AlarmPlanSet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
