/*
 * Queries /device/storage/capacity for a device and maps the reply's byte totals, media names and
 * error code into ResponseData. The request carries only url and deviceId, and parseData fills
 * data from the reply's data object.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @api transfer.device.StorageCapacityGet 存储容量获取;
 * @apiName StorageCapacityGet
 * @apiGroup device
 */
public class StorageCapacityGet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/storage/capacity";
		public String deviceId;

	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StorageCapacityGet", dataStr, "217731");
	}

	public static class ResponseData {
		public static class Desc {
			/**
			 * Kept as a String inside a nested desc object. A reply without desc leaves the preset
			 * object with errorCode null.
			 */
			public String errorCode;

		}
		public Desc desc = new Desc();
		public String type;
		/**
		 * This is a long because byte counts pass the int limit: 64 GiB is 68,719,476,736, well
		 * above 2,147,483,647.
		 */
		public long totalBytes;
		public long usedBytes;
		public String media;
		/**
		 * Preset empty, so a reply without mediaList yields an empty list rather than null.
		 */
		public List<String> mediaList = new ArrayList<String>();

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
