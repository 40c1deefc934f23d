/*
 * Fetches the devices other users have shared with the caller, with owner, share, status and
 * per-channel details. The request carries no real parameters: build sends the placeholder
 * RequestData as JSON under civil.device.GetBeSharedAuthDeviceList. The Response from
 * createResponse maps the reply's data object onto ResponseData, whose nested element classes
 * mirror the JSON nesting of devices and their channels.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetBeSharedAuthDeviceList extends CivilApiRequest {
	public GetBeSharedAuthDeviceList.RequestData data = new GetBeSharedAuthDeviceList.RequestData();
	public static class RequestData {
		/**
		 * A primitive int is always serialized, so the body is {"_nouse":0} unless it is set.
		 */
		public int _nouse;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetBeSharedAuthDeviceList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetBeSharedAuthDeviceList.Response();
	}
	public static class ResponseData {
		/**
		 * Keeps its empty initial list when the reply has no devices key.
		 */
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();

		public static class DevicesElement {
			//设备基本信息
			public String deviceId;
			public String name;
			public String deviceUsername;
			public String devicePassword;
			public String deviceCatalog;
			public String deviceModel;
			public String brand;
			public int channelNum;
			public int encryptMode;
			public boolean canBeUpgrade;
			public String version;
			public String baseline;
			public String ability;
			//设备所属用户
			public String ownerUsername;
			public String ownerNickname;
			public String ownerUserIcon;
			public int paasFlag;
			//设备共享信息
			public int shareState;
			//设备状态
			public int status;
			//在线状态
			public boolean online;
			//通道信息
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

			/**
			 * Field names must match the reply's JSON keys exactly, because Gson binds by field
			 * name; renaming one leaves it at its default with no error.
			 */
			public static class ChannelsElement {
				public int channelId;
				public String channelName;
				public String channelPicUrl;
				public int csStatus;
				public int csType;
				public int sdcardState;
				public String channelAbility;
				public String functions;
				public boolean channelOnline;
				public int remindStatus;

			}

		}
	}
	public static class Response extends CivilApiResponse {
		public GetBeSharedAuthDeviceList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetBeSharedAuthDeviceList.ResponseData.class);
			} catch (JsonParseException e) {
				e. printStackTrace();
			}
		}
	}
}
