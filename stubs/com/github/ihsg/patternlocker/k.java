// Stand-in for PatternLocker (com.github.ihsg.patternlocker.IHitCellView, renamed k): draws a cell
// that the finger has touched.
package com.github.ihsg.patternlocker;

import android.graphics.Canvas;

public interface k {
    void a(Canvas canvas, b cellBean, boolean isError);
}
