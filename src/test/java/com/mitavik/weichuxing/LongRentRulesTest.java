/*
 * Checks long-rent edge rules against the backend fake: the due-date banner and battery icons,
 * door commands without network or lease, booking blocked by a pending order or by a card that was
 * replaced, due-day text and comments on order details, status labels in the order list, wallet
 * choice for renewal pay, deposit shortfall and server refusal on renewal, take-date bounds, and
 * cancelling a paid reservation. It reuses `LongRentJobsTest`'s static helpers. Some screens are
 * launched directly with prepared extras, such as `KINDS` as the booking screen's `bean` extra, so
 * they skip the network request that would supply them.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.LongRentJobsTest.day;
import static com.mitavik.weichuxing.LongRentJobsTest.longRentMain;
import static com.mitavik.weichuxing.LongRentJobsTest.longRentOrders;
import static com.mitavik.weichuxing.LongRentJobsTest.pickMonths;
import static com.mitavik.weichuxing.LongRentJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import backend.LongRentApi;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.fragment.LongTimeCarInfoFragment;
import com.mitavik.weichuxing.fragment.LongTimeRentCarFragment;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;

import org.junit.Test;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LongRentRulesTest extends AppTest {

    /** One car kind of a network, as long-order/get-network-car-genre-list answers it. */
    private static final String KINDS = "{\"carGenreList\":[{\"car_genre_id\":\"21\",\"car_genre_name\":\"北汽EU5\","
            + "\"car_longrent_subscribe_days\":30,\"rentcar_money_array\":{\"1\":\"3000\",\"3\":\"3000\"},"
            + "\"deposit_money_array\":{\"1\":\"5000\",\"3\":\"5000\"},\"longrent_subscribe_deposit\":\"500\"}]}";

    @Test
    public void leasePageWarnsOfDueDateAndShowsBatteryLevel() {
        login();
        LongRentApi.leaseCar(30);
        MainActivity main = longRentMain();
        // Each case is days to due, battery level, expected banner text (null for no banner), and
        // expected battery icon.
        Object[][] cases = {{5, "25", "您好，您当前的合约期已不足5天。", R.mipmap.home_icon_power_low},
                {0, "100", "您好，当前合约期已到期,", R.mipmap.home_icon_power_full},
                {-3, "50", "您好，当前合约期已过期3天。", R.mipmap.home_icon_power_3},
                {20, "85", null, R.mipmap.home_icon_power_1}};
        for (Object[] c : cases) {
            LongRentApi.lease.put("long_rent_alert_days", c[0]);
            // The alert flag is 0 exactly when no banner is expected.
            LongRentApi.lease.put("long_rent_alert", c[2] == null ? 0 : 1);
            LongRentApi.lease.put("dianLiang", c[1]);
            // Key 6 makes the main screen reload the lease page.
            MyAppcation.getMyAppcation().notifyDataSetChanged(MainActivity.class, 6);
            // Looked up again each round, since the reload may rebuild the page.
            View page = shown(main, LongTimeRentCarFragment.class);
            // The battery text confirms this round's data has landed before the banner and icon
            // are checked.
            waitFor(() -> (c[1] + "%").equals(text(page, R.id.tv_dianliang)));
            assertEquals(c[2] == null ? View.GONE : View.VISIBLE, page.findViewById(R.id.top).getVisibility());
            if (c[2] != null) {
                assertEquals(c[2], text(page, R.id.long_rent_alert));
            }
            assertEquals(c[3], icon(page, R.id.iv_dianliang));
        }
    }

    @Test
    public void doorCommandAsksForBluetoothOrSaysItFailed() {
        login();
        LongRentApi.leaseCar(20);
        // With the box offline, door commands need Bluetooth.
        LongRentApi.boxOffline = true;
        MainActivity main = longRentMain();
        View page = shown(main, LongTimeRentCarFragment.class);
        // Bluetooth off, so the command has to ask for it to be enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(page.findViewById(R.id.rl_open_car));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());
        // The lease has ended on the server meanwhile: the command is refused.
        LongRentApi.lease = null;
        click(page.findViewById(R.id.rl_close_car));
        waitFor(() -> "关门失败".equals(latestToast()));
    }

    /**
     * The car-models request; its absence shows a card tap led nowhere.
     */
    static final String KINDS_PATH = "/v16/long-order/get-network-car-genre-list";

    @Test
    public void networkCardBooksNothingWhileALongRentOrderIsPending() throws Exception {
        Store.User u = login();
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DATE, 3);
        // A pending reservation at another network exists before the main screen opens.
        LongRentApi.reserve(u, LongRentApi.network("105"), "21", 1, day(take), "");
        MainActivity main = longRentMain();
        LongRentJobsTest.tapNetwork(main, "火车站网点");
        click(shown(main, LongTimeCarInfoFragment.class).findViewById(R.id.rl_btn));
        // Lets any request from the tap be answered before checking that none was for models.
        waitFor(AppTest::answered);
        assertFalse(Store.calls.contains(KINDS_PATH));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void carModelsThatArriveAfterTheCardIsReplacedOpenNothing() throws Exception {
        login();
        MainActivity main = longRentMain();
        LongRentJobsTest.tapNetwork(main, "火车站网点");
        // The models are slow to come: the user closes the waiting dialog and taps another network.
        Store.delays.put(KINDS_PATH, 3000L);
        click(shown(main, LongTimeCarInfoFragment.class).findViewById(R.id.rl_btn));
        // Back closes the waiting dialog while the request is still out.
        latestDialog().onBackPressed();
        LongRentJobsTest.tapNetwork(main, "会展中心网点");
        // Waits until the late models answer has come back and been handled.
        waitFor(() -> Store.calls.contains(KINDS_PATH) && answered());
        assertEquals("会展中心网点", text(shown(main, LongTimeCarInfoFragment.class), R.id.tv_address));
        assertNull(shadowOf(main).peekNextStartedActivity());
        // The late answer neither opens booking nor shows the 其他错误 error toast.
        assertNotEquals("其他错误", latestToast());
    }

    @Test
    public void detailsCountDaysToDueDateAndShowTheComment() {
        login();
        // 0 days to due reads as ended today; -3 reads as 3 days past.
        String[][] cases = {{"0", "当前合约已到期"}, {"-3", "已过期3天"}};
        for (String[] c : cases) {
            Map<String, Object> o = LongRentApi.leaseCar(Integer.parseInt(c[0]));
            // `nowDate` is today, the base the screen counts the days from.
            Intent i = intent(LongRentOrderDetailsActivity.class).putExtra("nowDate", day(Calendar.getInstance()));
            // A fastjson round trip turns the fake's map into the bean the screen expects.
            i.putExtra("orderbean", JSON.parseObject(JSON.toJSONString(o), ResponseOrderBean.class));
            assertEquals(c[1], text(launch(LongRentOrderDetailsActivity.class, i), R.id.tv_addorder_time));
        }
        // A rated order shows its comment, and 查看详情 opens it read-only.
        Map<String, Object> o = LongRentApi.returnCar();
        // Marks the returned order as rated, so the details screen loads its comment.
        o.put("is_comment", 1);
        Map<String, Object> comment = new HashMap<>();
        comment.put("order_star", 5);
        comment.put("content", "车况很好");
        LongRentApi.comments.put((String) o.get("order_id"), comment);
        Intent i = intent(LongRentOrderDetailsActivity.class);
        i.putExtra("orderbean", JSON.parseObject(JSON.toJSONString(o), ResponseOrderBean.class));
        LongRentOrderDetailsActivity details = launch(LongRentOrderDetailsActivity.class, i);
        waitFor(() -> "车况很好".equals(text(details, R.id.mycomment)));
        // Five stars read as 非常满意.
        assertEquals("非常满意", text(details, R.id.miaoshu));
        click(details.findViewById(R.id.go_detail));
        LongRentOrderCommentActivity rated = next(details, LongRentOrderCommentActivity.class);
        assertEquals(View.GONE, rated.findViewById(R.id.submit_layout).getVisibility());
        // Opened read-only: no submit bar and a disabled text field.
        assertFalse(rated.findViewById(R.id.et_content).isEnabled());
    }

    @Test
    public void orderListLabelsFollowOrderStatus() {
        login();
        int[] status = {1, 2, 3, 3, 4, 5};
        String[] label = {"已下单", "续用", "去评价", "已还车", "已取消", "锁单"};
        // Seeded from last to first, so the list, read in index order, matches the arrays.
        for (int i = status.length - 1; i >= 0; i--) {
            Map<String, Object> o = LongRentApi.leaseCar(10);
            o.put("order_status", status[i]);
            // Only index 3 is rated: status 3 reads 去评价 unrated but 已还车 when rated.
            o.put("is_comment", i == 3 ? 1 : 0);
        }
        ListView list = longRentOrders(launch(MyOrderActivity.class));
        for (int i = 0; i < status.length; i++) {
            assertEquals(label[i], text(row(list, i), R.id.status));
        }
    }

    @Test
    public void renewalPayChoosesWalletOnlyWhenBalanceCoversRent() {
        login();
        // One balance exactly covers the 3000 rent; the other is 0.5 short.
        for (double balance : new double[]{3000, 2999.5}) {
            ResponseUserMoney money = new ResponseUserMoney();
            money.user_money = balance;
            Intent i = intent(LongRentOrderPayActivity.class).putExtra("isReRent", true).putExtra("order_id", "1")
                    .putExtra("longRentMoney", "3000").putExtra("tenancy_type", 1).putExtra("moneyBean", money);
            LongRentOrderPayActivity pay = launch(LongRentOrderPayActivity.class, i);
            // The wallet (`img0`) is preselected only when the balance is at least the rent;
            // otherwise `img1` is.
            int chosen = balance >= 3000 ? R.id.img0 : R.id.img1;
            assertEquals(R.mipmap.coupon_icon_certificate_choose, icon(pay.getWindow().getDecorView(), chosen));
            // Tapping the wallet leaves the choice unchanged; when the balance is short it also
            // shows a toast.
            click(pay.findViewById(R.id.rel0));
            assertEquals(R.mipmap.coupon_icon_certificate_choose, icon(pay.getWindow().getDecorView(), chosen));
        }
        // The toast from the short-balance round.
        assertEquals("钱包余额不足，请选择其他支付方式", latestToast());
    }

    @Test
    public void renewalNeedsDepositForThePeriodAndShowsServerRefusal() {
        Store.User u = login();
        Map<String, Object> o = LongRentApi.leaseCar(5);
        // 6000 is held; twelve months needs more.
        u.carDeposit = 6000;
        LongReRentOrderActivity renew = launch(LongReRentOrderActivity.class,
                intent(LongReRentOrderActivity.class).putExtra("order_id", (String) o.get("order_id")));
        waitFor(() -> "3000元".equals(text(renew, R.id.payMoney)));
        click(renew.findViewById(R.id.seclectTime));
        pickMonths(renew, 12);
        click(renew.findViewById(R.id.pay));
        // With the deposit short, pay does not even fetch the wallet balance.
        assertFalse(Store.calls.contains("/v16/user/get-user-money-info"));
        click(renew.findViewById(R.id.go));
        // The top-up is 2000.00, the twelve-month deposit minus the 6000 held.
        assertEquals("2000.00", shadowOf(renew).getNextStartedActivity().getStringExtra("initMoney"));
        // The car went back meanwhile: the server's reason shows instead of the top-up.
        o.put("order_status", 3);
        // Key 1 makes the renewal screen reload.
        MyAppcation.getMyAppcation().notifyDataSetChanged(LongReRentOrderActivity.class, 1);
        waitFor(() -> "订单状态已改变".equals(text(renew, R.id.myinfo)));
        // The top-up button hides while the refusal shows.
        assertEquals(View.GONE, renew.findViewById(R.id.go).getVisibility());
    }

    @Test
    public void newBookingTakesTomorrowAndNeverADayPast() {
        login();
        // The car models and network come as extras, so no models request is made.
        Intent i = intent(LongRentOrderYuyueActivity.class).putExtra("bean", KINDS)
                .putExtra("network_id", "102").putExtra("network_name", "火车站网点");
        LongRentOrderYuyueActivity yuyue = launch(LongRentOrderYuyueActivity.class, i);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        // A new booking defaults to tomorrow.
        assertEquals(day(c), text(yuyue, R.id.time));
        click(yuyue.findViewById(R.id.time));
        Dialog picker = latestDialog();
        // Tomorrow minus 3 is two days ago.
        c.add(Calendar.DATE, -3);
        ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        click(picker.findViewById(R.id.right));
        // A past date is clamped to today.
        assertEquals(day(Calendar.getInstance()), text(yuyue, R.id.time));
    }

    @Test
    public void paidReservationCanOnlyBeCancelledAndItsDepositReturns() {
        Store.User u = login();
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DATE, 2);
        Map<String, Object> booked = LongRentApi.reserve(u, LongRentApi.network("105"), "21", 3, day(take), "");
        // A non-zero `pay_finish_time` in epoch seconds marks the reservation paid.
        booked.put("pay_finish_time", (int) (System.currentTimeMillis() / 1000));
        // The reservation is passed as JSON, which puts the screen into change-or-cancel mode.
        Intent i = intent(LongRentOrderYuyueActivity.class).putExtra("bean", KINDS).putExtra("JSONString", JSON.toJSONString(booked));
        LongRentOrderYuyueActivity yuyue = launch(LongRentOrderYuyueActivity.class, i);
        // A paid reservation hides the submit row, leaving only cancel.
        assertEquals(View.GONE, yuyue.findViewById(R.id.lin1).getVisibility());
        assertEquals("500元", text(yuyue, R.id.dingjin));
        click(yuyue.findViewById(R.id.lin2));
        Dialog ask = latestDialog();
        assertEquals("取消预约后，您支付的订金500元将会退回到您的长租押金中，确定要取消吗？", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        // Confirms the cancel dialog.
        click(ask.findViewById(R.id.right));
        waitFor(yuyue::isFinishing);
        assertNull(LongRentApi.subscribe);
        // The 500 paid lands in the car deposit.
        assertEquals(500, u.carDeposit, 0);
        assertTrue(Store.calls.contains("/v16/long-order/cancel-longrent-subscribe"));
    }
}
