/*
 * Counts a device's recordings in a time window with a POST and returns the total as RecordNum.
 * The caller sets data.devId and fills data.body with ChannelID, Type, BeginTime and EndTime
 * before build(), which serializes them into the XML body and joins the request line. After the
 * exchange, parse() in the Response from createResponse() sets data when the reply holds a body
 * element.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class QueryRecordNum extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            /**
             * All four filter fields are strings, so time format and type values are passed
             * through as given; fields left null are still handed to toXml.
             */
            public String ChannelID;
            public String Type;
            public String BeginTime;
            public String EndTime;
        }

        public final String METHOD = "POST";
        public final String CMD = "record-num";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public int RecordNum;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // A reply without body tags leaves data null, which differs from a parsed count of
            // zero.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // With devId "nvr1" the line is "POST /device/nvr1/record-num", and a non-null optional
        // adds one more segment.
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
