/*
 * A general agcmd POST. Unlike the fixed-action requests, its Body leaves Action open, so the
 * caller picks the action and fills whichever other body fields it wants. The reply is parsed into
 * a ResponseData with room for a code, a percentage, text values and a flag, and createResponse
 * pairs the request with that parser.
 */
package com.telberen.client.api.dms.ag;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class TransferAp extends DmsApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The path is built the same way for every action; only the body tells the actions apart,
        // since CMD stays agcmd.
        String API = "POST /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            API += '/' + data.optional;
        }
        String body = new XmlSerializer().toXml(data.body);
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + body + "</body>";
        return buildDmsApi(API, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 请求内容
     */
    public static class RequestData {
        public String devId;
        public String optional;
        //!< 请求方法
        public final String METHOD = "POST";
        //!< 请求类型
        public final String CMD = "agcmd";

        public Body body = new Body();

        public static class Body {
            //!< 请求参数名
            public String Action;
            public String ID;
            public String Sound;
            public String Package;
            public String Type;

            public String Status;
            /**
             * Enable is a primitive boolean, so it always holds true or false and cannot show that
             * it was left out.
             */
            public boolean Enable;
        }
    }

    /**
     * 返回内容
     */
    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer reader = new XmlSerializer();
            String xml = StringUtils2.substringBetween(getBody(), "<body>", "</body>");
            if (xml != null) {
                // data is assigned only when a body element is present; otherwise it remains null.
                data = reader.fromXml(getBody(), ResponseData.class);
            }
        }
    }

    public static class ResponseData {
        public int Code;
        public int Percent;
        public String Sound;
        public String Status;
        public String Version;
        public boolean Enable;

    }
}
