/*
 * Reads a device's stay-time setting and its hoveringAlarm value. build sends only deviceId,
 * serialized by Gson, through buildSaasApi with the method name and a fixed code string. The
 * Response parses stayTime and hoveringAlarm from the reply.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDevStayTime extends SaasApiRequest {
    public RequestData data;
    public GetDevStayTime() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetDevStayTime", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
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
        /**
         * A reply without stayTime gives 0. A non-numeric value makes Gson throw a
         * JsonParseException subtype, which parseData catches and prints, leaving data unset.
         */
        public int stayTime;
        public String hoveringAlarm;
    }
}
