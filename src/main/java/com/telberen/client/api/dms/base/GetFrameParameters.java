/*
 * Builds a GET request for the device's frame-params path and parses a text Direction from the
 * reply. build forms the path from devId, the fixed command and optional and wraps a body holding
 * only _nouse. createResponse returns the parser for the answer.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 获取画幅参数
 */
public class GetFrameParameters extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For devId d1 and optional null the line is GET /device/d1/frame-params.
        String API = "GET /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        // The wrapper matches the body element that parse looks for in the reply.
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
        public final String CMD = "frame-params";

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
            // With no body element in the reply, data remains null.
            if (xml != null) {
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public String Direction;
    }
}
