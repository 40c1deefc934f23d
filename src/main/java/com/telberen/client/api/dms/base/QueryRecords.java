/*
 * Searches a device's recordings with a POST and returns a count plus a list of
 * RecordStructElement entries. The caller sets data.devId and fills data.body with ChannelID,
 * Type, BeginTime, EndTime and Need, then calls build(), which serializes that body into the XML
 * envelope and passes it with the request line to buildDmsApi. The Response from createResponse()
 * parses RecordNum and the Record list from the reply and leaves data null when no body element is
 * found.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class QueryRecords extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            public String ChannelID;
            public String Type;
            public String BeginTime;
            public String EndTime;
            /**
             * Need is sent as a string with the other filters; this code does not check its value.
             */
            public String Need;
        }

        public final String METHOD = "POST";
        public final String CMD = "records";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {

        /**
         * Each element describes one recording by channel, type, file name, begin and end times as
         * strings, and FileLength as an int.
         */
        public static class RecordStructElement {
            public String ChannelID;
            public String Type;
            public String Filename;
            public String BeginTime;
            public String EndTime;
            public int FileLength;
        }

        public int RecordNum;
        /**
         * Record begins as an empty list on a ResponseData made with new; nothing here checks that
         * its size matches RecordNum.
         */
        public List<RecordStructElement> Record = new ArrayList<RecordStructElement>();
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            // Only the presence of the body tags is checked; fromXml reads the full reply to fill
            // RecordNum and Record.
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, devId "nvr1" gives "POST /device/nvr1/records", and optional "p2" would
        // extend it to "/records/p2".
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
