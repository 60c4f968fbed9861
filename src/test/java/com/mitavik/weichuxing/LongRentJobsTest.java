/*
 * Drives the long-rent flows end to end on Robolectric against the backend fake in `Store` and
 * `LongRentApi`: booking a car model at a network, changing a pending reservation, failing deposit
 * payments, using a leased car, renewing after a deposit top-up, and the order list, details and
 * rating. Each test logs in first, seeds the fake (`reserve`, `leaseCar`, `returnCar`, balance and
 * deposit fields), and only then opens a screen, because the screens read that state when they
 * load. Checks read both the views and what the fake recorded: `Store.calls`, `Store.lastRequest`,
 * `LongRentApi.subscribe`, `lease` and `comments`. The static helpers are shared with
 * `LongRentRulesTest`.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import backend.LongRentApi;
import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.fragment.LongRentOrderFragment;
import com.mitavik.weichuxing.fragment.LongTimeCarInfoFragment;
import com.mitavik.weichuxing.fragment.LongTimeRentCarFragment;
import com.mitavik.weichuxing.fragment.LongTimeSubscribeFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.map.MapOverlay;
import com.mitavik.weichuxing.map.MyGaodeImageView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class LongRentJobsTest extends AppTest {

    /** The main screen in long-rent mode (bottom tab 长租), the user standing among the networks. */
    static MainActivity longRentMain() {
        placeUser(Store.centerLat, Store.centerLng);
        MainActivity main = startMain();
        // Uses the main-screen tests' zoom-out before the tab switch.
        MainScreenJobsTest.zoomOut(main);
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // its answer lays the long-rent page out again (order or none), so it must be in before a tap
        waitFor(() -> Store.calls.contains("/v16/long-order/get-longrent-order-info") && answered());
        return main;
    }

    /** Taps the network's marker on the map (first the cluster that holds it, which zooms in). */
    static void tapNetwork(MainActivity main, String name) throws Exception {
        AMap map = map(main);
        // Reads the private overlay by reflection so that taps go through its own `onMarkerClick`,
        // not around it.
        Field f = MainActivity.class.getDeclaredField("mMapOverlay");
        f.setAccessible(true);
        MapOverlay overlay = (MapOverlay) f.get(main);
        // A one-slot array, because the lambda cannot assign a local variable.
        Marker[] found = new Marker[1];
        waitFor(() -> {
            // Loops over a copy of the markers, because clicking a cluster below can change the
            // map's markers while the loop runs.
            for (Marker m : new ArrayList<>(map.getMarkers())) {
                Object o = m.getObject();
                if (o instanceof ClusterItem && name.equals(((ClusterItem) o).getName())) {
                    found[0] = m;
                } else if (o instanceof MyGaodeImageView) {
                    for (ClusterItem c : ((MyGaodeImageView) o).getIncludeMarkers()) {
                        if (name.equals(c.getName())) {
                            overlay.onMarkerClick(m);
                        }
                    }
                }
            }
            return found[0] != null;
        });
        // The real tap happens once, after the check, not inside the condition.
        overlay.onMarkerClick(found[0]);
    }

    /** The activity, once it has started another screen. */
    static <T extends Activity> T started(T a) {
        // Peek leaves the started intent in place, so the caller can still open that screen with
        // `next`.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    /** Picks a lease of that many months on the period list the screen opened, and returns it. */
    static void pickMonths(Activity from, int months) {
        // The request intent is kept so the result can be delivered back as the answer to that
        // same request.
        Intent ask = shadowOf(from).peekNextStartedActivityForResult().intent;
        UseTimeActivity use = next(from, UseTimeActivity.class);
        ((ListView) use.findViewById(R.id.xListView)).performItemClick(null, months, 0);
        // Hands the period screen's result code and intent back to the caller, as if that screen
        // had finished.
        shadowOf(from).receiveResult(ask, shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());
    }

    static String day(Calendar c) {
        // Uses the default time zone, like the screens, so it can be compared with their date text
        // and with the fake's date fields.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void bookCarModelAtLongRentNetwork() throws Exception {
        login();
        MainActivity main = longRentMain();
        // This network is the one recorded as id 102 at the end of the test.
        tapNetwork(main, "火车站网点");
        View card = shown(main, LongTimeCarInfoFragment.class);
        assertEquals("火车站网点", text(card, R.id.tv_address));
        click(card.findViewById(R.id.rl_btn));
        // The booking screen is opened from the card's button, so the main activity must have
        // started it first.
        LongRentOrderYuyueActivity yuyue = next(started(main), LongRentOrderYuyueActivity.class);
        // The first model offered is 北汽EU5, with one month's rent of 3000元.
        assertEquals("北汽EU5", text(yuyue, R.id.chexing));
        assertEquals("3000元", text(yuyue, R.id.userMoney));
        // Switches to the next model, 荣威Ei5, whose id 22 is the one booked below.
        click(yuyue.findViewById(R.id.right_button));
        click(yuyue.findViewById(R.id.userTimeRel));
        pickMonths(yuyue, 6);
        assertEquals("荣威Ei5", text(yuyue, R.id.chexing));
        assertEquals("半年", text(yuyue, R.id.userTime));
        // Half a year of this model costs 3300元 rent and needs an 8000元 deposit.
        assertEquals("3300元", text(yuyue, R.id.userMoney));
        assertEquals("8000元", text(yuyue, R.id.yajin));
        // A take date 60 days ahead is past the 30 days the car model allows: the picker takes it back.
        click(yuyue.findViewById(R.id.time));
        Dialog picker = latestDialog();
        Calendar far = Calendar.getInstance();
        far.add(Calendar.DATE, 60);
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(far.get(Calendar.YEAR), far.get(Calendar.MONTH), far.get(Calendar.DATE));
        click(picker.findViewById(R.id.right));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DATE, 30);
        assertEquals(day(last), text(yuyue, R.id.time));
        click(yuyue.findViewById(R.id.right_title));
        // The title button opens the product-info web page, passed as the `url` extra.
        assertTrue(shadowOf(yuyue).getNextStartedActivity().getStringExtra("url").endsWith("/web/product-info"));
        click(yuyue.findViewById(R.id.lin1));
        LongRentOrderPayActivity pay = next(started(yuyue), LongRentOrderPayActivity.class);
        // Only the 500元 reservation deposit is paid here, not the rent.
        assertEquals("500元", text(pay, R.id.money));
        assertEquals("车辆长租预约订金", text(pay, R.id.orderMoney));
        Map<String, Object> booked = LongRentApi.subscribe;
        // Joined into one string, so a mismatch shows all four recorded fields at once: model 22,
        // 6 months, the clamped date, network 102.
        assertEquals("22 6 " + day(last) + " 102", booked.get("car_genre_id") + " " + booked.get("tenancy_type") + " "
                + booked.get("take_date") + " " + booked.get("subscribe_network_id"));
    }

    @Test
    public void changePendingReservationFromLongRentPage() {
        Store.User u = login();
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DATE, 3);
        // Reserved in the fake before the main screen opens, so the long-rent page loads as the
        // pending-reservation fragment.
        Map<String, Object> booked = LongRentApi.reserve(u, LongRentApi.network("105"), "21", 1, day(take), "");
        MainActivity main = longRentMain();
        View page = shown(main, LongTimeSubscribeFragment.class);
        // The name view on this page holds the network's name.
        assertEquals("会展中心网点", text(page, R.id.tv_car_genre_name));
        assertEquals("去支付", text(page, R.id.tv_btn));
        click(page.findViewById(R.id.rl_btn));
        LongRentOrderYuyueActivity yuyue = next(started(main), LongRentOrderYuyueActivity.class);
        // The booking screen opens with the reservation's take date, not a default.
        assertEquals(day(take), text(yuyue, R.id.time));
        click(yuyue.findViewById(R.id.userTimeRel));
        pickMonths(yuyue, 12);
        // Twelve months of model 21 comes to 2600元.
        assertEquals("2600元", text(yuyue, R.id.userMoney));
        click(yuyue.findViewById(R.id.lin1));
        LongRentOrderPayActivity pay = next(started(yuyue), LongRentOrderPayActivity.class);
        // The pay screen is opened for the existing reservation's id.
        assertEquals(booked.get("subscribe_id"), pay.getIntent().getStringExtra("order_id"));
        assertEquals(12, LongRentApi.subscribe.get("tenancy_type"));
    }

    @Test
    public void reservationDepositStaysUnpaidWithAlipayOrWechat() {
        Store.User u = login();
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DATE, 1);
        Map<String, Object> booked = LongRentApi.reserve(u, LongRentApi.network("102"), "21", 3, day(take), "");
        Intent i = intent(LongRentOrderPayActivity.class);
        i.putExtra("order_id", (String) booked.get("subscribe_id"));
        i.putExtra("longRentMoney", "500");
        // Launched directly with the reservation id and a 500 amount, skipping the booking screen.
        LongRentOrderPayActivity pay = launch(LongRentOrderPayActivity.class, i);
        // `rel0` is the wallet row (see the renewal pay test); it is hidden for a reservation
        // deposit.
        assertEquals(View.GONE, pay.findViewById(R.id.rel0).getVisibility());
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        // The default method sends `payType` 2; the fake's sign leads to a failed payment.
        assertEquals("2", Store.lastRequest.get("/v16/long-order/get-longrent-subscribe-pay-sign").get("payType"));
        click(pay.findViewById(R.id.rel2));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "未安装微信".equals(latestToast()));
        // `rel2` switches to `payType` 6, which stops at the missing WeChat app.
        assertEquals("6", Store.lastRequest.get("/v16/long-order/get-longrent-subscribe-pay-sign").get("payType"));
        assertEquals(0, LongRentApi.subscribe.get("pay_finish_time"));
        // After both failures, the reservation is still unpaid and the screen stays open for
        // another try.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void useLeasedCarFindUnlockThenLockByBluetooth() {
        login();
        // The argument is the number of days to the due date (compare the renewal test, whose due
        // date is today + 5 days + 1 month).
        LongRentApi.leaseCar(20);
        MainActivity main = longRentMain();
        View page = shown(main, LongTimeRentCarFragment.class);
        assertEquals("豫A·D8888", text(page, R.id.tv_car_number));
        assertEquals("80%", text(page, R.id.tv_dianliang));
        // Changed after the page loaded, so only a refresh can show it.
        LongRentApi.lease.put("endurance", 180.5);
        // Tapping the bottom area refetches the lease, which brings the new range.
        click(page.findViewById(R.id.bottom));
        waitFor(() -> "180.5km".equals(text(page, R.id.tv_endurance)));
        click(page.findViewById(R.id.rl_find_car));
        AMap map = map(main);
        waitFor(() -> {
            for (Marker m : map.getMarkers()) {
                // Compared exactly against the same expression the fake uses for the car's
                // position.
                if (m.isVisible() && m.getPosition().latitude == Store.centerLat - 0.006) {
                    return true;
                }
            }
            return false;
        });
        click(page.findViewById(R.id.rl_open_car));
        waitFor(() -> "开门成功".equals(latestToast()));
        // The fake records door state 1 after an open.
        assertEquals(1, LongRentApi.lease.get("door"));
        // Advances the main looper's clock six seconds before the next door command.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The car's box is out of reach of the network: the lock goes over Bluetooth.
        LongRentApi.boxOffline = true;
        // With Bluetooth on there is no enable prompt, unlike the rules test where it is off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(page.findViewById(R.id.rl_close_car));
        waitFor(() -> "操作成功".equals(latestToast()));
        // A close sends command type "0".
        assertEquals("0", Store.lastRequest.get("/v16/car-command/handle-car-door").get("type"));
        assertTrue(Store.calls.contains("/v16/car/get-bluetooth-key"));
    }

    @Test
    public void renewLeaseAfterToppingUpDeposit() {
        Store.User u = login();
        Map<String, Object> order = LongRentApi.leaseCar(5);
        // Holds 5000 of deposit and 4000 in the wallet before the renewal screen loads.
        u.carDeposit = 5000;
        u.balance = 4000;
        Intent i = intent(LongReRentOrderActivity.class);
        LongReRentOrderActivity renew = launch(LongReRentOrderActivity.class, i.putExtra("order_id", (String) order.get("order_id")));
        // One month's rent, the screen's default period.
        waitFor(() -> "3000元".equals(text(renew, R.id.payMoney)));
        // Half a year needs a deposit of 8000: the 3000 short is topped up first, by Alipay (unpaid here).
        click(renew.findViewById(R.id.seclectTime));
        pickMonths(renew, 6);
        // The bottom bar, offering the deposit top-up, appears for half a year.
        assertEquals(View.VISIBLE, renew.findViewById(R.id.bottom).getVisibility());
        click(renew.findViewById(R.id.go));
        BuyBigRedFlowerActivity topUp = next(renew, BuyBigRedFlowerActivity.class);
        click(topUp.findViewById(R.id.tv_pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        Map<String, String> payOrder = Store.lastRequest.get("/v16/pay/add-pay-order");
        // Top-up type 13 at 3000.0, which is 8000 needed minus 5000 held.
        assertEquals("13 3000.0", payOrder.get("type") + " " + payOrder.get("price"));
        // The unpaid top-up leaves the deposit as it was.
        assertEquals(5000, u.carDeposit, 0);
        // One month is covered by the deposit: its rent is paid from the wallet.
        click(renew.findViewById(R.id.seclectTime));
        pickMonths(renew, 1);
        click(renew.findViewById(R.id.pay));
        LongRentOrderPayActivity pay = next(started(renew), LongRentOrderPayActivity.class);
        assertEquals("车辆长租续用金额", text(pay, R.id.orderMoney));
        click(pay.findViewById(R.id.pay));
        // A wallet payment closes both the pay and renewal screens.
        waitFor(() -> "支付成功".equals(latestToast()) && pay.isFinishing() && renew.isFinishing());
        // 4000 in the wallet minus one month's 3000 rent.
        assertEquals(1000, u.balance, 0);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DATE, 5);
        // The due date is moved one month from the old one; for example, Jan 26 + 5 days = Jan 31,
        // and + 1 month = Feb 28 (or 29).
        due.add(Calendar.MONTH, 1);
        // `startsWith`, since the stored repay date may hold more than the day.
        assertTrue(((String) order.get("long_rent_repay_date")).startsWith(day(due)));
    }

    /** The long-rent tab of the user's orders (drawer: 我的订单), once its rows show. */
    static ListView longRentOrders(MyOrderActivity orders) {
        ((ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(1);
        // A one-slot holder, filled inside the lambda.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Only a long-rent fragment whose view exists has a list to read.
                if (f instanceof LongRentOrderFragment && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.xListView);
                }
            }
            // Waits for more than two adapter entries; the header is counted, so rows have
            // arrived.
            return list[0] != null && list[0].getAdapter().getCount() > 2;
        });
        return list[0];
    }

    /** The list's row at position (after the list's header). */
    static View row(ListView list, int position) {
        // +1 steps over the header row.
        return shownRow(list, position + 1);
    }

    @Test
    public void longRentOrderListAndDetails() {
        login();
        Map<String, Object> order = LongRentApi.leaseCar(12);
        ListView list = longRentOrders(launch(MyOrderActivity.class));
        // The list's context is the orders activity, which `next` needs.
        MyOrderActivity orders = (MyOrderActivity) list.getContext();
        assertEquals("豫A·D8888", text(row(list, 0), R.id.name));
        // An active lease shows 续用 (renew) as its status label.
        assertEquals("续用", text(row(list, 0), R.id.status));
        click(row(list, 0));
        LongRentOrderDetailsActivity details = next(orders, LongRentOrderDetailsActivity.class);
        // Twelve days from `leaseCar(12)`.
        assertEquals("距到期剩12天", text(details, R.id.tv_addorder_time));
        assertEquals(order.get("order_sn"), text(details.findViewById(R.id.cl_order_number), R.id.text2));
        // A paid renewal reloads the order: the paid-amount ring built anew sweeps round too.
        MyAppcation.getMyAppcation().notifyDataSetChanged(LongRentOrderDetailsActivity.class, 0);
        // Reads the ring's private `sweepAngle01` by reflection; a positive angle means the new
        // ring has drawn its sweep.
        waitFor(() -> answered() && (float) ReflectionHelpers.getField(((ViewGroup) details.findViewById(R.id.lin1)).getChildAt(0), "sweepAngle01") > 0);
        click(details.findViewById(R.id.status));
        // The status button opens renewal.
        assertEquals(LongReRentOrderActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateReturnedLongRentOrder() {
        login();
        LongRentApi.leaseCar(12);
        // Returns the car, so the order becomes returned and not yet rated.
        Map<String, Object> order = LongRentApi.returnCar();
        ListView list = longRentOrders(launch(MyOrderActivity.class));
        assertEquals("去评价", text(row(list, 0), R.id.status));
        click(row(list, 0).findViewById(R.id.status));
        LongRentOrderCommentActivity rate = next((Activity) list.getContext(), LongRentOrderCommentActivity.class);
        // Child 3 is the fourth star, stored as `order_star` 4 and shown as 比较满意.
        click(((ViewGroup) rate.findViewById(R.id.order_star)).getChildAt(3));
        assertEquals("比较满意", text(rate, R.id.order_star_text));
        ((TextView) rate.findViewById(R.id.et_content)).setText("车很干净");
        click(rate.findViewById(R.id.submit));
        waitFor(rate::isFinishing);
        Map<String, Object> comment = LongRentApi.comments.get(order.get("order_id"));
        assertEquals("4 车很干净", comment.get("order_star") + " " + comment.get("content"));
        // After rating, the same list row reads 已还车 without a relaunch.
        assertEquals("已还车", text(row(list, 0), R.id.status));
    }
}
