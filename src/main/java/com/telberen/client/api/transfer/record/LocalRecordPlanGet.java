/*
 * Reads the local recording schedule of selected channels on a device. The caller lists channel
 * ids in data.content.channels. build serialises data with Gson and passes it to buildSaasApi
 * under this operation name. parseData maps the reply onto ResponseData as channels, each holding
 * a list of weekly time rules.
 */
package com.telberen.client.api.transfer.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocalRecordPlanGet extends SaasApiRequest {

    public static class ResponseData {
        public static class ChannelsElement {
            public static class RulesElement {
                /* 0:周日，1:周一，2:周二，3:周三，4:周四，5:周五，6:周六 */
                public String period;
                /**
                 * The period, beginTime and endTime values are kept as plain strings. Nothing in
                 * this class checks the HH:MM form or that beginTime comes before endTime.
                 */
                public String beginTime; /* HH:MM */
                public String endTime; /* HH:MM */
            }
            public int channelId;
            /**
             * One channel can carry several rules; for example, Monday 08:00 to 12:00 and Monday
             * 14:00 to 18:00 arrive as two elements with period "1".
             */
            public List<RulesElement> rules = new ArrayList<>();
        }

        public List<ChannelsElement> channels = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // On JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            /**
             * Serialised as a number array, e.g. [1] to query only channel 1.
             */
            public List<Integer> channels = new ArrayList<>();
        }

        public final String url = "/device/local/record/plan/query";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.LocalRecordPlanGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
