/*
 * Sends share.device.BluetoothDeviceShareGetPlus with only a deviceId. It reads back a name, an
 * owner account, several count fields and a list of user entries with nickname, alias, account,
 * icon and expireDays.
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

public class BluetoothDeviceShareGetPlus extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String deviceId;
	}

	public static class ResponseData {

		public String name;
		public String ownerAccount;
		/**
		 * The count fields are Strings. Gson copies a numeric reply such as 5 as the text "5", so
		 * callers must parse these fields before doing any arithmetic.
		 */
		public String defaultNum;
		public String shareCount;
		public String allowShareCount;
		public String leftShareCount;
		/**
		 * The list is empty by default, so a reply with no shareInfos key leaves an empty list
		 * instead of null.
		 */
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {

			public String userId;
			public String nickname;
			public String friendAlias;
			public String account;
			public String userIcon;
			public String expireDays;
		}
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
		return buildSaasApi("share.device.BluetoothDeviceShareGetPlus", new Gson().toJson(this.data), "217731");
	}
}
