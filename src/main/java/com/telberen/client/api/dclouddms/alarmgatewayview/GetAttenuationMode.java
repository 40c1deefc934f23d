/*
 * Asks the alarmhub/queryInfo/getAttenuationMode endpoint for one device's attenuation setting.
 * build serialises the public data with Gson for buildSaasApi, and the Response made by
 * createResponse parses the reply into ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetAttenuationMode extends NewSaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // A RequestData field left null is left out of the JSON, because Gson skips nulls by
        // default.
        return buildSaasApi("alarmhub/queryInfo/getAttenuationMode", new Gson().toJson(data), "221878");
    }

    public static class RequestData{
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String userId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetAttenuationMode.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetAttenuationMode.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // If the JSON does not match ResponseData, the exception is printed and swallowed,
                // and data stays null.
                this.data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * Being a boxed Boolean, this stays null when the reply has no attenuationMode key, so a
         * missing value can be told apart from an explicit false.
         */
        public Boolean attenuationMode;
    }
}
