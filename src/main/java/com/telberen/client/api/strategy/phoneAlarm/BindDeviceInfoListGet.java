/*
 * Lists devices tied to a bindId, up to limit entries: build serializes both numbers with Gson and
 * calls buildSaasApi, and parseData maps the reply into a tree of devices, each holding channel
 * and ap lists, plus a requiredModel string.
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

public class BindDeviceInfoListGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	/**
	 * Both fields are primitives, so Gson always writes them; with nothing set the body is
	 * {"limit":0,"bindId":0}.
	 */
	public static class RequestData {
		public int limit;
		public long bindId;
	}

	public static class ResponseData {
		/**
		 * Lists start empty, so a reply that omits deviceList, channelList or apList still gives
		 * empty lists, but an explicit JSON null replaces them with null.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		public static class DeviceListElement {
			public String deviceModel;
			public String deviceModelPic;
			public String name;
			public String deviceId;
			public String channelNum;
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public static class ChannelListElement {
				public String channelName;
				public String channelId;
				public String status;
			}
			public List<ApListElement> apList = new ArrayList<ApListElement>();
			public static class ApListElement {
				public String apId;
				public String apName;
				public String status;
			}
			public long bindId;
		}
		public String requiredModel;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		public void parseData(JSONObject jobj) {
			Gson gson = new Gson();
			try {
				// A parse failure is printed and leaves data null, so neither the device list nor
				// requiredModel can be read afterwards without a null check.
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
		return buildSaasApi("strategy.phoneAlarm.BindDeviceInfoListGet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
