/*
 * Sets a device's work mode. The caller fills deviceId and content, meaning chan, sn, mode and the
 * Detail settings. build converts data to JSON with Gson and hands it to buildSaasApi. The reply
 * carries no field this code reads: Response only parses it into a ResponseData whose one field
 * keeps its default unless the reply has that key.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WorkModeSet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/workmode/config";
        public static class Content {
			public static class Detail {
				public String linkWhiteLight;
				public String pirInerval;
				public String pirRecoed;
				public String resolution;
			}
			/**
			 * Created up front so callers can assign detail fields directly; if none are set,
			 * their null strings are dropped and the JSON carries an empty detail object.
			 */
			public Detail detail = new Detail();
            public String chan;
            public String sn;
			public String mode;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.WorkModeSet", new Gson().toJson(data), "217731");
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
