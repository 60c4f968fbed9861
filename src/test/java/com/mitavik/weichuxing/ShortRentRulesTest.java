/*
 * Drives the short-time rental screens under Robolectric by clicking views. Each test then checks
 * the dialogs, toasts and visible views that follow, and the parameters recorded in
 * Store.lastRequest for a backend path. Most tests first set up a renter and the backend maps
 * (reservations, cars, networks, coupons) before the main screen opens, so the screens read that
 * state as they load. Helpers from ShortRentJobsTest open the main screen, tap a network and type
 * the PIN. tip, sendCar and scanned add dialog text, the send-car path and scanner results.
 * Countdowns and polling advance only when a test idles the main looper.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.ShortRentJobsTest.main;
import static com.mitavik.weichuxing.ShortRentJobsTest.open;
import static com.mitavik.weichuxing.ShortRentJobsTest.renter;
import static com.mitavik.weichuxing.ShortRentJobsTest.settled;
import static com.mitavik.weichuxing.ShortRentJobsTest.tapNetwork;
import static com.mitavik.weichuxing.ShortRentJobsTest.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.LongRentApi;
import backend.ShortRentApi;
import backend.Store;

import com.mitavik.weichuxing.adapter.TimeOrderListAdapter;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.HCDialog;
import com.mitavik.weichuxing.dialog.SongCheDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.dialog.UseYHQTipDialog;
import com.mitavik.weichuxing.fragment.ShortTimeRentcarFragment;
import com.mitavik.weichuxing.fragment.ShortTimeSubscribeFragment;
import com.mitavik.weichuxing.popupwindow.ShortTimePricePopupWindow;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The rules and branches short-time rental rests on. */
public class ShortRentRulesTest extends AppTest {

    /** The text of the dialog's content, or "" (a dialog without one, e.g. the loading one). */
    static String tip(Dialog d) {
        // A dialog with no R.id.content, or one that is not a TextView, gives "". That lets
        // waitFor conditions call this on whatever dialog is latest without casting or null
        // checks.
        View content = d.findViewById(R.id.content);
        return content instanceof TextView ? ((TextView) content).getText().toString() : "";
    }

