/*
 * Writes alarm configurations for a device through "things.p2pdevice.AlarmConfigSet". The caller
 * adds ConfigsElement entries to data.configs, build serializes the whole request with Gson, and
 * the Response only confirms that the reply parsed.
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

public class AlarmConfigSet extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
        public static class ConfigsElement
		{
			/**
			 * These names are the exact JSON keys sent, matching the entries that AlarmConfigGet
			 * reads back.
			 */
			public String Code;
			public List<Integer> Indexs = new ArrayList<Integer>();
		}
        public String name;
		public String deviceId;
		/**
		 * An empty configs list is still sent as [], so a call with no entries submits an empty
		 * list rather than leaving the key out.
		 */
		public List<ConfigsElement> configs = new ArrayList<ConfigsElement>();
	}

	public boolean build()
	{
		return buildSaasApi("things.p2pdevice.AlarmConfigSet", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
		public int _nouse;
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
