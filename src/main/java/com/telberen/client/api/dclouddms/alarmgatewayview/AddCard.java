/*
 * Starts adding a card for a user on a device. build turns data into JSON with Gson and calls this
 * class's own buildSaasApi override. The override nests that JSON under a "data" key and sets the
 * request up as a JSON POST to the given path. Response maps the reply onto res and cardId.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenRequest;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加卡片
 */
public class AddCard extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public String authUserId;
		public String userId;
	}

	public static class ResponseData {
		public boolean res;
		public String cardId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public AddCard() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
         // Runs the override below, not the inherited version, so the body gets the extra "data"
         // wrapper.
         return buildSaasApi("/gateway/alarmhub/deviceOperate/addCard", json, "221969");
	}

	// Sends the request data wrapped in a "data" object as a JSON POST body
	@Override
	public boolean buildSaasApi(String uri, String data, String saasid ) {
		JSONObject jsonObject = new JSONObject();
		try {
			// Parses the Gson string back into a JSONObject so it nests as an object and not as a
			// quoted string; {"deviceId":"d1"} becomes {"data":{"deviceId":"d1"}}.
			jsonObject.put("data", new JSONObject(data));
		} catch (JSONException e) {
			e.printStackTrace();
			// On malformed input no request setter has run yet, and false tells the caller the
			// build did not succeed.
			return false;
		}

		// Reached only after wrapping succeeds, so method, uri, body and content type are set
		// together or not at all.
		setMethod(TelberenRequest.Method.POST);
		setUri(uri);
		setBody(jsonObject.toString());
		setContentType("application/json");
		return true;
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
