/*
 * Fetches the shared entries for a given user as a flat list, each entry carrying both a deviceId
 * and a single channelId. build serializes username, type, filter and need for
 * civil.device.GetBeSharedList, and the Response built by createResponse maps the reply's data
 * object onto ResponseData.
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

public class GetBeSharedList extends CivilApiRequest {
	public GetBeSharedList.RequestData data = new GetBeSharedList.RequestData();
	public static class RequestData {
		/**
		 * Null strings are left out of the JSON, while filter is sent every time, even when empty.
		 */
		public String username;
		public String type;
		public List<String> filter = new ArrayList<String>();
		public String need;
	}
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return this.buildCivilApi("civil.device.GetBeSharedList",gson.toJson(this.data).toString());
	}

	@Override
	public TelberenResponse createResponse() {
		return new GetBeSharedList.Response();
	}
	public static class ResponseData {
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();

		public static class DevicesElement {
			public String deviceId;
			public int channelId;
			public String name;
			public String ability;
			public String channelName;
			public boolean channelOnline;
			public String channelPicUrl;
			public String functions;
			public String deviceModel;
			public String brand;
			public String deviceCatalog;
			public int paasFlag;
			public String version;
			public int status;
			public String baseline;
			public boolean canBeUpgrade;
			/**
			 * Created up front so that an entry whose reply lacks contentEncrypt still holds an
			 * object, with its three strings null.
			 */
			public ContentEncrypt contentEncrypt = new ContentEncrypt();

			public static class ContentEncrypt {
				public String encryptMode;
				public String keyMode;
				public String ruleVersion;

			}
		}
	}
	public static class Response extends CivilApiResponse {
		public GetBeSharedList.ResponseData data;
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// Gson ignores unknown reply keys, and missing keys keep the defaults above.
				this.data = gson.fromJson(dataObj.toString(), GetBeSharedList.ResponseData.class);
			} catch (JsonParseException e) {
				e. printStackTrace();
			}
		}
	}
}
