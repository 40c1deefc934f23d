package devops;

import android.content.Context;

/** The DevOps debug tools of test builds: the log rules in force and the app context. */
public class AppContext {
    private static LogRules logRules = new LogRules.Builder().build();
    private static Context context;

    public static void setLogRules(LogRules rules) {
        logRules = rules;
    }

    public static LogRules getLogRules() {
        return logRules;
    }

    public static Context getContext() {
        return context;
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
