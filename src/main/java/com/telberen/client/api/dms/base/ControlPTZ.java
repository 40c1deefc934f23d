/*
 * Sends a POST to the device's ptz path whose XML body carries an operation, a duration and three
 * numeric values. The reply is parsed into a data class that holds only _nouse. Callers fill
 * data.body before build, and createResponse returns the matching parser.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 控制云台
 */
public class ControlPTZ extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For devId d1 and optional null the line is POST /device/d1/ptz.
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        // The numeric fields are doubles, so fractional values can be sent. A Body that is never
        // filled carries 0.0 for each of them and null for Operation and Duration.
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
        public final String METHOD = "POST";
        //!< 请求类型
        public final String CMD = "ptz";

        public Body body = new Body();

        public static class Body {
            //!< 控制命令
            public String Operation;
            //!< 水平旋转
            public double H;
            //!< 垂直旋转
            public double V;
            //!< 控制命令的作用时间
            public String Duration;
            //!< 变焦
            public double Z;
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
            if (xml != null) {
                // data stays null when no body element appears in the reply.
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
