/*
 * Lists the users a device channel is shared with, together with share counts. build serializes
 * data under civil.device.GetAuthUserList, and the Response from createResponse fills ResponseData
 * from the reply's data object.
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

public class GetAuthUserList extends CivilApiRequest {
	public GetAuthUserList.RequestData data = new GetAuthUserList.RequestData();
	public static class RequestData {
		public String deviceId;
		public String channelId;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Both ids are strings here; whichever is null is left out of the JSON rather than sent as
		// null.
		return this.buildCivilApi("civil.device.GetAuthUserList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetAuthUserList.Response();
	}
	public static class ResponseData {
		public int allowShareCount;
		public int leftShareCount;
		/**
		 * Starts empty so that a reply without shareInfos still gives an empty list, because Gson
		 * keeps the initializer value for absent keys.
		 */
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {
			public String userIcon;
			public String functions;
			public String nickname;
			public String phoneNumber;
			public String username;

		}
	}
	public static class Response extends CivilApiResponse {
		public GetAuthUserList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetAuthUserList.ResponseData.class);
			} catch (JsonParseException e) {
				e. printStackTrace();
			}
		}
	}
}
