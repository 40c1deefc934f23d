/*
 * Holds a text source in memory as a list of lines and serves display, search and folding over it.
 * load runs on a background thread: it tries a JSON fold provider and then an XML one on the whole
 * text, falls back to splitting on newlines, and posts success to the main thread. setFilter
 * stores a normalized query that both searches and getStyledLine read. matchIndex marks the
 * current hit, and lowerCache holds lower-cased lines keyed by position. Folding and reset swap in
 * a new line list, so the position-keyed cache is cleared each time.
 */
package R;

import util.FileCopier;
import util.TipDialogs;
import core.AppContext;
import logging.AppLogger;
import folding.JsonFolding;
import folding.XmlFolding;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class MemoryLogSource implements LogSource {
    protected List<String> lines = new ArrayList(0);
    protected String source;
    private FoldProvider foldProvider;
    private String filter;
    private boolean caseSensitive;
    /**
     * Index of the last search hit, or -1 after setFilter; searches move on from it and
     * getStyledLine marks that line.
     */
    private int matchIndex;
    /**
     * Lower-cased copies of lines, filled on demand. It is created in load, so case-insensitive
     * matching needs load to have finished first.
     */
    private SparseArray<String> lowerCache;

    public MemoryLogSource(String sourceData) {
        this.source = sourceData;
    }

    /**
     * Case-sensitive matching uses the raw line. Otherwise the lower-cased copy is computed once
     * per position and reused, which lines up with setFilter lower-casing the filter in that mode.
     */
    private String getLineForMatch(int pos) {
        if (caseSensitive) {
            return lines.get(pos);
        }

        String line = lowerCache.get(pos);
        if (line == null) {
            line = lines.get(pos).toLowerCase();
            lowerCache.put(pos, line);
        }
        return line;
    }

    // 将截断处的省略标记标红
    private void highlightEllipsis(SpannableStringBuilder ssb) {
        // Colours the 14 characters that come before the last 10; in a line shortened by
        // getStyledLine this is the dotted marker. For example, a builder of length 10024 gets the
        // span 10000 to 10014.
        int length = ssb.length();
        ssb.setSpan(new ForegroundColorSpan(Color.RED), length - 24, length - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public boolean isFoldable(int pos) {
        return foldProvider != null && foldProvider.isFoldable(pos);
    }

    @Override
    public boolean isFolded(int pos) {
        return foldProvider != null && foldProvider.isFolded(pos);
    }

    @Override
    public boolean hasFoldingSupport() {
        return foldProvider != null;
    }

    @Override
    public void searchBackward(LogSource.ResultCallback<Integer> callback, int from) {
        if (!TextUtils.isEmpty(filter)) {
            // A matchIndex of 0 or less allows no backward search; setFilter sets it to -1.
            if (matchIndex > 0) {
                // 向前检索时从新的起始地找，避免重复找到同一结果
                int begin = matchIndex - 1;
                // The scan never starts past the caller's line. With matchIndex 5 and from 10 it
                // starts at 4; with from 2 it starts at 2. The loop ends below 0, and does nothing
                // for a start beyond the list.
                begin = Math.min(begin, from);
                for (int i = begin; i < lines.size() && i >= 0; i--) {
                    if (getLineForMatch(i).contains(filter)) {
                        matchIndex = i;
                        callback.onResult(i);
                        return;
                    }
                }
            }
        }
        // Reported when the filter is empty, no earlier hit exists or no line matches; matchIndex
        // is then unchanged, and the callback runs synchronously on the caller's thread.
        callback.onResult(-1);
    }

    @Override
    public void setFilter(boolean caseSensitive, String filter) {
        this.caseSensitive = caseSensitive;
        // Trimming here, and lower-casing when case-insensitive, lets searches compare directly
        // against getLineForMatch. A null filter stays null and counts as empty, which turns off
        // search and highlighting.
        if (filter != null) {
            filter = filter.trim();
            if (!this.caseSensitive) {
                filter = filter.toLowerCase();
            }
        }
        this.filter = filter;
        // Resetting to -1 makes the next forward search start at max(0, from).
        matchIndex = -1;
    }

    @Override
    public File exportToFile() {
        // Exports the raw source text rather than the current folded or expanded lines.
        String sourceData = source;
        String fileName = "MDP-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(System.currentTimeMillis()) + ".txt";
        File targetFile = new File(AppContext.get().getExternalCacheDir() + "/external-cache-ylog/" + fileName);
        targetFile.delete();
        FileCopier.writeText(sourceData, targetFile);
        return targetFile;
    }

    @Override
    public String getLine(int pos) {
        return lines.get(pos);
    }

    @Override
    public void toggleFold(int pos) {
        if (foldProvider.isFolded(pos)) {
            lines = foldProvider.getExpandedLines(pos);
        } else {
            lines = foldProvider.getCollapsedLines(pos);
        }
        // Positions shift when the list is replaced, so the cached lower-cased lines would belong
        // to other rows.
        lowerCache.clear();
    }

    @Override
    public CharSequence getStyledLine(int pos) {
        String line = lines.get(pos);

        // Lines over 10000 characters become the first 10000, a dotted marker and the last 10. For
        // example, a 25000-character line keeps characters 0 to 9999 and 24990 to 24999.
        final boolean overlength = 10000 < line.length();
        if (overlength) {
            line = line.substring(0, 10000) + " ............ " + line.substring(line.length() - 10);
        }

        try {
            if (TextUtils.isEmpty(filter)) {
                // 如果存在foldProvider则使用其提供的style信息，如无则尝试进行json及xml检测再无则原文返回
                if (foldProvider != null) {
                    return foldProvider.getStyledLine(pos);
                } else {
                    JsonFolding.JsonTokenInfo info = JsonFolding.parseLine(lines.get(pos));
                    if (info.found || info.foundPartial) {
                        TipDialogs.showFormatTip("JSON格式化建议", "当前页面包含有JSON字符串，点击JSON字符串可进行格式化展示");
                        SpannableStringBuilder ssb = new SpannableStringBuilder(line);
                        int begin = info.start;
                        int end = info.end;
                        // The parsed end refers to the full line. In a shortened line the span
                        // therefore runs to the end of the text, leaving out one trailing comma.
                        if (overlength) {
                            end = line.length();
                            if (line.endsWith(",")) {
                                end--;
                            }
                        }
                        ssb.setSpan(new ForegroundColorSpan(info.valid ? Color.parseColor("#008800") : Color.parseColor("#008888")), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (overlength) {
                            highlightEllipsis(ssb);
                        }
                        return ssb;
                    }
                    XmlFolding.XmlTokenInfo xmlTokenInfo = XmlFolding.parseLine(lines.get(pos));
                    if (xmlTokenInfo.found) {
                        TipDialogs.showFormatTip("Xml格式化建议", "当前页面包含有Xml字符串，点击JSON字符串可进行格式化展示");
                        SpannableStringBuilder ssb = new SpannableStringBuilder(line);
                        int begin = xmlTokenInfo.start;
                        int end = xmlTokenInfo.end;
                        if (overlength) {
                            end = line.length();
                            if (line.endsWith(",")) {
                                end--;
                            }
                        }
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#008888")), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        if (overlength) {
                            highlightEllipsis(ssb);
                        }
                        return ssb;
                    }

                    if (overlength) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(line);
                        highlightEllipsis(ssb);
                        return ssb;
                    } else {
                        return line;
                    }
                }
            } else {
                String lineLower = getLineForMatch(pos);
                if (overlength) {
                    // In a shortened line only the first 10000 characters and the marker are
                    // searched; the 10-character tail is not.
                    lineLower = lineLower.substring(0, 10000) + " ............ ";
                }
                int idx = lineLower.indexOf(filter);
                if (idx != -1) {

                    SpannableStringBuilder ssb = new SpannableStringBuilder(line);
                    // 当前段落强调标记
                    if (matchIndex == pos) {
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                        ssb.setSpan(span, 0, line.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }

                    UnderlineSpan span = new UnderlineSpan();
                    ssb.setSpan(span, 0, line.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    while (idx > -1) {
                        BackgroundColorSpan bcs = new BackgroundColorSpan(Color.YELLOW);
                        ssb.setSpan(bcs, idx, idx + filter.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.BLACK);
                        ssb.setSpan(fcs, idx, idx + filter.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Searching resumes after the previous hit, so hits never overlap: filter
                        // aa in aaaa is highlighted at 0 and 2.
                        idx = lineLower.indexOf(filter, idx + filter.length());
                    }
                    if (overlength) {
                        highlightEllipsis(ssb);
                    }
                    return ssb;
                }
            }
        } catch (Exception e) {
            // Any styling error is logged under the detail fragment's name, and the plain,
            // possibly shortened, line is shown instead.
            AppLogger.log(LogDetailFragment.class.getSimpleName(), Log.getStackTraceString(e));
        }

        return line;
    }

    @Override
    public void load(LogSource.ResultCallback callback) {
        new Thread(() -> {
            lines.clear();
            foldProvider = JsonFolding.createFoldProvider(source);
            if (foldProvider == null) {
                foldProvider = XmlFolding.createFoldProvider(source);
                if (foldProvider != null) {
                    TipDialogs.showFoldTip("Xml折叠展开", "点击左侧加减号可以实现Xml的折叠及展开功能");
                }
            } else {
                TipDialogs.showFoldTip("JSON折叠展开", "点击左侧加减号可以实现JSON的折叠及展开功能");
            }
            if (foldProvider != null) {
                lines = foldProvider.getAllLines();
            } else {
                // String.split drops trailing empty strings, so the text a\nb\n\n gives two lines.
                String[] array = source.split("\n");
                lines.addAll(Arrays.asList(array));
            }
            lowerCache = new SparseArray<>(lines.size());
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onResult(true);
            });
        }).start();
    }

    @Override
    public void searchForward(LogSource.ResultCallback<Integer> callback, int from) {
        if (!TextUtils.isEmpty(filter)) {
            // Nothing lies beyond the last line. The scan starts at max(matchIndex + 1, from):
            // with matchIndex 3 and from 1 it starts at 4; with from 8 it starts at 8.
            if (matchIndex < lines.size() - 1) {
                int begin = matchIndex + 1;
                begin = Math.max(begin, from);
                for (int i = begin; i < lines.size(); ++i) {
                    String lineForMatch = getLineForMatch(i);
                    if (lineForMatch.contains(filter)) {
                        matchIndex = i;
                        callback.onResult(i);
                        return;
                    }
                }
            }
        }
        callback.onResult(-1);
    }

    @Override
    public void reset() {
        // Restores the provider's full line list and clears the cache; without a provider, lines
        // are left as they are.
        if (foldProvider != null) {
            lines = foldProvider.getAllLines();
            lowerCache.clear();
        }
    }

    @Override
    public int size() {
        return lines.size();
    }
}
