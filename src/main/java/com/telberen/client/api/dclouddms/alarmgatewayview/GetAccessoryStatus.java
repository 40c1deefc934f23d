/*
 * Reads the status of one accessory on a device. build turns data into JSON with Gson and sends it
 * under a fixed method name through buildSaasApi. parseData maps the reply onto ResponseData,
 * which carries lock, door, tamper, battery, signal and temperature readings.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *获取配件状态
 */
public class GetAccessoryStatus extends SaasApiRequest {
	public static class RequestData {
		public String deviceId;
		/**
		 * Boxed so that an unset roomId is left out of the JSON instead of being sent as 0.
		 */
		public java.lang.Integer roomId;
		public java.lang.String sn;
		public java.lang.String devUser;
		public java.lang.String devPassword;
	}

	public static class ResponseData {
		public java.lang.String lockStatus;
		public java.lang.String doorState;
		public java.lang.String tamper;
		/**
		 * Numeric fields read 0 or 0.0 when the reply omits them, so a missing reading looks like
		 * a zero value.
		 */
		public double volt;
		public int batteryPercent;
		public String model;
		public int online;
		public int signal;
		public String sn;
		public String name;
		public double ambientTemperature;
		/**
		 * Plain int, so a missing alarmState reads 0.
		 */
		public int alarmState;
		public int intensity;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// On a parse failure the error is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

	}

	public RequestData data;

	public GetAccessoryStatus() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("dclouddms.alarmgatewayview.GetAccessoryStatus", json, "220452");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
