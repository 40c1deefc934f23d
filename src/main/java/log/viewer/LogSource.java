/*
 * Common contract for the log viewer's line sources: line access and styling, search with
 * previous/next navigation reported through Callback, asynchronous loading, folding and export.
 * Folding checks default to false and getExtra to null, so plain sources need not override them.
 */
package log.viewer;

import java.io.File;

import log.LogItem;

public interface LogSource {

  CharSequence getStyledLine(int index);

  String getLine(int index);

  int size();

  void findPrevious(Callback<Integer> callback, int fromIndex);

  void findNext(Callback<Integer> callback, int fromIndex);

  void setSearch(boolean caseSensitive, String text);

  void loadAsync(Callback callback);

  void reset();

  void setFoldState(int line);

  File export();

  interface Callback<T> {

    void accept(T value);
  }

  default boolean hasFolding() {
    return false;
  }

  default boolean canFold(int line) {
    return false;
  }

  default boolean canUnfold(int line) {
    return false;
  }

  default LogItem getExtra() {
    return null;
  }
}
