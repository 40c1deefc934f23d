/*
 * Fetches the operation log of one device. data carries deviceId and count. build turns it into
 * JSON with Gson and passes a slash-separated path to the buildSaasApi inherited from
 * NewSaasApiRequest. The Response fills ResponseData with found and a list of log items.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询指定设备的操作日志
 */
public class getDeviceLog extends NewSaasApiRequest {
	public static class RequestData {
		public String deviceId;
		/**
		 * Gson always writes primitive fields, so this is sent as 0 when the caller never sets it.
		 */
		public int count;
	}

	public static class ResponseData {
		public static class ItemsElement {
			/**
			 * Field names are capitalized because Gson matches JSON keys to field names exactly by
			 * default; renaming them would stop the matching keys from being read.
			 */
			public static class DetailStruct {
				public String Address;
				public boolean Trans;
				public String Desc;

			}
			public String Time;
			public String Type;
			public String User;
			public String Level;
			/**
			 * Preset so an item whose reply has no Detail key still holds an object with null
			 * fields instead of null.
			 */
			public DetailStruct Detail=new DetailStruct();
		}

		public int found;
		public List<ItemsElement> items=new ArrayList<>();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and leaves data null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public getDeviceLog() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/log/getDeviceLog", json, "221124");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
