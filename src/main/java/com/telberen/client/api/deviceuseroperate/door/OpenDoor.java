package com.telberen.client.api.deviceuseroperate.door;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Sends an open command to a door, given the device id, name and password. `build()` passes the
 * Gson JSON of `data` to `buildSaasApi` with this call's code string. The reply is parsed only
 * into a placeholder int, so success must be judged from what `buildSaasApi` and the
 * `SaasApiResponse` base report.
 */
public class OpenDoor extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        public int _nouse;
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
        return buildSaasApi("deviceuseroperate.door.OpenDoor", new Gson().toJson(data), "222307");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
