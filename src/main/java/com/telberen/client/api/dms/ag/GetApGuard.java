/*
 * Sends the get-guard action for a given ID to a device over the DMS path. Callers set devId and
 * body.ID, and build() turns the body into XML inside a body element and passes it with the "POST
 * /device/<devId>/agcmd" line to buildDmsApi. Response.parse reads the reply into Code and Enable.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 获取AP布防
 */
public class GetApGuard extends DmsApiRequest {
    public RequestData data;

    public GetApGuard() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // devId "c" and optional null yield "POST /device/c/agcmd"; a set optional adds one more
        // segment.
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
            /**
             * ID goes into the body next to Action; it starts null until the caller sets it.
             */
            public String ID;
            public final String Action = "get-guard";
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // data is assigned only when the tag check succeeds; otherwise it stays null.
            if(StringUtils2.substringBetween(getBody(), "<body>", "</body>")!= null){
                data = mXmlSerializer.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;//错误码
        public boolean Enable;//是否布防
    }
}
