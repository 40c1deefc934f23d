/*
 * Writes encryptFlag through device.manager.EncryptPermissonSet and parses a reply that carries no
 * data this class reads.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class EncryptPermissonSet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
		/**
		 * A primitive boolean, so build() always sends it, and forgetting to set it sends false.
		 */
		public boolean encryptFlag;
	}

	public static class ResponseData {
		public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Any valid JSON object parses whatever its keys, since Gson ignores unknown ones.
                // Only a mismatch such as a non-number _nouse reaches the catch below.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public EncryptPermissonSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.EncryptPermissonSet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
