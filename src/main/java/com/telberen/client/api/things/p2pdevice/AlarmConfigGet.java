/*
 * Reads the alarm configuration of a device through "things.p2pdevice.AlarmConfigGet", selected by
 * device id and a name. The reply is parsed into a list of config entries, each pairing a Code
 * string with a list of integer indexes.
 */
package com.telberen.client.api.things.p2pdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmConfigGet extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public String deviceId;
		public String name;
	}

	public boolean build()
	{
		return buildSaasApi("things.p2pdevice.AlarmConfigGet", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
        public static class ConfigsElement
		{
			/**
			 * Code and Indexs are used verbatim as JSON keys, so renaming either field makes Gson
			 * stop filling it.
			 */
			public String Code;
			public List<Integer> Indexs = new ArrayList<Integer>();
		}
		public List<ConfigsElement> configs = new ArrayList<ConfigsElement>();
	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;
		public void parseData(JSONObject data)
		{
			Gson m_gson = new Gson();
			try
			{
				this.data = m_gson.fromJson(data.toString(), ResponseData.class);
			}catch(JsonParseException e)
			{
				e.printStackTrace();
			}
        }
    }
	public TelberenResponse createResponse() { return new Response(); }
}
