/*
 * Sends share.device.DeviceShareAuthListGet with a list of device ids. It reads back a defaultNum
 * and a list of channel entries, each with share counts, one function entry per user, and two
 * lists of numeric user ids.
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

public class DeviceShareAuthListGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public List<String> devices = new ArrayList<String>();
	}

	public static class ResponseData {

		/**
		 * defaultNum is an int here, whereas the DeviceShareGet replies hold it as a String. A
		 * missing key leaves it at 0.
		 */
		public int defaultNum;
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		public static class ChannelsElement {

			public String deviceId;
			public String channelId;
			public String allowShareCount;
			public String leftShareCount;
			public List<InfoListElement> infoList = new ArrayList<InfoListElement>();
			/**
			 * Gson reads each id as a Long, so an id beyond the int range, such as 3000000000,
			 * still fits. An absent key leaves the empty list.
			 */
			public List<Long> shareUserIds = new ArrayList<Long>();
			public List<Long> authUserIds = new ArrayList<Long>();

			public static class InfoListElement {

				public long userId;
				public String shareFunction;
			}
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
		return buildSaasApi("share.device.DeviceShareAuthListGet", new Gson().toJson(this.data), "217731");
	}
}
