/*
 * Asks a device for its smart-locate state with a GET and maps the reply onto a single int,
 * Enable. Callers fill data.devId before build(), which joins METHOD, the device path and CMD into
 * the request line and wraps the serialized Body in an XML declaration and a <body> element.
 * parse() on the Response from createResponse() sets data only when the reply holds a body
 * element.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetSmartLocate extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "smart-locate";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public int Enable;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // A reply without "<body>" and "</body>" leaves data null instead of holding a default
            // Enable of 0, so a caller can tell a missing answer from a zero.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String req_line = data.METHOD + " " + "/device/" + data.devId + "/" + data.CMD;
        // The optional segment goes after CMD, so optional "x" turns "/device/d1/smart-locate"
        // into "/device/d1/smart-locate/x"; null skips the extra slash.
        if (data.optional != null)
            req_line += "/" + data.optional;
        XmlSerializer xmlserializer = new XmlSerializer();
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlserializer.toXml(data.body) + "</body>";
        return buildDmsApi(req_line, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
