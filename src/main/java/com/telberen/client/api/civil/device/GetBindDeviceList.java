/*
 * Fetches the devices bound to the caller's account, with their channels, ap entries and sharing
 * state. build serializes need, filter and sortType into JSON for civil.device.GetBindDeviceList.
 * createResponse returns the Response, whose parseData fills ResponseData from the reply's data
 * object. Each nested class maps one level of the reply: devices hold channels and aplist,
 * channels hold contentEncrypt, and ap entries hold upgradeInfo.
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

public class GetBindDeviceList extends CivilApiRequest {
	public GetBindDeviceList.RequestData data = new GetBindDeviceList.RequestData();
	public static class RequestData {
		public String need;
		public List<String> filter = new ArrayList<String>();
		/**
		 * Sent as 0 when unset, because Gson never omits primitives.
		 */
		public int sortType;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetBindDeviceList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetBindDeviceList.Response();
	}
	public static class ResponseData {
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();

		public static class DevicesElement {
			public String deviceId;
			public String name;
			public String ability;
			public String deviceModel;
			public String brand;
			public String deviceCatalog;
			public int paasFlag;
			public String logoUrl;
			public int status;
			public String version;
			public String baseline;
			public boolean online;
			public String beShareToState;
			public String beSharedTo;
			public String deviceUsername;
			public String devicePassword;
			public int channelNum;
			public int encryptMode;
			public boolean canBeUpgrade;
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			/**
			 * Starts empty so that devices without ap entries yield an empty list rather than
			 * null.
			 */
			public List<AplistElement> aplist = new ArrayList<AplistElement>();

			public static class ChannelsElement {
				public int channelId;
				public String channelName;
				public String channelAbility;
				public String channelPicUrl;
				public int alarmStatus;
				public int csType;
				public int remindStatus;
				public int csStatus;
				public int sdcardState;
				public boolean channelOnline;
				/**
				 * Booleans read as false when absent, so an unshared channel and a missing key
				 * look alike.
				 */
				public boolean shareStatus;
				public String channelBeSharedTo;
				public String channelBeShareToState;
				/**
				 * Created up front so that a channel missing contentEncrypt still holds an object
				 * with null strings.
				 */
				public ContentEncrypt contentEncrypt = new ContentEncrypt();

				public static class ContentEncrypt {
					public String encryptMode;
					public String keyMode;
					public String ruleVersion;

				}
			}
			public static class AplistElement {
				public String apId;
				public String apModel;
				public String apName;
				public int apStatus;
				public int apEnable;
				public String apType;
				public String apVersion;
				public int ioType;
				public boolean canBeUpgrade;
				/**
				 * Gives the same default object to ap entries whose reply leaves upgradeInfo out.
				 */
				public UpgradeInfo upgradeInfo = new UpgradeInfo();

				public static class UpgradeInfo {
					public String description;
					public String version;
					public String packageUrl;

				}
			}
		}
	}
	public static class Response extends CivilApiResponse {
		public GetBindDeviceList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetBindDeviceList.ResponseData.class);
			} catch (JsonParseException e) {
				// A value Gson cannot convert to a field's declared type fails the whole parse,
				// not just that field: the error is printed and data stays null.
				e. printStackTrace();
			}
		}
	}
}
