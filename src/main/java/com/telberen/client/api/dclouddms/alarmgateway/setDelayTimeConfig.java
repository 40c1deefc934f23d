/*
 * Sets the alarm delay of one device. build turns data, holding deviceId and delayTime, into JSON
 * with Gson and passes it with a fixed method name to buildSaasApi. The Response parses a reply
 * whose ResponseData holds only a placeholder field.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置指定设备的报警延时
 */
public class setDelayTimeConfig extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		/**
		 * Always sent, as 0 if never assigned, so it must be set before build runs.
		 */
		public int delayTime;
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed, and data is left null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public setDelayTimeConfig() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgateway.setDelayTimeConfig", json, "224887");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
