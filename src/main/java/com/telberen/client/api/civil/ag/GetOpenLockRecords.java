/*
 * Sends the civil.ag.GetOpenLockRecords call and reads back a list of unlock records; build()
 * serializes the request with Gson and the Response from createResponse() maps the reply into
 * ResponseData.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetOpenLockRecords extends CivilApiRequest{
	public RequestData data;
	
	public GetOpenLockRecords(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.GetOpenLockRecords",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;				//设备ID
		public String	deviceId;			//锁身ID
		/**
		 * Both this and count are primitives that Gson always writes, so a request built without
		 * setting them carries unlockRecordId 0 and count 0 rather than omitting them.
		 */
		public long		unlockRecordId;		//非0时，根据该ID返回开锁记录，0时返回最新的前count条开锁记录
		public int		count;				//返回开锁记录的数量
	}
	
	public static class Response extends CivilApiResponse{
		public ResponseData	data;
		
		@Override
		public void parseData(JSONObject json){
			Gson gson = new Gson();
			try{
				data = gson.fromJson(json.toString(),ResponseData.class);
			} catch(JsonParseException e){
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData{
		/**
		 * Gson builds ResponseData through this constructor, so a reply lacking unlockRecords
		 * leaves an empty list; unlockTime is in seconds, so multiply by 1000 for a millisecond
		 * Java Date, e.g. 1 becomes 1000.
		 */
		public ResponseData(){
			unlockRecords = new ArrayList<UnlockRecordsElement>();
		}
		
		public List<UnlockRecordsElement> unlockRecords; 
		
		public static class UnlockRecordsElement{
			public long		unlockRecordId;	//开锁记录ID
			public long		unlockTime;		//开锁时间(utc秒)
			public int		number;			//开锁密码编号
			public boolean	result;			//false -失败；true - 成功
			public String	keyId;			//授权用户ID
			public String	type;			//门锁类型
			public String	name;			//拍摄到的授权用户姓名
		}
	}
}
