/*
 * Reads the record plan of a device through civil.storage.GetRecordPlan. The reply holds a
 * channels array, and each channel has a channelId and its own rules array. A single Gson fromJson
 * call builds both list levels.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRecordPlan extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    public static class ResponseData {
        public static class ChannelsElement {
            public String channelId;
            public static class RulesElement {
                /**
                 * These times are Strings, unlike the long times of the other storage calls. A
                 * numeric value in the reply is therefore stored as its text.
                 */
                public String beginTime;
                public String endTime;
                public String period;
                /**
                 * As a primitive boolean, this reads as false when the key is absent as well as
                 * when it is false.
                 */
                public boolean enable;

            }
            /**
             * Each ChannelsElement gets its own empty list from this initializer, so a channel
             * with no rules key has an empty list rather than null.
             */
            public List<RulesElement> rules = new ArrayList<>();

        }
        /**
         * This is empty when the reply has no channels key. Each element is built separately by
         * Gson.
         */
        public List<ChannelsElement> channels = new ArrayList<>();

    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GetRecordPlan",
                new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed, and data is left null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
