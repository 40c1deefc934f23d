/*
 * Fetches, through the ai.face.DeviceFamilyGetAllFaceMember call, the members tied to one device
 * and channel. build() serializes the caller-set channelId and deviceId with Gson for
 * buildSaasApi. The Response from createResponse() parses the reply into a list of members, each
 * with an isSelected flag.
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

public class DeviceFamilyGetAllFaceMember extends SaasApiRequest {

    public RequestData data;

    public DeviceFamilyGetAllFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DeviceFamilyGetAllFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Both fields are Strings, so whichever one is left null is dropped from the JSON by
         * Gson's defaults.
         */
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData {
        public static class MemberListElement {
            /**
             * isSelected is declared as a String, so callers must compare its text rather than
             * test it as a boolean.
             */
            public String isSelected;
            public String name;
            public long memberId;
            public String downloadUrl;
        }

        /**
         * Gson builds ResponseData through its no-argument constructor, so this initializer runs
         * first; a reply without memberList therefore leaves an empty list rather than null.
         */
        public List<MemberListElement> memberList = new ArrayList<MemberListElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be parsed, the trace is printed and data is not assigned.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
