/*
 * Queries device.manager.DeviceOwnerInfoGetPlus with a product id added to the device and channel
 * ids, and decodes owner details plus ownerComment into Response.data.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceOwnerInfoGetPlus extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
		/**
		 * If productId is left null, Gson skips it entirely rather than sending an empty value.
		 */
		public String productId;
    	public String deviceId;
		public String channelId;
    }

    public static class ResponseData {
		public String ownerId;
		public String ownerAccount;
		public String ownerNickname;
		public String ownerUserIcon;
		/**
		 * Any reply key absent from the JSON leaves its field null, and Gson ignores keys that
		 * have no matching field here.
		 */
		public String ownerComment;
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

    public DeviceOwnerInfoGetPlus() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceOwnerInfoGetPlus", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
