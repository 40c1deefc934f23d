/*
 * Queries /device/storage/life/query for a device and maps percent, chan and sn from the reply.
 * The request holds only url and deviceId, and parseData fills data from the reply's data object.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.StorageLifeGet SD卡寿命获取;
 * @apiName StorageLifeGet
 * @apiGroup device
 */
public class StorageLifeGet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/storage/life/query";
		public String deviceId;

	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StorageLifeGet", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * This is an int, so a missing key leaves 0, and this field alone cannot tell 0 apart from
		 * an absent value.
		 */
		public int percent;
		/**
		 * Typed as a String here, though SmdDetectionConfig sends chan as an int.
		 */
		public String chan;
		public String sn;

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
