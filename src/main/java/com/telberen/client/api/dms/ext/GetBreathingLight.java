/*
 * Builds a request that reads one device's breathing-light status and turns the reply into a
 * Status string. build turns data into a path line plus an XML document and hands both to
 * buildDmsApi, and its return value is build's result. createResponse supplies the Response type,
 * whose parse fills data from the reply body.
 */
package com.telberen.client.api.dms.ext;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetBreathingLight extends DmsApiRequest {
    public static class RequestData {
        public String devId;// 设备ID
        public String optional;// 可选

        public final String METHOD = "GET";
        public final String CMD = "breathing-light";

        public static class Body {
            public int _nouse;
        }

        public Body body = new Body();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With devId "D1" this gives "GET /device/D1/breathing-light". A null devId is joined as
        // the text "null", so set it before build.
        String allPath = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        // optional adds one more path segment only when it is non-null, e.g. "GET
        // /device/D1/breathing-light/x".
        if (data.optional != null) {
            allPath += "/" + data.optional;
        }
        XmlSerializer serializer = new XmlSerializer();
        String bodyXml = serializer.toXml(data.body);
        // Body holds only _nouse, so this GET still sends a body element.
        String soapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + bodyXml + "</body>";
        return this.buildDmsApi(allPath, soapXml);
    }

    public static class ResponseData {
        public String Status;// 指示灯状态
    }

    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer serializer = new XmlSerializer();
            String xml = StringUtils2.substringBetween(this.getBody(), "<body>", "</body>");
            // data stays null when the lookup for the body element gives null, so check data
            // before reading Status.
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
