/*
 * Draws a blue bar whose filled width is progress out of 60 ticks. While running, a self-reposting
 * ticker adds one tick every 50 ms, so an undisturbed fill takes about 3 s. setStep can only raise
 * progress. The ticker, start and onDestroy share the running flag, which ends the loop at the
 * next tick.
 */
package com.free.translator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar of the splash screen. It fills by itself in MAX_STEP steps after start();
 * setStep moves it on to the start of a later step at once. When the bar is full the listener's
 * onProgressEnd is called once.
 */
public class InnerProgressBar extends View {
    public static final int MAX_STEP = 3;
    private static final long TICK = 50;
    /**
     * The full bar is 3 × 20 = 60 ticks.
     */
    private static final int TICKS_PER_STEP = 20;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInnerProgressBarListener listener;
    private int progress;
    private boolean running;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            progress++;
            invalidate();
            // Returning without reposting ends the loop, so the listener is told once.
            if (progress >= MAX_STEP * TICKS_PER_STEP) {
                running = false;
                if (listener != null) {
                    listener.onProgressEnd();
                }
                return;
            }
            postDelayed(this, TICK);
        }
    };

    public InnerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2F80ED"));
    }

    public void setStep(int step) {
        // Never moves backwards. setStep(2) gives max(progress, 20), a third of the bar, and steps
        // above 3 are capped to 40. Step 0 or less gives a negative value that max discards.
        progress = Math.max(progress, (Math.min(step, MAX_STEP) - 1) * TICKS_PER_STEP);
        invalidate();
    }

    public void setOnInnerProgressBarListener(OnInnerProgressBarListener listener) {
        this.listener = listener;
    }

    public void start() {
        // The flag keeps a second start from posting a second ticker, which would double the
        // speed.
        if (!running) {
            running = true;
            postDelayed(ticker, TICK);
        }
    }

    public void onDestroy() {
        running = false;
        listener = null;
        // Dropping the pending ticker and the listener means no callback arrives after teardown.
        removeCallbacks(ticker);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With progress 30 and width 600 px, 600 × 30 / 60f draws 300 px.
        float width = getWidth() * progress / (float) (MAX_STEP * TICKS_PER_STEP);
        canvas.drawRect(0, 0, width, getHeight(), paint);
    }

    public interface OnInnerProgressBarListener {
        void onProgressEnd();
    }
}
