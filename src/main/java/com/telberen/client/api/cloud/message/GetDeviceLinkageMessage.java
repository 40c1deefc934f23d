/*
 * Asks for the linkage alarms tied to one alarm on a device channel through the
 * cloud.message.GetDeviceLinkageMessage call. The caller sets alarmId, channelId and deviceId on
 * data and then calls build(), which serializes them with Gson for buildSaasApi. The Response
 * parses the reply into a flat alarms list, where each entry also carries its own deviceId and
 * channelId.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *获取设备的联动信息
 *  输入参数：
 *       alarmId      报警Id             LONG
 *       channelId    通道Id             SHORT_STR
 *       deviceId     设备Id             SHORT_STR
 *  返回参数：
 *       alarms       报警信息           JSON_ARRAY<OBJ_002>
 **/

public class GetDeviceLinkageMessage extends SaasApiRequest {

	/**
	 * build() reads this field when called. Fields set later are not part of an already built
	 * request.
	 */
	public RequestData data;

	public GetDeviceLinkageMessage() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// alarmId is always written, as 0 if unset. Null channelId or deviceId values are omitted
		// from the JSON.
		return super.buildSaasApi("cloud.message.GetDeviceLinkageMessage", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public long alarmId;
		public String channelId;
		public String deviceId;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException only the trace is printed, and data remains null for a
				// new Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// A reply without an alarms key still gives an empty list, because Gson builds through
			// this constructor.
			alarms = new ArrayList<AlarmsElement>();
		}

		public List<AlarmsElement> alarms;

		public static class AlarmsElement {
			public AlarmsElement() {
				picUrl = new ArrayList<String>();
			}

			public String title;
			public String name;
			public String time;
			public String type;
			public String thumbUrl;
			public long alarmId;
			public String token;
			public String channelId;
			public String deviceId;
			public List<String> picUrl;
		}
	}
}
