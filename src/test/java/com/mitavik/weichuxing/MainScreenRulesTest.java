/*
 * Tests for the branches behind the main screen's jobs. They cover start-up routing with updates
 * and refused permissions, cached networks when the reply is empty or the server is gone, and how
 * "use car now" picks a network. They also cover licence tips by days left, the map apps offered
 * for navigation, guest entries and search history. A system property points the app at the
 * server: `serverUnreachable` aims it at a closed port, and `serverBack` starts a fresh
 * `BackendServer` and aims it there. Helpers for launching and reading the main screen come from
 * `MainScreenJobsTest`.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.MainScreenJobsTest.mainWithNetworks;
import static com.mitavik.weichuxing.MainScreenJobsTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.AppSettingTipDialog;
import com.mitavik.weichuxing.dialog.NaviDialog;
import com.mitavik.weichuxing.dialog.UpDataDialog;
import com.mitavik.weichuxing.request.bean.RequestGetAllNetworkCoords;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;
import com.mitavik.weichuxing.tools.MyCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules and branches that the main screen's jobs rest on. */
public class MainScreenRulesTest extends AppTest {

    /** Points the app at a port where nothing answers, as when the phone has no network. */
    private static void serverUnreachable() throws IOException {
        // Port 0 binds a free port, and the socket closes when the try block ends. The property
        // then names a port with nothing listening.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("weichuxing.server", "http://127.0.0.1:" + s.getLocalPort());
        }
    }

    private static void serverBack() {
        // `BackendServer.start(0)` supplies the port of the new server, which the app is pointed
        // at.
        System.setProperty("weichuxing.server", "http://127.0.0.1:" + BackendServer.start(0));
    }

    private static Intent launcher() {
        // The same intent a home-screen launcher sends to the start screen.
        return new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
    }

    @Test
    public void startGoesOnUnlessAForcedUpdateIsRefused() throws Exception {
        // With this flag true, the start screen goes on to `MainActivity`. The guide sets it true
        // itself, as the end of this test shows.
        Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
        serverUnreachable();
        final StartActivity offline = launch(StartActivity.class, launcher());
        // Even with no server reply, the start screen still moves on to the main screen.
        waitFor(() -> shadowOf(offline).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
        serverBack();
        Store.updatePending = true;
        // One round offers an ordinary update and one a forced update. Refusing with the left
        // button finishes the start screen in both cases, but only the ordinary update still
        // starts the next screen.
        for (boolean forced : new boolean[]{false, true}) {
            Store.updateForced = forced;
            final StartActivity start = launch(StartActivity.class, launcher());
            waitFor(() -> latestDialog() instanceof UpDataDialog && latestDialog().isShowing());
            click(latestDialog().findViewById(R.id.left));
            waitFor(() -> start.isFinishing());
            assertEquals(!forced, shadowOf(start).getNextStartedActivity() != null);
        }
        Helper_SharedPreferences.setBoolSp("yesORnov16/", false);
        GuideActivity guide = launch(GuideActivity.class);
        // A video error makes the guide go straight on to the main screen and set the flag.
        shadowOf((VideoView) guide.findViewById(R.id.videoview)).getOnErrorListener().onError(null, 1, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Helper_SharedPreferences.getBoolSp("yesORnov16/", false));
    }

    @Test
    public void refusedPermissionsSendToSettingsAndAreAskedAgainOnReturn() {
        Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        final StartActivity start = launch(StartActivity.class, launcher());
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        // Answers the screen's own storage request with two denials, which brings up the settings
        // tip.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(latestDialog() instanceof AppSettingTipDialog && latestDialog().isShowing());
        click(latestDialog().findViewById(R.id.right));
        Intent settings = shadowOf(start).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Clears the started queue so that the later wait sees only what follows the return from
        // settings.
        shadowOf(start).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Returning from settings, with storage now granted, makes the start screen check again
        // and go on.
        shadowOf(start).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cachedNetworksAreDrawnWhenTheReplySaysNothingChangedOrFails() throws Exception {
        placeUser(Store.centerLat, Store.centerLng);
        // Caches a one-network list under the request's URL, the key the screen reads its cached
        // list from.
        MyCache.getMyCache().putCache(new RequestGetAllNetworkCoords().getUrl(), JSON.toJSONString(new Object[]{
                new JSONObject().fluentPut("networkId", 900).fluentPut("network_name", "上次的网点").fluentPut("cars", 1)
                        .fluentPut("network_rent_type", 1).fluentPut("latitude", "" + Store.centerLat)
                        .fluentPut("longitude", "" + Store.centerLng)}));
        // With the store's version at 0, the screen draws only the cached network, not the store's
        // list.
        Store.networkTimes = 0;
        assertEquals("[上次的网点]", MainScreenJobsTest.shown(mainWithNetworks()).toString());
        serverUnreachable();
        // With no server at all, the screen again falls back to the cached network.
        assertEquals("[上次的网点]", MainScreenJobsTest.shown(mainWithNetworks()).toString());
    }

    @Test
    public void useCarNowSkipsNetworksWithoutCarsAndThoseOutOfReach() {
        // 0.008° north and 0.007° west of the centre. The car request still goes to network 101,
        // not to the network nearest this spot.
        placeUser(Store.centerLat + 0.008, Store.centerLng - 0.007);
        MainActivity atEmptyNetwork = mainWithNetworks();
        click(atEmptyNetwork.findViewById(R.id.tv_use_car));
        waitFor(() -> Store.lastRequest.containsKey("/v16/network/get-network-car-list-info"));
        assertEquals("101", Store.lastRequest.get("/v16/network/get-network-car-list-info").get("networkId"));
        // 0.1° is about 11 km of latitude, which leaves every network out of reach and brings up
        // the toast.
        placeUser(Store.centerLat + 0.1, Store.centerLng + 0.1);
        MainActivity farAway = mainWithNetworks();
        click(farAway.findViewById(R.id.tv_use_car));
        assertEquals("附近暂无可用车辆", latestToast());
    }

    @Test
    public void licenceReminderFollowsDaysLeftAndReviewState() {
        placeUser(Store.centerLat, Store.centerLng);
        // Each case is days left, licence review status (`null` for none) and the expected tip
        // (`null` for none).
        Object[][] cases = {
                {-1, null, "您的驾驶证已过期，请尽快更换。我们将暂时取消您的用车资格，谢谢配合！"},
                {5, 0, "您的驾驶证有效期不足7天，请尽快更换。如驾驶证过期，将暂时取消您的用车资格。"},
                {20, 3, "您提交的驾驶证未通过审核，请重新上传有效的驾驶证图片，谢谢！"},
                {60, null, null}};
        for (Object[] c : cases) {
            Store.User u = login();
            // Setting the expiry a minute short of the whole day keeps the day count off an exact
            // boundary. For example, 5 days minus 60 s is just under 5 days.
            u.licenseExpire = System.currentTimeMillis() / 1000 + (Integer) c[0] * 86400L - 60;
            u.licenseReview = c[1] == null ? null : new JSONObject().fluentPut("status", c[1]);
            // Clears the recorded calls so that the check below sees only this launch's requests.
            Store.calls.clear();
            final MainActivity main = mainWithNetworks();
            // Waits until the start-app reply carries this case's expiry, so an earlier case's
            // data is not read.
            waitFor(() -> MyAppcation.getMyAppcation().getmResponseStartApp().expire_date == u.licenseExpire);
            if (c[2] == null) {
                // With 60 days left, the review info is not even requested.
                assertTrue(!Store.calls.contains("/v16/user/get-driver-license-review-info"));
            } else {
                waitFor(() -> tip(main) != null);
                assertEquals(c[2], tip(main).getText().toString());
            }
        }
    }

    @Test
    public void navigationOffersOnlyInstalledMapAppsWithTheirCoordinates() {
        // Only the Gaode and Baidu map apps are installed, so the third choice stays hidden.
        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LatLng user = new LatLng(Store.centerLat, Store.centerLng);
        LatLng network = new LatLng(Store.centerLat + 0.008, Store.centerLng - 0.007);
        NaviDialog dialog = new NaviDialog(host, user, network);
        dialog.show();
        assertTrue(dialog.findViewById(R.id.tv_gao_de).isShown() && dialog.findViewById(R.id.tv_bai_du).isShown());
        assertTrue(!dialog.findViewById(R.id.tv_tengcent).isShown());
        click(dialog.findViewById(R.id.tv_gao_de));
        Intent gaode = shadowOf(host).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // Gaode gets the network's coordinates unchanged in its `dlat` parameter.
        assertEquals(String.valueOf(network.latitude), gaode.getData().getQueryParameter("dlat"));
        // A new dialog is built for the second pick, since the first one has been used.
        dialog = new NaviDialog(host, user, network);
        dialog.show();
        click(dialog.findViewById(R.id.tv_bai_du));
        Uri baidu = shadowOf(host).getNextStartedActivity().getData();
        String[] to = baidu.getQueryParameter("destination").split(",");
        // Baidu's coordinates lie about 0.006° north and 0.0065° east of AMap's.
        assertEquals(network.latitude + 0.006, Double.parseDouble(to[0]), 0.0003);
        assertEquals(network.longitude + 0.0065, Double.parseDouble(to[1]), 0.0003);
        String[] from = baidu.getQueryParameter("origin").split(",");
        // The origin is shifted by the same north offset as the destination.
        assertEquals(user.latitude + 0.006, Double.parseDouble(from[0]), 0.0003);
    }

    @Test
    public void guestIsSentToLogInFromEveryPersonalEntry() {
        placeUser(Store.centerLat, Store.centerLng);
        final MainActivity main = mainWithNetworks();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // For a guest, the drawer is locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        // Each personal entry starts `LoginActivity`. `getNextStartedActivity` consumes each
        // intent in turn.
        for (int entry : new int[]{R.id.iv_person, R.id.iv_msg, R.id.iv_scan, R.id.iv_persion}) {
            click(main.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void searchHistoryKeepsTheTenLatestDistinctPlacesAndCanBeCleared() {
        List<Map<String, Object>> history = new ArrayList<>();
        // Ten saved places, 地点0 to 地点9, all at the centre point.
        for (int i = 0; i < 10; i++) {
            history.add(new JSONObject().fluentPut("title", "地点" + i).fluentPut("latLonPoint",
                    new JSONObject().fluentPut("latitude", Store.centerLat).fluentPut("longitude", Store.centerLng)));
        }
        MyCache.getMyCache().putCache("serachCity", JSON.toJSONString(history));
        // Picking 地点3 again moves it to the front without a duplicate. A new place goes to the
        // front and pushes out the last one, 地点9, keeping the list at ten.
        for (String pick : new String[]{"地点3", "新地点"}) {
            PoiKeywordSearchActivity search = launch(PoiKeywordSearchActivity.class);
            final ListView list = (ListView) search.findViewById(R.id.xListView);
            // With an empty keyword, the list shows the full history of ten entries.
            assertEquals(10, list.getAdapter().getCount());
            ((EditText) search.findViewById(R.id.keyword)).setText(pick);
            waitFor(() -> list.getAdapter().getCount() == 1);
            shadowOf(list).populateItems();
            click(list.getChildAt(0));
        }
        List<String> titles = new ArrayList<>();
        for (Object o : JSON.parseArray(MyCache.getMyCache().getCache("serachCity"))) {
            titles.add(((JSONObject) o).getString("title"));
        }
        assertEquals("[新地点, 地点3, 地点0, 地点1, 地点2, 地点4, 地点5, 地点6, 地点7, 地点8]", titles.toString());
        PoiKeywordSearchActivity search = launch(PoiKeywordSearchActivity.class);
        click(search.findViewById(R.id.clear_search_history_btn));
        assertEquals(0, ((ListView) search.findViewById(R.id.xListView)).getAdapter().getCount());
        // Clearing removes the cache entry entirely, not only its contents.
        assertEquals(null, MyCache.getMyCache().getCache("serachCity"));
    }
}
