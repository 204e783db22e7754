/*
 * Draws a grey track, a fill up to the current value and a round thumb, with the track inset by
 * the thumb radius at each end so the thumb stays inside the padding. Finger positions map
 * linearly onto 0..100, and the listener fires only when the rounded value changes.
 */
package com.nordalia.core.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider from 0 to 100. The listener hears only changes made by the user's finger:
 * setProgress, used to redraw a device's reported status, only moves the thumb, so a redraw sends
 * no command.
 */
public class TouchProgressView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int progress;
    private OnProgressChangedListener listener;

    public TouchProgressView(Context context) {
        this(context, null);
    }

    public TouchProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#53c6f9"));
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        // Clamps the value, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        // 10 dp; at density 3 that is 30 px, taken off each end of the track.
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        // At least 1 px, so the touch divide and the draw math never see zero or a negative width,
        // as before layout when getWidth is 0.
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height wraps the thumb's diameter plus vertical padding unless the parent fixes it;
        // width takes what the parent offers.
        int height = resolveSize((int) (2 * thumbRadius()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        // Example: trackLeft 30, trackWidth 600 and progress 25 put the thumb centre at 30 + 150 =
        // 180.
        float x = trackLeft() + trackWidth() * progress / MAX;
        canvas.drawLine(trackLeft(), y, trackLeft() + trackWidth(), y, trackPaint);
        canvas.drawLine(trackLeft(), y, x, y, progressPaint);
        canvas.drawCircle(x, y, thumbRadius(), progressPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled slider returns false, so the touch passes on and the value stays put.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag away.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            // ACTION_DOWN falls through to here, so the touch-down point itself already sets a
            // value.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Rounds to the nearest step: x = 100 with trackLeft 30 and width 600 gives
                // round(11.67) = 12; points past either end fall outside 0..100 until clamped.
                int touched = Math.round((event.getX() - trackLeft()) * MAX / trackWidth());
                touched = Math.max(0, Math.min(MAX, touched));
                // Moving within one step, or past an end already reached, sends nothing.
                if (touched != progress) {
                    progress = touched;
                    invalidate();
                    if (listener != null) {
                        listener.onProgressChanged(this, progress);
                    }
                }
                return true;
            // Cancel and extra-pointer events are consumed without changing the value.
            default:
                return true;
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(View v, int progress);
    }
}
