/*
 * Asks for a playback stream address covering a time window, from startTime to endTime, on one
 * device channel. build() serializes data via Gson for
 * "things.media.GetPlaybackTransferStreamUrlByTime". The resulting Response keeps only resource
 * and tls_resource from the reply.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPlaybackTransferStreamUrlByTime extends SaasApiRequest {
    public static class RequestData {
        public String ownerType;
        public String owner;
        public String viewer;
        public String type;
        public String channelId;
        public String deviceId;
        public String streamId;
        public String specialMtsCluster;
        public String encrypt;
        /**
         * Both bounds travel as strings exactly as set. Nothing here checks their format or order,
         * so an endTime earlier than startTime reaches the server unchanged.
         */
        public String startTime;
        public String endTime;
    }
    /**
     * This type has no region or internal_resource fields, unlike the by-file reply, so Gson drops
     * those keys if they appear.
     */
    public static class ResponseData {
        public String resource;
        public String tls_resource;

    }
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetPlaybackTransferStreamUrlByTime",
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
                // On a parse error data stays null, but parseData itself still returns normally.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
