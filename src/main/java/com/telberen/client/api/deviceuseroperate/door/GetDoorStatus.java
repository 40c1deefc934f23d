package com.telberen.client.api.deviceuseroperate.door;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Reads a door's status String and its `unlockHoldInterval` using the device id, name and
 * password. `build()` serializes them through Gson for `buildSaasApi`, and the `Response` from
 * `createResponse()` maps the reply. A missing interval key leaves 0.
 */
public class GetDoorStatus extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        public String status;
        public int unlockHoldInterval;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.door.GetDoorStatus", new Gson().toJson(data), "221848");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
