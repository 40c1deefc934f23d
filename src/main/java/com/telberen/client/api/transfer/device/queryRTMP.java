/*
 * Reads the RTMP settings of one channel. Only content.chan and deviceId go into the JSON built
 * for buildSaasApi. The reply is parsed into a ResponseData whose fields mirror what configRTMP
 * sends, so a queried value can be edited and sent back.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class queryRTMP extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/RTMP/query";
        public static class Content {
        	/**
        	 * An int with default 0 that is always serialized, so a request whose chan is never
        	 * set sends chan 0.
        	 */
        	public int chan;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		/**
		 * Keys missing from the reply keep Java defaults: null strings, chan 0, and false for
		 * custom and enable. A missing enable therefore reads the same as an explicit false.
		 */
		public String addr;
		public int chan;
		public boolean custom;
		public boolean enable;
		public String port;
		public String stream;
		public String url;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.queryRTMP", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject joData) {
            Gson g = new Gson();
            try {
                data = g.fromJson(joData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
