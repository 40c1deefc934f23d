/*
 * Sets a device's stay time, the value that GetDevStayTime reads back. build serializes deviceId
 * and stayTime with Gson for buildSaasApi, with the method name and a fixed code string. The reply
 * maps only onto _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDevStayTime extends SaasApiRequest {
    public RequestData data;
    public SetDevStayTime() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.SetDevStayTime", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        /**
         * A primitive, so it is always written, and an unset request sends "stayTime": 0.
         */
        public int stayTime;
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
        public int _nouse;
    }
}
