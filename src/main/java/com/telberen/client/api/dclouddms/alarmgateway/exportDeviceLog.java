/*
 * Builds a request that sends a device id, a count and an email address to the log export endpoint
 * and reads the reply. build() serializes data with Gson and passes it with the endpoint path and
 * a fixed version to the inherited buildSaasApi; createResponse() supplies the Response.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class exportDeviceLog extends NewSaasApiRequest {

    public static class RequestData {

        /**
         * Primitive int, so it is always in the body and sent as 0 when not set, unlike the String
         * fields, which Gson drops when null.
         */
        public int count;
        public String deviceId;
        public String email;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public RequestData data = new RequestData();

    public exportDeviceLog() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alarmhub/log/exportDeviceLog", new Gson().toJson(data), "221127");
    }

    @Override
    public TelberenResponse createResponse() {
        return new exportDeviceLog.Response();
    }
}
