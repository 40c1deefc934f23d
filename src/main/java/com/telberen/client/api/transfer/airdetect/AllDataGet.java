/*
 * Fetches the detection item descriptions of an air-detection device through the transfer route of
 * the SaaS API. RequestData has only deviceId and a fixed url. build() therefore sends a body with
 * just those keys, serialized by Gson, to buildSaasApi. Response.parseData maps the reply onto a
 * details list, each entry giving a type, range, precision, unit, mode and spaces.
 */
package com.telberen.client.api.transfer.airdetect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义  获取检测数据详情
 '--------------------------------------------------------------------*/
public class AllDataGet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public AllDataGet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.airdetect.AllDataGet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new AllDataGet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        /**
         * Final, so Gson always writes it; with deviceId set, the body is
         * {"deviceId":...,"url":"/device/test-data/details"}.
         */
        public final String url = "/device/test-data/details";		//路径

    }


    //请求数据
    public AllDataGet.RequestData data;

    //响应数据的结构定义
    public static class ResponseData {

        /**
         * precision, minRange and maxRange are Strings, so comparing them numerically requires
         * parsing by the caller.
         */
        public static class DetailsElement{

            public String precision;		//精度

            public String minRange;		//最小范围

            public String maxRange;		//最大范围

            /**
             * Stays an empty list rather than null when the reply omits space.
             */
            public List<String> space = new ArrayList<String>();		//所属空间

            public String mode;		//评估方式

            public String unit;		//单位

            public String type;	//检测类型：tem 温度, hum 湿度, co2 二氧化碳含量, tVoc 总挥发性有机化合物, pm25 pm2.5 含量, pm10 pm10 含量, aPm 微颗粒物含量, atmp 大气压, adb 噪声

        }

        /**
         * Stays an empty list when the reply has no details key.
         */
        public List<DetailsElement> details = new ArrayList<DetailsElement>();

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public AllDataGet.ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), AllDataGet.ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