    /**
     * The first booking is refused as past the free count, and its right button leads to the price
     * popup instead; closing that leaves no order. With the count reset, the booking goes through
     * and runs down. When it runs out, the reservation page and the rent button go and the use-car
     * entry comes back.
     */
    @Test
    public void reservationAsksWithoutALocationPastTheFreeOnesGoesToRentingAndEndsWhenItRunsOut() throws Exception {
        Store.User u = renter();
        // Three reservations already on record for this user are enough for the next confirm to
        // get the over-free-limit tip rather than a booking.
        ShortRentApi.reservations.put(u.id, 3);
        // A 3-second reservation life lets the countdown be seen at 00:02 and then run out within
        // a single idleFor of 3 seconds.
        ShortRentApi.reserveSeconds = 3;
        MainActivity main = open();
        tapNetwork(main, "人民公园网点", 3);
        click(ShortRentJobsTest.page(main, 0).findViewById(R.id.rel_subscribe));
        assertEquals("是否立即预约?", tip(latestDialog()));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> tip(latestDialog()).startsWith("今日已经超过免费预约次数"));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof ShortTimePricePopupWindow);
        // Closing the price popup takes no order, so orderType must still be 0.
        click(latestDialog().findViewById(R.id.iv_delete));
        assertEquals(0, u.orderType);
        // Clearing the count lets the same confirm book this time.
        ShortRentApi.reservations.put(u.id, 0);
        click(ShortRentJobsTest.page(main, 0).findViewById(R.id.rel_subscribe));
        click(latestDialog().findViewById(R.id.right));
        View reserved = shown(main, ShortTimeSubscribeFragment.class);
        waitFor(() -> "00:02".equals(text(reserved, R.id.ttt_time)));
        // Idling 3 seconds moves the 3-second reservation past zero, which should end it on its
        // own with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!reserved.isShown() && !main.findViewById(R.id.button).isShown());
        assertTrue(main.findViewById(R.id.tv_use_car).isShown());
    }

    /**
     * The deposit is zeroed so the first rent of the reserved car is refused after the PIN. With
     * the deposit then set to what is due, the same popup rents. The rent request must carry the
     * reservation id.
     */
    @Test
    public void rentingFromAReservationIsRefusedUntilTheDepositIsPaidThenSendsTheReservation() throws Exception {
        Store.User u = renter();
        u.deposit = 0;
        MainActivity main = main();
        tapNetwork(main, "人民公园网点", 3);
        // Page 1 is the second car of the network; the car reserved here is the one later shown as
        // 豫A10102.
        click(ShortRentJobsTest.page(main, 1).findViewById(R.id.rel_subscribe));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> main.findViewById(R.id.button).isShown());
        // The reservation id is read off the user's order before renting, so the rent request can
        // be checked for carrying it.
        String reservation = (String) u.order.get("subscribe_order_id");
        click(main.findViewById(R.id.button));
        waitFor(() -> latestDialog() instanceof ShortTimePricePopupWindow);
        // The popup is kept in a variable and clicked again after the deposit is paid, so the
        // retry needs no new popup.
        Dialog prices = latestDialog();
        click(prices.findViewById(R.id.tv_using_car));
        typePin("123456");
        waitFor(() -> "请先缴纳分时押金".equals(latestToast()));
        // Making deposit equal to depositDue is what lets the second attempt past the deposit
        // check.
        u.deposit = u.depositDue;
        click(prices.findViewById(R.id.tv_using_car));
        typePin("123456");
        View rented = shown(main, ShortTimeRentcarFragment.class);
        assertEquals("豫A10102", text(rented, R.id.tv_car_number));
        // Both sent fields are joined into one string so one assert checks the reservation id and
        // an is_buy_sdew of "1" together.
        assertEquals(reservation + " 1", Store.lastRequest.get("/v16/order/app-add-user-order").get("subscribe_order_id")
                + " " + Store.lastRequest.get("/v16/order/app-add-user-order").get("is_buy_sdew"));
        assertTrue(!main.findViewById(R.id.button).isShown());
    }

    @Test
    public void sendCarServiceRentsAsAPhoneOrderWhoseCarPageOffersTheServiceCall() throws Exception {
        renter();
        // The test changes this network map between steps, and later requests are expected to see
        // each change. First the send-car window is 00:00-00:00, so the tip below repeats it; then
        // it is 00:00-24:00.
        Map<String, Object> park = LongRentApi.network("101");
        park.put("is_send_car_service", 1);
        park.put("send_car_service_time", "00:00-00:00");
        MainActivity main = main();
        tapNetwork(main, "人民公园网点", 3);
        click(ShortRentJobsTest.page(main, 0).findViewById(R.id.ll_send_car));
        waitFor(() -> latestDialog() instanceof TipDialog);
        assertEquals("抱歉，此时段无法为您提供送车服务！\n我们的服务时间为：00:00-00:00", tip(latestDialog()));
        click(latestDialog().findViewById(R.id.right));
        park.put("send_car_service_time", "00:00-24:00");
        // With the whole-day window, sendCar reaches the price popup, which is closed at once;
        // this step only confirms the send-car path opens.
        click(sendCar(main).findViewById(R.id.iv_delete));
        click(ShortRentJobsTest.page(main, 0).findViewById(R.id.rel_usecar));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof ShortTimePricePopupWindow);
        Dialog prices = latestDialog();
        click(prices.findViewById(R.id.tv_using_car));
        // "000000" is refused and "123456" accepted, yet the refused attempt is still recorded.
        // Its use_car_type "0" marks the plain rent, against "1" for the send-car rent further
        // down.
        typePin("000000");
        waitFor(() -> "用车密码错误".equals(latestToast()));
        assertEquals("0", Store.lastRequest.get("/v16/order/app-add-user-order").get("use_car_type"));
        click(prices.findViewById(R.id.iv_delete));
        prices = sendCar(main);
        click(prices.findViewById(R.id.tv_using_car));
        typePin("000000");
        // answered() is waited for as well, so the refused request has come back before the next
        // click on the same popup.
        waitFor(() -> "用车密码错误".equals(latestToast()) && answered());
        click(prices.findViewById(R.id.tv_using_car));
        typePin("123456");
        View rented = shown(main, ShortTimeRentcarFragment.class);
        assertEquals("1", Store.lastRequest.get("/v16/order/app-add-user-order").get("use_car_type"));
        // The rental page of the send-car order is expected to show R.id.phone for the service
        // call.
        assertTrue(rented.findViewById(R.id.phone).isShown());
        waitFor(() -> text(rented, R.id.tv_pay).startsWith("40.50元"));
    }

    /** 送车上门 on the first car, up to its price popup. */
    private static Dialog sendCar(MainActivity main) {
        click(ShortRentJobsTest.page(main, 0).findViewById(R.id.ll_send_car));
        waitFor(() -> latestDialog() instanceof SongCheDialog);
        // rel_usecar in the SongCheDialog, then the right button of the confirm that follows, are
        // the send-car counterpart of rel_usecar on the car page.
        click(latestDialog().findViewById(R.id.rel_usecar));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof ShortTimePricePopupWindow);
        return latestDialog();
    }

    /**
     * The running cost shows days, hours and minutes. Opening the door succeeds, but a close
     * straight after is refused as too frequent. Once the backend returns the car, the next cost
     * poll sends the main screen back to its use-car state.
     */
    @Test
    public void runningCostCountsDaysAndHoursDoorsWaitBetweenCommandsAndAnOrderEndedElsewhereLeavesThePage() {
        Store.User u = renter();
        Map<String, Object> order = ShortRentApi.rent(u, "10102");
        // The start is moved back 1504 minutes and 30 seconds, that is 25 h 4 min 30 s. The page
        // shows this as 1 day 1 hour 5 minutes, so the part minute counts as a whole one.
        order.put("start", System.currentTimeMillis() - 1504 * 60000L - 30000);
        MainActivity main = main();
        View rented = shown(main, ShortTimeRentcarFragment.class);
        waitFor(() -> !text(rented, R.id.tv_pay).isEmpty());
        assertEquals("752.50元(1天1小时5分钟)", text(rented, R.id.tv_pay));
        click(rented.findViewById(R.id.rl_open_car));
        waitFor(() -> "开门成功".equals(latestToast()));
        click(rented.findViewById(R.id.rl_close_car));
        // This is asserted at once, without waitFor, right after the close click.
        assertEquals("操作频繁，稍后重试", latestToast());
        // Returning the car through ShortRentApi ends the order outside this screen; the page
        // learns of it only on its next cost poll.
        ShortRentApi.returnCar(u);
        // The cost is asked every 10 s, or every 60 s if the page came before the start info.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> main.findViewById(R.id.tv_use_car).isShown());
        // Back on the main screen, iv_using_car is expected hidden as well as tv_use_car shown.
        assertTrue(!main.findViewById(R.id.iv_using_car).isShown());
    }

    /**
     * The car is put south of the network and a 10-yuan coupon is added before settling. A due of
     * 0.50 leads to the coupon prompt, then to a tip naming the nearest return network. After the
     * car is moved back and the coupon picked, the due is 0.00 and paying finishes the order as
     * paid.
     */
    @Test
    public void settlingOffANetworkPointsToTheNearestAndACouponCoveringTheCostEndsWithoutPaying() {
        Store.User u = renter();
        Map<String, Object> order = ShortRentApi.rent(u, "10102");
        order.put("imgs", 2);
        Helper_SharedPreferences.setBoolSp("HCTIP", true);
        // A latitude 0.03 degrees below the centre is about 3.3 km south (one degree is about 111
        // km). The later +0.004 is about 0.44 km north.
        ShortRentApi.cars.get("10102").put("car_latitude", Store.centerLat - 0.03);
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("user_coupons_id", "77");
        coupon.put("coupons_type", 1);
        coupon.put("coupons_money", 10.0);
        u.coupons.add(coupon);
        MainActivity main = main();
        View rented = shown(main, ShortTimeRentcarFragment.class);
        waitFor(() -> !text(rented, R.id.tv_pay).isEmpty());
        click(rented.findViewById(R.id.tv_finish_using));
        ShortTimeOrderPayActivity settle = next(main, ShortTimeOrderPayActivity.class);
        TextView due = (TextView) settle.findViewById(R.id.tv_need_pay_money);
        // settled(settle) is waited on together with the amount, so the page has loaded before the
        // pay button is tapped.
        waitFor(() -> "￥0.50".equals(due.getText().toString()) && settled(settle));
        click(settle.findViewById(R.id.tv_button));
        // The first tap on the pay button brings UseYHQTipDialog rather than any payment.
        assertTrue(latestDialog() instanceof UseYHQTipDialog);
        click(settle.findViewById(R.id.tv_button));
        // The second tap and the right button go on without a coupon, which reaches the
        // return-area check and its HCDialog.
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof HCDialog);
        assertTrue(tip(latestDialog()).startsWith("车辆此时的位置不在还车区域内，距离最近的还车网点(人民公园网点)"));
        ShortRentApi.cars.get("10102").put("car_latitude", Store.centerLat + 0.004);
        click(settle.findViewById(R.id.ll_yhq));
        Intent pick = shadowOf(settle).getNextStartedActivityForResult().intent;
        ResponseUserCouponsList picked = new ResponseUserCouponsList();
        picked.user_coupons_id = "77";
        picked.coupons_type = 1;
        picked.coupons_money = 10;
        // The coupon is delivered as the "bean" extra with result code 5. Its 10 yuan against a
        // due of 0.50 is expected to bring the due to ￥0.00, not below it.
        shadowOf(settle).receiveResult(pick, 5, new Intent().putExtra("bean", picked));
        assertEquals("￥0.00", due.getText().toString());
        click(settle.findViewById(R.id.tv_button));
        click(latestDialog().findViewById(R.id.right));
        waitFor(settle::isFinishing);
        assertEquals("还车成功,请关好车门并携带好随身物品!", latestToast());
        // The order's order_pay_status becomes 1 with no pay-way chosen, since nothing was left to
        // pay.
        assertEquals(1, order.get("order_pay_status"));
    }

    /** The main screen gets what the scanner returns (RESULT_OK with its "result"). */
    static void scanned(MainActivity main, String code) {
        click(main.findViewById(R.id.iv_scan));
        // Handing back the very intent the main screen started for a result lets receiveResult
        // match it to that request.
        Intent scanFor = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scanFor, Activity.RESULT_OK, new Intent().putExtra("result", code).putExtra("flag", 0));
    }

    /**
     * Codes are judged against the app's QR domain, so the test waits until it ends with "/qr/". A
     * charging code gets a toast to switch to scan charging, and a URL on another host is called
     * wrong. A code on the domain opens only car 10201 and sends its car_id to qr-car.
     */
    @Test
    public void aScannedCarCodeOpensItsCarAChargingCodeAsksToSwitchAnyOtherIsRefused() {
        renter();
        MainActivity main = main();
        waitFor(() -> MyAppcation.getMyAppcation().getQrDomain().endsWith("/qr/"));
        scanned(main, "hlht://PILE0001.01");
        assertEquals("请切换至扫码充电", latestToast());
        scanned(main, "https://example.org/?t=1&y=10101");
        assertEquals("二维码错误!", latestToast());
        scanned(main, MyAppcation.getMyAppcation().getQrDomain() + "?t=1&y=10201");
        // The pager must hold exactly one page, the scanned car, before its number is read.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 1 && ShortRentJobsTest.page(main, 0) != null);
        assertEquals("豫A10201", text(ShortRentJobsTest.page(main, 0), R.id.tv_car_number));
        assertEquals("10201", Store.lastRequest.get("/v16/car-command/qr-car").get("car_id"));
    }

    /**
     * The pay screen for a returned order's 0.50 is launched directly, first with a wallet of 0.2;
     * tapping the wallet row then toasts that the balance is short. Relaunched with 1, the first
     * pay tap is expected to toast the same message. The second sends add-pay-order with payType
     * "2", which fails and leaves the order unpaid.
     */
    @Test
    public void walletPaysOnlyWhatTheBalanceCoversElseAlipayIsTheDefault() {
        Store.User u = renter();
        ShortRentApi.rent(u, "10102");
        Map<String, Object> order = ShortRentApi.returnCar(u);
        ResponseUserMoney wallet = new ResponseUserMoney();
        wallet.user_money = 0.2;
        Intent i = intent(PileOrderPayActivity.class).putExtra("payMoney", "0.50")
                .putExtra("orderId", (String) order.get("order_id")).putExtra("type", 2).putExtra("mUserMoneyBean", wallet);
        PileOrderPayActivity poor = launch(PileOrderPayActivity.class, i);
        click(poor.findViewById(R.id.rel0));
        assertEquals("钱包余额不足，请选择其他支付方式", latestToast());
        wallet.user_money = 1;
        // The same intent is reused, and putExtra replaces its wallet bean; the bean is the same
        // object, now holding 1.
        PileOrderPayActivity enough = launch(PileOrderPayActivity.class, i.putExtra("mUserMoneyBean", wallet));
        // The toast count is taken first, so waitFor sees a new toast even when its text matches
        // the one already shown.
        int toasts = ShadowToast.shownToastCount();
        click(enough.findViewById(R.id.pay));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("钱包余额不足，请选择其他支付方式", latestToast());
        click(enough.findViewById(R.id.pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        // payType "2" is also what the top-up test sends after choosing the row labelled 支付宝支付.
        assertEquals("2", Store.lastRequest.get("/v16/pay/add-pay-order").get("payType"));
        assertEquals(0, order.get("order_pay_status"));
    }

    /**
     * Each row of orders is {order_status, order_pay_status, is_comment}. Status 3 gives 去支付 when
     * unpaid, 去评价 when paid and not reviewed, and 已还车 when paid and reviewed. All rows have
     * is_red_order 1, but the red-packet icon must show only at indices 3 and 4, the paid status-3
     * orders.
     */
    @Test
    public void orderListLabelsEachStatusAndOffersPayReviewOrRedPacket() {
        String[] expected = {"已下单", "用车中", "去支付", "去评价", "已还车", "已取消", "锁单"};
        int[][] orders = {{1, 0, 0}, {2, 0, 0}, {3, 0, 0}, {3, 1, 0}, {3, 1, 1}, {4, 0, 0}, {5, 0, 0}};
        ArrayList<ResponseOrderBean> list = new ArrayList<>();
        for (int[] o : orders) {
            ResponseOrderBean b = new ResponseOrderBean();
            b.order_status = o[0];
            b.order_pay_status = o[1];
            b.is_comment = o[2];
            b.is_red_order = 1;
            list.add(b);
        }
        // A plain Activity supplies the context; no app screen is needed for the adapter.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TimeOrderListAdapter adapter = new TimeOrderListAdapter(list, host, R.layout.item_short_time_order);
        for (int k = 0; k < expected.length; k++) {
            // A null convertView asks for a fresh row view, so no state carries over from the row
            // before.
            View row = adapter.getView(k, null, new ListView(host));
            assertEquals(expected[k], text(row, R.id.status));
            assertEquals(k == 3 || k == 4, row.findViewById(R.id.iv_red_wallet).getVisibility() == View.VISIBLE);
        }
    }
}
