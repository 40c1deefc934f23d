/*
 * Selects a bell ring tone. content.index picks the entry, and sn, chan and relateType narrow the
 * target. Gson serializes all of this for buildSaasApi. The reply is parsed into ResponseData, but
 * no reply field is read. The index values come from the list that BellMusicQuery returns.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BellMusicConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/bell/music/config";
        public static class Content {
            /**
             * An int with default 0, so it is always sent even if left unset; the string fields
             * beside it are dropped when null.
             */
            public int index;
            public String sn;
            public String chan;
            public String relateType;
        }
        public Content content = new Content();
    }

    public static class ResponseData {
		public int _nouse;
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.doorbell.BellMusicConfig", new Gson().toJson(data), "217731");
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
