/*
 * Request sent through the generic "pass" API with flag "F" rather than under its own API name.
 * build serializes data, including the fixed method field, with Utils.toJSONByBean and returns
 * buildApi's result. createResponse supplies a Response that maps the reply onto ResponseData.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ControlMovePTZ extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build(int id) {
        return buildApi("pass", Utils.toJSONByBean(data), id, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Final and public, so every RequestData handed to toJSONByBean carries this same value
         * and callers cannot change it.
         */
        public final String method = "controlMovePTZ";
        public double h;
        public double v;
        public double z;
        public String operation = "";
        public String duration = "";
        public String deviceId = "";
        public String token = "";
        public String channelId = "";
    }

    public static class Response extends BaseResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            data = Utils.toBeanByJSON(obj, ResponseData.class);
        }
    }

    public static class ResponseData {
        public int _nouse;   // 此参数无意义
    }

}
