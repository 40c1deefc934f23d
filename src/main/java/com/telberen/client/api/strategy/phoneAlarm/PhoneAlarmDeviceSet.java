/*
 * Changes which devices, aps and channels are set for alarms: callers add InsertDevicesElement and
 * DeleteDevicesElement entries, build serializes both lists in one JSON body for buildSaasApi, and
 * the reply maps onto a ResponseData holding only _nouse.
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

public class PhoneAlarmDeviceSet extends SaasApiRequest {
	public RequestData data = new RequestData();

	public static class RequestData {
		/**
		 * Both lists start empty and are sent even then, so with no entries the body is
		 * {"insertDevices":[],"deleteDevices":[]}.
		 */
		public List<InsertDevicesElement> insertDevices = new ArrayList<InsertDevicesElement>();
		public static class InsertDevicesElement {
			public String deviceId;
			/**
			 * apList and channelList hold plain id strings, unlike the element objects that
			 * PhoneAlarmDeviceGet returns.
			 */
			public List<String> apList = new ArrayList<String>();
			public List<String> channelList = new ArrayList<String>();
		}
		public List<DeleteDevicesElement> deleteDevices = new ArrayList<DeleteDevicesElement>();
		public static class DeleteDevicesElement {
			public String deviceId;
			public List<String> apList = new ArrayList<String>();
			public List<String> channelList = new ArrayList<String>();
		}
	}

	public static class ResponseData {
		public int _nouse;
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
		return buildSaasApi("strategy.phoneAlarm.PhoneAlarmDeviceSet", jsonData, sn);
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
