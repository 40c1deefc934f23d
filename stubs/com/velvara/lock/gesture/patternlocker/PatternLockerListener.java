package com.velvara.lock.gesture.patternlocker;

import java.util.List;

/**
 * Stand-in for the pattern-lock library's listener (no registry serves the library): the stages
 * of one drawn pattern, with the indexes (0 to 8, row by row) of the cells hit so far.
 */
public interface PatternLockerListener {
    void onPatternStart(PatternLockerView view);

    void onPatternCellAdded(PatternLockerView view, List<Integer> hitIndexList);

    void onPatternDetected(PatternLockerView view, List<Integer> hitIndexList);

    void onPatternCleared(PatternLockerView view);
}
