/*
 * Builds a GET request for the device's alarm-effect path and parses the reply into a text Sound.
 * build forms the path from devId, the fixed command and optional, still attaching a wrapped XML
 * body, and createResponse returns the parser.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 获取报警属性
 */
public class GetAlarmEffect extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The path starts with GET here, yet build still serializes and attaches a body, so the
        // same buildDmsApi call serves both verbs.
        String API = "GET /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + body + "</body>";
        // build returns whatever buildDmsApi returns.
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
        public final String CMD = "alarm-effect";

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
            // If the reply holds no body element, data stays null and Sound cannot be read.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public String Sound;
    }
}
