/*
 * Lists the doorbell's ring music. The request is only deviceId and url. The reply is parsed into
 * ResponseData, which holds ringIndex and a list of entries, each with an index and a name. An
 * entry's index is what DoorMusicConfig sends back in content.index.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoorMusicQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/doorbell/music/query";
    }

    public static class ResponseData {
		/**
		 * Defaults to 0 when absent, so a missing key and an explicit 0 look alike.
		 */
		public int ringIndex;
		public static class ListElement {
			public int index;
			public String name;
		}
		/**
		 * Starts empty, so a reply with no list key yields zero entries, not null.
		 */
		public List<ListElement> list = new ArrayList<ListElement>();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.DoorMusicQuery", new Gson().toJson(data), "217731");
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
