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
 * Request for "common.service.GetRnInfoByModule". Gson writes data's fields as JSON keys of the
 * same names.
 */
public class GetRnInfoByModule extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetRnInfoByModule", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Starts empty, so a request with nothing added sends "moduleInfos":[].
         */
        public List<String> moduleInfos = new ArrayList<>();

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // A parse failure is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Stays an empty list when the reply has no rnInfoList key.
         */
        public List<RnInfoListElement> rnInfoList = new ArrayList<>();

        public static class RnInfoListElement {

            /**
             * rnId, updateTime and createTime are longs and read as 0 when missing from the reply.
             */
            public long rnId;
            /**
             * rn 版本号
             */
            public String rnFlag;
            /**
             * rn 压缩包链接地址
             */
            public String rnPackageUrl;
            /**
             * 打包后的版本号，apk内部存的对应版本号
             */
            public String packFlag;
            public long updateTime;
            /**
             * 签名
             */
            public String sign;
            public long createTime;
            public String moduleInfo;

        }

    }

}
