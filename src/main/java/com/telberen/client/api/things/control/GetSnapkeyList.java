/*
 * Lists the snapkeys of one device. build serializes only deviceId with Gson for buildSaasApi,
 * with the method name and a fixed code string. The Response decodes the reply into a list of
 * SnapkeysElement, each holding key identifiers, status, name and time strings.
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

public class GetSnapkeyList extends SaasApiRequest {
    public RequestData data;
    public GetSnapkeyList() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GetSnapkeyList", new Gson().toJson(data), "217731");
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
        public List<SnapkeysElement> snapkeys;
        public ResponseData() {
            // Gson calls this no-arg constructor, so a reply without snapkeys leaves this list
            // empty rather than null.
            this.snapkeys = new ArrayList<SnapkeysElement>();
        }
        public static class SnapkeysElement {
            public String keyId;
            public String snapKey;
            /**
             * status is kept as raw text, and Gson applies no mapping to it.
             */
            public String status;
            public String name;
            /**
             * Both time pairs arrive as plain strings, one in UTC and one in local time, and Gson
             * does no date parsing, so callers must parse them themselves.
             */
            public String createUtcTime;
            public String createLocalTime;
            public String utcTime;
            public String localTime;
        }
    }
}
