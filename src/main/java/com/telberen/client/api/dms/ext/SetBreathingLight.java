/*
 * Builds a request that writes a breathing-light Status to one device as a POST path line plus an
 * XML body. The reply is parsed into a type that holds only _nouse. Fill data.devId and
 * data.body.Status before calling build, because build reads them only at that point.
 * createResponse pairs the request with its Response type.
 */
package com.telberen.client.api.dms.ext;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class SetBreathingLight extends DmsApiRequest {
    public static class RequestData {
        public String devId;// 设备ID
        public String optional;// 可选

        public final String METHOD = "POST";
        public final String CMD = "breathing-light";

        public static class Body {
            public String Status; // 指示灯状态
        }

        public Body body = new Body();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For devId "D1" and no optional segment, the line is "POST /device/D1/breathing-light". A
        // set optional value "x" appends "/x".
        String allPath = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            allPath += "/" + data.optional;
        }
        XmlSerializer serializer = new XmlSerializer();
        // The serialized body, which carries Status, is wrapped in a body element that follows the
        // XML declaration.
        String bodyXml = serializer.toXml(data.body);
        String soapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + bodyXml + "</body>";
        return this.buildDmsApi(allPath, soapXml);
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer serializer = new XmlSerializer();
            String xml = StringUtils2.substringBetween(this.getBody(), "<body>", "</body>");
            // Parsing is skipped only when the lookup result is null, and data is then left null.
            if (xml != null) {
                this.data = serializer.fromXml(this.getBody(), ResponseData.class);
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
