/*
 * Sets one NVM mode string for a channel of a target device through the SaaS transfer API. build()
 * turns deviceId, the fixed url and content into JSON for buildSaasApi, and createResponse()
 * supplies the Response for the reply, which carries no values the caller reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class NVMModeConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.NVMModeConfig",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/NVM/mode/config";

        /**
         * All three members are Strings, so any left null are absent from the JSON content object.
         */
        public Content content = new Content();

        public static class Content {
            public String chan;
            public String mode;
            public String sn;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // The exception is printed and swallowed, so callers see only a null data on
                // failure.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson ignores reply keys that do not match this field.
         */
        public int _nouse;
    }
}
