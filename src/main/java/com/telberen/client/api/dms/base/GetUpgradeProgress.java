/*
 * Polls a device's upgrade-progress through a GET and parses Percent, Status and Version from the
 * reply. Only data.devId and data.optional affect the request; the Body holds a single unused int.
 * build() composes the request line and the XML-wrapped body and delegates to buildDmsApi, while
 * parse() in the Response from createResponse() fills data when a body element is present.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetUpgradeProgress extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "upgrade-progress";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        /**
         * Percent is an int, so the value arrives as a whole number, and Status and Version are
         * left as strings for the caller to interpret.
         */
        public int Percent;
        public String Status;
        public String Version;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // Without a <body>...</body> pair data stays null, so a poller must check it before
            // reading Percent.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, devId "cam01" yields "GET /device/cam01/upgrade-progress"; repeated calls
        // to build() give the same line until devId or optional changes.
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
