/*
 * Fetches the devices shared with the caller, including each device's channels and attached ap
 * entries. build serializes need, sortType and filter into JSON for
 * civil.device.GetBeSharedDeviceList. createResponse supplies the Response, and parseData turns
 * the reply's data object into ResponseData with its nested lists.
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

public class GetBeSharedDeviceList extends CivilApiRequest {
	public GetBeSharedDeviceList.RequestData data = new GetBeSharedDeviceList.RequestData();
	public static class RequestData {
		public String need;
		/**
		 * sortType is a primitive, so 0 is sent whenever the caller does not set it.
		 */
		public int sortType;
		/**
		 * An empty filter is still sent, as "filter":[], because Gson writes empty lists; only a
		 * null list is dropped.
		 */
		public List<String> filter = new ArrayList<String>();
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetBeSharedDeviceList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetBeSharedDeviceList.Response();
	}
	public static class ResponseData {
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();

		public static class DevicesElement {
			public String deviceId;
			public String deviceModel;
			public String brand;
			public String deviceCatalog;
			public String ability;
			public String name;
			public String ownerUsername;
			public int paasFlag;
			public String logoUrl;
			public String version;
			public int status;
			public String baseline;
			public boolean canBeUpgrade;
			public int channelNum;
			public int encryptMode;
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			public List<AplistElement> aplist = new ArrayList<AplistElement>();

			public static class ChannelsElement {
				public int channelId;
				public String channelName;
				public String channelPicUrl;
				public int alarmStatus;
				public String channelAbility;
				public boolean channelOnline;
				/**
				 * Created up front so that a channel without contentEncrypt in the reply still
				 * holds an object with null strings instead of a null reference.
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
				public String apType;
				public String apVersion;
				public int apStatus;
				public int apEnable;
				public int ioType;
				public boolean canBeUpgrade;
				/**
				 * Likewise created up front, so reading upgradeInfo.version gives null rather than
				 * a NullPointerException when the reply lacks the block.
				 */
				public UpgradeInfo upgradeInfo = new UpgradeInfo();

				public static class UpgradeInfo {
					public String description;
					public String packageUrl;
					public String version;

				}
			}
		}
	}
	public static class Response extends CivilApiResponse {
		public GetBeSharedDeviceList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetBeSharedDeviceList.ResponseData.class);
			} catch (JsonParseException e) {
				// Parse errors are only printed, leaving data null.
				e. printStackTrace();
			}
		}
	}
}
