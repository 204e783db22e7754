/*
 * Checks that WheelView takes the row at the vertical centre of its visible rows as the selection.
 * Five visible rows and an initial selection of 2 should give a height of five rows and a scroll
 * of two rows, with no listener call. Each later scroll should report the row nearest the centre,
 * and a scroll past the end should report the last item.
 */
package com.telrobex.base.view.wheelview.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrobex.base.view.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void theRowInTheMiddleIsTheSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(i);
        }
        WheelView<Integer> wheel = new WheelView<>(activity);
        List<String> heard = new ArrayList<>();
        // in the order the countdown screen calls it
        wheel.setWheelData(hours);
        // The selection is set before the adapter and the wheel size exist, so the wheel has to
        // keep it and apply it once it is laid out.
        wheel.setSelection(2, false);
        wheel.setWheelAdapter(new BaseListAdapter<Integer>() {
            @Override
            protected View bindView(int position, View convertView, ViewGroup parent) {
                TextView text = new TextView(parent.getContext());
                text.setText(String.valueOf(mList.get(position)));
                return text;
            }
        });
        wheel.setWheelSize(5);
        wheel.setOnWheelItemSelectedListener((position, hour) -> heard.add(position + "=" + hour));
        activity.setContentView(wheel);
        // Draining the main looper runs the posted layout pass and any posted scroll before sizes
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The row height is read from a laid-out child, so the checks hold for any height the
        // TextViews get. For example, five rows give a wheel height of 5 * row, and selection 2
        // gives a scroll of 2 * row. Setting that initial selection must not reach the listener.
        int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(1).getHeight();
        assertEquals(5 * row, wheel.getHeight());
        assertEquals(2 * row, wheel.getScrollY());
        assertEquals(0, heard.size());

        // a scroll that stops a third of a row past hour 7, then two thirds past it
        wheel.scrollTo(0, 7 * row + row / 3);
        wheel.scrollTo(0, 7 * row + 2 * row / 3);
        wheel.scrollTo(0, 30 * row);
        // Each scroll reports one row. A third of a row past hour 7 still lies nearest 7, and two
        // thirds past lies nearest 8. 30 rows lies beyond the 24 hours, so it reports index 23.
        assertEquals("[7=7, 8=8, 23=23]", heard.toString());
    }
}
