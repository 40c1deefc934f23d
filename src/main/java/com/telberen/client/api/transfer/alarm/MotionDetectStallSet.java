package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Set the time interval for consecutive trigger motion detection events
 */
public class MotionDetectStallSet extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). deviceId and channelId are omitted when null.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] Device unique id [ security(downAllowed=true) ]
     * @api-param data.channelId [length] [required] The channel ID for setting [ security(downAllowed=true) ]
     * @api-param data.content Detailed content for this API
     * @api-param data.content.stall [range] [required] The continuous generation event time that is set here will ignore incidents that occur during that time, the unit is second, the default value is 30s [ security(downAllowed=true) ]
     */
    public static class RequestData {
        /**
         * The region and sensitivity setters share this path. Only the stall key in content and
         * the method name set this call apart.
         */
        public final String url = "/device/alarm/range/config/";
        /**
         [length] [required] [ security(downAllowed=true) ]
         Device unique id
         */
        public String deviceId;
        /**
         [length] [required] [ security(downAllowed=true) ]
         The channel ID for setting
         */
        public String channelId;
        /**
         Detailed content for this API
         */
        public Content content = new Content();

        /**
         * stall is a primitive, so it is always sent. An unset value goes out as 0, not 30.
         */
        public static class Content {
            /**
             [range] [required] [ security(downAllowed=true) ]
             The continuous generation event time that is set here will ignore incidents that occur during that time, the unit is second, the default value is 30s
             */
            public int stall;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // Only JsonParseException is caught, and it is just printed. data is then left
                // null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Callers read nothing from this reply.
         */
        public int _nouse;
    }

    public MotionDetectStallSet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarm.MotionDetectStallSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
