/*
 * Refuses an incoming doorbell call. The JSON sent through buildSaasApi has just deviceId and url,
 * since no content block exists. Response maps the reply into a ResponseData holding nothing else
 * this code reads. A failed parse is printed and leaves data null.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallRefuse extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/refuse";
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        // If deviceId is null, Gson drops it, and the request then names no device.
        return buildSaasApi("transfer.doorbell.CallRefuse", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject joData) {
            Gson g = new Gson();
            try {
                data = g.fromJson(joData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
