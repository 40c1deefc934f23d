/*
 * Fetches a gateway's system PIN: build serializes the request fields to JSON with Gson and passes
 * that text, the method id and api number 222821 to buildSaasApi, and createResponse supplies a
 * Response whose parseData maps the returned JSON object onto ResponseData.
 */
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 
 * @desc api#222821 获取PIN码 <br>
 *       ID : dclouddms.alarmgatewayview.GetPIN  <br>
 */
public class GetPIN extends SaasApiRequest {

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /* @see TelberenResponse#parseData(JSONObject object) */
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson matches JSON keys to field names exactly, so the reply must carry the key
                // "PIN" in upper case; if parsing throws, the stack trace is printed and data
                // stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String PIN; // 系统PIN码
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String bizContent = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgatewayview.GetPIN", bizContent, "222821");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String requestCatalog; // 请求目录
        public String devUser;
        public String devPassword;
    }
}
