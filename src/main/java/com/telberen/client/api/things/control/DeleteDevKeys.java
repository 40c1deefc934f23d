/*
 * Asks the service to delete one key on a device, chosen by deviceId, type and keyId. build
 * serializes these fields with Gson and passes the text to buildSaasApi with the method name and a
 * fixed code string. The Response made by createResponse parses the reply.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteDevKeys extends SaasApiRequest {
    public RequestData data;
    public DeleteDevKeys() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.DeleteDevKeys", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        public String type;
        public String keyId;
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson ignores every reply key except _nouse, so a successful parse yields an object
         * holding only that int, which is 0 when the key is absent.
         */
        public int _nouse;
    }
}
