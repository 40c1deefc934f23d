/*
 * Sends a searchlight time setting for one device over the SaaS transfer API. build() serializes
 * data, including the fixed url and the nested content, and createResponse() gives the Response
 * that parses the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LightTimeSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.LightTimeSet",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/searchlight/time/config";

        /**
         * Always present, so the body carries "content":{} even when index is left null.
         */
        public Content content = new Content();

        public static class Content {
            public String index;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // On a malformed reply the exception is only printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson ignores reply keys that have no matching field, so any JSON object parses here and
         * _nouse stays 0 unless the reply sends that key.
         */
        public int _nouse;
    }
}
