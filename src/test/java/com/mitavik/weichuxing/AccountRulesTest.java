package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;

import com.mitavik.weichuxing.customview.CustomLayout;
import com.mitavik.weichuxing.customview.wheelview.WheelView;
import com.mitavik.weichuxing.fragment.ForGetPasswordFragment1;
import com.mitavik.weichuxing.fragment.ForGetPasswordFragment2;
import com.mitavik.weichuxing.fragment.LoginFragment;
import com.mitavik.weichuxing.fragment.RegisterFragment;
import com.mitavik.weichuxing.tools.StringTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules and branches the account jobs rest on. */
public class AccountRulesTest extends AppTest {

    /** Types the fields (id, text pairs) of the page, taps the button and returns the toast shown. */
    private static String submit(View root, int button, Object... fields) {
        // The fields alternate view id and text, so the loop steps by two. An odd count throws on
        // fields[i + 1]. For example, (R.id.et_phone, "", R.id.et_password, "") types two fields.
        for (int i = 0; i < fields.length; i += 2) {
            type(root, (Integer) fields[i], (String) fields[i + 1]);
        }
        // click fails unless the button is shown with a size. latestToast is the newest toast of
        // the whole test, so a tap that shows none returns the previous toast's text.
        click(root.findViewById(button));
        return latestToast();
    }

    @Test
    public void phonePasswordAndPinFormats() {
        // A phone number needs eleven digits, and a 13 prefix passes where 12 fails. A space fails
        // the password format. A leading zero fails checkQQ.
        assertTrue(StringTools.isPhone("13912345678"));
        assertFalse(StringTools.isPhone("12912345678"));
        assertFalse(StringTools.isPhone("1391234567"));
        assertTrue(StringTools.isLoginPassword("abc123"));
        assertFalse(StringTools.isLoginPassword("abc 12"));
        assertTrue(StringTools.checkQQ("10001"));
        assertFalse(StringTools.checkQQ("01234"));
    }

    @Test
    public void loginAndRegisterPagesCheckFieldsInOrder() {
        LoginActivity login = launch(LoginActivity.class);
        View in = page(login, LoginFragment.class);
        // Both fields are empty, and the phone check comes first.
        assertEquals("手机号不能为空", submit(in, R.id.bnt_login, R.id.et_phone, "", R.id.et_password, ""));
        // The password is still empty; the ten-digit phone fails the format check before the
        // password is looked at.
        assertEquals("请输入正确的手机号", submit(in, R.id.bnt_login, R.id.et_phone, "1391234567"));
        assertEquals("密码不能为空", submit(in, R.id.bnt_login, R.id.et_phone, "13912345678"));
        // Five characters is under the six-character minimum.
        assertEquals("密码输入为6到16位", submit(in, R.id.bnt_login, R.id.et_password, "abc12"));
        View reg = page(login, RegisterFragment.class);
        // The get-code button checks the phone format before any code request is sent.
        assertEquals("请输入正确的手机号码", submit(reg, R.id.tv_getyanzhengma, R.id.et_phone, "1391234567"));
        // The code is checked before the password.
        assertEquals("验证码不能为空", submit(reg, R.id.bnt_register, R.id.et_phone, "13912345678"));
        // The password is seven characters long, so the underscore alone is what trips the format
        // check.
        assertEquals("密码格式不对，请检查是否有特殊字符",
                submit(reg, R.id.bnt_register, R.id.et_yanzhengma, "123456", R.id.et_password, "abc_123"));
        // None of the refused taps reached the server.
        assertFalse(Store.calls.contains("/v16/user/login") || Store.calls.contains("/v16/common/send-sms"));
    }

