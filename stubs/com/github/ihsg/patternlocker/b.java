// Stand-in for PatternLocker (com.github.ihsg.patternlocker.CellBean, renamed b): one cell of the
// 3x3 grid.
package com.github.ihsg.patternlocker;

public class b {
    /**
     * Centre x, centre y and radius, in view pixels.
     */
    public final float b;
    public final float c;
    public final float d;

    b(float x, float y, float radius) {
        this.b = x;
        this.c = y;
        this.d = radius;
    }

    boolean contains(float x, float y) {
        float dx = x - b;
        float dy = y - c;
        return dx * dx + dy * dy <= d * d;
    }
}
