/*
 * Writes the local alarm plans for a device's channels. Callers add ChannelsElement entries to
 * data.content.channels, each with a channelId and RulesElement time ranges, and then call build.
 * build serializes the whole tree with Gson for buildSaasApi, and the parsed reply carries nothing
 * but ResponseData._nouse.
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

public class LocalAlarmPlanSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/local/alarm/plan/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            /**
             * The shape matches AlarmPlanSet, but the url points at the local plan path.
             */
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class ChannelsElement {
                public int channelId;
                public List<RulesElement> rules = new ArrayList<>();

                public static class RulesElement {
                    /**
                     * beginTime, endTime and period go out exactly as set; under Gson's default
                     * rules any that are null are left out of that rule's JSON.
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

        // The boolean from buildSaasApi is returned unchanged.
        return super.buildSaasApi("transfer.alarm.LocalAlarmPlanSet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
