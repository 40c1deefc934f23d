/*
 * Builds the request for charge.info.GetStorageStrategyAdvert and decodes its list of adverts.
 * build() serializes data with Gson and passes it with the call name and the string "217731" to
 * the inherited buildSaasApi. createResponse() returns a Response that maps the reply onto
 * ResponseData.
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
 * 获取总的广告列表
 */
public class GetStorageStrategyAdvert extends SaasApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetStorageStrategyAdvert", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        /**
         * The request carries no real input; Gson always writes a primitive int, so the body sent
         * is {"_nouse":0} unless this is changed.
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
         * A reply without an advert key leaves this empty list in place.
         */
        public List<AdvertElement> advert = new ArrayList<AdvertElement>();

        public static class AdvertElement {
            public String h5Url;
            public String picUrl;
            public String advertType;
            public String isHaveUrl;
        }
    }
}
