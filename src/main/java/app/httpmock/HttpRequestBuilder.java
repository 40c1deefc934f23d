/*
 * Turns a recorded XHttpInfo back into OkHttp objects: buildRequest rebuilds the request for
 * replay and buildResponse rebuilds a mock response from the recorded response data. Both use
 * toHeaders to copy multi-valued header maps. Request and response bodies without a declared type
 * get one guessed from their first and last characters. execute2 rebuilds the request and sends it
 * through a new client that carries the logging interceptor.
 */
package app.httpmock;

import android.text.TextUtils;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.log.DLoggingInterceptor;
import devops.util.GsonHelper2;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import logging.AppLogger;

public class HttpRequestBuilder
{
    private static Gson gson = GsonHelper2.getGson();

    private static Request buildDeleteRequest(XHttpInfo info)
    {
        Request request = new Request.Builder().url(info.request.url).headers(toHeaders(info.request.headersMap)).delete(
                toRequestBody(info)).build();

        return request;
    }

    public static Request buildGetRequest(XHttpInfo info)
    {
        Request request = new Request.Builder().url(info.request.url).headers(toHeaders(info.request.headersMap)).get().build();

        return request;
    }

    private static Headers toHeaders(Map<String, List<String>> headersMap)
    {
        // A null or empty map gives an empty Headers instead of failing.
        if (headersMap == null || headersMap.size() <= 0)
        {
            return new Headers.Builder().build();
        }

        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, List<String>> entry : headersMap.entrySet())
        {
            List<String> valueList = entry.getValue();
            String key = entry.getKey();
            // Each value becomes its own header line, so a key with two values, such as two
            // Set-Cookie entries, appears twice.
            for (String value : valueList)
            {
                headerBuilder.add(key, value);
            }
        }

