/*
 * Draws an on/off switch as a pill-shaped track with a round white knob that sits at the right end
 * when checked and at the left end when not. Measuring picks a default size, onSizeChanged fits
 * the track into the padded area at a 0.618 height-to-width ratio, and onDraw paints from those
 * stored bounds, so drawing depends on a size change having run. Clicks flip the state through
 * toggle, the one path that notifies the listener; setChecked and state restore change it
 * silently. The checked flag is saved and restored with the view's instance state through
 * SavedState.
 */
package com.solretro.bluetooth.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solretro.bluetooth.AppAttrs;

public class SwitchButton extends View implements View.OnClickListener {
    private static final String TAG = "SwitchButton";
    /**
     * Marks an unset color attribute. As -1 is also opaque white, a checked color given as white
     * is treated as unset and replaced by CHECKED_COLOR.
     */
    private static final int NO_COLOR = -1;
    /**
     * Track height as a fraction of its width, used when fitting the track in onSizeChanged.
     */
    private static final float  GOLDEN_RATIO         = 0.618f;
    private static final int   CHECKED_COLOR        = Color.parseColor("#4BD763");
    /**
     * Used only for the knob's outline, not as the unchecked track fill, which defaults to white.
     */
    private static final int   UNCHECKED_COLOR      = Color.parseColor("#E2E2E2");

    private int viewWidth;
    private int viewHeight;

    /**
     * Track bounds in view coordinates, set in onSizeChanged; all stay 0 until it has run with
     * room to draw.
     */
    private int drawnLeft;
    private int drawnTop;
    private int drawnRight;
    private int drawnBottom;
    private int drawnWidth;
    private int drawnHeight;
    private int centerX;
    private int centerY;
    private int circleX;
    private int circleY;
    private int radius;
    private Paint fillPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True once the latest size leaves positive width and height inside the padding.
     */
    private boolean mCanDraw  = false;
    private boolean checked;
    private int checkedColor;
    private int uncheckedColor;
    private OnCheckedChangeListener listener;

    /**
     * Runs the attribute constructor first, then overrides its checked default with the given
     * value.
     */
    public SwitchButton(Context context, boolean checked) {
        this(context, (AttributeSet) null);
        this.checked = checked;
    }

    /**
     * With no attributes, the checked default read in the attribute constructor is true, so this
     * sets it back to false.
     */
    public SwitchButton(Context context) {
        this(context, (AttributeSet) null);
        this.checked = false;
    }

    /**
     * Reads index 0 as the checked state, default true, and indices 1 and 2 as the checked and
     * unchecked fill colors; the TypedArray is recycled once read.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.SwitchButton);
        checked = a.getBoolean(0, true);
        int mCheckedColor = a.getColor(1, NO_COLOR);
        int mUncheckedColor = a.getColor(2, NO_COLOR);
        checkedColor = mCheckedColor == NO_COLOR ? CHECKED_COLOR : mCheckedColor;
        uncheckedColor = mUncheckedColor == NO_COLOR ? 0xFFFFFFFF : mUncheckedColor;

        a.recycle();
        initPaints();
    }

    /**
     * The knob is white with a 3-pixel outline. The view registers itself as its own click
     * listener, so a later setOnClickListener from outside replaces it and clicks stop toggling.
     */
    private void initPaints() {
        fillPaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(0xFFFFFFFF);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        strokePaint.setColor(UNCHECKED_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3);

        setOnClickListener(this);
    }

