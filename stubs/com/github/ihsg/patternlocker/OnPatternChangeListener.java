// Stand-in for PatternLocker (com.github.ihsg.patternlocker.OnPatternChangeListener).
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    /**
     * onStart: the finger went down on the view.
     */
    void a(PatternLockerView view);

    /**
     * onChange: a new cell joined the pattern; the ids are cell indexes 0-8, row by row.
     */
    void a(PatternLockerView view, List<Integer> hitIndexList);

    /**
     * onComplete: the finger was lifted after touching at least one cell.
     */
    void b(PatternLockerView view, List<Integer> hitIndexList);

    /**
     * onClear: the finished pattern was cleared from the view.
     */
    void b(PatternLockerView view);
}
