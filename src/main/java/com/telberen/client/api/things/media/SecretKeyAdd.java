/*
 * Sends secretKey together with accessToken and deviceId under "things.media.SecretKeyAdd".
 * build() serializes data at the moment it is called, so data must be filled first. The reply is
 * decoded into a one-int ResponseData.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SecretKeyAdd extends SaasApiRequest {
    public static class RequestData {
        public String secretKey;// string
        //accessToken
        public String accessToken;// string
        //设备ID
        public String deviceId;// string
    }
    public static class ResponseData {
        /**
         * Because the reply is decoded into this single-int type, any other keys in the reply are
         * discarded.
         */
        public int _nouse;
    }
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.SecretKeyAdd",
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
                // If decoding throws, the trace is printed and data keeps its null default.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
