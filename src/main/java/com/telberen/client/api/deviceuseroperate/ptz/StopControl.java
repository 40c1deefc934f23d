/*
 * Builds the "deviceuseroperate.ptz.StopControl" SaaS call. The public data object is filled by
 * the caller, serialized to JSON in build() and passed with a fixed code string to buildSaasApi.
 * The reply is mapped by the nested Response into a placeholder ResponseData.
 */
package com.telberen.client.api.deviceuseroperate.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StopControl extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        // direction, focus and iris are strings, so any left null are omitted from the JSON under
        // Gson's defaults. channel is a primitive int and is always sent.
        return buildSaasApi("deviceuseroperate.ptz.StopControl", new Gson().toJson(data), "222617");
    }

    public static class RequestData {

        public String deviceId;
        public String devName;
        public String devPassword;
        public int channel;
        public String direction;
        public String focus;
        public String iris;
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is caught and printed rather than thrown, so data stays
                // null on a fresh Response after a bad reply.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
