/*
 * Pre-registers a device through device.manager.NBPreRegister from its imei and metadata, and
 * reads back the deviceId given in the reply. The constructor creates the nested Location, Other
 * and tags objects, so build() sends them even when the caller sets none.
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

public class NBPreRegister extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
		public static class Other {
			public int _nouse;
			public Other() {
			}
		}
		public static class Location {
			/**
			 * Declared int, so only whole numbers can be sent; if left unset, all three go out as
			 * 0.
			 */
			public int lon;
			public int lat;
			public int ele;
			public Location() {
			}
		}
		public String imei;
		public String auth;
    	public String deviceName;
    	public String desc;
		public int chip;
		public Location location;
		/**
		 * 设备标签ID数组
		 */
		public List<String> tags;
		public Other other;
		public String protocol;
		public String obsv;
    	/**
    	 * Because these three objects are created here, the body has tags as [], other as
    	 * {"_nouse":0} and a location object unless a caller replaces them. Null String fields
    	 * such as auth are left out.
    	 */
    	public RequestData() {
    		tags = new ArrayList<String>();
    		other = new Other();
    		location = new Location();
    	}
    }

    public static class ResponseData {
    	public String deviceId;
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

    public NBPreRegister() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.NBPreRegister", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
