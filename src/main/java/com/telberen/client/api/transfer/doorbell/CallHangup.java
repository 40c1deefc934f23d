/*
 * Hangs up a doorbell call. Only deviceId and the fixed url are serialized, because RequestData
 * has no content; an unset deviceId is omitted entirely, leaving url alone in the JSON. The reply
 * is parsed into a ResponseData whose single field holds no value this code uses.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallHangup extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/hangup";
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.CallHangup", new Gson().toJson(data), "217731");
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
                // Parse failures are printed and not rethrown, so callers see a null data rather
                // than an exception.
                e.printStackTrace();
            }
        }
    }
}
