package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Set sensitivity of mobile inspection
 */
public class MotionDetectSensitiveSet extends SaasApiRequest {
    /**
     * Gson serializes this object in build(). Null strings such as an unset channelId are left out
     * of the body.
     */
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] Device unique id
     * @api-param data.channelId [length] [required] The channel ID for setting
     * @api-param data.content Detailed content for this API
     * @api-param data.content.sensitive [range] [required] Sensitivity value is set, determine the motion detection trigger threshold in setting region's range
     * @api-param data.content.threshold [range] [required] Threshold count is set, determine the motion detection trigger threshold in setting region's range
     */
    public static class RequestData {
        /**
         * The region and stall setters share this path. This call differs only in its content keys
         * and its method name.
         */
        public final String url = "/device/alarm/range/config/";
        /**
         [length] [required]
         Device unique id
         */
        public String deviceId;
        /**
         [length] [required]
         The channel ID for setting
         */
        public String channelId;
        /**
         Detailed content for this API
         */
        public Content content = new Content();

        /**
         * Both fields are ints, so both are always serialized. Leaving one unset sends 0 rather
         * than omitting it.
         */
        public static class Content {
            /**
             [range] [required]
             Sensitivity value is set, determine the motion detection trigger threshold in setting region's range
             */
            public int sensitive;
            /**
             [range] [required]
             Threshold count is set, determine the motion detection trigger threshold in setting region's range
             */
            public int threshold;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A parse error is only printed and leaves data null. The reply binds nothing but
                // _nouse.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public MotionDetectSensitiveSet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarm.MotionDetectSensitiveSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response is created on each call, so parsed data is never shared between calls.
        return new Response();
    }
}
