/*
 * Each onDraw computes the same three-quarter centred square as
 * CameraManager.buildLuminanceSource. It paints four mask rectangles around the square, strokes
 * its border and draws the scan line at laserOffset. It then schedules another redraw 20 ms later,
 * so the view keeps animating while it is shown.
 */
package com.nordalia.app.model.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nordalia.app.R;

/**
 * Drawn over the camera preview: darkens everything but the centred square that the decoder reads
 * (see CameraManager.buildLuminanceSource), outlines that square and sweeps a line through it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY_MS = 20L;
    /**
     * Pixels the line moves down on each frame.
     */
    private static final int LASER_STEP = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int maskColor;
    private final int frameColor;
    private final float lineWidth;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskColor = ContextCompat.getColor(context, R.color.viewfinder_mask);
        frameColor = ContextCompat.getColor(context, R.color.color_53c6f9);
        // Two density-independent pixels, used for the frame's stroke and for the scan line's
        // height and inset.
        lineWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Redraws the finder, for instance when the preview starts.
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Same ratio as the decoder's crop. On a 1080x1920 view, side is 810, left is 135 and top
        // is 555.
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(maskColor);
        // The four rectangles tile the area around the square without overlapping: full-width
        // strips above and below, and side strips between them.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setColor(frameColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        // Wraps to the top once the line reaches the bottom: with side 810 it goes 0, 5, up to
        // 805, then back to 0. The side check avoids a modulo by zero before layout.
        laserOffset = side > 0 ? (laserOffset + LASER_STEP) % side : 0;
        canvas.drawRect(left + lineWidth, top + laserOffset, right - lineWidth, top + laserOffset + lineWidth, paint);

        // Schedules the next frame for the square where the line moves, which keeps the animation
        // running.
        postInvalidateDelayed(ANIMATION_DELAY_MS, left, top, right, bottom);
    }
}
