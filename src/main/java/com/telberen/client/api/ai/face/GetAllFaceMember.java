/*
 * Fetches all face members through the ai.face.GetAllFaceMember call. build() serializes data with
 * Gson for buildSaasApi. createResponse() returns the Response that reads a list of members, each
 * with a list of repository types.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAllFaceMember extends SaasApiRequest {

    public RequestData data;

    public GetAllFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.GetAllFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * The only field is a primitive int, so build() always sends {"_nouse":0} unless the
         * caller changes it.
         */
        public int _nouse;
    }

    public static class ResponseData {
        public static class MemberListElement {
            public long memberId;
            public String name;
            /**
             * Because Gson runs this initializer when it builds each element, a member without the
             * key keeps an empty list.
             */
            public List<Integer> repositoryTypeList = new ArrayList<Integer>();
            public String downloadUrl;
        }

        /**
         * The list is empty rather than null if the reply has no memberList.
         */
        public List<MemberListElement> memberList = new ArrayList<MemberListElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null on a new
                // Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
