/*
 * Holds a whole log as one string and shows it line by line, with search highlighting and, for
 * JSON or XML text, folding. load runs on its own thread: it tries JSON, then XML, to build a
 * FoldProvider, then takes lines from it or splits on newlines. It then sizes the lower-case cache
 * and posts the callback to the main looper. setSearch resets the match position that findNext and
 * findPrevious advance. Fold changes swap the line list and clear the cache.
 */
package log.viewer;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.SparseArray;

import com.selnovel.sdk.devops.ui.LogDetailFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import core.AppContext;
import devops.format.JsonDetector;
import devops.format.XmlDetector;
import logging.AppLogger;
import devops.util.FileCopyUtil;
import devops.util.TipDialog;

public class TextLogSource implements LogSource {

  /**
   * Original full text; export writes it unchanged, even after folding has changed lines.
   */
  protected String text;
  /**
   * Visible lines, replaced wholesale by load, reset and setFoldState, so an index is only
   * meaningful for the current list.
   */
  protected List<String> lines = new ArrayList<>(0);
  private FoldProvider foldProvider;
  private boolean caseSensitive;
  /**
   * Line of the current search hit: -1 after setSearch, moved only when a find succeeds, and
   * painted red by getStyledLine.
   */
  private int matchIndex;
  private String searchText;
  /**
   * Lower-cased lines keyed by index, filled on demand; it is null until load runs and is cleared
   * whenever lines changes.
   */
  private SparseArray<String> lowerCaseCache;

  public TextLogSource(String text) {
    this.text = text;
  }

  /**
   * Returns the raw line when case-sensitive, otherwise a lower-cased copy made once per index and
   * cached.
   */
  private String lowerCaseLine(int i) {
    if (caseSensitive) {
      return lines.get(i);
    } else {
      String lowerCaseStr = lowerCaseCache.get(i);
      if (lowerCaseStr == null) {
        lowerCaseStr = lines.get(i).toLowerCase();
        lowerCaseCache.put(i, lowerCaseStr);
      }
      return lowerCaseStr;
    }
  }

  private static void notifyDone(LogSource.Callback callback) {
    callback.accept(true);
  }

  private void load(LogSource.Callback callback) {
    lines.clear();
    // 判断是属于json还是xml,如果有则进行对应的展示和折叠,否则按普通方式对待即可
    foldProvider = JsonDetector.buildFoldProvider(text);
    if (foldProvider == null) {
      foldProvider = XmlDetector.buildFoldProvider(text);
      if (foldProvider != null) {
        TipDialog.showThreeTimes("Xml折叠展开", "点击左侧加减号可以实现Xml的折叠及展开功能");
      }
    } else {
      TipDialog.showThreeTimes("JSON折叠展开", "点击左侧加减号可以实现JSON的折叠及展开功能");
    }
    if (foldProvider != null) {
      lines = foldProvider.getLines();
    } else {
      // Plain text splits on \n only, and String.split drops trailing empty strings, so "a\nb\n\n"
      // gives two lines.
      String[] lineArray = text.split("\n");
      lines.addAll(Arrays.asList(lineArray));
    }
    // Built only after lines is final, because it is sized to and keyed by those indexes.
    lowerCaseCache = new SparseArray<>(lines.size());
    new Handler(Looper.getMainLooper()).post(() -> notifyDone(callback));
  }

  @Override
  public int size() {
    return lines.size();
  }

  @Override
  public String getLine(int index) {
    return lines.get(index);
  }

