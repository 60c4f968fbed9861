/*
 * Robolectric tests that drive the main map screen and the screens it opens, with a local backend
 * whose data and recorded requests live in `Store`. Each test first shapes `Store` and the user's
 * place, then launches `MainActivity` and waits for its replies before acting. The static helpers
 * are shared with the rules test. `shown` turns the map's markers into a sorted set of names.
 * `tapNetwork` moves the camera and fires the map's own marker listener. `tip` and `page` find the
 * tip dialog and the pager's fragments for the asserts.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.NaviLatLng;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.NaviDialog;
import com.mitavik.weichuxing.dialog.NoticeTipDialog;
import com.mitavik.weichuxing.dialog.PersonProblemDialog;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.fragment.BigCustomerCarInfoFragment;
import com.mitavik.weichuxing.fragment.NoCarInfoFragment;
import com.mitavik.weichuxing.fragment.ShortTimeCarInfoFragment;
import com.mitavik.weichuxing.map.ClusterItem;
import com.mitavik.weichuxing.map.MyGaodeImageView;
import com.mitavik.weichuxing.response.bean.CarInfoBean;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** The main screen's jobs: the map, its modes, networks, cars, places, navigation and entries. */
public class MainScreenJobsTest extends AppTest {

    /** The memory cache outlives a test: an earlier test's search history is dropped. */
    @Before
    public void forgetSearchHistory() {
        // The memory cache outlives a single test. Without this removal, a later search test would
        // count earlier picks in its history list.
        MyCache.getMyCache().reMoveCache("serachCity");
    }

    /** Names of the networks (or cars' plates) that the map's markers stand for. */
    static Set<String> shown(Activity main) {
        // A `TreeSet` sorts the names and merges duplicates, so the asserted `toString` output is
        // stable whatever order the markers were added in.
        Set<String> names = new TreeSet<>();
        for (Marker m : map(main).getMarkers()) {
            // A cluster marker carries a `MyGaodeImageView` holding every item it groups, so each
            // grouped name is counted. Markers holding any other object, such as the user's own,
            // are skipped.
            if (m.getObject() instanceof MyGaodeImageView) {
                for (ClusterItem i : ((MyGaodeImageView) m.getObject()).getIncludeMarkers()) {
                    names.add(i.getName());
                }
            } else if (m.getObject() instanceof CarInfoBean) {
                names.add(((CarInfoBean) m.getObject()).car_number);
            } else if (m.getObject() instanceof ClusterItem) {
                names.add(((ClusterItem) m.getObject()).getName());
            }
        }
        return names;
    }

    /** The main screen once its networks show and its answers are in (a late one redraws the map). */
    static MainActivity mainWithNetworks() {
        final MainActivity main = launch(MainActivity.class);
        // Both conditions are needed. Markers can appear before the last answer arrives, and that
        // late answer would redraw the map after the asserts had read it.
        waitFor(() -> !shown(main).isEmpty() && answered());
        return main;
    }

