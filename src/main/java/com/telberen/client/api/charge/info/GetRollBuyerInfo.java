/*
 * Fetches a scrolling list of purchase entries for a service type from the SaaS method
 * charge.info.GetRollBuyerInfo. Gson serializes serviceType when build() runs. parseData fills
 * rollInfo with entries giving a type code, goods name and number ending.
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

public class GetRollBuyerInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetRollBuyerInfo", new Gson().toJson(data), "223939");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    //请求参数
    public static class RequestData {
        //服务类型: 0云存储，1AI标签包，2云录包
        public String serviceType;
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
                // Malformed JSON leaves data null; a reply without rollInfo leaves the list empty.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        //滚动购买信息
        public List<RollInfoElement> rollInfo = new ArrayList<RollInfoElement>();

        /**
         * type uses the same string codes as the request's serviceType, so entries can be matched
         * to it by text comparison.
         */
        public static class RollInfoElement {
            //类型: 0云存储，1AI标签包，2云录包
            public String type;
            //商品名称
            public String goodName;
            //号码尾号
            public String numberEnding;
        }
    }
}
