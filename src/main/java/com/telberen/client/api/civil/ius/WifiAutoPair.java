/*
 * Reports one step of a device's Wi-Fi pairing run to the server as the civil.ius.WifiAutoPair
 * call. The caller fills the public data fields, build turns them into JSON with Gson and hands
 * the text to buildCivilApi, and createResponse supplies the object whose parseData maps the
 * reply. The reply carries only a placeholder field.
 */
package com.telberen.client.api.civil.ius;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class WifiAutoPair extends CivilApiRequest {
    public static class RequestData {
		public String deviceType;		//UMC520 	 
		public String deviceSN;			//UMC520用户使用 	 
		public String type;				//float 
		public String startTime;		//YYYY-MM-DD HH:MM:SS
		public String endTime;			//YYYY-MM-DD HH:MM:SS
		public String userName;			//计划执行人 用来发送状态 给boss后台
		public String routeInfo;		//公里数
		public String phoneType;		// 手机厂商代码 
		public String phoneVer;			//手机版本 
		public String result;			//哪个步骤 做错了
		public String Data;				//更多信息
		/**
		 * Primitive fields such as this one are always written, as 0 or false when unset. Under
		 * Gson's default settings, String fields left null are dropped from the JSON.
		 */
		public int index;				//步骤索引
		public boolean getDevRsp;		//是否需要CMD_GETDEVIFNOREPLY 回应
		public boolean interruption;	//是否整体配对流程中间走到web服务器
    }
    public static class Response extends CivilApiResponse {
    	public ResponseData data;
		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	public int _nouse;
    }
    
    public WifiAutoPair() {
        data = new RequestData();
    }
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.ius.WifiAutoPair", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
