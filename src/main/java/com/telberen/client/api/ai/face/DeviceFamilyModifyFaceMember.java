/*
 * Sends the ai.face.DeviceFamilyModifyFaceMember call, which renames a member on a given device
 * and channel. The caller fills data, then build() serializes it with Gson for buildSaasApi.
 * createResponse() provides the Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceFamilyModifyFaceMember extends SaasApiRequest {

    public RequestData data;

    public DeviceFamilyModifyFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DeviceFamilyModifyFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * memberId is always sent, as 0 when unset. The three String fields are dropped from the
         * JSON when left null, so an unset name is not sent as an empty value.
         */
        public long memberId;
        public String name;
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
                // Parse failures only print a stack trace; data keeps its previous value, null on
                // a new Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
