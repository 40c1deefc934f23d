/*
 * Reads which access-control channels a door station channel is bound to. build serialises data,
 * including the int channel, with Gson for buildSaasApi. The Response fills a single Params object
 * rather than a list.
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
 *获取门禁门口机绑定关系
 */
public class GetChannelInfo extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		
		public String devName;//连接用户名

		public String devPassword;//连接密码
		
		/**
		 * As a primitive, an unset channel is sent as 0.
		 */
		public int channel;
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
		public static class Params
		{
			public int Channel;//门禁通道号

			/**
			 * Stays an empty list when the reply has no AccessControlChannel key, since Gson
			 * matches the key case-sensitively.
			 */
			public List<Integer> AccessControlChannel = new ArrayList<Integer>();//门口机绑定的门禁通道号
		}

		public Params params = new Params();
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.vth.GetChannelInfo",
				new Gson().toJson(data),
				"222463");
	}
}