    @Test
    public void wrongSmsCodeRefusesRegister() {
        LoginActivity login = launch(LoginActivity.class);
        View reg = page(login, RegisterFragment.class);
        // A valid phone sends the code request, and the server stores a code under that number.
        submit(reg, R.id.tv_getyanzhengma, R.id.et_phone, "13912345678");
        waitFor(() -> Store.codes.containsKey("13912345678"));
        // The code chosen always differs from the stored one: "111111" if the server picked
        // "000000", otherwise "000000".
        String wrong = Store.codes.get("13912345678").equals("000000") ? "111111" : "000000";
        submit(reg, R.id.bnt_register, R.id.et_yanzhengma, wrong, R.id.et_password, "abc123");
        // The refusal arrives asynchronously, so the looper runs until the toast shows.
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(Store.users.containsKey("13912345678"));
        assertFalse(Store.calls.contains("/v16/user/register"));
    }

    @Test
    public void resetPagesCheckCodeLengthAndMatchingPasswords() {
        ForGetPasswordActivity reset = launch(ForGetPasswordActivity.class);
        View step1 = page(reset, ForGetPasswordFragment1.class);
        // Three digits is under the four-digit minimum.
        assertEquals("手机验证码为4到6位", submit(step1, R.id.tv_next, R.id.et_phone, "13912345678", R.id.et_yanzhengma, "123"));
        View step2 = page(reset, ForGetPasswordFragment2.class);
        assertEquals("两次输入密码不同",
                submit(step2, R.id.tv_Next, R.id.et_password1, "abc123", R.id.et_password2, "abc124"));

        // The change-password screen needs a logged-in user, both in the Store and in the app.
        login();
        UpPassWordActivity up = launch(UpPassWordActivity.class);
        // The page has no fragment, so the window's decor view is the root the fields are found
        // from.
        View v = up.getWindow().getDecorView();
        assertEquals("原密码至少为6位", submit(v, R.id.queren, R.id.oldpassword, "abc12"));
        assertEquals("密码至少为6位", submit(v, R.id.queren, R.id.oldpassword, "abc123", R.id.newpassword, "abc"));
        // The old and new passwords from the earlier lines stay typed. Only the confirmation
        // differs, "abc12" against "abc123".
        assertEquals("两次输入密码不同", submit(v, R.id.queren, R.id.newpassword, "abc123", R.id.newpassword1, "abc12"));
        assertFalse(Store.calls.contains("/v16/user/reset-user-password") || Store.calls.contains("/v16/user/alter-user-password"));
    }

    @Test
    public void pinMustBeSixDigitsTypedTwiceWithSmsCode() {
        login();
        SettingPingActivity ping = launch(SettingPingActivity.class);
        View v = ping.getWindow().getDecorView();
        // "12345a" has six characters, but one is a letter.
        assertEquals("安全码必须为6位数字", submit(v, R.id.queren, R.id.mima, "12345a", R.id.mima2, "12345a"));
        assertEquals("两次输入不同", submit(v, R.id.queren, R.id.mima, "123456", R.id.mima2, "123457"));
        // The confirmation is corrected to match, so the two-digit code is the first field to
        // fail.
        assertEquals("验证码为4到6位", submit(v, R.id.queren, R.id.mima2, "123456", R.id.yanzhengma, "12"));
        // A four-digit code passes every local check, so the answer comes back asynchronously.
        submit(v, R.id.queren, R.id.yanzhengma, "1234");
        waitFor(() -> "验证码错误".equals(latestToast()));
        // The refused code leaves the server user's PIN unset.
        assertNull(Store.lastUser.pin);
    }

    @Test
    public void profileSavedUnchangedSendsNothingAndSexPickerMapsToNumber() {
        login();
        ChangeUserInfoActivity info = launch(ChangeUserInfoActivity.class);
        // The logged-in phone 13800138000 shows masked as 138****8000 once the profile has loaded
        // and no request is in flight.
        waitFor(() -> "138****8000".equals(text(info.findViewById(R.id.cl_phone), R.id.text2)) && answered());
        // Saving with nothing changed closes the screen without sending a change request.
        click(info.findViewById(R.id.right_title));
        assertTrue(info.isFinishing());
        assertFalse(Store.calls.contains("/v16/user/change-user-info"));

        ChangeUserInfoActivity again = launch(ChangeUserInfoActivity.class);
        // the cached profile shows at once; the server's answer rewrites what was picked before it came
        waitFor(() -> "138****8000".equals(text(again.findViewById(R.id.cl_phone), R.id.text2)) && answered());
        // This opens the sex picker and confirms with its right button. The row then shows the
        // male label, and the save sends "1".
        click(again.findViewById(R.id.cl_sex));
        click(latestDialog().findViewById(R.id.right));
        assertEquals("男", text(again.findViewById(R.id.cl_sex), R.id.text2));
        click(again.findViewById(R.id.right_title));
        // The save is a request, so the screen finishes only after the server answers.
        waitFor(again::isFinishing);
        assertEquals("1", Store.lastRequest.get("/v16/user/change-user-info").get("sex"));
    }

