package com.mitavik.weichuxing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;
import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.android.volley.RequestQueue;
import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.camera.CameraHelper;
import com.mitavik.weichuxing.customview.MyRelativeLayout;
import com.mitavik.weichuxing.fragment.BigCustomerRentcarFragment;
import com.mitavik.weichuxing.fragment.LongTimeCarInfoFragment;
import com.mitavik.weichuxing.fragment.LongTimeRentCarFragment;
import com.mitavik.weichuxing.fragment.NoCarInfoFragment;
import com.mitavik.weichuxing.fragment.ShortTimeRentcarFragment;
import com.mitavik.weichuxing.http.ThreadPoolFactory;
import com.mitavik.weichuxing.http.UpdataAppClass;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.MyCache;
import com.mitavik.weichuxing.tools.PayUitl;
import com.mitavik.weichuxing.tools.Tools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;
import com.pelrevex.bluttoothlibrary.BluetoothHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/** Base of the app's tests: the backend stand-in runs and the app points at it. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    /**
     * Robolectric keeps the app's classes between tests, so their static fields would carry one
     * test's state into the next (a process of the real app starts with them empty).
     */
    @Before
    public void resetAppStatics() throws Exception {
        setStatic(MyCache.class, "myCache", null);
        setStatic(UpdataAppClass.class, "up", null);
        UpdataAppClass.APK_NAME = "";
        setStatic(PayUitl.class, "instence", null);
        WXPayEntryActivity.currentStatus = 0;
        CodeConstant.APPID = "";
        CameraHelper.getInstance().releaseCamera();
        setStatic(CameraHelper.class, "helper", null);
        setStatic(BluetoothHelper.class, "instance", null);
        BluetoothHelper.activity = null;
        Tools.isdanchu = true;
        MyRelativeLayout.mRect.set(0, 0, 0, 0);
        setStatic(LongTimeRentCarFragment.class, "heightbean", null);
        setStatic(BigCustomerRentcarFragment.class, "mCustomHeightBean", null);
        ShortTimeRentcarFragment.mCustomHeightBean = null;
        setStatic(LongTimeCarInfoFragment.class, "mCustomHeightBean", null);
        setStatic(NoCarInfoFragment.class, "mCustomHeightBean", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static Object get(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The screens launch() started in this test. */
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * The screens the test started are left (paused and stopped, which ends their timers: a
     * java.util.Timer of a screen kept asking the server in later tests). Requests and worker-thread
     * jobs still running when a test ends would answer in the next one (the main looper outlives
     * the test) or reach the server after its Store was reset: cancel them and wait until none is
     * in flight.
     */
    @After
    public void endTest() throws Exception {
        try {
            for (int i = launched.size() - 1; i >= 0; i--) {
                launched.get(i).pause().stop();
            }
        } finally {
            launched.clear();
            endRequests();
        }
    }

    private static void endRequests() throws Exception {
        RequestQueue queue = (RequestQueue) get(MyAppcation.getMyAppcation(), MyAppcation.class, "mRequestQueue");
        ThreadPoolExecutor pool = (ThreadPoolExecutor) get(ThreadPoolFactory.getInstance(), ThreadPoolFactory.class, "threadPool");
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            if (queue != null) {
                queue.cancelAll(r -> true);
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (answered() && pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) {
                break;
            }
            if (System.currentTimeMillis() > end) {
                fail("requests still in flight after the test");
            }
            Thread.sleep(10);
        }
        if (queue != null) {
            queue.stop();
        }
    }

    @Before
    public void startBackend() {
        int port = BackendServer.start(0);
        System.setProperty("weichuxing.server", "http://127.0.0.1:" + port);
        Store.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /**
     * Runs the main looper, 50 ms of its clock per step, until the condition holds (the server
     * answers on Volley's threads).
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        launched.add(screen);
        return screen.get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A registered user with a verified identity, logged in on the server and in the app. */
    public static Store.User login() {
        Store.User u = new Store.User();
        u.id = String.valueOf(Store.nextId++);
        u.phone = "13800138000";
        u.password = "pw";
        u.token = "t" + u.id;
        u.informationStatus = 1;
        u.licenseExpire = System.currentTimeMillis() / 1000 + 2 * 365 * 86400L;
        Store.users.put(u.phone, u);
        Store.lastUser = u;
        ResponseUserBean bean = new ResponseUserBean();
        bean.user_id = u.id;
        bean.token = u.token;
        bean.user_phone = u.phone;
        bean.check_data_status = 1;
        bean.driving_license_expire = u.licenseExpire;
        MyAppcation.getMyAppcation().saveUserBean(bean);
        return u;
    }

    /**
     * The main screen, once the networks the server sends are on its map and it has its answers
     * (it asks for the networks twice as it starts: a late answer redraws the map).
     */
    public static MainActivity startMain() {
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> !map(main).getMarkers().isEmpty() && answered());
        return main;
    }

    /** True when every request the app has sent is answered (or dropped). */
    public static boolean answered() throws Exception {
        RequestQueue queue = (RequestQueue) get(MyAppcation.getMyAppcation(), MyAppcation.class, "mRequestQueue");
        Set<?> current = queue == null ? null : (Set<?>) get(queue, RequestQueue.class, "mCurrentRequests");
        if (current == null) {
            return true;
        }
        synchronized (current) {
            return current.isEmpty();
        }
    }

    /** Clicks the view, which must be shown with a size (as a finger needs), and runs what the click posts. */
    public static void click(View v) {
        assertNotNull(v);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not shown: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list's row at the adapter's position (headers counted), as the list shows it: scrolled
     * to, as the user would, and laid out.
     */
    public static View shownRow(AbsListView list, int position) {
        waitFor(() -> {
            if (list.getAdapter() == null || list.getAdapter().getCount() <= position) {
                return false;
            }
            if (list.getChildAt(position - list.getFirstVisiblePosition()) == null) {
                list.scrollListBy(position < list.getFirstVisiblePosition() ? -list.getHeight() / 2 : list.getHeight() / 2);
            }
            return !list.isLayoutRequested() && list.getChildAt(position - list.getFirstVisiblePosition()) != null;
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The list's load-more footer, scrolled to as the user would. */
    public static View moreFooter(AbsListView list) {
        return shownRow(list, list.getAdapter().getCount() - 1).findViewById(R.id.ll_xlistview_footer_content);
    }

    /** Opens the main screen's drawer as the user does (the person button), once it has slid out. */
    public static MainActivity openDrawer(MainActivity main) {
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        if (!drawer.isDrawerOpen(Gravity.LEFT)) {
            click(main.findViewById(R.id.iv_person));
        }
        waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        return main;
    }

    /** The screen that the activity started last, launched (and taken off its queue). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return launch(type, intent);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The last shown dialog of that type that still shows, or null (a screen's loading dialog may
     * show after it, so it need not be the latest).
     */
    public static <T extends Dialog> T shownDialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(d) && d.isShowing() ? type.cast(d) : found;
        }
        return found;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** An intent for that screen of the app. */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The device's last known position, which the map's my-location layer reports. */
    static void placeUser(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    static AMap map(Activity main) {
        return ((MapView) main.findViewById(R.id.map)).getMap();
    }

    static ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.vp);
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

    /** The view of the activity's page (fragment) of that class. */
    static View page(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The screen that the activity starts, once it starts it, launched. */
    static <T extends Activity> T opened(final Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Value (text2) of a CustomLayout / CustomLayoutText row. */
    static String value(Activity a, int row) {
        return text(a.findViewById(row).findViewById(R.id.text2));
    }

    /** The resource the image view's drawable was made from. */
    static int icon(View v, int id) {
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
