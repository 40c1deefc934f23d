/*
 * Builds a POST request that sets a device's alarm mode, and reads the device's reply. The caller
 * fills the public data object and then calls build(), which turns it into a command line and an
 * XML body and passes both to buildDmsApi. createResponse() supplies a new Response, whose parse()
 * fills its own data from the reply body. The request and the response share no state.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置离家布防模式
 */
public class SetAlarmMode extends DmsApiRequest {

    /**
     * build() reads this object only when it runs, so every field must be set before the call; a
     * later change takes effect only if build() is called again.
     */
    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "alarm-mode";

        //---------------------------------------------------------------------------------
        // 布防模式，可选0/1
        // 0：关闭告警,即在家
        // 1：离家，有告警触发

        //---------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            public int TimeLimit;
            /**
             * This is a String, so the caller passes the mode as the text "0" or "1", not as a
             * number.
             */
            public String AlarmMode;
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
            // parse() only checks that a body open and close tag pair can be found. If none is
            // found, data keeps its previous value, which is null for a new Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1" and a null optional, this gives "POST /device/cam1/alarm-mode"; with
        // optional "x" it gives "POST /device/cam1/alarm-mode/x". A null devId is written into the
        // path as the text "null".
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
