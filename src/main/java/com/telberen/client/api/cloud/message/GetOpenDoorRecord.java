/*
 * Pages through a device's door-opening records via the cloud.message.GetOpenDoorRecord call. The
 * caller sets deviceId, count, recordId and timezoneOffset on data before build() serializes them
 * with Gson. The reply is parsed into a records list, where each entry carries its own recordId.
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
 *获取设备开门记录信息
 *  输入参数：
 *       deviceId       设备Id             SHORT_STR
 *       count          条数               INT
 *       recordId       请求起始Id         LONG
 *       timezoneOffset 时区偏移量         INT
 *  返回参数：
 *       records        记录列表           JSON_ARRAY<OBJ_001>
 **/

public class GetOpenDoorRecord extends SaasApiRequest {

	public RequestData data;

	public GetOpenDoorRecord() {
		data = new RequestData();
	}
	
	@Override
	public boolean build() {
		// All three int and long fields are primitives, so they are always sent, as 0 when unset.
		// A null deviceId is left out.
		return super.buildSaasApi("cloud.message.GetOpenDoorRecord", new Gson().toJson(data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {
		public int count;
		public String deviceId;
		public long recordId;
		public int timezoneOffset;
	}

	// 返回参数
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// A failed parse only prints the trace, so data stays null for a new Response.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public ResponseData() {
			// The empty default lets callers iterate records even when the reply has no records
			// key.
			records = new ArrayList<RecordsElement>();
		}

		public List<RecordsElement> records;

		public static class RecordsElement {
			public String localTime;
			public String title;
			public long recordId;
			public String name;
			public String type;
		}
	}
}
