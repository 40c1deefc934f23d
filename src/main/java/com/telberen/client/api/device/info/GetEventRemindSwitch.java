/*
 * Asks device.info.GetEventRemindSwitch for a boolean enable state for a deviceId and type. The
 * constructor creates data and the caller fills it. build() turns data into Gson JSON for
 * buildSaasApi. createResponse() gives the Response that parses the reply.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetEventRemindSwitch extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * Both fields are Strings, and Gson drops null ones, so an unset type is absent from the
         * request.
         */
        public String deviceId;
        public String type;
    }

    public static class ResponseData {
        /**
         * Reads as false both for an explicit false and for a missing key.
         */
        public boolean enable;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                Response.this.data = gson.fromJson(jsonObject.toString(),
                        ResponseData.class);
            } catch (JsonParseException err) {
                // A parse failure is printed and data is left null.
                err.printStackTrace();
            }
        }
    }

    public GetEventRemindSwitch() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.GetEventRemindSwitch", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
