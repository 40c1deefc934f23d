/*
 * Pages through alarm devices: build sends an offset and pageSize as JSON via buildSaasApi, and
 * parseData reads a page of devices, each with channels, aps, a status and a picture field, plus a
 * hasNextFlag string.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneAlarmDeviceList extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		/**
		 * offset is a long and pageSize an int; both are primitives, so they are always sent and
		 * are 0 when unset.
		 */
		public long offset;
		public int pageSize;
	}

	public static class ResponseData {
		/**
		 * Held as a String; Gson also accepts a JSON number or boolean here and keeps it as text.
		 */
		public String hasNextFlag;
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		public static class DeviceListElement {
			public String deviceId;
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public static class ChannelListElement {
				public String channelId;
				public String channelName;
				public String status;
			}
			public List<ApListElement> apList = new ArrayList<ApListElement>();
			public static class ApListElement {
				public String apId;
				public String apName;
			}
			public String status;
			public String deviceModelPic;
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		public void parseData(JSONObject jobj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jobj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// For offset 20 and pageSize 10 the body is {"offset":20,"pageSize":10}.
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmDeviceList", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
