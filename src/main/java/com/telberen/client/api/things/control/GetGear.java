/*
 * Reads setting values for a device, narrowed by chan, sn and a list of type names. build
 * serializes data with Gson and passes it to buildSaasApi with the method name and a fixed code
 * string. The Response decodes the reply into a list of type and value pairs.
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

public class GetGear extends SaasApiRequest {
    public RequestData data;
    public GetGear() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetGear", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        public String chan;
        public List<String> type;
        public String sn;
        public RequestData() {
            // The empty list means an untouched request sends "type": [] rather than omitting the
            // key. Callers add names through data.type.
            this.type = new ArrayList<String>();
        }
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
        public List<GearElement> gear;
        public ResponseData() {
            // A reply that has no gear key keeps this empty list, so an absent key and an empty
            // array look the same to callers.
            this.gear = new ArrayList<GearElement>();
        }
        public static class GearElement {
            public String type;
            /**
             * A value that is missing from the reply reads as 0.
             */
            public int value;
        }
    }
}
