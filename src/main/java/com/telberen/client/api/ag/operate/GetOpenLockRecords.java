/*
 * Requests one page of door-unlock records for a defence-zone module. The request names deviceId
 * and apId, a starting unlockRecordId and a count. The reply carries UnlockRecordsElement entries,
 * each with its key, type, unlock time and result, and each with its own unlockRecordId.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取开门记录
 */
public class GetOpenLockRecords extends SaasApiRequest{
	public RequestData data = new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		/**
		 * A primitive long, so it is always sent, as 0 when unset.
		 */
		public long unlockRecordId;//开门记录ID，下一页起始ID
		/**
		 * Also always sent: left unset, it goes out as "count":0.
		 */
		public int count;//本页请求数目
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetOpenLockRecords",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public static class UnlockRecordsElement{
			public long unlockRecordId;//开门记录id
			public String keyId;//密钥id
			public String name;//密钥名称
			public int number;//序号
			public String type;//类型
			/**
			 * Read as a whole number into a long. A fractional or non-numeric value raises a
			 * JsonSyntaxException, which is a JsonParseException, so data ends up null.
			 */
			public long unlockTime;//开门时间
			/**
			 * Reads as false when absent, the same as an explicit false.
			 */
			public boolean result;//开锁结果
		}
		public List<UnlockRecordsElement> unlockRecords = new ArrayList<UnlockRecordsElement>();//获取开门记录列表
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				this.data=gson.fromJson(json.toString(), ResponseData.class);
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
