/*
 * Lists the devices for a bindId through the "dclouduser.info.GetDeviceList" call. The reply is
 * split into two lists: commonDeviceList holds flat device entries, and vtoDeviceList groups
 * devices under a token. build serializes the request and createResponse supplies the Response
 * that maps it with Gson.
 */
package com.telberen.client.api.dclouduser.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceList extends SaasApiRequest {

	public RequestData data = new RequestData();

	public static class RequestData {
		public String bindId;
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// Serialization happens here, so with bindId unset the body is {} because Gson leaves out
		// nulls.
		return buildSaasApi("dclouduser.info.GetDeviceList", gson.toJson(data), "220452");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonObject.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// On failure data is left unassigned and the error only reaches the console.
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public static class CommonDeviceListElement {
			public static class ChannelsElement {
				public String channelId;
				public String channelName;
				public String groupName;
			}

			public static class AplistElement {
				public String apType;
				/**
				 * This string field shares the name aplist with the list on the device. At device
				 * level the "aplist" key fills the list, while inside an element it fills this
				 * string.
				 */
				public String aplist;
				public String apName;
			}
			
			public String deviceId;
			public String deviceName;
			public String shareStatus;
			public String channelNum;
			public String catalog;
			public String deviceModel;
			public String deviceModelName;
			/**
			 * Parsed as a long, so a reply value that is not a whole number makes the whole parse
			 * fail.
			 */
			public long bindId;
			public List<ChannelsElement> channels = new ArrayList<ResponseData.CommonDeviceListElement.ChannelsElement>();
			public List<AplistElement> aplist = new ArrayList<ResponseData.CommonDeviceListElement.AplistElement>();
		}
		
		/**
		 * Each entry pairs one token with its devices. DevListElement repeats
		 * CommonDeviceListElement's fields without shareStatus, but its nested types are separate
		 * classes, so objects cannot be moved between the two lists without copying.
		 */
		public static class VtoDeviceListElement {
			public static class DevListElement {
				public static class ChannelsElement {
					public String channelId;
					public String channelName;
					public String groupName;
				}

				public static class AplistElement {
					public String apType;
					public String aplist;
					public String apName;
				}
				
				public String deviceId;
				public String deviceName;
				public String channelNum;
				public String catalog;
				public String deviceModel;
				public String deviceModelName;
				public long bindId;
				public List<ChannelsElement> channels = new ArrayList<ResponseData.VtoDeviceListElement.DevListElement.ChannelsElement>();
				public List<AplistElement> aplist = new ArrayList<ResponseData.VtoDeviceListElement.DevListElement.AplistElement>();
			}
			
			public String token;
			public List<DevListElement> devList = new ArrayList<ResponseData.VtoDeviceListElement.DevListElement>();
		}

		/**
		 * Both lists start empty, so either one stays empty rather than null when the reply leaves
		 * its key out.
		 */
		public List<CommonDeviceListElement> commonDeviceList = new ArrayList<ResponseData.CommonDeviceListElement>();
		public List<VtoDeviceListElement> vtoDeviceList = new ArrayList<ResponseData.VtoDeviceListElement>();
	}

}
