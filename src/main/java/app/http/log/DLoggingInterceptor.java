/*
 * Decides for each OkHttp call whether it is recorded, and wraps recorded calls with a fresh
 * OkHttpCollector. A call first passes the global HttpLogSettings switch and then the exclude and
 * include prefix lists, both matched against the decoded URL. A recorded call feeds the collector
 * its request before it runs, and its response or error afterwards. In debug builds, a call whose
 * method and URL exist in HttpMockDatabase is answered from the stored record. Otherwise the call
 * goes through ProxyInterceptor when ProxyManager has a proxy enabled, or down the chain as usual.
 * One shared instance is handed out.
 */
package app.http.log;

import android.text.TextUtils;
import android.util.Log;

import com.selnovel.sdk.devops.log.http.HttpLogSettings;
import com.selnovel.sdk.devops.log.http.XHttpInfo;

import app.httpmock.HttpMockDatabase;
import app.httpmock.HttpRequestBuilder;
import devops.util.HttpUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import core.AppContext;
import logging.AppLogger;
import proxy.ProxyInterceptor;
import proxy.ProxyManager;

public class DLoggingInterceptor implements Interceptor {

    private static DLoggingInterceptor instance;

    /**
     * The instance is created lazily on first use; the private constructor leaves this as the only
     * way to get one.
     */
    public static DLoggingInterceptor getInstance() {
        if (instance == null) {
            synchronized (DLoggingInterceptor.class) {
                if (instance == null) {
                    instance = new DLoggingInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with include prefix A and exclude prefix A/auth, A/auth/login is rejected, A/books
     * is accepted, and a URL not starting with A is rejected. With an empty include list, every
     * URL that is not excluded is accepted. Any exception from the settings returns false, so the
     * call simply goes unrecorded.
     */
    private boolean checkUrlConfig(String url) {
        try {
            // URLs on the whitelist (or any URL when it is empty) are logged unless they are also on the blacklist
            if (!matchesBlacklist(url) && (HttpLogSettings.getInstance().getIncludeList().isEmpty() || matchesWhitelist(url))) {
                return true;
            }
            return false;
        } catch (Exception e) {
            AppLogger.error("CODE", "DLoggingInterceptor-checkUrlConfig", e);
        }
        return false;
    }

    /**
     * Mocking is gated by the app's debug config, independently of the logging switch checked in
     * intercept.
     */
    private boolean isCaptureEnabled() {
        return AppContext.getConfig().isDebug();
    }

    /**
     * Matching is a plain case-sensitive prefix test; empty or null entries are skipped, so they
     * never match everything.
     */
    private boolean matchesWhitelist(String url) {
        HttpLogSettings settings = HttpLogSettings.getInstance();

        List<String> list = settings.getIncludeList();
        if (list.isEmpty()) {
            return false;
        }

        for (String s : list) {
            if (!TextUtils.isEmpty(s) && url.startsWith(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesBlacklist(String url) {

        HttpLogSettings settings = HttpLogSettings.getInstance();

        List<String> list = settings.getExcludeList();
        if (list.isEmpty()) {
            return false;
        }

        for (String s : list) {
            if (!TextUtils.isEmpty(s) && url.startsWith(s)) {
                return true;
            }
        }

        return false;
    }

    private DLoggingInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // With logging off the request goes straight down the chain, so neither mocking nor the
        // proxy path applies.
        if (!HttpLogSettings.getInstance().isEnabled()) {
            return chain.proceed(request);
        }

        // The decoded URL is used both for the prefix filters and as the mock lookup key together
        // with the method.
        String decodeUrl = HttpUtils.decodeUrl(request.url().toString());
        boolean useLogFeature = checkUrlConfig(decodeUrl);

        if (useLogFeature) {
            OkHttpCollector okHttpCollector = new OkHttpCollector();

            CallRecord callRecord = new CallRecord();

            // chain.connection() is null for an application interceptor, so url stays null in that
            // case.
            Connection connection = chain.connection();
            if (connection != null) {
                callRecord.url = connection.route().toString();
            }

            boolean isMock = isCaptureEnabled() && HttpMockDatabase.getInstance().hasExist(request.method(), decodeUrl);

            XHttpInfo mockHttpResponse = null;

            if (isMock) {
                okHttpCollector.setMock(true);
                mockHttpResponse = HttpMockDatabase.getInstance().queryXHttpInfo(request.method(), decodeUrl);
                // A stored record with a method other than GET replaces the request with one built
                // from that record. The collector then logs the mock's request, while GET keeps
                // the original request.
                if (!"GET".equalsIgnoreCase(mockHttpResponse.request.method)) {
                    request = HttpRequestBuilder.buildRequest(mockHttpResponse);
                }
            }

            callRecord.request = request;
            // The request is collected before the call runs, so its end time is stamped before any
            // response exists.
            okHttpCollector.collectRequest(callRecord);

            Response response;
            try {
                if (isMock) {
                    response = HttpRequestBuilder.buildResponse(request, mockHttpResponse);
                } else if (ProxyManager.getInstance().isProxyEnabled()) {
                    response = ProxyInterceptor.getInstance().intercept(chain);
                } else {
                    response = chain.proceed(request);
                }
            } catch (Throwable e) {
                okHttpCollector.collectError(e);
                throw e;
            }
            try {
                // A failure while logging the response is only reported; the response is still
                // returned.
                okHttpCollector.collectResponse(response);
            } catch (Exception e) {
                AppLogger.error("CODE", "DLoggingInterceptor", "okHttpCollector.collectResponse e:\n" + Log.getStackTraceString(e));
            }
            return response;

        } else {
            // URLs rejected by the filters skip mocking and the proxy path as well.
            return chain.proceed(request);
        }
    }
}
