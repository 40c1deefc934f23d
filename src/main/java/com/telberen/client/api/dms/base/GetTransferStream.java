/*
 * Requests a device's transfer-stream value with a GET and exposes the reply as
 * ResponseData.Resource, a single string. build() must run after data.devId is set, since the
 * device id forms the middle path segment. After the exchange, parse() on the Response from
 * createResponse() fills data from the reply, or leaves it null when no body element is found.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetTransferStream extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "transfer-stream";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        /**
         * Resource is a plain string, so any structure inside it is left for the caller to
         * interpret.
         */
        public String Resource;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // A reply lacking either tag makes substringBetween return null, so data stays unset
            // and Resource cannot be read.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With devId "d7" and optional "main" the line becomes "GET
        // /device/d7/transfer-stream/main".
        String req_line = data.METHOD + " " + "/device/" + data.devId + "/" + data.CMD;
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
