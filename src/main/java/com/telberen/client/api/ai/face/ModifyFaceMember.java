/*
 * Sends the ai.face.ModifyFaceMember call, which sets a new name for a member id. The caller fills
 * data, then build() serializes it with Gson and passes it to buildSaasApi. createResponse()
 * returns a Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyFaceMember extends SaasApiRequest {

    public RequestData data;

    public ModifyFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.ModifyFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * memberId is always serialized, as 0 if unset, while a null name is left out of the JSON.
         */
        public long memberId;
        public String name;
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
                // If parsing fails, only the trace is printed; data keeps its prior value, which
                // is null on a fresh Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
