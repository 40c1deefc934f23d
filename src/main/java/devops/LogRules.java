package devops;

/** Which debug logs the DevOps tools collect. */
public class LogRules {
    public final boolean networkLogEnabled;
    public final boolean appInfoEnabled;
    public final boolean uploadEnabled;

    private LogRules(Builder builder) {
        networkLogEnabled = builder.networkLogEnabled;
        appInfoEnabled = builder.appInfoEnabled;
        uploadEnabled = builder.uploadEnabled;
    }

    public static class Builder {
        private boolean networkLogEnabled;
        private boolean appInfoEnabled;
        private boolean uploadEnabled;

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
