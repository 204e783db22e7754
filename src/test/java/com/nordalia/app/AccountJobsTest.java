/*
 * Robolectric tests that drive the login, account, settings and startup screens through their
 * views against the server reached by the app's Retrofit client. Helpers set up accounts and lamps
 * directly over ApiService. Each test then taps and types as a user does and checks both the
 * screens and the in-memory and saved caches. AppDriver opens screens, advances time and follows
 * to the activity a screen started; each test points it at the server first and closes everything
 * afterwards.
 */
package com.nordalia.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nordalia.app.ui.home.HomeActivity;
import com.nordalia.app.ui.login.LoginFragment;
import com.nordalia.core.api.ApiService;
import com.nordalia.core.model.Member;
import com.nordalia.core.model.User;
import com.nordalia.core.model.cache.AppCache;
import com.nordalia.core.model.cache.LocalCache;
import com.nordalia.core.model.country.Country;
import com.nordalia.core.model.utils.ZeroUtils;
import com.nordalia.core.ui.view.MyLetterListView;
import com.nordalia.core.ui.activity.login.ConflictLoginActivity;
import com.nordalia.core.ui.fragment.CommonWebFragment;
import com.telrobex.base.config.AppConfig;
import com.telrobex.base.tools.jump.ActivityParams;
import com.telrobex.retrofit.ApiResult;
import com.telrobex.retrofit.RetrofitProvider;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/** The account jobs (issue 5), run on the app's own screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Random accounts keep a run from colliding with accounts that earlier runs left registered on
     * the server.
     */
    private static final Random RANDOM = new Random();

    private static String phone() {
        // The sum stays within eight digits, so the number always has eleven. Example: nextInt
        // giving 12345 yields 15510012345.
        return "155" + (10000000 + RANDOM.nextInt(89999999));
    }

    /**
     * Logs in over ApiService alone, as a second device would; the app's screens take no part.
     */
    private static ApiResult<Member> loginElsewhere(String account, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", account);
        params.put("passwd", password);
        return RetrofitProvider.getRetrofit().create(ApiService.class).login(params).toBlocking().single();
    }

    /** Registers the account with the server through the app's ApiService, as another phone would. */
    private static void register(String account, String password) throws Exception {
        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        // An @ chooses the e-mail path: the code request, loginName and loginType all follow it,
        // with phone giving loginType 1 and e-mail 2.
        boolean phone = !account.contains("@");
        Map<String, Object> params = new HashMap<>();
        params.put(phone ? "phone" : "email", account);
        (phone ? api.getSmsCode(params) : api.getEmailCode(params)).toBlocking().single();
        params.put("loginName", account);
        params.put("loginType", phone ? 1 : 2);
        // The code request has finished before this line because single() blocks.
        params.put("validCode", AppDriver.lastCode(account));
        params.put("passwd", password);
        // Asks for a group along with the account; bindLamp later takes the first group.
        params.put("createGroup", true);
        api.registerUser(params).toBlocking().single();
    }

    /** Binds a lamp to the account, as the account's other phone does; returns its MAC. */
    private static String bindLamp(String account, String password) {
        ApiService api = RetrofitProvider.getRetrofit().create(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        // The same map carries the token into findGroups, and then, with gid and MAC added, into
        // bindDevice.
        params.put("token", loginElsewhere(account, password).getData().getToken());
        params.put("gid", api.findGroups(params).toBlocking().single().getData().get(0).getGid());
        // A fixed prefix plus six random hex digits. Example: 0xABCD gives A0B1C200ABCD.
        params.put("deviceMac", String.format("A0B1C2%06X", RANDOM.nextInt(0x1000000)));
        params.put("deviceType", "85");
        return api.bindDevice(params).toBlocking().single().getData().getDeviceMac();
    }

    /** Logs in on the login screen as a user does, and returns the Home screen it opens. */
    private static Activity logIn(Activity login, String account, String password) {
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.tv_submit);
        // The login screen finishes once login succeeds, and follow returns the activity it
        // started.
        AppDriver.waitFor(login::isFinishing);
        return AppDriver.follow(login);
    }

    /** A tap as a user makes it, after the double-tap guard's interval. */
    private static void tap(Activity activity, int id) {
        AppDriver.idleFor(600);
        activity.findViewById(id).performClick();
        // Lets the work posted by the click run before the test reads the screen.
        AppDriver.idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment fragment(Activity host) {
        // Gives the host's first fragment; the screens here are fragments inside a host activity.
        return ((FragmentActivity) host).getSupportFragmentManager().getFragments().get(0);
    }

    private static Class<?> screenOf(Intent intent) {
        // Screens opened through ActivityParams carry their fragment class in the params extra,
        // which is how a test tells which screen an intent opens.
        return ((ActivityParams) intent.getSerializableExtra("params")).getFragmentClazz();
    }

    @Before
    public void pointAtServer() {
        AppDriver.pointAtServer();
    }

    @After
    public void tearDown() {
        // Closing every screen after each test keeps one test's activities out of the next.
        AppDriver.closeAll();
    }

    @Test
    public void loginByEmailOpensHomeWithDevicesAndRoomsAndSavesTheSession() throws Exception {
        String email = "acc" + RANDOM.nextInt(1000000) + "@mail.test";
        // The account and its lamp exist before the app sees them, so Home has to load them from
        // the server.
        register(email, "pass1234");
        String lamp = bindLamp(email, "pass1234");

        Activity login = AppDriver.open(LoginFragment.class, null);
        // With empty fields submit starts out disabled.
        assertFalse(login.findViewById(R.id.tv_submit).isEnabled());
        tap(login, R.id.tv_email_nav);
        assertEquals(login.getString(R.string.email), text(login, R.id.tv_username_title));
        assertEquals("an e-mail keyboard", android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ((EditText) login.findViewById(R.id.et_username)).getInputType());
        Activity home = logIn(login, email, "pass1234");
        assertTrue(home instanceof HomeActivity);
        // AppCache is the in-memory copy and LocalCache the saved one; both must hold the member,
        // the lamp and the single group.
        assertEquals(email, AppCache.getMember().getLoginName());
        assertEquals(lamp, AppCache.getDeviceList().get(0).getDeviceMac());
        assertEquals(1, AppCache.getGroupList().size());
        User saved = LocalCache.getUser();
        assertEquals(email, saved.getMember().getLoginName());
        assertEquals(lamp, saved.getDevices().get(0).getDeviceMac());
        assertEquals(1, saved.getGroups().size());
    }

    @Test
    public void submitStaysOffUntilEachFieldTheModeNeedsIsFilled() {
        Activity login = AppDriver.open(LoginFragment.class, null);
        View submit = login.findViewById(R.id.tv_submit);
        // Login mode needs an account and a password.
        type(login, R.id.et_username, phone());
        assertFalse("login without a password", submit.isEnabled());
        type(login, R.id.et_password, "pass1234");
        assertTrue(submit.isEnabled());

        // Submit was enabled in login mode, and register mode now needs more, so the same filled
        // fields no longer suffice.
        tap(login, R.id.tv_register_nav);
        assertFalse("register without a code", submit.isEnabled());
        type(login, R.id.et_verification_code, "123456");
        assertFalse("register without the privacy tick", submit.isEnabled());
        tap(login, R.id.tv_privacy_policy);
        // Account and password were not typed again, so the fields keep their text when the mode
        // changes.
        assertTrue(submit.isEnabled());
        type(login, R.id.et_password, "");
        assertFalse("register without a password", submit.isEnabled());

        // Reset mode is opened from login mode, so back comes first.
        tap(login, R.id.iv_back);
        tap(login, R.id.tv_forget_psd);
        type(login, R.id.et_password, "new-pass");
        assertTrue("a reset needs no tick", submit.isEnabled());
        type(login, R.id.et_username, "");
        assertFalse("reset without an account", submit.isEnabled());
    }

    @Test
    public void aRefusedLoginShowsTheServersMessage() {
        Activity login = AppDriver.open(LoginFragment.class, null);
        // A random phone that has not been registered, so the server refuses it.
        type(login, R.id.et_username, phone());
        type(login, R.id.et_password, "nope");
        tap(login, R.id.tv_submit);
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(AppCache.getMember());
    }

    @Test
    public void registerWithACodeAndThePrivacyTickThenLogIn() throws Exception {
        String phone = phone();
        Activity login = AppDriver.open(LoginFragment.class, null);
        // An ellipsis count of zero on the first line means the nav label is not cut short.
        assertEquals("the whole word shows", 0, ((TextView) login.findViewById(R.id.tv_register_nav)).getLayout().getEllipsisCount(0));
        tap(login, R.id.tv_register_nav);
        assertEquals(login.getString(R.string.phone_register), text(login, R.id.tv_action_alert));
        type(login, R.id.et_username, phone);

        // the code button counts down, then can be pressed again
        TextView codeButton = login.findViewById(R.id.tv_get_verify_code);
        tap(login, R.id.tv_get_verify_code);
        // While counting down the button is not clickable, and its text starts at 60 seconds.
        AppDriver.waitFor(() -> !codeButton.isClickable());
        assertEquals(login.getString(R.string.verify_code_tick, 60), codeButton.getText().toString());
        // Advancing a full minute ends the countdown.
        AppDriver.idleFor(60000);
        assertTrue(codeButton.isClickable());
        assertEquals(login.getString(R.string.get_verify_code_again), codeButton.getText().toString());

        type(login, R.id.et_verification_code, AppDriver.lastCode(phone));
        type(login, R.id.et_password, "pass1234");
        assertFalse("not before the privacy tick", login.findViewById(R.id.tv_submit).isEnabled());
        tap(login, R.id.tv_privacy_policy);
        assertTrue(login.findViewById(R.id.tv_submit).isEnabled());

        // the privacy policy link opens in the web page
        TextView privacy = login.findViewById(R.id.tv_privacy_policy);
        // The first clickable span in the policy text is the link.
        ClickableSpan link = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class)[0];
        link.onClick(privacy);
        Activity web = AppDriver.follow(login);
        assertEquals(CommonWebFragment.class, screenOf(web.getIntent()));
        // A short idle lets the fragment load its page before the URL is read.
        AppDriver.idleFor(200);
        assertEquals(AppCache.getPrivacyPolicy(), shadowOf(((CommonWebFragment) fragment(web)).webView).getLastLoadedUrl());
        assertTrue("the page has room under the title bar", web.findViewById(R.id.fl_container).getHeight() > 0);

        // The first submit registers and returns the screen to login mode; the second logs in.
        tap(login, R.id.tv_submit);
        AppDriver.waitFor(() -> login.getString(R.string.login).equals(text(login, R.id.tv_action_alert)));
        tap(login, R.id.tv_submit);
        AppDriver.waitFor(login::isFinishing);
        assertEquals(phone, AppCache.getMember().getLoginName());
    }

    @Test
    public void resetAForgottenPasswordWithAnEmailCode() throws Exception {
        String email = "acc" + RANDOM.nextInt(1000000) + "@mail.test";
        register(email, "old-pass");
        Activity login = AppDriver.open(LoginFragment.class, null);
        tap(login, R.id.tv_email_nav);
        tap(login, R.id.tv_forget_psd);
        assertEquals(login.getString(R.string.retrieve_password), text(login, R.id.tv_action_alert));
        type(login, R.id.et_username, email);
        tap(login, R.id.tv_get_verify_code);
        AppDriver.waitFor(() -> !login.findViewById(R.id.tv_get_verify_code).isClickable());
        // Only the code and the new password go with the reset; the old password is never typed.
        type(login, R.id.et_password, "new-pass");
        type(login, R.id.et_verification_code, AppDriver.lastCode(email));
        tap(login, R.id.tv_submit);
        AppDriver.waitFor(() -> login.getString(R.string.login).equals(text(login, R.id.tv_action_alert)));

        tap(login, R.id.tv_submit);
        AppDriver.waitFor(login::isFinishing);
        assertEquals(email, AppCache.getMember().getLoginName());
    }

    /** Picks the country named on the picker the login screen opened for a result, as a user taps it. */
    private static Country pickCountry(Activity login, int openedBy, String name) {
        // The picker is started for a result, so the test starts it itself and later hands its
        // result back.
        tap(login, openedBy);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Activity picker = AppDriver.start(request.intent);
        ListView list = picker.findViewById(R.id.country_lv_list);
        AppDriver.waitFor(() -> list.getCount() > list.getHeaderViewsCount());
        // The list and sidebar need real sizes before touches and visible positions mean anything.
        layOut(picker);

        // the sidebar lists each group letter once; touching one scrolls to its first country
        MyLetterListView sidebar = picker.findViewById(R.id.country_sidebar);
        // Six letters split the sidebar height evenly, and 3.5 sixths is the centre of the fourth.
        // Example: a height of 600 gives y 350, inside the 300 to 400 band.
        int letters = 6;
        float y = sidebar.getHeight() * 3.5f / letters;
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        layOut(picker);
        // country_dialog shows the touched letter, and the list's first visible row becomes that
        // letter's first country.
        assertEquals("G", text(picker, R.id.country_dialog));
        Country first = (Country) list.getItemAtPosition(list.getFirstVisiblePosition());
        assertEquals("Germany", first.getCountryNameEn());

        if (list.getHeaderViewsCount() > 0) {
            // the header shows the current country, and tapping it picks nothing
            assertEquals(AppCache.getCountry().getCountryNameEn(), text(picker, R.id.tv_country_name));
            // Position 0 is the header row.
            list.performItemClick(null, 0, 0);
            assertFalse(picker.isFinishing());
        }
        // Starts past the header rows, so only Country items are cast.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if (name.equals(((Country) list.getItemAtPosition(i)).getCountryNameEn())) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's result to the login screen as the system would.
        shadowOf(login).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The chosen Country travels in the country extra.
        return (Country) shadowOf(picker).getResultIntent().getSerializableExtra("country");
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the whole window at a fixed 1080 by 400 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 400);
    }

    @Test
    public void chooseACountryFromTheServersListWithItsLetterSidebar() throws Exception {
        Activity login = AppDriver.open(LoginFragment.class, null);
        pickCountry(login, R.id.tv_country_area, "Japan");
        // The country's name and area code fill the login fields.
        assertEquals("Japan", text(login, R.id.tv_country_area));
        assertEquals("81", text(login, R.id.tv_area_code));

        // in register mode the country sits in the nav; the picker now heads with the current one
        tap(login, R.id.tv_register_nav);
        // In register mode the nav label shows the country chosen in login mode.
        assertEquals("Japan", text(login, R.id.tv_register_nav));
        assertEquals("France", pickCountry(login, R.id.tv_register_nav, "France").getCountryNameEn());
        assertEquals("France", text(login, R.id.tv_register_nav));

        // logged in, the account screen shows the chosen country
        String phone = phone();
        register(phone, "pass1234");
        // Back leaves register mode, so the submit in logIn logs in.
        tap(login, R.id.iv_back);
        Activity info = fromMine(logIn(login, phone, "pass1234"), R.id.rl_user_info);
        assertEquals("Account", text(info, R.id.tv_mula_title));
        assertEquals(phone, text(info, R.id.tv_account));
        // The account address joins the area code and the name, here 33 and France.
        assertEquals("33 France", text(info, R.id.tv_account_address));
    }

    /** Opens an entry of the personal centre tab on Home, as a user taps it, and returns its screen. */
    private static Activity fromMine(Activity home, int entry) {
        tap(home, R.id.radio_my);
        tap(home, entry);
        return AppDriver.follow(home);
    }

    private static void confirmDialog() {
        // Confirms the newest dialog and lets its work run.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        AppDriver.idle();
    }

    @Test
    public void userInfoShowsTheAccountAndTheNicknameChanges() throws Exception {
        String phone = phone();
        Activity info = fromMine(AppDriver.signIn(phone, "pass1234"), R.id.rl_user_info);
        assertEquals(phone, text(info, R.id.tv_account));
        // A new account's nickname starts out as its phone number.
        assertEquals(phone, text(info, R.id.tv_nickname));

        tap(info, R.id.rl_nikename);
        // The nickname editor is started for a result, so the test starts it and returns its
        // result.
        ShadowActivity.IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
        Activity edit = AppDriver.start(request.intent);
        assertEquals(phone, text(edit, R.id.et_nikename));
        type(edit, R.id.et_nikename, "");
        // tv_right is the title bar's right text, which saves here.
        tap(edit, R.id.tv_right);
        assertFalse("an empty name is not sent", edit.isFinishing());
        type(edit, R.id.et_nikename, "Ada");
        tap(edit, R.id.tv_right);
        AppDriver.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.remain_success), ShadowToast.getTextOfLatestToast());
        // Only the result code goes back, with null data, so the new name shown must come from the
        // cache, not the intent.
        shadowOf(info).receiveResult(request.intent, shadowOf(edit).getResultCode(), null);
        assertEquals("Ada", text(info, R.id.tv_nickname));
        assertEquals("Ada", LocalCache.getUser().getMember().getNickname());
    }

    @Test
    public void changeThePasswordAsTheFormAllows() throws Exception {
        String phone = phone();
        Activity info = fromMine(AppDriver.signIn(phone, "pass1234"), R.id.rl_user_info);
        tap(info, R.id.ll_password_remind);
        Activity form = AppDriver.follow(info);
        View confirm = form.findViewById(R.id.tv_confirm);
        // Confirm needs matching new passwords and a non-empty old one, and each assertion breaks
        // one of these rules.
        type(form, R.id.et_password_new, "word5678");
        type(form, R.id.et_password_new2, "word567");
        type(form, R.id.et_password_old, "pass1234");
        assertFalse("the new passwords differ", confirm.isEnabled());
        type(form, R.id.et_password_new2, "word5678");
        assertTrue(confirm.isEnabled());
        type(form, R.id.et_password_old, "");
        assertFalse("no old password", confirm.isEnabled());
        type(form, R.id.et_password_old, "pass1234");
        tap(form, R.id.tv_confirm);
        AppDriver.waitFor(form::isFinishing);

        // The server now accepts the new password from another device.
        assertTrue(loginElsewhere(phone, "word5678").isSuccess());
    }

    @Test
    public void deleteTheAccountAfterConfirming() throws Exception {
        String phone = phone();
        Activity info = fromMine(AppDriver.signIn(phone, "pass1234"), R.id.rl_user_info);
        tap(info, R.id.ll_account_del);
        Activity delete = AppDriver.follow(info);
        // tv_next leads to a confirm dialog, and only confirming deletes.
        tap(delete, R.id.tv_next);
        confirmDialog();
        AppDriver.waitFor(delete::isFinishing);
        assertEquals(LoginFragment.class, screenOf(shadowOf(delete).getNextStartedActivity()));
        assertNull(AppCache.getMember());
        assertNull(LocalCache.getUser().getMember());

        // The server no longer knows the account, so the old credentials are refused.
        assertEquals("Wrong account or password", loginElsewhere(phone, "pass1234").getMsg());
    }

    @Test
    public void logOutKeepsTheLoginNameOnly() throws Exception {
        String phone = phone();
        Activity info = fromMine(AppDriver.signIn(phone, "pass1234"), R.id.rl_user_info);
        tap(info, R.id.tv_exit);
        // The dialog must ask about logging out before it is confirmed.
        assertEquals(info.getString(R.string.is_logout), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        confirmDialog();
        AppDriver.waitFor(info::isFinishing);
        assertNull(AppCache.getMember());
        assertFalse(LocalCache.isLogin());
        Activity login = AppDriver.follow(info);
        // Only the login name survives logout, and it is prefilled on the login screen.
        assertEquals(phone, text(login, R.id.et_username));
    }

    @Test
    public void aLoginElsewhereForcesThisSessionOut() throws Exception {
        String phone = phone();
        AppDriver.signIn(phone, "pass1234");
        assertTrue(loginElsewhere(phone, "pass1234").isSuccess()); // the same account on another phone

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-slot array lets the polling lambda keep the intent it found, since a lambda cannot
        // assign a local.
        Intent[] next = new Intent[1];
        AppDriver.waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        // The conflict screen is started from the application context, not from an open activity,
        // so the test starts it from there.
        Activity conflict = AppDriver.start(next[0]);
        assertTrue(conflict instanceof ConflictLoginActivity);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(conflict.getString(R.string.account_relogin), ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        confirmDialog();
        assertTrue(conflict.isFinishing());
        assertEquals(LoginFragment.class, screenOf(app.getNextStartedActivity()));
        assertNull(AppCache.getMember());
        assertNull(LocalCache.getUser().getMember());
    }

    @Test
    public void switchTheLanguageAndHomeComesBackInIt() throws Exception {
        Activity settings = fromMine(AppDriver.signIn(phone(), "pass1234"), R.id.ll_settings);
        tap(settings, R.id.ll_language);
        Activity language = AppDriver.follow(settings);
        assertEquals("Language", text(language, R.id.tv_mula_title));
        assertEquals(View.VISIBLE, language.findViewById(R.id.iv_eg_dagou).getVisibility());
        tap(language, R.id.ll_chinese);
        // Switching asks for confirmation first, then closes both the language and the settings
        // screens.
        confirmDialog();
        AppDriver.waitFor(language::isFinishing);
        assertTrue(settings.isFinishing());
        assertEquals("zh", AppConfig.getLanguage());

        // Two follows: to the language screen's next activity, then to the one that activity
        // opens, which must be Home.
        Activity home = AppDriver.follow(AppDriver.follow(language));
        assertTrue(home instanceof HomeActivity);
        // describe gives the screen's text, and Home must show the Chinese label asserted here.
        assertTrue(AppDriver.describe(home).contains("我的"));
    }

    @Test
    public void switchingTheCountryWhileLoggedInLogsOut() throws Exception {
        Activity settings = fromMine(AppDriver.signIn(phone(), "pass1234"), R.id.ll_settings);
        tap(settings, R.id.ll_select_country);
        Activity picker = AppDriver.follow(settings);
        ListView list = picker.findViewById(R.id.country_lv_list);
        // The loop below casts from position 0, so this picker must have no header rows.
        AppDriver.waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            if ("Germany".equals(((Country) list.getItemAtPosition(i)).getCountryNameEn())) {
                list.performItemClick(null, i, i);
            }
        }
        // While logged in, picking a country first asks to switch, and confirming ends the
        // session.
        assertEquals(picker.getString(R.string.switch_country_alert),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        confirmDialog();
        AppDriver.waitFor(picker::isFinishing);
        assertNull(AppCache.getMember());
        Activity login = AppDriver.follow(picker);
        // The login screen opens with Germany and its area code already set.
        assertEquals("Germany", text(login, R.id.tv_country_area));
        assertEquals("49", text(login, R.id.tv_area_code));
    }

    @Test
    public void aboutShowsTheServersAppInfoAndTheAgreement() throws Exception {
        Activity about = fromMine(AppDriver.signIn(phone(), "pass1234"), R.id.ll_about);
        // The version and service number come from the server's app info.
        assertEquals("1.0", text(about, R.id.tv_version_name));
        assertEquals("+1 555 0100", text(about, R.id.tv_customer_service));
        tap(about, R.id.ll_cooperation_agreement);
        Activity web = AppDriver.follow(about);
        AppDriver.idleFor(200);
        // The agreement page loads the URL kept in AppCache.
        assertEquals(AppCache.getCooperationAgreement(), shadowOf(((CommonWebFragment) fragment(web)).webView).getLastLoadedUrl());
    }

    @Test
    public void aColdStartAfterLoginRestoresTheSessionFromTheCache() throws Exception {
        String phone = phone();
        register(phone, "pass1234");
        String lamp = bindLamp(phone, "pass1234");
        // A real login through the screens, so the saved session is what the app itself writes.
        logIn(AppDriver.open(LoginFragment.class, null), phone, "pass1234");
        // The room name is kept to check that it survives the restart.
        String room = AppCache.getGroupList().get(0).getGroupName();
        // the process ends: memory and the MQTT connection are gone, the preferences stay
        ZeroUtils.disconnectMqtt();
        AppCache.setMember(null);
        AppCache.setDeviceList(null);
        AppCache.getGroupList().clear();
        LocalCache.setLaunchedApp();

        Activity splash = AppDriver.launch();
        // grantRequested answers the splash's permission request, and the idle gives startup time
        // to reach Home.
        AppDriver.grantRequested(splash);
        AppDriver.idleFor(1500);
        Activity home = AppDriver.follow(splash);
        assertTrue(home instanceof HomeActivity);
        assertEquals(phone, AppCache.getMember().getLoginName());
        assertEquals(room, AppCache.getGroupList().get(0).getGroupName());
        assertEquals(lamp, AppCache.getDeviceList().get(0).getDeviceMac());
        // Home must also show the room on screen, not only in the cache.
        assertTrue(AppDriver.describe(home).contains(room));
    }
}
