package com.telberen.client.api.deviceuseroperate.door;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Sets a door password and the start and end of its validity on a device, along with the device
 * credentials. `build()` serializes `data` at call time, so every field must be set first. Null
 * Strings are left out of the JSON. The reply carries only a placeholder int, and a parse failure
 * is printed, leaving `data` null.
 */
public class SetDoorPassword extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        public String doorPassword;
        public String validDateStart;
        public String validDateEnd;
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
        return buildSaasApi("deviceuseroperate.door.SetDoorPassword", new Gson().toJson(data), "221829");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
