/*
 * Sends share.device.DeviceFunctionUpdate with a deviceId, a channelId and a list of entries. Each
 * entry carries an account, its type, its functions and an accountStatus. The whole structure is
 * serialized by Gson when build runs, and the reply maps only onto a placeholder int.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceFunctionUpdate extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String deviceId;
		public String channelId;
		/**
		 * The list begins empty, so a request with no entries still sends "shareInfos":[]. Callers
		 * add one element per account.
		 */
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {

			public String accountType;
			public String functions;
			public String account;
			public String accountStatus;
		}
	}

	/**
	 * This class holds only a placeholder int, because no reply content is read here.
	 */
	public static class ResponseData {

		public int _nouse;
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
		return buildSaasApi("share.device.DeviceFunctionUpdate", new Gson().toJson(this.data), "217731");
	}
}
