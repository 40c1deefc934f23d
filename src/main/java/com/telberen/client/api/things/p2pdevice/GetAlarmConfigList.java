/*
 * Fetches alarm configurations for several devices at once through
 * "things.p2pdevice.GetAlarmConfigList". The request lists name and device id pairs, and the reply
 * returns one entry per name with its config list. Each entry holds a Code and integer indexes, as
 * in AlarmConfigGet.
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

public class GetAlarmConfigList extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
        public static class DeviceListElement
		{
			public String name;
			public String deviceId;
		}
		/**
		 * Each element needs its fields set before build, as null names or ids are dropped from
		 * that element's JSON object.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public boolean build()
	{
		return buildSaasApi("things.p2pdevice.GetAlarmConfigList", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
	{
        /**
         * This type is separate from the request's DeviceListElement and has no deviceId, so reply
         * entries can only be matched to devices by name or by position.
         */
        public static class DeviceListElement
		{
        	public static class ConfigsElement
			{
				public String Code;
				public List<Integer> Indexs = new ArrayList<Integer>();
			}
        	public String name;
			public List<ConfigsElement> configs = new ArrayList<ConfigsElement>();
		}
		/**
		 * Starts as an empty list, so a reply without deviceList still parses to a non-null, empty
		 * list.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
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
