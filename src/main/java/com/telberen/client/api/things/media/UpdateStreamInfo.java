/*
 * Sends a batch of stream records, each naming a device, channel, stream, window and digest, under
 * "things.media.UpdateStreamInfo". Callers append ListElement entries to data.list before build(),
 * which serializes the whole list as a JSON array under the key list. The reply is decoded into a
 * single-int ResponseData.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateStreamInfo extends SaasApiRequest {
    public static class RequestData {
        /**
         * The list starts as an empty ArrayList, so building without adding entries sends
         * "list":[] rather than leaving the key out. Adding two entries gives a two-object array
         * in insertion order.
         */
        public List<ListElement> list = new ArrayList<ListElement>();

        /**
         * Being static, entries can be made with new RequestData.ListElement() without an
         * enclosing instance. Any null field inside an entry is left out of that entry's JSON
         * object.
         */
        public static class ListElement {
            //设备ID
            public String deviceId;// string
            //通道ID
            public String channelId;// string
            //流媒体ID
            public String streamId;// string
            //窗口号
            public String windowNum;// string
            //流摘要
            public String digest;// string
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("things.media.UpdateStreamInfo",
                new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;//ResponseData

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and swallowed, leaving data null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
