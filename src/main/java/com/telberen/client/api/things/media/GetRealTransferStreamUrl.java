/*
 * Requests a live stream address for a device channel, with options for ownership, duration, talk
 * type, window number and limits. The caller fills data, and build() converts it to JSON with Gson
 * under "things.media.GetRealTransferStreamUrl". The Response decodes region plus three resource
 * address fields.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetRealTransferStreamUrl extends SaasApiRequest {
    public static class RequestData {
        public String type;
        //通道ID
        public String channelId;
        //资源所有者类型
        public String ownerType;
        //资源所有者
        public String owner;
        //转发时长
        public String duration;
        public String specialMtsCluster;
        //流媒体ID
        public String streamId;
        //设备ID
        public String deviceId;
        public String design;
        public String skipAuth;
        public String encrypt;
        public String assistStream;// string
        //对讲类型
        public String talkType;
        //窗口号
        public String windowNum;
        //时间限制
        public boolean timeLimit;
        //流总数限制
        public int videoLimit;
    }
    public static class ResponseData {
        public String region;
        public String resource;
        public String tls_resource;
        public String internal_resource;
    }
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.GetRealTransferStreamUrl",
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
                // Parse failures are printed here and are not passed on, so data stays null
                // afterwards.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
