/*
 * Answers a doorbell call. The request has no content block: Gson writes only deviceId and the
 * fixed url, for example deviceId d1 gives the keys deviceId and url only. buildSaasApi receives
 * that JSON, and the reply is parsed into a ResponseData holding nothing else this code uses.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallAnswer extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/answer";
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.CallAnswer", new Gson().toJson(data), "217731");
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
                // A JsonParseException is printed and swallowed, so data stays null on a fresh
                // Response.
                e.printStackTrace();
            }
        }
    }
}
