/*
 * Sends a "things.control.SetMusic" request and decodes the reply through a Response made by
 * createResponse. The request body is the Gson JSON of the public data field. Callers fill data
 * before build runs, because build serializes data at that moment.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *
 * 设置设备播放音乐
 */
public class SetMusic extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.control.SetMusic",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备id
        /**
         * Serialized as a JSON number, so an index that was never set goes out as 0.
         */
        public int index; // 播放哪首歌
    }

    public static class ResponseData {
        public int _nouse;
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null, so callers see
                // null rather than an exception.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
