/*
 * Requests a stream address for a talk session on a device channel; talkType and deviceType are
 * among the request options. build() serializes data through Gson for
 * "things.media.GetTalkTransferStreamUrl", and Response parses resource and tls_resource from the
 * reply.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetTalkTransferStreamUrl extends SaasApiRequest {
    /**
     * All fields are Strings, so a request with nothing set serializes to {}, because Gson skips
     * null values.
     */
    public static class RequestData {
        public String type;
        //通道ID
        public String channelId;
        public String streamId;
        //设备ID
        public String deviceId;
        public String specialMtsCluster;
        public String viewer;
        //加密开关
        public String encrypt;
        public String design;
        public String assistStream;// string
        //对讲类型
        public String talkType;
        //设备类型
        public String deviceType;
    }
    public static class ResponseData {
        /**
         * Reply keys are matched by exact field name. A reply that lacks tls_resource leaves that
         * field null, while resource can still be filled.
         */
        public String resource;
        public String tls_resource;

    }
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetTalkTransferStreamUrl",
                new Gson().toJson(data), "217731");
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
