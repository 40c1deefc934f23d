/*
 * Fetches versions for several devices in one device.manager.DeviceVersionBatchGet call. build()
 * sends the deviceIds list, and Response.parseData maps each entry of the reply's devices array to
 * a DevicesElement carrying its version, an upgrade flag and a nested UpgradeInfo.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceVersionBatchGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public List<String> deviceIds;
        public RequestData() {
        	deviceIds = new ArrayList<String>();
        }
    }

    public static class ResponseData {
    	public List<DevicesElement> devices;
    	public static class DevicesElement {
    		public String deviceId;
    		public String version;
    		public boolean canBeUpgrade;
    		public UpgradeInfo upgradeInfo;
            public static class UpgradeInfo {
                public String version;
                public String description;
                /**
                 * This is a String field, but Gson's String adapter also accepts a JSON boolean or
                 * number here, so true becomes the text "true".
                 */
                public String isAppForced;
                public String packageUrl;
                public UpgradeInfo() {}
            }
            public DevicesElement() {
        		// Gson calls this constructor for each element, so an element whose reply omits
        		// upgradeInfo still has an UpgradeInfo with every field null. An explicit JSON
        		// null still replaces it with null.
        		upgradeInfo = new UpgradeInfo();
        	}
    	}
        public ResponseData() {
        	devices = new ArrayList<DevicesElement>();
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

    public DeviceVersionBatchGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceVersionBatchGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
