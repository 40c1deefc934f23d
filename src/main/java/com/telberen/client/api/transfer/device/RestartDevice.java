/*
 * Requests a restart of one device. The body carries only the url constant and deviceId,
 * serialized by Gson in build. The reply is mapped onto a ResponseData with one int field.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RestartDevice extends SaasApiRequest {
    public RestartDevice.RequestData data = new RestartDevice.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.RestartDevice",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // On malformed JSON the trace is printed and data stays null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public final String url = "/device/restart";
        /**
         * If deviceId is left null, Gson drops it, and the body then holds only url.
         */
        public String deviceId;
    }
}
