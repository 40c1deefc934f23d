/*
 * Fetches the recording-share configuration for one device. build serializes the single deviceId
 * into the request body, and the Response parses the reply into ResponseData, whose only field is
 * configureTime.
 */
package com.telberen.client.api.dclouduser.b2c;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * c端用户获取录像分享配置信息
 * 请求数据
 */
public class GetArcShareInfo extends SaasApiRequest{

    public RequestData data;
    public GetArcShareInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.b2c.GetArcShareInfo", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    static public class RequestData {
        public String deviceId; //设备id

    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject sourceData) {
            Gson gson = new Gson();
            try {
                // Gson matches the configureTime key by exact name, and a missing key leaves the
                // field null. A reply that cannot be mapped only prints the exception and leaves
                // data unchanged.
                data = gson.fromJson(sourceData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    static public class ResponseData {
        public String configureTime;    //配置时间
    }
}
