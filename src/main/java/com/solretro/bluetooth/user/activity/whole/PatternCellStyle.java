/*
 * Draws a pattern-lock cell as three concentric filled circles in either a normal or an error
 * colour, chosen on each call. Both colours are set through chained setters before use, and one
 * Paint is reused for every draw.
 */
package com.solretro.bluetooth.user.activity.whole;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.github.ihsg.patternlocker.k;

public class PatternCellStyle implements k{

    @ColorInt
    private int normalColor;
    @ColorInt
    private int errorColor;

    /**
     * Configured once in the constructor; each draw changes only its colour, so fill style and
     * anti-aliasing stay fixed.
     */
    private Paint paint;

    public PatternCellStyle() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
    }

    @ColorInt
    private int selectColor(boolean isErrorStatus){
        return isErrorStatus?getErrorColor():getNormalColor();
    }

    @ColorInt
    public int getNormalColor() {
        return normalColor;
    }

    public PatternCellStyle setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    @Override
    public void a(@NonNull Canvas canvas, @NonNull com.github.ihsg.patternlocker.b cell, boolean isErrorStatus) {
        final int checkPoint = canvas.save();

        // ANDing with 0x14FFFFFF keeps the RGB bits and masks the alpha. For an opaque colour the
        // alpha becomes 0x14 (20/255), while an alpha such as 0x80 shares no bits with 0x14 and
        // becomes fully transparent.
        paint.setColor(selectColor(isErrorStatus)&0x14FFFFFF);//约8%不透明度
        canvas.drawCircle(cell.b, cell.c, cell.d, paint);

        paint.setColor(selectColor(isErrorStatus)&0x43FFFFFF);//约26%不透明度
        // Same masking with alpha 0x43 (67/255 for an opaque colour). The innermost circle below
        // uses the colour unmasked.
        canvas.drawCircle(cell.b, cell.c, cell.d * 2f / 3f, paint);

        paint.setColor(selectColor(isErrorStatus));
        canvas.drawCircle(cell.b, cell.c, cell.d / 3f, paint);

        canvas.restoreToCount(checkPoint);
    }

    @ColorInt
    public int getErrorColor() {
        return errorColor;
    }

    public PatternCellStyle setErrorColor(@ColorInt int errorColor) {
        this.errorColor = errorColor;
        return this;
    }
}
