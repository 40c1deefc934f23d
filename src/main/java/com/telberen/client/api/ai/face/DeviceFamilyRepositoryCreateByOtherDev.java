/*
 * Sends the ai.face.DeviceFamilyRepositoryCreateByOtherDev call with a device, channel, repository
 * type and a list of members. build() serializes the full RequestData tree with Gson at call time
 * and passes it to buildSaasApi. createResponse() supplies the Response that parses the reply.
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

public class DeviceFamilyRepositoryCreateByOtherDev extends SaasApiRequest {

    public RequestData data;

    public DeviceFamilyRepositoryCreateByOtherDev() {
         data = new RequestData();
    }

    @Override
    public boolean build() {
        String paramsJsonData = new Gson().toJson(this.data);
        return buildSaasApi("ai.face.DeviceFamilyRepositoryCreateByOtherDev", paramsJsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Each added element becomes one object in members. Its memberId is always written, 0 if
         * unset, while a null name is omitted.
         */
        public static class MembersElement {
            public long memberId;
            public String name;
        }

        public String channelId;
        public String deviceId;
        /**
         * Here repositoryType is a String, unlike the int in CreateMemberRepository, so it is sent
         * as JSON text and omitted when null.
         */
        public String repositoryType;
        /**
         * Starting empty means build() sends "members":[] when no member is added.
         */
        public List<MembersElement> members = new ArrayList<MembersElement>();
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
                // A failed parse prints its stack trace, and data then remains null on a fresh
                // Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


}
