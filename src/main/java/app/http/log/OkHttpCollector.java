/*
 * Gathers one HTTP call into an HttpInfoRecorder and writes it out as a JSON log entry. The
 * interceptor makes one instance per call and calls collectRequest with the outgoing request. It
 * then calls collectResponse or collectError, and each of these stamps the elapsed time and emits
 * the record. A body is captured as text only when it is printable and not media, multipart or
 * content-encoded; otherwise a short note takes its place. collectRequest, collectResponse and
 * collectError catch their own failures, so collecting never breaks the call.
 */
package app.http.log;

import com.selnovel.sdk.devops.log.http.HttpInfoRecorder;
import com.selnovel.sdk.devops.log.http.XHttpInfo;

import devops.util.HttpUtils;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import okhttp3.internal.http.HttpHeaders;

import logging.AppLogger;

public class OkHttpCollector {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Holds everything gathered for this one call; the logging methods read it when they build the
     * entry.
     */
    private final HttpInfoRecorder httpInfo = new HttpInfoRecorder();

    /**
     * Set by the interceptor before any response is collected, and copied into the entry when it
     * is written.
     */
    private boolean mock = false;

    public void setMock(boolean mock) {
        this.mock = mock;
    }

    /**
     * The entry is logged at info level when the recorder says so and at debug level otherwise. If
     * building or writing the JSON fails, a plain-text summary of URL, tag, response code and
     * objects is logged instead, so the call still leaves a trace.
     */
    private void addLogRecord() {
        try {

            XHttpInfo info = httpInfo.toHttpInfo();
            info.isMock = mock;

            String log = info.toJson();

            String tag = httpInfo.getTag();
            if (httpInfo.shouldLogInfo()) {
                AppLogger.info("HTTP", tag, log);
            } else {
                AppLogger.debug("HTTP", tag, log);
            }
        } catch (Throwable e) {
            AppLogger.error("DLOG", "OkHttpCollector", e);
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("OkHttpCollector addLogRecord exception:").append(e.toString()).append(System.lineSeparator());

                sb.append("url:").append(httpInfo.getUrl()).append(" ").append(httpInfo.getTag()).append(System.lineSeparator());

                sb.append("responseCode:").append(httpInfo.getResponseCode()).append(System.lineSeparator());

                if (httpInfo.getResponseObject() != null) {
                    sb.append("responseObject:").append(httpInfo.getResponseObject().toString()).append(System.lineSeparator());
                }

                sb.append("requestObject:").append(httpInfo.getRequestObject()).append(System.lineSeparator());

                AppLogger.debug("HTTP", httpInfo.getSummary(), sb.toString());
            } catch (Throwable t) {
                AppLogger.error("DLOG", "OkHttpCollector", t);
            }
        }
    }

    private void logRecord() {
        addLogRecord();
    }

    public void collectError(Throwable e) {
        try {
            // Elapsed time runs from the recorder's start time to the moment the failure is
            // reported, in milliseconds.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - httpInfo.getStartTime());
            httpInfo.setCostTime(tookMs);
            httpInfo.setErrorMessage(e.getMessage());

            addLogRecord();
        } catch (Throwable t) {
            AppLogger.error("DLOG", "OkHttpCollector", e);
        }
    }

    /**
     * The body inspection order matters: media types are tested first, then multipart, then any
     * content encoding. Only a body that passes all three is written into a buffer and read as
     * text.
     */
    public void collectRequest(CallRecord callRecord) {
        try {
            Request request = callRecord.request;

            RequestBody requestBody = request.body();
            boolean hasRequestBody = requestBody != null;

            String requestMethod = request.method();
            httpInfo.setRequestMethod(requestMethod);

            // The URL is trimmed and decoded the same way the interceptor decodes it for
            // filtering.
            String requestUrl = HttpUtils.decodeUrl(request.url().toString().trim());
            httpInfo.setUrl(requestUrl);

            Headers requestHeaders = request.headers();
            Map<String, List<String>> headMap = HttpUtils.getHeaders(requestHeaders);
            httpInfo.setRequestHeaders(headMap);

            if (hasRequestBody) {
                MediaType contentType = requestBody.contentType();

                String requestStartMessage = contentType == null ? null : contentType.toString();

                httpInfo.setRequestContentType(requestStartMessage);

                // contentLength is -1 when the length is unknown, so no length is stored in that
                // case.
                if (requestBody.contentLength() != -1) {
                    httpInfo.setRequestContentLength(requestBody.contentLength());
                }

                // An explicit Content-Type header wins; the body's own media type fills in only
                // when the header is absent.
                String contentTypeFromHeaders = request.header("Content-Type");
                if (contentTypeFromHeaders == null && requestStartMessage != null) {
                    contentTypeFromHeaders = requestStartMessage;
                }

                if (HttpUtils.isImageType(contentTypeFromHeaders) || HttpUtils.isVideoType(contentTypeFromHeaders)) {
                    httpInfo.setRequestBodyNote("request is Img or video");
                } else if (HttpUtils.isMultipartType(contentTypeFromHeaders) || HttpUtils.isMultipartType(requestStartMessage)) {
                    httpInfo.setRequestBodyNote("请求表单内容请求Body不展示");
                } else if (HttpUtils.hasContentEncoding(requestHeaders)) {
                    httpInfo.setRequestBodyNote("encoded body omitted");
                } else {
                    MediaType mediaType = requestBody.contentType();

                    Buffer buffer = new Buffer();
                    // The body is copied into a separate buffer, so the request itself is left
                    // intact for sending.
                    requestBody.writeTo(buffer);

                    // The charset comes from the media type's charset parameter, falling back to
                    // UTF-8 when it is missing.
                    Charset charset = UTF8;
                    if (mediaType != null) {
                        Charset tmp = mediaType.charset(UTF8);
                        if (tmp != null) {
                            charset = tmp;
                        }
                    }

                    if (HttpUtils.isPrintableBody(buffer)) {
                        String bodyContent = buffer.readString(charset).trim();
                        httpInfo.setRequestBody(bodyContent);
                    } else {
                        httpInfo.setRequestBodyNote(" (binary " + requestBody.contentLength() + "-byte body omitted)");
                    }
                }
            }

            // Marks when request collection finished, after any body copy.
            long requestEndTime = System.nanoTime();
            httpInfo.setRequestEndTime(requestEndTime);
        } catch (Throwable e) {
            AppLogger.error("DLOG", "OkHttpCollector", e);
        }
    }

    public void collectResponse(Response response) {
        try {
            // Measured when the response headers arrive, before any body bytes are read here, so
            // body download time is not included.
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - httpInfo.getStartTime());
            httpInfo.setCostTime(tookMs);

            Map<String, List<String>> headers = HttpUtils.getHeaders(response.headers());

            // Stays 0 when there is no body object; -1 means an unknown length, for example a
            // chunked response.
            long contentLength = 0L;

            ResponseBody responseBody = response.body();
            Headers responseHeaders = response.headers();

            if (responseBody != null) {

                contentLength = responseBody.contentLength();
                httpInfo.setResponseContentLength(contentLength);

            }

            httpInfo.setResponseCode(response.code());
            httpInfo.setResponseMessage(response.message());
            httpInfo.setResponseHeaders(headers);

            // A response without a body, or with a declared length of zero, is logged with headers
            // only. An unknown length of -1 goes on, and its body is read.
            if (!HttpHeaders.hasBody(response) || contentLength == 0L) {
                logRecord();
                return;
            }

            if (HttpUtils.hasContentEncoding(responseHeaders)) {
                httpInfo.setResponseBodyNote("encoded body omitted");
                logRecord();
                return;
            }

            String contentTypeFromHeader = response.header("Content-Type");
            if (HttpUtils.isImageType(contentTypeFromHeader) || HttpUtils.isVideoType(contentTypeFromHeader)) {
                httpInfo.setResponseBodyNote("response is  Img or video");
                logRecord();
                return;
            }

            Charset responseCharset = UTF8;
            MediaType mediaType = responseBody.contentType();


            // Media type checks run twice, once on the header and once on the body's own type,
            // since either one alone can identify an image or video.
            if (mediaType != null) {

                String mediaTypeStr = mediaType.toString();

                if (HttpUtils.isImageType(mediaTypeStr) || HttpUtils.isVideoType(mediaTypeStr)) {
                    httpInfo.setResponseBodyNote("response is  Img or video");
                    logRecord();
                    return;
                }

                responseCharset = mediaType.charset(UTF8);
            }

            BufferedSource source = responseBody.source();
            // Buffers the whole body without consuming it, so the caller can still read the
            // response afterwards.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            if ("gzip".equalsIgnoreCase(responseHeaders.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    // A clone is decompressed, so the shared buffer keeps the compressed bytes the
                    // caller will read.
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null)
                        gzippedResponseBody.close();
                }
            }

            if (!HttpUtils.isPrintableBody(buffer)) {
                httpInfo.setResponseBodyNote(" (binary " + contentLength + "-byte body omitted)");
            } else {
                if (contentLength != 0) {
                    // Reading from a clone leaves the buffered body unread for the caller.
                    String bodyContent = buffer.clone().readString(responseCharset).trim();

                    httpInfo.setResponseBody(bodyContent);
                }
            }

            logRecord();

        } catch (Throwable e) {
            AppLogger.error("DLOG", "OkHttpCollector", e);

        }
    }

}
