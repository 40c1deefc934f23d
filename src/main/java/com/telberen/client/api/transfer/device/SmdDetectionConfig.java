/*
 * Sends a channel number and a human sensitivity value to /device/smd/detection/config. The nested
 * Content and Sensitivity objects are created eagerly, so callers can assign
 * data.content.sensitivity.human directly before build().
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * @api transfer.device.SmdDetectionConfig 人体SMD配置;
 * @apiName SmdDetectionConfig
 * @apiGroup device
 */
public class SmdDetectionConfig extends SaasApiRequest {
	public static class RequestData {
		public final String url = "/device/smd/detection/config";
		public String deviceId;
		public static class Content {
			/**
			 * This is an int, so it is always written: leaving it unset sends "chan":0 rather than
			 * omitting the key.
			 */
			public int chan;
			public static class Sensitivity {
				public String human;

			}
			/**
			 * Serializes as a nested object. For example, human "3" with chan 1 gives
			 * "content":{"chan":1,"sensitivity":{"human":"3"}}.
			 */
			public Sensitivity sensitivity = new Sensitivity();

		}
		public Content content = new Content();
	} 

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String dataStr = gson.toJson(data);
		return buildSaasApi("transfer.device.SmdDetectionConfig", dataStr, "217731");
	}

	public static class ResponseData {
		/**
		 * Gson fills only a reply key named _nouse here, and all other keys are dropped.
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
