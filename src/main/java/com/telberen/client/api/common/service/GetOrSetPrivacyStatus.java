package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * A single request both reads and sets the status; operateType chooses which.
 */
public class GetOrSetPrivacyStatus extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetOrSetPrivacyStatus", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Sent as a quoted string code, and omitted when null.
     */
    public static class RequestData {

        /**
         * 设或者获取隐私状态 0.查询 1.开启 2.关闭
         */
        public String operateType;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On a parse error the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * status is also a string code. It is null when the reply lacks it.
     */
    public static class ResponseData {

        /**
         * 是否显示隐私状态 0 不显示隐私状态 1 显示隐私状态 2隐私开关已开
         */
        public String status;

    }

}
