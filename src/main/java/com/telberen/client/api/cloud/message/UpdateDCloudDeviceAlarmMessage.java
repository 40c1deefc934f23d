/*
 * Changes the state of a batch of alarm messages through
 * cloud.message.UpdateDCloudDeviceAlarmMessage. A single stat code is sent alongside the whole
 * list of ids, Gson builds the body, and the reply is parsed into a placeholder-only ResponseData.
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
* 标记报警消息位已读
*/
public class UpdateDCloudDeviceAlarmMessage extends SaasApiRequest {

	/**
	 * If no ids are added, alarmIds is still sent as an empty array, e.g.
	 * {"alarmIds":[],"stat":"1"}.
	 */
	public RequestData data = new RequestData();

	public UpdateDCloudDeviceAlarmMessage() {
	}

	@Override
	public boolean build() {
		return this.buildSaasApi("cloud.message.UpdateDCloudDeviceAlarmMessage", new Gson().toJson(data), "224543");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 消息数组
		public List<Long> alarmIds = new ArrayList<Long>();

		// 1:已读 2:标为已读2 3:删除 4:标记未读
		public String stat;
	}

	// 响应参数
	public static class Response extends SaasApiResponse {

		// 返回信息
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 空数据信息
		public int _nouse;
	}
}
