/*
 * Checks four input views in a fresh activity per test. ClearEditText filters emoji, caps length
 * and clears on a tap of its right icon. FrameCodeView hands on a complete code, and
 * PayPsdInputView completes at its max count. CountDownTextView counts down and then re-enables
 * itself. Attributes are built with Robolectric's attribute sets, and the main looper is idled to
 * run layout and posted work.
 */
package com.telrobex.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telrobex.base.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void clearEditTextFiltersCapsAndClears() {
        ClearEditText edit = new ClearEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.maxLength, "5").build());
        activity.setContentView(edit, new ViewGroup.LayoutParams(400, 100));
        // Runs layout so the view has a width for the touch position below.
        shadowOf(Looper.getMainLooper()).idle();

        edit.setText("hi\uD83D\uDE00");
        // Text containing an emoji (a surrogate pair) is refused as a whole, not just stripped of
        // the emoji.
        assertEquals("", edit.getText().toString());
        edit.setText("hello world");
        // Eleven characters are cut to the first five.
        assertEquals("hello", edit.getText().toString());

        edit.requestFocus();
        // Focus with text present shows the clear icon as the right compound drawable (index 2).
        assertNotNull(edit.getCompoundDrawables()[2]);
        // The last pixel inside the right padding edge, where the right drawable sits; y=50 is
        // mid-height of the 100-pixel layout.
        float x = edit.getWidth() - edit.getPaddingRight() - 1;
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void frameCodeViewHandsOnTheCodeOnceComplete() {
        FrameCodeView view = new FrameCodeView(activity);
        activity.setContentView(view);
        List<String> entered = new ArrayList<>();
        view.setInputCallBack(entered::add);

        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5}) {
            // Five digits are typed, yet the callback gets "1234" once, so input stops at four
            // digits.
            view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        // 300 ms of looper time lets any posted callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("[1234]", entered.toString());
    }

    @Test
    public void payPsdInputViewCompletesAtMaxCount() {
        PayPsdInputView view = new PayPsdInputView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxCount, "4").build());
        List<String> completed = new ArrayList<>();
        view.setPasswordListener(completed::add);

        view.append("12");
        // Two of four digits: no completion yet.
        assertTrue(completed.isEmpty());
        // Appending past the max keeps only "1234" and completes once.
        view.append("345");

        assertEquals("1234", view.getPasswordString());
        assertEquals("[1234]", completed.toString());
    }

    @Test
    public void countDownTextViewCountsDownThenEnablesAgain() {
        CountDownTextView view = new CountDownTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.secondsInFuture, "3").build());
        // The default text before start; this reads the English string resources.
        assertEquals("Get code", view.getText().toString());

        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After 1.5 s of the 3 s, "2s" shows and the view does not accept clicks.
        assertEquals("2s", view.getText().toString());
        assertFalse(view.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 3.5 s the countdown has ended: the text becomes "Resend" and clicks work again.
        assertEquals("Resend", view.getText().toString());
        assertTrue(view.isClickable());
    }
}
