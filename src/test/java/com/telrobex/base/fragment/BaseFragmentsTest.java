/*
 * Drives base screens through AppDriver under Robolectric. It checks that CommonWebFragment loads
 * its page, survives a download that no app can open, walks WebView history on Back before
 * closing, and replaces its WebView after a trip to the back stack. It also checks that a
 * LazyLoadFragment loads once when first shown in a ViewPager, and that a BaseFragment asking for
 * network status gets the disconnected state plus a toast. ShadowWebView records URLs and history
 * instead of fetching anything.
 */
package com.telrobex.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nordalia.app.AppDriver;
import com.nordalia.core.model.jump.RequestParam;
import com.nordalia.core.ui.fragment.CommonWebFragment;
import com.telrobex.base.R;
import com.telrobex.base.bean.NetStatus;
import com.telrobex.base.tools.jump.IFragmentParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentsTest {
    /**
     * The host comes from the service.host system property, falling back to loopback.
     */
    private static final String ABOUT = System.getProperty("service.host", "http://127.0.0.1:18080/") + "about.html";

    /** The WebView the web screen made in its container. */
    private static WebView shownWebView(Activity activity) {
        // Assumes the web screen's WebView is the first child of fl_container; anything else fails
        // the cast.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
    }

    @Test
    public void webScreenLoadsItsPageAndBackWalksItsHistoryBeforeClosing() {
        String link = ABOUT + "#terms";
        Activity activity = AppDriver.open(CommonWebFragment.class, new IFragmentParams<>(new RequestParam(ABOUT).setTitle("About")));
        AppDriver.idleFor(200);
        WebView webView = shownWebView(activity);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(ABOUT, shadow.getLastLoadedUrl());
        // The screen's title comes from RequestParam.setTitle.
        assertEquals("About", AppDriver.describe(activity));

        // a download that no installed app opens leaves the page as it is
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadow.getDownloadListener().onDownloadStart("blob:" + ABOUT, "", "", "application/pdf", 0);
        assertFalse(activity.isFinishing());

        // the user follows a link: it stays in the WebView, which records both pages
        shadow.pushEntryToHistory(ABOUT);
        // false means the WebView loads the link itself instead of handing it to another app.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        shadow.pushEntryToHistory(link);
        // The first Back moves to the previous history entry; the second, with no history left,
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(ABOUT, webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWebPageOnTheBackStackReleasesItsWebViewAndMakesANewOneOnReturn() {
        FragmentActivity activity = (FragmentActivity) AppDriver.open(CommonWebFragment.class, new IFragmentParams<>(new RequestParam(ABOUT)));
        AppDriver.idleFor(200);
        WebView first = shownWebView(activity);
        Fragment web = activity.getSupportFragmentManager().getFragments().get(0);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(((View) web.getView().getParent()).getId(), new Fragment()).addToBackStack(null).commit();
        AppDriver.idle();
        // The WebView of the replaced view must be destroyed.
        assertTrue(shadowOf(first).wasDestroyCalled());

        // Popping recreates the fragment's view; it must build a new, undestroyed WebView that
        // loads ABOUT again.
        activity.getSupportFragmentManager().popBackStack();
        AppDriver.idleFor(200);
        WebView second = shownWebView(activity);
        assertFalse(shadowOf(second).wasDestroyCalled());
        assertEquals(ABOUT, shadowOf(second).getLastLoadedUrl());
    }

    public static class LazyPage extends LazyLoadFragment {
        /**
         * Counts loadData calls, so the test can see how often each page loaded.
         */
        int loads;

        @Override
        protected void loadData() {
            loads++;
        }

        @Override
        public int getLayoutId() {
            return com.telrobex.mqtt.R.layout.chat_message_empty;
        }

        @Override
        public com.mvp.presenter.MvpPresenter createPresenter() {
            return null;
        }
    }

    @Test
    public void lazyPageLoadsOnceWhenFirstShownInAPager() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LazyPage[] pages = {new LazyPage(), new LazyPage()};
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter tags its fragments with the pager's id, so the pager needs one
        // before an adapter is set.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        AppDriver.idle();
        // The pager also creates page 1 next to page 0, but only the visible page loads.
        assertEquals(1, pages[0].loads);
        assertEquals(0, pages[1].loads);
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        // Switching back and forth does not reload page 0; page 1 loads once, when first shown.
        pager.setCurrentItem(1, false);
        AppDriver.idle();
        assertEquals(1, pages[0].loads);
        assertEquals(1, pages[1].loads);
    }

    public static class NetWatchingScreen extends BaseFragment {
        final List<NetStatus> seen = new ArrayList<>();

        public static NetWatchingScreen newInstance() {
            return new NetWatchingScreen();
        }

        @Override
        protected boolean isMonitorNetworkStatus() {
            // Returning true opts this screen into network status callbacks.
            return true;
        }

        @Override
        public void changedNetStatus(NetStatus netState) {
            // Records every status, since more than one may arrive.
            seen.add(netState);
        }

        @Override
        public int getLayoutId() {
            return com.telrobex.mqtt.R.layout.chat_message_empty;
        }
    }

    @Test
    public void lostConnectivityReachesTheScreenThatAsked() {
        FragmentActivity activity = (FragmentActivity) AppDriver.open(NetWatchingScreen.class, null);
        NetWatchingScreen screen = (NetWatchingScreen) activity.getSupportFragmentManager().getFragments().get(0);
        Context app = RuntimeEnvironment.getApplication();
        // With every network cleared, the connectivity broadcast that follows reports no
        // connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.idle();
        // Only the last status is checked; earlier ones may arrive before the broadcast.
        assertEquals(NetStatus.DISCONNECTED, screen.seen.get(screen.seen.size() - 1));
        // The screen also shows a toast with this exact text.
        assertEquals("网络已断开", ShadowToast.getTextOfLatestToast());
    }
}
