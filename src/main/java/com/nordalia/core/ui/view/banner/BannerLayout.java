/*
 * Wraps a horizontal RecyclerView with a PagerSnapHelper so that flings come to rest on a single
 * page, and turns each stop into a position report. The scroll listener waits for the idle state,
 * asks the snap helper which child is aligned, and compares that child's adapter position with
 * currentPosition. Only a change reaches the OnItemSelectListener. setAdapter and refresh move the
 * list directly and set currentPosition themselves.
 */
package com.nordalia.core.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Home banner: a horizontal RecyclerView that settles on one page at a time and reports the page
 * it settles on. Selection is reported only after a scroll, never from setAdapter.
 */
public class BannerLayout extends FrameLayout {

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnItemSelectListener onItemSelectListener;
    /**
     * Holds the page last reported or set by setAdapter or refresh. Each settled page is compared
     * with it, so a scroll that ends on the same page reports nothing.
     */
    private int currentPosition;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With the snap helper attached, the RecyclerView settles with one page aligned after a
        // drag or fling. findSnapView later reads that page back.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state is checked, because the aligned child keeps changing while
                // the list is dragged or settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectSnappedItem();
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the new pages from the first one.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // It is reset before the new adapter is set. A later scroll that ends on page 0 is then
        // not reported, and one that ends on any other page is.
        currentPosition = 0;
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(0);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * After the adapter's data changed: stays on the current page, or the last one if the list got
     * shorter.
     */
    public void refresh() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        // Clamps to the new last index. For example, with currentPosition 7 and 5 items it becomes
        // 4. The listener is not told of this move.
        currentPosition = Math.min(currentPosition, count - 1);
        recyclerView.scrollToPosition(currentPosition);
    }

    private void selectSnappedItem() {
        // Returns null when no child is laid out, for example with an empty adapter.
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        if (position != currentPosition) {
            currentPosition = position;
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelect(position);
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
