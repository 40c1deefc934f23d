/*
 * Lists every area record of a device. data names the device and its login. build turns data into
 * JSON with Gson and passes a slash-separated path to the inherited buildSaasApi. The reply is
 * mapped to a list of records, each with an id, mode, name, enable flag and zone numbers.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.NewSaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取设备所有的防区信息
 */
public class GetAllAreaRoomInfo extends NewSaasApiRequest {
	public static class RequestData {
		public String deviceId;
		public String devUser;
		public String devPassword;
	}

	public static class ResponseData {
		public static class ResultsElement {
			public int id;
			public String mode;
			/**
			 * Preset to empty, so a record with no zone key still gives an empty list rather than
			 * null.
			 */
			public List<Integer> zone = new ArrayList<>();
			public boolean enable;
			public String name;
		}

		/**
		 * An empty list when the reply has no results key.
		 */
		public List<ResultsElement> results = new ArrayList<>();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObject) {
			Gson gson = new Gson();

			try {
				// A parse failure is only printed and data stays null.
				data = gson.fromJson(dataObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public RequestData data;

	public GetAllAreaRoomInfo() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		String json = gson.toJson(data);

		return buildSaasApi("alarmhub/queryInfo/getAllAreaRoomInfo", json, "220452");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
