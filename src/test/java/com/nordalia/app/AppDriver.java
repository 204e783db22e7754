/*
 * Test helper whose static methods all act on Robolectric's main looper and on one shared list of
 * started controllers. Every activity enters through start, which sets the server host, builds and
 * resumes the activity, records its controller and drains the looper; launch, open, follow and
 * signIn all end there. That list and the app's static caches live on across tests, so each test
 * must end with closeAll, which destroys the recorded activities and resets those caches. Work on
 * other threads only reaches the screens when the main looper runs, which idle, idleFor and
 * waitFor do.
 */
package com.nordalia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mvp.view.MvpFragment;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.api.ApiService;
import com.nordalia.core.model.CommonValues;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.utils.ZeroUtils;
import com.telrobex.base.util.ClickUtil;
import com.telrobex.base.activity.CommonActivity;
import com.telrobex.base.tools.jump.ActivityParams;
import com.telrobex.base.tools.jump.IFragmentParams;
import com.telrobex.retrofit.RetrofitProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as Android and a user would: launches the manifest's launcher activity, grants
 * what it asks for, follows the screens it starts, and reads or photographs what they show. The
 * replacement server's address comes from the system property service.host.
 */
public final class AppDriver {

    /**
     * Every controller built by start, in start order; recreate searches it and closeAll destroys
     * and empties it, so an activity created any other way is never torn down here.
     */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppDriver() {
    }

    public static void pointAtServer() {
        // The default applies only when the property is unset; the value is written again on every
        // start and signIn, so a test that changed SERVICE_HOST is put back on the next one.
        CommonValues.SERVICE_HOST = System.getProperty("service.host", "http://127.0.0.1:18080/");
    }

    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry and names its activity explicitly,
        // which start requires.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) {
        pointAtServer();
        try {
            // start needs an explicit component: an intent without one fails here with a
            // NullPointerException instead of being resolved.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and makes the window visible before the
            // controller is kept.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            // Runs the posts queued during creation so the screen is settled when returned;
            // messages posted with a delay still wait for idleFor.
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Turns the screen as a rotation does, once the screens that finished are gone as Android ends them. */
    public static Activity recreate(Activity activity) {
        // The activity must be one that start returned, since only those are in the list that is
        // searched.
        ActivityController<? extends Activity> turned = null;
        for (ActivityController<? extends Activity> controller : started) {
            // Nothing in this driver destroys an activity that called finish(), so a splash that
            // routed onward is still alive until it is ended here, as Android would end it before
            // a rotation.
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            } else if (controller.get() == activity) {
                turned = controller;
            }
        }
        // recreate keeps the same controller but swaps in a new activity instance, which is why
        // the result is read back from it and not from the argument.
        turned.recreate();
        idle();
        return turned.get();
    }

