/*
 * Drives the enterprise car jobs under Robolectric: applying, accepting an invite and quitting,
 * browsing company cars, scanning one, reserving, starting with a pin, and using and returning a
 * car. The static helpers are shared with other tests. member sets a user up as a company member
 * both in the backend and in the app's saved user bean. enterprise switches the main screen to
 * company cars through the drawer, and carPage waits for a car's pager page. Other helpers read
 * private state by reflection: the map overlay's sought-car marker and the drawer's invite bean.
 * Each test seeds EnterpriseApi or LongRentApi state and asserts on screens, toasts, recorded
 * requests and backend fields.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.EnterpriseApi;
import backend.LongRentApi;
import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.map.MapOverlay;
import com.mitavik.weichuxing.fragment.BigCustomerCarInfoFragment;
import com.mitavik.weichuxing.fragment.BigCustomerRentcarFragment;
import com.mitavik.weichuxing.fragment.BigCustomerSubscribeFragment;
import com.mitavik.weichuxing.fragment.MainLeftFragment;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Des4;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The enterprise jobs: applying, membership, the company's cars, reserving, using and returning them. */
public class EnterpriseJobsTest extends AppTest {

    /** A logged-in company member standing at the centre, on the main screen. */
    static MainActivity memberMain() {
        member();
        return startMain();
    }

    /** A logged-in company member standing at the centre. */
    static Store.User member() {
        Store.User u = login();
        // Joins in the backend, then sets the flag in the app's saved user bean too, so the drawer
        // offers the switch without another login.
        EnterpriseApi.join();
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        bean.is_big_customer_user = 1;
        MyAppcation.getMyAppcation().saveUserBean(bean);
        // Places the user at the backend's centre point.
        placeUser(Store.centerLat, Store.centerLng);
        return u;
    }

    /** The member's main screen switched to enterprise cars from the drawer; the first car's page, once it shows. */
    static View enterprise(MainActivity main) {
        openDrawer(main);
        // The switch in the drawer turns the main screen to company cars.
        click(main.findViewById(R.id.tv_qiehuan));
        return carPage(main, 0);
    }

