/*
 * Fetches report time-series data from an air-detection device for one detection type, space and
 * evaluation mode over a time range. The caller fills deviceId and the content fields. build()
 * serializes data, including the fixed url, with Gson for buildSaasApi. Response.parseData maps
 * the reply onto a list of time points, each carrying its time and a desc with max, min and
 * reference values.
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
 * 方法定义
 '--------------------------------------------------------------------*/
public class ReportDataGet extends SaasApiRequest {

    /***********************************************************************
     * public 成员方法
     '--------------------------------------------------------------------*/

    //请求构造
    public ReportDataGet() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.airdetect.ReportDataGet", new Gson().toJson(data), "217731");
    }

    /***********************************************************************
     * 构造请求报文与响应报文的解析方法
     '--------------------------------------------------------------------*/

    //创建响应对象
    @Override
    public TelberenResponse createResponse() {
        return new ReportDataGet.Response();
    }

    //请求数据的结构定义
    public static class RequestData {
        public String deviceId;		//设备Id

        public final String url = "/device/report/data";	//路径

        public Content content = new Content();

        public static class Content{

            /**
             * Gson leaves out any of these four time strings that are null. Setting only the UTC
             * pair, for example, sends just beginUtcTime and endUtcTime.
             */
            public String beginUtcTime;

            public String endUtcTime;

            public String beginLocalTime;

            public String endLocalTime;
            /***
             * 空间类型
             * in：室内
             * out：室外
             */
            public String space;	//与需要查询的表对应

            /***
             * 评估方式
             * avg：平均值
             * max：最大值
             * min：最小值
             */
            public String mode;

            //tem 温度, hum 湿度, co2 二氧化碳含量, tVoc 总挥发性有机化合物,pm25,pm10 含量, aPm 微颗粒物含量, atmp 大气压, adb 噪声
            public String type;

        }

    }


    //请求数据
    public RequestData data;

    //响应数据的结构定义
    public static class ResponseData {
        public static class DataElement{

            /**
             * Whichever time field the reply omits stays null after parsing, so callers must test
             * both.
             */
            public String utcTime;		//欲读取时间point的UTC时间，带时区，utc_time和local_time只返回一个

            public String localTime;		//欲读取时间point的本地时间，utc_time和local_time只返回一个

            public static class Desc{

                /**
                 * All three values are Strings, so ordering or averaging them requires numeric
                 * parsing by the caller.
                 */
                public String maxValue;		//最大值

                public String minValue;		//最小值

                public String value;		//参考值

            }
            /**
             * Created up front so that a point without desc in the reply keeps an empty Desc
             * rather than null.
             */
            public Desc desc = new Desc();

        }

        /**
         * Stays an empty list when the reply has no data key; it is reached as response.data.data.
         */
        public List<DataElement> data = new ArrayList<DataElement>();

    }

    //响应定义
    public static class Response extends SaasApiResponse {
        //可以直接使用data提取数据
        public ReportDataGet.ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the stack trace is printed and data stays null.
                this.data = gson.fromJson(json.toString(), ReportDataGet.ResponseData.class);
            } catch (JsonParseException jsonex) {
                jsonex.printStackTrace();
            }
        }

    }

}
