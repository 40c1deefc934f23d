/*
 * Asks a device for a record bitmap for one channel and month with a POST and returns it as a
 * single string. Unlike the GET requests here, the caller fills data.body with Year, Month and
 * ChannelID as well as data.devId before build(), which serializes those fields inside the <body>
 * element. The Response from createResponse() parses Bitmap out of the reply when a body element
 * is present.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class QueryRecordBitmap extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            /**
             * Year and Month are plain ints with no range check here, so whatever the caller sets
             * is serialized as is, 0 included.
             */
            public int    Year;
            public int    Month;
            public String ChannelID;
        }

        /**
         * POST is chosen because this request sends query fields in its body, while the other
         * readers in the package send only a placeholder.
         */
        public final String METHOD = "POST";
        public final String CMD = "record-bitmap";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        public String Bitmap;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // Bitmap is a string, so decoding its contents is left to the caller; data stays null
            // if the body tags are missing.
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
        // With Year 2020, Month 5 and ChannelID "0", the toXml output of those three fields is
        // placed between "<body>" and "</body>".
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlserializer.toXml(data.body) + "</body>";
        return buildDmsApi(req_line, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
