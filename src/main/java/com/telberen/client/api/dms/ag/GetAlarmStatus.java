/*
 * Sends the get-alarm-status action to one device over the DMS path. build() forms the "POST
 * /device/<devId>/agcmd" line, with an optional extra segment, and passes it with the XML body to
 * buildDmsApi. Response.parse reads the reply into a Code and a Status string.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 获取告警状态
 */
public class GetAlarmStatus extends DmsApiRequest {
    public RequestData data;

    public GetAlarmStatus() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // The request line is plain concatenation: devId "b" with optional "q" gives "POST
        // /device/b/agcmd/q", and a null devId becomes "null".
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
            public int _nouse;
            /**
             * The action is fixed per class; the body has no other field that callers set.
             */
            public final String Action = "get-alarm-status";
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // Parsing happens only if the body tags are found; otherwise data remains null.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;//错误码
        public String Status;//告警状态
    }
}
