/*
 * Sends the ai.face.DeviceFamilyRepositoryCreate call for a device and channel and reads back a
 * member id. build() serializes the caller-filled data with Gson and hands it to buildSaasApi.
 * createResponse() returns the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceFamilyRepositoryCreate extends SaasApiRequest {

    public RequestData data;

    public DeviceFamilyRepositoryCreate() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DeviceFamilyRepositoryCreate", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Any of these four Strings left null is omitted from the serialized JSON.
         */
        public String token;
        public String name;
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * memberId stays 0 when the reply has no memberId key, because Gson only sets fields it
         * finds.
         */
        public long memberId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data is left unassigned.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
