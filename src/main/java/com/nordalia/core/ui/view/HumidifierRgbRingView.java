/*
 * Paints a sweep-gradient ring centred in the view, with a white marker at the stored angle, and
 * turns each touch into that angle and a full-saturation HSV colour. onSizeChanged recentres the
 * shader on every resize, and the last colour is kept to skip repeat callbacks.
 */
package com.nordalia.core.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The humidifier's light ring: a ring of hues around the centre. A touch picks the hue at its
 * angle, draws a marker there and hands the opaque ARGB colour to the callback. Only touches
 * call back.
 */
public class HumidifierRgbRingView extends View {

    /**
     * With no positions given, the seven stops lie 60 degrees apart, red repeated at 360 so the
     * sweep closes seamlessly; this matches HSV hue, so the picked colour matches the ring.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float ringWidth;
    private float angle;
    private int color;
    private Callback callback;

    public HumidifierRgbRingView(Context context) {
        this(context, null);
    }

    public HumidifierRgbRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels; at density 2 the ring is 32 px and the marker stroke 8 px.
        ringWidth = 16 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(ringWidth / 4);
        markerPaint.setColor(Color.WHITE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ringPaint.setShader(new SweepGradient(w / 2f, h / 2f, HUES, null));
    }

    private float radius() {
        // Insets the stroke centre by a whole ring width, leaving room outside the ring; for
        // example, a 200 by 300 view at 32 px gives 100 − 32 = 68.
        return Math.min(getWidth(), getHeight()) / 2f - ringWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius(), ringPaint);
        double rad = Math.toRadians(angle);
        canvas.drawCircle(cx + (float) (radius() * Math.cos(rad)), cy + (float) (radius() * Math.sin(rad)),
                ringWidth / 2, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return true;
        }
        // Clockwise from three o'clock, as the sweep gradient runs.
        angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // atan2 gives −180 to 180; a touch straight above the centre gives −90, which becomes 270.
        if (angle < 0) {
            angle += 360;
        }
        int touched = Color.HSVToColor(new float[]{angle, 1f, 1f});
        // Redrawn even when the rounded colour repeats, since the marker may still have moved.
        invalidate();
        // color starts at 0, which HSVToColor never returns because its alpha is 255, so the first
        // touch always calls back.
        if (touched != color) {
            color = touched;
            if (callback != null) {
                callback.onColorChanged(color);
            }
        }
        return true;
    }

    public interface Callback {
        void onColorChanged(int color);
    }
}
