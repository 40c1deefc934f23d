/*
 * Decides whether a log line should be recorded by checking it against the rule array read from
 * the app config on every call. isLoggable walks the rules and accepts on the first match; if
 * there are no rules or none match, the line is rejected. A rule matches when the tag and process
 * name equal the rule's exactly and the level is above the rule's level, or is 6. LogLevelNames
 * turns level display names into indices and lists the names for selection.
 */
package com.selnovel.sdk.devops.log;

import core.AppContext;
import core.LogRules;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志筛选，根据配置信息过滤输入日志
 */
public class LogFilter {

    /**
     * 过滤日志，决定日志是否需要记录
     *
     * @param level       logLevel
     * @param tag         logTag
     * @param message     logMessage
     * @param processName 进程名
     * @return 是否允许记录日志
     */
    public static boolean isLoggable(int level, String tag, String message, String processName) {
        LogRules.LogRule[] rules = AppContext.getConfig().getRules();
        if (rules != null) {
            for (LogRules.LogRule rule : rules) {
                if (matchesRule(level, tag, message, processName, rule)) {
                    return true;
                }
            }
        }
        // Reached both when the config holds no rule array (null) and when no rule matched, so the
        // default is to drop the log.
        return false;
    }

    private static boolean matchesRule(int level, String tag, String message, String processName, LogRules.LogRule rule) {
        // Level 6 passes whatever rule.level is; otherwise the level must be strictly greater,
        // e.g. rule.level 2 accepts 3 and 4 but not 2. A null tag or processName argument throws
        // NullPointerException, while a null rule.tag or rule.process only makes this rule fail.
        return (level > rule.level || level == 6) && tag.equals(rule.tag) && processName.equals(rule.process);
    }

    public static class LogLevelNames {

        /**
         * 获取日志等级名称的下标
         *
         * @param name 日志等级名称
         * @return 日志等级名称的下标
         */
        public static int levelIndex(String name) {
            // Comparing with the literal first makes a null name fall through to -1 like any other
            // unknown name.
            if ("冗余日志".equals(name)) {
                return 0;
            } else if ("调试日志".equals(name)) {
                return 1;
            } else if ("信息日志".equals(name)) {
                return 2;
            } else if ("告警日志".equals(name)) {
                return 3;
            } else if ("错误日志".equals(name)) {
                return 4;
            } else {
                return -1;
            }
        }

        /**
         * 获取日志等级名称列表
         *
         * @return List<String> 日志等级名称列表
         */
        public static List<String> levelNames() {
            // The list starts with an extra "--不过滤--" entry, so each named level sits one position
            // above its levelIndex value, e.g. "冗余日志" is at position 1 but levelIndex returns 0.
            List<String> levelNames = new ArrayList<>();
            levelNames.add("--不过滤--");
            levelNames.add("冗余日志");
            levelNames.add("调试日志");
            levelNames.add("信息日志");
            levelNames.add("告警日志");
            levelNames.add("错误日志");
            return levelNames;
        }

    }

}
