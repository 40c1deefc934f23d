/*
 * Fetches the sharing details of a device channel: share limits, the owner, and a list of share
 * entries that each describe one user. build serializes deviceId and channelId for
 * civil.device.GetDeviceShare, and parseData, in the Response from createResponse, maps the
 * reply's data object onto ResponseData.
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

public class GetDeviceShare extends CivilApiRequest {
	public GetDeviceShare.RequestData data = new GetDeviceShare.RequestData();
	public static class RequestData {
		public String deviceId;
		public String channelId;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetDeviceShare",gson.toJson(this.data).toString());

	}

	@Override
	public TelberenResponse createResponse() {
		return new GetDeviceShare.Response();
	}
	public static class ResponseData {
		/**
		 * Counts read as 0 when missing, which cannot be told apart from a real zero.
		 */
		public int allowShareCount;
		public int leftShareCount;
		public int defaultNum;
		public String owner;
		public List<ShareInfosElement> shareInfos = new ArrayList<ShareInfosElement>();

		public static class ShareInfosElement {
			public String username;
			public String functions;
			public String nickname;
			public String phoneNumber;
			/**
			 * A long, so large time values fit; it reads 0 when absent.
			 */
			public long shareTime;
			public String userIcon;
			public String email;
			/**
			 * Created up front so that an entry without friendInfo still gives an object whose
			 * alias is null.
			 */
			public FriendInfo friendInfo = new FriendInfo();

			public static class FriendInfo {
				public String alias;

			}
		}
	}
	public static class Response extends CivilApiResponse {
		public GetDeviceShare.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetDeviceShare.ResponseData.class);
			} catch (JsonParseException e) {
				e. printStackTrace();
			}
		}
	}
}
