/*
 * Builds a request that updates one entry of a device's communication list: the mobile number at
 * an index and the event types for calls and SMS. build() serializes data with Gson for the
 * inherited buildSaasApi, and createResponse() supplies the Response that parses the reply.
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

public class UpdateCommunicationList extends SaasApiRequest {

    public static class RequestData {
        public String authUserId;
        public List<String> callEventType;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public Integer index;
        public String mobile;
        public String userId;
        public List<String> smsEventType;

        /**
         * Both lists start empty rather than null, so Gson always sends them, as [] when nothing
         * is added; to leave one out of the body a caller must assign null to it.
         */
        public RequestData() {
            smsEventType = new ArrayList<>();
            callEventType = new ArrayList<>();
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

        /**
         * Stays 0 unless the reply carries a key with exactly this name.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    public UpdateCommunicationList() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.UpdateCommunicationList", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateCommunicationList.Response();
    }
}
