/*
 * Reads the remind plans of a device, grouped by channel. The caller sets deviceId and channelId
 * in data. build() turns them into the request JSON, and parseData maps the result onto a channels
 * list where each entry holds a channelId and its rules.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RemindPlanGet extends SaasApiRequest {

    public RequestData data;

    public RemindPlanGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // A null channelId is left out of the JSON by Gson's default, so the request then carries
        // only deviceId.
        String jData = new Gson().toJson(data);
        return buildSaasApi("device.manager.RemindPlanGet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;

        public String channelId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                // The lists in the nested classes start out empty. So a result with no channels
                // key, or a channel with no rules key, still gives lists that can be looped over.
                // A syntax or type mismatch is caught here and leaves data unchanged.
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

        public static class ChannelsElement {
            public String channelId;
			public List<RulesElement> rules = new ArrayList<RulesElement>();
            public static class RulesElement {
                public String endTime;
                public String beginTime;
                public String period;
                /**
                 * A primitive boolean, so it reads as false when the rule JSON has no enable key,
                 * the same as an explicit false.
                 */
                public boolean enable;
            }
        }
    }
}
