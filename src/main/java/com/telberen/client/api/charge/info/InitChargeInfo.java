/*
 * Builds the request for charge.info.InitChargeInfo and decodes its reply, a plain list of
 * strings. build() serializes data with Gson and passes it, the call name and the string "223939"
 * to the inherited buildSaasApi. createResponse() supplies the Response that fills ResponseData.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 初始化Api
 */
public class InitChargeInfo extends SaasApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.InitChargeInfo", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        /**
         * Placeholder input only: Gson always writes this primitive, so the body is {"_nouse":0}.
         */
        public int _nouse;
    }

    // 响应数据
    public static class Response extends SaasApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        /**
         * Each entry of the reply's serviceInfo array becomes one string here.
         */
        public List<String> serviceInfo = new ArrayList<String>();
    }
}