    /** Zooms the map out around the user, as the user pinches it. */
    static void zoomOut(MainActivity main) {
        // Zoom 12 around the user's centre point. Idling the main looper lets the camera-change
        // work redraw the markers before the caller reads them.
        map(main).moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Store.centerLat, Store.centerLng), 12));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Zooms in on the named network, as the user does, and taps its marker. */
    static void tapNetwork(MainActivity main, String name) throws Exception {
        // `n` stays null when no network has that name, and the parse on the next line then throws
        // `NullPointerException`. If two networks share a name, the last one wins.
        Map<String, Object> n = null;
        for (Map<String, Object> each : Store.networks) {
            n = name.equals(each.get("network_name")) ? each : n;
        }
        // `Store` keeps coordinates as strings, the way the backend sends them.
        LatLng at = new LatLng(Double.parseDouble((String) n.get("latitude")), Double.parseDouble((String) n.get("longitude")));
        // At zoom 19 the network's marker holds its own `ClusterItem`, which is what the loop
        // below matches. A cluster's `MyGaodeImageView` would not match it.
        map(main).moveCamera(CameraUpdateFactory.newLatLngZoom(at, 19));
        shadowOf(Looper.getMainLooper()).idle();
        // The test cannot touch the map, so it reads AMap's private listener field by reflection.
        // It then calls whatever listener the activity registered, as a real tap would.
        Field f = AMap.class.getDeclaredField("onMarkerClickListener");
        f.setAccessible(true);
        // The loop walks a copy, so markers that the click handler adds or removes do not disturb
        // the iteration.
        for (Marker m : new ArrayList<>(map(main).getMarkers())) {
            if (m.getObject() instanceof ClusterItem && name.equals(((ClusterItem) m.getObject()).getName())) {
                ((AMap.OnMarkerClickListener) f.get(map(main))).onMarkerClick(m);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the tip dialog showing over the screen, or null. */
    static TextView tip(Activity owner) {
        // Dialogs from every activity launched in the test are listed here, so ownership is
        // checked. A dialog's context may be wrapped, so wrappers are peeled off until the owner
        // or a non-wrapper is reached.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != owner) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            // Only a showing `TipDialog` owned by `owner` counts, and the first one found is
            // returned.
            if (d instanceof TipDialog && d.isShowing() && c == owner) {
                return (TextView) d.findViewById(R.id.content);
            }
        }
        return null;
    }

    /**
     * Returns what `getItem` gives for position `i`. The tests read this fragment's view, so they
     * rely on it being the fragment the pager actually shows.
     */
    static Fragment page(MainActivity main, int i) {
        return ((FragmentStatePagerAdapter) pager(main).getAdapter()).getItem(i);
    }

    @Test
    public void mapShowsNetworksAroundUserAndRefreshesOnItsTimer() {
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        // The camera fits the user and the nearest network; zoomed out, the others show too.
        assertEquals("[人民公园网点]", shown(main).toString());
        zoomOut(main);
        assertEquals("[人民公园网点, 会展中心网点, 火车站网点, 高新区网点]", shown(main).toString());
        assertEquals(Store.centerLat, MyAppcation.getMyAppcation().getMyLocation().latitude, 1e-9);
        // Renames the first network and raises the store's list version to 2. The timed refresh
        // then gets the changed list instead of a "no change" answer.
        Store.networks.get(0).put("network_name", "人民公园北门网点");
        Store.networkTimes = 2;
        // Advances the main looper's clock by 30 seconds so that the screen's refresh timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> shown(main).contains("人民公园北门网点"));
        // The refresh request carries the version saved from the first reply, "1", not the store's
        // new 2.
        assertEquals("1", Store.lastRequest.get("/v16/network/get-all-network-coords").get("times"));
    }

    @Test
    public void bottomTabsSwitchBetweenShortLongAndChargingNetworks() {
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_tab);
        TextView useCar = (TextView) main.findViewById(R.id.tv_use_car);
        zoomOut(main);
        // Tab 1 is long rent. It shows its own networks and hides the "use car now" button.
        tabs.getTabAt(1).select();
        assertEquals("[会展中心网点, 大学城网点, 火车站网点]", shown(main).toString());
        assertEquals(MainActivity.FLAG__LONG_RENT, main.flag_status);
        assertTrue(!useCar.isShown());
        tabs.getTabAt(2).select();
        // Charging stations come from a separate request, so the test waits for them before
        // comparing.
        waitFor(() -> shown(main).contains("科技园充电站"));
        assertEquals("[体育馆充电站, 市民中心充电站, 科技园充电站]", shown(main).toString());
        tabs.getTabAt(0).select();
        assertTrue(shown(main).contains("人民公园网点") && useCar.isShown());
    }

    @Test
    public void companyUserSwitchesToEnterpriseCarsFromTheDrawer() {
        login();
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        // The user is marked as a company user and saved before the main screen launches, so the
        // drawer offers the switch entry.
        bean.is_big_customer_user = 1;
        MyAppcation.getMyAppcation().saveUserBean(bean);
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        openDrawer(main);
        click(main.findViewById(R.id.tv_qiehuan));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_tab);
        assertEquals("企业", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        // The enterprise car list loads asynchronously; this user gets two pages.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 2);
        assertEquals(MainActivity.FLAG_BIGCUSTOME, main.flag_status);
        assertTrue(page(main, 0) instanceof BigCustomerCarInfoFragment);
    }

    @Test
    public void enteringShowsNoticesAndLicenceExpiryReminder() {
        // Expiry is in epoch seconds, 10 days ahead. That falls under 30 days but not under 7,
        // which picks the 30-day wording asserted below.
        login().licenseExpire = System.currentTimeMillis() / 1000 + 10 * 86400L;
        Store.notices.add(backendNotice());
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        waitFor(() -> tip(main) != null);
        assertEquals("您的驾驶证有效期不足30天，请尽快更换。以免影响您的用车。", tip(main).getText().toString());
        boolean notice = false;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // ORs over all shown dialogs, so any showing `NoticeTipDialog` makes `notice` true.
            notice |= d instanceof NoticeTipDialog && d.isShowing();
        }
        assertTrue(notice);
        // The tip's content and its buttons share a parent. Its right button leads to the driver
        // licence screen.
        click(((View) tip(main).getParent()).findViewById(R.id.right));
        next(main, AuthorizeDriverActivity.class);
    }

    /**
     * One notice in the shape the backend stores. `LinkedHashMap` keeps the fields in insertion
     * order.
     */
    private static Map<String, Object> backendNotice() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", 7);
        m.put("messageType", 1);
        m.put("title", "五一假期用车公告");
        m.put("description", "<p>假期期间网点正常营业</p>");
        m.put("valid_start_time", "2024-05-01");
        m.put("valid_end_time", "2024-05-05");
        m.put("address", "全部网点");
        return m;
    }

    @Test
    public void searchedPlaceIsPinnedOnTheMapAndRemembered() {
        placeUser(Store.centerLat, Store.centerLng);
        MainActivity main = mainWithNetworks();
        click(main.findViewById(R.id.iv_search));
        PoiKeywordSearchActivity search = searchFrom(main);
        ((EditText) search.findViewById(R.id.keyword)).setText("二七广场");
        ListView list = (ListView) search.findViewById(R.id.xListView);
        // Typing starts a search. The test waits until exactly one result is listed.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Lays out the list's rows so that `getChildAt(0)` returns a view to click.
        shadowOf(list).populateItems();
        click(list.getChildAt(0));
        assertEquals(4, shadowOf(search).getResultCode());
        // Hands the search screen's result code 4 and its intent to the main screen, as
        // `onActivityResult` would, so the picked place gets pinned.
        shadowOf(main).receiveResult(new Intent(main, PoiKeywordSearchActivity.class), 4, shadowOf(search).getResultIntent());
        assertTrue(shown(main).contains("二七广场"));
        click(main.findViewById(R.id.iv_search));
        PoiKeywordSearchActivity again = searchFrom(main);
        // The history holds exactly the one pick, because `forgetSearchHistory` emptied it before
        // the test.
        assertEquals(1, ((ListView) again.findViewById(R.id.xListView)).getAdapter().getCount());
        assertTrue(again.findViewById(R.id.clear_search_history_btn).isShown());
    }

    private static PoiKeywordSearchActivity searchFrom(MainActivity main) {
        // Takes the intent the main screen started for a result and consumes it from the queue,
        // then launches the search screen with it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return launch(PoiKeywordSearchActivity.class, intent);
    }

    @Test
    public void networkCarsArePagedWithTheirMarkersAndEmptyNetworkShowsNoCarPage() throws Exception {
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        tapNetwork(main, "人民公园网点");
        // Network 101 has three cars, so the pager gets one page per car.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 3);
        assertEquals("101", Store.lastRequest.get("/v16/network/get-network-car-list-info").get("networkId"));
        // The tapped network's marker and one marker per car plate, in sorted order.
        assertEquals("[人民公园网点, 豫A10101, 豫A10102, 豫A10103]", shown(main).toString());
        TextView plate = (TextView) page(main, 1).getView().findViewById(R.id.tv_car_number);
        assertEquals("豫A10102", plate.getText().toString());
        // Selecting the second car draws a route. Its last point should be that car, which sits
        // 0.0006° north of network 0.
        pager(main).setCurrentItem(1);
        final double carLat = Double.parseDouble((String) Store.networks.get(0).get("latitude")) + 0.0006;
        waitFor(() -> {
            List<Polyline> route = map(main).getPolylines();
            // Only the newest polyline is checked, and `null` keeps the wait going while no route
            // exists yet.
            List<LatLng> steps = route.isEmpty() ? null : route.get(route.size() - 1).getPoints();
            return steps != null && Math.abs(steps.get(steps.size() - 1).latitude - carLat) < 1e-6;
        });
        tapNetwork(main, "高新区网点");
        // A network with no cars gets a single `NoCarInfoFragment`. It shows a name text that
        // differs from the marker's network name.
        assertTrue(page(main, 0) instanceof NoCarInfoFragment);
        assertEquals("高新区停车场", ((TextView) page(main, 0).getView().findViewById(R.id.tv_network_name)).getText().toString());
    }

    @Test
    public void useCarNowPicksNearestNetworkWithCars() {
        // The user is 0.01° north and east of the centre, where network 105 is the nearest one
        // with cars.
        placeUser(Store.centerLat + 0.0100, Store.centerLng + 0.0100);
        final MainActivity main = mainWithNetworks();
        click(main.findViewById(R.id.tv_use_car));
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 1);
        assertEquals("105", Store.lastRequest.get("/v16/network/get-network-car-list-info").get("networkId"));
        assertTrue(page(main, 0) instanceof ShortTimeCarInfoFragment);
    }

    @Test
    public void networkDetailsWithPhotosAndParkingSpotPhotosOfACar() throws Exception {
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        tapNetwork(main, "火车站网点");
        // This station network has two cars.
        waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 2);
        Fragment car = page(main, 0);
        click(car.getView().findViewById(R.id.tv_car_address));
        // The details screen starts only after a reply, so the test waits for the started intent.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        NetWorkDetalsActivity details = next(main, NetWorkDetalsActivity.class);
        assertEquals("火车站网点", ((TextView) details.findViewById(R.id.tv_network_name)).getText().toString());
        assertEquals(2, ((ViewPager) details.findViewById(R.id.guide_dialog_viewpager)).getAdapter().getCount());
        // The `rl_guli_money` row stays hidden for this car.
        assertTrue(!car.getView().findViewById(R.id.rl_guli_money).isShown());
        // The remark row opens the parking-spot photos for this car: one photo and its spot text.
        click(car.getView().findViewById(R.id.ll_remark));
        PanoramaActivity spot = next(main, PanoramaActivity.class);
        assertEquals("B2层12号车位", ((TextView) spot.findViewById(R.id.tv_car_address)).getText().toString());
        assertEquals(1, ((ViewPager) spot.findViewById(R.id.guide_dialog_viewpager)).getAdapter().getCount());
    }

    @Test
    public void navigatingToANetworkNeedsThePositionThenOpensInAppNavigation() throws Exception {
        // No user place is set, so the screen starts without a position.
        final MainActivity main = launch(MainActivity.class);
        // The list counts as loaded once the version saved in preferences equals the store's
        // version. `mainWithNetworks` is not used here.
        waitFor(() -> Helper_SharedPreferences.getIntSp("Get_all_network_coords_timev16/") == Store.networkTimes);
        tapNetwork(main, "高新区网点");
        NoCarInfoFragment noCar = (NoCarInfoFragment) page(main, 0);
        click(noCar.getView().findViewById(R.id.iv_go));
        // Without a position, the navigate button only shows this toast.
        assertEquals("导航失败，未获取到您的位置信息!", latestToast());
        placeUser(Store.centerLat, Store.centerLng);
        // Tapping the locate button makes the screen pick up the place set on the line above.
        click(main.findViewById(R.id.iv_loaction));
        click(noCar.getView().findViewById(R.id.iv_go));
        assertTrue(latestDialog() instanceof NaviDialog);
        click(latestDialog().findViewById(R.id.tv_myapp));
        BasicNaviActivity navi = next(main, BasicNaviActivity.class);
        NaviLatLng end = navi.getIntent().getParcelableExtra("mEndLatlng");
        // The end point is the tapped network, entry 2 of `Store.networks`. The start point is the
        // user.
        assertEquals(Double.parseDouble((String) Store.networks.get(2).get("latitude")), end.getLatitude(), 1e-9);
        assertEquals(Store.centerLat, ((NaviLatLng) navi.getIntent().getParcelableExtra("mStartLatlng")).getLatitude(), 1e-9);
    }

    @Test
    public void newUserRegisteringFromTheMapIsAskedToVerifyOnEntering() {
        placeUser(Store.centerLat, Store.centerLng);
        MainActivity guestMain = mainWithNetworks();
        click(guestMain.findViewById(R.id.iv_person));
        LoginActivity login = next(guestMain, LoginActivity.class);
        click(login.findViewById(R.id.tv_register));
        ViewPager pages = (ViewPager) login.findViewById(R.id.c_viewPage);
        // Page 1 of the login pager is the registration form.
        View form = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(1).getView();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900139000");
        click(form.findViewById(R.id.tv_getyanzhengma));
        // The code is read from `Store.codes` once the backend has recorded it for this phone
        // number.
        waitFor(() -> Store.codes.containsKey("13900139000"));
        ((EditText) form.findViewById(R.id.et_yanzhengma)).setText(Store.codes.get("13900139000"));
        ((EditText) form.findViewById(R.id.et_password)).setText("secret88");
        click(form.findViewById(R.id.bnt_register));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        // A freshly registered user lands on the main screen with this verification tip.
        assertEquals("您需要实名认证后才能用车，去认证?", tip(main).getText().toString());
        click(((View) tip(main).getParent()).findViewById(R.id.right));
        // The verification screen is opened with `state` set to -1.
        assertEquals(-1, next(main, AuthorizeStartActivity.class).getIntent().getIntExtra("state", 0));
    }

    @Test
    public void drawerAndBottomBarEntriesOpenTheirScreens() {
        login();
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        final TextView credit = (TextView) main.findViewById(R.id.tv_credit_score);
        // The credit score arrives with a reply; waiting for it means the user's data is in.
        waitFor(() -> credit.getText().toString().contains("100"));
        // `entries` and `screens` pair up by index and must stay the same length. Both the carbon
        // row and `ll_gen` open `CarbonIntegralActivity`.
        int[] entries = {R.id.iv_headimg, R.id.tv_order, R.id.tv_mywallet, R.id.tv_setting, R.id.tv_tuijian,
                R.id.tv_credit_score, R.id.tv_feedback, R.id.tv_invoice, R.id.ll_carbon, R.id.ll_gen,
                R.id.tv_owner_function, R.id.ll_status, R.id.ll_qiye_status, R.id.iv_msg, R.id.iv_scan};
        Class<?>[] screens = {ChangeUserInfoActivity.class, MyOrderActivity.class, MyWalletActivity.class,
                SettingActivity.class, MyShareActivity.class, CreditScoreMainActivity.class, FeedbackActivity.class,
                CarViolationAvtivity.class, CarbonIntegralActivity.class, CarbonIntegralActivity.class,
                ShowURLGetActivity.class, AuthorizeCompleteActivity.class, CompanyUserActivity.class,
                MessageActivity.class, MipcaActivityCapture.class};
        openDrawer(main);
        for (int i = 0; i < entries.length; i++) {
            click(main.findViewById(entries[i]));
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            // `getNextStartedActivity` consumes the intent, so the next round's wait sees only the
            // next click.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // This entry shows a `PersonProblemDialog` rather than starting a screen.
        click(main.findViewById(R.id.iv_persion));
        assertTrue(latestDialog() instanceof PersonProblemDialog);
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.LEFT, false);
        openDrawer(main);
    }

    @Test
    public void photoViewerOpensAtTheTappedPhotoAndScanScreenReturnsTheCode() {
        ArrayList<CustomImageItem> photos = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            CustomImageItem item = new CustomImageItem();
            item.sourcePath = path;
            photos.add(item);
        }
        // Position 1 asks the viewer to open at the second of the two photos.
        Intent show = intent(ShowImageActivity.class)
                .putParcelableArrayListExtra("list", photos).putExtra("position", 1);
        ViewPager viewer = (ViewPager) launch(ShowImageActivity.class, show).findViewById(R.id.viewpager);
        assertEquals(2, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        // Flag 2 asks the scan screen for a plate number, and its prompt text says so.
        Intent scanFor = intent(ScanCarActivity.class).putExtra("flag", 2);
        ScanCarActivity scan = launch(ScanCarActivity.class, scanFor);
        assertTrue(((TextView) scan.findViewById(R.id.text)).getText().toString().contains("获取车牌号"));
        // A successful scan returns `RESULT_OK` with the scanned text and the same flag, then
        // finishes the scan screen.
        scan.onScanQRCodeSuccess("豫A10101");
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("豫A10101", shadowOf(scan).getResultIntent().getStringExtra("result"));
        assertEquals(2, shadowOf(scan).getResultIntent().getIntExtra("flag", 0));
        assertTrue(scan.isFinishing());
    }
}
