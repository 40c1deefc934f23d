/*
 * Gives a line list, styled text, and expanded or collapsed line lists for each position.
 */
package R;

import java.util.List;

public interface FoldProvider {
    boolean isFoldable(int pos);

    boolean isFolded(int pos);

    List<String> getAllLines();

    CharSequence getStyledLine(int pos);

    List<String> getExpandedLines(int pos);

    List<String> getCollapsedLines(int pos);
}
