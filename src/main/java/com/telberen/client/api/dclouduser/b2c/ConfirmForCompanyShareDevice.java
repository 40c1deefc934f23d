/*
 * Confirms or declines a device that a company shared. The caller fills data, Gson serializes it
 * in build and the result is passed to buildSaasApi, and the reply is parsed by the Response that
 * createResponse returns.
 */
package com.telberen.client.api.dclouduser.b2c;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 确认公司分享的设备
 * 请求数据
 */
public class ConfirmForCompanyShareDevice extends SaasApiRequest{

    public RequestData data;
    public ConfirmForCompanyShareDevice() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.b2c.ConfirmForCompanyShareDevice", new Gson().toJson(data), "220452");
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }


    static public class RequestData {
        public String deviceId; //设备id
        public String msgId;    //系统消息id
        public boolean isagree; //是否同意分享
        public String reason;   //接收分享的原因
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject sourceData) {
            Gson gson = new Gson();
            try {
                // If the JSON cannot be mapped onto ResponseData, the exception is only printed,
                // so data keeps its previous value, which is null on a fresh Response.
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
