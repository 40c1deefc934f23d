/*
 * Requests share.device.SharedBluetoothPageListGet for an accepting user and a bind id, with a
 * size limit. It parses a deviceList whose entries hold a bind id, device id, model and name. As
 * in the other calls, build() serializes data and Response.parseData fills ResponseData.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SharedBluetoothPageListGet extends SaasApiRequest
{

	public static class RequestData
	{
		public String acceptUserId;  //分享账号用户id
		/**
		 * A primitive field, so it is always sent: an unset value goes out as "bindId":0, not as a
		 * missing key.
		 */
		public long   bindId;        //绑定id
		/**
		 * Also always sent; a request built without setting this field asks with "limit":0.
		 */
		public int    limit;         //资源请求上限,最大值为2147483647
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.SharedBluetoothPageListGet",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		public static class DeviceListElement
		{
			/**
			 * Parsed as a long, the same type as the request's bindId, so a returned value can be
			 * copied straight into another request.
			 */
			public long   bindId;      //绑定ID
			public String deviceId;    //设备id
			public String deviceModel; //设备型号
			public String name;        //设备名称
		}
		public List<DeviceListElement> deviceList = new ArrayList<>();
	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata)
		{
			Gson gson = new Gson();
			try
			{
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
}
