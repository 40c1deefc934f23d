/*
 * Requests ess.info.GetPersonalReport for the report type set in data.type. It parses the reply
 * into four nested groups of storage, device, play and login figures, plus a status int. build()
 * serializes the request with Gson, and the Response from createResponse() fills data with one
 * fromJson call over the whole reply object.
 */
package com.telberen.client.api.ess.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
获取个人总结统计报告
*/
public class GetPersonalReport extends SaasApiRequest {
	
	public static class RequestData {
		/* 报告类型 */
		public String type;
	}
	public static class ResponseData {
		/**
		 * Each nested group is created up front, so when the reply omits, say, playInfo,
		 * data.playInfo is still an object with zeroed fields rather than null.
		 */
		public StorageInfo storageInfo = new StorageInfo();
		public DeviceInfo deviceInfo = new DeviceInfo();
		public PlayInfo playInfo = new PlayInfo();
		public LoginInfo loginInfo = new LoginInfo();
		public int status;
	
		public static class StorageInfo {
			/* 开通云服务次数 */
			public int storageTotal;
			public String storageMax;
			public int storageMaxNum;
			public String orderTime;
			/**
			 * These are doubles, so both integer and decimal JSON numbers fit; for example, 3
			 * becomes 3.0.
			 */
			public double payRank;
			public double pays;
		}
	
		public static class DeviceInfo {
			/* 设备个数 */
			public int devNum;
			/* 锁设备的个数 */
			public int lockNum;
		}
	
		public static class PlayInfo {
			/* 最长播放时间周期 */
			public String longestDate;
			public double playRank;
			/* 播放总时长 */
			public int timespan;
		}
	
		public static class LoginInfo {
			public int runningDays;
			/* 最新日期 */
			public String endDate;
			/* 最早日期 */
			public String startDate;
			/* 在哪些城市使用过 */
			public List<String> citys = new ArrayList<String>();
			/* 登录天数 */
			public int loginDays;
		}
	}

	public static class Response extends SaasApiResponse {
		
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
		public ResponseData data;
	}
	
	public GetPersonalReport() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("ess.info.GetPersonalReport", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
