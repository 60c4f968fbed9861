/*
 * Robolectric tests of the charging-pile flows and the order lists. The shared helpers work like
 * this: pileMode switches the main screen to the pile tab and waits for the networks. tapNetwork
 * zooms the map onto a network and fires its marker's click. shown and orders poll the fragments
 * until a view or a list with a given row count appears. The tests set up the user, the PIN, the
 * balance and the orders through Store, ChargingApi and ShortRentApi. They then check the texts on
 * screen, the toasts, and the requests Store logged in calls and lastRequest.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.ChargingApi;
import backend.ShortRentApi;
import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.mitavik.weichuxing.dialog.PilePasswordDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.fragment.PileFeedBackFragment;
import com.mitavik.weichuxing.fragment.PileInfoFragment;
import com.mitavik.weichuxing.fragment.PileOrderFragment;
import com.mitavik.weichuxing.fragment.PileUseFragment;
import com.mitavik.weichuxing.fragment.ShortTimeOrderFragment;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The charging jobs and the order lists, each from the screen its user starts it on. */
public class ChargingJobsTest extends AppTest {

    /** The main screen in pile mode (bottom tab 电桩), once the charging networks have arrived. */
    static MainActivity pileMode() {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(2).select();
        // The stored network time under this key only equals Store.pileNetworkTimes once the app
        // has saved the fetched networks, so this wait means the map has its data.
        waitFor(() -> Helper_SharedPreferences.getIntSp("Get_all_network_timev16/") == Store.pileNetworkTimes);
        return main;
    }

