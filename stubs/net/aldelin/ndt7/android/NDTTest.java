// Stand-in for the ndt7 speed-test client library (no registry serves it under this package): runs
// the ndt7 download and upload tests over a WebSocket with OkHttp and reports the client's progress
// (elapsed microseconds and bytes moved) to the subclass's callbacks.
package net.aldelin.ndt7.android;

import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import metrics.AppInfo;
import metrics.ClientResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public abstract class NDTTest {
    public enum TestType {
        DOWNLOAD("download"), UPLOAD("upload"), DOWNLOAD_AND_UPLOAD("download_and_upload");

        public final String value;

        TestType(String value) {
            this.value = value;
        }
    }

    private static final String PROTOCOL = "net.measurementlab.ndt.v7";
    private static final long MAX_DOWNLOAD_MS = 15_000;
    private static final long UPLOAD_MS = 10_000;
    private static final long REPORT_MS = 250;
    private static final int MESSAGE_SIZE = 1 << 13;
    private static final long MAX_QUEUE = 1 << 20;

    private final OkHttpClient okHttpClient;
    private volatile boolean stopped;
    private volatile WebSocket socket;

    public NDTTest(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /** Download progress, every quarter second. */
    public void e(ClientResponse clientResponse) {
    }

    /** Upload progress, every quarter second. */
    public void i(ClientResponse clientResponse) {
    }

    /** The test ended: the last progress (null when none was measured) and the error, if any. */
    public void f(ClientResponse clientResponse, Throwable ex, TestType testType) {
    }

    /** Runs the test on the calling thread until it ends or r() stops it. */
    public void p(TestType testType, String downloadUrl, String uploadUrl) {
        stopped = false;
        ClientResponse last = null;
        Throwable error = null;
        try {
            if (testType != TestType.UPLOAD) {
                last = download(downloadUrl);
            }
            if (testType != TestType.DOWNLOAD && !stopped) {
                last = upload(uploadUrl);
            }
        } catch (Throwable t) {
            error = t;
        }
        f(last, error, testType);
    }

    /** Stops a running test. */
    public void r() {
        stopped = true;
        WebSocket ws = socket;
        if (ws != null) {
            ws.cancel();
        }
    }

    private static ClientResponse response(long startNanos, long numBytes, String test) {
        long elapsedMicros = (System.nanoTime() - startNanos) / 1000;
        return new ClientResponse(new AppInfo(elapsedMicros, numBytes), "client", test);
    }

    private Request request(String url) {
        return new Request.Builder().url(url).header("Sec-WebSocket-Protocol", PROTOCOL).build();
    }

    private ClientResponse download(String url) throws Throwable {
        final long[] bytes = {0};
        final Throwable[] failure = {null};
        final CountDownLatch done = new CountDownLatch(1);
        long start = System.nanoTime();
        socket = okHttpClient.newWebSocket(request(url), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, ByteString message) {
                synchronized (bytes) {
                    bytes[0] += message.size();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (bytes) {
                    bytes[0] += text.length();
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                done.countDown();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                failure[0] = t;
                done.countDown();
            }
        });
        ClientResponse last = response(start, 0, "download");
        while (!stopped && !done.await(REPORT_MS, TimeUnit.MILLISECONDS)) {
            synchronized (bytes) {
                last = response(start, bytes[0], "download");
            }
            e(last);
            if ((System.nanoTime() - start) / 1_000_000 >= MAX_DOWNLOAD_MS) {
                socket.close(1000, null);
                break;
            }
        }
        if (failure[0] != null && !stopped) {
            throw failure[0];
        }
        return last;
    }

    private ClientResponse upload(String url) throws Throwable {
        final Throwable[] failure = {null};
        final CountDownLatch open = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(1);
        WebSocket ws = okHttpClient.newWebSocket(request(url), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                open.countDown();
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                done.countDown();
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                done.countDown();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                failure[0] = t;
                open.countDown();
                done.countDown();
            }
        });
        socket = ws;
        open.await(MAX_DOWNLOAD_MS, TimeUnit.MILLISECONDS);
        byte[] chunk = new byte[MESSAGE_SIZE];
        new Random().nextBytes(chunk);
        ByteString message = ByteString.of(chunk);
        long start = System.nanoTime();
        long sent = 0;
        long nextReport = start + REPORT_MS * 1_000_000;
        ClientResponse last = response(start, 0, "upload");
        while (!stopped && failure[0] == null && (System.nanoTime() - start) / 1_000_000 < UPLOAD_MS) {
            if (ws.queueSize() < MAX_QUEUE) {
                if (ws.send(message)) {
                    sent += MESSAGE_SIZE;
                }
            } else {
                Thread.sleep(5);
            }
            if (System.nanoTime() >= nextReport) {
                // Bytes still queued locally have not left the device yet.
                last = response(start, sent - ws.queueSize(), "upload");
                i(last);
                nextReport += REPORT_MS * 1_000_000;
            }
        }
        ws.close(1000, null);
        done.await(REPORT_MS * 4, TimeUnit.MILLISECONDS);
        if (failure[0] != null && !stopped) {
            throw failure[0];
        }
        return last;
    }
}
