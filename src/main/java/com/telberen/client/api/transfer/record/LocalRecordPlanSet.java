/*
 * Writes a weekly local recording schedule for channels of a device. The caller adds
 * ChannelsElement objects, each with its own rules, to data.content.channels. build serialises the
 * tree with Gson for buildSaasApi. The Response from createResponse parses the acknowledgement
 * into a ResponseData holding one int field.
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

public class LocalRecordPlanSet extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // A parse failure is printed, and data stays null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public static class Content {
            public static class ChannelsElement {
                public static class RulesElement {
                    /* 0:周日，1:周一，2:周二，3:周三，4:周四，5:周五，6:周六 */
                    public String period;
                    public String beginTime; /* HH:MM */
                    public String endTime; /* HH:MM */
                }

                public int channelId;
                /**
                 * Each rule serialises as an object, e.g.
                 * {"period":"0","beginTime":"09:00","endTime":"17:00"} for Sunday from nine to
                 * five. period is sent as a string, not a number.
                 */
                public List<RulesElement> rules = new ArrayList<>();
            }

            public List<ChannelsElement> channels = new ArrayList<>();
        }

        /**
         * Included in the JSON body next to deviceId and content, because Gson writes final
         * instance fields.
         */
        public final String url = "/device/local/record/plan/config";
        public String deviceId;
        public Content content = new Content();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.record.LocalRecordPlanSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
