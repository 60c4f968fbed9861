/*
 * Follows the credit score, carbon points and GEN token journeys: balances, conversion, exchange
 * into wallet money, sending, receiving and history. Screens with a rate timer are started through
 * show or showNext, which keep their controllers in the static list shown. After each test, leave
 * pauses and stops them so no timer runs on into the next test. record turns key/value pairs into
 * backend rows, and user logs in with a Des4-encoded pin and a GEN balance. enter and typePin fill
 * the amount and pin dialogs, scan feeds a code through the scanner screen, and decode reads back
 * the QR code the app drew.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import backend.Store;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mitavik.weichuxing.fragment.CarbonIntFragment;
import com.mitavik.weichuxing.fragment.GenIntFragment;
import com.mitavik.weichuxing.fragment.GenReceiverFragment;
import com.mitavik.weichuxing.fragment.GenSendFragment;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.tools.Des4;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The credit score, carbon points and GEN jobs, each reached as its user reaches it. */
public class PointsJobsTest extends AppTest {

    /**
     * Static, so it outlives a single test; leave empties it after every test.
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Like launch(), but the screen is left (paused, stopped) after the test, which ends its rate timer. */
    static <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its timer is running when
        // the test gets it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shown.add(c);
        return c.get();
    }

    /** Like next(), with the screen left after the test. */
    static <T extends Activity> T showNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click opened a different screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return show(type, intent);
    }

    @After
    public void leaveScreens() {
        leave();
    }

    static void leave() {
        // Walks backwards so the most recently shown screen is paused and stopped first.
        for (int i = shown.size() - 1; i >= 0; i--) {
            shown.get(i).pause().stop();
        }
        shown.clear();
    }

    static Map<String, Object> record(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        // Keys sit at even indexes and must be Strings; an odd-length list throws. For example,
        // record("score", "-5") gives {score=-5}.
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Types the amount into the input dialog the click opened and confirms it. */
    static void enter(View opener, String amount) {
        click(opener);
        Dialog d = latestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(amount);
        // The right button confirms the amount.
        click(d.findViewById(R.id.right));
    }

    static void typePin(String pin) {
        ((GridPasswordView) latestDialog().findViewById(R.id.pswView)).setPassword(pin);
        waitFor(() -> !latestDialog().isShowing());
    }

    static Store.User user(String pin, double gen) {
        Store.User u = login();
        // The pin is stored encoded the way the app sends it, which the exchange test compares.
        u.pin = Des4.encode(pin);
        u.gen = gen;
        return u;
    }

    /** The drawer's row opened: the points screen, on its carbon or GEN tab. */
    private static CarbonIntegralActivity pointsFromDrawer(int row) {
        MainActivity main = startMain();
        // The drawer rows show user info, so the test waits for that request before opening the
        // drawer.
        waitFor(() -> Store.calls.contains("/v16/user/get-user-info"));
        openDrawer(main);
        click(main.findViewById(row));
        return showNext(main, CarbonIntegralActivity.class);
    }

    @Test
    public void creditScoreAndItsNegativeRecords() {
        Store.User u = login();
        u.creditScore = 96;
        u.creditRecords.add(record("score", "-5", "reason", "乱停放", "type", 5, "add_time", "2019-05-01 12:00:00"));
        u.creditRecords.add(record("score", "+1", "reason", "按时还车", "type", 1, "add_time", "2019-04-01 12:00:00"));
        MainActivity main = startMain();
        waitFor(() -> text(main, R.id.tv_credit_score).equals("信用积分  96"));
        openDrawer(main);
        click(main.findViewById(R.id.tv_credit_score));
        CreditScoreMainActivity credit = next(main, CreditScoreMainActivity.class);
        assertEquals("96", text(credit, R.id.tv_credit_score));
        assertEquals("负面记录", text(credit, R.id.tv_record));

        click(credit.findViewById(R.id.tv_record));
        ScoreRecordListActivity list = next(credit, ScoreRecordListActivity.class);
        waitFor(() -> list.findViewById(R.id.tv_content) != null);
        assertEquals("负面记录", text(list, R.id.title));
        assertEquals("乱停放", text(list, R.id.tv_content));
        assertEquals("-5", text(list, R.id.tv_credit_score));
        // The list's child count includes two extra views, so one record is shown. Only the
        // negative record appears, and it was requested with type 2.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.x_listView)).getChildCount() - 2);
        assertEquals("2", Store.lastRequest.get("/v16/user/user-credit-score-record").get("type"));
    }

    @Test
    public void carbonPointsConvertToGen() {
        Store.User u = login();
        u.carbonPoints = 250;
        CarbonIntegralActivity act = pointsFromDrawer(R.id.ll_carbon);
        View carbon = page(act, CarbonIntFragment.class);
        waitFor(() -> carbon.findViewById(R.id.tv_integral) != null && text(carbon, R.id.tv_integral).equals("250.00"));

        // 300 is more than the 250 points held, so the dialog refuses locally and no exchange
        // request is made.
        enter(carbon.findViewById(R.id.tv_convert), "300");
        assertEquals("剩余可兑换碳积分不足", latestToast());
        assertFalse(Store.calls.contains("/v16/block-chain/c-integral-exchange-gen"));

        // 200 points convert to 10.00 GEN (20 points per GEN in this backend), leaving 50.00.
        enter(carbon.findViewById(R.id.tv_convert), "200");
        waitFor(() -> latestDialog().findViewById(R.id.tv_integral) != null);
        assertEquals("10.00", text(latestDialog(), R.id.tv_integral));
        waitFor(() -> text(carbon, R.id.tv_integral).equals("50.00") && carbon.findViewById(R.id.tv_get_source) != null);
        assertEquals("碳积分兑换GEN", text(carbon, R.id.tv_get_source));
        assertEquals(10.0, u.gen, 0);
    }

    @Test
    public void genBalanceAndRate() {
        user("123456", 12.5);
        CarbonIntegralActivity act = pointsFromDrawer(R.id.ll_gen);
        View gen = page(act, GenIntFragment.class);
        waitFor(() -> text(gen, R.id.tv_balance).equals("12.5"));
        waitFor(() -> text(gen, R.id.tv_exchange_rate).equals("1 GEN = 0.5 元"));
        // Coming from the GEN row, the pager opens on page 1.
        assertEquals(1, ((ViewPager) act.findViewById(R.id.vp)).getCurrentItem());
    }

    @Test
    public void exchangeGenForWalletMoney() {
        Store.User u = user("123456", 12.5);
        CarbonIntegralActivity act = show(CarbonIntegralActivity.class,
                new Intent(app(), CarbonIntegralActivity.class).putExtra("is_gen_go", true));
        View gen = page(act, GenIntFragment.class);
        waitFor(() -> text(gen, R.id.tv_balance).equals("12.5"));
        click(gen.findViewById(R.id.tv_convert));
        GenExchangeActivity ex = showNext(act, GenExchangeActivity.class);
        assertEquals("12.5", text(ex, R.id.tv_gen_value));
        // A see-through screen over both (paused, not stopped) goes away: their rate timers start again.
        for (ActivityController<?> c : shown) {
            c.pause().resume();
        }

        // 10 GEN at 0.5 each gives 5.00 in the wallet and leaves 2.5 GEN.
        enter(ex.findViewById(R.id.tv_gen_convert), "10");
        typePin("123456");
        waitFor(() -> text(ex, R.id.tv_gen_value).equals("2.5"));
        assertEquals("兑换成功，5.00元已存入钱包", latestToast());
        assertEquals(5.0, u.balance, 0);
        assertEquals(Des4.encode("123456"), Store.lastRequest.get("/v16/block-chain/gen-exchange-user-money").get("user_pin"));
    }

    @Test
    public void receiveGenByAddressAndQrCode() throws Exception {
        user("123456", 0);
        GenTradeActivity trade = launch(GenTradeActivity.class);
        View receive = page(trade, GenReceiverFragment.class);
        ImageView qr = (ImageView) receive.findViewById(R.id.iv_scan_address);
        waitFor(() -> qr.getDrawable() != null);
        String address = text(receive, R.id.tv_address_value);
        // The address is 20 to 50 letters or digits, and the QR image must encode exactly that
        // text.
        assertTrue(address.matches("[A-Za-z0-9]{20,50}"));
        assertEquals(address, decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        click(receive.findViewById(R.id.tv_copy_address));
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clip.getText().toString());
        assertEquals("复制地址成功", latestToast());
    }

    @Test
    public void sendGenToAScannedAddress() {
        Store.User u = user("123456", 12.5);
        Store.User friend = new Store.User();
        friend.id = "2002";
        friend.phone = "13900139000";
        Store.users.put(friend.phone, friend);
        GenTradeActivity trade = launch(GenTradeActivity.class);
        View send = page(trade, GenSendFragment.class);
        ((EditText) send.findViewById(R.id.et_send_num)).setText("2.5");
        ((EditText) send.findViewById(R.id.et_send_address)).setText("GEN2002");
        // The short typed address is refused; the full-length scanned one below is accepted.
        click(send.findViewById(R.id.tv_send));
        assertEquals("地址有误", latestToast());

        click(send.findViewById(R.id.iv_scan));
        scan(trade, "GEN0000000000000000000000000000000002002");
        assertEquals("GEN0000000000000000000000000000000002002", text(send, R.id.et_send_address));
        click(send.findViewById(R.id.tv_send));
        typePin("123456");
        waitFor(trade::isFinishing);
        assertEquals("发送成功", latestToast());
        // 2.5 GEN leaves the sender's 12.5 and reaches the friend's record.
        assertEquals(10.0, u.gen, 0);
        assertEquals(2.5, friend.gen, 0);
    }

    @Test
    public void genHistoryAndATransactionsDetail() {
        Store.User u = user("123456", 3);
        // A type 2 record is shown as incoming, with a plus sign on the amount.
        u.genRecords.add(record("transactions_id", 1, "type", 2, "amount", "3", "send_user_addr", "GENfriend0000000000000000000001",
                "accept_user_addr", "GEN0000000000000000000000000000000001001", "add_time", "2019-05-01 12:00:00"));
        CarbonIntegralActivity act = show(CarbonIntegralActivity.class,
                new Intent(app(), CarbonIntegralActivity.class).putExtra("is_gen_go", true));
        click(page(act, GenIntFragment.class).findViewById(R.id.rl_record));
        GenRecordActivity records = next(act, GenRecordActivity.class);
        waitFor(() -> records.findViewById(R.id.tv_record_type) != null);
        View row = records.findViewById(R.id.tv_record_type);
        assertEquals("转入", text(records, R.id.tv_record_type));
        assertEquals("+3GEN", text(records, R.id.tv_record_value));

        // Climbs from the text view to the RecyclerView's direct child, the item view that takes
        // the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        GenRecordDetailActivity detail = next(records, GenRecordDetailActivity.class);
        assertEquals(Arrays.asList("转入", "3GEN", "GENfriend0000000000000000000001", "GEN0000000000000000000000000000000001001", "2019-05-01 12:00:00"),
                Arrays.asList(text(detail, R.id.tv_type), text(detail, R.id.tv_value), text(detail, R.id.tv_send), text(detail, R.id.tv_receive), text(detail, R.id.tv_time)));
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The scanner screen the click opened reads the code and hands it back to the screen. */
    static void scan(Activity from, String code) {
        ScanCarActivity scan = next(from, ScanCarActivity.class);
        // Calls the scanner's success callback directly, then hands the result it set back to the
        // opening screen's result handler.
        scan.onScanQRCodeSuccess(code);
        shadowOf(from).receiveResult(scan.getIntent(), shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /** Reads the QR code drawn on the bitmap, with a white margin around it. */
    static String decode(Bitmap b) throws Exception {
        // Copies the bitmap into a buffer 20 pixels larger on each side and filled white, giving
        // the reader a quiet zone. For w = 200 the buffer is 240 wide and image row 0 starts at 20
        // * 240 + 20 = 4820.
        int w = b.getWidth(), h = b.getHeight(), m = 20;
        int[] px = new int[(w + 2 * m) * (h + 2 * m)];
        Arrays.fill(px, 0xFFFFFFFF);
        for (int y = 0; y < h; y++) {
            b.getPixels(px, (y + m) * (w + 2 * m) + m, w, 0, y, w, 1);
        }
        RGBLuminanceSource src = new RGBLuminanceSource(w + 2 * m, h + 2 * m, px);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText();
    }
}
