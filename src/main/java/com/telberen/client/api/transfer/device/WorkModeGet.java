/*
 * Queries a device's work mode. Gson turns deviceId and the content fields chan and sn into JSON
 * for buildSaasApi. The Response returned by createResponse parses the reply into ResponseData,
 * which holds the current mode, the list of modes and a Detail block of settings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WorkModeGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/workmode/query";
        public static class Content {
            public String chan;
            public String sn;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public static class Detail {
			public String linkWhiteLight;
			public String pirInerval;
			public String pirRecoed;
			public String resolution;
		}
		/**
		 * Gson builds ResponseData through its no-argument constructor and replaces only the keys
		 * present in the reply, so a reply without detail or modes still yields a non-null Detail
		 * and an empty list.
		 */
		public Detail detail = new Detail();
		public String mode;
		public List<String> modes = new ArrayList<String>();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.WorkModeGet", new Gson().toJson(data), "217731");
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
                // On JsonParseException the trace is printed and data keeps its previous value,
                // null on a fresh Response, so callers must check it before use.
                data = g.fromJson(joData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
