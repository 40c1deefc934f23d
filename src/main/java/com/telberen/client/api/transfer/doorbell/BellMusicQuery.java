/*
 * Lists the bell ring tones for a device. The request narrows the list by sn, chan and relateType.
 * The reply parses into ResponseData: ringIndex plus a list of entries, each with its index, name,
 * relateType, ringMode, state and type as strings from the device.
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

public class BellMusicQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/bell/music/query";
        public static class Content {
            public String sn;
            public String chan;
            public String relateType;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		/**
		 * Defaults to 0 when the reply omits it, which reads the same as an explicit index 0.
		 */
		public int ringIndex;
		public static class ListElement {
			public int index;
			public String name;
			public String relateType;
			public String ringMode;
			public String state;
			public String type;
		}
		/**
		 * Initialized empty, so a reply without list leaves zero elements instead of null; to find
		 * the entry matching ringIndex, compare it against each element's index.
		 */
		public List<ListElement> list = new ArrayList<ListElement>();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.BellMusicQuery", new Gson().toJson(data), "217731");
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
