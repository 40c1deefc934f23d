/*
 * Asks the service to change a device's arming state and scene mode. build serialises data with
 * Gson and passes it, the method name and a fixed code to buildSaasApi, and createResponse
 * supplies the Response that parses the reply.
 */
package com.telberen.client.api.deviceuseroperate.vth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *修改布撤防状态
 */
public class ChangeAlarmStatus extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public boolean alarmEnable;//布撤防是否开启

		public boolean profileEnable;//情景模式是否开启

		public String currentProfile;//情景模式

		public String deviceId;

		public String devName;

		public String devPassword;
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
		/**
		 * With _nouse as its only field, Gson skips every other key in the reply, so the parsed
		 * object carries no result data.
		 */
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
		return buildSaasApi("deviceuseroperate.vth.ChangeAlarmStatus", new Gson().toJson(data),"222387");
	}
}
