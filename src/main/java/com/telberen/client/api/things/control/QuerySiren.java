/*
 * Queries siren state for a device, sending deviceId and clientLocalTime. build serializes both
 * fields with Gson for buildSaasApi, with the method name and a fixed code string. The Response
 * decodes clientLocalTime, whiteLight and time from the reply.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QuerySiren extends SaasApiRequest {
    public RequestData data;
    public QuerySiren() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.QuerySiren", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        /**
         * Gson writes this string exactly as given, and nothing here formats a time, so the caller
         * supplies the text. If it is null, the field is left out.
         */
        public String clientLocalTime;
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String clientLocalTime;
        public String whiteLight;
        /**
         * A reply without time reads as 0.
         */
        public int time;
    }
}
