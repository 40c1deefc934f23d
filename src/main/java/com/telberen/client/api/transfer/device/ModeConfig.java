/*
 * Sets a mode of a given type for a channel of a device via the SaaS transfer API. The caller
 * fills content with chan, sn, type and mode, and build() serializes them with deviceId and the
 * fixed url. createResponse() pairs the request with a Response whose ResponseData holds no reply
 * values.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModeConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.ModeConfig",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/mode/config";

        /**
         * All four Content fields are Strings, so any left null are dropped and the body may hold
         * only "content":{}.
         */
        public Content content = new Content();

        public static class Content {
            public String chan;
            public String mode;
            public String sn;
            public String type;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson ignores reply keys with no matching field, so this parses any JSON object.
         */
        public int _nouse;
    }
}
