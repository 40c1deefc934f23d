/*
 * Sends the civil.ag.ObtainApSnapKey call, which carries a device pair, a verification code with
 * its sending account and a nested TransferContent, and reads back a snapKey, keyId and time.
 * build() serializes the whole nested request with Gson; the Response from createResponse() maps
 * the reply.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ObtainApSnapKey extends CivilApiRequest{
	public RequestData data;
	
	public ObtainApSnapKey(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.ObtainApSnapKey",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;				//设备id
		public String	deviceId;			//锁身id
		public String	validCode;			//手机验证码
		public String	sendValidCodeAccount;	//验证码的发送号码
		public TransferContent transferContent;
		
		public RequestData(){
			// TransferContent is created up front so callers can set its fields directly; its
			// number and effectTime longs are always sent, as 0 when left unset.
			transferContent = new TransferContent();
		}
		
		public static class TransferContent{
			public String	type;			//临时授权类型(次数/时间)
			public long		number;			//使用次数
			public long		effectTime;		//有效秒数
		}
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
		public String	snapKey;		//临时快照密码
		public String	keyId;			//临时用户keyId
		public long		time;			//utc时间
	}
}
