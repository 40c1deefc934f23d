/*
 * Builds a POST request that sets a device's motion detection regions under the
 * "motion-detect-window" command, and parses the reply. The caller writes the region text into
 * data.body.Region and sets data.devId before calling build(). build() forms the command line and
 * wraps the serialized Body in an XML declaration and body tags for buildDmsApi. createResponse()
 * returns a new Response whose parse() fills data when the reply has a body.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置移动侦测检测区
 */
public class SetMotionDetectWindow extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "motion-detect-window";

        //---------------------------------------------------------------------------------
        // 设置移动侦测区域的启用和停用，支持1-4个区域的设置，区域编号是从0到3。
        // 当设置某一个区域不包含任何元素时，即为停用该区域。
        // Rect specifier in HEX string format comma delimited
        // Each rectangle is represented as a set of 4 points, "[x1],[y1],[x2],[y2]" x1<x2,
        // y1<y2, "[x1],[y1]" represents the boundary of the left top corner of the rectangle.
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * The region text is kept as one String in the hex, comma-delimited form described
             * above, for example "10,20,80,60" for a rectangle from (0x10,0x20) to (0x80,0x60).
             * build() neither parses nor checks it.
             */
            public String Region;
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
            // If no body tag pair is found, data is not assigned and stays null for a new
            // Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // With devId "cam1" and optional "0", this gives "POST
        // /device/cam1/motion-detect-window/0".
        String cmd = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            cmd += "/" + data.optional;
        }
        String body;
        final XmlSerializer xs = new XmlSerializer();
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
        body += xs.toXml(data.body);
        body += "</body>";
        return  buildDmsApi(cmd, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
