/*
 * Queries the arming and scene-mode state of several devices in one call. Each entry in
 * data.deviceList carries one device's id and connection credentials. build serialises the list
 * with Gson for buildSaasApi, and the Response turns the reply into a list of per-device results.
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
 *获取布撤防状态
 */
public class GetAlarmStatus extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		/**
		 * An empty list is still serialised, as an empty JSON array.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		
		public static class DeviceListElement
		{
			public String deviceId;//编号
			
			public String devName;//连接用户名
			
			public String devPassword;//连接密码
		}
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
		public static class ResultElement
		{
			public String deviceId;//编号
			
			public String roomId;//房间号
			
			/**
			 * Gson matches JSON keys to field names exactly, so these capitalised names are filled
			 * only from keys spelled the same way.
			 */
			public boolean AlarmEnable;//布撤防状态
			
			public boolean ProfileEnable;//情景模式是否开启

			public String  CurrentProfile;//当前场景模式
		}

		public List<ResultElement> result = new ArrayList<ResultElement>();
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.vth.GetAlarmStatus", new Gson().toJson(data),"222423");
	}
}