    /** Zooms in on the named charging network, as the user does, and taps its marker. */
    static void tapNetwork(MainActivity main, String name) throws Exception {
        AMap map = map(main);
        for (Map<String, Object> n : Store.pileNetworks) {
            if (name.equals(n.get("charging_network_name"))) {
                // Zoom 19 brings the camera close to the network, so its marker is expected to
                // appear on its own. If no network has this name, the camera stays put and the
                // assert below fails.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((Double) n.get("latitude"), (Double) n.get("longitude")), 19));
            }
        }
        // The main looper is idled so the map can redraw its markers at the new camera position
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The marker click listener is read from AMap's private field by reflection and called
        // directly, since the test has no user touch on the map.
        Field f = AMap.class.getDeclaredField("onMarkerClickListener");
        f.setAccessible(true);
        Marker tapped = null;
        for (Marker m : new ArrayList<>(map.getMarkers())) {
            // A marker matches when its object is a ClusterItem with this name; the last match is
            // kept.
            tapped = m.getObject() instanceof ClusterItem && name.equals(((ClusterItem) m.getObject()).getName()) ? m : tapped;
        }
        assertNotNull("no marker " + name, tapped);
        ((AMap.OnMarkerClickListener) f.get(map)).onMarkerClick(tapped);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the main screen's page of that kind, once it shows. */
    static View shown(MainActivity main, Class<? extends Fragment> type) {
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        // The poll runs until a fragment of the type has a view.
        View[] v = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    v[0] = f.getView();
                }
            }
            return v[0] != null;
        });
        return v[0];
    }

    @Test
    public void pileNetworkShowsItsPilesAndPrices() throws Exception {
        login();
        MainActivity main = pileMode();
        tapNetwork(main, "科技园充电站");
        View info = shown(main, PileInfoFragment.class);
        assertEquals("科技园充电站地面停车场", text(info.findViewById(R.id.tv_address)));
        assertEquals("快充 0个  可用0个", text(info.findViewById(R.id.tv_fast)));
        assertEquals("慢充 6个  可用4个", text(info.findViewById(R.id.tv_slow)));
        assertEquals("24小时 营业时间", text(info.findViewById(R.id.tv_open_time)));
    }

    /** The PIN dialog showing last, or null. */
    static Dialog pinDialog() {
        Dialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a PilePasswordDialog that is still showing counts, and the last one in shown
            // order wins.
            shown = d instanceof PilePasswordDialog && d.isShowing() ? d : shown;
        }
        return shown;
    }

    /** Types the PIN into the PIN dialog showing. */
    static void typePin(String pin) {
        ((GridPasswordView) pinDialog().findViewById(R.id.pswView)).setPassword(pin);
    }

    /** The pile list of the named network, from its info page's 预约充电. */
    static PileSelectActivity pileList(MainActivity main, String network) throws Exception {
        tapNetwork(main, network);
        click(shown(main, PileInfoFragment.class).findViewById(R.id.rel_subscribe));
        PileSelectActivity select = next(main, PileSelectActivity.class);
        ListView list = (ListView) select.findViewById(R.id.xListView);
        // The adapter's count includes two extra positions besides the rows, so more than 2 means
        // at least one pile row has loaded.
        waitFor(() -> list.getAdapter().getCount() > 2);
        return select;
    }

    /** The list's row at position (after the list's header). */
    static View row(ListView list, int position) {
        // The list has one header position before the rows, so row 0 is adapter position 1.
        return shownRow(list, position + 1);
    }

    @Test
    public void pickPileSeeItsPricesAndStartWithPinAfterWrongPin() throws Exception {
        // The PIN is stored encoded with Des4, as the app compares it.
        login().pin = Des4.encode("123456");
        MainActivity main = pileMode();
        PileSelectActivity select = pileList(main, "市民中心充电站");
        click(row((ListView) select.findViewById(R.id.xListView), 1));
        PileDetailsActivity details = next(select, PileDetailsActivity.class);
        // The wait for the prompt dialog to close makes sure the pile's details have loaded before
        // their texts are read.
        waitFor(() -> !details.promptDialog.isShowing());
        assertEquals("编号：20102", text(details.findViewById(R.id.tv_id)));
        assertEquals("电    费   0.40元/度", text(details.findViewById(R.id.tv_charge_electric)));
        click(details.findViewById(R.id.cl_time_price));
        TimePriceActivity prices = next(details, TimePriceActivity.class);
        assertEquals("服务费：0.60元/度", text(prices.findViewById(R.id.charge_service)));
        click(details.findViewById(R.id.tv_start_to_charge));
        // A wrong PIN gives a toast and leaves the dialog open. The right PIN then finishes both
        // the details page and the pile list.
        typePin("654321");
        waitFor(() -> "支付密码错误".equals(latestToast()));
        typePin("123456");
        waitFor(details::isFinishing);
        assertTrue(select.isFinishing());
        View use = shown(main, PileUseFragment.class);
        waitFor(() -> "20102".equals(text(use.findViewById(R.id.tv_charging_number))));
    }

    @Test
    public void scanPileCodeAfterAWrongCodeThenStartWithPin() throws Exception {
        login().pin = Des4.encode("123456");
        MainActivity main = pileMode();
        // The first code is not a charging code; the second carries pile 20301. So the PIN dialog
        // belongs to the second scan, and the latest toast is still the first scan's rejection.
        for (String code : new String[]{"https://example.com/car?id=1", "hlht://20301.MA01/"}) {
            click(main.findViewById(R.id.iv_scan));
            // The started intent is peeked before next() takes it, so the scanner's result can be
            // fed back against it.
            Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
            MipcaActivityCapture scan = next(main, MipcaActivityCapture.class);
            scan.onScanQRCodeSuccess(code);
            shadowOf(main).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        }
        waitFor(() -> latestDialog() instanceof PilePasswordDialog);
        assertEquals("无法识别的充电二维码", latestToast());
        typePin("123456");
        View use = shown(main, PileUseFragment.class);
        waitFor(() -> "20301".equals(text(use.findViewById(R.id.tv_charging_number))));
        assertEquals("体育馆充电站", text(use.findViewById(R.id.tv_address)));
    }

    @Test
    public void watchChargeStopItAndMapForgetsIt() throws Exception {
        login().pin = Des4.encode("123456");
        MainActivity main = pileMode();
        PileSelectActivity select = pileList(main, "市民中心充电站");
        // Tapping a row's image starts charging directly, through the PIN dialog, without the
        // details page.
        click(row((ListView) select.findViewById(R.id.xListView), 0).findViewById(R.id.img));
        typePin("123456");
        waitFor(select::isFinishing);
        View use = shown(main, PileUseFragment.class);
        // the page asks the state as it is made and as it resumes: two five-minute steps
        waitFor(() -> "5.00度".equals(text(use.findViewById(R.id.tv_power))));
        // Both the cost and the time are checked in one assert, as "5.00元 10分钟" after the two
        // steps.
        assertEquals("5.00元 10分钟", text(use.findViewById(R.id.tv_cost)) + " " + text(use.findViewById(R.id.tv_chargin_time)));
        click(use.findViewById(R.id.rl_btn));
        // The confirm dialog's right button stops the charge, which opens the order's detail page.
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PileOrderDetailActivity detail = next(main, PileOrderDetailActivity.class);
        waitFor(() -> "5.00元".equals(value(detail, R.id.cl_order_money)));
        // The call log is cleared first, so the wait sees only the request that this tap makes.
        // The network's info is fetched afresh instead of the page that was in use being shown.
        Store.calls.clear();
        tapNetwork(main, "市民中心充电站");
        waitFor(() -> Store.calls.contains("/v16/charging-pile/get-network-info"));
    }

    @Test
    public void payUnpaidChargeFromTheMapsReminderWithTheBalance() {
        Store.User u = login();
        // The balance of 10 covers the 5.00 order, so paying should leave 5.
        u.balance = 10;
        // A charge of the user on pile 20101 is created before the map opens. The map then brings
        // up a reminder dialog, and its right button leads to the order's detail.
        ChargingApi.charge(u, "20101", 5, true);
        MainActivity main = pileMode();
        waitFor(() -> latestDialog() instanceof TipDialog && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.right));
        PileOrderDetailActivity detail = next(main, PileOrderDetailActivity.class);
        waitFor(() -> "5.00元".equals(value(detail, R.id.cl_order_money)) && answered());
        assertEquals("2.00元 5.00度", value(detail, R.id.cl_charge_money) + " " + value(detail, R.id.cl_charge_count));
        click(detail.findViewById(R.id.tv_go_pay));
        PileOrderPayActivity pay = next(detail, PileOrderPayActivity.class);
        assertEquals("5.00 10.00元", text(pay.findViewById(R.id.money)) + " " + text(pay.findViewById(R.id.tv_money)));
        click(pay.findViewById(R.id.pay));
        waitFor(pay::isFinishing);
        assertEquals("支付成功", latestToast());
        // 10 − 5.00 = 5, checked to within 0.001. The pay block is then hidden on the detail page.
        assertEquals(5, u.balance, 0.001);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay).getVisibility());
    }

    @Test
    public void reportPileFaultAfterAWrongPileNumber() throws Exception {
        login();
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_feedback));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        ((ViewPager) feedback.findViewById(R.id.vp)).setCurrentItem(1);
        PileFeedBackFragment pile = null;
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            pile = f instanceof PileFeedBackFragment ? (PileFeedBackFragment) f : pile;
        }
        View page = pile.getView();
        GridView problems = (GridView) page.findViewById(R.id.gridView);
        // The wait for four problem categories makes sure they have loaded. The third one is then
        // picked.
        waitFor(() -> problems.getAdapter().getCount() == 4);
        click(shownRow(problems, 2));
        GridView photos = (GridView) page.findViewById(R.id.mGridView);
        // The first photo cell is clicked with a freshly made cell view, which brings up the photo
        // dialog. Its title option starts the camera.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        click(latestDialog().findViewById(R.id.title));
        IntentForResult camera = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 64×40 JPEG is written to the fragment's path before the camera result arrives, since
        // that path is where the page reads the photo from.
        try (FileOutputStream out = new FileOutputStream(pile.getPath())) {
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(feedback).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ((EditText) page.findViewById(R.id.etNumber)).setText("20199");
        click(page.findViewById(R.id.tv_submit));
        waitFor(() -> "充电枪编号不存在".equals(latestToast()));
        ((EditText) page.findViewById(R.id.etNumber)).setText("20102");
        click(page.findViewById(R.id.tv_submit));
        waitFor(feedback::isFinishing);
        Map<String, String> sent = Store.lastRequest.get("/v16/user/user-feedback-problem");
        // The request carries the pile number, category id 23 and problem type 2, which are
        // checked together as one string.
        assertEquals("20102 23 2", sent.get("charging_equipment_interface_id") + " "
                + sent.get("user_feedback_problem_category_id") + " " + sent.get("problem_type"));
    }

    /** A returned, paid short-time order of the user (fields of ResponseOrderBean). */
    static Map<String, Object> shortOrder(Store.User u, int n) {
        Map<String, Object> o = new HashMap<>();
        o.put("user_id", u.id);
        // Example with n = 13: id "13", number "S13", plate 豫A10013 (10000 + 13). The order starts
        // 13 days after the base time and returns 3600 seconds after its start.
        o.put("order_id", String.valueOf(n));
        o.put("order_sn", "S" + n);
        o.put("car_number", "豫A" + (10000 + n));
        o.put("add_network_name", "市民中心");
        o.put("return_network_name", "科技园");
        o.put("add_time", 1500000000L + n * 86400L);
        o.put("return_time", 1500003600L + n * 86400L);
        o.put("pay_money", "25.00");
        o.put("order_status", 3);
        o.put("order_pay_status", 1);
        o.put("pay_way_type", 5);
        o.put("car_on_minute_today_total", "45");
        o.put("car_on_money_today_total", "15.00");
        o.put("car_off_minute_today_total", "30");
        o.put("car_off_money_today_total", "10.00");
        return o;
    }

    /** The order tab's list (of the fragment of that kind), once it holds that many rows. */
    static ListView orders(MyOrderActivity a, Class<? extends Fragment> type, int rows) {
        ListView[] list = new ListView[1];
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                list[0] = type.isInstance(f) && f.getView() != null ? (ListView) f.getView().findViewById(R.id.xListView) : list[0];
            }
            // The count equals rows + 2 because the adapter holds two positions besides the rows,
            // one of them the header that row() skips.
            return list[0] != null && list[0].getAdapter().getCount() == rows + 2;
        });
        return list[0];
    }

    /** Pulls the list down from its top, as to refresh it. */
    static void pull(ListView list) {
        // The list is scrolled back to the top first, since a pull only refreshes from there.
        while (list.getFirstVisiblePosition() > 0) {
            list.scrollListBy(-list.getHeight());
        }
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10, then moves and lifts at y 400. All three events carry the
        // same time, which makes a 390-pixel drag downward.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.onTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
    }

    @Test
    public void orderListsLoadMoreRefreshAndOpen() {
        Store.User u = login();
        // Orders 12 down to 1 are added newest first. The first page shows 10 of them, and the
        // more footer loads the last 2.
        for (int n = 12; n >= 1; n--) {
            ShortRentApi.orders.add(shortOrder(u, n));
        }
        Map<String, Object> charge = ChargingApi.charge(u, "20201", 3, false);
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_order));
        MyOrderActivity a = next(main, MyOrderActivity.class);
        ListView list = orders(a, ShortTimeOrderFragment.class, 10);
        click(moreFooter(list));
        orders(a, ShortTimeOrderFragment.class, 12);
        // Order 13 is put at the front. The pull then reloads only the first page of 10, so order
        // 13 becomes row 0.
        ShortRentApi.orders.add(0, shortOrder(u, 13));
        pull(list);
        orders(a, ShortTimeOrderFragment.class, 10);
        assertEquals("豫A10013", text(row(list, 0).findViewById(R.id.name)));
        click(row(list, 0));
        ShortTimeOrderDetailsActivity details = next(a, ShortTimeOrderDetailsActivity.class);
        assertEquals("S13", value(details, R.id.cl_order_number));
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(2);
        // Page 2 of the pager is the pile orders. Its one order is the charge set up above, still
        // in progress.
        ListView piles = orders(a, PileOrderFragment.class, 1);
        assertEquals("充电中", text(row(piles, 0).findViewById(R.id.status)));
        click(row(piles, 0));
        PileUsingOrderDetailActivity using = next(a, PileUsingOrderDetailActivity.class);
        waitFor(() -> "3.50度".equals(value(using, R.id.chargeCount)));
        // The order number comes from the map that ChargingApi.charge returned. The money is read
        // together with it, after the amount shown has reached 3.50.
        assertEquals(charge.get("orderNo") + " 3.50元", value(using, R.id.orderNumber) + " " + value(using, R.id.orderMoney));
    }
}
