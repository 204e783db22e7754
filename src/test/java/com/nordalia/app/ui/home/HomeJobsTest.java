/*
 * Drives the signed-in home screen under Robolectric the way a user would. Each test signs in with
 * a fresh random phone number, creates rooms and devices through the API interface, then taps
 * views and checks the banner, device grid, room dialog and the intents Home starts. Devices and
 * rooms are held in the static AppCache and LocalCache. freshAccount clears the cache before each
 * test, and AppDriver.closeAll tears the screens down after it. Robolectric's
 * getNextStartedActivity pops a queue, so every click that starts a screen must be read exactly
 * once, or a later read sees an older intent. Waiting is done by idling the main looper, or by
 * awaitPoll checking a condition against wall-clock time.
 */
package com.nordalia.app.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordalia.app.AppDriver;
import com.nordalia.app.R;
import com.nordalia.app.ui.about.AboutFragment;
import com.nordalia.app.ui.add.ChoiceDeviceFragment;
import com.nordalia.app.ui.control.Device85Fragment;
import com.nordalia.app.ui.room.RoomListFragment;
import com.nordalia.app.ui.setting.SettingFragment;
import com.nordalia.app.ui.user.UserInfoFragment;
import com.nordalia.core.api.ApiService;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.Group;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.jump.RequestParam;
import com.nordalia.core.ui.fragment.CommonWebFragment;
import com.nordalia.core.ui.view.banner.BannerLayout;
import com.telrobex.base.tools.jump.ActivityParams;
import com.telrobex.base.util.date.DateUtils;
import com.telrobex.retrofit.RetrofitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** Home's jobs as a user works them, against the replacement server, its broker and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Random source for the phone number and for device MACs, so each run signs in with a number
     * and binds addresses that are unlikely to have been used before.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * The login name for this test, compared later with the username the personal centre shows and
     * with the cached member's login name.
     */
    private String phone;
    /**
     * Set only by home(); until a test calls it, every helper that reads views from it throws.
     */
    private HomeActivity home;

    @Before
    public void freshAccount() {
        // AppCache is static, so devices and rooms from the previous test in the same JVM would
        // otherwise still show on Home.
        AppCache.setDeviceList(null);
        AppCache.getGroupList().clear();
        // "1366" followed by seven digits from 1000000 to 9999999; for example, nextInt returning
        // 234567 gives "13661234567", which always has 11 characters.
        phone = "1366" + (1000000 + RANDOM.nextInt(9000000));
    }

    @After
    public void reset() {
        AppDriver.closeAll(); // ends Home's 10 s poll and its event subscription, as leaving Home does
    }

    private void home() throws Exception {
        // Must run before any helper that touches home; the cast holds only if sign-in ends on
        // HomeActivity.
        home = (HomeActivity) AppDriver.signIn(phone, "secret12");
    }

    /** Binds a device as ChoiceDevicePresenter sends it, then caches it and returns home as ChoiceDeviceCallback does. */
    private Device bind(String type, Group room) {
        Map<String, Object> params = new HashMap<>();
        // Keeps the low 48 bits of a random long and prints them as 12 zero-padded upper-case hex
        // digits; for example, 0xABC becomes "000000000ABC".
        params.put("deviceMac", String.format("%012X", RANDOM.nextLong() & 0xFFFFFFFFFFFFL));
        params.put("uid", AppCache.getMember().getUid());
        params.put("deviceType", type);
        params.put("gid", room.getGid());
        // Blocks until the server answers; single() throws if the observable emits no response or
        // more than one.
        Device d = api().bindDevice(params).toBlocking().single().getData();
        d.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        // The device is added to the in-memory cache and also written to the stored user info, so
        // both the live screen and a restored session include it.
        AppCache.addDevice(d);
        LocalCache.updateUserInfo();
        // Under Robolectric, start only queues an intent; handing that intent back through
        // onNewIntent makes the running Home reload without being recreated.
        HomeActivity.start(home);
        new Instrumentation().callActivityOnNewIntent(home, shadowOf(home).getNextStartedActivity());
        // 100 ms of looper time lets the grid and banner redraw before callers assert on them.
        AppDriver.idleFor(100);
        return d;
    }

    private static ApiService api() {
        // Builds a proxy from the same Retrofit instance the app uses, so reads here see the app's
        // own writes on the server.
        return RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    private Group firstRoom() {
        // Throws IndexOutOfBoundsException when the group cache is empty, for example after every
        // room has been deleted.
        return AppCache.getGroupList().get(0);
    }

    private RecyclerView banner() {
        // View holders exist only for laid-out positions, so bannerText on an off-screen position
        // fails with a NullPointerException.
        return ((BannerLayout) home.findViewById(R.id.recycler)).getRecyclerView();
    }

    private String bannerText(int position, int id) {
        return ((TextView) banner().findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private View cell(int position) {
        // getChildAt indexes the grid's visible children, not adapter positions; the two agree
        // here only because the grid shows a few devices from its top.
        return ((GridView) home.findViewById(R.id.gv_devices)).getChildAt(position);
    }

    private static ActivityParams next(Activity from) {
        // Pops the newest unread started intent and reads its "params" extra; throws if nothing
        // was started since the last read.
        return (ActivityParams) shadowOf(from).getNextStartedActivity().getSerializableExtra("params");
    }

    private static void click(Activity activity, int id) {
        // performClick fires a listener even on a hidden view, so without this check a test could
        // pass on a control a user cannot reach.
        assertTrue("shown", activity.findViewById(id).isShown());
        activity.findViewById(id).performClick();
        // 600 ms covers tab switches and screen starts before the caller asserts.
        AppDriver.idleFor(600);
    }

    /** Waits for the poll (every 10 s; a frame lost on the way is asked again) and the device stand-ins' answers. */
    private static void awaitPoll(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so one that already holds returns at once.
        // The 25 s deadline covers two 10 s poll rounds plus slack, which allows for one lost
        // frame being asked again.
        for (long end = System.currentTimeMillis() + 25000; !condition.getAsBoolean(); Thread.sleep(100)) {
            // Fails with "timed out" on the first check after the deadline passes with the
            // condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppDriver.idleFor(50);
        }
    }

    @Test
    public void homeOpensWithThreeTabsPromptsAnOlderBuildToUpgradeAndExitsOnTwoBacks() throws Exception {
        // an installed build older than the server's appVer (1.0) gets the upgrade flag at login
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        // With the installed versionName lowered to 0.9, login sets the upgrade flag, so the
        // newest dialog is the upgrade prompt.
        home();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.new_version), ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        prompt.findViewById(R.id.tv_confirm).performClick();
        AppDriver.idle();
        // Confirming the prompt opens the store listing for this package.
        assertEquals("market://details?id=com.nordalia.app", shadowOf(home).getNextStartedActivity().getDataString());

        // The home tab is selected when Home opens.
        assertTrue(home.findViewById(R.id.radio_home).isSelected());
        click(home, R.id.radio_voice_box);
        assertTrue(home.findViewById(R.id.radio_voice_box).isSelected());
        assertFalse(home.findViewById(R.id.radio_home).isSelected());
        // Tabs switch by showing and hiding fragments, so the home fragment stays attached but
        // hidden.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("SmartVoiceBoxFragment").isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HomeFragment").isHidden());
        click(home, R.id.radio_my);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("PersonalCenterFragment").isVisible());
        click(home, R.id.radio_home);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        // The first Back only shows a toast. The second Back, sent straight after it, finishes the
        // activity.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(home.getString(R.string.press_more_for_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerAndGridShowTheRoomsDevicesAndATappedCellMovesTheBanner() throws Exception {
        home();
        // With no devices, the banner holds three items, the first with its name hidden, and the
        // empty placeholder shows.
        assertEquals(3, banner().getAdapter().getItemCount());
        assertEquals(View.GONE, banner().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_empty).getVisibility());

        Device lamp = bind("85", firstRoom());
        Device light = bind("89", firstRoom());
        // Once devices exist, the banner holds one item per device in binding order.
        assertEquals(2, banner().getAdapter().getItemCount());
        assertEquals(lamp.getDeviceName(), bannerText(0, R.id.tv_name));
        // A newly bound device reads offline until a poll answer arrives.
        assertEquals(home.getString(R.string.device_offline), bannerText(0, R.id.tv_status));
        assertEquals(View.GONE, home.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(light.getDeviceName(), ((TextView) cell(1).findViewById(R.id.tv_name)).getText().toString());

        // Tapping the second cell scrolls the banner until position 1 is the first fully visible
        // item; 1000 ms lets the scroll finish.
        cell(1).performClick();
        AppDriver.idleFor(1000);
        assertEquals(1, ((LinearLayoutManager) banner().getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(light.getDeviceName(), bannerText(1, R.id.tv_name));
    }

    @Test
    public void pollQueriesEachDeviceWhoseAnswerShowsItOnlineAndOffAsItsHandlerReads() throws Exception {
        home();
        bind("85", firstRoom());
        bind("89", firstRoom()); // its status 006400FFFFFF00: power in the first byte
        // Before any poll, the cell's status label is visible because the device is still offline.
        assertEquals(View.VISIBLE, cell(1).findViewById(R.id.tv_status).getVisibility());
        // Each label hides only once that device has answered a poll, so both devices must have
        // answered.
        awaitPoll(() -> cell(1).findViewById(R.id.tv_status).getVisibility() == View.GONE
                && cell(0).findViewById(R.id.tv_status).getVisibility() == View.GONE);
        // The first device (type 85) reads as off from its polled status.
        assertEquals(home.getString(R.string.device_off), bannerText(0, R.id.tv_status));
        // An off device's name is drawn in the greyed colour.
        assertEquals(home.getColor(R.color.color_727374), ((TextView) cell(1).findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void bannerButtonTogglesTheDeviceAndItsAnswerRedrawsTheList() throws Exception {
        home();
        bind("89", firstRoom());
        banner().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_status).performClick();
        awaitPoll(() -> home.getString(R.string.device_on).equals(bannerText(0, R.id.tv_status)));
        // The server's stored status for the device now starts with "01", which the test takes as
        // power on.
        assertTrue(api().findDevices(new HashMap<>()).toBlocking().single().getData().get(0).getData().startsWith("01"));

        // A second tap reverses the toggle, and the same answer path brings the banner back to
        // "off".
        banner().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_status).performClick();
        awaitPoll(() -> home.getString(R.string.device_off).equals(bannerText(0, R.id.tv_status)));
    }

    @Test
    public void bannerPictureOpensTheDevicesControlScreen() throws Exception {
        home();
        Device lamp = bind("85", firstRoom());
        // The background picture opens the type 85 control screen, with the device MAC as the
        // fragment parameter.
        banner().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_bg).performClick();
        ActivityParams control = next(home);
        assertEquals(Device85Fragment.class, control.getFragmentClazz());
        assertEquals(lamp.getDeviceMac(), control.getFragmentParams().params);
    }

    private Group room(String name) {
        // Creates the room on the server with icon "2", then puts it into the cache; Home is not
        // told about the new room.
        Map<String, Object> params = new HashMap<>();
        params.put("groupName", name);
        params.put("icon", "2");
        return AppCache.addGroup(api().addGroup(params).toBlocking().single().getData());
    }

    private void switchRoom(int position) {
        // Opens the room picker and taps the row at position. getChildAt requires that row to be
        // laid out, and the assert checks that picking a room closes the dialog.
        click(home, R.id.tv_room_name);
        ListView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        rooms.performItemClick(rooms.getChildAt(position), position, position);
        AppDriver.idleFor(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void roomSwitcherShowsTheChosenRoomsDevicesFromTheFirst() throws Exception {
        home();
        Group bedroom = room("Bedroom");
        bind("85", firstRoom());
        bind("89", firstRoom());
        Device fan = bind("90", bedroom);
        bind("91", bedroom);
        // The banner is first moved to position 1, so the asserts below prove that switching rooms
        // resets it to the start.
        cell(1).performClick();
        AppDriver.idleFor(1000);

        switchRoom(1);
        assertEquals("Bedroom", ((TextView) home.findViewById(R.id.tv_room_name)).getText().toString());
        // After the switch, the grid holds only Bedroom's two devices, not all four.
        assertEquals(2, ((GridView) home.findViewById(R.id.gv_devices)).getCount());
        assertEquals(fan.getDeviceName(), ((TextView) cell(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(0, ((LinearLayoutManager) banner().getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(fan.getDeviceName(), bannerText(0, R.id.tv_name));
    }

    @Test
    public void roomSwitcherTicksTheCurrentRoomAfterAnEarlierOneIsDeleted() throws Exception {
        home();
        // The rooms are, in order, the first room, B, C and D; switchRoom(2) makes C current, and
        // deleting position 1 removes B.
        room("B");
        room("C");
        room("D");
        switchRoom(2);
        deleteRoom(roomList(), 1);

        // roomList left the Me tab selected, so Home must be shown again before its room label can
        // be clicked.
        click(home, R.id.radio_home);
        click(home, R.id.tv_room_name);
        ListView rooms = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // After B is gone, C moves to row 1 and must keep the tick, while D in row 2 has none.
        assertEquals("C", ((TextView) rooms.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, rooms.getChildAt(1).findViewById(R.id.iv_tag).getVisibility());
        assertEquals(View.GONE, rooms.getChildAt(2).findViewById(R.id.iv_tag).getVisibility());
    }

    @Test
    public void addDeviceRecordsTheCurrentRoomAndOpensProductChoice() throws Exception {
        home();
        // Tapping "add" stores the room shown as the current group before it starts product
        // choice.
        click(home, R.id.tv_add_device);
        assertEquals(firstRoom().getGid(), AppCache.getCurrentGroup().getGid());
        assertEquals(ChoiceDeviceFragment.class, next(home).getFragmentClazz());
    }

    @Test
    public void voiceBoxTabListsSixGuidesEachOpeningItsPage() throws Exception {
        home();
        click(home, R.id.radio_voice_box);
        ListView guides = home.getSupportFragmentManager().findFragmentByTag("SmartVoiceBoxFragment").getView().findViewById(R.id.lv_list);
        assertEquals(6, guides.getCount());
        Set<String> urls = new HashSet<>();
        ActivityParams page = null;
        // Each guide is tapped in turn, and next() pops that guide's intent, so every URL comes
        // from its own page.
        for (int i = 0; i < 6; i++) {
            guides.performItemClick(guides.getChildAt(i), i, i);
            page = next(home);
            assertEquals(CommonWebFragment.class, page.getFragmentClazz());
            urls.add(((RequestParam) page.getFragmentParams().params).getUrl());
        }
        // Six distinct URLs show that no two guides open the same page.
        assertEquals(6, urls.size());
        // The last guide's page is opened for real, to check that its WebView loads the URL it was
        // given.
        Activity web = AppDriver.open(CommonWebFragment.class, page.getFragmentParams());
        AppDriver.idleFor(200);
        CommonWebFragment shown = (CommonWebFragment) ((FragmentActivity) web).getSupportFragmentManager().getFragments().get(0);
        assertEquals(((RequestParam) page.getFragmentParams().params).getUrl(), shadowOf(shown.webView).getLastLoadedUrl());
    }

    @Test
    public void personalCentreShowsTheLoginNameAndOpensItsEntries() throws Exception {
        home();
        click(home, R.id.radio_my);
        assertEquals(phone, ((TextView) home.findViewById(R.id.tv_username)).getText().toString());
        int[] entries = {R.id.rl_user_info, R.id.ll_room_manage, R.id.ll_about, R.id.ll_settings};
        Class<?>[] screens = {UserInfoFragment.class, RoomListFragment.class, AboutFragment.class, SettingFragment.class};
        // Home stays the starting activity, so each next(home) reads the intent of the entry just
        // clicked.
        for (int i = 0; i < entries.length; i++) {
            click(home, entries[i]);
            assertEquals(screens[i], next(home).getFragmentClazz());
        }
    }

    @Test
    public void roomsAreAddedRenamedAndDeletedThroughTheServerAndHomeFollows() throws Exception {
        home();
        Activity list = roomList();
        ListView rooms = list.findViewById(R.id.lv_list);
        // A fresh account starts with one room.
        assertEquals(1, rooms.getCount());

        click(list, R.id.btn_right);
        editRoom(list, "Study", 4);
        assertEquals(2, rooms.getCount());
        // The new room is also in the stored user, so a cold start restores both rooms.
        assertEquals("the session a cold start restores", 2, LocalCache.getUser().getGroups().size());
        click(home, R.id.radio_home);
        click(home, R.id.tv_room_name);
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list)).getCount());
        ShadowDialog.getLatestDialog().dismiss();

        // Tile 2 is saved as icon "3", and Study's tile 4 below as "5": each tile's icon is its
        // position plus one.
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        editRoom(list, "Lounge", 2);
        // The renamed room is the current one, so Home's label follows it.
        assertEquals("Lounge", ((TextView) home.findViewById(R.id.tv_room_name)).getText().toString());
        Group renamed = api().findGroups(new HashMap<>()).toBlocking().single().getData().get(0);
        assertEquals("Lounge", renamed.getGroupName());
        assertEquals("3", renamed.getIcon());

        deleteRoom(list, 0);
        assertEquals(1, rooms.getCount());
        // Deleting the current room moves Home to the remaining room.
        assertEquals("Study", ((TextView) home.findViewById(R.id.tv_room_name)).getText().toString());

        List<Group> onServer = api().findGroups(new HashMap<>()).toBlocking().single().getData();
        assertEquals(1, onServer.size());
        assertEquals("Study", onServer.get(0).getGroupName());
        assertEquals("5", onServer.get(0).getIcon());

        // with the last room gone Home is empty, and its next refresh shows a new room
        deleteRoom(list, 0);
        TextView shown = home.findViewById(R.id.tv_room_name);
        // With no rooms left, the room label is blank.
        assertEquals("", shown.getText().toString());
        click(list, R.id.btn_right);
        editRoom(list, "Den", 0);
        // Home shows the new room only on a later refresh, so the test waits for the poll instead
        // of checking at once.
        awaitPoll(() -> "Den".equals(shown.getText().toString()));
    }

    @Test
    public void turningTheScreenKeepsTheSession() throws Exception {
        home();
        // Recreating the activity, as a screen rotation does, must leave the cached member and its
        // single room in place.
        AppDriver.recreate(home);
        assertEquals(phone, AppCache.getMember().getLoginName());
        assertEquals(1, AppCache.getGroupList().size());
    }

    /** Me → Rooms. */
    private Activity roomList() {
        click(home, R.id.radio_my);
        click(home, R.id.ll_room_manage);
        // Returns the room list screen that the last click started.
        return AppDriver.follow(home);
    }

    /** Opens the list's room at position and deletes it, confirming. */
    private static void deleteRoom(Activity list, int position) {
        ListView rooms = list.findViewById(R.id.lv_list);
        // The tap starts the room's edit screen for a result. peek leaves that intent queued so
        // that finishWithResult can pop it later.
        rooms.performItemClick(rooms.getChildAt(position), position, position);
        Activity edit = AppDriver.start(shadowOf(list).peekNextStartedActivityForResult().intent);
        click(edit, R.id.tv_delete);
        // Deleting asks for confirmation first, and nothing is removed until the dialog is
        // confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        finishWithResult(list, edit);
    }

    /** Fills the add or edit screen the list started: picks the tile, types the name, saves. */
    private static void editRoom(Activity list, String name, int tile) {
        Activity screen = AppDriver.start(shadowOf(list).peekNextStartedActivityForResult().intent);
        GridView tiles = screen.findViewById(R.id.gv_room);
        Set<String> icons = new HashSet<>();
        // Collects every tile's icon so that a repeated room icon fails the test.
        for (int i = 0; i < tiles.getCount(); i++) {
            icons.add(((Group) tiles.getItemAtPosition(i)).getIcon());
        }
        assertEquals("each room once", tiles.getCount(), icons.size());
        tiles.performItemClick(tiles.getChildAt(tile), tile, tile);
        ((EditText) screen.findViewById(R.id.et_room_name)).setText(name);
        // Saving ends the screen; finishWithResult waits for that and returns its result.
        click(screen, R.id.tv_right);
        finishWithResult(list, screen);
    }

    private static void finishWithResult(Activity list, Activity screen) {
        // Waits until the screen is finishing, then hands its result code to the list through the
        // intent still queued from the start, as a real return would; no result data is passed.
        AppDriver.waitFor(screen::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, shadowOf(screen).getResultCode(), null);
        AppDriver.idleFor(100);
    }
}
