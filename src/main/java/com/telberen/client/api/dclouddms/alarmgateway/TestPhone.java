/*
 * Builds a request that asks a device to test one configured phone number and reads a boolean
 * result. Callers set data, build() turns it into JSON with Gson and passes it to the inherited
 * buildSaasApi with a dotted method name and a fixed version, and createResponse() gives the
 * matching Response.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TestPhone extends SaasApiRequest {

    public static class RequestData {
        public String authUserId;
        public String devPassword;
        public String devUser;
        public String deviceId;
        /**
         * Boxed so an unset index is null and dropped from the JSON rather than sent as 0.
         */
        public Integer index; // 测试号码Index
        public String testType; // 测试类型
        public String userId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * False when the reply lacks this key, since Gson then keeps the primitive default.
         */
        public boolean result;
    }

    public RequestData data = new RequestData();

    public TestPhone() {
        super();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.TestPhone", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new TestPhone.Response();
    }
}
