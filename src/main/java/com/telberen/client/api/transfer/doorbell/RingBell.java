/*
 * Sends a bell ring notification to a device. content.index is the only parameter, serialized with
 * deviceId and the fixed url for buildSaasApi. Response parses the reply into a ResponseData
 * holding nothing else this code reads. A failed parse is printed, and data stays null.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RingBell extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/ring/bell/nty";
        public static class Content {
            /**
             * An int default of 0 that Gson always writes, so a request whose index is never set
             * sends index 0.
             */
            public int index;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.RingBell", new Gson().toJson(data), "217731");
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
