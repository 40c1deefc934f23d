/*
 * Sends the ai.face.UserPermissionGet call and reads a single result string back. build()
 * serializes the request with Gson and passes it to buildSaasApi, and createResponse() supplies
 * the Response that parses the reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserPermissionGet extends SaasApiRequest {

    public RequestData data;

    public UserPermissionGet() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.UserPermissionGet", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * With only a primitive int here, the serialized request is always {"_nouse":0} unless the
         * caller changes it.
         */
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * result stays null when the reply has no result key.
         */
        public String result;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data is not assigned.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
