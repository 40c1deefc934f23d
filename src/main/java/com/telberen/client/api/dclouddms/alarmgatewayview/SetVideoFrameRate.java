/*
 * Sends a videoStandard value to a device under the dotted name
 * dclouddms.alarmgatewayview.SetVideoFrameRate: build turns data into Gson JSON, and the Response
 * from createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetVideoFrameRate extends SaasApiRequest {
    public static class RequestData {
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String deviceId;
        public String userId;
        /**
         * Null by default, in which case Gson leaves it out of the body.
         */
        public String videoStandard;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("dclouddms.alarmgatewayview.SetVideoFrameRate",
                new Gson().toJson(data), "222174");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // data remains null after a JsonParseException.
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
