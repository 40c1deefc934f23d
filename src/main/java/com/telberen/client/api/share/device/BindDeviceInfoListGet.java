/*
 * Sends share.device.BindDeviceInfoListGet with a limit and a bindId, and maps each returned
 * device onto nested element classes, including its channels and ap entries. Gson fills all three
 * levels of lists straight from the reply object, so parseData needs no code for each list.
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

public class BindDeviceInfoListGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		/**
		 * Both fields are primitives and are always sent, so an unset request becomes
		 * {"limit":0,"bindId":0}.
		 */
		public int  limit;
		public long bindId;
	}

	public static class ResponseData {

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		public static class DeviceListElement {

			public long bindId;
			public String deviceId;
			public String deviceModel;
			public String name;
			/**
			 * channelNum is a String kept apart from channelList, and nothing here checks it
			 * against the size of that list.
			 */
			public String channelNum;
			/**
			 * Both lists start empty, so a device entry that lacks channelList or apList still
			 * gives empty lists.
			 */
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public List<ApListElement> apList = new ArrayList<ApListElement>();

			public static class ChannelListElement {

				public String channelId;
				public String channelName;
				public String strategyStatus;
			}

			public static class ApListElement {

				public String apId;
				public String apName;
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
		return buildSaasApi("share.device.BindDeviceInfoListGet", new Gson().toJson(this.data), "217731");
	}
}
