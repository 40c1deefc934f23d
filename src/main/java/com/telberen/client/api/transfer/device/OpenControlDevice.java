/*
 * Passes a content string to a device channel over the "/device/transfer/channel" path and returns
 * the content string from the reply. RequestData holds channelId and deviceId at the top level,
 * with device name, password, type and content nested under content. build() serializes it all
 * with Gson, and Response maps the reply onto ResponseData.content.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OpenControlDevice extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("transfer.device.OpenControlDevice",new Gson().toJson(this.data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Sits beside deviceId at the top level, not inside content, and is left out of the JSON
         * when null.
         */
        public String channelId;
        public String deviceId;
        public final String url = "/device/transfer/channel";

        public Content content = new Content();

        public static class Content {
            /**
             * Serialized as "content":{"content":...}, since the nested object and this field
             * share the same key name.
             */
            public String content;
            public String devName;
            public String devPassword;
            public String type;
        }

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // The exception is printed only, so a bad reply leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Null when the reply lacks a content key.
         */
        public String content;
    }
}
