/*
 * Draws an EditText as a row of passwordLength equal cells inside a frame, with each typed
 * character shown as a digit or a filled dot in place of normal text rendering. The constructor
 * reads sizes and colours from the frame_edit_text attributes into two paints, and the setters
 * update fields or paints and then invalidate. onTextChanged caches the text and its length, which
 * onDraw uses to fill cells from the left.
 */
package com.telrobex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrobex.base.R;

/**
 * 密码输入框
 * 支持自定样式
 */
public class FrameEditText extends AppCompatEditText {

    // 外边框颜色
    private int borderColor = Color.LTGRAY;

    // 外边框宽度
    private float borderStrokeWidth = 5;

    //内部分割线宽度
    private float splitLineWidth = 3;
    // 外边框宽度
    private float borderWidth = 10;

    // 密码长度
    private int passwordLength = 6;

    // 密码显示颜色
    private int passwordColor = Color.LTGRAY;

    // 密码半径
    private float passwordRadius = 8;


    private boolean showPassword = false;
    // 密码画笔
    private Paint passwordPaint;
    private Paint borderPaint;
    private String text;
    private int textLength;
    private Rect digitBounds;
    private Rect viewRect;
    private RectF innerRect;

    public FrameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitBounds = new Rect();
        viewRect = new Rect();
        innerRect = new RectF();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults are converted from sp to pixels before attributes override them; borderWidth is
        // not converted, and borderStrokeWidth is replaced by borderWidth below.
        borderStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, borderStrokeWidth, dm);
        splitLineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, splitLineWidth, dm);
        passwordRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, passwordRadius, dm);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.frame_edit_text, 0, 0);
        borderColor = typedArray.getColor(R.styleable.frame_edit_text_borderColor, borderColor);
        borderWidth = typedArray.getDimension(R.styleable.frame_edit_text_border_width, borderWidth);
        splitLineWidth = typedArray.getDimension(R.styleable.frame_edit_text_split_line_width, splitLineWidth);
        passwordLength = typedArray.getInt(R.styleable.frame_edit_text_passwordLength, passwordLength);
        passwordColor = typedArray.getColor(R.styleable.frame_edit_text_passwordColor, passwordColor);
        passwordRadius = typedArray.getDimension(R.styleable.frame_edit_text_passwordRadius, passwordRadius);
        // The 16 default counts as pixels, since getDimension returns its default unchanged.
        float passwordSize = typedArray.getDimension(R.styleable.frame_edit_text_passwordSize, 16);
        showPassword = typedArray.getBoolean(R.styleable.frame_edit_text_showPassword, false);
        borderStrokeWidth = borderWidth;
        typedArray.recycle();

        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setColor(borderColor);

        passwordPaint.setTextSize(passwordSize);
        // passwordRadius serves both as the dot radius in onDraw and as this paint's stroke width.
        passwordPaint.setStrokeWidth(passwordRadius);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);

        // The bounds of "1" are measured once and reused to place every shown character, whatever
        // that character's own width.
        passwordPaint.getTextBounds("1", 0, 1, digitBounds);
    }


    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * Takes a colour string that Color.parseColor accepts, such as "#999999"; parseColor throws on
     * anything else.
     */
    public void setBorderColor(String borderColor) {
        this.borderColor = Color.parseColor(borderColor);
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Sets the frame inset used by onDraw; the stroke width of borderPaint is not changed here.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderStrokeWidth = borderWidth;
        invalidate();
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    /**
     * Changes only the paint colour; passwordColor and getPasswordColor keep the earlier value.
     */
    public void setCirCleColor(String cirCleColor) {
        passwordPaint.setColor(Color.parseColor(cirCleColor));
        invalidate();
    }

    public void setOuterBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }


    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * Changes the cell count from the next draw on; the shown code puts no limit on how many
     * characters can be typed.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        invalidate();
    }

    public void setSpliteWidth(float width) {
        this.splitLineWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public float getpasswordRadius() {
        return passwordRadius;
    }

    public void setpasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        passwordPaint.setStrokeWidth(passwordRadius);
        invalidate();
    }

    /**
     * super.onDraw is never called, so the EditText's own text and cursor are not drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // passwordLength must be positive because it divides the width, e.g. width 600 and length
        // 6 give 100 px cells.
        int passWidth = width / passwordLength;

        viewRect.left = 0;
        viewRect.top = 0;
        viewRect.right = width;
        viewRect.bottom = height;
        // borderPaint keeps Paint's default fill style, so the view is filled with borderColor and
        // then with a white rectangle inset by borderWidth on each side, leaving a frame of that
        // thickness.
        borderPaint.setColor(borderColor);
        canvas.drawRect(viewRect, borderPaint);

        innerRect.left = viewRect.left + borderWidth;
        innerRect.top = viewRect.top + borderWidth;
        innerRect.right = viewRect.right - borderWidth;
        innerRect.bottom = viewRect.bottom - borderWidth;
        borderPaint.setColor(Color.WHITE);
        canvas.drawRect(innerRect, borderPaint);

        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(splitLineWidth);
        float lineX;
        float lineY = height;
        float cy = height / 2;
        // Draws passwordLength - 1 dividers at width*i/passwordLength, multiplying before the
        // integer division, e.g. lines at 100, 200, ..., 500 for width 600 and length 6.
        for (int i = 1; i < passwordLength; i++) {
            lineX = width * i / passwordLength;
            canvas.drawLine(lineX, 0, lineX, lineY, borderPaint);
        }
        // cx is half a cell, e.g. 50 px, so the dot in cell i is centred at i*100+50.
        float cx = passWidth / 2;
        if (showPassword) {
            // The baseline sits half the measured digit height below the vertical centre, which
            // centres a digit without a descender.
            float tempY = cy + digitBounds.height() / 2;
            for (int i = 0; i < textLength; i++) {
                char s = text.charAt(i);
                float tempX = width * i / passwordLength + cx - (float) digitBounds.width();
                canvas.drawText(String.valueOf(s), tempX, tempY, passwordPaint);
            }
        } else {
            for (int i = 0; i < textLength; i++) {
                float tempX = width * i / passwordLength + cx;
                canvas.drawCircle(tempX, cy, passwordRadius, passwordPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Caches the text and its length for onDraw and redraws on every change.
        this.text = text.toString();
        textLength = this.text.length();
        invalidate();
    }
}
