/*
 * Sends a format string to /device/time/format/config, and the reply maps only to _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.TimeFormatSet 时间格式设置;
 * @apiName TimeFormatSet
 * @apiGroup device
 */
public class TimeFormatSet extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/time/format/config";
		public String deviceId;
		public static class Content {
			/**
			 * With format "f", the body's content becomes {"format":"f"}. If it is null, content
			 * serializes as {}.
			 */
			public String format;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.TimeFormatSet", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Reply keys other than _nouse are dropped by Gson.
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
