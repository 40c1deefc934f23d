/*
 * Sends the share.device.SetQRCodeShare call. build() turns the public data object into JSON with
 * Gson and passes it to buildSaasApi along with a fixed string argument. createResponse() supplies
 * the Response whose parseData fills ResponseData from the reply.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetQRCodeShare extends SaasApiRequest
{

	public static class RequestData
	{
		/**
		 * Gson writes this field under the key "code" and leaves the key out of the JSON when the
		 * field is null.
		 */
		public String code;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.SetQRCodeShare",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		public int    _nouse; 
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
