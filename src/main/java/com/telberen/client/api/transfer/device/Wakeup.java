/*
 * Builds a device wakeup request. The caller fills data.deviceId and data.content.chan; build
 * serializes data with Gson and passes the JSON, the name transfer.device.Wakeup and a fixed code
 * to buildSaasApi, returning its result. createResponse supplies a Response whose parseData maps
 * the reply object into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Wakeup extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/wakeup";
        public Content content = new Content();
        public static class Content {
            public String chan;
        }
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        // A new Gson omits null fields, so an unset deviceId or chan is left out of the JSON
        // rather than sent as null; the final url field is still serialized.
        return buildSaasApi("transfer.device.Wakeup", new Gson().toJson(data), "217731");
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
                // A reply that does not fit ResponseData is only printed, leaving data null on a
                // fresh Response.
                e.printStackTrace();
            }
        }
    }
}
