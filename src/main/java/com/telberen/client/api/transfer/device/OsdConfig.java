/*
 * Writes on-screen display settings for one channel of a device through the SaaS transfer API.
 * build() serializes channelId, deviceId, the fixed url and content, and createResponse() supplies
 * a Response whose ResponseData carries no reply values.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OsdConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.OsdConfig",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * An int, so it is always sent and goes out as 0 when not set, e.g. {"channelId":0,...}.
         */
        public int channelId;
        public String deviceId;
        /**
         * Sent exactly as written, with its trailing slash, as part of the body.
         */
        public final String url = "/device/osd/config/";

        public Content content = new Content();

        public static class Content {
            public String enable;
            public String osd;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A parse error is printed and swallowed, leaving data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson skips unmatched reply keys, so any JSON object parses.
         */
        public int _nouse;
    }
}
