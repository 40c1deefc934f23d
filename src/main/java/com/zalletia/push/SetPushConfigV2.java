/*
 * Builds a signed request that sends the client's push settings to
 * messagecenter/push/setClientPushConfig. build serializes the public RequestData with Gson and
 * hands it to the base buildSaasApi, and createResponse supplies the parser for the reply. Before
 * the base signing runs, sign adds a timestamp, a nonce, a version and an MD5 signature over the
 * body, plus client headers and the headers from HeaderUtilsKt. The caller fills data, then build
 * must run before sign, because the signature covers getBody().
 */
package com.zalletia.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenExtendResponse;
import com.telberen.ecloud.client.SignedSaasApiRequest;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.utils.Utils;
import com.mm.android.sassmodule.HeaderUtilsKt;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPushConfigV2 extends SignedSaasApiRequest {

    static public class Response extends TelberenExtendResponse {
        public String retCodeStr = "";
        public ResponseData data;


        /**
         * A missing "code" makes getString throw, which skips desc and data. A missing or
         * non-object "data" also throws from getJSONObject. Either failure is caught and printed
         * and leaves data null.
         */
        @Override
        public void parse() {
            try {
                JSONObject jsonObject = new JSONObject(getBody());
                retCodeStr = jsonObject.getString("code");
                apiRetDesc = jsonObject.optString("desc");
                JSONObject jo1 = jsonObject.getJSONObject("data");
                if (jo1 != null) {
                    parseData(jo1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Gson failures are printed and leave data at its previous value.
         */
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * Gives the base class x-pcs-date as the name of the date header.
         */
        @Override
        public String getDateHeader() {
            return "x-pcs-date";
        }
    }

    /**
     * Holds only a placeholder field; Gson ignores any other keys in the reply's data object.
     */
    public static class ResponseData {
        //临时占位
        public int _nouse;
    }

    /////////////  Request////////////////////////////////////////
    static public class RequestData {
        public String action;
        public long userName;
        public String appKey;
        public String clientPushId;
        public String sound;
        public String timeFormat;
        public String language;
        public int timezoneOffset;
        public String systemPushType;
    }


    /**
     * The caller fills this before build, since build serializes it as it stands at that moment.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String apiPath = "messagecenter/push/setClientPushConfig";
        Gson gson = new Gson();
        // The third argument is passed through unchanged to the base builder.
        return buildSaasApi(apiPath, gson.toJson(data), "1821049");
    }

    @Override
    public TelberenExtendResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean sign(HttpURLConnection urlConnection, String uri, String host, String date, String accessKeyId, String accessKeySecret) {

        String timestamp = Long.toString(System.currentTimeMillis());
        // Locale.US keeps the lowercasing of the 32-character random string independent of the
        // device locale.
        String nonce = Utils.randomString(32).toLowerCase(Locale.US);
        urlConnection.addRequestProperty("cos-request-timestamp", timestamp);
        urlConnection.addRequestProperty("cos-request-nonce", nonce);
        urlConnection.addRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
        urlConnection.addRequestProperty("cos-request-sign", signSaas4Cos(getBody(), timestamp, nonce, ClientEnvironment.getCosSignKey()));
        urlConnection.addRequestProperty("clientType", "1");
        urlConnection.addRequestProperty("version", "v1.0");
        // 签名
        Map<String, String> signXMap = HeaderUtilsKt.getSignHeaderXMap(urlConnection.getRequestProperty("Content-Type"), urlConnection.getURL().getPath(), urlConnection.getRequestMethod());
        // The map is computed from the Content-Type, path and method already on the connection, so
        // it reflects whatever the base request set before sign was called.
        for (Map.Entry<String, String> entry : signXMap.entrySet()) {
            urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
        }
        // The custom headers go on first, then the base class adds its own signing.
        return super.sign(urlConnection, uri, host, date, accessKeyId, accessKeySecret);
    }

    /**
     * Hashes the body first, then hashes the string "timestamp=T&nonce=N&body=<body md5>&key=K"
     * and returns the lowercase hex produced by Utils.md5hex. Any change in body, timestamp or
     * nonce changes the signature.
     */
    public String signSaas4Cos(String body, String timestamp, String nonce, String key) {

        String bodyDigest = Utils.md5hex(body);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("timestamp=").append(timestamp)
                .append("&nonce=").append(nonce)
                .append("&body=").append(bodyDigest)
                .append("&key=").append(key)
        ;
        String sign = Utils.md5hex(stringBuilder.toString());
        return sign;
    }
}
