/*
 * Draws a row of pswLength rounded boxes and collects a numeric code typed into them, showing
 * digits as text or as dots. A touch focuses the view and opens a number-only soft keyboard.
 * Backspaces from the input method become DEL key events for the key listener, which appends
 * digits to the psw list or trims it, then invalidates. onDraw renders the list in a mode chosen
 * by clearText, darkPsw, isBlockDraw and changeBorder. When the list fills, the keyboard is hidden
 * and a runnable carrying the joined digits is posted 300 ms later.
 */
package com.telrobex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.telrobex.base.R;

import java.util.ArrayList;

/**
 * 外框验证码
 */
public class FrameCodeView extends View {
    public FrameCodeView(Context context) {
        this(context, null);
    }

    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;  //两个密码输入框的间隔
    private int frameColor;  //外框颜色
    private int pswLength;
    private int borderRadius;
    private boolean showText;
    private boolean showShadow;
    private boolean changeBorder;
    private boolean clearText;
    private boolean darkPsw;
    private int pswColor;
    private int pswTextSize;
    private int inputBorderColor;
    private int shadowColor;
    /**
     * Size of psw just before the latest deletion, or 0 until one happens; while it exceeds the
     * current size, the default draw mode dots every remaining digit.
     */
    private int deleteMark;
    private Paint circlePaint;
    private Paint textPaint;
    private Paint borderPaint;
    private Paint shadowPaint;
    private RectF rect;
    private InputMethodManager inputMethodManager;
    /**
     * Entered digits in typing order, each 0..9; the key handler never lets it grow past
     * pswLength.
     */
    private ArrayList<Integer> psw;
    InputCallback callback;
    private int delayTime;
    private Handler handler = new FrameCodeHandler(this);
    /**
     * Static, so one flag is shared by every instance; when it is set, the next onDraw renders
     * through drawFrames, which clears it again.
     */
    static boolean isBlockDraw;

    public interface InputCallback {
        void onPasswordEntered(String pwd);
    }

    /**
     * Joins the digits in order, e.g. [1, 0, 7] gives "107"; an empty list gives an empty string.
     */
    public String getPsw(){
        StringBuffer pswBuffer = new StringBuffer();
        for (Integer digit : psw) {
            pswBuffer.append(digit);
        }
        return pswBuffer.toString();
    }

    class KeyHandler implements OnKeyListener {
        final FrameCodeView frameCodeView = FrameCodeView.this;

