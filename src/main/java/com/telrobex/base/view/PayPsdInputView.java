/*
 * Password EditText that draws one cell per allowed character and a filled dot for each entered
 * character; onDraw never calls super, so the typed text itself is not shown. The constructor
 * reads styled attributes, builds the paints, then caps input with a LengthFilter of maxCount.
 * onSizeChanged derives the cell geometry the draw methods share, and onTextChanged records length
 * and cursor cell, notifies the listener and invalidates. psdType 0 draws a bordered rectangle
 * with dividers and a highlighted current cell, 1 bottom lines, 2 square cells with a highlighted
 * current cell; other values draw only the dots.
 */
package com.telrobex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.telrobex.base.R;

/**
 * 支付 密码输入框 view
 *
 *  横向格子
 */

public class PayPsdInputView extends AppCompatEditText {

    /**
     * May be null; a PasswordChangeListener here also receives every text change.
     */
    private PasswordListener passwordListener;

    private int circleColor = Color.BLACK;
    private int bottomLineColor = Color.GRAY;
    private int radius = 10;
    private int borderColor = Color.GRAY;

    /**
     * Used as a divisor in onSizeChanged, so a maxCount attribute of 0 breaks the cell geometry.
     */
    private int maxCount = 6;//最大字符数
    // No initializer here or on selectionEnd: text set in a layout reaches onTextChanged from the
    // super constructor, before field initializers run, and one would reset it.
    private int textLength;//文本长度
    private float divideLineWidth = 2;//分割线线宽
    private float rectBorderWidth = 2;//边框线宽
    private int divideLineColor = Color.GRAY;
    private int focusedColor = Color.BLUE;
    //类型为0带边框的矩形输入框，为1底部直线型输入框
    private int psdType = 2;
    //矩形输入框的圆角度
    private int rectAngle = 0;

    private Paint borderPaint;//矩形线画笔
    private Paint circlePaint;//密码画笔
    private Paint bottomLinePaint;//底部直线画笔
    private Paint dividerPaint;//分割线颜色画笔
    /**
     * Inset by 1 px in onSizeChanged so the outer border stroke is not clipped at the view edges.
     */
    private RectF boundsRect = new RectF();
    /**
     * Reused by drawFocusedRect on each draw instead of allocating a rectangle there.
     */
    private RectF cellRect = new RectF();

    private int viewHeight;
    private int viewWidth;
    private int cellWidth;
    /**
     * Computed with integer division before widening: width 500 and maxCount 6 give 500 / 6 = 83,
     * then 83 / 2 = 41, stored as 41.0.
     */
    private float halfCellWidth;//单元格宽的一半
    private float centerY;


