/*
 * Data model for one HTTP exchange as captured in log JSON: request and response records, optional
 * hide reasons, an error text, the response body and timing. parse reads it from lenient JSON
 * through the Gson shared in HttpLogItem. getFormatContent and getSimpleContent render multi-line
 * and one-line text views. toJson writes the model back with a custom serializer that embeds
 * JSON-looking string bodies as JSON.
 */
package com.selnovel.sdk.devops.log.http;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.stream.JsonReader;

import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Keep
public class XHttpInfo implements Serializable {


    public XRequestInfo request;

    public XResponseInfo response;

    /**
     * When non-empty, getFormatContent shows this reason in place of the request body, and
     * getSimpleContent appends it in parentheses.
     */
    public String requestContentIgnoreReason;

    public String responseContentIgnoreReason;

    /**
     * A non-empty error replaces the whole response section in getFormatContent, headers and body
     * included.
     */
    public String error;

    /**
     * Declared as Object, so Gson fills it with a Map for a JSON object, a List for an array, a
     * Double for a number or a String; this is why formattedBody special-cases Map.
     */
    public Object responseObject;

    /**
     * 请求耗时，单位毫秒
     */
    public long tookMs;

    public long collectTime;

    /**
     * 是否是mock数据
     */
    public boolean isMock = false;

    /**
     * Built on the first toJson call and reused for every later call.
     */
    private static Gson gson;

    /**
     * Exceptions from malformed input propagate; HttpLogItem's constructor catches them and leaves
     * its httpInfo null.
     */
    public static XHttpInfo parse(String rawContent) {
        JsonReader jsonReader = new JsonReader(new StringReader(rawContent));
        jsonReader.setLenient(true);
        JsonElement jsonElement = JsonParser.parseReader(jsonReader);
        return HttpLogItem.gson.fromJson(jsonElement, XHttpInfo.class);
    }

    /**
     * Same rules as HttpLogItem.formattedBody: Map to JSON, other values to their string form,
     * null to "null".
     */
    String formattedBody(Object responseObject) {
        if (responseObject == null) {
            return "null";
        }
        if (responseObject instanceof Map) {
            return HttpLogItem.gson.toJson(responseObject);
        } else {
            return String.valueOf(responseObject);
        }
    }

    public StringBuilder getFormatContent() {
        StringBuilder sb = new StringBuilder();
        // A mock exchange is flagged on the first line, ahead of the request block.
        if (isMock) {
            sb.append("这是MOCK HTTP数据");
            sb.append(System.lineSeparator());
        }
        sb.append("Request");
        sb.append("-->");
        sb.append(System.lineSeparator());
        sb.append(request.method);
        sb.append(" ");
        sb.append(request.url);
        sb.append(System.lineSeparator());
        if (request.headersMap != null) {
            for (Map.Entry<String, List<String>> entry : request.headersMap.entrySet()) {
                String key = entry.getKey();
                List<String> value = entry.getValue();
                if (value != null && value.size() > 0) {
                    for (String v : value) {
                        sb.append(key);
                        sb.append(":");
                        sb.append(v);
                        sb.append(System.lineSeparator());
                    }
                }
            }
        }
        // The body prints only when no hide reason is set. Because a String is passed to
        // formattedBody, the Map branch is never taken and the text prints unchanged.
        if (TextUtils.isEmpty(requestContentIgnoreReason)) {
            if (!TextUtils.isEmpty(request.body)) {
                sb.append("requestObject:");
                sb.append(System.lineSeparator());
                String s = formattedBody(request.body.toString());
                sb.append(s);
                sb.append(System.lineSeparator());
            }
        } else {
            sb.append("请求内容被隐藏 原因：");
            sb.append(requestContentIgnoreReason);
            sb.append(System.lineSeparator());
        }
        sb.append("<--");
        sb.append(System.lineSeparator());
        sb.append("Response");
        sb.append(" ");
        sb.append(tookMs);
        sb.append("ms");
        sb.append("-->");
        sb.append(System.lineSeparator());
        // Layout here: a "Request-->" block with method, URL, headers and body, then "<--", then a
        // "Response <tookMs>ms-->" block closed by "<--".
        if (TextUtils.isEmpty(error)) {
            if (response.headersMap != null) {
                for (Map.Entry<String, List<String>> entry : response.headersMap.entrySet()) {
                    String key = entry.getKey();
                    List<String> value = entry.getValue();
                    if (value != null && value.size() > 0) {
                        for (String v : value) {
                            sb.append(key);
                            sb.append(":");
                            sb.append(v);
                            sb.append(System.lineSeparator());
                        }
                    }
                }
            }
            if (TextUtils.isEmpty(responseContentIgnoreReason)) {

                sb.append("responseCode:");
                sb.append(response.code);
                sb.append(System.lineSeparator());
                // Any code other than 200 adds the status message, so other 2xx codes such as 204
                // print it too.
                if (response.code != HttpURLConnection.HTTP_OK) {
                    sb.append("httpMessage:");
                    sb.append(System.lineSeparator());
                    sb.append("\n");
                    sb.append(response.httpMessage);
                    sb.append(System.lineSeparator());
                }
                // A null body adds no section here, whereas getSimpleContent prints "null" for it.
                if (!Objects.equals(this.responseObject, null)) {
                    sb.append("responseObject:");
                    sb.append(System.lineSeparator());
                    sb.append("\n");
                    String s = formattedBody(responseObject);
                    sb.append(s);
                    sb.append(System.lineSeparator());
                }
            } else {
                sb.append("内容被隐藏 原因：");
                sb.append(responseContentIgnoreReason);
                sb.append(System.lineSeparator());
            }

        } else {
            sb.append("请求异常 原因：");
            sb.append(error);
            sb.append(System.lineSeparator());
        }
        sb.append("<--");
        sb.append(System.lineSeparator());
        return sb;
    }

