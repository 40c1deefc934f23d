/*
 * Sends share.device.BeSharedBluetoothPageListGet with an owner id, a bindId and a limit. It reads
 * back a list of entries, each with a bindId, a device id, a name and a model.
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

public class BeSharedBluetoothPageListGet extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {

		public String ownerId;
		/**
		 * bindId and limit are primitives, so Gson always writes them. An untouched request with a
		 * null ownerId serializes as {"bindId":0,"limit":0}.
		 */
		public long bindId;
		public int  limit;
	}

	public static class ResponseData {

		/**
		 * The list starts empty, so a reply without a deviceList key still yields a usable list
		 * rather than null.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		public static class DeviceListElement {

			public long bindId;
			public String deviceId;
			public String name;
			public String deviceModel;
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
		return buildSaasApi("share.device.BeSharedBluetoothPageListGet", new Gson().toJson(this.data), "217731");
	}
}
