/*
 * Reads a device's smart-track setting through a GET request and exposes the result as
 * ResponseData.Enable. build() depends on data.devId and data.optional being set first, because it
 * reads them straight into the request line. The Response made by createResponse() parses the
 * reply after the exchange, leaving data null when no body element comes back.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetSmartTrack extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        /**
         * METHOD and CMD are final instance fields, so each request always produces "GET
         * /device/<devId>/smart-track" plus any optional segment.
         */
        public final String METHOD = "GET";
        public final String CMD = "smart-track";
        public String devId;
        public String optional;
        public Body  body = new Body();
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
            // Both tags must be present for substringBetween to return text; otherwise the guard
            // fails and data is left unset.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        String req_line = data.METHOD + " " + "/device/" + data.devId + "/" + data.CMD;
        if (data.optional != null)
            req_line += "/" + data.optional;
        XmlSerializer xmlserializer = new XmlSerializer();
        // The serialized Body sits between a UTF-8 XML declaration and a <body> wrapper, even
        // though this GET sends no settings.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlserializer.toXml(data.body) + "</body>";
        return buildDmsApi(req_line, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
