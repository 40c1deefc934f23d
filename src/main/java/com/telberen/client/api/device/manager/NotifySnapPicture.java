/*
 * Asks device.manager.NotifySnapPicture for a picture from a device channel and decodes
 * pictureAddr and token from the reply. Callers set the request fields, call build(), then read
 * both strings from Response.data.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class NotifySnapPicture extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String deviceId;
		public String channelId;
		/**
		 * 获取信息类型
		 */
		public String type;
    }

    public static class ResponseData {
		public String pictureAddr;
		/**
		 * Each string is null if the reply lacks it, and data is null if parsing failed, so both
		 * need checking before use.
		 */
		public String token;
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

    public NotifySnapPicture() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.NotifySnapPicture", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        // A fresh Response on each call keeps the results of separate replies apart.
        return new Response();
    }

}
