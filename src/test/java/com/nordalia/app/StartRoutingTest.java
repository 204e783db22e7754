/*
 * Checks where the launcher routes on a first launch and on a later one while logged out. Both
 * tests go through routeFromSplash, then read the fragment the next host shows, either from the
 * live fragment manager or from the ActivityParams carried in a started intent.
 */
package com.nordalia.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.nordalia.app.ui.guide.GuideFragment;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.model.cache.LocalCache;
import com.telrobex.base.activity.CommonActivity;
import com.telrobex.base.tools.jump.ActivityParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher routes by the first-launch and login flags. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest {

    /**
     * Launch, grant the permissions the splash asked for, and give it 1.5 s to route; it must have
     * finished, and the activity it started is launched.
     */
    private static Activity routeFromSplash() {
        Activity splash = AppDriver.launch();
        AppDriver.grantRequested(splash);
        AppDriver.idleFor(1500);
        assertTrue(splash.isFinishing());
        return AppDriver.follow(splash);
    }

    private static Class<?> fragmentOf(Intent intent) {
        // Host intents carry an ActivityParams under "params", as AppDriver.open builds them,
        // naming the fragment to show.
        return ((ActivityParams) intent.getSerializableExtra("params")).getFragmentClazz();
    }

    @Test
    public void firstLaunchShowsTheGuideWhosePagesSwipeToLogin() {
        // A test begins with first launch still flagged; routing from the splash clears it.
        assertTrue(LocalCache.isFirstLauncher());
        Activity host = routeFromSplash();
        assertTrue(host instanceof CommonActivity);
        assertFalse(LocalCache.isFirstLauncher());

        GuideFragment guide = (GuideFragment) ((FragmentActivity) host).getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = guide.getView().findViewById(R.id.guide_fragment);
        assertEquals(3, pager.getAdapter().getCount());
        View dots = guide.getView().findViewById(R.id.guide_index_ll);
        // The index dots stay shown on a middle page.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        pager.setCurrentItem(2);
        // Idling lets the pager settle on the last page before the dots are checked as hidden.
        AppDriver.idle();
        assertEquals(View.GONE, dots.getVisibility());
        View enter = null;
        // The pager keeps neighbouring pages as children, and each has an enter button, so the
        // visible one is the last page's.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        assertNotNull("the last page shows the enter button", enter);

        enter.performClick();
        // The click only records the started intent, which is checked for the login fragment
        // without launching it.
        assertEquals(LoginFragment.class, fragmentOf(shadowOf(host).getNextStartedActivity()));
    }

    @Test
    public void laterLaunchWhileLoggedOutOpensLogin() {
        // Marking the app as launched makes the splash skip the guide; no one is logged in, so it
        // goes to login.
        LocalCache.setLaunchedApp();
        Activity host = routeFromSplash();
        assertTrue(host instanceof CommonActivity);
        assertEquals(LoginFragment.class, fragmentOf(host.getIntent()));
    }
}
