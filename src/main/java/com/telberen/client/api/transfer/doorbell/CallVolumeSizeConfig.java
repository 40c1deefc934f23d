/*
 * Sets the call volume of a doorbell. content.percent is the only setting, serialized with
 * deviceId and url for buildSaasApi. The reply is parsed into a ResponseData holding nothing else
 * this code reads. The value sent here is the one CallVolumeSizeQuery reports back.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallVolumeSizeConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/size/config";
        public static class Content {
            /**
             * Nothing here checks the range, so any int, including a negative or one above 100, is
             * sent exactly as set; an unset percent sends 0.
             */
            public int percent;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.CallVolumeSizeConfig", new Gson().toJson(data), "217731");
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
                // Errors are printed and data keeps its prior value, null on a new Response.
                e.printStackTrace();
            }
        }
    }
}
