/*
 * Sends a payload string to /device/transfer/channel, together with type, devName and devPassword,
 * and returns the reply's content string. The payload is relayed as an opaque String, so any
 * structure inside it is built and read by the caller.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.TransparentTransfer 透明传输接口;
 * @apiName TransparentTransfer
 * @apiGroup device
 */
public class TransparentTransfer extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/transfer/channel";
		public String deviceId;
		public static class Content {
			public String devName;
			public String devPassword;
			/**
			 * Nested under the outer content key, so a value "p" appears as
			 * "content":{"content":"p"} in the JSON.
			 */
			public String content;
			public String type;

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.TransparentTransfer", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Read as a String. If the reply's content is a JSON object rather than a string, Gson
		 * throws and parseData catches the exception, leaving data unchanged.
		 */
		public String content;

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
