/*
 * Builds a request that updates one scene profile of a device: its id, name, address list, arming
 * option and time settings. build() serializes data with Gson and passes it with a dotted method
 * name and a fixed version to the inherited buildSaasApi, and createResponse() supplies the
 * Response that parses the reply.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateScenseMode extends SaasApiRequest {

    public static class RequestData {
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String forceArming;
        public Integer profileId;
        public String profileName;
        public List<Integer> profileAddress;
        public String time;
        /**
         * The time fields are separate boxed values; any left null is dropped by Gson, so only the
         * ones a caller sets are in the body.
         */
        public Boolean timeEnable;
        public String timeName;
        public Integer timeRepeatDay;
        public String userId;

        /**
         * profileAddress starts empty, so Gson always includes it, as [] when no addresses are
         * added.
         */
        public RequestData() {
            profileAddress = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public RequestData data = new RequestData();

    public UpdateScenseMode() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.UpdateScenseMode", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateScenseMode.Response();
    }
}