    @Test
    public void addressPopupLoadsCitiesOfProvinceAndAreasOfCity() {
        login();
        Intent open = intent(ApplyInvoiceActivity.class)
                .putExtra("money", 120.0).putExtra("userAccountRecordIdJson", new int[]{1});
        ApplyInvoiceActivity apply = launch(ApplyInvoiceActivity.class, open);
        click(apply.findViewById(R.id.tv_address));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView areas = (WheelView) popup.getContentView().findViewById(R.id.wv_area);
        // The area wheel gets an adapter only after the city list and then the area list have
        // loaded.
        waitFor(() -> areas.getAdapter() != null);
        // The first load asked for province 2's cities, then city 22's areas.
        assertEquals("2", Store.lastRequest.get("/v16/common/get-city-list-by-province-id").get("provinceId"));
        assertEquals("22", Store.lastRequest.get("/v16/common/get-area-list-by-city-id").get("cityId"));
        WheelView provinces = (WheelView) popup.getContentView().findViewById(R.id.wv_province);
        long t = SystemClock.uptimeMillis();
        // This drags the province wheel 190 px downward over one second, toward earlier entries.
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 200, 0));
        provinces.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 200, 0));
        // Robolectric draws no frames: the popup is drawn here as the screen would, so the wheel settles.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            // Each poll draws the popup so the wheel can advance. Polling stops once the cities of
            // province 1 are requested.
            popup.getContentView().draw(canvas);
            return "1".equals(Store.lastRequest.get("/v16/common/get-city-list-by-province-id").get("provinceId"));
        });
        // The area list is replaced only after the new city's areas arrive.
        waitFor(() -> "金水区".equals(areas.getAdapter().getItem(0)));
        click(popup.getContentView().findViewById(R.id.right));
        // The address joins province, city and area, each followed by a space.
        assertEquals("河南省 郑州市 金水区 ", text(apply.getWindow().getDecorView(), R.id.tv_address));
        assertFalse(popup.isShowing());
    }

    /** Each shown CustomLayout row under the view reads as a label and, right of it, its value. */
    static void readsAsLabelAndValue(View v) {
        // Hidden rows are skipped. A row's own children are not searched for nested rows.
        if (v instanceof CustomLayout && v.isShown()) {
            TextView label = (TextView) v.findViewById(R.id.text1);
            TextView value = (TextView) v.findViewById(R.id.text2);
            assertTrue("a row without a label: " + value.getText(), label.getText().length() > 0);
            // An empty value passes. Otherwise the value's left edge must not lie left of the
            // label's right edge; a label ending at 120 with a value starting at 100 fails.
            assertTrue("the value lies over " + label.getText(),
                    value.getText().length() == 0 || value.getLeft() >= label.getRight());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                readsAsLabelAndValue(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Test
    public void settingsAndWalletRowsReadAsLabelAndValue() {
        login();
        SettingActivity settings = launch(SettingActivity.class);
        MyWalletActivity wallet = launch(MyWalletActivity.class);
        // The rows are checked only after the loading dialog has closed and all answers are in, so
        // the values come from the server.
        waitFor(() -> !wallet.promptDialog.isShowing() && answered());
        readsAsLabelAndValue(settings.getWindow().getDecorView());
        readsAsLabelAndValue(wallet.getWindow().getDecorView());
    }
}
