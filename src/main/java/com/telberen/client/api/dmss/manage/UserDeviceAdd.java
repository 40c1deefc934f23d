/*
 * Sends the dmss.manage.UserDeviceAdd call. The caller fills the public data field, then build()
 * turns it into JSON with Gson and passes the method name, that JSON and a constant to
 * buildSaasApi, returning its result. createResponse() supplies a Response whose parseData maps
 * the reply onto ResponseData. Fields must be set before build(), because the JSON is made at that
 * moment.
 */
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
添加用户设备
*/
public class UserDeviceAdd extends SaasApiRequest {
	
	/**
	 * Every value is a String, so codes such as moduleType "1" go out as JSON strings, and Gson
	 * drops fields still null, so an untouched RequestData becomes {}.
	 */
	public static class RequestData {
		/* 设备序列号 */
		public String deviceSerialNumber;
		/* ddn域名 */
		public String deviceDdnsDomain;
		/* 设备ip */
		public String deviceIp;
		/* 设备端口 */
		public String devicePort;
		/* 设备名称 */
		public String deviceName;
		/* 有线或者wifi 0:有线;1:WIFI; */
		public String moduleType;
		/* 添加设备类型 1:Ip;2:SN;3:DDNS */
		public String deviceAddType;
		/* 设备用户名 */
		public String deviceUserName;
		/* 房间名称 */
		public String roomName;
		/* 设备管理系id，首次添加，使用0，修改时，带上具体值 */
		public String did;
		/* 设备密码 */
		public String devicePassword;
		/* 设备支持预览模式 */
		public String previewType;
		/* 是否有对讲功能 */
		public String hasVto;
		/* 设备是否显示房间名称 */
		public String showRoomName;
		/* 是否纯音频设备 */
		public String soundOnly;
		public String playbackType;
		/* 通道数 */
		public String channelCount;
		/* 设备是否支持远程预览 */
		public String isSupportPreview;
		public String extra;
	}
	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			// A reply Gson cannot parse is printed, and data keeps its previous value, which is
			// null on a new Response.
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
		public ResponseData data;
	}
	
	public UserDeviceAdd() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("dmss.manage.UserDeviceAdd", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
