/*
 * Reads a single encryptFlag through device.manager.EncryptPermissonGet. The request takes no real
 * input: its body is the JSON of a RequestData holding one int.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class EncryptPermissonGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
		/**
		 * An int defaults to 0 and Gson always serializes it, so the body sent is {"_nouse":0}
		 * unless a caller changes it.
		 */
		public int _nouse;
	}

	public static class ResponseData {
		/**
		 * Stays false if the reply lacks this key.
		 */
		public boolean  encryptFlag;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public EncryptPermissonGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.EncryptPermissonGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
