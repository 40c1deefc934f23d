/*
 * Builds a POST request that sends one integer Enable value to a device under the "header-detect"
 * command, and parses the reply. The caller sets data.devId and data.body.Enable before calling
 * build(). build() produces the command line and the XML body for buildDmsApi. createResponse()
 * returns a new Response whose parse() reads the reply.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置人头检测
 */
public class SetHeaderDetect extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "header-detect";

        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * Enable is sent as an int; this class sets no range on it, and it defaults to 0 when
             * it is never assigned.
             */
            public int Enable;
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            final XmlSerializer xs = new XmlSerializer();
            String body = getBody();
            // When no body tag pair is found, parse() leaves data untouched, which is null for a
            // fresh Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1", this yields "POST /device/cam1/header-detect", with "/" and the
        // optional text appended only when optional is non-null.
        String cmd = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            cmd += "/" + data.optional;
        }
        String body;
        final XmlSerializer xs = new XmlSerializer();
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
        body += xs.toXml(data.body);
        body += "</body>";
        return buildDmsApi(cmd, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
