/*
 * Sends the civil.ag.GetSnapKeyList call and reads back a list of snapshot-key records, each with
 * keyId, snapKey, status and timing values; build() serializes the request with Gson and the
 * Response from createResponse() maps the reply.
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

public class GetSnapKeyList extends CivilApiRequest{
	public RequestData data;
	
	public GetSnapKeyList(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.GetSnapKeyList",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	public static class RequestData{
		public String	apId;					//设备ID
		public String	deviceId;				//锁身ID
		/**
		 * Gson always writes this and count as primitives, so leaving them unset sends
		 * snapKeyRecordId 0 and count 0 rather than omitting them.
		 */
		public long		snapKeyRecordId;		//非0的时，根据该ID返回抓拍记录，0时返回最新的前count条开锁记录
		public int		count;					//返回抓拍记录的数量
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
		 * Gson uses this constructor, so a reply without a snapKeys key yields an empty list
		 * rather than null.
		 */
		public ResponseData(){
			snapKeys = new ArrayList<SnapKeysElement>();
		}
		
		public List<SnapKeysElement> snapKeys; 
		
		public static class SnapKeysElement{
			public long		snapKeyRecordId;	//快照密码记录ID
			public String	keyId;				//授权用户ID
			public String	snapKey;			//快照密码
			public String	status;				//状态 未使用/已使用/过期
			public long		usedTime;			//使用时间
			public long		expired;			//有效时间(秒)
			public long		unusedTime;			//未使用时间
		}
	}
}
