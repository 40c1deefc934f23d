/*
 * Sends deviceId, enable and faultCfgCatalog as Gson JSON under the dotted name
 * dclouddms.alarmgatewayview.UpdateFaultDetCfg, and the Response from createResponse reads back
 * one boolean result.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateFaultDetCfg extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        /**
         * Left null, Gson drops it from the body.
         */
        public Boolean enable;
        public String faultCfgCatalog;
    }

    public RequestData data = new RequestData();

    public static class ResponseData {
        public boolean result;
    }

    @Override
    public boolean build() {
        return super.buildSaasApi("dclouddms.alarmgatewayview.UpdateFaultDetCfg",
                new Gson().toJson(data), "223560");
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // data stays null after a parse error; a missing result key reads as false.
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
