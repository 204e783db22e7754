/*
 * Opens each device type's control screen and checks that taps, slider touches and colour-ring
 * presses send a command whose answer changes the Device data and redraws the screen.
 * signInAndBind binds a new device through ApiService and caches it, and openControl picks the
 * screen class from the device type. The touch, scroll and colour helpers act as the user's
 * fingers and eyes. Later tests cover the settings screen, the sound names, the raw MQTT frames
 * seen by a second client, and how screens handle a device with no status or with countdown bytes.
 * AppDriver.closeAll closes every screen after each test.
 */
package com.nordalia.app.ui.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordalia.app.AppDriver;
import com.nordalia.app.R;
import com.nordalia.core.api.ApiService;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.EventType;
import com.nordalia.core.model.MsgEvent;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.util.CommandFrame;
import com.nordalia.core.util.DeviceCommander;
import com.nordalia.core.util.HexUtil;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.view.MulaTitleBar;
import com.telrobex.base.view.wheelview.widget.WheelView;
import com.telrobex.base.util.date.DateUtils;
import com.telrobex.retrofit.RetrofitProvider;

import de.greenrobot.event.EventBus;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/** Each device type's control screen: a control sends its frame, the stand-in's answer redraws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceControlTest {

    /**
     * Shared source for phone numbers, MACs and MQTT client ids.
     */
    private static final Random RANDOM = new Random();

    /** Signs in a new member and binds a device of the type as ChoiceDevicePresenter and its callback do. */
    static Device signInAndBind(String type) throws Exception {
        // The phone is "1377" followed by seven digits from 1000000 to 9999998, which makes eleven
        // digits and a new member each time.
        AppDriver.signIn("1377" + (1000000 + RANDOM.nextInt(8999999)), "secret1");
        Map<String, Object> params = new HashMap<>();
        // The MAC is "a0" followed by the low 40 bits as ten zero-padded lower-case hex digits.
        // For example, 0x1f gives "a0000000001f".
        params.put("deviceMac", String.format("a0%010x", RANDOM.nextLong() & 0xffffffffffL));
        params.put("uid", AppCache.getMember().getUid());
        params.put("deviceType", type);
        params.put("gid", AppCache.getGroupList().get(0).getGid());
        // bindDevice runs to completion on this thread, and the Device returned by the server is
        // the one that gets cached.
        Device device = api().bindDevice(params).toBlocking().single().getData();
        // The last command time is set to the start of 1970, which is earlier than any real time.
        device.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        AppCache.addDevice(device);
        // The member's cached info is saved after the device is added.
        LocalCache.updateUserInfo();
        return device;
    }

    /** Opens the type's control screen as HomePresenter.jumpToControlPage does. */
    static Activity openControl(Device device) throws Exception {
        // ZeroUtils maps the device type to a class name. The class is loaded by reflection and
        // cast to an MvpFragment subclass, so an unknown name throws and fails the test. The
        // device MAC is the fragment's only parameter.
        return track(AppDriver.open(Class.forName(ZeroUtils.getClassName(device.getDeviceType())).asSubclass(com.mvp.view.MvpFragment.class),
                new IFragmentParams<>(device.getDeviceMac())));
    }

    /** A screen the test opened; AppDriver.closeAll ends it after the test. */
    static Activity track(Activity activity) {
        // Returns the activity unchanged; it only marks in the tests which screens were opened.
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity activity, int id, String expected) {
        // Polls until the view's text equals the expected string exactly.
        AppDriver.waitFor(() -> expected.equals(text(activity, id)));
    }

    /** A finger down at x (a fraction of the width) and up again. */
    static void touch(View view, float fraction) {
        long now = SystemClock.uptimeMillis();
        // x is a fraction of the width: 1f is the right edge and 0.3f is 30% in. y is always the
        // vertical centre.
        float x = view.getWidth() * fraction;
        // Down and up at the same place and time make a tap rather than a drag. Each event is
        // recycled after dispatch.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger down at the bottom edge, straight below the centre. */
    static void pressBelowCentre(View view) {
        long now = SystemClock.uptimeMillis();
        // Sends only a down event, on the last pixel row (height − 1) straight below the centre;
        // no up event follows.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() - 1, 0));
    }

    @After
    public void signOut() throws Exception {
        AppDriver.closeAll();
    }

    @Test
    public void lamp85PowerSlidersAndLightSwitch() throws Exception {
        Device device = signInAndBind("85");
        Activity screen = openControl(device);
        String on = screen.getString(R.string.current_state) + screen.getString(R.string.device_on);
        // The lamp starts off, so the status text joins current_state and device_off.
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_off));

        // On this screen tv_fan_power turns the lamp on. The answer shows 50% yellow light and a
        // switch offering white.
        screen.findViewById(R.id.tv_fan_power).performClick();
        waitForText(screen, R.id.tv_online_status, on);
        assertEquals("50%", text(screen, R.id.tv_yellow_light_value));
        assertEquals(screen.getString(R.string.white_light), text(screen, R.id.tv_light_switch));

        // A tap at the right end sets the white slider to 100%, after which the switch offers
        // yellow.
        touch(screen.findViewById(R.id.sb_white_light), 1f);
        waitForText(screen, R.id.tv_white_light_value, "100%");
        assertEquals(screen.getString(R.string.yellow_light), text(screen, R.id.tv_light_switch));

        screen.findViewById(R.id.tv_light_switch).performClick();
        // Switching moves the level across, so yellow shows 100% and white shows 0%.
        waitForText(screen, R.id.tv_yellow_light_value, "100%");
        assertEquals("0%", text(screen, R.id.tv_white_light_value));

        // the lamp's countdown has no module: 15 minutes, then on
        screen.findViewById(R.id.fan_count_down1).performClick();
        Activity countdown = track(AppDriver.follow(screen));
        // Sets 15 on the minute wheel. Confirming sends a 15-minute countdown whose tip ends in
        // device_on.
        scrollWheel(countdown.findViewById(R.id.time_list_minute), 15);
        countdown.findViewById(R.id.tv_right).performClick();
        waitForText(screen, R.id.tv_count_down_tip_lamp, screen.getString(R.string.light_countdown_text) + " "
                + String.format(screen.getString(R.string.device_countdown_minute), "15", screen.getString(R.string.device_on)));
    }

    @Test
    public void rgb89BrightnessRingQuickColourAndRandomLights() throws Exception {
        Device device = signInAndBind("89");
        Activity screen = openControl(device);
        SeekBar brightness = screen.findViewById(R.id.sb_brightness);
        // Brightness is full once the first answer has been drawn.
        AppDriver.waitFor(() -> brightness.getProgress() == 100);

        touch(brightness, 0.3f);
        // The progress after the tap, as two upper-case hex digits; for example, 30 gives "1E".
        // The answered data must start with "00" followed by that level.
        String level = String.format("%02X", brightness.getProgress());
        AppDriver.waitFor(() -> device.getData().startsWith("00" + level));

        // vc_three is a quick colour. 59BDFB is sent, and the ring's centre shows it at full alpha
        // as 0xff59bdfb.
        screen.findViewById(R.id.vc_three).performClick();
        AppDriver.waitFor(() -> device.getData().contains("59BDFB"));
        assertEquals(0xff59bdfb, centreColour(screen));

        // the ring's colour right of the centre, then below it: two colours, each sent and shown
        View ring = screen.findViewById(R.id.iv_color_circle);
        // A tap near the right edge sends pure red FF0000, and the centre shows it.
        touch(ring, 0.9f);
        AppDriver.waitFor(() -> device.getData().contains("FF0000") && centreColour(screen) == 0xffff0000);
        pressBelowCentre(ring);
        AppDriver.waitFor(() -> centreColour(screen) != 0xffff0000);
        // The centre's new colour is read as six hex digits, and the answered data must contain
        // them.
        String below = String.format("%06X", centreColour(screen) & 0xffffff);
        AppDriver.waitFor(() -> device.getData().contains(below));

        ViewGroup container = screen.findViewById(R.id.rl_container);
        int views = container.getChildCount();
        // Random lights adds exactly one view to the container.
        screen.findViewById(R.id.tb_random_lights).performClick();
        AppDriver.waitFor(() -> container.getChildCount() == views + 1);
    }

    @Test
    public void fan90SpeedSwingAndPower() throws Exception {
        Device device = signInAndBind("90");
        Activity screen = openControl(device);
        String off = screen.getString(R.string.current_state) + screen.getString(R.string.device_off);
        waitForText(screen, R.id.tv_online_status, off);

        // A speed button also turns the fan on and shows the wind power row.
        screen.findViewById(R.id.tv_fan_level_big).performClick();
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_on));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_wind_power).getVisibility());

        TextView swing = screen.findViewById(R.id.tv_fan_switch);
        screen.findViewById(R.id.tv_fan_switch).performClick();
        // Index 1 of the compound drawables is the top icon. The swing button shows switch_on once
        // the answer arrives.
        AppDriver.waitFor(() -> shadowOf(swing.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.fan_lamp_switch_on);

        // Power off hides the wind row as INVISIBLE, keeping its space, and turns swing back to
        // off.
        screen.findViewById(R.id.tv_fan_power).performClick();
        waitForText(screen, R.id.tv_online_status, off);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_wind_power).getVisibility());
        assertEquals(R.mipmap.fan_lamp_switch_off, shadowOf(swing.getCompoundDrawables()[1]).getCreatedFromResId());
    }

    @Test
    public void humidifier91PowerLedRingAndNight() throws Exception {
        Device device = signInAndBind("91");
        Activity screen = openControl(device);
        View small = screen.findViewById(R.id.fragment_humidifier_device_tv_small);
        // Waits for the first answer before any tap.
        AppDriver.waitFor(device::isOnline);

        // Power on shows the mist size buttons; the small button then sets the small mist icon.
        screen.findViewById(R.id.fragment_humidifier_device_tv_power).performClick();
        AppDriver.waitFor(() -> small.getVisibility() == View.VISIBLE);
        small.performClick();
        AppDriver.idle();
        ImageView mist = screen.findViewById(R.id.fragment_humidifier_device_iv_on_icon);
        assertEquals(R.mipmap.humidifier_on_air_small, shadowOf(mist.getDrawable()).getCreatedFromResId());

        View ring = screen.findViewById(R.id.rgb_ring);
        // The LED switch shows the colour ring.
        screen.findViewById(R.id.humidifier_led_switch).performClick();
        AppDriver.waitFor(() -> ring.getVisibility() == View.VISIBLE);
        // a touch straight below the centre: hue 90
        pressBelowCentre(ring);
        // The press below the centre sends colour 80FF00 after the prefix 010101.
        AppDriver.waitFor(() -> device.getData().startsWith("010101" + "80FF00"));

        // Night mode changes the prefix to 010102 with colour FFFF00.
        screen.findViewById(R.id.fragment_humidifier_device_tv_night).performClick();
        AppDriver.waitFor(() -> device.getData().startsWith("010102" + "FFFF00"));

        // Turning power off shows the off icon but leaves the ring visible.
        screen.findViewById(R.id.fragment_humidifier_device_tv_power).performClick();
        AppDriver.waitFor(() -> shadowOf(mist.getDrawable()).getCreatedFromResId() == R.mipmap.humidifier_off);
        assertEquals(View.VISIBLE, ring.getVisibility());
    }

    @Test
    public void fanLight93LightSlidersFanAndPower() throws Exception {
        Device device = signInAndBind("93");
        Activity screen = openControl(device);
        String off = screen.getString(R.string.current_state) + screen.getString(R.string.device_off);
        waitForText(screen, R.id.tv_online_status, off);

        // tv_fan_light turns the fan light on, with yellow at 50%.
        screen.findViewById(R.id.tv_fan_light).performClick();
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_on));
        assertEquals("50%", text(screen, R.id.tv_yellow_light_value));

        touch(screen.findViewById(R.id.sb_white_light), 1f);
        waitForText(screen, R.id.tv_white_light_value, "100%");

        // A speed button shows the wind power row.
        screen.findViewById(R.id.tv_fan_level_middle).performClick();
        AppDriver.waitFor(() -> screen.findViewById(R.id.ll_wind_power).getVisibility() == View.VISIBLE);

        // Power off hides both the wind row and the white light row.
        screen.findViewById(R.id.tv_fan_power).performClick();
        waitForText(screen, R.id.tv_online_status, off);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_wind_power).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_white_light).getVisibility());
    }

    @Test
    public void countdownForFanAndSwingIsShownByTheFanScreen() throws Exception {
        Device device = signInAndBind("90");
        Activity screen = openControl(device);
        AppDriver.waitFor(device::isOnline);

        // The fan screen's countdown button first shows a dialog listing modules.
        screen.findViewById(R.id.fan_count_down1).performClick();
        ViewGroup modules = ShadowDialog.getLatestDialog().findViewById(R.id.ll_module);
        // a row and a divider for each of fan, swing, fan and swing
        assertEquals(screen.getString(R.string.fan_and_swing), ((TextView) modules.getChildAt(4)).getText().toString());
        // Rows sit at even indexes with dividers between them, so the third module, fan and swing,
        // is child 4.
        modules.getChildAt(4).performClick();
        Activity countdown = track(AppDriver.follow(screen));
        // Sets 1 hour and 30 minutes on the wheels.
        scrollWheel(countdown.findViewById(R.id.time_list_hour), 1);
        scrollWheel(countdown.findViewById(R.id.time_list_minute), 30);

        // rl_status opens a status picker for a result. rl_close and then tv_right return off, and
        // the result is handed back by hand.
        countdown.findViewById(R.id.rl_status).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(countdown).getNextStartedActivityForResult();
        Activity select = track(AppDriver.start(pick.intent));
        select.findViewById(R.id.rl_close).performClick();
        AppDriver.idle();
        select.findViewById(R.id.tv_right).performClick();
        shadowOf(countdown).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(screen.getString(R.string.device_off), text(countdown, R.id.tv_status));

        AppDriver.idle();
        countdown.findViewById(R.id.tv_right).performClick();
        assertTrue(countdown.isFinishing());
        String in90min = String.format(screen.getString(R.string.device_countdown_hour_minute), "1", "30", screen.getString(R.string.device_off));
        // Both tips show 1 h 30 min then off, because the countdown covers both fan and swing.
        waitForText(screen, R.id.tv_count_down_tip_fan, screen.getString(R.string.fan_countdown_text) + " " + in90min);
        assertEquals(screen.getString(R.string.swing_countdown_text) + " " + in90min, text(screen, R.id.tv_count_down_tip_lamp));
    }

    @Test
    public void settingsRenameMoveUpgradeResetAndRemove() throws Exception {
        Device device = signInAndBind("85");
        // A second room, Study, is added through the API and the cache before the screen opens, so
        // the move list has two rows.
        Map<String, Object> room = new HashMap<>();
        room.put("groupName", "Study");
        room.put("icon", "5");
        AppCache.addGroup(api().addGroup(room).toBlocking().single().getData());
        Activity screen = openControl(device);
        AppDriver.waitFor(device::isOnline);
        screen.findViewById(R.id.tv_fan_power).performClick();
        String on = screen.getString(R.string.current_state) + screen.getString(R.string.device_on);
        waitForText(screen, R.id.tv_online_status, on);

        ((MulaTitleBar) screen.findViewById(R.id.mtb_title_bar)).getRightImage().performClick();
        // The title bar's right image opens the settings, which show the device MAC.
        Activity settings = track(AppDriver.follow(screen));
        assertEquals(device.getDeviceMac(), text(settings, R.id.tv_mac_address));

        // answer opens the rename screen that was started for a result; finish saves the name and
        // hands the result back.
        Activity rename = answer(settings, R.id.rl_remind_device_name);
        ((EditText) rename.findViewById(R.id.et_nikename)).setText("Desk lamp");
        finish(settings, rename, R.id.tv_right);
        assertEquals("Desk lamp", text(settings, R.id.tv_device_name));
        // The new name reaches both the settings and the control screen's title.
        assertEquals("Desk lamp", text(screen, R.id.tv_mula_title));

        Activity move = answer(settings, R.id.rl_remind_device_location);
        ListView rooms = move.findViewById(R.id.lv_list);
        // Row 1 is the second room, Study. Moving the device keeps its on state.
        rooms.performItemClick(rooms.getChildAt(1), 1, 1);
        finish(settings, move, R.id.tv_right);
        assertEquals("Study", text(settings, R.id.tv_device_room));
        assertEquals(on, text(screen, R.id.tv_online_status));

        // The same toast confirms both the firmware upgrade and the reset. The toast record is
        // cleared between them so the second wait cannot pass on the first toast.
        String issued = settings.getString(R.string.successful_issuance_orders);
        settings.findViewById(R.id.rl_firmware_upgrade).performClick();
        AppDriver.waitFor(() -> issued.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        AppDriver.idle();
        settings.findViewById(R.id.tv_reset_device).performClick();
        AppDriver.waitFor(() -> issued.equals(ShadowToast.getTextOfLatestToast()));
        // The reset answer shows the device as off.
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_off));
        Device held = api().findDevices(new HashMap<>()).toBlocking().single().getData().get(0);
        // The server's own record keeps the new name, the new room and version 1.1.
        assertEquals("Desk lamp/Study/1.1", held.getDeviceName() + "/" + AppCache.getGroupByGid(held.getGid()).getGroupName() + "/" + held.getVer());

        AppDriver.idle();
        // Remove asks for confirmation. After it, the settings close and the following screen, the
        // cache and the server all no longer have the device.
        settings.findViewById(R.id.tv_remove_device).performClick();
        AppDriver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitFor(settings::isFinishing);
        Activity home = track(AppDriver.follow(settings));
        assertFalse(AppDriver.describe(home).contains("Desk lamp"));
        assertNull(AppCache.getDeviceByDeviceMac(device.getDeviceMac()));
        assertTrue(api().findDevices(new HashMap<>()).toBlocking().single().getData().isEmpty());
    }

    @Test
    public void soundNamesOfTheFanLightAreSaved() throws Exception {
        Device device = signInAndBind("93");
        Activity screen = openControl(device);
        // fan_setting opens the sound names screen, filled with the defaults Fan and Light.
        screen.findViewById(R.id.fan_setting).performClick();
        Activity sound = track(AppDriver.follow(screen));
        EditText fan = sound.findViewById(R.id.et_fan_name);
        EditText light = sound.findViewById(R.id.et_light_name);
        assertEquals("Fan/Light", fan.getText() + "/" + light.getText());

        fan.setText("Ventilator");
        light.setText("Ceiling light");
        sound.findViewById(R.id.tv_right).performClick();
        AppDriver.waitFor(sound::isFinishing);
        // The two names are saved joined by "@@", both in the cache and on the server.
        assertEquals("Ventilator@@Ceiling light", AppCache.getDeviceByDeviceMac(device.getDeviceMac()).getDeviceExt());
        assertEquals("Ventilator@@Ceiling light", api().findDevices(new HashMap<>()).toBlocking().single().getData().get(0).getDeviceExt());
    }

    @Test
    public void toggleAndQuerySendTheDevicesOwnCommands() throws Exception {
        Device device = signInAndBind("91");
        // The member's MQTT address has four parts separated by "@@": host, port, user name and
        // password.
        String[] mqtt = AppCache.getMember().getMqttAddress().split("@@");
        // A second client with a random id listens on the device's subscribe topic and parses each
        // payload, as hex, into a CommandFrame.
        MqttClient spy = new MqttClient("tcp://" + mqtt[0] + ":" + mqtt[1], "spy" + RANDOM.nextInt(), new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(mqtt[2]);
        options.setPassword(mqtt[3].toCharArray());
        spy.connect(options);
        List<CommandFrame> frames = new CopyOnWriteArrayList<>();
        spy.subscribe(device.getSubTopic(), (topic, message) -> frames.add(CommandFrame.parse(HexUtil.toHexString(message.getPayload()))));
        try {
            // off: the handler reads byte 0
            DeviceCommander.toggle(device);
            // The first toggle sends one frame, and its answer makes the data start with "01".
            AppDriver.waitFor(() -> frames.size() == 1 && device.getData().startsWith("01"));
            DeviceCommander.toggle(device);
            DeviceCommander.queryDevice(device);
            // The second toggle and the query add two more frames, three in all.
            AppDriver.waitFor(() -> frames.size() == 3);
        } finally {
            // The spy disconnects even when a wait fails, so no broker connection is left open.
            spy.disconnect();
            spy.close();
        }
        StringBuilder sent = new StringBuilder();
        for (CommandFrame frame : frames) {
            // Every frame is addressed with the device MAC and type "91".
            assertEquals(device.getDeviceMac() + "91", frame.getMac() + frame.getDeviceType());
            sent.append(frame.getCommand()).append(':').append(frame.getData()).append(' ');
        }
        // Expected in order: the first toggle sends 03 with 0001, the second sends 03 with 0000,
        // and the query sends 01 with 00.
        assertEquals("03:0001 03:0000 01:00 ", sent.toString());
    }

    @Test
    public void togglesOfADeviceWithNoStatusYetWaitForItsFirstAnswer() throws Exception {
        // Each row is a device type followed by the views to tap on its screen.
        int[][] toggles = {{85, R.id.tv_fan_power},
                {90, R.id.iv_fan_disk, R.id.tv_fan_power, R.id.tv_fan_switch},
                {91, R.id.humidifier_led_switch, R.id.fragment_humidifier_device_iv_on_icon, R.id.fragment_humidifier_device_tv_power},
                {93, R.id.iv_fan_disk, R.id.iv_fan_leaf, R.id.tv_fan_power, R.id.tv_fan_light}};
        Activity humidifier = null;
        for (int[] type : toggles) {
            // A cached device whose MAC is a fixed prefix plus the type, for example
            // "A1B2C3D4E585". It has no data, so no status has arrived yet.
            Device device = new Device();
            device.setDeviceMac("A1B2C3D4E5" + type[0]);
            device.setDeviceType(String.valueOf(type[0]));
            AppCache.addDevice(device);
            AppCache.getDeviceList();
            Activity screen = openControl(device);
            for (int i = 1; i < type.length; i++) {
                // Idle between taps lets each tap's work run before the next one.
                AppDriver.idle();
                screen.findViewById(type[i]).performClick();
            }
            // After the refresh the device counts as online, but its data is still null: the taps
            // set no status of their own.
            EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
            assertTrue(device.isOnline());
            assertNull(device.getData());
            // The humidifier screen is kept for the last check.
            humidifier = type[0] == 91 ? screen : humidifier;
        }
        // a first answer short of the countdown bytes still shows the humidifier on
        AppCache.getDeviceByDeviceMac("A1B2C3D4E591").setData("0100");
        // Two bytes of data are shorter than a full status, yet the refresh still shows the small
        // mist button.
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        assertEquals(View.VISIBLE, humidifier.findViewById(R.id.fragment_humidifier_device_tv_small).getVisibility());
    }

    @Test
    public void countdownTextsOfTheFanLight() throws Exception {
        Device device = new Device();
        device.setDeviceMac("A1B2C3D4E5F6");
        device.setDeviceType("93");
        device.setCountdownOn("01");
        // fan 15 min then on, light 2 h then off
        device.setData("0000000000000F01020000");
        AppCache.addDevice(device);
        AppCache.getDeviceList();
        Activity screen = openControl(device);
        // The refresh event makes the open screen redraw from the new data.
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        String on = screen.getString(R.string.device_on);
        String off = screen.getString(R.string.device_off);
        assertEquals(screen.getString(R.string.fan_countdown_text) + " " + String.format(screen.getString(R.string.device_countdown_minute), "15", on),
                text(screen, R.id.tv_count_down_tip_fan));
        assertEquals(screen.getString(R.string.light_countdown_text) + " " + String.format(screen.getString(R.string.device_countdown_hour), "2", off),
                text(screen, R.id.tv_count_down_tip_lamp));

        // no fan countdown, light 1 h 5 min then on
        device.setData("00000000000000010105" + "01");
        EventBus.getDefault().post(new MsgEvent(EventType.REFRESH_DEVICE_STATUS));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_count_down_tip_fan).getVisibility());
        assertEquals(screen.getString(R.string.light_countdown_text) + " " + String.format(screen.getString(R.string.device_countdown_hour_minute), "1", "5", on),
                text(screen, R.id.tv_count_down_tip_lamp));
    }

    static ApiService api() {
        // Creates a new ApiService proxy on the shared Retrofit instance on each call.
        return RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    /** Opens the screen that the click starts for a result. */
    private static Activity answer(Activity from, int id) {
        // The start intent is peeked, not taken, so finish can take it later to deliver the
        // result.
        AppDriver.idle();
        from.findViewById(id).performClick();
        return track(AppDriver.start(shadowOf(from).peekNextStartedActivityForResult().intent));
    }

    /** Clicks on the screen until it finishes, and hands its result back to the one that opened it. */
    private static void finish(Activity to, Activity from, int id) {
        AppDriver.idle();
        from.findViewById(id).performClick();
        AppDriver.waitFor(from::isFinishing);
        // Takes the intent that answer left queued and passes the finished screen's result back to
        // the screen that opened it.
        ShadowActivity.IntentForResult started = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppDriver.idle();
    }

    /** Scrolls the wheel as a finger does until the row of the value is in the middle. */
    private static void scrollWheel(WheelView<Integer> wheel, int value) {
        // The row height is read from the second child of the wheel's first child.
        int row = ((ViewGroup) wheel.getChildAt(0)).getChildAt(1).getHeight();
        // Scrolling value rows down puts that value in the middle when rows count up from 0 in
        // steps of one; for example, 15 on the minute wheel scrolls 15 row heights.
        wheel.scrollTo(0, value * row);
    }

    /** The colour the ring shows in its centre. */
    private static int centreColour(Activity screen) {
        View ring = screen.findViewById(R.id.iv_color_circle);
        // The ring is drawn into an off-screen bitmap of its own size, and the centre pixel is
        // read as an ARGB int with alpha included.
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        return bitmap.getPixel(ring.getWidth() / 2, ring.getHeight() / 2);
    }
}
