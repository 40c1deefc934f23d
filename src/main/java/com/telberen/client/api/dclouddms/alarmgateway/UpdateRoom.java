/*
 * Builds a request that updates the rooms of one device, each with an id, name, enable flag and
 * zone numbers. This class overrides buildSaasApi itself: build() serializes data with Gson, and
 * the override wraps that text under a data key and sets method, uri, body and content type
 * directly. createResponse() supplies a Response that maps the reply's options list.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateRoom extends SaasApiRequest {

    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
        public List<RoomsElement> rooms;

        public RequestData() {
            rooms = new ArrayList<>();
        }

        public static class RoomsElement {
            public Boolean enable;
            public Integer roomId;
            public String roomName;
            public List<Integer> zone;

            /**
             * Each new room starts with an empty zone list, so it is sent as [] when no zones are
             * added.
             */
            public RoomsElement() {
                zone = new ArrayList<>();
            }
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

        public List<String> options;

        /**
         * Gson builds ResponseData through this no-argument constructor, so options is an empty
         * list, not null, when the reply has no options key.
         */
        public ResponseData() {
            options = new ArrayList<>();
        }
    }

    public RequestData data = new RequestData();

    public UpdateRoom() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("/gateway/alarmhub/deviceOperate/updateRoom", new Gson().toJson(data), "220452");
    }

    // Posts the request body wrapped as {"data": ...} directly to the given uri
    @Override
    public boolean buildSaasApi(String apiMethodName, String apiBody, String version) {
        JSONObject json = new JSONObject();
        try {
            // Parses the Gson text back into a JSONObject so it nests as an object, not a string:
            // {"deviceId":"d1","rooms":[]} becomes the body {"data":{"deviceId":"d1","rooms":[]}}.
            json.put("data", new JSONObject(apiBody));
        } catch (JSONException e) {
            // If apiBody is not a JSON object, the error is printed and false is returned before
            // method, uri or body are set.
            e.printStackTrace();
            return false;
        }

        setMethod(TelberenRequest.Method.POST);
        setUri(apiMethodName);
        setBody(json.toString());
        setContentType("application/json");
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateRoom.Response();
    }
}