        Headers headers = headerBuilder.build();
        return headers;
    }

    private static Request buildPatchRequest(XHttpInfo info)
    {
        Request request = new Request.Builder().url(info.request.url).headers(toHeaders(info.request.headersMap)).patch(
                toRequestBody(info)).build();

        return request;
    }

    public static Request buildPostRequest(XHttpInfo info)
    {
        Request request = new Request.Builder().url(info.request.url).headers(toHeaders(info.request.headersMap)).post(
                toRequestBody(info)).build();

        return request;
    }

    private static Request buildPutRequest(XHttpInfo info)
    {
        Request request = new Request.Builder().url(info.request.url).headers(toHeaders(info.request.headersMap)).put(
                toRequestBody(info)).build();

        return request;
    }

    public static Request buildRequest(XHttpInfo info)
    {
        Request request = null;

        try
        {
            // Method matching ignores case, so "post" and "POST" both build a POST; methods not
            // listed here, such as HEAD, leave request null.
            if (info.request.method.equalsIgnoreCase("GET"))
            {
                request = buildGetRequest(info);
            }
            else if (info.request.method.equalsIgnoreCase("POST"))
            {
                request = buildPostRequest(info);
            }
            else if (info.request.method.equalsIgnoreCase("PUT"))
            {
                request = buildPutRequest(info);
            }
            else if (info.request.method.equalsIgnoreCase("DELETE"))
            {
                request = buildDeleteRequest(info);
            }
            else if (info.request.method.equalsIgnoreCase("PATCH"))
            {
                request = buildPatchRequest(info);
            }
        }
        catch (Exception e)
        {
            // Failures, including a null method, are logged and give null, the same result as an
            // unsupported method.
            AppLogger.error("HttpRetryController", "buildRequest", e);
        }
        return request;
    }

    private static RequestBody toRequestBody(XHttpInfo info)
    {
        String body = info.request.body;
        // An empty body is sent as an empty string, typed with the recorded response content type
        // or, failing that, JSON.
        if (TextUtils.isEmpty(body))
        {
            body = "";
            String contentType = "application/json; charset=utf-8";
            if (info.response != null && info.response.headersMap != null)
            {
                // Only the first value stored under the "content-type" key is used.
                List<String> valueList = info.response.headersMap.get("content-type");
                if (valueList != null && valueList.size() > 0)
                {
                    contentType = valueList.get(0);
                }
            }
            MediaType mediaType = MediaType.parse(contentType);

            return RequestBody.create(mediaType, body);
        }
        else if (isJsonBody(body))
        {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            return RequestBody.create(mediaType, body);
        }
        else if (isXmlBody(body))
        {
            MediaType mediaType = MediaType.parse("application/xml; charset=utf-8");

            return RequestBody.create(mediaType, body);
        }
        else
        {
            // The body is rebuilt as form fields, e.g. "a=1&b=2" gives a=1 and b=2;
            // parseFormParams decides which pairs are dropped.
            Map<String, String> paramsMap = parseFormParams(body);
            FormBody.Builder formBody = new FormBody.Builder();

            for (Map.Entry<String, String> entry : paramsMap.entrySet())
            {
                formBody.add(entry.getKey(), entry.getValue());
            }

            return formBody.build();
        }
    }

    public static Response buildResponse(Request request, XHttpInfo result)
    {
        Headers header = toHeaders(result.response.headersMap);
        MediaType mediaType = null;
        String bodyStr = null;

        String messageStr = result.response.httpMessage;
        if (result.response.httpMessage == null)
        {
            messageStr = "";
        }

        // OkHttp header lookup ignores case, so a recorded "content-type" entry is found too.
        String contentType = header.get("Content-Type");
        // A Map is serialised to JSON, any other non-null object uses its toString, and null
        // becomes an empty body.
        bodyStr = toBodyString(result.responseObject);
        if (TextUtils.isEmpty(contentType))
        {
            if (isJsonBody(bodyStr))
            {
                contentType = "application/json; charset=utf-8";
                mediaType = MediaType.parse(contentType);
            }
            else if (isXmlBody(bodyStr))
            {
                contentType = "application/xml; charset=utf-8";
                mediaType = MediaType.parse(contentType);
            }
            else
            {
                mediaType = MediaType.get("*/*");
            }
        }
        else
        {
            mediaType = MediaType.parse(contentType);
        }

        // The protocol is fixed at HTTP/1.0 and the given request is attached, so the response
        // reads as the answer to that request.
        Response response = new Response.Builder().code(result.response.code).message(messageStr).request(request).protocol(Protocol.HTTP_1_0).headers(header).body(
                ResponseBody.create(mediaType, bodyStr)).build();
        return response;
    }

    public static Response execute2(XHttpInfo result) throws Exception
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new client is built on each call, and execute below runs synchronously, blocking the
        // calling thread until the response arrives.
        OkHttpClient httpClient = builder.addInterceptor(DLoggingInterceptor.getInstance()).build();

        Request request = HttpRequestBuilder.buildRequest(result);
        if (request == null)
        {
            // Thrown both for methods buildRequest does not handle and for requests it failed to
            // build.
            throw new Exception("not support");
        }
        else
        {
            Response response = httpClient.newCall(request).execute();

            return response;
        }
    }

    private static String toBodyString(Object responseObject)
    {
        if (responseObject == null)
        {
            return "";
        }
        else if (responseObject instanceof Map)
        {
            return gson.toJson(responseObject);
        }
        return String.valueOf(responseObject);
    }

    private static Map<String, String> parseFormParams(String body)
    {
        // Pairs are split on "&" and then "=" with no URL decoding: "a=1&b=2" gives {a=1, b=2},
        // "x=1=2" splits into three parts and is dropped, and "flag" has no "=" and is skipped.
        // "a=" splits into one part because trailing empty strings are removed, so it is dropped
        // too. A repeated key keeps its last value, and the HashMap does not keep the original
        // order.
        String[] params = body.split("&");
        Map<String, String> map = new HashMap<>();

        try
        {
            for (String param : params)
            {
                if (param.contains("="))
                {
                    String[] entry = param.split("=");
                    if (entry.length == 2)
                    {
                        map.put(entry[0], entry[1]);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return map;
    }

    private static boolean isJsonBody(String body)
    {
        if (body == null)
        {
            return false;
        }
        // Only the first and last characters are checked, so "{abc}" counts as JSON and an empty
        // string does not.
        if (body.startsWith("{") && body.endsWith("}"))
        {
            return true;
        }

        if (body.startsWith("[") && body.endsWith("]"))
        {
            return true;
        }

        return false;
    }

    private static boolean isXmlBody(String body)
    {
        if (body == null)
        {
            return false;
        }
        // Same surface test as isJsonBody, but with angle brackets.
        if (body.startsWith("<") && body.endsWith(">"))
        {
            return true;
        }
        return false;
    }
}
