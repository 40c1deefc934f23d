/*
 * Sends the "things.media.SecretKeyDelete" operation with accessToken and deviceId from data;
 * unlike the add request, it carries no secretKey field. build() encodes data with Gson, and
 * createResponse() yields a Response whose parsed payload holds one int.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SecretKeyDelete extends SaasApiRequest {
    public static class RequestData {
        //accessToken
        public String accessToken;// string
        //设备ID
        public String deviceId;// string
    }

    public static class ResponseData {
        public int _nouse;
    }

    /**
     * If one instance is reused, each later call to build() encodes the field values current at
     * that time.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("things.media.SecretKeyDelete",
                new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;//ResponseData

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed only, so data remains null after malformed
                // input.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