    /**
     * Leaves the app as a test found it: destroys every screen started here (one left running,
     * like Home's 10 s poll, would keep calling the server in later tests), ends the session and
     * clears the app's static state that outlives a test: the cached member, devices, rooms, room
     * and country, and the tap guards.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // destroyed by the app itself, or never fully started
            }
        }
        started.clear();
        ZeroUtils.disconnectMqtt();
        AppCache.setMember(null);
        AppCache.setDeviceList(null);
        AppCache.getGroupList().clear();
        AppCache.setCurrentGroup(null);
        setStatic(AppCache.class, "country", null);
        clearTapGuards();
    }

    /**
     * Robolectric's clock restarts with each test, so the login button's double-tap guard would
     * swallow a tap after an earlier test's; ButterKnife's guard may wait on a post the last test
     * left queued.
     */
    private static void clearTapGuards() {
        setStatic(ClickUtil.class, "lastClickTime", 0L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * getDeclaredField searches only the owner itself, not its superclasses; a renamed or removed
     * field surfaces as an IllegalStateException during teardown.
     */
    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the activity's last permission request as a user who allows all. */
    public static void grantRequested(Activity activity) {
        // Only the most recent request is read, so several requests made before this call leave
        // all but the last unanswered.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        // The grant goes into the shadow application first, so a permission check made inside the
        // callback already sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One result per requested permission, all granted, matching the request's array in length
        // and order.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * Starts the activity that {@code from} started next, or returns null when it started none of
     * this app's (an intent for another app is printed).
     */
    public static Activity follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call moves on and an
        // intent read elsewhere first is no longer seen here.
        Intent next = shadowOf(from).getNextStartedActivity();
        // a permission request is answered by grantRequested, not followed
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        // An intent with no component is implicit, so it is printed and the walk ends there
        // instead of being resolved.
        if (next != null && next.getComponent() == null) {
            System.out.println("-> another app: " + next);
            return null;
        }
        return next == null ? null : start(next);
    }

    /** Opens a screen as ActivityJumper.startFragment does. */
    public static Activity open(Class<? extends MvpFragment> fragment, IFragmentParams params) {
        // CommonActivity reads the fragment to show from the "params" extra; params may be null,
        // as signIn passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra("params", new ActivityParams(fragment, params));
        return start(intent);
    }

    /** The code the replacement server last "sent" to the account, read from its outbox file. */
    public static String lastCode(String account) throws IOException {
        String code = null;
        // The outbox path must be in the system property server.outbox; every call rereads the
        // whole file and the last matching line wins, so the newest code is returned, or null when
        // none matched.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("server.outbox")))) {
            if (line.contains(" to " + account + ": ")) {
                // The code is the text after the last space: a line ending " to 100: 4821" gives
                // "4821".
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /**
     * Registers the phone number with the replacement server through the app's own API, then logs
     * in on the login screen as a user does, and returns the Home screen it opens.
     */
    public static Activity signIn(String phone, String password) throws IOException {
        pointAtServer();
        // pointAtServer runs first so the app's host value is already set when this client is
        // made.
        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Blocks this thread until the server answers; single throws on an error or on anything
        // but exactly one item, and the code is only in the outbox after this returns.
        api.getSmsCode(params).toBlocking().single();
        // The same map is reused, so "phone" is still sent with the registration.
        params.put("loginName", phone);
        params.put("loginType", 1);
        params.put("validCode", lastCode(phone));
        params.put("passwd", password);
        params.put("createGroup", true);
        params.put("icon", 1);
        api.registerUser(params).toBlocking().single();

        // An earlier test may have tapped, which would make the guard swallow this login tap.
        clearTapGuards();
        Activity login = open(LoginFragment.class, null);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click runs synchronously, but the login request answers on another thread, so the
        // screen only finishes once waitFor has pumped its result onto the main looper.
        login.findViewById(R.id.tv_submit).performClick();
        waitFor(login::isFinishing);
        return follow(login);
    }

    /** Runs the main looper, its delayed messages included, for the given time. */
    public static void idleFor(long millis) {
        // Advances Robolectric's clock by the full amount, so timers and delayed posts due within
        // that time run in order.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public static void idle() {
        // Runs only messages already due; the clock does not move, so delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to 10 s for work on other threads (HTTP, MQTT) to land on the main thread. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not the looper's; a condition already true returns at
        // once without idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each pass drains what the other threads have posted to the main looper so far, then
            // sleeps 50 ms for more.
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The texts of the visible text views, in layout order. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Only the activity's own window is walked, so dialogs and popups in other windows are
        // left out.
        collect(activity.getWindow().getDecorView(), out);
        // trim drops the final newline; a screen with no visible text gives an empty string.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // a page scrolled out of sight (a ViewPager's neighbour) is not shown
        if (!view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text counts; an empty field adds
        // nothing, even with a hint.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 1920 pixel portrait frame; the root is measured and laid out at that
        // size, which also changes the layout later reads of this activity see.
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the parent directories, such as target/screens, so the PNG can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
