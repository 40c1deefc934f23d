/*
 * Gathers one HTTP exchange into an HttpInfoRecorder and writes it to AppLogger as JSON.
 * collectRequest must run first, because it stores the start time. Then one of collectResponse or
 * collectFailure computes the elapsed milliseconds and logs the record. Request and response
 * bodies are stored as text only when they are plaintext and not images, video or encoded, and
 * request forms are also skipped. Other bodies get a short note instead.
 */
package logging.okhttp;

import http.BoundaryVideoItem;

import logger.AppLogger;

import support.BodyChecks;

import com.selnovel.sdk.devops.log.http.HttpInfoRecorder;
import com.selnovel.sdk.devops.log.http.XHttpInfo;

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

public class OkHttpCollector {
    /**
     * Used to decode bodies whose content type declares no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Copied into the serialized record as isMock; set by the interceptor before the request is
     * collected.
     */
    private boolean mockFlag = false;
    /**
     * One recorder per collector, so each exchange needs its own OkHttpCollector instance.
     */
    private final HttpInfoRecorder info;

    public OkHttpCollector() {
        this.info = new HttpInfoRecorder();
    }

    /**
     * Logs at error level when the recorder holds an error, otherwise at info level, with tag
     * "HTTP" and the URL as the message key.
     */
    private void logRecord() {
        try {
            XHttpInfo xHttpInfo = info.toHttpInfo();

            xHttpInfo.isMock = mockFlag;
            String infoStr = xHttpInfo.toJson();
            String url = info.getUrl();
            if (info.hasError()) {
                AppLogger.error("HTTP", url, infoStr);
            } else {
                AppLogger.info("HTTP", url, infoStr);
            }
        } catch (Throwable e) {
            // If converting or serializing fails, a plain-text summary of the method, URL, code
            // and body objects is logged instead. A failure while building it is only logged as an
            // exception.
            AppLogger.exception("DLOG", "OkHttpCollector", e);
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("OkHttpCollector addLogRecord exception:");
                sb.append(e.toString());
                sb.append(System.lineSeparator());
                sb.append("url:");
                sb.append(info.getMethod());
                sb.append(" ");
                sb.append(info.getUrl());
                sb.append(System.lineSeparator());
                sb.append("responseCode:");
                sb.append(info.getResponseCode());
                sb.append(System.lineSeparator());
                // The response object is appended only when non-null because toString on null
                // would throw. The request object goes through append(Object), which writes "null"
                // for a null value.
                if (info.getResponseObject() != null) {
                    sb.append("responseObject:");
                    sb.append(info.getResponseObject().toString());
                    sb.append(System.lineSeparator());
                }

                sb.append("requestObject:").append(info.getRequestObject()).append(System.lineSeparator());

                AppLogger.info("HTTP", info.getLogTag(), sb.toString());
            } catch (Throwable e2) {
                AppLogger.exception("DLOG", "OkHttpCollector", e2);
            }
        }
    }

    /**
     * Called exactly once at the end of each non-exceptional path in collectResponse.
     */
    private void flush() {
        logRecord();
    }

    public void collectFailure(Throwable throwable) {
        try {
            // Elapsed time is measured from the start mark set in collectRequest. toMillis
            // truncates, so a gap of 1,500,000 ns records 1 ms.
            long taken = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - info.getStartNanos());
            info.setTookMillis(taken);
            info.setErrorMessage(throwable.getMessage());
            logRecord();
        } catch (Throwable e) {
            AppLogger.exception("DLOG", "OkHttpCollector", throwable);
        }
    }

    /**
     * The start mark is taken only after the body has been copied, so the time spent capturing the
     * request is not counted in tookMillis.
     */
    public void collectRequest(RequestSnapshot requestSnapshot) {
        try {
            long startNs;
            Request request = requestSnapshot.request;
            RequestBody requestBody = request.a();
            boolean hasRequestBody = requestBody != null;
            String method = request.h();
            info.setMethod(method);

            String pureUrl = BoundaryVideoItem.purifyUrl(request.l().toString().trim());
            info.setUrl(pureUrl);

            Headers headers = request.f();
            Map<String, List<String>> requestHeaderMap = BoundaryVideoItem.toHeaderMap(headers);
            info.setRequestHeaders(requestHeaderMap);

            if (hasRequestBody) {
                MediaType mediaType = requestBody.contentType();
                String mediaTypeStr = null;
                if (mediaType != null) {
                    // mediaTypeStr stays null when the body has no content type.
                    mediaTypeStr = mediaType.h();
                }
                info.setRequestContentType(mediaTypeStr);

                // OkHttp reports -1 when the length is unknown; the length is recorded only when
                // it is known.
                if (requestBody.contentLength() != -1L) {
                    info.setRequestContentLength(requestBody.contentLength());
                }

                // The explicit header wins; the body's media type is the fallback.
                String requestContentType = request.header("Content-Type");
                if (requestContentType == null && mediaTypeStr != null) {
                    requestContentType = mediaTypeStr;
                }

                // Order of checks: image or video, which uses only the header-derived type; then
                // form, which checks both types; then encoded headers. Only a body that passes all
                // three is copied.
                if (!BoundaryVideoItem.isImage(requestContentType) && !BoundaryVideoItem.isVideo(requestContentType)) {
                    if (!BoundaryVideoItem.isForm(requestContentType) && !BoundaryVideoItem.isForm(mediaTypeStr)) {
                        if (BoundaryVideoItem.isBodyEncoded(headers)) {
                            info.setRequestBodyNote("encoded body omitted");
                        } else {
                            MediaType contentTypeObj = requestBody.contentType();
                            Buffer buffer = new Buffer();

                            // Serializes the body into a local Buffer so its bytes can be
                            // inspected and decoded.
                            requestBody.writeTo(buffer);
                            Charset charset = UTF8;
                            if (contentTypeObj != null) {
                                // charset(default) returns the declared charset or UTF-8.
                                Charset bodyCharset = contentTypeObj.charset(charset);
                                if (bodyCharset != null) {
                                    charset = bodyCharset;
                                }
                            }
                            if (BoundaryVideoItem.isPlaintext(buffer)) {
                                String requestVal = buffer.readString(charset).trim();
                                info.setRequestBody(requestVal);
                            } else {
                                // The length shown may be -1 for an unknown length, giving "
                                // (binary -1-byte body omitted)".
                                info.setRequestBodyNote(" (binary " + requestBody.contentLength() + "-byte body omitted)");
                            }
                        }
                    } else {
                        // Form bodies get a fixed note instead of their content.
                        info.setRequestBodyNote("\u8bf7\u6c42\u8868\u5355\u5185\u5bb9\u8bf7\u6c42Body\u4e0d\u5c55\u793a");
                    }
                } else {
                    info.setRequestBodyNote("request is Img or video");
                }
            }
            startNs = System.nanoTime();
            info.setStartNanos(startNs);
        } catch (Throwable e) {
            // Even on failure a start mark is stored, so the later timing still has a base.
            info.setStartNanos(System.nanoTime());
            AppLogger.exception("DLOG", "OkHttpCollector", e);
        }
    }

    /**
     * Each non-exceptional path below ends in exactly one flush. An exception skips flush, so that
     * exchange is only logged as an exception.
     */
    public void collectResponse(Response response) {
        long tookMs;
        ResponseBody responseBody;
        long contentLength;
        try {
            tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - info.getStartNanos());
            info.setTookMillis(tookMs);

            Map<String, List<String>> responseHeaders = BoundaryVideoItem.toHeaderMap(response.p());
            responseBody = response.a();
            // Stays 0 when there is no body, which sends control straight to the final flush.
            contentLength = 0L;

            Headers headers = response.p();

            if (responseBody != null) {
                // May be -1 for an unknown length such as chunked transfer; -1 passes the != 0
                // guard below, so such bodies are still read.
                contentLength = responseBody.contentLength();
                info.setResponseContentLength(contentLength);
            }

            info.setResponseCode(response.e());
            info.setResponseMessage(response.y());
            info.setResponseHeaders(responseHeaders);

            if (BodyChecks.hasBody(response) && contentLength != 0L) {
                if (BoundaryVideoItem.isBodyEncoded(headers)) {
                    info.setResponseBodyNote("encoded body omitted");
                    flush();
                    return;
                }

                String contentType = response.header("Content-Type");
                if (!BoundaryVideoItem.isImage(contentType) && !BoundaryVideoItem.isVideo(contentType)) {
                    Charset charset = UTF8;
                    MediaType mediaType = responseBody.contentType();
                    if (mediaType != null) {
                        // A second image/video check uses the body's own media type, in case the
                        // header was absent or different.
                        contentType = mediaType.h();
                        if (BoundaryVideoItem.isImage(contentType) || BoundaryVideoItem.isVideo(contentType)) {
                            info.setResponseBodyNote("response is  Img or video");
                            flush();
                            return;
                        }
                        charset = mediaType.charset(charset);
                    }

                    BufferedSource source = responseBody.source();
                    // Pulls the whole body into the source's buffer without consuming it, so the
                    // application can still read the response.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.k();

                    String contentEncoding = headers.get("Content-Encoding");

                    if ("gzip".equalsIgnoreCase(contentEncoding)) {
                        GzipSource gzippedResponseBody = null;
                        try {
                            // Decompressing a clone leaves the shared buffer intact. The
                            // GzipSource is closed in finally even if decompression throws.
                            gzippedResponseBody = new GzipSource(buffer.clone());
                            buffer = new Buffer();
                            buffer.writeAll(gzippedResponseBody);
                        } finally {
                            if (gzippedResponseBody != null) {
                                gzippedResponseBody.close();
                            }
                        }
                    }

                    if (!BoundaryVideoItem.isPlaintext(buffer)) {
                        // contentLength here is the header value: the compressed size for gzip
                        // bodies, or -1 when unknown.
                        info.setResponseBodyNote(" (binary " + contentLength + "-byte body omitted)");
                        flush();
                        return;
                    }

                    if (contentLength != 0L) {
                        // Reading a clone keeps the shared buffer unconsumed for the application.
                        String ResponseVal = buffer.clone().readString(charset).trim();
                        info.setResponseBody(ResponseVal);
                    }
                    flush();
                    return;
                }
                info.setResponseBodyNote("response is  Img or video");
                flush();
                return;
            }
            flush();
        } catch (Throwable e) {
            AppLogger.exception("DLOG", "OkHttpCollector", e);
        }
    }

    /**
     * Must be called before the record is flushed for the flag to appear in it.
     */
    public void setMock(boolean isMocked){
        this.mockFlag = isMocked;
    }
}