    /**
     * Builds "METHOD-url", a newline and the body, then the request body and request hide reason
     * each in parentheses, then "->" and any response hide reason. For a GET with no bodies or
     * reasons the result is "GET-<url>\nnull->".
     */
    public StringBuilder getSimpleContent() {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method);
        sb.append("-");
        sb.append(request.url);
        sb.append("\n");
        sb.append(formattedBody(responseObject));

        if (request.body != null) {
            sb.append("(");
            sb.append(request.body.toString());
            sb.append(")");
        }
        if (!TextUtils.isEmpty(requestContentIgnoreReason)) {
            sb.append("(");
            sb.append(requestContentIgnoreReason);
            sb.append(")");
        }
        sb.append("->");
        if (!TextUtils.isEmpty(responseContentIgnoreReason)) {

            sb.append(responseContentIgnoreReason);
        }

        return sb;
    }

    /**
     * The Gson is built only on the first call, so the pretty-printing preference is read once and
     * later toggles do not change the output. serializeNulls writes null fields as explicit nulls,
     * and disableHtmlEscaping leaves characters such as < and = unescaped.
     */
    public String toJson() {
        if (gson == null) {
            JsonSerializer<XHttpInfo> jsonSerializer = new JsonSerializer<XHttpInfo>() {
                // Only the first and last characters are checked. " {..}" with a leading space
                // stays a plain string. "{x}" passes the check, but the parse below then fails
                // and it is kept as a plain string.
                private boolean isJsonLike(String str) {
                    if (str == null) return false;
                    if (str.startsWith("{") && str.endsWith("}")) return true;
                    if (str.startsWith("[") && str.endsWith("]")) return true;
                    return false;
                }

                @Override
                public JsonElement serialize(XHttpInfo src, Type typeOfSrc, JsonSerializationContext context) {
                    JsonObject jsonObject = new JsonObject();
                    JsonElement requestElement = context.serialize(src.request);
                    // The URL is copied to the top level ahead of the nested request, so it is the
                    // first key in the output.
                    jsonObject.add("url", context.serialize(src.request.url));
                    JsonElement responseObjectElement;
                    // A String body that looks like JSON is parsed and embedded as a tree, so
                    // "{\"a\":1}" becomes an object rather than an escaped string; every other
                    // value uses default serialization.
                    if (src.responseObject == null) {
                        responseObjectElement = JsonNull.INSTANCE;
                    } else if (src.responseObject instanceof String && isJsonLike(src.responseObject.toString())) {
                        JsonReader jsonReader = new JsonReader(new StringReader(src.responseObject.toString()));
                        jsonReader.setLenient(true);
                        try {
                            responseObjectElement = JsonParser.parseReader(jsonReader);
                        } catch (JsonParseException e) {
                            responseObjectElement = context.serialize(src.responseObject);
                        }
                    } else {
                        responseObjectElement = context.serialize(src.responseObject);
                    }
                    jsonObject.add("responseObject", responseObjectElement);
                    JsonElement responseElement = context.serialize(src.response);
                    jsonObject.add("request", requestElement);
                    jsonObject.add("response", responseElement);

                    JsonElement requestContentIgnoreReasonElement = context.serialize(src.requestContentIgnoreReason);
                    jsonObject.add("requestContentIgnoreReason", requestContentIgnoreReasonElement);


                    JsonElement errorElement = context.serialize(src.error);
                    jsonObject.add("error", errorElement);

                    // JsonObject.add on an existing key replaces its value, so the output holds a
                    // single requestContentIgnoreReason entry.
                    JsonElement requestContentIgnoreReasonElement2 = context.serialize(src.requestContentIgnoreReason);
                    jsonObject.add("requestContentIgnoreReason", requestContentIgnoreReasonElement2);


                    JsonElement responseContentIgnoreReasonElement = context.serialize(src.responseContentIgnoreReason);
                    jsonObject.add("responseContentIgnoreReason", responseContentIgnoreReasonElement);

                    JsonElement tookMsElement = context.serialize(src.tookMs);
                    jsonObject.add("tookMs", tookMsElement);

                    JsonElement collectTimeElement = context.serialize(src.collectTime);
                    jsonObject.add("collectTime", collectTimeElement);

                    JsonElement isMockElement = context.serialize(src.isMock);
                    jsonObject.add("isMock", isMockElement);

                    return jsonObject;
                }
            };

            GsonBuilder gsonBuilder = new GsonBuilder()
                    .disableHtmlEscaping()
                    .serializeNulls()
                    .registerTypeAdapter(XHttpInfo.class, jsonSerializer);
            if (HttpLogSettings.getInstance().isPrettyPrintingEnabled()) {
                gsonBuilder.setPrettyPrinting();
            }
            gson = gsonBuilder.create();
        }
        return gson.toJson(this);
    }
}
