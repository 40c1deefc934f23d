/*
 * Queries /device/storage/cidinfo for a device and maps the reply into ResponseData. The reply
 * fields include oemID, productName, manufacDate, revision, serial, manufacID, peRemain, peMax and
 * totalBytes. Only url and deviceId go out.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.StorageCidInfoGet 获取CID信息;
 * @apiName StorageCidInfoGet
 * @apiGroup device
 */
public class StorageCidInfoGet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/storage/cidinfo";
		public String deviceId;

	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.StorageCidInfoGet", dataStr, "217731");
	}

	public static class ResponseData {
		public String oemID;
		public String productName;
		public static class ManufacDate {
			public int month;
			public int year;

		}
		/**
		 * Preset, so a reply without manufacDate leaves month and year at 0.
		 */
		public ManufacDate manufacDate = new ManufacDate();
		public int productRevision;
		/**
		 * This is an int. A serial above 2,147,483,647 in the reply fails to parse, and parseData
		 * catches the resulting JsonParseException.
		 */
		public int productSerialNum;
		public int manufacID;
		/**
		 * Typed as a String, unlike peMax, which is an int, so the two arrive in different forms.
		 */
		public String peRemain;
		/**
		 * A long holds byte totals beyond the int range exactly.
		 */
		public long totalBytes;
		public int peMax;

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
