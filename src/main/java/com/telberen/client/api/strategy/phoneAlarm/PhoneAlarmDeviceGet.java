/*
 * Reads the devices set for alarms under a bindId: build serializes bindId and limit with Gson for
 * buildSaasApi, and parseData fills a list of devices, each with its own ap and channel lists.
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

public class PhoneAlarmDeviceGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		/**
		 * Gson writes fields in declaration order, so the body reads {"bindId":0,"limit":0} when
		 * nothing is set.
		 */
		public long bindId;
		public int limit;
	}

	public static class ResponseData {
		/**
		 * Starts as an empty list, so a reply with no deviceList gives an empty list rather than
		 * null; a failed parse leaves data null instead.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		public static class DeviceListElement {
			public long bindId;
			public List<ApListElement> apList = new ArrayList<ApListElement>();
			public static class ApListElement {
				public String apId;
				public String apName;
			}
			public String deviceId;
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public static class ChannelListElement {
				public String channelId;
				public String channelName;
			}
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
		String jsonData = gson.toJson(data);
		String sn = "217731";
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmDeviceGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
