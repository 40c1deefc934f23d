/*
 * Fetches a page of lock notes from a device. The request sends content.count and content.index
 * with deviceId through buildSaasApi. The reply's detail array is parsed into DetailElement
 * entries, each holding key type, operation type, name and two time strings as given.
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

public class tempIntelligentlockNotesQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/Intelligentlock/notes";
        public static class Content {
            /**
             * Both are primitives and always serialized, so a request with neither set sends count
             * 0 and index 0.
             */
            public int count;
            public int index;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public static class DetailElement {
			public String keyType;
			public String localTime;
			public String name;
			public String operateType;
			public String time;
		}
		/**
		 * Starts empty, so a reply with no detail key gives an empty list rather than null; a
		 * failed parse still leaves Response.data null.
		 */
		public List<DetailElement> detail = new ArrayList<DetailElement>();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.tempIntelligentlockNotesQuery", new Gson().toJson(data), "217731");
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
                // Parse errors are only printed; callers must null-check data before reading
                // detail.
                e.printStackTrace();
            }
        }
    }
}
