/*
 * Asks device.manager.DeviceOwnerInfoGet for the owner of one device and channel, and decodes the
 * owner's id, account, nickname and icon link into Response.data. Callers set data's fields, call
 * build(), and read Response.data once the reply has been parsed.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceOwnerInfoGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String deviceId;
		public String channelId;
    }

    public static class ResponseData {
		/**
		 * 用户ID
		 */
		public String ownerId;
		/**
		 * 用户账号
		 */
		public String ownerAccount;
		/**
		 * 用户昵称
		 */
		public String ownerNickname;
		/**
		 * 用户头像URL
		 */
		public String ownerUserIcon;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // The org.json object is turned back into text so Gson can map it. A
                // JsonParseException is only printed, so data stays null on a fresh Response and
                // callers must check for that.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public DeviceOwnerInfoGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceOwnerInfoGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
