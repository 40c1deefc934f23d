/*
 * Sends a command to open a door through a device channel, identified by device id, channel and
 * door index plus connection credentials. build serialises data with Gson for buildSaasApi, and
 * the Response parses whatever reply arrives.
 */
package com.telberen.client.api.deviceuseroperate.vth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *开门吧
 */
public class OpenVthDoor extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		
		public int channel;//通道

		/**
		 * Both channel and doorIndex are primitives, so a value left unset is still sent as 0.
		 */
		public int doorIndex;//门序号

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
		public int _nouse;
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	@Override
	public boolean build()
	{
		return buildSaasApi("deviceuseroperate.vth.OpenVthDoor", new Gson().toJson(data),"222387");
	}
}
