/*
 * Removes a user from a device. data names the device, the user and the device login. build turns
 * it into JSON with Gson and passes a slash-separated path to the inherited buildSaasApi. The
 * reply maps onto a single result flag.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除用户
 */
public class DeleteUser extends NewSaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public String authUserId;
		public String devUser;
		public String devPassword;
		/**
		 * Sent only when set, since Gson leaves null fields out of its output.
		 */
		public java.lang.String userId;
	}

	public static class ResponseData {
		/**
		 * Reads false when the reply omits the key.
		 */
		public boolean result;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public DeleteUser() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/deviceOperate/deleteUser", json, "221858");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
