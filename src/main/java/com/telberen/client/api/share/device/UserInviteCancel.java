/*
 * Cancels invitations through share.device.UserInviteCancel, given a deviceId and a list of
 * accountHash values such as those in UserInvite's items. The reply only fills a placeholder.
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

public class UserInviteCancel extends SaasApiRequest
{

	public static class RequestData
	{
		public String deviceId; //设备ID号
		public static class InviteInfosElement
		{
			public String accountHash;
		}
		/**
		 * For example, with hashes "a" and "b" added, build() sends
		 * "inviteInfos":[{"accountHash":"a"},{"accountHash":"b"}] beside deviceId.
		 */
		public List<InviteInfosElement> inviteInfos = new ArrayList<>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.UserInviteCancel",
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
		// Returns a new Response on each call, so every reply is parsed into a fresh object whose
		// data starts as null.
		return new Response();
	}
}
