/*
 * Requests one page of devices through device.list.DeviceCustomListPageGet and reads back a flat
 * device list in which each entry has its own bindId. build() sends data as Gson JSON with the
 * code "217731". The request's bindId and limit are primitives, so they are always sent, as 0 when
 * unset, while null strings are left out.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceCustomListPageGet extends SaasApiRequest {

	    public RequestData data = new RequestData();
	    public static class RequestData {
	        public long bindId;
	        public String type;
	        public int limit;
	        public String language;
	        public List<String> properties;
	        public RequestData() {
	        	properties = new ArrayList<String>();
	        }
	    }

	    @Override
		public boolean build() {
	        return buildSaasApi("device.list.DeviceCustomListPageGet", new Gson().toJson(data),"217731");
	    }

	    @Override
		public TelberenResponse createResponse() {
	        return new Response();
	    }

	    public static class ResponseData {
	        public List<DeviceListElement> deviceList;
	        public static class DeviceListElement {
	            public String deviceId;
	            public String deviceModel;
	            public String deviceName;
	            public String deviceModelName;
	            public String deviceModelPic;
	            public boolean isLock;
	            /**
	             * isLock and bindId are primitives, so an absent key reads as false and 0 rather
	             * than as missing.
	             */
	            public long bindId;
	        }
	        public ResponseData() {
	        	deviceList = new ArrayList<DeviceCustomListPageGet.ResponseData.DeviceListElement>();
	        }
	    }

	    public static class Response extends SaasApiResponse {
	        public ResponseData data;
	        /**
	         * Same path as the other calls: jo is re-serialized and parsed by Gson. A
	         * JsonParseException is only printed, which leaves data null on a fresh Response.
	         */
	        @Override
			public void parseData(JSONObject jo) {
	            Gson gson = new Gson();
	            try {
	                this.data = gson.fromJson(jo.toString(), ResponseData.class);
	            } catch (JsonParseException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	}
