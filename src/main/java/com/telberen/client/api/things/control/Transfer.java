/*
 * Passes an arbitrary payload through to a device. The caller puts a JSON request string in
 * content along with url and method. build then sends the Gson JSON of data under
 * "things.control.Transfer", and the reply decodes into a ResponseData with only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 透传APP与Things交互的数据
 */
public class Transfer extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.control.Transfer",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Serialized as a JSON string, so its inner quotes are escaped rather than nested as an
         * object.
         */
        public String content; // 透传的Json请求包
        public String deviceId; // 设备id
        public String method; // 请求事由
        public String url; // 请求地址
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
                // A malformed reply prints its trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
