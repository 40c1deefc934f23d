/*
 * Sets the recording-share configuration of a device. The only request field is deviceId, which
 * Gson serializes in build for buildSaasApi, and the reply is parsed into a placeholder
 * ResponseData.
 */
package com.telberen.client.api.dclouduser.b2c;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设置录像分享配置信息
 */
public class SetArcShareInfo extends SaasApiRequest{

    public RequestData data;
    public SetArcShareInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.b2c.SetArcShareInfo", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    static public class RequestData {
        /**
         * When deviceId is left null, Gson omits it by default, so the body becomes the empty
         * object {}.
         */
        public String deviceId; //设备id
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject sourceData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(sourceData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    static public class ResponseData {
        public int _nouse;      //占位符，无用参数
    }
}