    private Context context;
    /**
     * initAttributes must precede initPaints, which reads the parsed colors and widths, and
     * initInputView, whose LengthFilter needs the final maxCount.
     */
    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(attrs);
        initPaints();
        initInputView();
    }

    private void initInputView() {
        setBackgroundColor(Color.TRANSPARENT);//背景颜色为透明
        setCursorVisible(false);//隐藏光标
        // Replaces any filters set before, so maxCount is the only length limit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});//设置最大长度
        //取消密码自定义长按事件
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new SelectionActionCallback(this));
    }

    /**
     * Index of the cell to highlight, taken as the end of the most recent edit.
     */
    private int selectionEnd;
    //初始化属性
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PayPsdInputView);
        maxCount = array.getInt(R.styleable.PayPsdInputView_maxCount, maxCount);
        circleColor = array.getColor(R.styleable.PayPsdInputView_circleColor, circleColor);
        bottomLineColor = array.getColor(R.styleable.PayPsdInputView_bottomLineColor, bottomLineColor);
        radius = array.getDimensionPixelOffset(R.styleable.PayPsdInputView_radius, radius);
        // These two fall back to 2 px rather than to the fields' current values.
        divideLineWidth = array.getDimensionPixelSize(R.styleable.PayPsdInputView_divideLineWidth,2);
        rectBorderWidth = array.getDimensionPixelSize(R.styleable.PayPsdInputView_rectBorderWidth,2);
        divideLineColor = array.getColor(R.styleable.PayPsdInputView_divideLineColor, divideLineColor);
        psdType = array.getInt(R.styleable.PayPsdInputView_psdType, psdType);
        rectAngle = array.getDimensionPixelOffset(R.styleable.PayPsdInputView_rectAngle, rectAngle);
        focusedColor = array.getColor(R.styleable.PayPsdInputView_focusedColor, focusedColor);
        array.recycle();
    }

    public String getPasswordString(){
        // Trimming means the result can be shorter than textLength if the text holds spaces.
        return getText().toString().trim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no default branch, other psdType values skip the cell background and draw only the
        // dots.
        switch (psdType){
            case 0://带有边框的矩形输入框
                drawRoundRectBorder(canvas);
                drawFocusedRect(canvas,selectionEnd);
                break;
            case 1:
                drawBottomLines(canvas);//画底部线
                break;
            case 2:
                drawCellDividers(canvas);//画分割线
                drawFocusedCell(canvas,selectionEnd);
                break;
        }
        // Drawn last so the dots sit on top of the cells.
        drawCircles(canvas);//画密码
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Height is derived from width: widthSize 700 with maxCount 6 gives 700 / 7 = 100; when
        // both modes are EXACTLY, super's measurement stands.
        if(widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST){
            setMeasuredDimension(widthSize,widthSize / (maxCount +1));
        } else if(widthMode == MeasureSpec.AT_MOST){
            setMeasuredDimension(widthSize,heightSize);
        } else if(heightMode == MeasureSpec.AT_MOST){
            setMeasuredDimension(widthSize,widthSize / (maxCount +1));
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed cursor is moved to the end; a range selection is left as is.
        if(selStart == selEnd){
            setSelection(getText().length());//控制光标永远在最后的位置
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
        // Integer division drops the remainder: width 500 and maxCount 6 give cells of 83 px,
        // leaving 2 px unused at the right.
        cellWidth = (viewWidth / maxCount);
        halfCellWidth = viewWidth / maxCount / 2;
        centerY = viewHeight / 2;
        boundsRect.set(1,1,viewWidth-1,viewHeight-1);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Typing the third character gives start 2, lengthAfter 1, so cell 3 is highlighted;
        // deleting it gives start 2, lengthAfter 0, highlighting the emptied cell.
        selectionEnd = start + lengthAfter;
        textLength = text.toString().length();
        // Fires on every change that leaves the length at maxCount, including setPassword with a
        // full-length string.
        if(textLength == maxCount){
            if(passwordListener != null){
                passwordListener.onPasswordComplete(getPasswordString());
            }
        }
        //密码改变
        if(passwordListener instanceof PasswordChangeListener){
            ((PasswordChangeListener) passwordListener).onPasswordChanged(getPasswordString());
        }
        invalidate();
    }

    public void setPassword(String password) {
        // Goes through setText, so the LengthFilter and onTextChanged run as for typed input.
        setText(password);
    }

    public void setPasswordListener(PasswordListener listener) {
        this.passwordListener = listener;
    }

    private void drawCircles(Canvas canvas) {

        for (int i = 0; i < textLength; i++) {
            // Center of cell i: with halfCellWidth 41, dots fall at 41, 123, 205 and so on.
            float cx = halfCellWidth + (i * 2 * halfCellWidth);
            canvas.drawCircle(cx, centerY, radius, circlePaint);
        }
    }

    private void initPaints(){
        circlePaint = createPaint(5, Paint.Style.FILL,circleColor);
        bottomLinePaint = createPaint(rectBorderWidth, Paint.Style.FILL,bottomLineColor);
        borderPaint = createPaint(rectBorderWidth, Paint.Style.STROKE,borderColor);
        dividerPaint = createPaint(divideLineWidth, Paint.Style.FILL,divideLineColor);
    }

    private Paint createPaint(float strokeWidth, Paint.Style style,int strokeColor){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(strokeColor);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * 绘制选中边框
     * @param canvas 画布
     * @param selStart 光标位置
     */
    private void drawFocusedRect(Canvas canvas,int selStart){
        // After the last cell is filled, selStart equals maxCount and no highlight is drawn.
        if (selStart > maxCount-1) {
            return;
        }
        cellRect.set(cellWidth * selStart,0,cellWidth * (selStart +1),viewHeight);
        canvas.drawRoundRect(cellRect,rectAngle,rectAngle, createPaint(rectBorderWidth, Paint.Style.STROKE,focusedColor));
    }


    private void drawBottomLines(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            float cx = halfCellWidth + (i * 2 * halfCellWidth);
            int h = viewHeight;
            // Each line is as long as the view height, centered under its cell on the bottom edge.
            canvas.drawLine(cx - h / 2, h, cx + h / 2, h, bottomLinePaint);
        }
    }


    /**
     * 划矩形框
     * @param canvas 画布
     */
    private void drawRoundRectBorder(Canvas canvas){
        canvas.drawRoundRect(boundsRect,rectAngle,rectAngle, borderPaint);
        // maxCount - 1 vertical lines split the bordered rectangle into maxCount cells.
        for(int i = 0; i < maxCount -1 ;i++){
            canvas.drawLine(cellWidth *(i +1),0,cellWidth*(i+1),viewHeight,dividerPaint);
        }
    }


    /**
     * 画焦点的方格
     *
     * @param canvas 画布
     * @param selStart 光标位置
     */
    private void drawFocusedCell(Canvas canvas,int selStart){
        if (selStart > maxCount-1) {
            return;
        }
        // A square of side viewHeight centered on the cell, so squares overlap when the height
        // exceeds the cell width.
        float cx = halfCellWidth + (selStart * 2 * halfCellWidth);
        int h = viewHeight;
        canvas.drawRect(cx - h / 2, 0, cx + h / 2, h, createPaint(rectBorderWidth, Paint.Style.STROKE,focusedColor));
    }

    /**
     * 密码区域方格
     * @param canvas 画布
     */
    private void drawCellDividers(Canvas canvas) {
        for (int i = 0; i < maxCount; i++) {
            float cx = halfCellWidth + (i * 2 * halfCellWidth);
            int h = viewHeight;
            // Same centered squares as drawFocusedCell, drawn for every cell with the border
            // paint.
            canvas.drawRect(cx - h / 2, 0, cx + h/ 2, h, borderPaint);
        }
    }

    /**
     * Called from onTextChanged whenever the text length equals maxCount.
     */
    public interface PasswordListener {
        void onPasswordComplete(String password);
    }

    /**
     * onTextChanged detects this subtype with instanceof and then reports every change too.
     */
    public interface PasswordChangeListener extends PasswordListener{
        void onPasswordChanged(String password);
    }
}
