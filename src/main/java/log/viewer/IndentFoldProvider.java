/*
 * Keeps the non-blank lines of a text and a set of folded lines, and maps each shown position to a
 * line of the whole text. Each fold or unfold updates the set, rebuilds the shown list and returns
 * its lines, so positions passed in later count in the new list.
 */
package log.viewer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Folds indented text (formatted JSON or XML): a line whose next line is indented deeper can
 * fold, which hides all the deeper lines after it.
 */
public class IndentFoldProvider implements FoldProvider {

    private final List<String> allLines = new ArrayList<>();
    /** indices into allLines of the lines shown */
    private final List<Integer> shown = new ArrayList<>();
    /** indices into allLines of the folded lines */
    private final Set<Integer> folded = new HashSet<>();

    public IndentFoldProvider(String text) {
        // Empty or whitespace-only lines are dropped, so a blank line inside a block never ends
        // its fold.
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                allLines.add(line);
            }
        }
        rebuild();
    }

    /**
     * Counts leading whitespace characters; a tab counts as one, the same as a space.
     */
    private static int indent(String line) {
        int i = 0;
        while (i < line.length() && Character.isWhitespace(line.charAt(i))) {
            i++;
        }
        return i;
    }

    private boolean hasChildren(int full) {
        return full + 1 < allLines.size() && indent(allLines.get(full + 1)) > indent(allLines.get(full));
    }

    private void rebuild() {
        shown.clear();
        for (int i = 0; i < allLines.size(); i++) {
            shown.add(i);
            if (folded.contains(i)) {
                int depth = indent(allLines.get(i));
                while (i + 1 < allLines.size() && indent(allLines.get(i + 1)) > depth) {
                    i++;
                }
            }
        }
    }

    private List<String> shownLines() {
        List<String> lines = new ArrayList<>(shown.size());
        for (int i : shown) {
            lines.add(allLines.get(i));
        }
        return lines;
    }

    /**
     * Out-of-range positions map to -1, so getStyledLine and canFold answer empty and false for
     * them.
     */
    private int full(int index) {
        return index >= 0 && index < shown.size() ? shown.get(index) : -1;
    }

    @Override
    public CharSequence getStyledLine(int index) {
        int full = full(index);
        if (full < 0) {
            return "";
        }
        return folded.contains(full) ? allLines.get(full) + " ..." : allLines.get(full);
    }

    @Override
    public boolean canFold(int index) {
        int full = full(index);
        return full >= 0 && !folded.contains(full) && hasChildren(full);
    }

    @Override
    public boolean canUnfold(int index) {
        return folded.contains(full(index));
    }

    @Override
    public List<String> getFoldedLines(int index) {
        folded.add(full(index));
        rebuild();
        return shownLines();
    }

    @Override
    public List<String> getUnfoldedLines(int index) {
        folded.remove(full(index));
        rebuild();
        return shownLines();
    }

    @Override
    public List<String> getLines() {
        folded.clear();
        rebuild();
        return shownLines();
    }
}
