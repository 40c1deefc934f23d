/*
 * Fetches the display and purchase configuration of a charge service for a charge type from the
 * SaaS method charge.info.GetChargeServerExtendConfigs. Gson serializes chargeType when build()
 * runs. parseData maps the reply onto a single config object holding card, theme and text
 * settings, the purchase switches, and a list of benefit entries with title, icon, detail and
 * image.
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

public class GetChargeServerExtendConfigs extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("charge.info.GetChargeServerExtendConfigs", new Gson().toJson(data), "223939");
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
                // On malformed JSON, data is left null, so config cannot be reached through it.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Pre-built, so a reply without a config key still yields a non-null config with null
         * strings and an empty interests list.
         */
        public Config config = new Config();

        /**
         * buySwitch and batchBuySwitch are strings, so their on/off values are compared as text,
         * not as booleans.
         */
        public static class Config {
            //卡牌类型
            public String cardType;
            //主题色
            public String themeColor;
            //服务名称
            public String serviceName;
            //当前服务等级
            public String serviceLevel;
            //策略通告描述
            public String strategyNoticeDesc;
            //商品轮播展示方式
            public String orderCarousel;
            //介绍
            public String introduce;
            //跳转链接
            public String buttonLink;
            //展示类型
            public String showType;
            //批量购买开关
            public String batchBuySwitch;
            //购买开关
            public String buySwitch;
            //权益信息
            public List<InterestsElement> interests = new ArrayList<InterestsElement>();

            public static class InterestsElement {
                //权益标题
                public String title;
                //权益图标
                public String icon;
                //权益详情
                public String detail;
                //介绍的图片
                public String introduceImg;
                //权益名字
                public String name;
            }
        }
    }
}
