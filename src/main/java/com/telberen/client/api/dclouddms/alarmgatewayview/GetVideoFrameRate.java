/*
 * Reads an alarm device's video frame rate: build turns the data fields into a Gson JSON body sent
 * under the dotted name dclouddms.alarmgatewayview.GetVideoFrameRate, and the Response from
 * createResponse copies the reply into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetVideoFrameRate extends SaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Kept as a String, so a numeric value in the reply is read as its text.
         */
        public String videoFrameRate;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("dclouddms.alarmgatewayview.GetVideoFrameRate",
                new Gson().toJson(data), "222178");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A failed parse is only printed and leaves data null; other exceptions from
                // toString or fromJson are not caught here.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
