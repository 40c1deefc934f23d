package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for "common.service.GetChargeInfo". It passes "223939" as the last argument to
 * buildSaasApi, where the other requests here pass "217731".
 */
public class GetChargeInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetChargeInfo", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * Both fields are Strings, so a code such as homeShowType goes out quoted, as "1". Gson omits
     * either field when it is null.
     */
    public static class RequestData {

        /**
         * TF_card
         * clouldSerivce
         * PIR
         * home
         */
        public String serviceType;
        /**
         * 0:停用或者无服务 1:启用
         */
        public String homeShowType;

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

    public static class ResponseData {

        /**
         * Empty list if the reply has no services key.
         */
        public List<ServicesElement> services = new ArrayList<>();

        public static class ServicesElement {

            public String icon;
            public String name;
            public String mark;
            /**
             * TF_card
             * clouldSerivce
             * PIR
             * home
             */
            public String serviceType;
            public String buttonLink;
            public String desc;
            public String url;

        }

    }

}
