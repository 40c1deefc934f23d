/*
 * Fetches the keys stored on one device. build serializes the single deviceId field with Gson and
 * passes it to buildSaasApi with the method name and a fixed code string. The Response from
 * createResponse decodes the reply into ResponseData, where keys holds one KeysElement per entry.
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

public class GetDevKeys extends SaasApiRequest {
    public RequestData data;
    public GetDevKeys() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetDevKeys", new Gson().toJson(data), "217731");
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
        public List<KeysElement> keys;
        public ResponseData() {
            // Gson calls this no-arg constructor when parsing, so a reply that omits keys leaves
            // an empty list rather than null.
            this.keys = new ArrayList<KeysElement>();
        }
        public static class KeysElement {
            public String keyId;
            public String name;
            public String type;
            /**
             * JSON keys must match these field names exactly, so the reply must spell them
             * bHijackAlarm and bManager. A flag that is missing reads as false.
             */
            public boolean bHijackAlarm;
            public boolean bManager;
        }
    }
}
