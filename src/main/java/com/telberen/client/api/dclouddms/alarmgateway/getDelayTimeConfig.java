/*
 * Reads the alarm delay setting of one device. build turns data, which holds only deviceId, into
 * JSON with Gson and passes it with a fixed method name to buildSaasApi. parseData then maps the
 * reply onto ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询指定设备的报警延时设置
 */
public class getDelayTimeConfig extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		
	}

	public static class ResponseData {
		/**
		 * Reads 0 when the key is missing from the reply, the same value as a real zero delay.
		 */
		public int delayTime;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// On a parse failure the error is only printed and data stays null, so check it
				// before reading delayTime.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public getDelayTimeConfig() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgateway.getDelayTimeConfig", json, "224886");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
