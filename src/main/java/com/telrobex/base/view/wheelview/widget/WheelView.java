/*
 * Scroll-view picker that stacks adapter rows of one fixed height in a column between two blank
 * spacers. The scroll offset alone encodes the selection: an offset of selection × itemHeight puts
 * that row in the middle slot, and onScrollChanged maps any offset back to the nearest row and
 * repaints. The settle runnable snaps to that row once touch scrolling stops. Every setter
 * rebuilds the rows and defers the first scroll to onLayout, because row heights are unknown
 * before layout.
 */
package com.telrobex.base.view.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrobex.base.view.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows wheelSize rows, and the row in the middle one is the selection. The
 * adapter builds the rows from the wheel data; blank space above and below lets the first and last
 * row reach the middle. After a drag or fling the wheel settles on the nearest row.
 */
public class WheelView<T> extends ScrollView {

    /**
     * Holds the top spacer, one view per item, then the bottom spacer, so child i shows item i-1.
     */
    private final LinearLayout rows;
    private List<T> wheelData = new ArrayList<>();
    private BaseListAdapter<T> adapter;
    private int wheelSize = 5;
    private WheelStyle style = new WheelStyle();
    private OnWheelItemSelectedListener<T> listener;
    /**
     * Height of every row, taken from the first row; 0 means no rows exist yet, which turns off
     * the fixed height and the selection tracking.
     */
    private int itemHeight;
    private int selection;
    private boolean scrollPending;
    /**
     * Last offset that settle saw; -1 makes the first poll count as still moving.
     */
    private int lastScrollY;

    /**
     * Polls until the scroll stops, then centres the selected row.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Two reads 50 ms apart that match mean the drag or fling has ended.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                // onScrollChanged kept selection current during the scroll, so this snaps to the
                // nearest row.
                smoothScrollTo(0, selection * itemHeight);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setWheelData(List<T> data) {
        wheelData = data != null ? data : new ArrayList<>();
        // The old selection is kept if it still exists, otherwise it is clamped to the last item,
        // and an empty list gives 0. Example: selection 7 with 5 new items becomes 4.
        selection = Math.min(selection, Math.max(0, wheelData.size() - 1));
        if (adapter != null) {
            adapter.setList(wheelData);
        }
        buildRows();
    }

    public List<T> getWheelData() {
        return wheelData;
    }

    public void setWheelAdapter(BaseListAdapter<T> adapter) {
        this.adapter = adapter;
        // adapter must not be null; it ends up sharing the wheel's own list object.
        adapter.setList(wheelData);
        buildRows();
    }

    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        buildRows();
    }

    public void setStyle(WheelStyle style) {
        this.style = style;
        buildRows();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Centres the row at position; the listener is not told, as the user did not choose it.
     */
    public void setSelection(int position, boolean smooth) {
        // Clamped into the data; with empty data the inner min gives -1 and max lifts it to 0.
        selection = Math.max(0, Math.min(position, wheelData.size() - 1));
        paintRows();
        // Before the first layout, or while one is pending, an offset set now would be lost or
        // wrong, so onLayout scrolls instead.
        if (itemHeight == 0 || isLayoutRequested()) {
            scrollPending = true;
        } else if (smooth) {
            smoothScrollTo(0, selection * itemHeight);
        } else {
            scrollTo(0, selection * itemHeight);
        }
    }

    private void buildRows() {
        rows.removeAllViews();
        itemHeight = 0;
        if (adapter == null) {
            return;
        }
        // Example: wheelSize 5 gives spacers 2 rows tall. With itemHeight 100 the view is 500
        // tall, item 3 sits at 500 to 600, and offset 300 shows 300 to 800, whose middle fifth is
        // exactly item 3.
        int padding = wheelSize / 2;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, rows);
            // Only the first row is measured. It is styled first because the text size changes its
            // height, and the 36dp floor keeps every row at least that tall.
            if (itemHeight == 0) {
                paint(row, false);
                row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = Math.max(row.getMeasuredHeight(),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
            }
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // The spacers go in after the loop because their height needs itemHeight; index 0 puts the
        // top one in front of the rows.
        rows.addView(new View(getContext()), 0, new LinearLayout.LayoutParams(1, padding * itemHeight));
        rows.addView(new View(getContext()), new LinearLayout.LayoutParams(1, padding * itemHeight));
        paintRows();
        // The new children have not been laid out, so the scroll to the selection waits for
        // onLayout.
        scrollPending = true;
        requestLayout();
    }

    private void paintRows() {
        for (int i = 1; i < rows.getChildCount() - 1; i++) {
            paint(rows.getChildAt(i), i - 1 == selection);
        }
    }

    /**
     * Sets the style's colour and size on every text in the row.
     */
    private void paint(View view, boolean selected) {
        // Recurses into view groups so rows built from layouts are styled too; views that are
        // neither text nor group are left alone.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? style.selectedTextColor : style.textColor);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                paint(((ViewGroup) view).getChildAt(i), selected);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Exactly wheelSize rows tall, whatever the parent offers; with no rows the parent's
            // spec is used unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once for each deferral, and because the offset then matches selection,
        // onScrollChanged reports nothing.
        if (scrollPending && itemHeight > 0) {
            scrollPending = false;
            scrollTo(0, selection * itemHeight);
        }
    }

    /**
     * Whatever moves the wheel, the row nearest the middle becomes the selection.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight == 0 || wheelData.isEmpty()) {
            return;
        }
        // Rounds to the nearest row. With itemHeight 100, offset 240 gives 2 and 250 gives 3; the
        // clamp covers offsets past the last item.
        int position = Math.max(0, Math.min(Math.round(t / (float) itemHeight), wheelData.size() - 1));
        if (position != selection) {
            selection = position;
            paintRows();
            if (listener != null) {
                listener.onItemSelected(position, wheelData.get(position));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resetting the poll on every release keeps a single settle pending at a time.
            lastScrollY = -1;
            removeCallbacks(settle);
            post(settle);
        }
        return handled;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public static class WheelStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public float textSize = 16;
    }
}
