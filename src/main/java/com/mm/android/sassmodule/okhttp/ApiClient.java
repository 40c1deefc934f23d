/*
 * Keeps a process-wide singleton that builds Retrofit instances over OkHttp for two back ends: a
 * main base URL signed with the global sign key, and a gateway URL signed with the stored token.
 * Every client gets the same chain: CommonInterceptor adds headers and signatures,
 * PermissionInterceptor watches error codes, then registered interceptors and masked body logging
 * run. Responses go through NullOnEmptyConverterFactory, then CareGsonConverterFactory. Set the
 * base URLs and add any extra interceptors before the first retrofit() or dosRetrofit() call,
 * because this instance caches those results.
 */
package com.mm.android.sassmodule.okhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.TimeUnit;

import app.http.log.DLoggingInterceptor;
import logger2.TraceLogger;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClient {

    private static final long READ_TIMEOUT=60;
    private static final long CONNECT_TIMEOUT = 60;
    private static final long WRITE_TIMEOUT=60;

    /**
     * Volatile, so the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    private static volatile ApiClient sInstance;

    private Retrofit mRetrofit;
    private Retrofit mDosRetrofit;
    private String mBaseUrl;
    private String mDosBaseUrl;
    private final List<Interceptor> interceptorList = new ArrayList<>();
    private final List<Interceptor> mNetInterceptorList = new ArrayList<>();

    private void addEventListener(OkHttpClient.Builder builder) {
        ServiceLoader<EventListener.Factory> loader = ServiceLoader.load(EventListener.Factory.class);
        for (EventListener.Factory factory : loader) {
            // eventListenerFactory replaces any earlier factory, so when ServiceLoader finds
            // several, only the last one is used.
            builder.eventListenerFactory(factory);
        }
    }

    public static ApiClient getInstance() {
        if (sInstance == null) {
            synchronized (ApiClient.class) {
                if (sInstance == null) {
                    sInstance = new ApiClient();
                }
            }
        }
        return sInstance;
    }

    public static void initHttps(OkHttpClient.Builder builder){
        // The platform's default certificate and hostname verification is kept.
    }

    /**
     * Builds a new client and Retrofit on every call. A null callback makes CommonInterceptor sign
     * with EnvironmentInfo.getSignKey() instead.
     */
    private Retrofit initRetrofit(String baseUrl, CommonInterceptor.QuerySignKeyCallback  callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so this one runs first and the
        // logging interceptors below see the headers it set.
        builder.addInterceptor(new CommonInterceptor(callback));
        builder.addInterceptor(new PermissionInterceptor());
        for (Interceptor interceptor : interceptorList) {
            builder.addInterceptor(interceptor);
        }
        addNetInterceptor(builder);
        addEventListener(builder);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new CustomLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);
        builder.addInterceptor(DLoggingInterceptor.getInstance());
        initHttps(builder);
        OkHttpClient okHttpClient = builder.build();
        Gson gson = new GsonBuilder().setLenient().create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(CareGsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Only clients built after this call get the interceptor; already cached Retrofit instances
     * keep their old chain.
     */
    public void addInterceptor(Interceptor interceptor) {
        interceptorList.add(interceptor);
    }

    public void addNetInterceptor(Interceptor interceptor) {
        mNetInterceptorList.add(interceptor);
    }

    /**
     * Only drops the singleton reference. The next getInstance creates a new client with empty
     * interceptor lists and no base URLs.
     */
    public void destroy() {
        synchronized (ApiClient.class) {
            sInstance = null;
        }
    }

    public Retrofit dosRetrofit() {
        if (mDosRetrofit == null) {
            mDosRetrofit = initRetrofit(getDosBaseUrl(),  new CommonInterceptor.QuerySignKeyCallback() {
                @Override
                public String getSignKey() {
                    // Strips one leading 'Bearer ' so the raw token becomes the signing key, e.g.
                    // 'Bearer abc' gives 'abc'. The token must not be null, or startsWith throws.
                    String token = EnvironmentInfo.getToken();
                    if(token.startsWith("Bearer ")){
                        token = token.replaceFirst("Bearer ","");
                    }
                    return token;
                }
            });
        }
        return mDosRetrofit;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public String getDosBaseUrl() {
        return mDosBaseUrl;
    }

    /**
     * The new interceptor stays at the library default level, NONE, so the caller must set a level
     * before it logs anything.
     */
    public Interceptor getInterceptor() {
        return new HttpLoggingInterceptor(new CustomLogger());
    }

    public Retrofit retrofit() {
        if (mRetrofit == null) {
            mRetrofit = initRetrofit(getBaseUrl(), null);
        }
        return mRetrofit;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
        // Retrofit needs a base URL that ends in '/'. A null argument throws here.
        if (!mBaseUrl.endsWith("/")) {
            mBaseUrl += "/";
        }
    }

    public void setDosBaseUrl(String dosUrl) {
        mDosBaseUrl = dosUrl;
        if(!mDosBaseUrl.startsWith("http")){
            mDosBaseUrl = "https://" + mDosBaseUrl;
        }
        if (!mDosBaseUrl.endsWith("/gateway/")) {
            if (mDosBaseUrl.endsWith("/")) {
                mDosBaseUrl = mDosBaseUrl.substring(0, mDosBaseUrl.length() - 1);
            }
            mDosBaseUrl += "/gateway/";
        }
        if (!mDosBaseUrl.endsWith("/")) {
            mDosBaseUrl += "/";
        }
    }

    public Retrofit retrofit(String url, CommonInterceptor.QuerySignKeyCallback callBack) {
        return initRetrofit(url, callBack);
    }

    private void addNetInterceptor(OkHttpClient.Builder builder) {
        ServiceLoader<Interceptor> loader = ServiceLoader.load(Interceptor.class);

        // Network interceptors found by ServiceLoader are added before those registered through
        // addNetInterceptor.
        for (Interceptor interceptor : loader) {
            builder.addNetworkInterceptor(interceptor);
        }
        for (Interceptor interceptor : mNetInterceptorList) {
            builder.addNetworkInterceptor(interceptor);
        }
    }

    private static class CustomLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            // Each log line is masked asynchronously and then written under the tag RetrofitLib.
            LogMasker.maskSensitiveInfoAsync(message, masked ->
                    TraceLogger.INSTANCE.info("RetrofitLib", masked)
            );
        }
    }
}
