/*
 * Sets a PIN on an alarm device: build serialises data with Gson under the dotted name
 * dclouddms.alarmgatewayview.SetPIN, and the Response from createResponse reads back one boolean
 * result.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetPIN extends SaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String deviceId;
        public String requestCatalog;
        /**
         * Gson uses the field name as the key, so it is sent as "PIN" in capitals.
         */
        public String PIN;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public boolean result;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("dclouddms.alarmgatewayview.SetPIN",
                new Gson().toJson(data), "222822");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // An absent result key reads as false; a parse error leaves data null.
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
