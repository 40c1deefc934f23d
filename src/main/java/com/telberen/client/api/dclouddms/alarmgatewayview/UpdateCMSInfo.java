/*
 * Updates a device's CMS settings (enable flag, address, port and serverDeviceId): build
 * serialises data with Gson for alarmhub/deviceOperate/updateMpCMSInfo, and the Response from
 * createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateCMSInfo extends NewSaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
        /**
         * Gson keys are case sensitive, so deviceID and deviceId are sent as two separate keys,
         * each only when non-null.
         */
        public String deviceID;
        public Boolean enable;
        public String address;
        /**
         * Boxed, so an unset port is omitted rather than sent as 0.
         */
        public Integer port;
        public String serverDeviceId;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("alarmhub/deviceOperate/updateMpCMSInfo",
                new Gson().toJson(data), "222521");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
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
