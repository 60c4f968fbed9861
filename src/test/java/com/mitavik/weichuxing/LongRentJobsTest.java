package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import backend.LongRentApi;
import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.mitavik.weichuxing.fragment.LongTimeCarInfoFragment;
import com.mitavik.weichuxing.fragment.LongTimeRentCarFragment;
import com.mitavik.weichuxing.fragment.LongTimeSubscribeFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.map.MapOverlay;
import com.mitavik.weichuxing.map.MyGaodeImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class LongRentJobsTest extends AppTest {

    /** The main screen in long-rent mode (bottom tab 长租), the user standing among the networks. */
    static MainActivity longRentMain() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(Store.centerLat);
        here.setLongitude(Store.centerLng);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(1).select();
        waitFor(() -> Store.calls.contains("/v16/long-order/get-longrent-order-info"));
        return main;
    }

    /** Taps the network's marker on the map (first the cluster that holds it, which zooms in). */
    static void tapNetwork(MainActivity main, String name) throws Exception {
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        Field f = MainActivity.class.getDeclaredField("mMapOverlay");
        f.setAccessible(true);
        MapOverlay overlay = (MapOverlay) f.get(main);
        Marker[] found = new Marker[1];
        waitFor(() -> {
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
        overlay.onMarkerClick(found[0]);
    }

    /** The view of the main screen's page of that kind, once it shows. */
    static View shown(MainActivity main, Class<? extends Fragment> type) {
        View[] v = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    v[0] = f.getView();
                }
            }
            return v[0] != null;
        });
        return v[0];
    }

    /** The activity, once it has started another screen. */
    static <T extends Activity> T started(T a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Picks a lease of that many months on the period list the screen opened, and returns it. */
    static void pickMonths(Activity from, int months) {
        Intent ask = shadowOf(from).peekNextStartedActivityForResult().intent;
        UseTimeActivity use = next(from, UseTimeActivity.class);
        ((ListView) use.findViewById(R.id.xListView)).performItemClick(null, months, 0);
        shadowOf(from).receiveResult(ask, shadowOf(use).getResultCode(), shadowOf(use).getResultIntent());
    }

    static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void bookCarModelAtLongRentNetwork() throws Exception {
        login();
        MainActivity main = longRentMain();
        tapNetwork(main, "火车站网点");
        View card = shown(main, LongTimeCarInfoFragment.class);
        assertEquals("火车站网点", text(card, R.id.tv_address));
        click(card.findViewById(R.id.rl_btn));
        LongRentOrderYuyueActivity yuyue = next(started(main), LongRentOrderYuyueActivity.class);
        assertEquals("北汽EU5", text(yuyue, R.id.chexing));
        assertEquals("3000元", text(yuyue, R.id.userMoney));
        click(yuyue.findViewById(R.id.right_button));
        click(yuyue.findViewById(R.id.userTimeRel));
        pickMonths(yuyue, 6);
        assertEquals("荣威Ei5", text(yuyue, R.id.chexing));
        assertEquals("半年", text(yuyue, R.id.userTime));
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
        assertTrue(shadowOf(yuyue).getNextStartedActivity().getStringExtra("url").endsWith("/web/product-info"));
        click(yuyue.findViewById(R.id.lin1));
        LongRentOrderPayActivity pay = next(started(yuyue), LongRentOrderPayActivity.class);
        assertEquals("500元", text(pay, R.id.money));
        assertEquals("车辆长租预约订金", text(pay, R.id.orderMoney));
        Map<String, Object> booked = LongRentApi.subscribe;
        assertEquals("22 6 " + day(last) + " 102", booked.get("car_genre_id") + " " + booked.get("tenancy_type") + " "
                + booked.get("take_date") + " " + booked.get("subscribe_network_id"));
    }

    @Test
    public void changePendingReservationFromLongRentPage() {
        Store.User u = login();
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DATE, 3);
        Map<String, Object> booked = LongRentApi.reserve(u, LongRentApi.network("105"), "21", 1, day(take), "");
        MainActivity main = longRentMain();
        View page = shown(main, LongTimeSubscribeFragment.class);
        assertEquals("会展中心网点", text(page, R.id.tv_car_genre_name));
        assertEquals("去支付", text(page, R.id.tv_btn));
        click(page.findViewById(R.id.rl_btn));
        LongRentOrderYuyueActivity yuyue = next(started(main), LongRentOrderYuyueActivity.class);
        assertEquals(day(take), text(yuyue, R.id.time));
        click(yuyue.findViewById(R.id.userTimeRel));
        pickMonths(yuyue, 12);
        assertEquals("2600元", text(yuyue, R.id.userMoney));
        click(yuyue.findViewById(R.id.lin1));
        LongRentOrderPayActivity pay = next(started(yuyue), LongRentOrderPayActivity.class);
        assertEquals(booked.get("subscribe_id"), pay.getIntent().getStringExtra("order_id"));
        assertEquals(12, LongRentApi.subscribe.get("tenancy_type"));
    }

    @Test
    public void reservationDepositStaysUnpaidWithAlipayOrWechat() {
        Store.User u = login();
        Calendar take = Calendar.getInstance();
        take.add(Calendar.DATE, 1);
        Map<String, Object> booked = LongRentApi.reserve(u, LongRentApi.network("102"), "21", 3, day(take), "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LongRentOrderPayActivity.class);
        i.putExtra("order_id", (String) booked.get("subscribe_id"));
        i.putExtra("longRentMoney", "500");
        LongRentOrderPayActivity pay = launch(LongRentOrderPayActivity.class, i);
        assertEquals(View.GONE, pay.findViewById(R.id.rel0).getVisibility());
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        assertEquals("2", Store.lastRequest.get("/v16/long-order/get-longrent-subscribe-pay-sign").get("payType"));
        click(pay.findViewById(R.id.rel2));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "未安装微信".equals(latestToast()));
        assertEquals("6", Store.lastRequest.get("/v16/long-order/get-longrent-subscribe-pay-sign").get("payType"));
        assertEquals(0, LongRentApi.subscribe.get("pay_finish_time"));
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void useLeasedCarFindUnlockThenLockByBluetooth() {
        login();
        LongRentApi.leaseCar(20);
        MainActivity main = longRentMain();
        View page = shown(main, LongTimeRentCarFragment.class);
        assertEquals("豫A·D8888", text(page, R.id.tv_car_number));
        assertEquals("80%", text(page, R.id.tv_dianliang));
        LongRentApi.lease.put("endurance", 180.5);
        click(page.findViewById(R.id.bottom));
        waitFor(() -> "180.5km".equals(text(page, R.id.tv_endurance)));
        click(page.findViewById(R.id.rl_find_car));
        AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        waitFor(() -> {
            for (Marker m : map.getMarkers()) {
                if (m.isVisible() && m.getPosition().latitude == Store.centerLat - 0.006) {
                    return true;
                }
            }
            return false;
        });
        click(page.findViewById(R.id.rl_open_car));
        waitFor(() -> "开门成功".equals(latestToast()));
        assertEquals(1, LongRentApi.lease.get("door"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The car's box is out of reach of the network: the lock goes over Bluetooth.
        LongRentApi.boxOffline = true;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(page.findViewById(R.id.rl_close_car));
        waitFor(() -> "操作成功".equals(latestToast()));
        assertEquals("0", Store.lastRequest.get("/v16/car-command/handle-car-door").get("type"));
        assertTrue(Store.calls.contains("/v16/car/get-bluetooth-key"));
    }
}
