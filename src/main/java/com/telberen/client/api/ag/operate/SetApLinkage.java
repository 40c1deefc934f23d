/*
 * Sends the ag.operate.SetApLinkage call. build() serializes the caller-filled RequestData with
 * Gson and forwards it to buildSaasApi, and createResponse() returns a Response that parses the
 * reply into ResponseData. data must be filled in before build(), because serialization happens
 * only inside that call.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetApLinkage extends SaasApiRequest {

    public RequestData data;

    public SetApLinkage() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ag.operate.SetApLinkage", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String apId;
        public String linkDeviceId;
        public String linkChannelId;
        /**
         * hasPreset is a primitive, so Gson always writes it, as "hasPreset":0 when never set.
         * Null Strings such as linkChannelId are omitted instead.
         */
        public int hasPreset;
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
                // A reply that fails to parse only prints a stack trace; data then stays null on a
                // new Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
