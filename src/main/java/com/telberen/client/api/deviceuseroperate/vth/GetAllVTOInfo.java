/*
 * Fetches the VTO records known to one device, given its id and connection credentials. build
 * serialises data with Gson and hands it to buildSaasApi. The Response parses the reply into a
 * camera list, where each entry nests a DeviceInfoStruct.
 */
package com.telberen.client.api.deviceuseroperate.vth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *获取全部的VTO信息
 */
public class GetAllVTOInfo extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		
		public String devName;//连接用户名

		public String devPassword;//连接密码
	}

	public static class Response extends SaasApiResponse
	{
		@Override
		public void parseData(JSONObject object)
		{
			Gson gson = new Gson();
			try
			{
				data = gson.fromJson(object.toString(),ResponseData.class);
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class ResponseData
	{
		public static class CameraElement
		{
			public int Channel;//通道

			public boolean Enable;//使能

			public int UniqueChannel;//唯一通道号

			/**
			 * Initialised here so that an entry whose JSON lacks a DeviceInfo key still has an
			 * object with null and zero fields, since Gson builds it through the no-arg
			 * constructor.
			 */
			public DeviceInfoStruct DeviceInfo = new DeviceInfoStruct();
			
			public static class DeviceInfoStruct
			{
				public String Address;//地址

				public int AudioInputChannels;//音频输入通道数

				public String DeviceClass;//设备类型

				public boolean Enable;//是否启用

				public String Name;//名称

				public String Password;//连接密码

				public String ProtocolType;//协议类型

				public boolean SupportVideo;//是否支持视频

				public String UserName;//连接用户名

				public int VideoInputChannels;//视频输入通道数

			}
		}
		/**
		 * Gson fills this only from a reply key spelled exactly camera; if that key is absent, the
		 * list stays empty.
		 */
		public List<CameraElement> camera = new ArrayList<CameraElement>();
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.vth.GetAllVTOInfo", new Gson().toJson(data),"222387");
	}
}
