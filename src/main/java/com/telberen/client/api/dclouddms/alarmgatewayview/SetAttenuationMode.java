/*
 * Switches an alarm device's attenuation mode: build serialises data with Gson for
 * alarmhub/deviceOperate/setMpAttenuationMode, and the Response from createResponse parses the
 * reply into a ResponseData holding one int field.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetAttenuationMode extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
        /**
         * Boxed Boolean: left null it is dropped from the body, so the mode is only sent when set
         * explicitly to true or false.
         */
        public Boolean attenuationMode;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/deviceOperate/setMpAttenuationMode",
                new Gson().toJson(data), "221877");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Parse errors are printed and leave data null.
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
