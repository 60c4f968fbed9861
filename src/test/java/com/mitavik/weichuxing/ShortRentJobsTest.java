/*
 * Drives short-time rental under Robolectric: reserving, renting, using, returning, settling and
 * paying. The backend state lives in Store, ShortRentApi, LongRentApi and MessageApi, which the
 * tests read and change directly. renter seeds a user who has paid the deposit and set a PIN; main
 * places the user at the centre, and open bumps Store.networkTimes and waits for the networks
 * before any tap. Tests of later stages skip the earlier screens by creating the order with
 * ShortRentApi.rent or returnCar first. Assertions read toasts, dialogs, started activities, the
 * map's markers and polylines, and Store.lastRequest, the last parameters sent to each path.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.LongRentApi;
import backend.MessageApi;
import backend.ShortRentApi;
import backend.Store;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.dialog.RedWalletDialog;
import com.mitavik.weichuxing.fragment.ShortTimeOrderFragment;
import com.mitavik.weichuxing.fragment.ShortTimeRentcarFragment;
import com.mitavik.weichuxing.fragment.ShortTimeSubscribeFragment;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.popupwindow.ShortTimePricePopupWindow;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.Des4;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;

import org.junit.Test;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Short-time rental's jobs: reserving, renting, using, returning and paying for a car. */
public class ShortRentJobsTest extends AppTest {

    /** A verified user with the short-time deposit paid and the use PIN 123456 set. */
    static Store.User renter() {
        Store.User u = login();
        // Setting the deposit to the amount due marks it paid; the PIN is stored Des4-encoded, so
        // typePin("123456") is accepted and 654321 refused.
        u.deposit = u.depositDue;
        u.pin = Des4.encode("123456");
        return u;
    }

    /** The main screen, the user standing at the centre. */
    static MainActivity main() {
        // The position is set before the screen opens, so distances such as the 0.59 km in the
        // use-car dialog are measured from the centre.
        placeUser(Store.centerLat, Store.centerLng);
        return open();
    }

    /**
     * Static, so it keeps counting across the tests in one JVM; each open() raises it by one,
     * giving 101, 102 and so on.
     */
    private static int stamp = 100;

    /**
     * The main screen, once it has the networks. Their stamp is a new one, which no late reply of
     * an earlier test can have left in the preferences, so the first poll gets the whole list.
     */
    static MainActivity open() {
        Store.networkTimes = ++stamp;
        MainActivity main = launch(MainActivity.class);
        // Waits until the Store has networks and main.dataChang(12, null) gives a non-empty list.
        waitFor(() -> !Store.networks.isEmpty() && !((List<?>) main.dataChang(12, null)).isEmpty());
        return main;
    }

    /** Zooms in on the named network, as the user does, taps its marker and waits for its cars. */
    static void tapNetwork(MainActivity main, String name, int cars) throws Exception {
        MainScreenJobsTest.tapNetwork(main, name);
        // The adapter can be set before the network's cars arrive, so its count is also compared
        // with the expected number of cars.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == cars);
    }

    static View page(MainActivity main, int i) {
        // Can give null before the page's fragment has a view, which is why the plate test waits
        // for page(main, 0) != null.
        return ((FragmentStatePagerAdapter) pager(main).getAdapter()).getItem(i).getView();
    }

    /** Whether the map shows the user's car (found by seek-car) at the latitude. */
    static boolean carShownAt(MainActivity main, double lat) {
        // Only visible markers count, and latitudes match within 1e-9 instead of by exact double
        // equality.
        for (Marker m : map(main).getMarkers()) {
            if (m.isVisible() && Math.abs(m.getPosition().latitude - lat) < 1e-9) {
                return true;
            }
        }
        return false;
    }

    /** Whether the map's last route (the walk to the car) ends at the latitude. */
    static boolean routeEndsAt(MainActivity main, double lat) {
        List<Polyline> route = map(main).getPolylines();
        // With no polylines there is no route and the answer is false; otherwise the last point of
        // the last polyline is compared.
        List<LatLng> steps = route.isEmpty() ? null : route.get(route.size() - 1).getPoints();
        return steps != null && Math.abs(steps.get(steps.size() - 1).latitude - lat) < 1e-9;
    }

