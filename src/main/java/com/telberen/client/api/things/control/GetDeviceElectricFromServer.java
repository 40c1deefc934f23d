/*
 * Sends the same request shape as GetDeviceElectric, only deviceId, but under its own method name,
 * with the same fixed code string passed to buildSaasApi. The reply is decoded into ResponseData,
 * which has the same field names as in GetDeviceElectric but holds the readings as Strings.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceElectricFromServer extends SaasApiRequest {
    public RequestData data;
    public GetDeviceElectricFromServer() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetDeviceElectricFromServer", new Gson().toJson(data), "217731");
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
        public String type;
        /**
         * Because these fields are Strings, Gson keeps a JSON number as its text, so 85 becomes
         * "85", and non-numeric values parse without error. Callers must convert them before doing
         * arithmetic.
         */
        public String electric;
        public String litElec;
        public String alkElec;
    }
}
