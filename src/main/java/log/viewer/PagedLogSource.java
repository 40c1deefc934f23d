/*
 * Marks and finds search hits in a source that is read one line at a time by index, with getLine
 * and size left to subclasses. Until setSearch gives non-empty text, nothing matches. Folding and
 * reset do nothing here.
 */
package log.viewer;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;

import android.graphics.Color;

/**
 * A source whose lines are read one at a time (a large file, a table): nothing folds, the styled
 * line is the line with the search hits marked, and the find methods read line by line from the
 * given index.
 */
public abstract class PagedLogSource implements LogSource {

  private boolean caseSensitive;
  private String searchText;

  /**
   * In case-insensitive mode, the line is lowercased here and compared with the text that
   * setSearch already lowercased.
   */
  private boolean matches(String line) {
    if (line == null || TextUtils.isEmpty(searchText)) {
      return false;
    }
    return caseSensitive ? line.contains(searchText) : line.toLowerCase().contains(searchText);
  }

  @Override
  public CharSequence getStyledLine(int index) {
    String line = getLine(index);
    if (!matches(line)) {
      return line;
    }
    String compared = caseSensitive ? line : line.toLowerCase();
    SpannableStringBuilder builder = new SpannableStringBuilder(line);
    // Each search resumes past the end of the last hit, so hits never overlap: "aa" in "aaa" marks
    // only offset 0.
    for (int idx = compared.indexOf(searchText); idx > -1; idx = compared.indexOf(searchText, idx + searchText.length())) {
      builder.setSpan(new BackgroundColorSpan(Color.YELLOW), idx, idx + searchText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return builder;
  }

  @Override
  public void findPrevious(Callback<Integer> callback, int fromIndex) {
    int found = -1;
    // The search includes fromIndex itself, clamped to the last line, and reports -1 when no line
    // matches. findNext does the same going forward from 0 or more.
    for (int i = Math.min(fromIndex, size() - 1); i >= 0; i--) {
      if (matches(getLine(i))) {
        found = i;
        break;
      }
    }
    callback.accept(found);
  }

  @Override
  public void findNext(Callback<Integer> callback, int fromIndex) {
    int found = -1;
    for (int i = Math.max(fromIndex, 0); i < size(); i++) {
      if (matches(getLine(i))) {
        found = i;
        break;
      }
    }
    callback.accept(found);
  }

  @Override
  public void setSearch(boolean caseSensitive, String text) {
    this.caseSensitive = caseSensitive;
    if (text != null) {
      // The text is trimmed, and lowercased once here, so a search for " Foo " finds "foo" when
      // case doesn't matter.
      text = text.trim();
      if (!caseSensitive) {
        text = text.toLowerCase();
      }
    }
    searchText = text;
  }

  @Override
  public void reset() {
  }

  @Override
  public void setFoldState(int line) {
  }
}
