/*
 * Sends share.device.DeviceShareGetPlus with a deviceId, a channelId and a productId. The reply
 * shape matches DeviceShareGet, except that leftDays is a long.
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

public class DeviceShareGetPlus extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String deviceId;
		public String channelId;
		public String productId;
	}

	public static class ResponseData {

		public String ownerAccount;
		public String defaultNum;
		public String shareCount;
		public String allowShareCount;
		public String leftShareCount;
		/**
		 * As a long, leftDays reads either 12 or "12" as 12. Non-numeric text makes Gson throw,
		 * which parseData catches, and data is then left null.
		 */
		public long leftDays;
		public String beginTime;
		public String endTime;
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
		// This third argument differs from the value every other request in this document passes
		// to buildSaasApi, and it is forwarded as given.
		return buildSaasApi("share.device.DeviceShareGetPlus", new Gson().toJson(this.data), "222300");
	}
}
