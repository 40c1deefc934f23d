/*
 * Uses the same request and reply shape as the plain auth user list, sent as
 * civil.device.GetAuthUserListPlus, except that each share entry also carries a userId. build
 * serializes data, createResponse gives the Response, and parseData maps the reply's data object
 * onto ResponseData.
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

public class GetAuthUserListPlus extends CivilApiRequest {
	public GetAuthUserListPlus.RequestData data = new GetAuthUserListPlus.RequestData();
	public static class RequestData {
		public String deviceId;
		public String channelId;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetAuthUserListPlus",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetAuthUserListPlus.Response();
	}
	public static class ResponseData {
		/**
		 * Primitive counts read as 0 when the reply omits them, which looks the same as a real
		 * count of zero.
		 */
		public int allowShareCount;
		public int leftShareCount;
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {
			public String userId;
			public String userIcon;
			public String functions;
			public String nickname;
			public String phoneNumber;
			public String username;

		}
	}
	public static class Response extends CivilApiResponse {
		public GetAuthUserListPlus.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetAuthUserListPlus.ResponseData.class);
			} catch (JsonParseException e) {
				// A parse failure is only printed; data then stays null, so callers must
				// null-check it before reading counts or shareInfos.
				e. printStackTrace();
			}
		}
	}
}
