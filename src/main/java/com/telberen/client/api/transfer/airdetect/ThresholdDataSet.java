/*
 * Sets one threshold on an air-detection device: a detection type with a quality type and its max
 * and min values. The caller fills deviceId, content.type and content.desc. build() then
 * serializes them, with the fixed url, through Gson for buildSaasApi. The reply is parsed into a
 * ResponseData that carries no threshold values.
 */
package com.telberen.client.api.transfer.airdetect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/***********************************************************************
 * 方法定义  检测环境参数配置
 '--------------------------------------------------------------------*/
public class ThresholdDataSet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public ThresholdDataSet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.airdetect.ThresholdDataSet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new ThresholdDataSet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        /**
         * Final, so Gson writes this path into every request body.
         */
        public final String url = "/device/threshold/config";	//路径

        /**
         * Content holds a single type and a single desc, so setting thresholds for several types
         * takes several requests.
         */
        public Content content = new Content();

        public static class Content{

            //检测类型：tem 温度, hum 湿度, co2 二氧化碳含量, tVoc 总挥发性有机化合物,pm25 pm2.5 含量, pm10 pm10 含量, aPm 微颗粒物含量, atmp 大气压, adb 噪声
            public String type;		//检测类型

            /**
             * maxValue and minValue are sent as JSON strings, for example "maxValue":"30" rather
             * than a number, and any left null are left out.
             */
            public static class Desc{
                //质量类型:perfect 优秀, good 良好, normal 一般,bad 差
                public String qualityType;

                //最大值
                public String maxValue;

                //最小值
                public String minValue;
            }

            //设定阈值质量类型,当前阈值的最大值最小值
            public Desc desc = new Desc();


        }


    }


    //请求数据
    public ThresholdDataSet.RequestData data;

    //响应数据的结构定义
    public static class ResponseData {

        /**
         * This is the only field, so Gson ignores other reply keys and it stays 0 without an
         * _nouse key.
         */
        public int _nouse;
    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ThresholdDataSet.ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), ThresholdDataSet.ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
