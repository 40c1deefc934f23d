/*
 * Fetches, through the ai.face.DeviceFamilyGetDeviceFaceMember call, the members held for one
 * device and channel. build() turns data into JSON with Gson and passes it to buildSaasApi, and
 * createResponse() returns a Response that parses the reply. Unlike the get-all call, each element
 * carries no selection field.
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

public class DeviceFamilyGetDeviceFaceMember extends SaasApiRequest {

    public RequestData data;

    public DeviceFamilyGetDeviceFaceMember() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DeviceFamilyGetDeviceFaceMember", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Set both fields before build(); a null one is omitted from the JSON rather than sent as
         * null.
         */
        public String channelId;
        public String deviceId;
    }

    public static class ResponseData {
        public static class MemberListElement {
            public long memberId;
            public String name;
            public String downloadUrl;
        }

        /**
         * Because the field initializer runs when Gson constructs ResponseData, the list is empty
         * rather than null when the reply lacks memberList.
         */
        public List<MemberListElement> memberList = new ArrayList<MemberListElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so callers should check data for
                // null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
