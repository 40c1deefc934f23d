/*
 * Sends identification fields to /event/storage/cidinfo, together with time and localTime strings.
 * The reply maps only to _nouse. The field set matches StorageCidInfoGet's reply minus peRemain,
 * and every int or long field is always written, defaulting to 0.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.StorageCidInfoSet 设置SD卡信息;
 * @apiName StorageCidInfoSet
 * @apiGroup device
 */
public class StorageCidInfoSet extends SaasApiRequest {
	public static class RequestData {
		/**
		 * This path sits under /event rather than /device, unlike the other requests in this
		 * package.
		 */
		public final String url = "/event/storage/cidinfo";
		public String deviceId;
		public static class Content {
			public String time;
			public String oemID;
			public String productName;
			public static class ManufacDate {
				public int month;
				public int year;

			}
			/**
			 * Preset, so month and year go out as "manufacDate":{"month":0,"year":0} unless they
			 * are set.
			 */
			public ManufacDate manufacDate = new ManufacDate();
			public String localTime;
			public int productRevision;
			public int productSerialNum;
			public int manufacID;
			public int peMax;
			/**
			 * A long, so values past 2,147,483,647 bytes serialize exactly.
			 */
			public long totalBytes;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StorageCidInfoSet", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Gson drops reply keys other than _nouse, and this stays 0 if the key is absent.
		 */
		public int _nouse;
	} 

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataJson) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataJson.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
