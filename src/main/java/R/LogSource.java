/*
 * Defines what a log viewer needs from a line source: asynchronous load, size and line access,
 * styled rendering, filtering and search, folding and export. The folding queries default to no
 * support, so a source without folding implements only the rest.
 */
package R;

import logging.FoldInfo;

import java.io.File;

/**
 * 用来代表一个层面上的日志/数据源，以便对之进行统一的检索、查看、导出等操作
 */
public interface LogSource {

    default boolean isFoldable(int pos) {
        return false;
    }

    default boolean isFolded(int pos) {
        return false;
    }

    default boolean hasFoldingSupport() {
        return false;
    }

    default FoldInfo getDetailInfo() {
        return null;
    }

    void searchBackward(LogSource.ResultCallback<Integer> callback, int startLineNum);

    void setFilter(boolean caseSensitive, String filter);

    File exportToFile();

    String getLine(int pos);

    void toggleFold(int pos);

    CharSequence getStyledLine(int pos);

    void load(ResultCallback callback);

    void searchForward(LogSource.ResultCallback<Integer> callback, int startLineNum);

    void reset();

    int size();

    /**
     * Generic result hook; load implementations pass a Boolean success flag and searches pass a
     * line index.
     */
    interface ResultCallback<T> {
        void onResult(T result);
    }
}
