/*
 * Calls "additional.device.UnbindApplyPrepare" with a request holding only the int _nouse, and
 * reads back one string, gestureRefPic, from the reply.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindApplyPrepare extends SaasApiRequest {

	public static class RequestData {
		/**
		 * This is the only request field, and as an int it is always serialized, so build() sends
		 * {"_nouse":0} unless it is changed.
		 */
		public int _nouse;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public String gestureRefPic;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.device.UnbindApplyPrepare", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // If the reply lacks gestureRefPic, that field stays null; if a JsonParseException
                // is thrown, the whole of data stays null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
