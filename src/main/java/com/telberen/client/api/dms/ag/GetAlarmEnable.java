/*
 * Sends the get-alarm-enable action to a device over the DMS path. build() forms a "POST
 * /device/<devId>/agcmd" line and serializes data.body to XML. It wraps that XML in a declaration
 * and a body element and passes both to buildDmsApi. Response.parse maps the reply onto a code and
 * an Enable flag.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.XmlSerializer;
import xmlutil.StringUtils2;

/**
 * 获取布防
 */
public class GetAlarmEnable extends DmsApiRequest {
    public RequestData data;

    public GetAlarmEnable() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // With devId "d1" and optional null, this gives "POST /device/d1/agcmd"; a null devId is
        // concatenated as the text "null".
        String url = "POST /device/" + data.devId + "/" + data.CMD;
        // optional adds one more path segment only when it is set; for example "x" gives
        // ".../agcmd/x".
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
            public final String Action = "get-alarm-enable";
        }
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer mXmlSerializer = new XmlSerializer();
            // The body is deserialized only when the check between the two tags returns non-null;
            // otherwise data stays null.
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
