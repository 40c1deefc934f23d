/*
 * Fetches advertisement entries for a charge type from the SaaS method
 * charge.info.GetChargeAdvert. Gson serializes chargeType when build() runs. parseData maps the
 * reply onto a list of details, each giving a resource URL and type plus a click target and its
 * type.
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

public class GetChargeAdvert extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetChargeAdvert", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //套餐类型
        public String chargeType;
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // data stays null if the reply cannot be parsed.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //广告信息
        public List<DetailsElement> details = new ArrayList<DetailsElement>();

        /**
         * resourceType and urlType hold their codes as strings, for example "1" for a video
         * resource or "2" for a goods page, so compare them as text.
         */
        public static class DetailsElement {
            //url地址
            public String resourceUrl;
            //轮播资源(老版本),0：图片 1：视频
            public String resourceType;
            //跳转的url
            public String url;
            //点击跳转类型,0：app内页 1：外链页 2：商品页
            public String urlType;
        }
    }
}
