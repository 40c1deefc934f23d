/*
 * Builds a GET request for the device's motion-detect-sensitive path and parses two integers,
 * Sensitive and Threshold, from the reply. build forms the path from devId, the fixed command and
 * optional and wraps a body holding only _nouse. createResponse returns the parser.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 获取移动侦测-灵敏度/阀值
 */
public class GetMotionDetectSensitive extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For devId d1 and optional null the line is GET /device/d1/motion-detect-sensitive.
        String API = "GET /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + body + "</body>";
        return buildDmsApi(API, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 请求内容
     */
    public static class RequestData {
        public String devId;
        public String optional;
        //!< 请求方法
        public final String METHOD = "GET";
        //!< 请求类型
        public final String CMD = "motion-detect-sensitive";

        public Body body = new Body();

        public static class Body {
            public int _nouse;
        }
    }

    /**
     * 返回内容
     */
    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer reader = new XmlSerializer();
            String xml = StringUtils2.substringBetween(getBody(), "<body>", "</body>");
            // If the reply holds no body element, data stays null, so neither value can be read.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        /**
         * Both values are ints, so each arrives as a whole number once parsed.
         */
        public int Sensitive;
        public int Threshold;
    }
}
