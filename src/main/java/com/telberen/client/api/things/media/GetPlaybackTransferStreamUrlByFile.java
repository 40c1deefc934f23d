/*
 * Requests a playback stream address for a recorded file, identified by recordId together with a
 * device and channel. The caller sets fields on data before build(), which serializes the whole
 * RequestData as the JSON body of "things.media.GetPlaybackTransferStreamUrlByFile".
 * createResponse() returns a Response that decodes region and the resource address fields.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPlaybackTransferStreamUrlByFile extends SaasApiRequest {
    /**
     * Every field is a String, so any left unset are null and Gson omits them. For example,
     * setting only deviceId and recordId yields the two-key body {"deviceId":...,"recordId":...}.
     */
    public static class RequestData {
        public String ownerType;
        public String owner;
        public String viewer;
        public String type;
        public String recordId;
        public String specialMtsCluster;
        public String encrypt;
        public String channelId;
        public String deviceId;
    }
    public static class ResponseData {
        public String region;
        public String resource;
        /**
         * Underscored names are kept as they are because Gson maps reply keys to field names
         * exactly, with no renaming.
         */
        public String tls_resource;
        public String internal_resource;

    }
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetPlaybackTransferStreamUrlByFile",
                new Gson().toJson(data),"217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