        /**
         * Acts only when psw holds exactly pswLength digits and a callback is registered: it hides
         * the soft keyboard and posts a FrameCodeRunnable with the joined digits after 300 ms. A
         * full code with no callback does nothing here.
         */
        void notifyIfComplete() {
            if (psw.size() == pswLength && callback != null) {
                StringBuffer sb = new StringBuffer();
                for (Integer i : psw) {
                    sb.append(i);
                }
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
                FrameCodeView.this.postDelayed(new FrameCodeRunnable(this, sb), 300);
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Shifted keys are left to other handlers, so shifted digit keys never reach the
                // list.
                if (event.isShiftPressed()) {
                    return false;
                }
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    // Digits beyond pswLength are dropped, but returning true still consumes the
                    // key.
                    if (psw.size() < pswLength) {
                        // KEYCODE_0..KEYCODE_9 are consecutive, so subtracting KEYCODE_0 stores
                        // the digit value 0..9.
                        psw.add(keyCode - KeyEvent.KEYCODE_0);
                        invalidate();
                        notifyIfComplete();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!psw.isEmpty()) {
                        // Taking the size before removal makes deleteMark exceed the new size,
                        // e.g. 3 digits then delete gives deleteMark 3 and size 2, which onDraw
                        // uses to mask the remaining digits.
                        deleteMark = psw.size();
                        psw.remove(psw.size() - 1);
                        invalidate();
                    }
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter re-runs the completion check, so a full code can be posted again.
                    notifyIfComplete();
                    return true;
                }
            }
            return false;
        }
    }

    class CodeInputConnection extends BaseInputConnection {

        public CodeInputConnection(View targetView, boolean fullEditor) {
            super(targetView, fullEditor);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // A one-character delete before the cursor becomes a DEL down/up pair, which
            // KeyHandler turns into removing the last digit; the up event is sent only if the down
            // event returned true. Other deletions go to the base class.
            if (beforeLength == 1 && afterLength == 0) {
                return super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && super.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            } else {
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            return super.commitText(text, newCursorPosition);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE;
        return new CodeInputConnection(FrameCodeView.this, false);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        // Returning true lets the input method treat this plain view as a text editor and ask for
        // onCreateInputConnection.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int radiusCircle = itemWidth / 6;
        //如果用户设置了密码尺寸则使用用户设置的否则自动设置
        if (pswTextSize == (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics())) {
            pswTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, itemWidth / 8, getResources().getDisplayMetrics());
        }
        textPaint.setTextSize(pswTextSize);
        //绘制外框
        drawBoxes(canvas, itemHeight);
        // With changeBorder set, entered slots keep the plain outline; otherwise each entered slot
        // is also outlined with shadowPaint.
        if (changeBorder) {
            if (clearText) {  //明文显示密码
                for (int i = 0; i < psw.size(); i++) {
                    drawDigit(canvas, psw.get(i) + "", i);
                }
            } else if (darkPsw) {  //显示圆点
                for (int i = 0; i < psw.size(); i++) {
                    // The dot centre is half a box, plus i slots of itemWidth+itemSpacing, plus
                    // 0.6 of the spacing, e.g. 60 + 0 + 18 = 78 px for slot 0 with 120 px boxes
                    // and 30 px spacing.
                    canvas.drawCircle((float) (itemWidth / 2 + i * (itemWidth + itemSpacing) + itemSpacing * 0.6), itemHeight / 2, radiusCircle, circlePaint);
                }
            } else if (isBlockDraw) { //全部转为圆点
                // drawFrames clears isBlockDraw, so this render lasts for one draw only; the
                // return skips the per-digit text.
                drawFrames(canvas, itemHeight, radiusCircle);
                return;
            } else {
                // i is 1-based here: digit i-1 is drawn as text and, from i = 2 on, a dot is drawn
                // over slot i-2, so only the newest digit stays readable.
                for (int i = 1; i <= psw.size(); i++) {
                    String p = psw.get(i - 1) + "";
                    float x = (float) ((i - 2) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6);
                    float y = itemHeight / 2;
                    drawDigit(canvas, p, i - 1);
                    if (i == psw.size()) {  //全部输入完成后密码框保留指定秒钟
                        // Reached on each draw of a non-empty list, delivering message 1 to the
                        // handler after delayTime ms.
                        handler.sendEmptyMessageDelayed(1, delayTime);
                    }
                    // After a deletion, with showText off, every remaining digit is dotted in its
                    // own slot; typing one more digit brings the size back to deleteMark and ends
                    // this.
                    if (!showText && deleteMark > psw.size()) {
                        canvas.drawCircle((float) ((i - 1) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6), y, radiusCircle, circlePaint);
                    }
                    if (i - 1 >= 1) {  //前一位显示为圆点
                        canvas.drawCircle(x, y, radiusCircle, circlePaint);
                    }
                }
            }
        } else {
            if (clearText) {  //明文显示密码
                //绘制文字
                for (int i = 0; i < psw.size(); i++) {
                    String p = psw.get(i) + "";
                    drawDigit(canvas, p, i);
                    // The box spans from i slots plus half the spacing to i+1 widths, i spacings
                    // and 0.7 of the spacing, e.g. 15 to 141 px for slot 0 with 120 px boxes and
                    // 30 px spacing.
                    drawBox(canvas, (int) (i * (itemWidth + itemSpacing) + itemSpacing * 0.5), (int) ((i + 1) * itemWidth + i * itemSpacing + itemSpacing * 0.7), itemHeight);
                }
            } else if (darkPsw) {  //显示圆点
                for (int i = 0; i < psw.size(); i++) {
                    float x = (float) (itemWidth / 2 + i * (itemWidth + itemSpacing) + itemSpacing * 0.6);
                    float y = itemHeight / 2;
                    drawBox(canvas, (int) (i * (itemWidth + itemSpacing) + itemSpacing * 0.5), (int) ((i + 1) * itemWidth + i * itemSpacing + itemSpacing * 0.7), itemHeight);
                    canvas.drawCircle(x, y, radiusCircle, circlePaint);
                }
            } else if (isBlockDraw) { //全部转为圆点
                drawFrames(canvas, itemHeight, radiusCircle);
                return;
            } else {
                //绘制文字
                for (int i = 1; i <= psw.size(); i++) {
                    String p = psw.get(i - 1) + "";
                    float x = (float) ((i - 2) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6);
                    float y = itemHeight / 2;
                    drawBox(canvas, (int) ((i - 1) * (itemWidth + itemSpacing) + itemSpacing * 0.5), (int) (i * itemWidth + (i - 1) * itemSpacing + itemSpacing * 0.7), itemHeight);
                    drawDigit(canvas, p, i - 1);

                    if (i == psw.size()) {  //全部输入完成后密码框保留指定秒钟
                        handler.sendEmptyMessageDelayed(1, delayTime);
                    }
                    if (!showText && deleteMark > psw.size()) {
                        canvas.drawCircle((float) ((i - 1) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6), y, radiusCircle, circlePaint);
                    }
                    if (i - 1 >= 1) {  //前一位显示为圆点
                        canvas.drawCircle(x, y, radiusCircle, circlePaint);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        int h, w;
        // Both dimensions wrap: the width fits pswLength boxes with spacings between them, and the
        // height is one box width plus two strokes, e.g. 120 px boxes, 30 px spacing and length 4
        // give 570 by 126 px.
        if (wMode == MeasureSpec.AT_MOST && hMode == MeasureSpec.AT_MOST) {
            w = itemWidth * pswLength + itemSpacing * (pswLength - 1);
            h = (int) (itemWidth + borderPaint.getStrokeWidth() * 2);
        } else if (wMode == MeasureSpec.AT_MOST) {
            // Only the width wraps: boxes become squares of the given height, with spacing a
            // quarter of it.
            itemSpacing = hSize / 4;
            w = hSize * pswLength + itemSpacing * (pswLength - 1);
            h = hSize;
            itemWidth = h;
        } else if (hMode == MeasureSpec.AT_MOST) {
            // Only the height wraps: boxes take four fifths of the width and spacing is a quarter
            // box, e.g. 1000 px and length 4 give 200 px boxes and 50 px spacing.
            itemWidth = 4 * wSize / (5 * pswLength);
            itemSpacing = itemWidth / 4;
            h = (int) (itemWidth + borderPaint.getStrokeWidth() * 2);
            w = wSize;
        } else {
            // Both sizes are fixed, so itemWidth and itemSpacing keep their current values.
            h = hSize;
            w = wSize;
        }
        // itemHeight always follows the measured height; drawing uses it for the box height, the
        // text baseline and the dot centre.
        itemHeight = h;
        setMeasuredDimension(w, h);
    }

    public FrameCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Consuming the touch-down opens the keyboard and makes the rest of the gesture come to
        // this view.
        if (action == MotionEvent.ACTION_DOWN) {
            showKeyboard();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setInputCallBack(InputCallback cb) {
        callback = cb;
    }

    private void initPaints() {

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(3);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(pswColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(pswColor);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(frameColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(inputBorderColor);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(3);
        if (showShadow) {
            // The view is moved to a software layer so the shadow layer set on shadowPaint is
            // rendered.
            shadowPaint.setShadowLayer(6, 0, 0, shadowColor);
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);
        }
    }

    public FrameCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Focusable in touch mode lets requestFocus in showKeyboard succeed after a tap.
        setOnKeyListener(new KeyHandler());
        setFocusable(true);
        setFocusableInTouchMode(true);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        psw = new ArrayList<>();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FrameCodeView);
        if (a != null) {
            // The attribute default for length is 4, while the branch below uses 6.
            pswLength = a.getInt(R.styleable.FrameCodeView_pswLength, 4);
            pswColor = a.getColor(R.styleable.FrameCodeView_pswColor, Color.parseColor("#3779e3"));
            frameColor = a.getColor(R.styleable.FrameCodeView_frame_borderColor, Color.parseColor("#999999"));
            inputBorderColor = a.getColor(R.styleable.FrameCodeView_inputBorder_color, Color.parseColor("#3779e3"));
            shadowColor = a.getColor(R.styleable.FrameCodeView_borderShadow_color, Color.parseColor("#3577e2"));
            showText = a.getBoolean(R.styleable.FrameCodeView_isShowTextPsw, false);
            showShadow = a.getBoolean(R.styleable.FrameCodeView_isShowBorderShadow, false);
            clearText = a.getBoolean(R.styleable.FrameCodeView_clearTextPsw, false);
            darkPsw = a.getBoolean(R.styleable.FrameCodeView_darkPsw, false);
            changeBorder = a.getBoolean(R.styleable.FrameCodeView_isChangeBorder, false);
            delayTime = a.getInt(R.styleable.FrameCodeView_delayTime, 1000);
            pswTextSize = (int) a.getDimension(R.styleable.FrameCodeView_psw_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
            borderRadius = (int) a.getDimension(R.styleable.FrameCodeView_borderRadius, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
            a.recycle();
        } else {
            pswLength = 6;
            pswColor = Color.parseColor("#3779e3");
            frameColor = Color.parseColor("#999999");
            inputBorderColor = Color.parseColor("#3779e3");
            shadowColor = Color.parseColor("#3577e2");
            delayTime = 1000;
            clearText = false;
            darkPsw = false;
            showText = false;
            showShadow = false;
            changeBorder = false;
            pswTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
            borderRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        }

        // Starting sizes of 40dp boxes and 10dp spacing; onMeasure replaces them whenever a
        // dimension wraps.
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());


        rect = new RectF();
        initPaints();
    }

    /**
     * Centres the text in slot i horizontally from its measured bounds. Vertically it puts the
     * baseline midway between the font top and itemHeight minus the font bottom, e.g. height 126,
     * top -40 and bottom 10 give a baseline of 78.
     */
    private void drawDigit(Canvas canvas, String num, int i) {
        Rect r = new Rect();
        textPaint.getTextBounds(num, 0, num.length(), r);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float x = (float) (i * (itemWidth + itemSpacing)
                + (itemWidth / 2 - r.width() / 2) + itemSpacing * 0.5);
        float y = itemHeight - fontMetrics.bottom;
        float baseLineY = (y + fontMetrics.top) / 2 - fontMetrics.top;

        if (deleteMark != 0 || deleteMark < psw.size()) {
            canvas.drawText(num, x, baseLineY, textPaint);
        }
    }

    /**
     * Renders every entered position as a dot: inside the loop each dot is centred one slot left
     * of index i, and a final dot covers slot psw.size()-1. Without changeBorder, each entered
     * slot is also outlined with shadowPaint. Afterwards it removes any pending message 1 from the
     * handler.
     */
    private void drawFrames(Canvas canvas, int itemHeight, int radiusCircle) {
        isBlockDraw = false;
        if (changeBorder) {
            //圆
            for (int i = 0; i < psw.size(); i++) {
                float x = (float) ((i - 1) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6);
                float y = itemHeight / 2;
                canvas.drawCircle(x, y, radiusCircle, circlePaint);
            }
            int num = psw.size();
            canvas.drawCircle((float) ((num - 1) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6), itemHeight / 2, radiusCircle, circlePaint);
        } else {
            //外框
            for (int i = 0; i < psw.size(); i++) {
                float x = (float) ((i - 1) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6);
                float y = itemHeight / 2;
                canvas.drawCircle(x, y, radiusCircle, circlePaint);
                drawBox(canvas, (int) (i * (itemWidth + itemSpacing) + itemSpacing * 0.5), (int) ((i + 1) * itemWidth + i * itemSpacing + itemSpacing * 0.7), itemHeight);
            }
            int num = psw.size();
            canvas.drawCircle((float) ((num - 1) * (itemWidth + itemSpacing) + itemWidth / 2 + itemSpacing * 0.6), itemHeight / 2, radiusCircle, circlePaint);
        }
        handler.removeMessages(1);
    }

    /**
     * Outlines all pswLength boxes in frameColor whether or not they are filled; the top and
     * bottom are inset by the stroke width.
     */
    private void drawBoxes(Canvas canvas, int itemHeight) {
        for (int i = 0; i < pswLength; i++) {
            rect.set((int) (i * (itemWidth + itemSpacing) + itemSpacing * 0.5), 0 + borderPaint.getStrokeWidth(), (int) ((i + 1) * itemWidth + i * itemSpacing + itemSpacing * 0.7), itemHeight - borderPaint.getStrokeWidth());
            canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
        }
    }

    /**
     * Outlines one box in inputBorderColor, plus the shadow when enabled, over the plain outline
     * drawn by drawBoxes.
     */
    private void drawBox(Canvas canvas, int left, int right, int itemHeight) {
        rect.set(left, 0 + borderPaint.getStrokeWidth(), right, itemHeight - borderPaint.getStrokeWidth());
        canvas.drawRoundRect(rect, borderRadius, borderRadius, shadowPaint);
    }

    public void showKeyboard() {
        // Focus comes first so that the keyboard shown next delivers its input connection and key
        // events to this view.
        requestFocus();
        inputMethodManager.showSoftInput(FrameCodeView.this, InputMethodManager.SHOW_FORCED);
    }
}
