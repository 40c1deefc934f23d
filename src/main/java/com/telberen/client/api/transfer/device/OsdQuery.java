/*
 * Reads on-screen display settings for one channel of a device. build() sends channelId, deviceId
 * and the fixed url as JSON with no content object, and Response parses the reply into enable and
 * osd strings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OsdQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.OsdQuery",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Always serialized as a number, defaulting to 0 when not set.
         */
        public int channelId;
        public String deviceId;
        public final String url = "/device/osd/query/";

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed only, and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Null when the reply lacks the key, since both fields are plain Strings.
         */
        public String enable;
        public String osd;
    }
}
