/*
 * Drives account features end to end under Robolectric against the in-process backend.Store. Each
 * test starts at the screen a user would use, types and clicks, waits for asynchronous work, then
 * checks both app state and Store. Store.codes holds the SMS code per phone, Store.users holds the
 * accounts, and Store.lastRequest maps each path to its last parameters. Helpers inherited from
 * AppTest drive the screens.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.mitavik.weichuxing.app.Constants;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.dialog.UpDataDialog;
import com.mitavik.weichuxing.fragment.ForGetPasswordFragment1;
import com.mitavik.weichuxing.fragment.ForGetPasswordFragment2;
import com.mitavik.weichuxing.fragment.LoginFragment;
import com.mitavik.weichuxing.fragment.RegisterFragment;
import com.mitavik.weichuxing.tools.Des4;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The account jobs, each started from the screen its user starts it from. */
public class AccountJobsTest extends AppTest {

    /**
     * Sets text directly instead of sending key events; text watchers still fire.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    static void type(Dialog d, int id, String text) {
        type(d.getWindow().getDecorView(), id, text);
    }

    /** Waits until the activity starts a screen, and launches it. */
    static <T extends Activity> T opens(final Activity from, Class<T> type) {
        // Waits first because the start can follow background work; peekNextStartedActivity looks
        // without consuming, so next can still take the Intent.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Taps the dialog's view. */
    static void tap(Dialog d, int id) {
        click(d.findViewById(id));
    }

    /** A registered user, logged out in the app. */
    static Store.User loggedOut() {
        // Clearing the user bean logs the app out, while the Store user stays registered.
        Store.User u = login();
        MyAppcation.getMyAppcation().clearUserBean();
        return u;
    }

    @Test
    public void newUserRegistersWithSmsCodeThenLogsInWithThatPassword() {
        MainActivity main = startMain();
        click(main.findViewById(R.id.iv_persion));
        LoginActivity login = next(main, LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        View reg = page(login, RegisterFragment.class);
        type(reg, R.id.et_phone, "13912345678");
        click(reg.findViewById(R.id.tv_getyanzhengma));
        // The code exists only after the app's request reaches Store, so the test waits before
        // reading it.
        waitFor(() -> Store.codes.containsKey("13912345678"));
        type(reg, R.id.et_yanzhengma, Store.codes.get("13912345678"));
        type(reg, R.id.et_password, "abc123");
        click(reg.findViewById(R.id.bnt_register));
        opens(login, MainActivity.class);
        assertEquals("13912345678", MyAppcation.getMyAppcation().getUserBean().user_phone);

        MyAppcation.getMyAppcation().clearUserBean();
        login = launch(LoginActivity.class);
        View in = page(login, LoginFragment.class);
        assertEquals("13912345678", text(in, R.id.et_phone));
        type(in, R.id.et_password, "abc124");
        click(in.findViewById(R.id.bnt_login));
        waitFor(() -> "密码错误".equals(latestToast()));
        type(in, R.id.et_password, "abc123");
        click(in.findViewById(R.id.bnt_login));
        opens(login, MainActivity.class);
        assertEquals(Store.users.get("13912345678").token, MyAppcation.getMyAppcation().getUserBean().token);
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() {
        Store.User u = loggedOut();
        LoginActivity login = launch(LoginActivity.class);
        click(page(login, LoginFragment.class).findViewById(R.id.tv_forget));
        ForGetPasswordActivity reset = next(login, ForGetPasswordActivity.class);
        View step1 = page(reset, ForGetPasswordFragment1.class);
        type(step1, R.id.et_phone, u.phone);
        click(step1.findViewById(R.id.tv_getyanzhengma));
        waitFor(() -> Store.codes.containsKey(u.phone));
        type(step1, R.id.et_yanzhengma, Store.codes.get(u.phone));
        click(step1.findViewById(R.id.tv_next));
        View step2 = page(reset, ForGetPasswordFragment2.class);
        type(step2, R.id.et_password1, "new123");
        type(step2, R.id.et_password2, "new123");
        click(step2.findViewById(R.id.tv_Next));
        waitFor(reset::isFinishing);
        assertEquals(Des4.encode("new123"), u.password);
    }

    @Test
    public void loginPasswordIsChangedAfterOldOneIsChecked() {
        Store.User u = login();
        // Sets the old password directly on the Store user, bypassing the app.
        u.password = Des4.encode("old123");
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.cl_login));
        UpPassWordActivity up = next(settings, UpPassWordActivity.class);
        type(up, R.id.oldpassword, "old124");
        type(up, R.id.newpassword, "new123");
        type(up, R.id.newpassword1, "new123");
        click(up.findViewById(R.id.queren));
        waitFor(() -> "原密码错误".equals(latestToast()));
        type(up, R.id.oldpassword, "old123");
        click(up.findViewById(R.id.queren));
        waitFor(up::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals(Des4.encode("new123"), u.password);
    }

    @Test
    public void payPinIsResetWithSmsCode() {
        Store.User u = login();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.cl_find));
        SettingPingActivity ping = next(settings, SettingPingActivity.class);
        click(ping.findViewById(R.id.getyanzhengma));
        waitFor(() -> Store.codes.containsKey(u.phone));
        type(ping, R.id.yanzhengma, Store.codes.get(u.phone));
        type(ping, R.id.mima, "123456");
        type(ping, R.id.mima2, "123456");
        click(ping.findViewById(R.id.queren));
        waitFor(ping::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals(Des4.encode("123456"), u.pin);
    }

    @Test
    public void logoutFromSettingsEndsSessionAndReturnsToMain() {
        Store.User u = login();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.tv_exit));
        // Logout first asks for confirmation in a TipDialog, and its right button confirms.
        Dialog confirm = latestDialog();
        assertTrue(confirm instanceof TipDialog);
        tap(confirm, R.id.right);
        opens(settings, MainActivity.class);
        assertNull(MyAppcation.getMyAppcation().getUserBean());
        assertNull(u.token);
    }

    @Test
    public void profileNicknameAndQqAreEditedFromDrawer() {
        Store.User u = login();
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.iv_headimg));
        ChangeUserInfoActivity info = next(main, ChangeUserInfoActivity.class);
        // the screen shows the cached profile at once; the server's answer, when it comes, rewrites it
        waitFor(() -> "138****8000".equals(text(info.findViewById(R.id.cl_phone), R.id.text2)) && answered());
        click(info.findViewById(R.id.cl_name));
        Dialog name = latestDialog();
        type(name, R.id.et_input, "小明");
        tap(name, R.id.right);
        click(info.findViewById(R.id.cl_qq));
        Dialog qq = latestDialog();
        type(qq, R.id.et_input, "123");
        tap(qq, R.id.right);
        // A three-digit QQ number is rejected and the same dialog stays open for the eight-digit
        // retry.
        assertEquals("QQ号码不正确！", latestToast());
        type(qq, R.id.et_input, "12345678");
        tap(qq, R.id.right);
        click(info.findViewById(R.id.right_title));
        waitFor(info::isFinishing);
        assertEquals("修改成功", latestToast());
        assertEquals("小明", u.nickname);
        // The QQ number is checked in the sent parameters rather than on the Store user.
        assertEquals("12345678", Store.lastRequest.get("/v16/user/change-user-info").get("qq"));
        waitFor(() -> "小明".equals(text(main.getWindow().getDecorView(), R.id.tv_phone)));
    }

    @Test
    public void settingsFromDrawerOpenTheirScreens() {
        login();
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        // rows and screens are parallel arrays: clicking rows[i] must start screens[i].
        int[] rows = {R.id.cl_login, R.id.cl_find, R.id.cl_wenti, R.id.cl_jianyi, R.id.cl_about, R.id.cl_invoice,
                R.id.cl_car_violation};
        Class<?>[] screens = {UpPassWordActivity.class, SettingPingActivity.class, QuestionListActivity.class,
                AppFeedbackActivity.class, AboutOurSelfActivity.class, SeclectToInvoiceActivity.class,
                CarViolationAvtivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            next(settings, (Class<? extends Activity>) screens[i]);
        }
        click(settings.findViewById(R.id.cl_falv));
        assertEquals(Constants.USER_AGREEMENT, next(settings, ShowURLGetActivity.class).getIntent().getStringExtra("url"));
        click(settings.findViewById(R.id.cl_comment));
        // The rate row's Intent carries a market-scheme Uri and is read from the application's
        // shadow.
        assertEquals("market", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void aboutChecksVersionDownloadsUpdateAndCallsCompany() {
        login();
        startMain();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.cl_about));
        AboutOurSelfActivity about = next(settings, AboutOurSelfActivity.class);
        // With updatePending set, the version check shows an UpDataDialog; confirming it ends in
        // an ACTION_VIEW Intent for the downloaded apk.
        Store.updatePending = true;
        click(about.findViewById(R.id.cl_check_app));
        waitFor(() -> latestDialog() instanceof UpDataDialog);
        tap(latestDialog(), R.id.right);
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null);
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(install.getData().getPath().endsWith("yibuyongche_9.9.9.apk"));

        click(about.findViewById(R.id.cl_connect_us));
        tap(latestDialog(), R.id.phone);
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void sessionRunOutOnServerLogsOutAndOpensLogin() {
        Store.User u = login();
        // With the token cleared in Store, MainActivity's requests fail as a lost session, so the
        // app drops its user and opens login.
        u.token = null;
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> MyAppcation.getMyAppcation().getUserBean() == null);
        opens(main, LoginActivity.class);
    }

    @Test
    public void pinTypedInGridConfirmsGenExchange() {
        login().pin = Des4.encode("123456");
        Intent open = intent(GenExchangeActivity.class).putExtra("genValue", "10");
        GenExchangeActivity gen = launch(GenExchangeActivity.class, open);
        click(gen.findViewById(R.id.tv_gen_convert));
        Dialog amount = latestDialog();
        type(amount, R.id.et_input, "5");
        tap(amount, R.id.right);
        Dialog pin = latestDialog();
        assertTrue(pin instanceof PasswordDialog && pin.isShowing());
        // The tv_setting link opens the PIN screen but leaves the dialog showing for the steps
        // below.
        tap(pin, R.id.tv_setting);
        next(gen, SettingPingActivity.class);
        // The first child of pswView takes the digits: five keep the dialog open, and the sixth
        // submits and closes it.
        TextView grid = (TextView) ((ViewGroup) pin.findViewById(R.id.pswView)).getChildAt(0);
        grid.setText("12345");
        assertTrue(pin.isShowing());
        grid.setText("123456");
        assertFalse(pin.isShowing());
        waitFor(() -> Store.lastRequest.containsKey("/v16/block-chain/gen-exchange-user-money"));
        Map<String, String> sent = Store.lastRequest.get("/v16/block-chain/gen-exchange-user-money");
        // The PIN is sent Des4-encoded as user_pin, and the typed amount as gen_num.
        assertEquals(Des4.encode("123456"), sent.get("user_pin"));
        assertEquals("5", sent.get("gen_num"));
    }
}
