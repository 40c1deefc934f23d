/*
 * Fetches the devices bound to the user, split into a plain common list and lists grouped under a
 * token. build serializes the bindId request under user.info.GetDeviceList with a third argument
 * that differs from the one the other requests pass; the Response from createResponse decodes the
 * reply into the nested classes below.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//绑定设备列表
public class GetDeviceList extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String bindId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		/**
		 * Both lists start empty, so a reply that omits either key still yields a usable, non-null
		 * list.
		 */
		public List<CommonDeviceListElement> commonDeviceList = new ArrayList<CommonDeviceListElement>();
		
		public static class CommonDeviceListElement {
			public int bindId;
			public String channelNum;
			public String deviceName;
			public String deviceId;
			public String deviceModel;
			public String catalog;
			public String deviceModelName;
			/**
			 * Each device lists its channels; a missing channels key leaves this empty list in
			 * place.
			 */
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			
			public static class ChannelsElement {
				public String channelId;
				public String channelName;
				public String groupName;
			}
			/**
			 * Only the _nouse key of the aplist object is read; Gson skips any other keys inside
			 * it.
			 */
			public Aplist aplist = new Aplist();
			
			public static class Aplist {
				public int _nouse;
			}
		}
		public List<VtoDeviceListElement> vtoDeviceList = new ArrayList<VtoDeviceListElement>();
		
		public static class VtoDeviceListElement {
			public String token;
			/**
			 * Devices under one token have the same field layout as CommonDeviceListElement but
			 * use their own nested classes, so the two element types are not interchangeable in
			 * code.
			 */
			public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
			
			public static class DeviceListElement {
				public int bindId;
				public String channelNum;
				public String deviceName;
				public String deviceId;
				public String deviceModel;
				public String catalog;
				public String deviceModelName;
				public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
				
				public static class ChannelsElement {
					public String channelId;
					public String channelName;
					public String groupName;
				}
				public Aplist aplist = new Aplist();
				
				public static class Aplist {
					public int _nouse;
				}
			}
		}
	}

	public GetDeviceList(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("user.info.GetDeviceList", gson.toJson(data),"223052");
	}
}
