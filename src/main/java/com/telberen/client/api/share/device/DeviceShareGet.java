/*
 * Sends share.device.DeviceShareGet with a deviceId and a channelId. It reads back an owner
 * account, counts, leftDays, a begin and end time, and one entry per shared account with its
 * functions, status and remark. The request is serialized by Gson when build is called, and every
 * reply field here is a String.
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

public class DeviceShareGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String deviceId;
		public String channelId;
	}

	public static class ResponseData {

		public String ownerAccount;
		public String defaultNum;
		public String shareCount;
		public String allowShareCount;
		public String leftShareCount;
		/**
		 * leftDays is a String here, while DeviceShareGetPlus reads the same key into a long. The
		 * text is kept exactly as Gson reads it.
		 */
		public String leftDays;
		public String beginTime;
		public String endTime;
		/**
		 * The list starts empty, so an absent shareInfos key gives an empty list instead of null,
		 * and callers can loop over it directly.
		 */
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {

			public String userId;
			public String accountHash;
			public String friendAlias;
			public String nickname;
			public String userIcon;
			public String account;
			public String functions;
			public String shareTime;
			public String remark;
			public String accountStatus;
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
		return buildSaasApi("share.device.DeviceShareGet", new Gson().toJson(this.data), "217731");
	}
}
