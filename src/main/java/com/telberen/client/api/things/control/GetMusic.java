/*
 * Fetches a device's list of indexed, named entries together with a ringIndex. build serializes
 * only deviceId with Gson for buildSaasApi, with the method name and a fixed code string. The
 * Response's parseData fills ResponseData from the reply.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMusic extends SaasApiRequest {
    public RequestData data;
    public GetMusic() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetMusic", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ListElement> list;
        /**
         * ringIndex is a primitive, so a reply that omits it parses as 0, which cannot be told
         * apart from a real 0.
         */
        public int ringIndex;
        public ResponseData() {
            // Gson invokes this constructor, so a reply without a list key gives an empty list
            // rather than null.
            this.list = new ArrayList<ListElement>();
        }
        public static class ListElement {
            public int index;
            public String name;
        }
    }
}
