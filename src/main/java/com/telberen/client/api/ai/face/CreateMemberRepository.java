/*
 * Sends the ai.face.CreateMemberRepository call and reads back a member id. The caller sets token,
 * repositoryType and name on data before build(), which serializes them with Gson for
 * buildSaasApi. The Response from createResponse() parses the reply into ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreateMemberRepository extends SaasApiRequest {

    public RequestData data;

    public CreateMemberRepository() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.CreateMemberRepository", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token;
        /**
         * repositoryType is always serialized, as 0 when unset, while null token or name are left
         * out.
         */
        public int repositoryType;
        public String name;
    }

    public static class ResponseData {
        /**
         * Gson sets only the keys present in the reply, so memberId reads 0 when the reply has no
         * memberId.
         */
        public long memberId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If parsing throws JsonParseException, the trace is printed and data stays as it
                // was, which is null on a fresh Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
