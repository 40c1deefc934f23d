/*
 * Configures RTMP streaming on a device. The caller fills content with the address, port, stream,
 * url, channel and the custom and enable flags; build serializes data with Gson for buildSaasApi.
 * Response parses the reply into a ResponseData that carries nothing else this code reads.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class configRTMP extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/RTMP/config";
        public static class Content {
			public String addr;
			/**
			 * chan, custom and enable are primitives, so Gson always writes them: an untouched
			 * request sends chan 0, custom false and enable false.
			 */
			public int chan;
			public boolean custom;
			public boolean enable;
			public String port;
			public String stream ;
			/**
			 * Nested in content, so it is written as content.url and does not collide with the
			 * fixed top-level url path.
			 */
			public String url;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.configRTMP", new Gson().toJson(data), "217731");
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
