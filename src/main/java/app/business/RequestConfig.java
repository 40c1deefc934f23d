/*
 * Holds the settings for requests and is built through Builder2. The setters fill builder fields,
 * and build copies them all into a new RequestConfig. setContext also stores the application
 * context in the static appContext, which every instance shares. Several getters read fields under
 * other names: getCosHost reads channel and getSaasPrefixUri reads deviceId. After build, only
 * platform and appKey can still be changed.
 */
package app.business;

import android.app.Application;
import android.content.Context;

public final class RequestConfig {
    /**
     * Static, so the whole process shares one value; it stays null until a Builder2.setContext
     * call succeeds, and each later success replaces it.
     */
    public static Context appContext;
    private String appKey;
    private String channel;
    private String clientVersion;
    private Context context;
    private String deviceId;
    private String language;
    private String password;
    private String platform;
    private String region;
    private String token;
    private String userName;

    /**
     * Collects values before build; a setter that is never called leaves its field null, except
     * debug (false) and extra (empty string).
     */
    public static class Builder2 {
        private String appKey;
        private String channel;
        private String clientVersion;
        private Context context;
        private String deviceId;
        private String language;
        private String password;
        private String platform;
        private String region;
        private String token;
        private String userName;
        private boolean debug = false;
        private String extra = "";

        public Builder2 setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder2 setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder2 setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder2 setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder2 setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder2 setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder2 setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it must be called as its own statement rather
         * than inside a chain.
         */
        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public Builder2 setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder2 setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Accepts only an Application; any other Context throws before any field changes, and so
         * does null, because instanceof is false for null.
         */
        public Builder2 setContext(Context context) throws Exception {
            if (context instanceof Application) {
                this.context = context;
                // Stores the Application's getApplicationContext result in the shared static, not
                // the argument itself.
                RequestConfig.appContext = context.getApplicationContext();
                return this;
            }
            throw new Exception("context must instance application");
        }

        public Builder2 setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder2 setChannel(String channel) {
            this.channel = channel;
            return this;
        }


        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }
    }

    /**
     * This true default runs before the constructor body, which always overwrites it with the
     * builder's debug; a built config is therefore false unless setDebug(true) was called.
     */
    private boolean debug = true;
    private String extra = "";

    /**
     * Copies each builder field one to one; the builder itself is not kept.
     */
    public RequestConfig(Builder2 builder) {
        this.appKey = builder.appKey;
        this.context = builder.context;
        this.userName = builder.userName;
        this.password = builder.password;
        this.token = builder.token;
        this.language = builder.language;
        this.clientVersion = builder.clientVersion;
        this.platform = builder.platform;
        this.deviceId = builder.deviceId;
        this.debug = builder.debug;
        this.extra = builder.extra;
        this.region = builder.region;
        this.channel = builder.channel;
    }

    public String getPassword() {
        return this.password;
    }

    public String getToken() {
        return this.token;
    }

    public String getLanguage() {
        return this.language;
    }

    public Context getContext() {
        return context;
    }

    public String getRegion() {
        return this.region;
    }

    public String getChannel() {
        return this.channel;
    }


    /** The saasprefixUri of the config, which ConfigParser keeps as deviceId. */
    public String getSaasPrefixUri() {
        return this.deviceId;
    }

    /** The object-storage (cos) host: the config's dosHost, kept as channel. */
    public String getCosHost() {
        return this.channel;
    }

    /** The cos client's id: the config's appId, kept as password. */
    public String getCosClientId() {
        return this.password;
    }

    /** The cos client's secret: the config's appSecret, kept as token. */
    public String getCosClientSecret() {
        return this.token;
    }

    /**
     * Delegates to getCosClientId and so returns password: setPassword("x") makes getCosAppId()
     * return "x". getCosAppSecret likewise returns token.
     */
    public String getCosAppId() {
        return getCosClientId();
    }

    public String getCosAppSecret() {
        return getCosClientSecret();
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getPlatform() {
        return this.platform;
    }

    /**
     * Changes a built config in place, so anything holding this instance sees the new platform.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public String getExtra() {
        return this.extra;
    }

    /**
     * Certificate checks of the open SDK's HTTPS calls stay on; nothing turns them off.
     */
    public boolean isCaEnabled() {
        return true;
    }

    /**
     * Changes a built config in place; appKey is one of only two fields that can change after
     * build.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

}
