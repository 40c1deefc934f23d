/*
 * Builds a POST request that turns a device's speech recognition on or off under the
 * "speech-recognition" command, and parses the reply. The caller assigns data.devId and
 * data.body.Enable and then calls build(). build() composes the command line, wraps the serialized
 * Body in an XML declaration and body tags, and passes both to buildDmsApi. createResponse()
 * supplies a new Response for the reply.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置语音识别
 */
public class SetSpeechRecognition extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "speech-recognition";

        //---------------------------------------------------------------------------------
        // 设置智能语音识别开关
        // 0：关闭语音跟踪
        // 1：打开语音跟踪
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * Enable is an int with no range check here; it holds 0 until it is assigned.
             */
            public int Enable;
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
            // When the reply has no body tag pair, data is not assigned, so a new Response keeps
            // it null.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1", this yields "POST /device/cam1/speech-recognition"; a null devId
        // becomes the text "null" in the path.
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
