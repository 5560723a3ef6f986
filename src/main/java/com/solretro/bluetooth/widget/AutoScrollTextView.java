/*
 * Rotates a text switcher through a list of strings on a timer, sliding each new line in and the
 * old one out with a vertical animation. init wires the factory, the two animations, a Handler on
 * the creating thread's looper and the repeating task. setList supplies the strings, startScroll
 * or startScrollWithInterval begins the cycle, and stopScroll ends it. The task and the click
 * handler on each generated TextView share the index field, so a click reports the position of the
 * text most recently set.
 */
package com.solretro.bluetooth.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.solretro.bluetooth.R;

import java.util.List;

public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private List<String> texts;
    private int index = 0;
    private Handler handler;
    private Context context;
    private FlipAnimation outAnimation;
    private FlipAnimation inAnimation;
    private Runnable scrollTask;
    /**
     * Delay between flips in milliseconds, 10000 by default; startScrollWithInterval replaces it
     * for all later ticks.
     */
    private int interval = 10000;
    private OnItemClickListener clickListener;

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Each flip lasts 1200 ms and speeds up as it runs; fillAfter false drops the transform once
     * it ends. The flag argument is passed as true at every call here, so both directions share
     * one sign.
     */
    private FlipAnimation createFlip(boolean in, boolean flag) {
        FlipAnimation flip = new FlipAnimation(in, flag);
        flip.setDuration(1200);
        flip.setFillAfter(false);
        flip.setInterpolator(new AccelerateInterpolator());
        return flip;
    }

    /**
     * setFactory runs first so the switcher can build its two TextViews through makeView before
     * the animations are attached.
     */
    private void init() {
        setFactory(this);
        inAnimation = createFlip(true, true);
        outAnimation = createFlip(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
        handler = new Handler();
        // Advances before showing and wraps past the end, e.g. with three texts index 2 becomes 3
        // and then 0. It reposts itself only while the list is non-null and non-empty, so emptying
        // the list stops the cycle at the next tick.
        scrollTask = new Runnable() {
            @Override
            public void run() {
                index++;
                if (texts != null && index >= texts.size()) {
                    index = 0;
                }
                if (texts != null && !texts.isEmpty()) {
                    resetAnimations();
                    setText(texts.get(index));
                    handler.postDelayed(scrollTask, interval);
                }
            }
        };
    }

    /**
     * Shows the first entry at once without animation and schedules the first flip one interval
     * later; setList must have supplied a non-empty list, or texts.get throws.
     */
    public void startScroll() {
        index = 0;
        setCurrentText(texts.get(index));
        handler.postDelayed(scrollTask, interval);
    }

    /**
     * Posts the task immediately, and because the task increments before reading, the first text
     * shown is entry 1, not entry 0; a one-item list wraps back to 0. Unlike startScroll this does
     * not throw on a null or empty list; the task simply does not reschedule.
     */
    public void startScrollWithInterval(int interval) {
        this.interval = interval;
        index = 0;
        handler.post(scrollTask);
    }


    /**
     * Only cancels queued ticks; index and the shown text stay, so a later startScroll restarts
     * from entry 0.
     */
    public void stopScroll() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Reattaches this view's own flip animations only when the switcher currently holds different
     * ones, so each timed change uses them.
     */
    public void resetAnimations() {
        if (getInAnimation() != inAnimation) {
            this.setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            this.setOutAnimation(outAnimation);
        }
    }

    /**
     * Called by the switcher to create its child views; each gets a click handler that reads index
     * at click time, so the reported position follows the scroll rather than the view clicked.
     */
    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        t.setTextSize(12);
        t.setSingleLine(true);
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(context.getResources().getColor(R.color.color666666));
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(index);
                }
            }
        });
        return t;
    }

    /**
     * Slides a child vertically by one full height: entering moves the offset from minus one
     * height at the start to zero, leaving moves it from zero to one height, and positive false
     * would reverse both signs.
     */
    class FlipAnimation extends Animation {
        private float height;
        private Camera camera;
        private final boolean entering;
        private final boolean positive;
        private float width;

        public FlipAnimation(boolean enter, boolean positive) {
            this.entering = enter;
            this.positive = positive;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float cx = width;
            float cy = height;
            Camera camera = this.camera;
            int flag = positive ? 1 : -1;
            Matrix matrix = t.getMatrix();
            camera.save();

            if (entering) {
                camera.translate(0, flag * height * (interpolatedTime - 1), 0.0f);
            } else {
                camera.translate(0, flag * height * interpolatedTime, 0);
            }
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-cx, -cy);
            matrix.postTranslate(cx, cy);
        }

        /**
         * getWidth and getHeight here resolve to the enclosing AutoScrollTextView, since Animation
         * has no such methods, so offsets use the switcher's size rather than the arguments passed
         * in. The camera is created here, which applyTransformation relies on.
         */
        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            this.height = getHeight();
            this.width = getWidth();
        }
    }

    public void setClickLisener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps the caller's list itself; the task reads it on every tick, so later changes to that
     * list appear without another call.
     */
    public void setList(List<String> contents) {
        this.texts = contents;
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }
}
