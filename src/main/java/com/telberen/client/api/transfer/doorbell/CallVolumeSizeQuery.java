/*
 * Reads the doorbell's call volume. The request carries only deviceId and the fixed url. The
 * reply's percent is parsed into ResponseData, matching the field that CallVolumeSizeConfig sends.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallVolumeSizeQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/size/query";
    }

    public static class ResponseData {
		/**
		 * A reply without percent leaves 0, the same as a real zero volume, and a failed parse
		 * leaves data null, so check data first.
		 */
		public int percent;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.CallVolumeSizeQuery", new Gson().toJson(data), "217731");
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
