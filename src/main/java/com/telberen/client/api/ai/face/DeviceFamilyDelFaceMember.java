/*
 * Sends the ai.face.DeviceFamilyDelFaceMember call, which names a member together with a device
 * and channel. The caller fills data, then build() serializes it with Gson and passes it to
 * buildSaasApi. createResponse() returns the Response that parses the reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceFamilyDelFaceMember extends SaasApiRequest {

    public RequestData data;

    public DeviceFamilyDelFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DeviceFamilyDelFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * memberId is always written, as 0 if unset. channelId and deviceId are omitted when null,
         * so a missing one never reaches the request as an empty value.
         */
        public long memberId;
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException only a stack trace is printed, and data remains null on
                // a new Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
