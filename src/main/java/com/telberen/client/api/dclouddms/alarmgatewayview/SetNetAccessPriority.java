/*
 * Turns network access priority on or off for a device: build sends data as Gson JSON to
 * alarmhub/net/setNetAccessPriority, and the Response from createResponse maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetNetAccessPriority extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
        /**
         * Boxed so that null omits the key from the body rather than sending false.
         */
        public Boolean enable;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/net/setNetAccessPriority",
                new Gson().toJson(data), "220452");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If the JSON cannot be mapped, the stack trace is printed and data remains null.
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