    /** The view of the car's page (the cars are paged by the app's order), once it shows. */
    static View carPage(MainActivity main, int i) {
        // The adapter may be missing or short at first, and a page's view stays null until the
        // fragment has created it. All four conditions must hold before the view is returned.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() > i
                && page(main, i) instanceof BigCustomerCarInfoFragment && page(main, i).getView() != null);
        return page(main, i).getView();
    }

    static Fragment page(MainActivity main, int i) {
        return ((FragmentStatePagerAdapter) pager(main).getAdapter()).getItem(i);
    }

    /** Plates of the cars on the map. */
    static Set<String> carsOnMap(MainActivity main) {
        // A TreeSet sorts the plates, so string comparisons do not depend on marker order.
        Set<String> plates = new TreeSet<>();
        AMap map = map(main);
        for (Marker m : map.getMarkers()) {
            // Only markers carrying a CarInfoBean are cars; other markers are skipped.
            if (m.getObject() instanceof CarInfoBean) {
                plates.add(((CarInfoBean) m.getObject()).car_number);
            }
        }
        return plates;
    }

    /** Whether the map shows the sought company car (the overlay's own-car marker) at that point. */
    static boolean soughtAt(MainActivity main, Object lat, Object lng) throws Exception {
        // Reaches the private overlay of the activity and its private bigCustomCar marker by
        // reflection.
        Field overlay = MainActivity.class.getDeclaredField("mMapOverlay");
        overlay.setAccessible(true);
        Field car = MapOverlay.class.getDeclaredField("bigCustomCar");
        car.setAccessible(true);
        Marker m = (Marker) car.get(overlay.get(main));
        // Exact double comparison with the values the backend stores; lat and lng must be Double
        // objects for the casts to succeed.
        return m.isVisible() && m.getPosition().latitude == (Double) lat && m.getPosition().longitude == (Double) lng;
    }

    /** The invite info the drawer loaded when the main screen opened (null until it came). */
    static Object drawerInvite(MainActivity main) throws Exception {
        // Returns the bean of the first MainLeftFragment, or null when there is no drawer
        // fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainLeftFragment) {
                Field bean = MainLeftFragment.class.getDeclaredField("bean");
                bean.setAccessible(true);
                return bean.get(f);
            }
        }
        return null;
    }

    /** The text of the latest dialog's view, or "" (a loading dialog has none). */
    static String dialogText(int id) {
        View v = latestDialog() == null ? null : latestDialog().findViewById(id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    @Test
    public void userAppliesForEnterpriseUseFromTheDrawer() throws Exception {
        login();
        MainActivity main = startMain();
        waitFor(() -> drawerInvite(main) != null);
        openDrawer(main);
        click(main.findViewById(R.id.ll_qiye_status));
        CompanyUserActivity apply = next(main, CompanyUserActivity.class);
        click(apply.findViewById(R.id.shenqing));
        // Applying with the name field empty gives the illegal-characters toast.
        assertEquals("不能输入非法字符！", latestToast());
        ((EditText) apply.findViewById(R.id.text)).setText("郑州智行科技");
        click(apply.findViewById(R.id.shenqing));
        waitFor(() -> text(apply, R.id.info).startsWith("您申请的郑州智行科技已提交"));
        // The backend has recorded exactly one application.
        assertEquals("[郑州智行科技]", EnterpriseApi.applications.toString());
        // A fresh launch reads the submitted state back from the server.
        assertEquals("您申请的郑州智行科技已提交\n请等待客服人员与您联系", text(launch(CompanyUserActivity.class), R.id.info));
    }

    @Test
    public void invitedUserJoinsSeesCompanyAndItsOrdersThenQuits() {
        login();
        EnterpriseApi.invite();
        MainActivity main = startMain();
        waitFor(() -> "新的邀请!".equals(text(main, R.id.tv_qiye_status)));
        openDrawer(main);
        click(main.findViewById(R.id.ll_qiye_status));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        BigCustomerActivity company = next(main, BigCustomerActivity.class);
        // Opening the company screen under a pending invite shows the invite dialog.
        assertEquals("恭喜您！郑州智行科技有限公司诚挚邀您加入企业用车！", dialogText(R.id.text));
        click(latestDialog().findViewById(R.id.accept));
        ListView orders = (ListView) company.findViewById(R.id.xListView);
        // The wrapped adapter's count leaves out the list's header and footer, so 1 means one
        // company order.
        waitFor(() -> ((HeaderViewListAdapter) orders.getAdapter()).getWrappedAdapter().getCount() == 1 && answered());
        assertEquals("已加入企业", latestToast());
        assertEquals("郑州智行科技有限公司", text(company, R.id.tv_company_name));
        assertEquals("企业编号：QY8", text(company, R.id.tv_company_number));
        // populateItems lays out the rows. The one order is child 1, after the list's header row.
        shadowOf(orders).populateItems();
        assertEquals("豫A·Q0802", text(orders.getChildAt(1), R.id.name));
        // After joining, the drawer shows the switch to company cars. After quitting it hides it,
        // and the backend membership is 0.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_qiehuan).getVisibility());
        click(company.findViewById(R.id.tv_button));
        click(latestDialog().findViewById(R.id.right));
        waitFor(company::isFinishing);
        assertEquals("已退出企业", latestToast());
        assertEquals(0, EnterpriseApi.memberOf);
        assertEquals(View.GONE, main.findViewById(R.id.tv_qiehuan).getVisibility());
    }

    @Test
    public void memberBrowsesCompanyCarsAndRefreshesThem() {
        MainActivity main = memberMain();
        View first = enterprise(main);
        assertEquals(2, pager(main).getAdapter().getCount());
        assertEquals("豫A·Q0801", text(first, R.id.tv_car_number));
        assertEquals("85%", text(first, R.id.tv_dianliang));
        assertEquals("250.0km", text(first, R.id.tv_endurance));
        assertEquals("[豫A·Q0801, 豫A·Q0802]", carsOnMap(main).toString());
        // A colleague reserves the first car meanwhile; the refresh button shows it taken (now paged last).
        EnterpriseApi.cars.get(0).put("is_rent", 0);
        EnterpriseApi.cars.get(0).put("disabled_reason", "已被预约");
        // Five seconds of looper time bring up the refresh button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View fresh = main.findViewById(R.id.iv_fresh);
        assertEquals(View.VISIBLE, fresh.getVisibility());
        click(fresh);
        // After the refresh the taken car is paged second, and its reserve button is hidden.
        waitFor(() -> "已被预约".equals(text(carPage(main, 1), R.id.tv_status)));
        assertEquals("豫A·Q0801", text(carPage(main, 1), R.id.tv_car_number));
        assertEquals(View.GONE, carPage(main, 1).findViewById(R.id.rel_subscribe).getVisibility());
    }

    @Test
    public void memberScansCompanyCarCode() {
        MainActivity main = memberMain();
        enterprise(main);
        // Scans a company-car code for car 802. The screen then pages only that car, and the
        // request carries the member's company id.
        ShortRentRulesTest.scanned(main, MyAppcation.getMyAppcation().getQrDomain() + "?t=1&y=802");
        waitFor(() -> pager(main).getAdapter().getCount() == 1 && "豫A·Q0802".equals(text(carPage(main, 0), R.id.tv_car_number)));
        assertEquals(String.valueOf(EnterpriseApi.memberOf), Store.lastRequest.get("/v16/car-command/qr-car").get("bigCustomerId"));
        assertEquals("[豫A·Q0802]", carsOnMap(main).toString());
    }

    @Test
    public void memberReservesCompanyCarFindsItAndCancels() {
        MainActivity main = memberMain();
        View car = enterprise(main);
        click(car.findViewById(R.id.rel_subscribe));
        assertEquals("是否立即预约?", dialogText(R.id.content));
        click(latestDialog().findViewById(R.id.right));
        View booked = shown(main, BigCustomerSubscribeFragment.class);
        waitFor(() -> "豫A·Q0801".equals(text(booked, R.id.tv_name)));
        // Shows the reservation's time.
        assertEquals("15:00", text(booked, R.id.tttv_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.button).getVisibility());
        click(booked.findViewById(R.id.ll_search_car));
        Map<String, Object> c = EnterpriseApi.cars.get(0);
        waitFor(() -> soughtAt(main, c.get("car_latitude"), c.get("car_longitude")));
        // The seek request is sent with type "2".
        assertEquals("2", Store.lastRequest.get("/v16/car-command/seek-car").get("type"));
        click(booked.findViewById(R.id.tv_quxiao));
        assertEquals("确定取消预约吗？", dialogText(R.id.content));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> !booked.isShown());
        // Cancelling clears the reservation and makes the car rentable again (is_rent=1).
        assertEquals(null, EnterpriseApi.reservation);
        assertEquals(1, c.get("is_rent"));
    }

    @Test
    public void memberStartsCompanyCarWithPinAfterAWrongOne() {
        MainActivity main = memberMain();
        Store.lastUser.pin = Des4.encode("123456");
        View car = enterprise(main);
        click(car.findViewById(R.id.rel_usecar));
        ((GridPasswordView) latestDialog().findViewById(R.id.pswView)).setPassword("111111");
        waitFor(() -> "用车密码错误".equals(latestToast()));
        assertEquals(null, EnterpriseApi.inUse);
        click(car.findViewById(R.id.rel_usecar));
        ((GridPasswordView) latestDialog().findViewById(R.id.pswView)).setPassword("123456");
        View using = shown(main, BigCustomerRentcarFragment.class);
        waitFor(() -> "豫A·Q0801".equals(text(using, R.id.tv_car_number)));
        // The using page formats charge with one decimal, unlike the info page's "85%".
        assertEquals("85.0%", text(using, R.id.tv_dianliang));
        // The pin goes to the backend encoded with Des4.
        assertEquals(Des4.encode("123456"), Store.lastRequest.get("/v16/big-customer/rent-car").get("user_pin"));
        assertEquals("801", EnterpriseApi.inUse.get("car_id"));
    }

    @Test
    public void memberDrivesCompanyCarOpensItLocksItByBluetoothAndReturnsIt() {
        member();
        Map<String, Object> c = EnterpriseApi.cars().get(0);
        // The car is put in use before the main screen opens, so the switch leads straight to the
        // using page.
        EnterpriseApi.drive(c);
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_qiehuan));
        View using = shown(main, BigCustomerRentcarFragment.class);
        waitFor(() -> "豫A·Q0801".equals(text(using, R.id.tv_car_number)));
        // A new range in the backend shows only after the battery field is tapped.
        c.put("endurance", 231.5);
        click(using.findViewById(R.id.tv_dianliang));
        waitFor(() -> "231.5km".equals(text(using, R.id.tv_endurance)));
        click(using.findViewById(R.id.rl_find_car));
        waitFor(() -> soughtAt(main, c.get("car_latitude"), c.get("car_longitude")));
        click(using.findViewById(R.id.rl_open_car));
        waitFor(() -> "开门成功".equals(latestToast()));
        // Opening sets the backend car's door field to 1.
        assertEquals(1, c.get("door"));
        // Six seconds of looper time pass between the open and the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The car's box is out of reach of the network: the lock goes over Bluetooth.
        LongRentApi.boxOffline = true;
        // The box is offline and Bluetooth is enabled, so the lock must fetch a Bluetooth key.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(using.findViewById(R.id.rl_close_car));
        waitFor(() -> "操作成功".equals(latestToast()));
        assertTrue(Store.calls.contains("/v16/car/get-bluetooth-key"));
        click(using.findViewById(R.id.tv_finish_using));
        assertEquals("是否立即还车?", dialogText(R.id.content));
        click(latestDialog().findViewById(R.id.right));
        // After the return the car pages come back. The backend clears the car in use and stamps
        // the order's return time.
        carPage(main, 0);
        assertEquals(null, EnterpriseApi.inUse);
        assertTrue((Long) EnterpriseApi.orders.get(0).get("return_time") > 0);
    }
}