    @Test
    public void reserveACarWatchItsCountdownFindItAndCancel() throws Exception {
        renter();
        MainActivity main = main();
        // The network's pager holds three cars; page 1 is 豫A10102, which is reserved once the
        // dialog is confirmed.
        tapNetwork(main, "人民公园网点", 3);
        click(page(main, 1).findViewById(R.id.rel_subscribe));
        click(latestDialog().findViewById(R.id.right));
        View reserved = shown(main, ShortTimeSubscribeFragment.class);
        assertEquals("豫A10102 人民公园网点", text(reserved, R.id.tv_name) + " " + text(reserved, R.id.tv_address));
        assertTrue(main.findViewById(R.id.button).isShown());
        // Advancing the main looper two seconds moves the countdown to 14:58, consistent with a
        // 15:00 start that ticks once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("14:58", text(reserved, R.id.ttt_time));
        click(reserved.findViewById(R.id.rl_search_car));
        // The latitude is taken from ShortRentApi.cars, so the check follows whatever position
        // that table gives car 10102.
        double carLat = (Double) ShortRentApi.cars.get("10102").get("car_latitude");
        waitFor(() -> carShownAt(main, carLat) && routeEndsAt(main, carLat));
        assertEquals("1", Store.lastRequest.get("/v16/car-command/seek-car").get("type"));
        // Cancelling and confirming hides the main screen's button and leaves the Store user's
        // orderType at 0.
        click(reserved.findViewById(R.id.tv_quxiao));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> !main.findViewById(R.id.button).isShown());
        assertEquals(0, Store.lastUser.orderType);
    }

    static void typePin(String pin) {
        // Sets all six digits in one call; callers then wait for the server's answer, so filling
        // the grid is enough to send the PIN.
        waitFor(() -> latestDialog() instanceof PasswordDialog);
        ((GridPasswordView) latestDialog().findViewById(R.id.pswView)).setPassword(pin);
    }

    @Test
    public void rentACarWithAPackageAndNoWaiverOnceThePinIsRight() throws Exception {
        renter();
        MainActivity main = main();
        tapNetwork(main, "人民公园网点", 3);
        // Page 2 is 豫A10103, and the dialog shows it 0.59 km from the centre.
        click(page(main, 2).findViewById(R.id.rel_usecar));
        assertEquals("距您0.59公里，是否立即用车?", text(latestDialog().getWindow().getDecorView(), R.id.content));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof ShortTimePricePopupWindow);
        Dialog prices = latestDialog();
        ListView packs = (ListView) prices.findViewById(R.id.mListView);
        // populateItems creates the list's rows under Robolectric, so getChildAt(1), the second
        // package, exists to be tapped.
        shadowOf(packs).populateItems();
        click(packs.getChildAt(1).findViewById(R.id.iv_select));
        click(prices.findViewById(R.id.iv_open));
        click(latestDialog().findViewById(R.id.right));
        click(prices.findViewById(R.id.tv_using_car));
        // A wrong PIN leaves the price dialog open, so the same button can then send the right
        // one.
        typePin("654321");
        waitFor(() -> "用车密码错误".equals(latestToast()));
        click(prices.findViewById(R.id.tv_using_car));
        typePin("123456");
        View rented = shown(main, ShortTimeRentcarFragment.class);
        assertEquals("豫A10103", text(rented, R.id.tv_car_number));
        Map<String, String> sent = Store.lastRequest.get("/v16/order/app-add-user-order");
        // The request carries the chosen package id 42, is_buy_sdew 0 after the toggle and its
        // confirmation, and 0 for the use type and the reservation id.
        assertEquals("42 0 0 0", sent.get("package_price_id") + " " + sent.get("is_buy_sdew") + " "
                + sent.get("use_car_type") + " " + sent.get("subscribe_order_id"));
        assertTrue(!prices.isShowing());
    }

    @Test
    public void useTheRentedCarCostRangeFindDoorsByServerAndBluetoothAndParkingLock() {
        // Renting through ShortRentApi skips the map flow; the screen finds the order itself and
        // shows a one-minute fee of 0.50.
        Map<String, Object> order = ShortRentApi.rent(renter(), "10102");
        MainActivity main = main();
        View rented = shown(main, ShortTimeRentcarFragment.class);
        waitFor(() -> text(rented, R.id.tv_pay).equals("0.50元(1分钟)"));
        Map<String, Object> car = ShortRentApi.cars.get("10102");
        // Changing the range in the car table and tapping the range row shows 180.5 km, so the tap
        // reads the range again from the server.
        car.put("endurance", 180.5);
        click(rented.findViewById(R.id.ll_endurance));
        waitFor(() -> "180.5km".equals(text(rented, R.id.tv_endurance)));
        click(rented.findViewById(R.id.rl_find_car));
        waitFor(() -> carShownAt(main, (Double) car.get("car_latitude")));
        click(rented.findViewById(R.id.rl_open_car));
        waitFor(() -> "开门成功".equals(latestToast()));
        assertEquals(1, car.get("door"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // With the box marked offline and Bluetooth enabled, closing goes through a Bluetooth key,
        // as the get-bluetooth-key call shows.
        LongRentApi.boxOffline = true;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(rented.findViewById(R.id.rl_close_car));
        waitFor(() -> "操作成功".equals(latestToast()));
        assertTrue(Store.calls.contains("/v16/car/get-bluetooth-key"));
        click(rented.findViewById(R.id.iv_stop_car));
        click(latestDialog().findViewById(R.id.right));
        // Read without waiting: the lock list starts as soon as the stop dialog is confirmed,
        // carrying the order id and network 101.
        Intent locks = shadowOf(main).getNextStartedActivity();
        assertEquals(CarLockListActivity.class.getName(), locks.getComponent().getClassName());
        assertEquals(order.get("order_id") + " 101", locks.getStringExtra("orderId") + " " + locks.getIntExtra("networkId", 0));
    }

    /** Whether the return screen has the wallet's balance, which settling needs. */
    static boolean settled(ShortTimeOrderPayActivity settle) {
        // The wallet balance arrives in its own reply; an empty tv_user_money means that reply has
        // not come yet.
        return ((TextView) settle.findViewById(R.id.tv_user_money)).getText().length() > 0;
    }

    /** Photographs the car for the upload screen: taps the add tile, the camera writes a JPEG. */
    static void photograph(ShortTimeStopCarUpImgActivity up) throws Exception {
        RecyclerView grid = (RecyclerView) up.findViewById(R.id.recyclerView);
        // The add tile is the grid's last item, so its index is the item count less one.
        int add = grid.getAdapter().getItemCount() - 1;
        waitFor(() -> grid.findViewHolderForAdapterPosition(add) != null);
        click(grid.findViewHolderForAdapterPosition(add).itemView.findViewById(R.id.iv_support_one));
        Intent camera = shadowOf(up).getNextStartedActivityForResult().intent;
        // Writes a 64x48 JPEG to the camera intent's EXTRA_OUTPUT path and then returns RESULT_OK,
        // as a camera app would.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(up).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void returnTheCarReadingTheTipsPhotographingItAndSettling() throws Exception {
        Map<String, Object> order = ShortRentApi.rent(renter(), "10102");
        MainActivity main = main();
        View rented = shown(main, ShortTimeRentcarFragment.class);
        waitFor(() -> !text(rented, R.id.tv_pay).isEmpty());
        click(rented.findViewById(R.id.tv_finish_using));
        ShortTimeReturnTipActivity tips = next(main, ShortTimeReturnTipActivity.class);
        click(tips.findViewById(R.id.tv_know));
        ShortTimeStopCarUpImgActivity up = next(tips, ShortTimeStopCarUpImgActivity.class);
        // Uploading before any photo is taken sends nothing.
        click(up.findViewById(R.id.chongzhi));
        assertTrue(!Store.calls.contains("/v16/order/upload-order-car-img"));
        photograph(up);
        photograph(up);
        // With two photos the upload goes out and the screen finishes; img2 carries the jpg
        // prefix.
        click(up.findViewById(R.id.chongzhi));
        waitFor(up::isFinishing);
        assertTrue(Store.lastRequest.get("/v16/order/upload-order-car-img").get("img2").startsWith("suffix:jpg;base64;"));
        ShortTimeOrderPayActivity settle = next(up, ShortTimeOrderPayActivity.class);
        TextView due = (TextView) settle.findViewById(R.id.tv_need_pay_money);
        // The ￥0.50 due and the wallet balance arrive separately, so the test waits for both
        // before settling.
        waitFor(() -> "￥0.50".equals(due.getText().toString()) && settled(settle));
        click(settle.findViewById(R.id.tv_stop_car));
        click(latestDialog().findViewById(R.id.right));
        assertEquals(CarLockListActivity.class.getName(), shadowOf(settle).getNextStartedActivity().getComponent().getClassName());
        // Confirming payment finishes the settle screen and opens the pay screen with 0.50. It
        // also sets the order's status to 3 and brings back the main screen's use-car button.
        click(settle.findViewById(R.id.tv_button));
        click(latestDialog().findViewById(R.id.right));
        waitFor(settle::isFinishing);
        PileOrderPayActivity pay = next(settle, PileOrderPayActivity.class);
        assertEquals("0.50", ((TextView) pay.findViewById(R.id.money)).getText().toString());
        assertEquals(3, order.get("order_status"));
        waitFor(() -> main.findViewById(R.id.tv_use_car).isShown());
    }

    @Test
    public void payTheSettledOrderAlipayAndWechatLeaveItUnpaidTheWalletPaysAndTheRedPacketOpens() {
        Store.User u = renter();
        // Renting and returning directly leaves an unpaid order; the pay screen opens with the
        // extras its caller would pass, a 0.5 fee and a 10 wallet balance.
        ShortRentApi.rent(u, "10101");
        Map<String, Object> order = ShortRentApi.returnCar(u);
        u.balance = 10;
        ResponseUserMoney wallet = new ResponseUserMoney();
        wallet.user_money = u.balance;
        Intent i = intent(PileOrderPayActivity.class).putExtra("payMoney", "0.5")
                .putExtra("orderId", (String) order.get("order_id")).putExtra("type", 2).putExtra("mUserMoneyBean", wallet);
        // A static field that the pay screen reads, so it is set before launch.
        WXPayEntryActivity.currentStatus = 3;
        PileOrderPayActivity pay = launch(PileOrderPayActivity.class, i);
        // Payment through rel1 fails with a toast. rel2 fails because the app it needs is missing,
        // but only after add-pay-order is sent with type 15 and payType 6, and the order stays
        // unpaid.
        click(pay.findViewById(R.id.rel1));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        click(pay.findViewById(R.id.rel2));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "未安装微信".equals(latestToast()));
        assertEquals("15 6", Store.lastRequest.get("/v16/pay/add-pay-order").get("type") + " "
                + Store.lastRequest.get("/v16/pay/add-pay-order").get("payType"));
        assertEquals(0, order.get("order_pay_status"));
        // The wallet option rel0 pays at once: 10 - 0.5 = 9.5. Opening the red packet adds 5.00,
        // giving 14.5, and dismissing it finishes the pay screen.
        click(pay.findViewById(R.id.rel0));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> latestDialog() instanceof RedWalletDialog && latestDialog().isShowing());
        assertEquals(9.5, u.balance, 1e-9);
        click(latestDialog().findViewById(R.id.iv_open));
        waitFor(() -> latestDialog().findViewById(R.id.tv_money_tip) != null);
        assertEquals("获得5.00元红包，", text(latestDialog().getWindow().getDecorView(), R.id.tv_money_tip));
        assertEquals(14.5, u.balance, 1e-9);
        click(latestDialog().findViewById(R.id.iv_dissmiss));
        assertTrue(pay.isFinishing());
    }

    /** The order list's short-time tab, once it has a row. */
    static ListView shortOrders(MyOrderActivity orders) {
        // A one-element array lets the lambda hand back the list, since a captured local must be
        // effectively final.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The tab's fragment may not have a view yet, so the search repeats until it has one
            // and its adapter holds more than two entries.
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShortTimeOrderFragment && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.xListView);
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() > 2;
        });
        return list[0];
    }

    @Test
    public void viewAnOrderFromTheListPayItLaterReviewItAndOpenItsRedPacket() {
        Store.User u = renter();
        ShortRentApi.rent(u, "10101");
        Map<String, Object> order = ShortRentApi.returnCar(u);
        u.balance = 10;
        MainActivity main = main();
        openDrawer(main);
        click(main.findViewById(R.id.tv_order));
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        ListView list = shortOrders(orders);
        // Row 1 is the order made by rent and returnCar, shown unpaid at 0.50.
        View row = shownRow(list, 1);
        assertEquals("去支付 0.50元", text(row, R.id.status) + " " + text(row, R.id.tv_pay));
        click(row);
        ShortTimeOrderDetailsActivity details = next(orders, ShortTimeOrderDetailsActivity.class);
        click(details.findViewById(R.id.status));
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        PileOrderPayActivity pay = next(details, PileOrderPayActivity.class);
        // With no option tapped the payment comes from the wallet, as the final balance shows: 10
        // - 0.5 + 5 = 14.5.
        click(pay.findViewById(R.id.pay));
        waitFor(() -> latestDialog() instanceof RedWalletDialog && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.iv_dissmiss));
        TextView status = (TextView) details.findViewById(R.id.status);
        assertEquals("去评价", status.getText().toString());
        click(status);
        // The third star image gives order_star 4, which LongRentApi.comments stores with the
        // comment.
        click(latestDialog().findViewById(R.id.img3));
        ((TextView) latestDialog().findViewById(R.id.content)).setText("车很干净");
        click(latestDialog().findViewById(R.id.tijiao));
        waitFor(() -> details.findViewById(R.id.lin).isShown());
        assertEquals("已还车 车很干净", status.getText() + " " + text(details.getWindow().getDecorView(), R.id.mycomment));
        // The packet dismissed after paying can still be opened from the details; once it is
        // opened, MessageApi.redPackets no longer holds the order.
        click(details.findViewById(R.id.iv_open_pocket));
        Dialog red = latestDialog();
        click(red.findViewById(R.id.iv_open));
        waitFor(() -> red.findViewById(R.id.tv_money_tip) != null);
        assertEquals(14.5, u.balance, 1e-9);
        assertEquals("4 " + false, LongRentApi.comments.get(order.get("order_id")).get("order_star") + " "
                + MessageApi.redPackets.containsKey(order.get("order_id")));
    }

    @Test
    public void shortTimeDepositPaidFromTheDrawersWalletLeadsBackToTheMap() {
        renter();
        MainActivity main = main();
        openDrawer(main);
        click(main.findViewById(R.id.tv_mywallet));
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        // Waits for the wallet's loading dialog to close before tapping its rows.
        waitFor(() -> !wallet.promptDialog.isShowing());
        click(wallet.findViewById(R.id.cl_short_time_money));
        ShortTimeCarFrozenMoneyActivity deposit = next(wallet, ShortTimeCarFrozenMoneyActivity.class);
        TextView button = (TextView) deposit.findViewById(R.id.tv_button);
        waitFor(() -> "已交纳押金，立即用车".equals(button.getText().toString()));
        assertEquals("500.00元", ((TextView) deposit.findViewById(R.id.tv_haved_pay_money)).getText().toString());
        // With the 500.00 deposit already paid, the button closes the deposit screen, the wallet
        // screen and the drawer, back to the map.
        click(button);
        assertTrue(deposit.isFinishing() && wallet.isFinishing());
        assertTrue(!((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void typeACarsPlateWrongThenRightToFindItsPage() {
        renter();
        MainActivity main = main();
        click(main.findViewById(R.id.iv_scan));
        Intent scanFor = shadowOf(main).getNextStartedActivityForResult().intent;
        MipcaActivityCapture scan = launch(MipcaActivityCapture.class, scanFor);
        click(scan.findViewById(R.id.bianhao));
        EditText plate = (EditText) scan.findViewById(R.id.number);
        // A plate without the leading 豫 is refused with a toast and the scan screen stays open.
        plate.setText("A10202");
        click(scan.findViewById(R.id.startCharge));
        assertEquals("请输入正确车牌号码", latestToast());
        plate.setText("豫A10202");
        click(scan.findViewById(R.id.startCharge));
        assertTrue(scan.isFinishing());
        // The test launched the scan screen itself, not through main, so it passes the result to
        // main by hand, with the same request intent.
        shadowOf(main).receiveResult(scanFor, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // The scanned plate yields a pager with one car, and the rent-car request carries that
        // plate.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 1
                && page(main, 0) != null);
        assertEquals("豫A10202 火车站停车场", text(page(main, 0), R.id.tv_car_number) + " " + text(page(main, 0), R.id.tv_car_address));
        assertEquals("豫A10202", Store.lastRequest.get("/v16/car-command/rent-car").get("car_number"));
    }
}
