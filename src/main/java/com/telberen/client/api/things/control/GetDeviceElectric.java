/*
 * Requests the electric readings of one device, given by deviceId. build serializes the request
 * with Gson for buildSaasApi, together with the method name and a fixed code string. The Response
 * maps the reply's type and three readings onto ResponseData, where the readings are ints.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceElectric extends SaasApiRequest {
    public RequestData data;
    public GetDeviceElectric() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetDeviceElectric", new Gson().toJson(data), "217731");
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
         * Gson accepts a JSON number or a numeric string for these ints, so "85" becomes 85. A
         * value such as "85%" makes parsing throw, which parseData catches, so data stays null on
         * a fresh Response.
         */
        public int electric;
        public int litElec;
        public int alkElec;
    }
}
