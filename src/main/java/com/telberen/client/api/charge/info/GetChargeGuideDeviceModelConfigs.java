/*
 * Fetches the guide variant of the per-device-model goods settings for a charge type, via the SaaS
 * method charge.info.GetChargeGuideDeviceModelConfigs. Gson serializes chargeType when build()
 * runs. parseData reads the guideConfigs array into elements naming a goods item with its picture,
 * link and tag.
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

public class GetChargeGuideDeviceModelConfigs extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetChargeGuideDeviceModelConfigs", new Gson().toJson(data), "217731");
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
                // data stays null on malformed JSON, while a reply lacking the array still parses.
                e.printStackTrace();
            }
        }
    }

    /**
     * Gson matches keys by field name, so the reply must use guideConfigs. A configs array, as in
     * GetChargeDeviceModelConfigs, would be ignored and the list left empty.
     */
    public static class ResponseData {
        //配置信息
        public List<GuideConfigsElement> guideConfigs = new ArrayList<GuideConfigsElement>();

        public static class GuideConfigsElement {
            //设备型号
            public String deviceModel;
            //商品图片地址
            public String picUrl;
            //商品名称
            public String goodsName;
            //商品链接
            public String goodsUrl;
            //商品标签
            public String goodsTag;
        }
    }
}
