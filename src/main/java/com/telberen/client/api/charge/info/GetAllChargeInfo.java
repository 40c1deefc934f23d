/*
 * Lists the chargeable service categories from the SaaS method charge.info.GetAllChargeInfo. Each
 * category has a display name, icon, badge, level and link targets. The serviceType filter in data
 * is serialized by Gson when build() runs, and parseData turns the reply into a list of
 * ServicesElement entries.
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

public class GetAllChargeInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetAllChargeInfo", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //服务类型: 0云存储，1AI标签包，2云录包，1002云录4G
        public String serviceType;
    }

    //返回参数
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject datas) {
            Gson gson = new Gson();
            try {
                // Keys missing from the reply leave services as an empty list; malformed JSON
                // leaves data null after the trace is printed.
                data = gson.fromJson(datas.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //服务类别列表
        public List<ServicesElement> services = new ArrayList<ServicesElement>();

        /**
         * serviceType is kept as a String, so codes are compared as text and any value is stored
         * unchanged.
         */
        public static class ServicesElement {
            //服务名称
            public String name;
            //服务图标
            public String icon;
            //描述
            public String desc;
            //角标
            public String mark;
            //服务类型: 0云存储，1AI标签包，2云录包
            public String serviceType;
            //服务等级
            public String level;
            //跳转url
            public String url;
            //跳转按钮
            public String buttonLink;
        }
    }
}
