/*
 * Fetches the caller's device list in full detail: each device carries ownership and sharing
 * flags, credentials, upgrade state, a list of channels and a list of ap entries. build serializes
 * mode and filter into JSON for civil.device.GetDeviceList, and createResponse supplies the
 * Response. parseData maps the reply's data object onto ResponseData, whose nested classes follow
 * the reply's JSON nesting level by level.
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

public class GetDeviceList extends CivilApiRequest {
	public GetDeviceList.RequestData data = new GetDeviceList.RequestData();
	public static class RequestData {
		public String mode;
		/**
		 * Serialized as [] when empty; a null mode is left out entirely.
		 */
		public List<String> filter = new ArrayList<String>();
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetDeviceList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetDeviceList.Response();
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
			public String mac;
			public String updateTime;
			public int paasFlag;
			public String logoUrl;
			public String panoUrl;
			public int status;
			public String version;
			public String baseline;
			public boolean online;
			/**
			 * shareState, beShareToState and the two beShared flags are separate fields bound to
			 * separate JSON keys; each keeps 0 or false when its key is missing.
			 */
			public int shareState;
			public boolean beSharedFrom;
			public boolean beSharedTo;
			public String devicePassword;

			public String deviceUsername;
			public String ownerId;
			public String ownerNickname;
			public String ownerUserIcon;
			public String ownerUsername;

			public int encryptMode;
			public int channelNum;
			public boolean canBeUpgrade;


			public int beShareToState;

			public String lastOffLineTime;
			public String dms;
			/**
			 * Both lists start empty, so a device whose reply has no channels or aplist key gives
			 * empty lists, not null.
			 */
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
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
				public String csExpireTime;
				public int sdcardState;
				public int channelBeShareToState;
				public boolean channelOnline;
				public boolean channelBeSharedTo;
				/**
				 * shareTime and publicExpire are longs, so values past 2147483647 parse without
				 * overflow; each reads 0 when absent.
				 */
				public long shareTime;
				public int isCloseCamera;
				public String functions;
				public long publicExpire;
				public String publicToken;
				public String lastOffLineTime;
				/**
				 * Created up front so that channels without contentEncrypt in the reply still hold
				 * an object whose strings are null.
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
				public String apCapacity;
				public boolean canBeUpgrade;
				public int ioType;
				/**
				 * Gives the same default object to ap entries that lack upgradeInfo.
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
		public GetDeviceList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(dataObj.toString(), GetDeviceList.ResponseData.class);
			} catch (JsonParseException e) {
				// On failure only the stack trace is printed; data remains null and the caller
				// gets no other signal.
				e. printStackTrace();
			}
		}
	}
}
