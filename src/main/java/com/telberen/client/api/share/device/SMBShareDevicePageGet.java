/*
 * Sends share.device.SMBShareDevicePageGet with an account, an accountType, a status and paging
 * values, all as Strings. The reply holds pageNo, pageSize, a totalCount and a list of entries,
 * each with a device, a channel, functions, an email and a status.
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

public class SMBShareDevicePageGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String account;
		public String accountType;
		/**
		 * pageNo and pageSize are Strings, so Gson sends them quoted, for example "1" and "20",
		 * and drops either one if it is left null.
		 */
		public String pageNo;
		public String pageSize;
		public String status;
	}

	public static class ResponseData {

		public String pageNo;
		public String pageSize;
		public String totalCount;
		/**
		 * The list is empty by default, so a page without a list key gives an empty list rather
		 * than null.
		 */
		public List<ListElement> list = new ArrayList<ListElement>();

		public static class ListElement {

			public String deviceId;
			public String channelId;
			public String functions;
			public String email;
			public String status;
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
		return buildSaasApi("share.device.SMBShareDevicePageGet", new Gson().toJson(this.data), "217731");
	}
}
