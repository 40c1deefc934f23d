package core;

/**
 * Which debug logs the DevOps tools collect: network capture (the debug switch of the HTTP log),
 * app info, upload, the per-tag rules of the log filter and how many days logs are kept.
 */
public class LogRules {
    public final boolean networkLogEnabled;
    public final boolean appInfoEnabled;
    public final boolean uploadEnabled;
    private final LogRule[] rules;
    private final int logRetentionDays;

    private LogRules(Builder builder) {
        networkLogEnabled = builder.networkLogEnabled;
        appInfoEnabled = builder.appInfoEnabled;
        uploadEnabled = builder.uploadEnabled;
        rules = builder.rules;
        logRetentionDays = builder.logRetentionDays;
    }

    /** Network capture is the debug mode of the HTTP log. */
    public boolean isDebug() {
        return networkLogEnabled;
    }

    public LogRule[] getRules() {
        return rules;
    }

    public int getLogRetentionDays() {
        return logRetentionDays;
    }

    /** A log line is kept when its tag and process match and its level is above this level. */
    public static class LogRule {
        public int level;
        public String tag;
        public String process;
    }

    public static class Builder {
        private boolean networkLogEnabled;
        private boolean appInfoEnabled;
        private boolean uploadEnabled;
        private LogRule[] rules;
        private int logRetentionDays = 7;

        public Builder setNetworkLogEnabled(boolean enabled) {
            networkLogEnabled = enabled;
            return this;
        }

        public Builder setAppInfoEnabled(boolean enabled) {
            appInfoEnabled = enabled;
            return this;
        }

        public Builder setUploadEnabled(boolean enabled) {
            uploadEnabled = enabled;
            return this;
        }

        public LogRules build() {
            return new LogRules(this);
        }
    }
}
