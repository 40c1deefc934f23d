/*
 * Holds the server address and session values (token, user, company, client identifiers, sign key)
 * and builds three Retrofit clients on OkHttp from them. retrofit() and retrofitCompress() build
 * their client on first use and cache it. initEnvironment and reInitNet drop or rebuild those
 * caches when the base URL changes, while retrofitTimeout builds a new client on every call.
 * Interceptors registered through addInterceptor and addNetInterceptor are copied into a client
 * only when that client is built, so they must be added before its first use. CommonInterceptor
 * and CompressInterceptor read the shared getInstance object, whereas getTmpInstance returns a
 * separate one.
 */
package com.mm.android.mobilecommon.retrofitlib.api;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ApiClient {

    /**
     * Log tag, also used by CustomLogger and by CommonInterceptor for its messages.
     */
    public static final String TAG = "Retrofit";

    private String baseUrl;
    private String token;
    private String ip;
    private String port;
    private String timeZone;

    private String userName;
    private String userId;
    private String companyId;

    private Retrofit mRetrofit;
    private Retrofit mRetrofitCompress;
    private Retrofit mRetrofitTimeout;
    private boolean httpsUseLocalTust;
    private InputStream in;

    private List<Interceptor> interceptorList;
    private List<Interceptor> mNetInterceptorList;

    /**
     * Seconds; the main client uses it for its connect, read and write timeouts.
     */
    private static final long connectTimeout = 30;
    /**
     * Seconds; the compressed client sets only its connect timeout from this value.
     */
    private static final long connectTimeoutOrg = 60;
    private String clientType;
    private String clientMac;
    private String clientPushId;
    private String project;
    private String versionName;
    private String signKey;


    /**
     * The shared instance is created when getInstance first touches this holder class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class Instance {
        static ApiClient instance = new ApiClient();
    }

    /**
     * Every string field except ip and port starts as "", so those getters return "" until set; ip
     * and port stay null until initEnvironment or their setters run.
     */
    public ApiClient() {
        baseUrl = "";
        token = "";
        timeZone = "";
        userName = "";
        userId = "";
        companyId = "";

        httpsUseLocalTust = false;
        interceptorList = new ArrayList<>();
        mNetInterceptorList = new ArrayList<>();

        clientType = "";
        clientMac = "";
        clientPushId = "";
        project = "";
        versionName = "";
        signKey = "";
    }

    public static ApiClient getInstance() {
        return Instance.instance;
    }

    /**
     * 特殊需求 1.可重复创建 2.区别于getInstance
     */
    public static ApiClient getTmpInstance() {
        return new ApiClient();
    }

    /**
     * Builds the main client and replaces any earlier mRetrofit.
     */
    private void initRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(connectTimeout, TimeUnit.SECONDS);

        // Application interceptors run in the order added: CommonInterceptor signs first, custom
        // ones follow, and the logger added last logs the request with the signing headers already
        // in place.
        builder.addInterceptor(new CommonInterceptor());

        for (Interceptor interceptor : interceptorList) {
            builder.addInterceptor(interceptor);
        }

        for (Interceptor netInterceptor : mNetInterceptorList) {
            builder.addNetworkInterceptor(netInterceptor);
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new CustomLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);

        if (httpsUseLocalTust && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OkHttpClient client = builder.build();

        // NullOnEmptyConverterFactory is registered before Gson so it is asked first and hands
        // non-empty bodies on to Gson through nextResponseBodyConverter.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    private void initRetrofitCompress() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Here the logger comes first, so it logs requests before CompressInterceptor adds its
        // headers.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new CustomLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);

        // Only the connect timeout is set; read and write keep OkHttp's defaults.
        builder.connectTimeout(connectTimeoutOrg, TimeUnit.SECONDS);

        builder.addInterceptor(new CompressInterceptor());

        for (Interceptor interceptor1 : interceptorList) {
            builder.addInterceptor(interceptor1);
        }
        for (Interceptor netInterceptor : mNetInterceptorList) {
            builder.addNetworkInterceptor(netInterceptor);
        }

        if (httpsUseLocalTust && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OkHttpClient client = builder.build();

        // MyConverterFactory is the only converter, so every response on this client is decoded as
        // Base64 gzip.
        mRetrofitCompress = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(MyConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).client(client).build();
    }

    /**
     * Same chain as the main client but with the logger ahead of CommonInterceptor and a
     * caller-chosen connect timeout.
     */
    private void initRetrofitTimeout(long timeout) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new CustomLogger());
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);

        builder.connectTimeout(timeout, TimeUnit.SECONDS);

        builder.addInterceptor(new CommonInterceptor());

        for (Interceptor interceptor1 : interceptorList) {
            builder.addInterceptor(interceptor1);
        }

        for (Interceptor netInterceptor : mNetInterceptorList) {
            builder.addNetworkInterceptor(netInterceptor);
        }

        if (httpsUseLocalTust && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        OkHttpClient client = builder.build();

        mRetrofitTimeout = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client).build();
    }

    /**
     * Affects only clients built after this call; cached clients keep their old chain.
     */
    public void addInterceptor(Interceptor interceptor) {
        interceptorList.add(interceptor);
    }

    public void addNetInterceptor(Interceptor networkInterceptor) {
        mNetInterceptorList.add(networkInterceptor);
    }

    /**
     * Only stores the client identity values read by the getters; it builds no client.
     */
    public void build(String clientType, String clientMac, String clientPushId, String project) {
        this.clientType = clientType;
        this.clientMac = clientMac;
        this.clientPushId = clientPushId;
        this.project = project;
    }

    /**
     * Each of the length characters is drawn independently and uniformly from the 16 hex digits
     * with SecureRandom; length 0 gives "".
     */
    private String generateRandomHexString(int length) {

        String hexChars = "0123456789abcdef";

        Random random = new SecureRandom();

        StringBuilder sb = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            int index = random.nextInt(hexChars.length());
            sb.append(hexChars.charAt(index));
        }

        return sb.toString();
    }

    /**
     * Returns 16 hex characters whose first is '1', so the value never starts with 0.
     */
    public String generateRandomHexStringTraceId() {

        return "1" + generateRandomHexString(15);

    }


    public String getBaseUrl() {
        return baseUrl;
    }

    public String getClientMac() {
        return clientMac;
    }

    public String getClientPushId() {
        return clientPushId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getIp() {
        return ip;
    }

    /**
     * A random UUID with its four dashes removed, giving 32 lowercase hex characters.
     */
    public String getNonce() {

        return UUID.randomUUID().toString().replaceAll("-", "");

    }


    public String getPort() {
        return port;
    }

    public String getProject() {
        return project;
    }

    public String getSignKey() {
        return signKey;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }


    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void initEnvironment(String ip, String port, boolean useHttps) {
        this.setIp(ip);
        this.setPort(port);

        String url;

        if (useHttps) {
            url = "https://" + ip + ":" + port;
        } else {
            url = "http://" + ip + ":" + port;
        }

        // Only a changed URL drops the two cached clients, so the next retrofit() or
        // retrofitCompress() rebuilds them against it.
        if (!url.equals(baseUrl)) {
            if (mRetrofit != null) {
                mRetrofit = null;
            }
            if (mRetrofitCompress != null) {
                mRetrofitCompress = null;
            }
        }

        baseUrl = url;

        // Refreshed with the device's default zone ID on every call, even when the URL is
        // unchanged.
        timeZone = Calendar.getInstance().getTimeZone().getID();

        LogUtil.i(TAG, "baseUrl: " + baseUrl);
    }

    public void reInitNet(String url) {
        if (!url.startsWith("http")) {
            url = "https://" + url + "/";
        }
        if (!url.equals(baseUrl)) {
            // setBaseUrl keeps the already prefixed value as it is, since it now starts with
            // "http".
            this.setBaseUrl(url);
            initRetrofit();
            mRetrofitCompress = null;
        }
    }

    public Retrofit retrofit() {
        if (mRetrofit == null) {
            initRetrofit();
        }

        return mRetrofit;
    }

    public Retrofit retrofitCompress() {
        if (mRetrofitCompress == null) {
            initRetrofitCompress();
        }
        return mRetrofitCompress;
    }

    /**
     * Uses a 10-second connect timeout.
     */
    public Retrofit retrofitTimeout() {
        return retrofitTimeout(10);
    }

    public Retrofit retrofitTimeout(long timeoutLimit) {
        // Overwrites mRetrofitTimeout on each call; a client returned earlier keeps its own
        // timeout.
        initRetrofitTimeout(timeoutLimit);
        return mRetrofitTimeout;
    }

    /**
     * Applies the same prefixing as reInitNet but leaves cached clients untouched, so it takes
     * effect only for clients built afterwards.
     */
    public void setBaseUrl(String baseUrl) {
        if (!baseUrl.startsWith("http")) {
            this.baseUrl = "https://" + baseUrl + "/";
        } else {
            this.baseUrl = baseUrl;
        }
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * When the flag is true and the stream is non-null, the next init method to run closes the
     * stream while building its client.
     */
    public void setHttpsLocal(boolean isLocalTust, InputStream in) {
        this.httpsUseLocalTust = isLocalTust;
        this.in = in;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    /**
     * Sends each OkHttp log line to LogHelper at debug level under TAG.
     */
    private static class CustomLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String message) {
            LogHelper.d(TAG, message, null);
        }
    }
}
