/*
 * Fetches sharing details for a device channel, in the variant that identifies each user by userId
 * instead of username, phone number or email, and that has no owner field. build serializes
 * deviceId and channelId for civil.device.GetDeviceSharePlus, and parseData maps the reply's data
 * object onto ResponseData.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceSharePlus extends CivilApiRequest {
	public GetDeviceSharePlus.RequestData data = new GetDeviceSharePlus.RequestData();
	public static class RequestData {
		public String deviceId;
		public String channelId;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Null ids are dropped from the JSON rather than sent as null.
		return this.buildCivilApi("civil.device.GetDeviceSharePlus",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetDeviceSharePlus.Response();
	}
	public static class ResponseData {
		public int allowShareCount;
		public int leftShareCount;
		public int defaultNum;
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {
			public String userIcon;
			public String functions;
			public String nickname;
			public String userId;
			public long shareTime;
			/**
			 * Created up front so that entries lacking friendInfo still hold an object with a null
			 * alias.
			 */
			public FriendInfo friendInfo = new FriendInfo();

			public static class FriendInfo {
				public String alias;

			}
		}
	}
	public static class Response extends CivilApiResponse {
		public GetDeviceSharePlus.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetDeviceSharePlus.ResponseData.class);
			} catch (JsonParseException e) {
				// Parse failures leave data null.
				e. printStackTrace();
			}
		}
	}
}
