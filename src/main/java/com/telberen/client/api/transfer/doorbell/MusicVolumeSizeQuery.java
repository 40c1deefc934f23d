/*
 * Reads the ring music volume. Only deviceId and the fixed url are sent. The reply's percent lands
 * in ResponseData, which mirrors the setting that MusicVolumeSizeConfig writes.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MusicVolumeSizeQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/ring/music/size/query";
    }

    public static class ResponseData {
		/**
		 * Stays 0 when the reply has no percent key, which cannot be told apart from a real 0.
		 */
		public int percent;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.MusicVolumeSizeQuery", new Gson().toJson(data), "217731");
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
                // On a parse error data remains null, so callers must test it before reading
                // percent.
                e.printStackTrace();
            }
        }
    }
}
