/*
 * Sends a new name, relation type and ring index for a sound on a target device channel through
 * the SaaS transfer API. build() serializes deviceId, url and content, and the Response from
 * createResponse() parses a reply that carries nothing the caller reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifySound extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.ModifySound",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/modify/sound";

        /**
         * Created with the request so callers fill its fields directly.
         */
        public Content content = new Content();

        public static class Content {
            public String chan;
            public String newname;
            public String relateType;
            /**
             * An int, so it is always sent and goes out as 0 when never set, unlike the String
             * fields which are dropped when null.
             */
            public int ringIndex;
            public String sn;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed and ignored, leaving data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Any JSON object parses into this, since Gson skips keys with no matching field.
         */
        public int _nouse;
    }
}
