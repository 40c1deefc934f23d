/*
 * Sends a POST with the sdcard-recover command to one device and reads a single Result string
 * back. The request carries no parameters beyond the path: Body holds one placeholder int, and
 * build() wraps its serialization in the usual XML envelope. Callers set data.devId before
 * build(); the Response from createResponse() sets data only when the reply contains a body
 * element.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class RecoverSDCard extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public int _nouse;
        }

        /**
         * POST is used here even though the body carries no settings, so the method, not the
         * payload, marks this request as an action.
         */
        public final String METHOD = "POST";
        public final String CMD = "sdcard-recover";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public String Result;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // Result is only available when the tag pair exists; otherwise data is left null.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With devId "cam01" the line reads "POST /device/cam01/sdcard-recover", plus "/" and
        // optional when that is non-null.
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
