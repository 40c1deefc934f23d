/*
 * Sends a GET for a device's motion-detect-window setting and turns the reply into a ResponseData.
 * A caller sets data.devId, and data.optional if needed, then build() makes the request line and
 * an XML body and passes both to buildDmsApi. createResponse() supplies the Response whose parse()
 * fills Response.data from the reply text.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetMotionDetectWindow extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            /**
             * Body has no real settings to send, but build() still serializes it so the request
             * keeps the same XML envelope as the other commands.
             */
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "motion-detect-window";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public String Region;
        public int Raw;
        public int Col;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // The extracted substring only tests that a <body>...</body> pair exists; fromXml
            // receives the whole text from getBody(), and data stays null when the pair is
            // missing.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, devId "cam01" with optional null gives "GET
        // /device/cam01/motion-detect-window"; a null devId is concatenated as the text "null".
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
