/*
 * Builds a POST to the device's wifi-off path with a body holding only _nouse, and parses a reply
 * whose data class holds only _nouse. The command lives entirely in the path, and the Response
 * from createResponse handles the answer.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 关闭WIFI
 */
public class DisableWifi extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For devId d1 the path is POST /device/d1/wifi-off, or POST /device/d1/wifi-off/x when
        // optional is x.
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        // A body is serialized and wrapped even though Body has only _nouse, so every request has
        // the same shape.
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
        public final String CMD = "wifi-off";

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
            // A reply without a body element leaves data null.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
