/*
 * Looks up package metadata through the PackageManager of the Application held by AppGlobals, so
 * AppGlobals.init must have run first. getAppInfo and getCurrentAppInfo fetch a PackageInfo and
 * hand it to buildAppInfo. buildAppInfo copies label, icon, source path, version and the system
 * flag into an AppInfo value. getAppName loads only the label. A package that is not installed
 * yields null after its stack trace is printed, rather than an exception.
 */
package com.galtedex.core.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * APP相关的工具类
 */
public final class AppUtils2 {

    /**
     * 获取应用程序信息
     */
    public static AppInfo getCurrentAppInfo() {
        return getAppInfo(AppGlobals.getApplication().getPackageName());
    }

    public static AppInfo getAppInfo(String packageName) {
        try {
            PackageManager pm = AppGlobals.getApplication().getPackageManager();
            // Flags 0 requests no optional sections; applicationInfo, versionName and versionCode,
            // which buildAppInfo reads, are filled without them.
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return buildAppInfo(pm, pi);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // A missing package falls through to return null, so callers must null-check the
            // result.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取应用程序名称
     */
    public static String getCurrentAppName() {

        return getAppName(AppGlobals.getApplication().getPackageName());
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(String packageName) {
        // Null, empty or whitespace-only names return null before the PackageManager is queried at
        // all.
        if (isBlank(packageName)) {
            return null;
        }
        try {
            PackageManager pm = AppGlobals.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // loadLabel returns a CharSequence that may carry styling, so toString keeps only the
            // plain text.
            return pi != null ? pi.applicationInfo.loadLabel(pm).toString() : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据PackageInfo构建AppInfo
     */
    private static AppInfo buildAppInfo(PackageManager pm, PackageInfo pi) {
        // Null-tolerant: returns null rather than throwing when either input is missing.
        if (pm == null || pi == null) {
            return null;
        }

        ApplicationInfo appInfo = pi.applicationInfo;
        String packageName = pi.packageName;
        String appName = appInfo.loadLabel(pm).toString();
        Drawable icon = appInfo.loadIcon(pm);
        String appPath = appInfo.sourceDir;
        String versionName = pi.versionName;
        int versionCode = pi.versionCode;
        // Only the FLAG_SYSTEM bit of the flags mask is tested, so any flags value with that bit
        // set counts as a system app, whatever other bits are present.
        boolean isSystemApp = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;

        return new AppInfo(packageName, appName, icon, appPath, versionName, versionCode, isSystemApp);
    }

    /**
     * 判断字符串是否为null或只包含空白字符
     */
    private static boolean isBlank(String str) {
        // Null returns true, and a zero-length string also returns true because the loop never
        // runs. The first non-whitespace character returns false, so " a " is not blank.
        if (str == null)
            return true;
        int strLen = str.length();
        for (int i = 0; i < strLen; ++i) {
            if (!Character.isWhitespace(str.charAt(i)))
                return false;
        }
        return true;
    }

    /**
     * 应用程序信息类
     *
     * @functional 使用getXxx()方法获取信息
     */
    public static class AppInfo {
        private String  packageName;    // 包名
        private String  appName;        // 应用程序名称
        private Drawable icon;           //应用程序图标
        private String  appPath;        // 应用程序路径
        private String  versionName;    // 版本名
        private int     versionCode;    // 版本号
        private boolean systemApp;      // 是否系统应用

        /**
         * Routes each argument through its setter. The icon has a setter but no getter, and
         * toString leaves it out.
         */
        public AppInfo(String packageName, String appName, Drawable icon, String appPath,
                       String versionName, int versionCode, boolean systemApp
        ) {
            setAppName(appName);
            setIcon(icon);
            setPackageName(packageName);
            setAppPath(appPath);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setSystemApp(systemApp);
        }

        public String getAppName() {
            return appName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getAppPath() {
            return appPath;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public boolean isSystemApp() {
            return systemApp;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setAppPath(String appPath) {
            this.appPath = appPath;
        }

        public void setSystemApp(boolean systemApp) {
            this.systemApp = systemApp;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        @Override
        public String toString() {
            // One field per line for logging; the icon is not included.
            return "pkg name: " + getPackageName() + "\n"
                    + "app name: " + getAppName() + "\n"
                    + "app path: " + getAppPath() + "\n"
                    + "app v name: " + getVersionName() + "\n"
                    + "app v code: " + getVersionCode() + "\n"
                    + "is system: " + isSystemApp();
        }

    }
}
