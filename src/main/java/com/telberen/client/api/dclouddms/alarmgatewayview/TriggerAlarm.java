/*
 * Raises an alarm on a device: callers set name, triggerMode and alarmType along with the device
 * credentials, build sends them as Gson JSON to alarmhub/deviceOperate/triggerAlarm, and the
 * Response from createResponse reads back one boolean result.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TriggerAlarm extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String deviceId;
        public String name;
        /**
         * Passed through as free text; nothing here checks the value.
         */
        public String triggerMode;
        public String alarmType;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public boolean result;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/deviceOperate/triggerAlarm",
                new Gson().toJson(data), "222823");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A missing result key reads as false; data stays null if parsing fails.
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
