/*
 * Sends secretKey and deviceId under "things.media.SecretKeyVerify" and decodes a reply holding
 * valid, accessToken and expires. The caller sets data, then calls build(). After the exchange,
 * the parsed Response exposes those three values in data.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SecretKeyVerify extends SaasApiRequest {
    public static class RequestData {
        public String secretKey;// string
        //设备ID
        public String deviceId;// string
    }
    public static class ResponseData {
        /**
         * Primitive fields keep their defaults when the reply omits them. A missing valid key
         * reads as false and a missing expires reads as 0, which cannot be told apart from values
         * sent explicitly.
         */
        public boolean valid;
        public String accessToken;
        public int expires;
    }
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.SecretKeyVerify",
                new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If decoding throws, data stays null, so reading data.valid afterwards raises a
                // NullPointerException.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
