package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Set mobile inspection area
 */
public class MotionDetectRegionSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    /**
     * @api-param data Detailed data for this API
     * @api-param data.deviceId [length] [required] Device unique id [ security(downAllowed=true) ]
     * @api-param data.channelId [length] [required] The channel Id for setting [ security(downAllowed=true) ]
     * @api-param data.content Detailed content for this API
     * @api-param data.content.region [length] [required] The area need to set [ security(downAllowed=true) ]
     */
    public static class RequestData {
        /**
         * MotionDetectSensitiveSet and MotionDetectStallSet use this same path. Only the content
         * keys and the method name in build() tell the three apart.
         */
        public final String url = "/device/alarm/range/config/";
        /**
         [length] [required] [ security(downAllowed=true) ]
         Device unique id
         */
        public String deviceId;
        /**
         [length] [required] [ security(downAllowed=true) ]
         The channel Id for setting
         */
        public String channelId;
        /**
         Detailed content for this API
         */
        public Content content = new Content();

        /**
         * RequestData always creates this object, so content is sent as an object even when region
         * is unset.
         */
        public static class Content {
            /**
             [length] [required] [ security(downAllowed=true) ]
             The area need to set
             */
            public String region;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A parse error is printed and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch(JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Nothing else is read from this reply. The field stays 0 unless the server sends that
         * key.
         */
        public int _nouse;
    }

    public MotionDetectRegionSet() {
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.alarm.MotionDetectRegionSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
