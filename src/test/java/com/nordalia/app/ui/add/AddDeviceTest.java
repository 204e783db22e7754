/*
 * Drives the add-device flow end to end in Robolectric through AppDriver. Each test signs in a new
 * member, opens the product choice from Home, and then pairs by typing Wi-Fi details or by
 * scanning a QR code. The helpers fake the phone's Wi-Fi state through the WifiManager and
 * ConnectivityManager shadows, answer the app's dialogs and step from one started activity to the
 * next. Results are checked in AppCache: a device bound with the expected type and the current
 * room's gid, or no device when pairing fails. The @After hook closes every screen and empties the
 * cached category and product lists, so each test loads them again.
 */
package com.nordalia.app.ui.add;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nordalia.app.AppDriver;
import com.nordalia.app.R;
import com.nordalia.app.model.zxing.decoding.QrDecodeTest;
import com.nordalia.core.model.Product;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.telrobex.base.tools.jump.ActivityParams;

import com.telrobex.base.activity.CommonActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;

/** Adding a device: choosing a product, Wi-Fi input, smart-config and AP pairing, QR code. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    @After
    public void reset() throws Exception {
        AppDriver.closeAll();
        AppCache.setCategoryList(new ArrayList<>());
        AppCache.setProductList(new ArrayList<>());
    }

    private static String phone() {
        // Gives a fresh number on each call, so each test signs in as a new member. For example, a
        // remainder of 12345678 gives "13912345678". The remainder is not zero-padded, so shorter
        // numbers can occur.
        return "139" + (System.nanoTime() % 100000000L);
    }

    /** From Home's add button to the popup of the named product in the category at that row. */
    private static Activity choose(Activity home, int category, String product) {
        home.findViewById(R.id.iv_plus).performClick();
        Activity choice = AppDriver.follow(home);
        ListView categories = choice.findViewById(R.id.lv_device_type);
        GridView products = choice.findViewById(R.id.gv_product_list);
        // The product grid fills in asynchronously, so the test waits until it has items before
        // picking a category.
        AppDriver.waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        categories.getChildAt(category).performClick();
        // Clicking a row reloads the grid. The wait holds until the first product belongs to that
        // category, whose cid is the row index plus one; row 1 waits for cid "2".
        AppDriver.waitFor(() -> ((Product) products.getAdapter().getItem(0)).getCid().equals(String.valueOf(category + 1)));
        // Every product with the given English name is clicked. The click opens the pairing popup
        // that popup() reads later.
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            if (((Product) products.getAdapter().getItem(i)).getNameEn().equals(product)) {
                products.performItemClick(products.getChildAt(i), i, i);
            }
        }
        return choice;
    }

    /** The phone is on this Wi-Fi network. */
    private static void joinWifi(String ssid) {
        // The BSSID is fixed; only the SSID changes between tests.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("12:34:56:78:9a:bc");
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The phone joins the network in Wi-Fi settings and comes back to the pairing screen. */
    private static void comeBackOn(String ssid, ActivityController<CommonActivity> paring) {
        joinWifi(ssid);
        // Utils is given the application so its helpers can reach the system services faked here.
        // The active network is then reported as connected Wi-Fi.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Pausing and resuming the pairing screen replays a return from Wi-Fi settings, so its
        // resume handling sees the new network.
        paring.pause().resume().postResume();
    }

    /** Answers the dialog on screen: confirm or cancel; returns its text. */
    private static String answer(boolean confirm) {
        // Reads the newest dialog, so it must be called after that dialog is shown. The idle after
        // the click lets the dialog's action run before the caller goes on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        dialog.findViewById(confirm ? R.id.tv_confirm : R.id.tv_cancle).performClick();
        AppDriver.idle();
        return text;
    }

    /** Picks "Wi-Fi pairing" in the popup and returns the Wi-Fi screen, permissions granted. */
    private static Activity inputWifi(Activity choice) {
        // tv_item_1 is the Wi-Fi pairing option. The screen it starts is followed, and any
        // permissions it requests are granted.
        popup().getContentView().findViewById(R.id.tv_item_1).performClick();
        Activity input = AppDriver.follow(choice);
        AppDriver.grantRequested(input);
        return input;
    }

    private static PopupWindow popup() {
        // Returns the last popup window the application showed, which is the product popup after
        // choose.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void productTapOffersWifiOrScanPairing() throws Exception {
        Activity home = AppDriver.signIn(phone(), "secret12");
        Activity choice = choose(home, 1, "Pedestal fan");
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_item_1).performClick();
        // The click starts the next screen with an ActivityParams extra. The extra names the
        // fragment class and carries the chosen product, whose device type is "90" for the
        // Pedestal fan.
        Intent next = shadowOf(choice).getNextStartedActivity();
        ActivityParams params = (ActivityParams) next.getSerializableExtra("params");
        assertEquals(InputWifiFragment.class, params.getFragmentClazz());
        assertEquals("90", ((Product) params.getFragmentParams().params).getDeviceType());
    }

    @Test
    public void wifiFormReadsTheNetworkAndRefusesAnEmptyPassword() throws Exception {
        // A unique SSID shows that the form reads the current network and not a value saved by an
        // earlier test.
        joinWifi("HomeNet-" + System.nanoTime());
        Activity home = AppDriver.signIn(phone(), "secret12");
        Activity input = inputWifi(choose(home, 0, "RGB light"));
        String ssid = ((EditText) input.findViewById(R.id.et_wifi_name)).getText().toString();
        assertTrue(ssid.startsWith("HomeNet-"));
        input.findViewById(R.id.tv_start_pair).performClick();
        // With an empty password the form only shows a toast and stays open.
        assertEquals("Please enter the Wi-Fi password", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        AppDriver.idle();

        ((EditText) input.findViewById(R.id.et_wifi_password)).setText("wifi-pass");
        input.findViewById(R.id.tv_start_pair).performClick();
        assertTrue(input.isFinishing());
        // The password is saved under the SSID that the form showed.
        assertEquals("wifi-pass", LocalCache.getWifiInfo(ssid));
    }

    /** Types the password and starts pairing; returns the pairing screen's controller. */
    private static ActivityController<CommonActivity> startPairing(Activity input) {
        ((EditText) input.findViewById(R.id.et_wifi_password)).setText("wifi-pass");
        input.findViewById(R.id.tv_start_pair).performClick();
        Intent next;
        // Clicking start may first launch permission requests. Those intents are skipped until the
        // first other intent, which opens the pairing screen.
        do {
            next = shadowOf(input).getNextStartedActivity();
        } while (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        // The pairing screen is built from that intent and set up through create, start and
        // resume; idle then runs the work it posted.
        ActivityController<CommonActivity> paring = Robolectric.buildActivity(CommonActivity.class, next).setup();
        AppDriver.idle();
        return paring;
    }

    /** A pairing step shows its done mark. */
    private static boolean done(Activity paring, int step) {
        // Compound drawables come in the order left, top, right, bottom, so index 2 is the mark to
        // the right of the step text.
        Drawable mark = ((TextView) paring.findViewById(step)).getCompoundDrawables()[2];
        // A step counts as done only when that mark was created from icon_paring_right; no mark
        // means not done.
        return mark != null && shadowOf(mark).getCreatedFromResId() == R.mipmap.icon_paring_right;
    }

    @Test
    public void smartConfigPairsAndBindsIntoTheCurrentRoom() throws Exception {
        joinWifi("HomeNet-" + System.nanoTime());
        Activity home = AppDriver.signIn(phone(), "secret12");
        // Row 0 with "RGB light" pairs without any hotspot dialog to answer.
        Activity paring = startPairing(inputWifi(choose(home, 0, "RGB light"))).get();
        AppDriver.waitFor(() -> AppCache.getDeviceList().size() == 1);
        for (int step : new int[] {R.id.tv_paring_step1, R.id.tv_paring_step2, R.id.tv_paring_step3, R.id.tv_paring_step4}) {
            assertTrue(done(paring, step));
        }
        Device device = AppCache.getDeviceList().get(0);
        assertEquals("89", device.getDeviceType());
        assertEquals(AppCache.getCurrentGroup().getGid(), device.getGid());

        // After a second of idle the pairing screen has moved on. The activity it started lists
        // the one bound device in its grid.
        AppDriver.idleFor(1000);
        Activity back = AppDriver.follow(paring);
        assertEquals(1, ((GridView) back.findViewById(R.id.gv_devices)).getAdapter().getCount());
        // Home queries it, and the device stand-in's answer brings it online
        AppDriver.waitFor(() -> AppCache.getDeviceList().get(0).isOnline());
    }

    @Test
    public void apModePairsThroughTheDeviceHotspotAndBinds() throws Exception {
        String homeWifi = "HomeNet-" + System.nanoTime();
        joinWifi(homeWifi);
        Activity home = AppDriver.signIn(phone(), "secret12");
        // Row 1 with "Pedestal fan" pairs through the device's hotspot, so the pairing screen
        // first asks the user to join it.
        ActivityController<CommonActivity> controller = startPairing(inputWifi(choose(home, 1, "Pedestal fan")));
        Activity paring = controller.get();
        // The first dialog names the hotspot "FAN-90", and confirming it opens the system Wi-Fi
        // settings.
        assertTrue(answer(true).contains("FAN-90"));
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(paring).getNextStartedActivity().getAction());

        // Coming back on the hotspot leads to a dialog asking the user to rejoin the home network.
        comeBackOn("FAN-90", controller);
        AppDriver.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        assertEquals(paring.getString(R.string.please_connect_home_wifi), answer(true));
        // Back on the home SSID, the device is bound with type "90" in the current room.
        comeBackOn(homeWifi, controller);
        AppDriver.waitFor(() -> AppCache.getDeviceList().size() == 1);
        assertEquals("90", AppCache.getDeviceList().get(0).getDeviceType());
        assertEquals(AppCache.getCurrentGroup().getGid(), AppCache.getDeviceList().get(0).getGid());
        AppDriver.idleFor(1000);
        assertTrue(paring.isFinishing());
    }

    @Test
    public void apModeWithNoAnswerFails() throws Exception {
        joinWifi("HomeNet-" + System.nanoTime());
        Activity home = AppDriver.signIn(phone(), "secret12");
        Activity choice = choose(home, 1, "Pedestal fan");
        // The two settings below are made on the fan's product object in the grid, and pairing is
        // then started from that same choice screen.
        Product fan = (Product) ((GridView) choice.findViewById(R.id.gv_product_list)).getAdapter().getItem(0);
        // The socket is opened only to get a free port and is closed at once, so nothing listens
        // on the fan's target port and no reply comes.
        try (java.net.DatagramSocket closed = new java.net.DatagramSocket()) {
            fan.setApTargetPort(closed.getLocalPort());
        }
        // A timeout of 1 keeps the failed wait short.
        fan.setApConfigTimeout(1);
        ActivityController<CommonActivity> controller = startPairing(inputWifi(choice));
        Activity paring = controller.get();
        answer(true);
        comeBackOn("FAN-90", controller);
        TextView step2 = paring.findViewById(R.id.tv_paring_step2);
        // Step 2 shows network_config_failed once no reply has come. The screen then closes and no
        // device is bound.
        AppDriver.waitFor(() -> step2.getText().toString().equals(paring.getString(R.string.network_config_failed)));
        AppDriver.idleFor(1000);
        assertTrue(paring.isFinishing());
        assertTrue(AppCache.getDeviceList().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeFromAPictureBindsTheDevice() throws Exception {
        // Takes the low 48 bits of nanoTime as 12 upper-case hex digits, zero-padded, so each run
        // binds a new MAC. For example, 0x1A2B gives "000000001A2B".
        String mac = String.format("%012X", System.nanoTime() & 0xFFFFFFFFFFFFL);
        File file = QrDecodeTest.qrPicture(mac);

        Activity home = AppDriver.signIn(phone(), "secret12");
        Activity choice = choose(home, 0, "RGB light");
        // the scanner's beep, to Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // tv_item_2 starts the scanner for a result. The intent is peeked, not taken, so
        // AppDriver.follow can still open it and the result can be returned against it later.
        popup().getContentView().findViewById(R.id.tv_item_2).performClick();
        Intent scan = shadowOf(choice).peekNextStartedActivityForResult().intent;
        Activity capture = AppDriver.follow(choice);
        // tv_right on the scanner asks for a picture with ACTION_PICK. The test answers with the
        // QR picture's file Uri.
        capture.findViewById(R.id.tv_right).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A decoded picture finishes the scanner straight away.
        assertTrue(capture.isFinishing());

        // Robolectric does not deliver results between activities on its own, so the scanner's
        // result code and intent are handed back to the product choice by hand.
        shadowOf(choice).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The choice finishes once the scanned MAC is bound. The device is then found in the cache
        // by that MAC, with the RGB light's type "89".
        AppDriver.waitFor(choice::isFinishing);
        Device device = AppCache.getDeviceByDeviceMac(mac);
        assertEquals("89", device.getDeviceType());
        assertEquals(AppCache.getCurrentGroup().getGid(), device.getGid());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scannerWithoutAProductStaysOnAFileThatIsNoPictureAndReturnsACode() throws Exception {
        File text = File.createTempFile("notes", ".txt");
        text.deleteOnExit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The scanner is opened with null params, so no product is attached to it.
        Activity capture = AppDriver.open(CaptureFragment.class, null);
        capture.findViewById(R.id.tv_right).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        // A text file is not a picture, so nothing decodes and the scanner stays open.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertFalse(capture.isFinishing());

        // Idle lets the failed attempt settle before the second pick.
        AppDriver.idle();
        capture.findViewById(R.id.tv_right).performClick();
        pick = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(QrDecodeTest.qrPicture("A0B1C2D3E4F5"))));
        assertTrue(capture.isFinishing());
        // With no product, the scanner returns the decoded text in the INTENT_EXTRA_KEY_QR_SCAN
        // extra.
        assertEquals("A0B1C2D3E4F5", shadowOf(capture).getResultIntent().getStringExtra(CaptureFragment.INTENT_EXTRA_KEY_QR_SCAN));
    }
}
