package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Query the time schedule for alarm defense
 */
public class MotionDetectPlanQuery extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). Null members are left out, so an unset deviceId is
     * omitted from the body rather than sent as null.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] Device's id
     */
    public static class RequestData {
        /**
         * A final instance field is still serialized, so the body carries this path under a "url"
         * key beside deviceId.
         */
        public final String url = "/device/alarm/plan/query";
        /**
         [length] [required]
         Device's id
         */
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // Keys missing from the JSON keep their initializers, so an absent channels array
                // reads as an empty list.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                // A parse error is only printed. data then stays null on a new Response.
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * alarm time schedule in each channel
         */
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

        public static class ChannelsElement {
            /**
             * channel index
             */
            public int channelId;
            /**
             * alarm time schedule
             */
            public List<RulesElement> rules = new ArrayList<RulesElement>();

            public static class RulesElement {
                /**
                 * begin time
                 */
                public String beginTime;
                /**
                 * end time
                 */
                public String endTime;
                /**
                 * period code,to sun,mon,tue,wed,thu,fri,sat,from 000000(sun) to 111111(sat)
                 */
                public String period;
            }
        }
    }

    public MotionDetectPlanQuery() {
    }

    @Override
    public boolean build() {
        // This literal mirrors the package path, not the class name, so renaming the class leaves
        // it unchanged.
        return buildSaasApi("transfer.alarm.MotionDetectPlanQuery", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
