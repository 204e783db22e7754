/*
 * Checks when BannerLayout calls its item-select listener: setting the adapter reports nothing,
 * and a smooth scroll to the last page reports that page exactly once after it settles. Pages
 * supplies three blank pages that fill the banner. Robolectric's main looper is idled for set
 * durations so that layout and the scroll animation can run.
 */
package com.nordalia.core.ui.view.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BannerLayoutTest {

    /** Full-width pages, as the home banner's. */
    private static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View page = new View(parent.getContext());
            // MATCH_PARENT makes each page as wide as the 300-pixel banner, so one page fills the
            // view and a scroll settles on a page boundary.
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // Three pages make position 2 the last one.
            return 3;
        }
    }

    @Test
    public void reportsThePageItSettlesOnButNothingOnSetAdapter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerLayout banner = new BannerLayout(activity);
        List<Integer> selected = new ArrayList<>();
        banner.setOnItemSelectListener(selected::add);
        activity.setContentView(banner, new ViewGroup.LayoutParams(300, 100));
        banner.setAdapter(new Pages());
        // One second of looper time lets layout and any startup work run; none of it may report a
        // selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, selected.size());

        // HomeFragment moves the banner this way when a device is tapped in the grid.
        banner.getRecyclerView().smoothScrollToPosition(2);
        // Three seconds lets the smooth scroll finish and settle. Page 1 is passed on the way but
        // is not reported; only the page it settles on is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, selected.size());
        assertEquals(2, (int) selected.get(0));
    }
}
