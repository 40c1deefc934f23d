/*
 * Gets the speech-recognition state of one device and parses the reply into an int Enable field.
 * The request object owns a RequestData that the caller edits before build(); build() reads devId,
 * optional and the fixed METHOD and CMD to form the request line, serializes the placeholder Body,
 * and hands the result to buildDmsApi, whose boolean it returns.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class GetSpeechRecognition extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        public final String METHOD = "GET";
        public final String CMD = "speech-recognition";
        public String devId;
        /**
         * Optional is appended as one more path segment after the command; it stays out of the
         * line entirely when null.
         */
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
            // data is assigned only on this branch, so it remains null for a reply that has no
            // <body>...</body> pair.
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
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlserializer.toXml(data.body) + "</body>";
        // The boolean from buildDmsApi is returned unchanged, so any check on success happens in
        // the base class.
        return buildDmsApi(req_line, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
