/*
 * Reports an action on one advertisement. build() serializes operation, advertisementId and
 * closeType for "advertisement.info.OperateAdvertisement", and the Response reads a reply holding
 * only an int.
 */
package com.telberen.client.api.advertisement.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OperateAdvertisement extends SaasApiRequest {

	public static class RequestData {
		public String operation;
		public long advertisementId;
		/**
		 * operation and closeType are free strings, and Gson drops them from the JSON when they
		 * are null. advertisementId is always sent and defaults to 0.
		 */
		public String closeType;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public int _nouse;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("advertisement.info.OperateAdvertisement", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a JsonParseException only the stack trace is printed, and data remains null.
                e.printStackTrace();
            }
        }
    }
}