    /**
     * Flips the state, passes the new value to the listener, and requests a redraw.
     */
    public void toggle() {
        checked = !isChecked();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onClick(View v) {
        toggle();
    }

    /**
     * The knob's diameter equals the track height and the track's corner radius is half that
     * height, which gives round ends. For a track from (0,0) to (100,62) the radius is 31 and the
     * knob centre is (69,31) when checked or (31,31) when not. The outline circle is drawn before
     * the white fill, which covers its inner half.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.i(TAG, "onDraw");
        if (checked) {
            fillPaint.setColor(checkedColor);
            circleX = drawnRight - (drawnHeight / 2);
            circleY = drawnBottom - (drawnHeight / 2);
            radius = drawnHeight / 2;
        } else {
            fillPaint.setColor(uncheckedColor);
            circleX = drawnLeft + (drawnHeight / 2);
            circleY = drawnTop + (drawnHeight / 2);
            radius = drawnHeight / 2;
        }

        RectF rectF = new RectF();
        rectF.left = drawnLeft;
        rectF.top = drawnTop;
        rectF.right = drawnRight;
        rectF.bottom = drawnBottom;

        canvas.drawRoundRect(rectF, radius, radius, fillPaint);
        canvas.drawCircle(circleX, circleY, radius, strokePaint);
        canvas.drawCircle(circleX, circleY, radius, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mMeasuredWidth;
        int mMeasuredHeight;

		/*
		 * We need to control the width and height of this view ourselves in
		 * order to maintain a specific aspect ratio.
		 * 
		 * In EXACTLY mode the specified size is used. Otherwise the width
		 * defaults to 46dp plus horizontal padding and the height to 0.58 of
		 * the width plus vertical padding; in AT_MOST mode neither may exceed
		 * the specified size.
		 */

        int desiredWidth;
        int desiredHeight;

        // For example, with density 2, no padding and unspecified modes, the width is (int)(46 × 2
        // + 0.5) = 92 and the height (int)(92 × 0.58) = 53; under AT_MOST 80 for width the width
        // becomes 80 and the height 46, since height is derived from the clamped width.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
			/* We were told how big to be. */
            desiredWidth = widthSize;
        } else {
			/* Default to 46dp plus horizontal padding. */
            desiredWidth = (int) ((46 * getResources().getDisplayMetrics().density + 0.5f)) + getPaddingLeft()
                + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
				/* But don't be larger than the specified constraint. */
                desiredWidth = Math.min(desiredWidth, widthSize);
            }
        }
        mMeasuredWidth = desiredWidth;
        Log.i("TAG", "result width is " + mMeasuredWidth);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
			/* We were told how big to be. */
            desiredHeight = heightSize;
        } else {
			/* Default to a certain height based on desired width. */
            desiredHeight = (int) (desiredWidth * 0.58) + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
				/* But don't be larger than the specified constraint. */
                desiredHeight = Math.min(desiredHeight, heightSize);
            }
        }
        mMeasuredHeight = desiredHeight;
        Log.i("TAG", "result height is " + mMeasuredHeight);

        setMeasuredDimension(mMeasuredWidth, mMeasuredHeight);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Assumes the state is the SavedState built by onSaveInstanceState; the checked flag is
        // restored and redrawn without notifying the listener.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        checked = ss.checked;
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps the parent's state so the base View keeps what it saves, adding only the checked
        // flag.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.checked = this.checked;
        return ss;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        mCanDraw = viewWidth > getPaddingLeft() + getPaddingRight() && viewHeight > getPaddingBottom() + getPaddingTop();
        Log.i("TAG", "this view can be drawn? " + mCanDraw);
        if (mCanDraw) {

			/* Content height and width (minus padding) */
            int contentWidth = viewWidth - getPaddingLeft() - getPaddingRight();
            int contentHeight = viewHeight - getPaddingTop() - getPaddingBottom();

            int extraSize;
            // For a 100 by 80 content area without padding, 100 × 0.618 = 61.8 is below 80, so
            // extraSize is (int) 18.2 = 18 and the track runs from top 9 to bottom 71, 62 high and
            // full width.
            if (contentWidth * GOLDEN_RATIO < contentHeight) {
                drawnLeft = getPaddingLeft();
                drawnRight = viewWidth - getPaddingRight();
				/*
				 * There will be extra space on the top and bottom, so choose a
				 * height and center the rectangle in its place within the
				 * content view, respecting the chosen aspect ratio.
				 */
                extraSize = (int) (contentHeight - (contentWidth * GOLDEN_RATIO));
                Log.i("TAG", "height extra size is " + extraSize);
                drawnTop = getPaddingTop() + (extraSize / 2);
                drawnBottom = viewHeight - getPaddingBottom() - (extraSize / 2);
            } else {
				/*
				 * There will be extra space on the left and right, so choose a
				 * width and center the rectangle in its place within the
				 * content view, respecting the chosen aspect ratio.
				 */
                extraSize = (int) ((contentWidth * GOLDEN_RATIO) - contentHeight);
                Log.i("TAG", "width extra size is " + extraSize);
                drawnLeft = getPaddingLeft() + (extraSize / 2);
                drawnRight = viewWidth - getPaddingRight() - (extraSize / 2);
                drawnTop = getPaddingTop();
                drawnBottom = viewHeight - getPaddingBottom();
            }
            Log.i("SwitchButton", "onSizeChanged: mDrawnAreaLeft: " + drawnLeft);
            Log.i("SwitchButton", "onSizeChanged: mDrawnAreaRight: " + drawnRight);
            Log.i("SwitchButton", "onSizeChanged: mDrawnAreaTop: " + drawnTop);
            Log.i("SwitchButton", "onSizeChanged: mDrawnAreaBottom: " + drawnBottom);

            drawnWidth = drawnRight - drawnLeft;
            drawnHeight = drawnBottom - drawnTop;

            centerX = (drawnLeft + drawnRight) / 2;
            centerY = (drawnTop + drawnBottom) / 2;
        }
    }

    /**
     * Changes the state and redraws without calling the listener, unlike toggle.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces both track fill colors, overriding any set by attributes, and redraws.
     */
    public void setRoundColor(int checkedColor, int uncheckedColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        invalidate();
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View V, boolean checked);
    }

    /**
     * Holds the checked flag next to the parent View state. writeToParcel writes it as 1 or 0
     * after the parent's data and the Parcel constructor reads it back in the same order, so the
     * two must stay matched; CREATOR is what the platform uses to rebuild the object.
     */
    @SuppressLint("ParcelCreator")
    static final class SavedState extends BaseSavedState {
        private boolean checked;

        private SavedState(Parcel in) {
            super(in);
            checked = 1 == in.readInt();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checked ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
