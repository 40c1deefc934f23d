/*
 * Fetches a device's list of notification phone numbers. Unlike the NewSaasApiRequest classes
 * beside it, it extends SaasApiRequest and names the call with a dotted method name rather than a
 * slash path. build serialises the public data with Gson for buildSaasApi. The Response made by
 * createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCommunicationList extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Null RequestData fields are left out of the JSON that Gson produces.
        return buildSaasApi("dclouddms.alarmgatewayview.GetCommunicationList", new Gson().toJson(data), "220452");
    }

    public static class RequestData{
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String userId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetCommunicationList.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the stack trace is printed and data remains null.
                this.data = gson.fromJson(jsonData.toString(), GetCommunicationList.ResponseData.class);
            } catch (JsonParseException e){
                e.printStackTrace();
            }

        }
    }
    public static class ResponseData{
        /**
         * The list starts empty, so a reply without mobiles gives an empty list.
         */
        public List<MobilesElement> mobiles = new ArrayList<>();
        /**
         * Each entry pairs one mobile string with two lists of event type names, one for calls and
         * one for SMS. Each list defaults to empty when its key is absent.
         */
        public static class MobilesElement{
            public String mobile;
            public List<String> callEventType = new ArrayList<>();
            public List<String> smsEventType = new ArrayList<>();
        }
    }
}
