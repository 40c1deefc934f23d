/*
 * Sends civil.device.SetMotionDetectPlan with one device, an int channelId and a list of time
 * rules; build() serializes data with Gson and passes it with the method name to buildCivilApi.
 * Response.parseData maps the reply into a ResponseData with no fields besides _nouse.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetMotionDetectPlan extends CivilApiRequest {
	/**
	 * channelId is an int here, so Gson writes it as a JSON number, e.g. "channelId":0 when unset,
	 * not as a string; rules starts empty and is sent as "rules":[] when nothing is added.
	 */
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		public int channelId;
		//Hub通道Id(HUB序列号* + _ + 通道号)，非对接HUB设备传device序列号即可
		public List<RulesElement> rules = new ArrayList<RulesElement>();
		/**
		 * This rule has no enable flag; all three fields are Strings, and each null one is left
		 * out of the JSON.
		 */
		public static class RulesElement {
			//"UNDEFINED", "MOTION", "OFFLINE", "SHIELD"
			public String period;
			//"UNDEFINED", "MOTION", "OFFLINE", "SHIELD"
			//报警开始时间，格式为&lt;time&gt;00:00:00&lt;/time&gt;
			public String beginTime;
			//报警开始时间，格式为&lt;time&gt;00:00:00&lt;/time&gt;
			//报警结束时间，格式为&lt;time&gt;00:00:00&lt;/time&gt;
			public String endTime;
			//报警结束时间，格式为&lt;time&gt;00:00:00&lt;/time&gt;

		}
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.SetMotionDetectPlan",
				new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}


	public static class Response extends CivilApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and data stays unassigned.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
	public int _nouse;
	}
}