  @Override
  public CharSequence getStyledLine(int index) {
    String line = lines.get(index);
    // Lines over 10,000 chars keep the first 10,000, then the 14-char " ............ " marker,
    // then the last 10 chars, so a 25,000-char line becomes 10,024 chars.
    boolean isTooLong = line.length() > 10000;
    if (isTooLong) {
      line = line.substring(0, 10000) + " ............ " + line.substring(line.length() - 10);
    }

    try {
      if (TextUtils.isEmpty(searchText)) {
        // With no search active a fold provider styles by index, so the 10,000-char cut is not
        // applied on that path.
        if (foldProvider != null) {
          return foldProvider.getStyledLine(index);
        }
        // Detection runs on the full line, so for a cut line the span end is reset to the cut
        // length, one less if it ends with a comma.
        JsonDetector.JsonMatch jsonInfo = JsonDetector.detect(lines.get(index));
        if (jsonInfo.isObject || jsonInfo.isArray) {
          TipDialog.show("JSON格式化建议", "当前页面包含有JSON字符串，点击JSON字符串可进行格式化展示");
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(line);
          int start = jsonInfo.start;
          int end = jsonInfo.end;
          if (isTooLong) {
            end = line.length();
            if (line.endsWith(",")) {
              end--;
            }
          }
          // One colour marks complete JSON and another incomplete JSON.
          spannableStringBuilder.setSpan(new ForegroundColorSpan(jsonInfo.complete ? 0xFF008800 : 0xFF008888), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          if (isTooLong) {
            markTail(spannableStringBuilder);
          }
          return spannableStringBuilder;
        } else {
          XmlDetector.XmlMatch xmlInfo = XmlDetector.detect(lines.get(index));
          if (xmlInfo.found) {
            TipDialog.show("Xml格式化建议", "当前页面包含有Xml字符串，点击JSON字符串可进行格式化展示");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(line);
            int start = xmlInfo.start;
            int end = xmlInfo.end;
            if (isTooLong) {
              end = line.length();
              if (line.endsWith(",")) {
                end--;
              }
            }
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF008888), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isTooLong) {
              markTail(spannableStringBuilder);
            }
            return spannableStringBuilder;
          }
        }
        // No JSON or XML found: a cut line still gets its marker coloured, and a short line is
        // returned as a plain String.
        if (isTooLong) {
          SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(line);
          markTail(spannableStringBuilder);
          return spannableStringBuilder;
        } else {
          return line;
        }
      } else {
        // Matching runs on the lower-cased or raw line, cut the same way but without the 10-char
        // tail, so hits in the first 10,000 chars line up with line.
        String lowerCaseStr = lowerCaseLine(index);
        if (isTooLong) {
          lowerCaseStr = lowerCaseStr.substring(0, 10000) + " ............ ";
        }
        int idx = lowerCaseStr.indexOf(searchText);
        if (idx == -1) {
          return line;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(line);
        // The current match line turns red as a whole. Every line with a hit is underlined, and
        // each hit gets a yellow background and black text.
        if (matchIndex == index) {
          spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, line.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, line.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        while (idx > -1) {
          spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.YELLOW), idx, idx + searchText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), idx, idx + searchText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          // Each search resumes past the previous hit, so hits never overlap: "aa" in "aaaa" marks
          // positions 0 and 2.
          idx = lowerCaseStr.indexOf(searchText, idx + searchText.length());
        }
        if (isTooLong) {
          markTail(spannableStringBuilder);
        }
        return spannableStringBuilder;
      }
    } catch (Exception e) {
      // Any styling error is logged, and the unstyled, possibly cut, line is shown instead.
      AppLogger.log(LogDetailFragment.class.getSimpleName(), Log.getStackTraceString(e));
      return line;
    }
  }

  /**
   * Colours the 14-char marker, which sits 24 to 10 chars from the end; this is only meaningful on
   * a line that was cut.
   */
  private void markTail(SpannableStringBuilder spannableStringBuilder) {
    int length = spannableStringBuilder.length();
    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), length - 24, length - 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  @Override
  public void loadAsync(LogSource.Callback callback) {
    new Thread(() -> load(callback)).start();
  }

  @Override
  public void findPrevious(LogSource.Callback<Integer> callback, int from) {
    int idx = -1;
    if (!TextUtils.isEmpty(searchText)) {
      if (matchIndex <= 0) {
        idx = -1;
      } else {
        int prevIdx = Math.min(matchIndex - 1, from);
        // The upper bound skips any start index beyond the current lines.
        for (int i = prevIdx; i < lines.size() && i >= 0; i--) {
          String lineText = lowerCaseLine(i);
          if (lineText.contains(searchText)) {
            idx = i;
            matchIndex = idx;
            break;
          }
        }
      }
    }
    callback.accept(idx);
  }

  @Override
  public void findNext(LogSource.Callback<Integer> callback, int from) {
    int idx = -1;
    if (!TextUtils.isEmpty(searchText)) {
      if (matchIndex >= lines.size() - 1) {
        idx = -1;
      } else {
        int nextIdx = Math.max(matchIndex + 1, from);
        for (int i = nextIdx; i < lines.size(); i++) {
          String lineText = lowerCaseLine(i);
          if (lineText.contains(searchText)) {
            idx = i;
            matchIndex = idx;
            break;
          }
        }
      }
    }
    callback.accept(idx);
  }

  @Override
  public void setSearch(boolean isCaseSensitive, String text) {
    caseSensitive = isCaseSensitive;
    if (text != null) {
      // Search text is trimmed, and lower-cased when case-insensitive so it compares against
      // lowerCaseLine. Each new search restarts matchIndex at -1, so line 0 can match.
      text = text.trim();
      if (!caseSensitive) {
        text = text.toLowerCase();
      }
    }
    // A null text stays null, which TextUtils.isEmpty treats as no search.
    searchText = text;
    matchIndex = -1;
  }


  /**
   * Only a folding source resets, reloading the provider's line list and dropping cached
   * lower-case lines; plain text keeps its lines.
   */
  @Override
  public void reset() {
    if (foldProvider != null) {
      lines = foldProvider.getLines();
      lowerCaseCache.clear();
    }
  }

  @Override
  public boolean canFold(int index) {
    return foldProvider != null && foldProvider.canFold(index);
  }

  @Override
  public boolean canUnfold(int index) {
    return foldProvider != null && foldProvider.canUnfold(index);
  }

  @Override
  public boolean hasFolding() {
    return foldProvider != null;
  }

  /**
   * Toggles a line: the folded list is taken if it can fold, otherwise the unfolded one.
   * foldProvider must be set, that is hasFolding() true, before this is called.
   */
  @Override
  public void setFoldState(int index) {
    this.lines = foldProvider.canFold(index) ? foldProvider.getFoldedLines(index) : foldProvider.getUnfoldedLines(index);
    lowerCaseCache.clear();
  }

  /**
   * Writes the original text, not the current folded lines, to a timestamped file under
   * external-cache-ylog, deleting any file already at that path.
   */
  @Override
  public File export() {
    String contents = text;
    String filename = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
    File outputFile = new File(AppContext.get().getExternalCacheDir() + "/external-cache-ylog/" + filename);
    outputFile.delete();
    FileCopyUtil.writeStringToFile(contents, outputFile);

    return outputFile;
  }
}
