/*
 * Reads the status that the "/device/night/vision/query" path returns for one channel of a device.
 * build() serializes deviceId, url and content with Gson for buildSaasApi, and the Response from
 * createResponse() maps the reply onto ResponseData.status.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MediaClolorModeGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.MediaClolorModeGet", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/night/vision/query";

        public Content content = new Content();

        public static class Content {
            /**
             * Sent as a JSON string, and omitted from content when null, since Gson skips null
             * fields.
             */
            public String channelId;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // Failure to parse only prints the stack trace, so data can be null afterwards.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Null when the reply carries no status key.
         */
        public String status;
    }
}
