/*
 * Sends the set-alarm-enable action with an Enable flag to a device over the DMS path. Callers set
 * devId and body.Enable. build() forms the "POST /device/<devId>/agcmd" line and wraps the body's
 * XML in a body element for buildDmsApi. Response.parse reads only a Code from the reply.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 更改布防
 */
public class SetAlarmEnable extends DmsApiRequest {
    public RequestData data;

    public SetAlarmEnable() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // devId "f" and optional null give "POST /device/f/agcmd"; an optional value adds "/" and
        // that value.
        String url = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            url += "/" + data.optional;
        }
        XmlSerializer xmlSerializer = new XmlSerializer();
        final String xmlString = xmlSerializer.toXml(data.body);
        return buildDmsApi(url, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlString + "</body>");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "agcmd";
        public String devId;
        public String optional;
        public Body body;

        public RequestData() {
            body = new Body();
        }

        public static class Body {
            public final String Action = "set-alarm-enable";
            /**
             * Enable starts as false, so callers must set it to true explicitly to send true.
             */
            public boolean Enable;//是否布防
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // If the tags are absent, data stays null and no Code is available.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;//错误码
    }
}
