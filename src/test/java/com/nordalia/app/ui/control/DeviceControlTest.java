package com.nordalia.app.ui.control;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nordalia.app.AppDriver;
import com.nordalia.app.R;
import com.nordalia.core.api.ApiService;
import com.nordalia.core.model.Device;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.base.util.ClickUtil;
import com.telrobex.base.util.date.DateUtils;
import com.telrobex.retrofit.RetrofitProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Each device type's control screen: a control sends its frame, the stand-in's answer redraws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceControlTest {

    private static final Random RANDOM = new Random();

    /** Signs in a new member and binds a device of the type as ChoiceDevicePresenter and its callback do. */
    static Device signInAndBind(String type) throws Exception {
        opened.add(AppDriver.signIn("1377" + (1000000 + RANDOM.nextInt(8999999)), "secret1"));
        Map<String, Object> params = new HashMap<>();
        params.put("deviceMac", String.format("a0%010x", RANDOM.nextLong() & 0xffffffffffL));
        params.put("uid", AppCache.getMember().getUid());
        params.put("deviceType", type);
        params.put("gid", AppCache.getGroupList().get(0).getGid());
        Device device = RetrofitProvider.getRetrofit().create(ApiService.class).bindDevice(params).toBlocking().single().getData();
        device.setSendCmdTime(DateUtils.parse("1970-01-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        AppCache.addDevice(device);
        LocalCache.updateUserInfo();
        return device;
    }

    /** Opens the type's control screen as HomePresenter.jumpToControlPage does. */
    static Activity openControl(Device device) throws Exception {
        return track(AppDriver.open(Class.forName(ZeroUtils.getClassName(device.getDeviceType())).asSubclass(com.mvp.view.MvpFragment.class),
                new IFragmentParams<>(device.getDeviceMac())));
    }

    /** The screens a test opened, ended after it so that none of them hears the next test's events. */
    static final List<Activity> opened = new ArrayList<>();

    static Activity track(Activity activity) {
        opened.add(activity);
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForText(Activity activity, int id, String expected) {
        AppDriver.waitFor(() -> expected.equals(text(activity, id)));
    }

    /** A finger down at x (a fraction of the width) and up again. */
    static void touch(View view, float fraction) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() * fraction;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @After
    public void signOut() throws Exception {
        Instrumentation instrumentation = new Instrumentation();
        for (Activity activity : opened) {
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        opened.clear();
        // the fake clock starts again in the next test
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        ZeroUtils.disconnectMqtt();
        AppCache.setMember(null);
        AppCache.setDeviceList(null);
    }

    @Test
    public void lamp85PowerSlidersAndLightSwitch() throws Exception {
        Device device = signInAndBind("85");
        Activity screen = openControl(device);
        String on = screen.getString(R.string.current_state) + screen.getString(R.string.device_on);
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_off));

        screen.findViewById(R.id.tv_fan_power).performClick();
        waitForText(screen, R.id.tv_online_status, on);
        assertEquals("50%", text(screen, R.id.tv_yellow_light_value));
        assertEquals(screen.getString(R.string.white_light), text(screen, R.id.tv_light_switch));

        touch(screen.findViewById(R.id.sb_white_light), 1f);
        waitForText(screen, R.id.tv_white_light_value, "100%");
        assertEquals(screen.getString(R.string.yellow_light), text(screen, R.id.tv_light_switch));

        screen.findViewById(R.id.tv_light_switch).performClick();
        waitForText(screen, R.id.tv_yellow_light_value, "100%");
        assertEquals("0%", text(screen, R.id.tv_white_light_value));
    }

    @Test
    public void rgb89BrightnessRingQuickColourAndRandomLights() throws Exception {
        Device device = signInAndBind("89");
        Activity screen = openControl(device);
        SeekBar brightness = screen.findViewById(R.id.sb_brightness);
        AppDriver.waitFor(() -> brightness.getProgress() == 100);

        touch(brightness, 0.3f);
        String level = String.format("%02X", brightness.getProgress());
        AppDriver.waitFor(() -> device.getData().startsWith("00" + level));

        screen.findViewById(R.id.vc_three).performClick();
        AppDriver.waitFor(() -> device.getData().contains("59BDFB"));
        assertEquals(0xff59bdfb, centreColour(screen));

        touch(screen.findViewById(R.id.iv_color_circle), 0.9f);
        AppDriver.waitFor(() -> !device.getData().contains("59BDFB"));
        assertEquals(0xff000000 | Integer.parseInt(device.getData().substring(6, 12), 16), centreColour(screen));

        ViewGroup container = screen.findViewById(R.id.rl_container);
        int views = container.getChildCount();
        screen.findViewById(R.id.tb_random_lights).performClick();
        AppDriver.waitFor(() -> container.getChildCount() == views + 1);
    }

    @Test
    public void fan90SpeedSwingAndPower() throws Exception {
        Device device = signInAndBind("90");
        Activity screen = openControl(device);
        String off = screen.getString(R.string.current_state) + screen.getString(R.string.device_off);
        waitForText(screen, R.id.tv_online_status, off);

        screen.findViewById(R.id.tv_fan_level_big).performClick();
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_on));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_wind_power).getVisibility());

        TextView swing = screen.findViewById(R.id.tv_fan_switch);
        screen.findViewById(R.id.tv_fan_switch).performClick();
        AppDriver.waitFor(() -> shadowOf(swing.getCompoundDrawables()[1]).getCreatedFromResId() == R.mipmap.fan_lamp_switch_on);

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
        AppDriver.waitFor(device::isOnline);

        screen.findViewById(R.id.fragment_humidifier_device_tv_power).performClick();
        AppDriver.waitFor(() -> small.getVisibility() == View.VISIBLE);
        small.performClick();
        AppDriver.idle();
        ImageView mist = screen.findViewById(R.id.fragment_humidifier_device_iv_on_icon);
        assertEquals(R.mipmap.humidifier_on_air_small, shadowOf(mist.getDrawable()).getCreatedFromResId());

        View ring = screen.findViewById(R.id.rgb_ring);
        screen.findViewById(R.id.humidifier_led_switch).performClick();
        AppDriver.waitFor(() -> ring.getVisibility() == View.VISIBLE);
        // a touch straight below the centre: hue 90
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, ring.getWidth() / 2f, ring.getHeight() - 1, 0);
        ring.dispatchTouchEvent(down);
        AppDriver.waitFor(() -> device.getData().startsWith("010101" + "80FF00"));

        screen.findViewById(R.id.fragment_humidifier_device_tv_night).performClick();
        AppDriver.waitFor(() -> device.getData().startsWith("010102" + "FFFF00"));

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

        screen.findViewById(R.id.tv_fan_light).performClick();
        waitForText(screen, R.id.tv_online_status, screen.getString(R.string.current_state) + screen.getString(R.string.device_on));
        assertEquals("50%", text(screen, R.id.tv_yellow_light_value));

        touch(screen.findViewById(R.id.sb_white_light), 1f);
        waitForText(screen, R.id.tv_white_light_value, "100%");

        screen.findViewById(R.id.tv_fan_level_middle).performClick();
        AppDriver.waitFor(() -> screen.findViewById(R.id.ll_wind_power).getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.tv_fan_power).performClick();
        waitForText(screen, R.id.tv_online_status, off);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_wind_power).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_white_light).getVisibility());
    }

    /** The colour the ring shows in its centre. */
    private static int centreColour(Activity screen) {
        View ring = screen.findViewById(R.id.iv_color_circle);
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        return bitmap.getPixel(ring.getWidth() / 2, ring.getHeight() / 2);
    }
}
