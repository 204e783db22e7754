/*
 * Text view that runs a timed countdown. It shows a begin text, then a tick text each interval
 * with the remaining count, then a finish text when time runs out, and it changes the background
 * and text color in each phase. The duration and interval are read from XML attributes in seconds,
 * defaulting to 60 s and 1 s. start turns clicks off until the timer finishes or reset runs, and
 * detaching from the window cancels the timer.
 */
package com.telrobex.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrobex.base.R;

/**
 * 计数倒计时控件
 */
public class CountDownTextView extends AppCompatTextView {

    /**
     * Every constructor ends in the three-argument one, which overwrites these with attribute
     * values converted to milliseconds.
     */
    private long              millisInFuture    = 1000 * 60;
    private long              countDownInterval = 1000;
    private CountDownTimerImpl timer;
    private int tickStringRes   = 0;
    private int beginStringRes  = 0;
    private int finishStringRes = 0;

    private int tickBackgroundRes   = 0;
    private int beginBackgroundRes  = 0;
    private int finishBackgroundRes = 0;

    private int tickTextColor;
    private int beginTextColor;
    private int finishTextColor;

    private class CountDownTimerImpl extends CountDownTimer {

        private long millisInFuture;
        private long interval;

        public CountDownTimerImpl(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
            this.interval = countDownInterval;
        }

        @Override
        public void onFinish() {
            // The finish text gets the full count, for example 60000 / 1000 = 60, not zero.
            CountDownTextView.this.setText(getContext().getResources().getString(finishStringRes, millisInFuture / interval));
            setBackgroundResource(finishBackgroundRes);
            setTextColor(finishTextColor);
            CountDownTextView.this.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The division rounds down, so with 60 s and 1 s the first tick can show 59 rather
            // than 60.
            CountDownTextView.this.setText(getContext().getResources().getString(tickStringRes, millisUntilFinished / interval));
            setBackgroundResource(tickBackgroundRes);
            setTextColor(tickTextColor);
        }
    }

    /**
     * Without attributes the view counts 60 s in 1 s ticks with the bundled texts.
     */
    public CountDownTextView(Context context) {
        this(context, null);
    }

    /**
     * 重置
     */
    public void reset() {
        // Does nothing before the first start; otherwise it stops the timer and restores the same
        // look as a normal finish.
        if (timer != null) {
            timer.cancel();
            CountDownTextView.this.setClickable(true);
            CountDownTextView.this.setText(getContext().getResources().getString(finishStringRes, millisInFuture / countDownInterval));
            setBackgroundResource(finishBackgroundRes);
            setTextColor(finishTextColor);
        }
    }

    /**
     * 开始
     */
    public void start() {
        // One timer is reused, so calling start during a countdown restarts it from the full
        // duration.
        if (timer != null) {
            timer.cancel();
        } else {
            timer = new CountDownTimerImpl(millisInFuture, countDownInterval);
        }
        timer.start();
        // Clicks stay off until onFinish or reset turns them back on, so click listeners do not
        // fire during the countdown.
        CountDownTextView.this.setClickable(false);
    }

    /**
     * A view taken off the screen stops its countdown, so the timer no longer holds it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this cancel the view keeps its last tick text and stays unclickable until start or
        // reset is called.
        if (timer != null) {
            timer.cancel();
        }
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, as from the one-argument constructor, every getter below returns its
        // default.
        TypedArray array = context.getTheme().obtainStyledAttributes(
            attrs, R.styleable.CountDownTextView, 0, 0);
        // Values are in seconds: secondsInFuture="30" gives 30 * 1000L = 30000 ms, and the long
        // literal keeps the product in long arithmetic.
        millisInFuture = array.getInt(R.styleable
                .CountDownTextView_secondsInFuture, 60) * 1000L;
        countDownInterval = array.getInt(R.styleable.CountDownTextView_countDownInterval, 1)
                * 1000L;

        // Texts default to the bundled strings, while a background id of 0 just clears the
        // background.
        tickStringRes = array.getResourceId(R.styleable.CountDownTextView_tickString, R.string.count_down_tick);
        // Each string is a format that receives the count as its argument.
        beginStringRes = array.getResourceId(R.styleable.CountDownTextView_beginString, R.string.count_down_begin);
        finishStringRes = array.getResourceId(R.styleable.CountDownTextView_finishString, R.string.count_down_finish);

        tickBackgroundRes = array.getResourceId(R.styleable.CountDownTextView_tickBackground, 0);
        beginBackgroundRes = array.getResourceId(R.styleable.CountDownTextView_beginBackground, 0);
        finishBackgroundRes = array.getResourceId(R.styleable.CountDownTextView_finishBackground, 0);

        // Text colors default to white in every phase.
        tickTextColor = array.getColor(R.styleable.CountDownTextView_tickTextColor, Color.parseColor("#ffffff"));
        beginTextColor = array.getColor(R.styleable.CountDownTextView_beginTextColor, Color.parseColor("#ffffff"));
        finishTextColor = array.getColor(R.styleable.CountDownTextView_finishTextColor, Color.parseColor("#ffffff"));

        array.recycle();

        // Before any start the begin text shows the full count, which is 60 with the defaults.
        setText(getContext().getResources().getString(beginStringRes, millisInFuture / countDownInterval));
        setBackgroundResource(beginBackgroundRes);
        setTextColor(beginTextColor);
    }
}
