/*
 * Sends the ai.face.DelFaceMember call for one member id. build() serializes data with Gson for
 * buildSaasApi, and createResponse() provides the Response that maps the reply onto ResponseData.
 * memberId must be set before build().
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DelFaceMember extends SaasApiRequest {

    public RequestData data;

    public DelFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DelFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * As a primitive long, memberId is always sent; a caller that forgets to set it sends
         * "memberId":0.
         */
        public long memberId;
    }

    public static class ResponseData {
        /**
         * Only a matching _nouse key would set this field; Gson ignores any other keys in the
         * reply.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
