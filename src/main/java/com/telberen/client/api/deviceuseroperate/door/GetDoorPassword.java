package com.telberen.client.api.deviceuseroperate.door;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Reads a door's password and its validity window using the device credentials. `build()`
 * serializes `data` for `buildSaasApi`. `parseData` maps the reply into `ResponseData.result`.
 */
public class GetDoorPassword extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        public static class Result {
            public String doorPassword;
            public String validDateEnd;
            public String validDateStart;
        }
        /**
         * This is pre-created, so a reply without `result` yields an object whose three Strings
         * are null. An explicit JSON null would still set the field to null.
         */
        public Result result = new Result();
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
        return buildSaasApi("deviceuseroperate.door.GetDoorPassword", new Gson().toJson(data), "221839");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
