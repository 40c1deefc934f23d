package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BeSharedDeviceGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	/**
	 * A null channelId or deviceId is left out of the request body rather than sent as null.
	 */
	public static class RequestData {

		public String channelId;
		public String deviceId;
	}

	public static class ResponseData {

		public String deviceName;
		public String deviceModel;
		public String deviceModelName;
		public String deviceModelNameAlias;
		public String ownerId;
		public String ownerNickname;
		public String ownerUserIcon;
		public String ownerAccount;
		/**
		 * This is kept as the raw String from the reply; Gson also accepts a JSON number here and
		 * stores its text.
		 */
		public String functions;
	}
	
	public static class Response extends SaasApiResponse {
		
		public ResponseData data;

		@Override
		public void parseData(JSONObject object) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(object.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		return buildSaasApi("share.device.BeSharedDeviceGet", new Gson().toJson(this.data), "217731");
	}
}
