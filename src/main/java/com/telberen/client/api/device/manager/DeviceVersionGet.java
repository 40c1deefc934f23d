/*
 * Fetches one device's version through device.manager.DeviceVersionGet and decodes the current
 * version, whether it can be upgraded, and the upgrade details into Response.data.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceVersionGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String deviceId;
    }

    public static class ResponseData {
		public String version;
		/**
		 * If the reply omits this key it stays false, which looks the same as an explicit false.
		 */
		public boolean canBeUpgrade;
		public UpgradeInfo upgradeInfo;
		public static class UpgradeInfo {
			public String packageUrl;
			public String version;
			public String description;
			public String appForecedDecs;
			public String isAppForced;
			public UpgradeInfo() {}
		}
		public ResponseData() {
			// Because Gson uses this constructor, a reply without upgradeInfo yields an empty
			// UpgradeInfo rather than null. Its fields can then be read without a null check on
			// upgradeInfo, though the strings inside may still be null.
			upgradeInfo = new UpgradeInfo();
		}
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public DeviceVersionGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceVersionGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
