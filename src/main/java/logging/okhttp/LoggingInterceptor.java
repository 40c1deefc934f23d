/*
 * OkHttp interceptor that records each exchange through a fresh OkHttpCollector when HTTP logging
 * is enabled and the purified URL passes the include and exclude prefix lists. In debug mode, a
 * matching mock rule replaces the network call with a built response. Otherwise the weak-network
 * interceptor handles the chain while it is active, or the request proceeds normally. Request
 * failures are recorded and then rethrown.
 */
package logging.okhttp;

import app.AppContext;

import com.selnovel.sdk.devops.log.http.HttpLogConfig;

import http.BoundaryVideoItem;

import logger.AppLogger;

import mock.MockResponses;
import mock.MockRules;

import network.WeakNetworkInterceptor;
import network.WeakNetworkManager;

import android.text.TextUtils;
import android.util.Log;

import com.selnovel.sdk.devops.log.http.XHttpInfo;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp网络数据拦截器
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Shared instance created lazily by getInstance and handed to OkHttpHook by
     * LoggingHookInstaller.
     */
    private static LoggingInterceptor instance = null;

    private LoggingInterceptor() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LoggingInterceptor getInstance() {
        if (instance == null) {
            synchronized (LoggingInterceptor.class) {
                if (instance == null) {
                    instance = new LoggingInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * Mock rules are consulted only when this returns true.
     */
    private boolean isDebugEnabled(){
        return AppContext.getInstance().isDebug();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.a();
        // With logging off, the request passes through untouched: no mock, no weak-network
        // handling and no record.
        if (!HttpLogConfig.getInstance().isEnabled()) {
            return chain.proceed(request);
        }
        // The purified URL is used both for prefix filtering and as the mock lookup key.
        String requestUrl = BoundaryVideoItem.purifyUrl(request.l().toString());

        // URLs that fail the filter skip mocking, weak-network handling and recording, and fall
        // through to the plain proceed at the end.
        if (isUrlFiltered(requestUrl)) {
            boolean isMocked = false;
            OkHttpCollector okHttpCollector = new OkHttpCollector();
            RequestSnapshot originalRequest = new RequestSnapshot();
            Connection connection = chain.d();
            // The connection can be null, in which case the snapshot's url stays null.
            if (connection != null) {
                originalRequest.url = connection.a().toString();
            }

            if (isDebugEnabled()){
                isMocked = MockRules.getInstance().shouldMock(request.h(), requestUrl);
            }
            XHttpInfo xHttpInfo = null;
            if (isMocked) {
                okHttpCollector.setMock(true);
                xHttpInfo = MockRules.getInstance().getMockInfo(request.h(), requestUrl);

                // Non-GET mocks replace the outgoing request with one built from the mock info, so
                // that rebuilt request is what gets recorded. GET mocks keep the original request.
                if (!"GET".equalsIgnoreCase(xHttpInfo.request.method)) {
                    request = MockResponses.buildRequest(xHttpInfo);
                }
            }

            originalRequest.request = request;
            // collectRequest also stores the start time that collectResponse and collectFailure
            // measure against, so it must run before the call below.
            okHttpCollector.collectRequest(originalRequest);

            Response response = null;

            try {
                // Mocked responses never touch the network. The weak-network path receives the
                // chain, not the local request, which is safe here because a replaced request only
                // occurs when mocked.
                if (isMocked) {
                    response = MockResponses.buildResponse(request, xHttpInfo);
                } else if (WeakNetworkManager.getInstance().isActive()) {
                    response = WeakNetworkInterceptor.getInstance().intercept(chain);
                } else {
                    response = chain.proceed(request);
                }
            } catch (Throwable e) {
                // The failure is recorded with its elapsed time, then rethrown so the caller still
                // sees the original error.
                okHttpCollector.collectFailure(e);
                throw e;
            }

            try {
                okHttpCollector.collectResponse(response);
            } catch (Exception e) {
                AppLogger.exceptionMessage("CODE", "DLoggingInterceptor", "okHttpCollector.collectResponse e:\n" + Log.getStackTraceString(e));
            }

            return response;
        }

        return chain.proceed(request);
    }

    /**
     * True when the URL starts with no exclude prefix and with an include prefix, or the include
     * list is empty. An exception while reading the config yields false, and that request is not
     * recorded.
     */
    private boolean isUrlFiltered(String requestUrl) {
        try {
            return !matchesExcludePrefix(requestUrl) && (HttpLogConfig.getInstance().getIncludePrefixes().isEmpty() || matchesIncludePrefix(requestUrl));
        } catch (Exception e) {
            AppLogger.exception("CODE", "DLoggingInterceptor-checkUrlConfig", e);
        }
        return false;
    }

    /**
     * Returns true at the first non-empty prefix the URL starts with. An include list holding only
     * empty or null entries is not empty, so isUrlFiltered then rejects every URL.
     */
    private boolean matchesIncludePrefix(String requestUrl) {
        List<String> includePrefixesList = HttpLogConfig.getInstance().getIncludePrefixes();
        // Early exit; the loop below would also return false for an empty list.
        if (includePrefixesList.isEmpty()) {
            return false;
        }

        Iterator iterator = includePrefixesList.iterator();

        String prefix;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            prefix = (String) iterator.next();
        } while (TextUtils.isEmpty(prefix) || !requestUrl.startsWith(prefix));

        return true;
    }

    /**
     * Same scan as matchesIncludePrefix, but over the exclude list. Skipping empty entries keeps a
     * blank exclude entry from suppressing all logging.
     */
    private boolean matchesExcludePrefix(String requestUrl) {
        List<String> excludePrefixesList = HttpLogConfig.getInstance().getExcludePrefixes();
        if (excludePrefixesList.isEmpty()) {
            return false;
        }

        Iterator iterator = excludePrefixesList.iterator();

        String prefix;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            prefix = (String) iterator.next();
        } while (TextUtils.isEmpty(prefix) || !requestUrl.startsWith(prefix));

        return true;
    }
}
